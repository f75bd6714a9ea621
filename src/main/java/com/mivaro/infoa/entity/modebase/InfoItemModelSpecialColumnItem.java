package com.mivaro.infoa.entity.modebase;

/** One news of an author's column. */
public class InfoItemModelSpecialColumnItem extends InfoItemModelBase {

    /**
     * Only cover is declared here; everything else comes from InfoItemModelBase.
     */
    private String cover;

    public String getCover() {
        return cover;
    }
}
