/*
 * Parsed result of the InfoLiveReportParam request. It extends the common BaseResult and adds the
 * response data entity, which stays null until set.
 */
package com.mivaro.infoa.info_live_report.info_net_relative.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_live_report.info_net_relative.entity.InfoLiveReportDataEntity;

/**
 * 网络请求结果
 **/

public class InfoLiveReportResult extends BaseResult{

    /**
     * return data
     */
    private InfoLiveReportDataEntity data;

    public InfoLiveReportDataEntity getData() {
        return data;
    }

    public void setData(InfoLiveReportDataEntity data) {
        this.data = data;
    }
}
