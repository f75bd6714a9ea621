/*
 * Shows a match list for one MatchCategory, passed in through the arguments Bundle by newInstance.
 * initView adds a divider decoration to the inherited RecyclerView and records the category name.
 * initData then supplies a DualKeyDelegateAdapter, built from that name and the category's channel
 * id, before the base class loads.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.MatchCategory;
import com.mivaro.infoa.logic.adapter.DualKeyDelegateAdapter;
import com.mivaro.infoa.view.decoration.MatchDividerDecoration;

public class FinalMatchFragment extends MatchLoaderFragment {

    private boolean isFinalCategory;
    private String categoryName;

    public static MatchLoaderFragment newInstance(final MatchCategory category) {

        final MatchLoaderFragment fragment = new FinalMatchFragment();

        final Bundle bundle = new Bundle();
        bundle.putSerializable("com.pp.loader.LOADER_CATEGORY", category);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected void initView(View root) {
        super.initView(root);
        // Dividers are hidden only when the category id equals 5 and shown for every other id.
        isFinalCategory = category.getId() == 5;
        categoryName = category.getName();
        MatchDividerDecoration decoration = new MatchDividerDecoration(DensityUtils.dip2px(20.0F));
        decoration.setShowDivider(!isFinalCategory);
        decoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.match_divider_10));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void initData() {
        // initView has already set categoryName here. An adapter that already exists is kept, and
        // super.initData runs after this so it has an adapter to use.
        if (mDataAdapter == null){
            mDataAdapter = new DualKeyDelegateAdapter(getContext(), mData, category.getChannelId(), categoryName);
        }
        super.initData();
    }
}
