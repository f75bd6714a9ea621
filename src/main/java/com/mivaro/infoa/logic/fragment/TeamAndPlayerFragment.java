/*
 * Shows a three-column grid of recommended teams, the teams of one match, or recommended players
 * for the user to follow, chosen by the type of the MatchLabelEntity held in the arguments.
 * initView finds the views and then runs initExtra, which reads the label, builds a
 * TeamFollowAdapter, attaches the pull-to-refresh header, loads stored labels into the adapter and
 * calls autoToRefresh. A pull or the retry button calls loadData, which sends one of three request
 * params when the network is up and shows a network-error view otherwise. resolveResultData turns
 * each response into a list, empty on failure, and hands it to requestBackOperate.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.LabelDao;
import com.mivaro.infoa.entity.MatchLabelEntity;
import com.mivaro.infoa.entity.param.MatchTeamParam;
import com.mivaro.infoa.entity.param.RecommendPlayerParam;
import com.mivaro.infoa.entity.param.RecommendTeamParam;
import com.mivaro.infoa.entity.result.MatchTeamResult;
import com.mivaro.infoa.entity.result.RecommendPlayerResult;
import com.mivaro.infoa.entity.result.RecommendTeamResult;
import com.mivaro.infoa.logic.adapter.TeamFollowAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamAndPlayerFragment extends BaseRvFragment {

    public static final String EXTRA_DATA = "fragment.extra.EXTRA_DATA";
    private NoDataView noDataView;
    private RefreshHeader headerView;
    private MatchLabelEntity matchLabel;
    private List<AssemblyLabelBean> labels;

    /**
     * The label is stored under EXTRA_DATA, and initExtra reads it back with a cast to
     * MatchLabelEntity, so passing any other Serializable fails with a ClassCastException there.
     */
    public static Fragment newInstance(Serializable matchLabel) {
        Fragment fragment = new TeamAndPlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_DATA, matchLabel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_team_and_player;
    }

    @Override
    protected void initView(View view) {
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mPullLayout.setEnabled(true);
        mPullLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        noDataView = (NoDataView) view.findViewById(R.id.view_no_data);
        // Retry after a network error: the no-data view is hidden first, and loadData then either
        // shows it again if still offline or sends the request for the current label type.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataView.setVisibility(View.GONE);
                loadData();
            }
        });
        // Runs last because initExtra uses mPullLayout and mRecyclerView, which are looked up just
        // above.
        initExtra();
    }

    /**
     * Empty: every step that depends on the arguments happens in initExtra instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        matchLabel = (MatchLabelEntity) getArguments().getSerializable(EXTRA_DATA);
        // Without a label there is no type to choose a layout or request from, so only the refresh
        // indicator is stopped and no adapter is built.
        if (matchLabel == null) {
            mPullLayout.refreshComplete();
        } else {
            // Type 3 gets the star item layout; types 1, 2 and any other value get the team
            // layout. The adapter is assigned before super.initExtra() and before loadLabels,
            // which casts mDataAdapter to TeamFollowAdapter.
            mDataAdapter = new TeamFollowAdapter(getActivity(), matchLabel.type == 3 ? R.layout.item_follow_choice_star : R.layout.item_follow_choice_team, mData);
            super.initExtra();
            setupFooter();
            GridLayoutManager mLlayoutManager = new GridLayoutManager(getActivity(), 3);
            mRecyclerView.setLayoutManager(mLlayoutManager);

            headerView = new RefreshHeader(getActivity());
            headerView.setHeadBackground(getActivity().getResources().getColor(R.color.white));
            mPullLayout.setHeaderView(headerView);
            mPullLayout.addPtrUIHandler((PtrUIHandler) headerView);
            // Labels are loaded and the content type is set before autoToRefresh is called, so the
            // adapter is configured ahead of the first request.
            loadLabels();
            ((TeamFollowAdapter) mDataAdapter).setContentType(matchLabel.type);
            autoToRefresh();
        }
    }

    /**
     * Installs a footer whose load-more view ignores every callback, then turns load-more off, so
     * the list only ever changes through a pull-down refresh.
     */
    private void setupFooter() {
        mPullLayout.setFooterView(new FooterView() {

            @Override
            public com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.ILoadMoreView madeLoadMoreView() {
                return new com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.ILoadMoreView() {
                    @Override
                    public void init(com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory.FootViewAdder state, View.OnClickListener listener) {

                    }

                    @Override
                    public void showNormal() {

                    }

                    @Override
                    public void showNomore() {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void showFail(Exception exception) {

                    }

                    @Override
                    public void setFooterVisibility(boolean canAutoLoadMore) {

                    }
                };
            }
        });
        mPullLayout.setLoadMoreEnable(false);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        loadData();
    }

    public void loadData() {
        if (NetworkUtils.isNetworkAvailable()) {
            noDataView.setVisibility(View.GONE);
            mPullLayout.setVisibility(View.VISIBLE);
            // Type 1 asks for recommended teams, 2 for the teams of matchLabel.matchId, and 3 for
            // recommended players. Any other type sends nothing and just ends the refresh, so the
            // header does not keep spinning.
            switch (matchLabel.type) {
                case 1:
                    taskDataParams(new RecommendTeamParam(), false);
                    break;
                case 2:
                    MatchTeamParam param = new MatchTeamParam();
                    param.matchId = matchLabel.matchId;
                    taskDataParams(param, false);
                    break;
                case 3:
                    taskDataParams(new RecommendPlayerParam(), false);
                    break;
                default:
                    mPullLayout.refreshComplete();
                    break;
            }
        } else {
            // Offline: the pull layout is hidden and the network-error view takes its place until
            // the retry button is tapped.
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            noDataView.setVisibility(View.VISIBLE);
            mPullLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Starts empty, so an unknown result type or any retCode other than "0" still reaches
        // requestBackOperate as an empty list.
        List teamEntities = new ArrayList<>();
        if (result instanceof RecommendTeamResult) {
            RecommendTeamResult recommendTeamResult = (RecommendTeamResult) result;
            if ("0".equals(recommendTeamResult.retCode)) {
                teamEntities = (recommendTeamResult.data.teamList == null ? new ArrayList<>() : recommendTeamResult.data.teamList);
            }
        } else if (result instanceof MatchTeamResult) {
            MatchTeamResult matchTeamResult = (MatchTeamResult) result;
            if ("0".equals(matchTeamResult.retCode)) {

                teamEntities = (matchTeamResult.data.matchTeamList == null ? new ArrayList<>() : matchTeamResult.data.matchTeamList);
            }
        } else if (result instanceof RecommendPlayerResult) {
            RecommendPlayerResult recommendPlayerResult = (RecommendPlayerResult) result;
            if ("0".equals(recommendPlayerResult.retCode)) {
                // For players, both data and playerList are checked; a null in either leaves the
                // list empty.
                if (recommendPlayerResult.data != null && recommendPlayerResult.data.playerList != null) {
                    teamEntities = (recommendPlayerResult.data.playerList == null ? new ArrayList<>() : recommendPlayerResult.data.playerList);
                }
            }
        }
        requestBackOperate(teamEntities);
    }

    protected void loadLabels() {
        // Queries stored labels with the key "9" when the type is 3 and "8" for every other type.
        // mDataAdapter must already be a TeamFollowAdapter for the cast on the next line.
        labels = LabelDao.queryLabels(String.valueOf(matchLabel.type == 3 ? 9 : 8));
        ((TeamFollowAdapter) mDataAdapter).setLabels(labels);
    }

    protected void onReleaseResources() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onReleaseResources();
    }


    @Override
    protected void onFragmentResume(boolean first, boolean isResume) {
        super.onFragmentResume(first, isResume);
        if (matchLabel != null) {
            // Sends a fixed page-name prefix plus matchName; onFragmentPause sends the same name.
            // Skipped when no label was passed.
            Analytics.sendResume("资讯模块-定制页-关注定制引导页-" + matchLabel.matchName, _mActivity);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (matchLabel != null) {
            Analytics.sendPause("资讯模块-定制页-关注定制引导页-" + matchLabel.matchName, _mActivity);
        }
    }
}
