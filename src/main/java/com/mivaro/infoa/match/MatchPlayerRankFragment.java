/*
 * Player-rank tab of a competition page. A pull-down refresh clears the stored ad, requests a new
 * ad and the full rank list in parallel, and resets paging. When the list arrives, every rank code
 * is kept for the "more" screen, and the ranks that have players are kept in mAllList. The first
 * page of PAGE_SIZE ranks is then shown, with the ad at position 0 if it came first. An ad that
 * arrives later is inserted into, or replaces, position 0. A pull-up serves the next page from
 * mAllList after a random delay, without a new request. Follow-change events from RxBus update
 * fansFlag in place.
 */
package com.mivaro.infoa.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.InfoPlayerDataData;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 联赛频道页-球员榜
 */
public class MatchPlayerRankFragment extends BaseRvLazyFragment implements MatchRankHelper {
    private static final String KEY_COMPETITION_ID = "KEY_COMPETITION_ID";
    private static final String KEY_COMPETITION_LABEL = "KEY_COMPETITION_LABEL";
    /**
     * Every rank with at least one player from the last list response; pages are subList views of
     * it.
     */
    private List<MatchPlayerRankResult.Rank> mAllList = new ArrayList<>();
    /**
     * Number of pages already handed out; getListByPage increments it before slicing.
     */
    private int mPage = 0;
    /**
     * Ad from the latest ad response, or null until one arrives in the current refresh.
     */
    private AdDetailEntity mAdDetailEntity;
    /**
     * Competition id and rank catalogue, sent to the "more" screen as JSON.
     */
    private MatchRankListEntity mRankListEntity;


    /**
     * The competition id travels in the arguments bundle and is read back in initData.
     */
    public static SupportFragment getInstance(String id) {
        SupportFragment fragment = new MatchPlayerRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COMPETITION_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        //手动进行下拉刷新
        autoToRefresh();
    }

    @Override
    protected int bindLayout() {
        return R.layout.view_general_rv;
    }

    @Override
    protected void initView(View contentView) {
        mPullLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.pull_lo);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.general_rv);

        // Registration lets refreshFollowStatus receive events; it is undone in onDestroyView.
        RxBus.get().register(this);
    }

    @Override
    protected void initData() {
        // Each page holds 5 rank categories, not 5 players.
        PAGE_SIZE = 5;
        mDataAdapter = new MatchPlayerRankAdapter(this, mData, getArguments().getString(KEY_COMPETITION_ID));
        mRankListEntity = new MatchRankListEntity(getArguments().getString(KEY_COMPETITION_ID), "");
    }


    /**
     * The stored ad is cleared first, so a list response that beats the new ad does not show the
     * previous one.
     */
    private void loadAdData() {
        mAdDetailEntity = null;
        AdDetailParam entity = new AdDetailParam("510111");
        entity.imgflag = "1";
        entity.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
        taskData(entity, false);
    }

    /**
     * Every message delivered here, whatever its content, serves the next page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            List<MatchPlayerRankResult.Rank> listByPage = getListByPage();
            requestBackOperate(listByPage);
        }
    };

    /**
     * Before the first list response, mRankListEntity.list is still null in the JSON.
     */
    @Override
    public void go2MoreActivity(String selectRankId) {
        mRankListEntity.selectRankId = selectRankId;
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.mivaro.data.logic.activity.DataPlayerActivity");
        Gson gson = new Gson();
        intent.putExtra("json", gson.toJson(mRankListEntity));
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // Drops a pending page message, so a page scheduled before the refresh is not appended
        // after the reset.
        mHandler.removeMessages(0);
        // Resets paging so that the next getListByPage slices from index 0.
        mPage = 0;

        // Either response may arrive first; resolveResultData places the ad at position 0 in both
        // orders.
        loadAdData();
        showPlayerRankList();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Once every rank has been served, the pull layout is told there is nothing more;
        // otherwise the next page is scheduled.
        if (!hasMore()) {
            mPullLayout.setNoMoreData();
        } else {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, simulationRequestTime());
        }
    }

    private long simulationRequestTime() {
        // nextInt(2501) gives 0 to 2500, so the delay falls between 500 and 3000 ms.
        return 500 + new Random().nextInt(2500 + 1);
    }

    private void showPlayerRankList() {
        // One-argument form leaves itemCode empty.
        taskData(new MatchPlayerRankListParams(mRankListEntity.competitionId), false);
    }

    @Override
    public void resolveResultData(IResult result) {
        if (result instanceof MatchPlayerRankModel) {
            // Cleared first, so each response replaces the previous ranks instead of adding to
            // them.
            mAllList.clear();
            MatchPlayerRankModel model = (MatchPlayerRankModel) result;
            if (model != null && model.data != null) {
                MatchPlayerRankResult data = model.data;
                ArrayList<MatchRankListEntity.Rank> ranks = new ArrayList<>();
                // Every rank goes into the catalogue, but only non-empty ones are shown. Example:
                // 4 ranks with one empty gives a catalogue of 4 and an mAllList of 3.
                for (MatchPlayerRankResult.Rank rank : data.getList()) {
                    ranks.add(new MatchRankListEntity.Rank(rank.itemCode, rank.itemName));
                    if (rank.getValueList().size() > 0) {
                        mAllList.add(rank);
                    }
                }
                mRankListEntity.list = ranks;
                // The page is copied into a new list because adding the ad to the subList view
                // itself would insert it into mAllList.
                List listByPage = new ArrayList<>();
                listByPage.addAll(getListByPage());

                if (mAdDetailEntity != null) {
                    listByPage.add(0, mAdDetailEntity);
                }
                requestBackOperate(listByPage);
            } else {
                // A response without data is reported and then passed on as an empty list.
                BusinessStatistic.reportModuleError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1007, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "");

                requestBackOperate(new ArrayList());
            }
        } else if (result instanceof AdDetailResult) {
            if (((AdDetailResult) result).data != null) {
                // A null result here stops handling, and no ad row is added.
                mAdDetailEntity = AdUtils.findAdStyle0((AdDetailResult) result);
                if (mAdDetailEntity == null) return;
                // With an empty list the ad is only stored; a list response that comes later puts
                // it at position 0.
                if (mDataAdapter.getItemCount() > 0) {
                    // An existing ad row is replaced rather than joined by a second one.
                    if (mDataAdapter.getDatas().get(0) instanceof AdDetailEntity) {
                        mDataAdapter.getDatas().set(0, mAdDetailEntity);
                        mAdapter.notifyItemChanged(0);
                    } else {
                        mDataAdapter.getDatas().add(0, mAdDetailEntity);
                        mAdapter.notifyItemInserted(0);
                    }
                    // Scrolls back to the top 50 ms later so that the row at position 0 comes into
                    // view.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }, 50);
                }

            }
        }
    }

    /**
     * Runs on the main thread for the follow-change tag and sets fansFlag on every shown entry
     * whose playerId matches the followed id. No adapter is notified; the new tint appears when
     * the rows are next bound.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("com.zalnera.androidphone.sport.TAG_REFRESH_FOLLOW")})
    public void refreshFollowStatus(InfoPlayerDataData data) {
        if (data == null || mAllList == null) {
            return;
        }
        // The loop stops at the first empty rank, but mAllList holds only non-empty ranks, so it
        // walks them all.
        for (int index = 0; index < mAllList.size() && mAllList.get(index).getValueList().size() > 0; index++) {
            for (MatchPlayerRankResult.Data item : mAllList.get(index).getValueList()) {
                if (data.getFollowId().equals(item.playerId)) {
                    item.fansFlag = data.getFollowFlag();
                }
            }
        }
    }

    private boolean hasMore() {
        // With 7 ranks and pages of 5, this is 5 < 7 after the first page and 10 < 7 (false) after
        // the second.
        return mPage * PAGE_SIZE < mAllList.size();
    }

    /**
     * With 7 ranks, call one returns indices 0 to 5 and call two returns 5 to 7. An empty mAllList
     * is returned as it is. Pull-up only calls this through the handler after hasMore returned
     * true.
     */
    private List<MatchPlayerRankResult.Rank> getListByPage() {
        mPage++;
        List<MatchPlayerRankResult.Rank> rankList =
                mAllList.size() <= 0 ? mAllList : mAllList.subList((mPage - 1) * PAGE_SIZE, mPage * PAGE_SIZE > mAllList.size() ? mAllList.size() : mPage * PAGE_SIZE);
        return rankList;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentResume(boolean isFirstVisible, boolean isViewCreated) {
        super.onFragmentResume(isFirstVisible, isViewCreated);
        if (mRankListEntity != null) {
            Analytics.sendResume("数据模块-数据赛事页-" + mRankListEntity.competitionId + "-球员榜", getActivity());
            Log.i("MaiDian", "OnResume:" + "数据模块-数据赛事页-" + mRankListEntity.competitionId + "-球员榜");
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (mRankListEntity != null) {
            Analytics.sendPause("数据模块-数据赛事页-" + mRankListEntity.competitionId + "-球员榜", getActivity());
            Log.i("MaiDian", "OnPause:" + "数据模块-数据赛事页-" + mRankListEntity.competitionId + "-球员榜");
        }
    }
}
