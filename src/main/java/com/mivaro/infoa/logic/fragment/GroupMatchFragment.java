/*
 * Group-stage match list that adds dividers between rows and appends the response's description
 * text as an extra list element. The description comes from data.desc, with null turned into "".
 * It is captured both when a MatchDataJson result arrives and when the parent class builds the
 * match list. It is then added at the end of the list on the first load and on pull-down refresh.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.MatchCategory;
import com.mivaro.infoa.entity.json.MatchDataJson;
import com.mivaro.infoa.logic.adapter.TagDelegateAdapter;
import com.mivaro.infoa.view.decoration.DividerItemDecoration;

import java.util.List;

/** 小组赛 */
public class GroupMatchFragment extends MatchLoaderFragment {
    private String description;

    /**
     * Factory that places the category in the arguments bundle under the loader key.
     */
    public static MatchLoaderFragment create(MatchCategory category) {
        MatchLoaderFragment fragment = new GroupMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.pp.loader.LOADER_CATEGORY", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext());
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.match_divider_10));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void initData() {
        // The adapter is set before super.initData so the parent finds it non-null; it is created
        // once and kept on later calls.
        if (mDataAdapter == null) {
            mDataAdapter = new TagDelegateAdapter(getContext(), mData, matchCategory.getChannelId());
        }
        super.initData();
    }

    @Override
    public void resolveResultData(IResult result) {
        // Captured before super handles the result, so the description is ready when the list is
        // built.
        if (result instanceof MatchDataJson) {
            if (((MatchDataJson) result).data != null){
                description = ((MatchDataJson) result).data.desc;
                if (description == null) description = "";
            }
        }
        super.resolveResultData(result);
    }

    @Override
    protected List buildMatchList(MatchDataJson response) {
        if (response != null && response.data != null) {
            description = response.data.desc;
            if (description == null) description = "";
        }
        return super.buildMatchList(response);
    }

    @Override
    protected void requestBackOperate(List elementList) {
        addDescription(elementList);
        super.requestBackOperate(elementList);
    }

    @Override
    protected void dealPullDown(List elementList) {
        addDescription(elementList);
        super.dealPullDown(elementList);
    }

    private void addDescription(List elementList) {
        // contains compares with equals, so a list that already holds an equal string is not
        // extended again. For example, refreshing the same list keeps a single description at its
        // end.
        if (!elementList.contains(description)) {
            description.replaceAll("\\n", "\n");
            elementList.add(description);
        }
    }
}
