/*
 * View model extending InfoBaseModel that holds a list of recommended match models; the setter
 * stores the given list reference unchanged.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.util.List;

/**
 * Description:推荐赛事列表
 */

public class InfoRecommendModel extends InfoBaseModel {


    private List<InfoRecommendMatchModel> recommendMatchesList;

    public List<InfoRecommendMatchModel> getRecommendMatchesList() {
        return recommendMatchesList;
    }

    public void setRecommendMatchesList(List<InfoRecommendMatchModel> recommendMatchesList) {
        this.recommendMatchesList = recommendMatchesList;
    }


}
