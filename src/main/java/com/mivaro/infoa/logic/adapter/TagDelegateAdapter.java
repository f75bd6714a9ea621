/*
 * Sets up a recycler list with three item delegates, a group-match row configured with the channel
 * name, a match ad row and a match description row, and leaves type selection to the base adapter.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.logic.adapter.itemdelegate.GroupMatchDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.MatchAdDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.MatchDescDelegate;

import java.util.List;

public class TagDelegateAdapter extends BaseRecyclerAdapter {

    public TagDelegateAdapter(Context context, List datas, String channelName) {
        super(context, datas);
        addItemViewDelegate(new GroupMatchDelegate(channelName));
        addItemViewDelegate(new MatchAdDelegate());
        addItemViewDelegate(new MatchDescDelegate());
    }
}
