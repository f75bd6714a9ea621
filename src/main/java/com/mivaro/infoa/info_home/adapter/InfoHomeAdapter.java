/*
 * Registers the item delegates for the info home list on top of the ten shared ones that the base
 * constructor adds first. It keeps the banner delegate so that the fragment's selection state can
 * be passed through to it. The statistic flag goes both to the base class and to the
 * recommend-match and banner delegates.
 */
package com.mivaro.infoa.info_home.adapter;

import android.content.Context;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.CustomFloorDelegate;
import com.mivaro.infoa.info_home.info_item_view.GmAdDelegate;
import com.mivaro.infoa.info_home.info_item_view.InfoBannerItemDelegate;
import com.mivaro.infoa.info_home.info_item_view.InfoLiveTeamDataDelegate;
import com.mivaro.infoa.info_home.info_item_view.InfoRecommendMatchDelegate;
import com.mivaro.infoa.info_home.info_item_view.ProgramInfoListDelegate;

import java.util.List;

/**
 * @Description Fragment adapter 资讯 Item View
 */

public class InfoHomeAdapter extends InfoHomeBaseAdapter {

    /**
     * The only delegate kept as a field, so that setFragmentSelected can reach it after
     * construction.
     */
    private final InfoBannerItemDelegate request;

    public InfoHomeAdapter(Context context, List<InfoItemAllBaseModel> mDatas, boolean needVideoStatistic) {
        super(context, mDatas,needVideoStatistic);

        // These delegates are registered after the shared ones from InfoHomeBaseAdapter, and
        // subclasses add theirs after these.
        addItemViewDelegate(new InfoRecommendMatchDelegate(context,needVideoStatistic));//直播推荐

        addItemViewDelegate(new GmAdDelegate(context));// 独立广告资源位 card

        addItemViewDelegate(new InfoLiveTeamDataDelegate(context)); //直播球队数据

        addItemViewDelegate(new CustomFloorDelegate(context)); //五星捧场

        request = new InfoBannerItemDelegate(context, needVideoStatistic);
        addItemViewDelegate(request); // banner、横滑（集锦、追星）、投票

        addItemViewDelegate(new ProgramInfoListDelegate(context)); //栏目资源位

    }

    /**
     * 当前Fragment是否处于交互状态
     * @param fragmentSelected
     */
    public void setFragmentSelected(boolean fragmentSelected) {
        // Forwards the selection state to the banner delegate only.
        if (request != null) {
            request.setFragmentSelected(fragmentSelected);
        }
    }

}
