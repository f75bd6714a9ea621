/*
 * Recycler adapter for program items that registers a CurrentProgramDelegate to lay out and bind
 * each row.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.info_detail.adapter.delegate.CurrentProgramDelegate;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoProgramListAdapter extends BaseRecyclerAdapter<InfoProgramData> {

    public InfoProgramListAdapter(Context context, List<InfoProgramData> datas) {
        super(context, datas);
        this.addItemViewDelegate(new CurrentProgramDelegate(context));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Defers to the base class unchanged, returning the holder the base adapter creates for
        // the delegate's view type.
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }
}
