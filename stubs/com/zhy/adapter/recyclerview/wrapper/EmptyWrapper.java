// Stand-in for com.zhy:base-rvadapter EmptyWrapper (library not served): shows the inner adapter's rows unchanged while it has any.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mInnerAdapter;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return mInnerAdapter.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    /**
     * Gives 0 for an empty inner adapter; the library gives one row for an empty view, which this
     * stub cannot set.
     */
    @Override
    public int getItemCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }
}
