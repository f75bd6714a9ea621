package com.mivaro.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Multi-type list adapter: holds its list, binds each item through the delegate registered for
 * its type, and gives rows a pressed selector unless a subclass turns it off.
 */
public class BaseRecyclerAdapter<T> extends MultiItemTypeAdapter<T> {

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    protected boolean isShowSelector() {
        return true;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // A foreground the row already has is kept; only rows without one get the theme's pressed
        // background.
        if (isShowSelector() && itemView.getForeground() == null) {
            TypedValue value = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            // 0 means the theme did not resolve the attribute to a drawable, so nothing is set.
            if (value.resourceId != 0) {
                itemView.setForeground(itemView.getContext().getResources().getDrawable(value.resourceId));
            }
        }
    }

    /**
     * A null list is ignored. None of these list methods notify the adapter; call
     * notifyDataSetChanged afterwards.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            getDatas().addAll(list);
        }
    }

    /** Makes the given list the adapter's list. */
    public void setDataList(List<T> list) {
        // Keeps the caller's list itself, not a copy, so later changes to it show on the next
        // refresh.
        mDatas = list;
    }

    public void clear() {
        getDatas().clear();
    }
}
