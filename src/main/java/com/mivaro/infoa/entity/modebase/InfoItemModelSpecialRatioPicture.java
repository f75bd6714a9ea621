package com.mivaro.infoa.entity.modebase;

/** The picture and description at the head of a special topic. */
public class InfoItemModelSpecialRatioPicture extends InfoItemModelBase {

    /**
     * Both start null and change only through their setters.
     */
    private String picture;
    private String description;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
