/*
 * Adapts a list to one row layout: the constructor registers a single delegate that forwards each
 * bind to the subclass's convert, so subclasses only fill in rows.
 */
package com.mivaro.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Single-layout list adapter: every item is bound into the same layout by convert.
 */
public abstract class BaseCommonAdapter<T> extends BaseRecyclerAdapter<T> {

    protected int mLayoutId;

    public BaseCommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // isForViewType answers true for any item and position, so this delegate serves rows with
        // layoutId and passes binding on to the abstract convert below.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                BaseCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
