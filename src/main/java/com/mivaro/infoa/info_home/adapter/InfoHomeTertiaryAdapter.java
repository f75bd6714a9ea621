/*
 * Adapter that adds one special-ratio image delegate for zone items after all those from
 * InfoHomeAdapter.
 */
package com.mivaro.infoa.info_home.adapter;

import android.content.Context;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.special.SpecialRatioImageView;

import java.util.List;

public class InfoHomeTertiaryAdapter extends InfoHomeAdapter {
    public InfoHomeTertiaryAdapter(Context context, List<InfoItemAllBaseModel> mDatas, boolean needVideoStatistic) {
        super(context, mDatas,needVideoStatistic);
        // Registered last, after every delegate from InfoHomeAdapter and its base.
        addItemViewDelegate(new SpecialRatioImageView(context));//专区资讯

    }

}
