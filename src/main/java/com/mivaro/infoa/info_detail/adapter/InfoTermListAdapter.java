/*
 * Recycler adapter that registers a CurrentMatchDelegate for the given list and leaves the layout
 * and binding of each item to that delegate.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.info_detail.adapter.delegate.CurrentMatchDelegate;

import java.util.List;

public class InfoTermListAdapter extends BaseRecyclerAdapter {

    public InfoTermListAdapter(Context context, List datas) {
        super(context, datas);
        this.addItemViewDelegate(new CurrentMatchDelegate(context));
    }
}
