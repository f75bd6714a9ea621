// Stand-in for com.zhy:base-rvadapter ItemViewDelegate (library not served): one item kind of a multi-type list.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
