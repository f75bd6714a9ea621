/*
 * Adapter that adds one delegate for an empty result after all those from InfoHomeAdapter.
 */
package com.mivaro.infoa.info_home.adapter;

import android.content.Context;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.search.SearchNoneView;

import java.util.List;

public class InfoHomeSecondaryAdapter extends InfoHomeAdapter {
    public InfoHomeSecondaryAdapter(Context context, List<InfoItemAllBaseModel> mDatas, boolean needVideoStatistic) {
        super(context, mDatas,needVideoStatistic);

        // Registered last, after all base and home delegates.
        addItemViewDelegate(new SearchNoneView(context));//空view
    }

}
