/*
 * Adapter that adds two delegates after everything InfoHomeAdapter registers: one for continuing
 * the last refresh and one for the last-read marker.
 */
package com.mivaro.infoa.info_home.adapter;

import android.content.Context;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.refresh.ContinueRefreshView;
import com.mivaro.infoa.info_home.info_item_view.refresh.LastReadView;

import java.util.List;

public class InfoHomeExtendedAdapter extends InfoHomeAdapter {
    public InfoHomeExtendedAdapter(Context context, List<InfoItemAllBaseModel> mDatas, boolean needVideoStatistic) {
        super(context, mDatas,needVideoStatistic);
        // The continue-refresh delegate receives this adapter as well as the context.
        addItemViewDelegate(new ContinueRefreshView(context, this));//继续上次刷新
        addItemViewDelegate(new LastReadView(context));//上次阅读到这里
    }

}
