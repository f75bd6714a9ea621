/*
 * Result that keeps its InfoH5VersionData private behind a plain getter and setter, unlike the
 * public data fields of the other results here.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.InfoH5VersionData;

public class InfoH5VersionResult extends BaseResult{
    private InfoH5VersionData data;

    public InfoH5VersionData getData() {
        return data;
    }

    public void setData(InfoH5VersionData data) {
        this.data = data;
    }
}
