package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** Whether the user follows the author of the page. */
public class InfoAttentionData extends InfoBaseDetailData implements Serializable {
    /**
     * Starts false, so an unset instance reads as not followed.
     */
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
