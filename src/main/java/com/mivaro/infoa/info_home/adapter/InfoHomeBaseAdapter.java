/*
 * Abstract list adapter over info item models whose constructor registers ten shared item
 * delegates, one per card style. Subclasses call this constructor and then register their own
 * delegates after these. The data list is handed to BaseRecyclerAdapter unchanged.
 */
package com.mivaro.infoa.info_home.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.InfoNoFoundDelegate;
import com.mivaro.infoa.info_home.info_item_view.card.BigImageItemView;
import com.mivaro.infoa.info_home.info_item_view.card.CompetitionReportDelegate;
import com.mivaro.infoa.info_home.info_item_view.card.FixedAdItemView;
import com.mivaro.infoa.info_home.info_item_view.card.HorizontalScrollDelegate;
import com.mivaro.infoa.info_home.info_item_view.card.PolymerizedDelegate;
import com.mivaro.infoa.info_home.info_item_view.card.PreviewProgramDelegate;
import com.mivaro.infoa.info_home.info_item_view.card.RecommendAuthorDelegate;
import com.mivaro.infoa.info_home.info_item_view.card.SmallImageItemView;
import com.mivaro.infoa.info_home.info_item_view.card.TripleImageItemView;

import java.util.List;

/**
 * @Description 公用部分 资讯 Item View
 */
public abstract class InfoHomeBaseAdapter extends BaseRecyclerAdapter<InfoItemAllBaseModel> {

    public InfoHomeBaseAdapter(Context context, List<InfoItemAllBaseModel> mDatas, boolean needVideoStatistic) {
        // The data list goes to BaseRecyclerAdapter before any delegate is added. The delegates
        // below are then registered in a fixed order.
        super(context, mDatas);
        addItemViewDelegate(new InfoNoFoundDelegate(context));//  无图模式
        addItemViewDelegate(new SmallImageItemView(context));// 一张图模式
        // The big-image delegate is the only one here built with an extra argument, a true flag.
        addItemViewDelegate(new BigImageItemView(context,true)); // 大图模式
        addItemViewDelegate(new TripleImageItemView(context)); // 三张图模式
        addItemViewDelegate(new PolymerizedDelegate(context)); // 聚合
        // 热门球员
        addItemViewDelegate(new RecommendAuthorDelegate(context));
        // 横滑视频
        addItemViewDelegate(new HorizontalScrollDelegate(context));
        addItemViewDelegate(new PreviewProgramDelegate(context));// 预告直播、赛事预告
        addItemViewDelegate(new FixedAdItemView(context));// 独立广告样式
        addItemViewDelegate(new CompetitionReportDelegate(context)); // 赛事战报
    }
}
