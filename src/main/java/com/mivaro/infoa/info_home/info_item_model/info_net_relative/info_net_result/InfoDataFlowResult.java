/*
 * Response model for a data-flow request, holding one InfoDataFlowEntity behind a getter and
 * setter plus a public flag for whether ad loading succeeded.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowEntity;

/**
 * 咨询主页面的主内容item接口类型
 */
public class InfoDataFlowResult extends BaseResult {

    /**
     * 数据流接口，表示是否已经得到广告成功
     */
    public boolean bLoadingAD;
    private InfoDataFlowEntity data;

    public InfoDataFlowEntity getData() {
        return data;
    }

    public void setData(InfoDataFlowEntity data) {
        this.data = data;
    }
}
