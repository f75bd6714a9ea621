/*
 * Sets up a recycler list with two item delegates, a final-match row configured with a channel
 * name and a menu name, and a match ad row; type selection and binding are left to the base
 * adapter.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.logic.adapter.itemdelegate.FinalMatchDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.MatchAdDelegate;

import java.util.List;

public class DualKeyDelegateAdapter extends BaseRecyclerAdapter {

    public DualKeyDelegateAdapter(Context context, List datas, String channelName, String menuName) {
        super(context, datas);
        addItemViewDelegate(new FinalMatchDelegate(channelName, menuName));
        addItemViewDelegate(new MatchAdDelegate());
    }
}
