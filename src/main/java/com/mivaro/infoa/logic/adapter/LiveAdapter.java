/*
 * Binds LiveBean rows with two delegates, SearchAgainstLiveDelegate and
 * SearchNoAgainstLiveDelegate, each given the same names array and false at construction. The
 * adapter keeps no reference to either delegate, so the names stay as passed, and the base
 * selector hook is turned off.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.logic.adapter.itemdelegate.SearchAgainstLiveDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.SearchNoAgainstLiveDelegate;

import java.util.List;

public class LiveAdapter extends BaseRecyclerAdapter<LiveBean> {
    public LiveAdapter(Context context, List<LiveBean> data, String[] names) {
        super(context, data);
        addItemViewDelegate(new SearchAgainstLiveDelegate(context, names, false));
        addItemViewDelegate(new SearchNoAgainstLiveDelegate(context, names, false));
    }

    @Override
    protected boolean isShowSelector() {
        return false;
    }
}
