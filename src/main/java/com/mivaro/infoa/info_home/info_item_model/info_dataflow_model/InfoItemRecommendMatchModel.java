/*
 * A feed entry that groups several InfoItemRecommendSubMatchModel items into one list item. The
 * constructor starts an empty ArrayList, so getRecomendMatchList returns a non-null list until the
 * setter stores a different one, which it keeps by reference.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;

import java.util.ArrayList;
import java.util.List;

public class InfoItemRecommendMatchModel extends InfoItemAllBaseModel {

    private List<InfoItemRecommendSubMatchModel> mRecomendMatchList;

    public InfoItemRecommendMatchModel(){
        mRecomendMatchList = new ArrayList<>();
    }

    public List<InfoItemRecommendSubMatchModel> getRecomendMatchList() {
        return mRecomendMatchList;
    }

    public void setRecomendMatchList(List<InfoItemRecommendSubMatchModel> recomendMatchList) {
        this.mRecomendMatchList = recomendMatchList;
    }
}
