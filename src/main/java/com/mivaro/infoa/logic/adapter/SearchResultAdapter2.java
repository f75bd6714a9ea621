/*
 * Feeds BaseSearchResultModel rows into InfoBaseAdapter and registers nine item delegates, from
 * NoFoundDelegate to NewsUniversalDelegate, for the base adapter to render rows with. Only
 * TeamAndPlayerDelegate receives the click callback; each of the others gets the context or
 * nothing.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.logic.adapter.itemdelegate.ClubAndTopicDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.LiveResultDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.NewsAtlasDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.NewsUniversalDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.NoFoundDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.PPItemDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.SearchVideoDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.TeamAndPlayerDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.VipPackageItemDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

public class SearchResultAdapter2 extends InfoBaseAdapter<BaseSearchResultModel> {

    public SearchResultAdapter2(Context context, List<BaseSearchResultModel> mData, ClickEventCallback callback) {

        // The delegates are registered after the base constructor runs, in the order below.
        // NoFoundDelegate is the only one built without a context.
        super(context, mData);
        //        不匹配数据
        addItemViewDelegate(new NoFoundDelegate());
        //球队或者球员的显示
        addItemViewDelegate(new TeamAndPlayerDelegate(context, callback));
        //        直播的控制
        addItemViewDelegate(new LiveResultDelegate(context));
//        vip package
        addItemViewDelegate(new VipPackageItemDelegate(context));
        //        roll
        addItemViewDelegate(new PPItemDelegate(context));
        //        视频显示
        addItemViewDelegate(new SearchVideoDelegate(context));
        //        俱乐部专题
        addItemViewDelegate(new ClubAndTopicDelegate(context));
        addItemViewDelegate(new NewsAtlasDelegate(context));
        addItemViewDelegate(new NewsUniversalDelegate(context));


    }

    /**
     * Returns false for the base adapter's selector hook, as LiveAdapter does.
     */
    @Override
    protected boolean isShowSelector() {
        return false;
    }
}
