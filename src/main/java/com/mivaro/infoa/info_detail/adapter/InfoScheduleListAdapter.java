/*
 * Recycler adapter that registers a TermDelegate for the given list and leaves the layout and
 * binding of each item to that delegate.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.info_detail.adapter.delegate.TermDelegate;

import java.util.List;

public class InfoScheduleListAdapter extends BaseRecyclerAdapter {

    public InfoScheduleListAdapter(Context context, List datas) {
        super(context, datas);
        this.addItemViewDelegate(new TermDelegate(context));
    }
}
