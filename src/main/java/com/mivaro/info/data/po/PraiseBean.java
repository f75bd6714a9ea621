package com.mivaro.info.data.po;

import java.io.Serializable;

/** The praise state of one content kept while signed out: content id, status and type. */
public class PraiseBean implements Serializable {
    /**
     * These fields are filled by PraiseCacheUtils.save. Only status can be read back, because
     * contentId and type have no getters.
     */
    private String contentId;
    private String status;
    private String type;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
