/*
 * Response model for a subject request, holding one InfoDataFlowSubjectEntity behind a getter and
 * setter, plus a public flag marking whether the result came from the network.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowSubjectEntity;

/**
 * infosdk专题
 */
public class InfoDataFlowSubjectResult extends BaseResult {

    /**
     * 表示是否是网络返回的
     */
    public boolean bFromNet;
    private InfoDataFlowSubjectEntity data;

    public InfoDataFlowSubjectEntity getData() {
        return data;
    }

    public void setData(InfoDataFlowSubjectEntity data) {
        this.data = data;
    }
}
