/*
 * Lazily loaded grid of teams or players, four per row, from which the user picks items; the picks
 * are kept in a SparseArray of AssemblyLabelBean keyed by numeric id. newInstance stores a type
 * and a matchId that initData reads and loadData uses to choose one of three requests.
 * resolveResultData sets the adapter's mode according to which response came back, then passes the
 * list on, and the item-click handler reads that mode to decide whether to take team or player
 * fields. The selection map is shared: the adapter receives it when built in initView,
 * toggleSelection writes to it, and setSelectedItems lets the caller supply it.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.TeamOrStarEntity;
import com.mivaro.infoa.entity.param.MatchTeamParam;
import com.mivaro.infoa.entity.param.RecommendPlayerParam;
import com.mivaro.infoa.entity.param.RecommendTeamParam;
import com.mivaro.infoa.entity.result.MatchTeamResult;
import com.mivaro.infoa.entity.result.RecommendPlayerResult;
import com.mivaro.infoa.entity.result.RecommendTeamResult;
import com.mivaro.infoa.logic.adapter.TeamOrStarAdapter;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collection;
import java.util.List;

public class TeamOrStarFragment extends BaseRvLazyFragment<TeamOrStarEntity> {

    /**
     * These values serve both as the type argument and as the adapter mode; loadData switches on
     * the first, the click handler on the second.
     */
    public static final int TYPE_RECOMMEND_TEAM = 1;
    public static final int TYPE_MATCH_TEAM = 2;
    public static final int TYPE_RECOMMEND_PLAYER = 3;
    private RefreshHeader headerView;
    /**
     * Selected items keyed by team or player id, each value an AssemblyLabelBean; starts empty
     * unless setSelectedItems replaces it.
     */
    private SparseArray selectedItems = new SparseArray();
    private int matchId;
    private int type;

    /**
     * initView hands the adapter whatever instance this field holds at that moment. A replacement
     * made after initView is what toggleSelection writes to, but it is not the instance that was
     * passed to the adapter's constructor.
     */
    public void setSelectedItems(SparseArray selectedItems) {
        this.selectedItems = selectedItems;
    }


    /**
     * Both values go into the arguments under "type" and "matchId". initData reads them back with
     * getInt, which gives 0 for a missing key, and type 0 matches no case in loadData.
     */
    public static TeamOrStarFragment newInstance(int type, int matchId) {
        TeamOrStarFragment fragment = new TeamOrStarFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("matchId", matchId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_team_or_star;
    }

    @Override
    protected void initView(View view) {
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mPullLayout.setEnabled(true);
        mPullLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        // Built here, before initExtra attaches the click handler, with the selectedItems instance
        // current at this point.
        mDataAdapter = new TeamOrStarAdapter(getActivity(), R.layout.item_team_or_star, mData, selectedItems);

    }


    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        matchId = arguments.getInt("matchId");
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        setupFooter();
        // Four items per row.
        GridLayoutManager mLlayoutManager = new GridLayoutManager(getActivity(), 4);

        mRecyclerView.setLayoutManager(mLlayoutManager);
        mAdapter.setOnItemClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                // Switches on the adapter's mode, which resolveResultData sets on a successful
                // response, not on the fragment's type. The two team modes read team fields and
                // the player mode reads player fields; any other mode ignores the tap.
                switch (((TeamOrStarAdapter) mDataAdapter).getMode()) {
                    case TYPE_RECOMMEND_TEAM:
                        TeamOrStarEntity teamOrStarEntity =
                                (TeamOrStarEntity) mDataAdapter.getDatas().get(position);
                        toggleSelection((ViewHolder) holder, teamOrStarEntity.teamId,
                                teamOrStarEntity.teamName, teamOrStarEntity.labelType, teamOrStarEntity.teamLogo);
                        break;
                    case TYPE_MATCH_TEAM:
                        TeamOrStarEntity matchTeamEntity =
                                (TeamOrStarEntity) mDataAdapter.getDatas().get(position);
                        toggleSelection((ViewHolder) holder,
                                matchTeamEntity.teamId, matchTeamEntity.teamName, matchTeamEntity.labelType, matchTeamEntity.teamLogo);
                        break;
                    case TYPE_RECOMMEND_PLAYER:
                        TeamOrStarEntity recommendPlayerEntity = (TeamOrStarEntity) mDataAdapter.getDatas().get(position);
                        toggleSelection((ViewHolder) holder, recommendPlayerEntity.playerId,
                                recommendPlayerEntity.playerName, recommendPlayerEntity.labelType, recommendPlayerEntity.playerLogo);
                        break;
                    default:
                        break;
                }
            }
        });

        headerView = new RefreshHeader(getActivity());
        headerView.setHeadBackground(getActivity().getResources().getColor(R.color.white));
        mPullLayout.setHeaderView(headerView);
        mPullLayout.addPtrUIHandler((PtrUIHandler) headerView);
        autoToRefresh();
    }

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

    /**
     * Adds the item when its id is not yet a key, storing the id as a string inside the bean, and
     * shows the selected image. A second tap on the same id removes it and restores the unselected
     * image. Example: tapping the team with id 12 twice leaves key 12 absent again.
     */
    private void toggleSelection(ViewHolder holder, int teamId,
                                 String teamName, int labelType, String teamLogo) {
        if (selectedItems.get(teamId) == null) {
        	selectedItems.put(teamId, new AssemblyLabelBean(Integer.toString(teamId), teamName, labelType, teamLogo));
            holder.setImageResource(R.id.iv_select, R.drawable.xuanzhong);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.weixuanzhong);
           selectedItems.remove(teamId);
           
        }
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        loadData();
    }

    /**
     * Acts only while a refresh is running: it ends the refresh and replaces the adapter's
     * contents with datas.
     */
    private void showData(Collection datas) {
        if (mPullLayout.isRefreshing()) {
            mPullLayout.refreshComplete();
            mDataAdapter.clear();
            mDataAdapter.addAll((List<TeamOrStarEntity>) datas);
            // An empty result shows the no-data view, but only when mWhenDataEmptyShowView is set
            // and the fragment is visible.
            if (ListUtils.isEmpty(datas) && mWhenDataEmptyShowView) {
                if (isVisible()) {
                    showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
                    setEmptyView();
                }
            } else {
                // Data arrived, so a no-data view left over from an earlier empty result is
                // detached from whatever parent holds it, and mNoDataView is cleared.
                if (mNoDataView != null) {
                    mPullLayout.removeView(mNoDataView);
                    com.chanven.lib.cptr.PtrClassicFrameLayout parent =
                            (com.chanven.lib.cptr.PtrClassicFrameLayout) mNoDataView.getParent();
                    if (parent != null) {
                        parent.removeView(mNoDataView);
                    }
                    mPullLayout.attachContentView(mNoDataView);
                    mNoDataView = null;
                }
                mPullLayout.setLoadMoreEnable(false);
                if (mPullLayout.isLoadMoreEnable()) {
                    if (datas.size() >= PAGE_SIZE) {
                        mPullLayout.loadMoreComplete(true);
                    } else {
                        if (mDataAdapter != null && mDataAdapter.getDatas().size() > PAGE_SIZE) {
                            mPullLayout.loadMoreComplete(false);
                        } else {
                            mPullLayout.setLoadMoreEnable(false);
                            mPullLayout.loadMoreComplete(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof RecommendTeamResult) {
            RecommendTeamResult recommendTeamResult = (RecommendTeamResult) result;

            if ("0".equals(recommendTeamResult.retCode)) {
                ((TeamOrStarAdapter) mDataAdapter).setMode(TYPE_RECOMMEND_TEAM);
                if (recommendTeamResult.data != null) {
                    requestBackOperate(recommendTeamResult.data.teamList);
                }
            } else {
                mPullLayout.refreshComplete();
            }

        } else if (result instanceof MatchTeamResult) {
            MatchTeamResult matchTeamResult = (MatchTeamResult) result;

            if ("0".equals(matchTeamResult.retCode)) {
                ((TeamOrStarAdapter) mDataAdapter).setMode(2);
                if (matchTeamResult.data != null) {
                    requestBackOperate(matchTeamResult.data.matchTeamList);
                }
            } else {
                mPullLayout.refreshComplete();
            }


        } else if (result instanceof RecommendPlayerResult) {
            RecommendPlayerResult recommendPlayerResult = (RecommendPlayerResult) result;

            if ("0".equals(recommendPlayerResult.retCode)) {
                ((TeamOrStarAdapter) mDataAdapter).setMode(TYPE_RECOMMEND_PLAYER);
                // Unlike the team branches, this one also checks for a null playerList, and
                // nothing is passed on in that case.
                if (recommendPlayerResult.data != null && recommendPlayerResult.data.playerList != null) {
                    requestBackOperate(recommendPlayerResult.data.playerList);
                }
            } else {
                mPullLayout.refreshComplete();
            }
        }
        // Called on every path, including a success with null data or an unrecognised result type,
        // so the refresh header is stopped whatever came back.
        mPullLayout.refreshComplete();
    }

    @Override
    public void onRequestError(VolleyError error) {
        // A failed request ends the refresh as well, after the base class has handled the error.
        super.onRequestError(error);
        mPullLayout.refreshComplete();
    }

    @Override
    public void loadData() {
        // Stays null when type matches none of the three cases; the refresh started by
        // autoToRefresh or a pull is then ended below.
        DataLoader taskDataParams = null;
        switch (type) {
            case TYPE_RECOMMEND_TEAM:
                taskDataParams = taskDataParams(new RecommendTeamParam(), false);
                break;
            case TYPE_MATCH_TEAM:
                MatchTeamParam param = new MatchTeamParam();
                // Only the match-team request carries the matchId read from the arguments.
                param.matchId = matchId;
                taskDataParams = taskDataParams(param, false);
                break;
            case TYPE_RECOMMEND_PLAYER:
                taskDataParams = taskDataParams(new RecommendPlayerParam(), false);
                break;
            default:
                break;
        }
        if (taskDataParams == null) {
            mPullLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
}
