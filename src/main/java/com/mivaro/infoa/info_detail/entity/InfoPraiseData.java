package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** Whether the user praised the page (1 praised). */
public class InfoPraiseData extends InfoBaseDetailData implements Serializable {
    /**
     * Starts at 0, so an unset instance is not praised.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
