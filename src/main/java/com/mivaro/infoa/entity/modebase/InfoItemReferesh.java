/*
 * Refresh-tip item holding two tip strings, one for the recommendation strategy refresh and one
 * general; each is a public field that is also wrapped by a getter and setter.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemReferesh extends InfoItemModelBase {

    public String getStrategyRefereshTip() {
        return strategyRefereshTip;
    }

    public void setStrategyRefereshTip(String strategyRefereshTip) {
        this.strategyRefereshTip = strategyRefereshTip;
    }

    public String strategyRefereshTip;//推荐刷新文字提示

    public String getRefereshTip() {
        return refereshTip;
    }

    public void setRefereshTip(String refereshTip) {
        this.refereshTip = refereshTip;
    }

    public String refereshTip;
}
