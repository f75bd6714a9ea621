/*
 * A feed entry holding a tip string and two flags for extra space above and below it. Both flags
 * start false and the tip starts null, because the constructor only reassigns the fields their
 * current values.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;

/**
 * 上次阅读到此处Item数据类模型
 *
 */
public class InfoItemLastReadModel extends InfoItemAllBaseModel {
    /**
     * 是否余留有底部空间
     */
    private boolean isPaddingBottom;
    /**
     * 是否余留顶部空间
     */
    private boolean isPaddingTop;

    private String lastReadTip;


    public InfoItemLastReadModel() {
        this.lastReadTip = lastReadTip;
        this.isPaddingBottom = isPaddingBottom;
        this.isPaddingTop = isPaddingTop;
        // Fixes the show style to 8737 at construction, so each instance reports that style unless
        // setInfoItemShowStyle later changes it.
        setInfoItemShowStyle(8737);
    }

    public String getLastReadTip() {
        return lastReadTip;
    }

    public void setLastReadTip(String lastReadTip) {
        this.lastReadTip = lastReadTip;
    }

    public boolean isPaddingBottom() {
        return isPaddingBottom;
    }

    public void setPaddingBottom(boolean paddingBottom) {
        isPaddingBottom = paddingBottom;
    }

    public boolean isPaddingTop() {
        return isPaddingTop;
    }

    public void setPaddingTop(boolean paddingTop) {
        isPaddingTop = paddingTop;
    }


}
