/*
 * A feed entry holding two tip strings, refereshTip and strategyRefereshTip, which are public,
 * have accessors and stay null until set. Its constructor fixes the show style to 8720, so each
 * instance carries that style unless setInfoItemShowStyle later changes it.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;

/**
 * 继续加载类型数据模型
 */
public class InfoItemContinueRefreshModel extends InfoItemAllBaseModel {

    public String refereshTip;


    public String strategyRefereshTip;

    public InfoItemContinueRefreshModel() {
        this.refereshTip = refereshTip;
        this.strategyRefereshTip = strategyRefereshTip;
        setInfoItemShowStyle(8720);
    }

    public String getRefereshTip() {
        return refereshTip;
    }

    public void setRefereshTip(String refereshTip) {
        this.refereshTip = refereshTip;
    }

    public String getStrategyRefereshTip() {
        return strategyRefereshTip;
    }

    public void setStrategyRefereshTip(String strategyRefereshTip) {
        this.strategyRefereshTip = strategyRefereshTip;
    }

}
