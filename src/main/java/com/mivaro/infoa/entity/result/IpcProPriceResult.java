/*
 * Result whose data field is a list of IpcProPriceEntity directly, with no wrapper object.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.IpcProPriceEntity;

import java.util.List;

public class IpcProPriceResult extends BaseResult {
    public List<IpcProPriceEntity> data;
}
