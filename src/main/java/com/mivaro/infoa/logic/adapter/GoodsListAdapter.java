/*
 * Shows a list of GoodsListBean items through the shared InfoBaseAdapter, with MemberDelegate
 * registered as the only item view delegate that renders each row.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.result.SearchPackageInfoResult;
import com.mivaro.infoa.ui.adapter.delegate.MemberDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

public class GoodsListAdapter extends InfoBaseAdapter<SearchPackageInfoResult.DataBean.GoodsListBean> {

    public GoodsListAdapter(Context context, List<SearchPackageInfoResult.DataBean.GoodsListBean> mData) {
        super(context, mData);
        addItemViewDelegate(new MemberDelegate(context));
    }

}
