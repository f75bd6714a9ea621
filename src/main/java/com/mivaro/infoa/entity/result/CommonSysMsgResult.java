/*
 * Result that holds one CommonSysMsgRootEntity as data, rather than a list.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.CommonSysMsgRootEntity;

public class CommonSysMsgResult extends BaseResult {
    public CommonSysMsgRootEntity data;
}
