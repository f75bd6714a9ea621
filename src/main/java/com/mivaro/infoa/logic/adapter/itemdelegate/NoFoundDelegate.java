/*
 * Supplies the fallback "nothing found" row for search results that no listed result class or news
 * type claims. isNoFoundItem returns false for the team/player, live, VIP package, PP, video and
 * club/topic result classes, and for a NewsBean of any type from 1 to 6. It returns true for
 * anything else, such as a NewsBean of type 0 or a null item. Binding does nothing, so the row
 * shows only its layout.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.NewsBean;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.entity.result.SearchResult.RetMapBean.PPResult;
import com.mivaro.infoa.entity.result.SearchResult.RetMapBean.VIPPackageResult;
import com.mivaro.infoa.entity.result.SearchResult.RetMapBean.VideoResult;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 无找到数据
 */
public class NoFoundDelegate implements ItemViewDelegate<BaseSearchResultModel> {

    public NoFoundDelegate() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_itemview_nofound_layout;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isNoFoundItem(item, position);
    }

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel news, int position) {
        bindNoFoundItem(holder, news, position);

    }

    /**
     * The first chain rejects the known result classes, plus atlas-style news (type 2, or type 1
     * or 5 with more than two covers). The second test rejects the rest of types 1 and 5 and types
     * 3, 4 and 6. Together they exclude types 1 to 6 at any cover count. coverPics must be
     * non-null for types 1 and 5.
     */
    protected boolean isNoFoundItem(BaseSearchResultModel item, int position) {
        if ((item instanceof SearchResult.TeamAndPlayer)) {
            return false;
        } else if ((item instanceof SearchResult.RetMapBean.LiveResult)) {
            return false;
        } else if ((item instanceof VIPPackageResult)) {
            return false;
        } else if ((item instanceof PPResult)) {
            return false;
        } else if ((item instanceof VideoResult)) {
            return false;
        } else if ((item instanceof SearchResult.ClubAndTopic)) {
            return false;
        } else if ((item instanceof NewsBean)) {
            int type = ((NewsBean) item).type;
            if (type == 1 && ((NewsBean) item).coverPics.size() > 2) {
                return false;
            } else if (type == 5 && ((NewsBean) item).coverPics.size() > 2) {
                return false;
            } else if (type == 2) {
                return false;
            }
        }
        if ((item instanceof NewsBean) &&
                ((((NewsBean) item).type == 1 && ((NewsBean) item).coverPics.size() < 3)
                        || (((NewsBean) item).type == 5 && ((NewsBean) item).coverPics.size() < 3)
                        || (((NewsBean) item).type == 3)
                        || (((NewsBean) item).type == 4)
                        || (((NewsBean) item).type == 6))) {
            return false;
        }
        // Reached by a null item, a NewsBean of a type outside 1–6, or any other
        // BaseSearchResultModel subtype.
        return true;
    }

    /**
     * Empty, since the layout has no fields that depend on the item.
     */
    protected void bindNoFoundItem(ViewHolder holder, BaseSearchResultModel item, final int position) {

    }
}
