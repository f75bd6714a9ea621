/*
 * Carries the related-recommendation video modules for the detail page, plus two paging flags, on
 * top of the base detail data. canLoadMore starts false and isLoadMore starts true, and both keep
 * those values until their setters change them.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.IntellectVideoModule;

import java.util.List;

/**
 * 推荐数据实体
 */


public class InfoVideoRecData extends InfoBaseDetailData {

    // 是否可以上拉加载更多
    private boolean canLoadMore;
    // 是否加载更多数据
    private boolean isLoadMore = true;

    /**相关推荐 待处理*/
    private List<IntellectVideoModule> intellectVideoModules;

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public List<IntellectVideoModule> getIntellectVideoModules() {
        return intellectVideoModules;
    }

    public void setIntellectVideoModules(List<IntellectVideoModule> intellectVideoModules) {
        this.intellectVideoModules = intellectVideoModules;
    }
}
