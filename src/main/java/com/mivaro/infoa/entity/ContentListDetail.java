/*
 * Content detail made of a main content bean, a picture collection and related items. Each getter
 * creates an empty value when its field is null and stores it, so reading through a getter never
 * returns null. A setter may still store null, which the next getter call replaces. The fields are
 * public, so direct reads can still see null.
 */
package com.mivaro.infoa.entity;

import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.PicCollection;

import java.util.ArrayList;

public class ContentListDetail {

    public ContentBean contentBean;
    public ArrayList<PicCollection> picCollection;
    public ArrayList<InfoRelativeEntity> relCollection;

    /**
     * The first call on a null field stores a new ContentBean, so later calls return that same
     * object.
     */
    public ContentBean getContentBean() {
        if (contentBean == null) {
            contentBean = new ContentBean();
        }
        return contentBean;
    }

    public void setContentBean(ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    /**
     * Returns the stored list itself, so items added through it stay in this object.
     */
    public ArrayList<PicCollection> getPicCollection() {
        if (picCollection == null) {
            picCollection = new ArrayList<>();
        }
        return picCollection;
    }

    public void setPicCollection(ArrayList<PicCollection> picCollection) {
        this.picCollection = picCollection;
    }

    public ArrayList<InfoRelativeEntity> getRelCollection() {
        if (relCollection == null) {
            relCollection = new ArrayList<>();
        }
        return relCollection;
    }

    public void setRelCollection(ArrayList<InfoRelativeEntity> relCollection) {
        this.relCollection = relCollection;
    }
}
