/*
 * Abstract recycler adapter base that passes the context and list to its superclass and also keeps
 * both in its own fields.
 */
package com.mivaro.infoa.ui.base.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class InfoBaseAdapter<T> extends BaseRecyclerAdapter<T> {
    protected List<T> datas = new ArrayList();
    protected Context context;

    public InfoBaseAdapter(Context context, List<T> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }
}
