/*
 * Data tab for one match, in which a category selector switches between child pages hosted in
 * R.id.video_container. A match-score request decides which category is selected first. Its
 * response sets selectedPosition from the current stage and is kept in matchData, so the first
 * newly shown MatchLoaderFragment gets it through postPullDown instead of reloading. Children are
 * created on the first category change and swapped with hide and show transactions. Visibility
 * hints are forwarded to onResume and onPause so that autoToRefresh runs only while the page is
 * visible.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.MatchCategory;
import com.mivaro.infoa.entity.json.MatchDataJson;
import com.mivaro.infoa.entity.param.MatchScoreParams;
import com.mivaro.infoa.match.MatchPlayerRankFragment;
import com.mivaro.infoa.view.MatchCategoryView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class InfoDataFragment extends BaseRvLazyFragment implements MatchCategoryView.CategoryChangeListener {
    private static final String MATCH_ID_KEY = "com.pp.InfoDataFragment.KEY_MATCH_ID";
    private static final String CHANNEL_ID_KEY = "com.pp.InfoDataFragment.KEY_CHANNEL_ID";

    private String matchId;
    private String channelId;
    private MatchCategoryView categoryView;
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    /**
     * Category selected when no response names a current stage.
     */
    private int selectedPosition = 1;
    /**
     * The first response, success or error, decides the initial selection once.
     */
    private boolean firstSelection = true;
    /**
     * Kept until it is handed to a newly shown loader child, then cleared.
     */
    private MatchDataJson matchData;
    private boolean isRequesting;
    private boolean isUserVisible;

    public static Fragment newInstance(String matchId, String channelId) {
        Fragment fragment = new InfoDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MATCH_ID_KEY, matchId);
        bundle.putString(CHANNEL_ID_KEY, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_data;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            matchId = getArguments().getString(MATCH_ID_KEY);
            channelId = getArguments().getString(CHANNEL_ID_KEY);
        }
        categoryView = (MatchCategoryView) view.findViewById(R.id.match_category_view);
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        categoryView.setOnCategoryChangedListener(this);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        requestMatchScore();
    }

    @Override
    protected void initData() {
        // Gives the base class a BaseRecyclerAdapter over mData with no overrides.
        mDataAdapter = new BaseRecyclerAdapter(getContext(), mData) {

        };
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            autoToRefresh();
        }
    }

    /**
     * Forwards hint changes to onResume and onPause, so becoming visible while resumed triggers
     * autoToRefresh and hiding pauses.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    /**
     * Category id 1 gets a GroupMatchFragment, id 7 a player-rank page keyed by matchId, and any
     * other id a FinalMatchFragment. A fragment's index matches its category's index in the list,
     * which onCategoryChanged uses as the position.
     */
    private void createFragments() {
        List<MatchCategory> list = MatchCategory.constructList(matchId, channelId);
        for (MatchCategory category : list) {
            if (category.getId() == 1) {
                fragments.add(GroupMatchFragment.create(category));
            } else if (category.getId() == 7) {
                fragments.add(MatchPlayerRankFragment.getInstance(matchId));
            } else {
                fragments.add(FinalMatchFragment.newInstance(category));
            }
        }
    }

    private void requestMatchScore() {
        taskData(new MatchScoreParams("13"), false);
    }

    @Override
    public void resolveResultData(IResult result) {
        if (result instanceof MatchDataJson) {
            if (((MatchDataJson) result).data != null) {
                matchData = (MatchDataJson) result;
                // The first stage with non-null data and isCurrentStage "1" wins.
                // stageShowPosition "3" gives 3, while an unparsable value gives 1.
                List<MatchDataJson.StageList> stageLists = matchData.data.getStages();
                for (MatchDataJson.StageList stageList : stageLists) {
                    MatchDataJson.Stage stage = stageList.stage;
                    if (stage != null) {
                        if (stageList.data != null) {
                            String isCurrentStage = stage.isCurrentStage;
                            if ("1".equals(isCurrentStage)) {
                                selectedPosition = NumberUtils.parseIntWithDefault(stage.stageShowPosition, 1);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The pull layout is hidden after every result, including one without data.
        mPullLayout.setVisibility(View.GONE);

        // Runs once; a parsed position of 0 or less skips the selection.
        if (firstSelection && selectedPosition > 0) {
            firstSelection = false;
            categoryView.setSelectId(selectedPosition);
        }
    }

    @Override
    public void onCategoryChanged(int position, int categoryId, String title) {
        if (!isAdded()) return;
        Analytics.sendClickByVdid("10000216", "资讯模块-频道页-" + channelId, title, getActivity());

        // Children are built on the first category change rather than up front.
        if (fragments.size() == 0) {
            createFragments();
        }

        // An out-of-range position or a reselection of the current page does nothing.
        if (fragments.size() <= position) return;
        Fragment fragment = fragments.get(position);
        if (currentFragment == fragment) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        boolean firstShow = false;
        if (!fragment.isAdded()) {
            transaction.add(R.id.video_container, fragment);
            firstShow = true;
        }
        transaction.show(fragment).commitAllowingStateLoss();
        // Executed at once so the child is attached before postPullDown or reload is called on it.
        getChildFragmentManager().executePendingTransactions();
        currentFragment = fragment;
        if (firstShow && currentFragment instanceof MatchLoaderFragment) {
            if (matchData != null) {
                ((MatchLoaderFragment) currentFragment).postPullDown(matchData);
                // Cleared so that only the first newly shown loader reuses the cached response;
                // later ones reload.
                matchData = null;
            } else {
                ((MatchLoaderFragment) currentFragment).reload();
            }

        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        mPullLayout.setVisibility(View.GONE);
        // On error the selector falls back to position 0, and a later response will not change the
        // selection.
        categoryView.setSelectPosition(0);
        firstSelection = false;
    }
}
