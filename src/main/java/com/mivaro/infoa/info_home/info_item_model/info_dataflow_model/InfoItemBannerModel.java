/*
 * A feed entry that groups several banner entries into one list item. The constructor starts with
 * an empty ArrayList, so getBannerList returns a non-null list until setBannerList stores another
 * one, which the setter keeps by reference.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner类型数据模型
 */
public class InfoItemBannerModel extends InfoItemAllBaseModel {

    private List<InfoItemBannerSubBaseModel> mBannerList;

    public InfoItemBannerModel() {
        mBannerList = new ArrayList<>();
    }

    public List<InfoItemBannerSubBaseModel> getBannerList() {
        return mBannerList;
    }

    public void setBannerList(List<InfoItemBannerSubBaseModel> bannerList) {
        this.mBannerList = bannerList;
    }

}
