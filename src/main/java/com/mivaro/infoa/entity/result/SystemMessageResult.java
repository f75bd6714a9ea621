/*
 * Reply type whose data field carries the system message root entity.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.SystemMessageRootEntity;

public class SystemMessageResult extends BaseResult {
    /**
     * data
     */
    public SystemMessageRootEntity data;
}
