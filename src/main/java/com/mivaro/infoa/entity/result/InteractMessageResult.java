/*
 * Result that carries one InteractMessageRootEntity object in its public data field.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.InteractMessageRootEntity;

public class InteractMessageResult extends BaseResult {
    public InteractMessageRootEntity data;
}
