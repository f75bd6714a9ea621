/*
 * Binds LiveBean rows with the same two live delegates as LiveAdapter, but creates them with null
 * names and true as the third argument. It keeps a reference to each delegate so that keywords can
 * be supplied later through setNames, which forwards one array to both.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.logic.adapter.itemdelegate.SearchAgainstLiveDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.SearchNoAgainstLiveDelegate;

import java.util.List;

public class LiveMixAdapter extends BaseRecyclerAdapter<LiveBean> {

    private SearchAgainstLiveDelegate firstDelegate;
    private SearchNoAgainstLiveDelegate secondDelegate;
    private Context context;
    private int selectedPosition = -1;  //对选中对pos进行标识
    String[] names;

    public LiveMixAdapter(Context context, List<LiveBean> data) {
        super(context, data);
        firstDelegate = new SearchAgainstLiveDelegate(context, null, true);
        secondDelegate = new SearchNoAgainstLiveDelegate(context, null, true);
        addItemViewDelegate(firstDelegate);
        addItemViewDelegate(secondDelegate);
        this.context = context;
    }

    /**
     * Pushes the array into both delegates but triggers no refresh, so rows that are already bound
     * keep what they showed until the caller notifies the adapter.
     */
    public void setNames(String[] names) {
        firstDelegate.setKeywords(names);
        secondDelegate.setKeywords(names);
    }
}
