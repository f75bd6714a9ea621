/*
 * Holds a video collection item: a list of collection entries and a flag, starting false, that
 * marks whether asynchronous data loading is forbidden for it.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

public class InfoItemVideoCollectionModel extends InfoItemCommonModel {
    private boolean forbidAsycData=false;

    public boolean isForbidAsycData() {
        return forbidAsycData;
    }

    public void setForbidAsycData(boolean forbidAsycData) {
        this.forbidAsycData = forbidAsycData;
    }

    /**
     * Package-private, so classes in the same package can reach it directly as well as through
     * getList and setList.
     */
    List<InfoItemVideoCollectionItemModel> mList;

    public List<InfoItemVideoCollectionItemModel> getList() {
        return mList;
    }

    public void setList(List<InfoItemVideoCollectionItemModel> mList) {
        this.mList = mList;
    }
}
