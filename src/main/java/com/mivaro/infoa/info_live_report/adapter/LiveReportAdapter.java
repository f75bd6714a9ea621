/*
 * Builds the list adapter for live-report screens on top of the shared home adapter. It registers
 * a title-row delegate and an "add more"-row delegate, so items with those show styles (8201 and
 * 8208) get their own layouts.
 */
package com.mivaro.infoa.info_live_report.adapter;

import android.content.Context;

import com.mivaro.infoa.info_home.adapter.InfoHomeBaseAdapter;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_live_report.delegate.AddMoreDelegate;
import com.mivaro.infoa.info_live_report.delegate.TitleDelegate;

import java.util.List;

public class LiveReportAdapter extends InfoHomeBaseAdapter {

    public LiveReportAdapter(Context context, List<InfoItemAllBaseModel> list, boolean isSetSubDecoration) {
        super(context, list, isSetSubDecoration);
        addItemViewDelegate(new TitleDelegate(context));
        addItemViewDelegate(new AddMoreDelegate(context));
    }
}
