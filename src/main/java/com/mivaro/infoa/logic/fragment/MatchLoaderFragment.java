package com.mivaro.infoa.logic.fragment;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.MatchCategory;
import com.mivaro.infoa.entity.json.MatchDataJson;
import com.mivaro.infoa.entity.param.MatchScoreParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One stage page of the competition data screen (group stage, round of 16, ...): it shows the
 * matches of its category from the stage data that the parent hands over, or that it loads again.
 */
public abstract class MatchLoaderFragment extends BaseRvFragment<Object> {

    protected MatchCategory category;
    protected MatchCategory matchCategory;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_match_loader;
    }

    @Override
    protected void initView(View root) {
        // The arguments must carry the category under this key. Without arguments, this line
        // throws.
        category = (MatchCategory) getArguments().getSerializable("com.pp.loader.LOADER_CATEGORY");
        matchCategory = category;
        mPullLayout = (PtrClassicFrameLayout) root.findViewById(R.id.pull_lo);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.general_rv);
    }

    /**
     * Loads nothing by itself: the parent hands the stage data over (postPullDown) or asks for a
     * reload when the page is first shown.
     */
    @Override
    protected void initData() {
    }

    /**
     * Stage data the parent has already loaded. It is filtered to this page's stage, just like a
     * reloaded answer.
     */
    public void postPullDown(MatchDataJson data) {
        dealPullDown(buildMatchList(data));
    }

    public void reload() {
        // The same fixed competition the parent asks for: the shared category list keeps the ""
        // match id the category bar built it with.
        taskData(new MatchScoreParams("13"), false);
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof MatchDataJson) {
            dealPullDown(buildMatchList((MatchDataJson) result));
        }
    }

    /**
     * The matches of the stage shown at this category's position: the groups of a group stage,
     * the final matches of a knockout stage.
     */
    protected List buildMatchList(MatchDataJson response) {
        List list = new ArrayList();
        // No answer, or no data, gives an empty list rather than null.
        if (response == null || response.data == null) {
            return list;
        }
        for (MatchDataJson.StageList stageList : response.data.getStages()) {
            // Skips incomplete stages and stages shown at another position. The id is compared as
            // text, so id 2 matches "2".
            if (stageList.stage == null || stageList.data == null
                    || !String.valueOf(category.getId()).equals(stageList.stage.stageShowPosition)) {
                continue;
            }
            // Round type "1" adds the group ranks. Any other type adds only the final matches,
            // leaving out items without one.
            if ("1".equals(stageList.stage.stageRoundType)) {
                list.addAll(stageList.data.getRanks2());
            } else {
                for (MatchDataJson.Rank3Item item : stageList.data.getRanks3()) {
                    if (item.getFinalMatch() != null) {
                        list.add(item.getFinalMatch());
                    }
                }
            }
        }
        return list;
    }
}
