/*
 * Shows a match's videos in a list, plays the current one, and lets a checkbox reverse the list
 * order. Match ids come from the fragment arguments or updateMatchInfo. startLoad asks the
 * presenter for data by matchId or subjectId, and the presenter answers through
 * showIntellectVideos. That method numbers the items, loads them into the adapter, scrolls to the
 * target and posts scrollToPlayingRunnable. mSubCategoryId holds the current video id; the
 * runnable reads it and each load may overwrite it. Menus, sections, tips and load state go to the
 * ViewCallback set by setInfoGatherCallback, and RxBus delivers play events between onCreate and
 * onDestroy.
 */
package com.mivaro.infoa.info_matches.view.fragment;

import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.InfoMatchesMenuBean;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.info_detail.fragment.InfoBaseMipVideoFragment;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_matches.contract.MatchesContract;
import com.mivaro.infoa.info_matches.service.model.VideoDetailInfo;
import com.mivaro.infoa.logic.adapter.IntellectListAdapter;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InfoMatchesFragment extends InfoBaseMipVideoFragment implements MatchesContract.MatchesView {
    private static final String TAG = InfoMatchesFragment.class.getSimpleName();
    /**
     * Query prefixes joined to the ids in the route URLs built by showLoading; CONTENT_TYPE_PARAM
     * is passed whole to openLiveBySection in hideLoading.
     */
    private static final String SECTION_ID_PARAM = "section_id=";
    private static final String CONTENT_TYPE_PARAM = "&contenttype=6";
    private static final String MATCH_ID_PARAM = "match_id=";

    private ViewGroup rootView;
    /**
     * Adapter index scrolled to after each non-empty load; it is 0 when observeAdapterReady emits
     * null.
     */
    private int autoPlayPosition = 0;
    private CheckBox orderCheckBox;

    /**
     * Nothing in this class adds to this list, so showEmptyView uses it to render an empty list.
     */
    private final List<IntellectVideoModule> videoModules = new ArrayList<>();
    private InfoPresenter presenter;
    /**
     * Reused for every report, so trackClick clears it first to keep keys from leaking between
     * events.
     */
    private Map<String, String> trackParams = new ArrayMap<>();

    // 赛事标识
    private String matchId;
    private String liveProgramId;
    private String competitionId;
    private String subjectId;
    private ViewCallback viewCallback;

    /**
     * Rapid repeat toggles that isFastClick rejects are ignored. Otherwise the current video is
     * reset before the reversed list is rebuilt, and the click is reported.
     */
    private CompoundButton.OnCheckedChangeListener orderCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!ClickUtils.isFastClick()) {
                resetCurrentVideo();
                getCurrentVideoModule();
                trackClick("11000076");
            }
        }
    };
    /**
     * Scans only the visible positions for the video view whose module id equals mSubCategoryId.
     * With visible range 3..5 and a match at 4, it plays 4 and stops. With no match, it falls back
     * to the first visible item if that is a video view.
     */
    private final Runnable scrollToPlayingRunnable = new Runnable() {
        @Override
        public void run() {
            boolean find = false;
            // 找到可见区域内的当前视频并播放
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= end; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null && view instanceof IntellectVideoView) {
                    IntellectVideoView videoView = (IntellectVideoView) view;
                    if (TextUtils.equals(videoView.getVideoModule().getVideoId(), mSubCategoryId)) {
                        videoView.playVideo();
                        find = true;
                        break;
                    }
                }
            }
            // 保持头部视频播放
            if (!find) {
                View view = layoutManager.findViewByPosition(first);
                if (view != null && view instanceof IntellectVideoView) {
                    ((IntellectVideoView) view).playVideo();
                }
            }
        }
    };

    /**
     * Copies VideoDetailInfo fields into the argument keys that readArguments reads back: title to
     * match_id, subtitle to competition_id, statusText to vid, picUrl to subject_id, remark to
     * liveprogram_id, dateTime to contenttype. Keys here and in readArguments must stay in step.
     */
    public static InfoMatchesFragment newInstance(VideoDetailInfo monitor) {
        InfoMatchesFragment fragment = new InfoMatchesFragment();
        Bundle args = new Bundle();
        args.putString("match_id", monitor.title);
        args.putString("competition_id", monitor.subtitle);
        args.putString("vid", monitor.statusText);
        args.putString("subject_id", monitor.picUrl);
        args.putString("liveprogram_id", monitor.remark);
        args.putString("contenttype", monitor.dateTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_matches_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not the view's, and unregistered in
        // onDestroy. isViewAttached checks in the async callbacks guard the view-less period.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Replaces only the match, live program and competition ids before refreshing; subjectId and
     * the current video id stay as they were.
     */
    public void updateMatchInfo(InfoMatchesMenuBean bean) {
        matchId = bean.getMatchId();
        liveProgramId = bean.getLiveProgramId();
        competitionId = bean.getCompetitionId();
        autoToRefresh();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.rootView = (ViewGroup) rootView.findViewById(R.id.root_view);
        // readArguments dereferences the bundle, so the fragment must be created with arguments,
        // as newInstance does.
        readArguments(getArguments());
        initOrderCheckBox(rootView);
    }

    private void initOrderCheckBox(View rootView) {
        orderCheckBox = (CheckBox) rootView.findViewById(R.id.rb_order);
        // Stays hidden until a non-empty load with page type 19 or 103 makes it visible in
        // findVideoIndexById.
        orderCheckBox.setVisibility(View.GONE);
        orderCheckBox.setOnCheckedChangeListener(orderCheckedListener);
    }

    /**
     * 将当前列表倒序后重新加载
     */
    private void getCurrentVideoModule() {
        // Reverses a copy of the adapter's list on an io.reactivex.schedulers.Schedulers.computation() scheduler, then
        // re-renders it on the main thread; toggling the checkbox twice restores the original
        // order.
        final List datas = new ArrayList(mDataAdapter.getDatas());
        Observable.create(new ObservableOnSubscribe<List<IntellectVideoModule>>() {
            @Override
            public void subscribe(ObservableEmitter<List<IntellectVideoModule>> e) throws Exception {
                Collections.reverse(datas);
                e.onNext(datas);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<IntellectVideoModule>>() {
            @Override
            public void accept(List<IntellectVideoModule> intellectVideoModules) throws Exception {
                // The result can arrive after the view is destroyed, so it is dropped then.
                if (!isViewAttached()) {
                    return;
                }
                // Resets the refresh flag and header count as a fresh load would.
                // findVideoIndexById then renumbers the items 1..n in their new order.
                refreshData = true;
                mHeaderCount = 0;
                findVideoIndexById(intellectVideoModules, "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is set from outside through setPresenter and may be absent.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void readArguments(Bundle arguments) {
        mSubCategoryId = arguments.getString("vid");
        matchId = arguments.getString("match_id");
        competitionId = arguments.getString("competition_id");
        subjectId = arguments.getString("subject_id");
        liveProgramId = arguments.getString("liveprogram_id");
        mPageType = arguments.getString("contenttype");
        // The category id is always empty for this page, and refreshData marks the first load as a
        // refresh.
        mCategoryId = "";
        refreshData = true;
    }

    @Override
    protected void initData() {
        // Uses mData, mInfoGatherCallback and mAdConfig from the base class, and adds the match
        // video delegate before any data arrives.
        mDataAdapter = new IntellectListAdapter(getContext(), mData, mInfoGatherCallback, null);
        ((IntellectListAdapter) mDataAdapter).addMatchVideoDelegate();
        ((IntellectListAdapter) mDataAdapter).setVideoItemClickListener(mAdConfig);
        // The page loads a single page, so load-more starts disabled.
        mPageIndex = 0;
        mLoadMoreEnabled = false;
    }

    @Override
    public void initExtra() {
        super.initExtra();
        mAdConfig.setup(mPageType, mCategoryId, getActivity());
        hideRefreshAnim();
        // The order checkbox is clickable only while scrolling is idle, so the list cannot be
        // reversed mid-scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    orderCheckBox.setClickable(true);
                } else {
                    orderCheckBox.setClickable(false);
                }
            }
        });
        // Starts at -1, and each pull-down adds 1 (for example -1, then 0 after the first pull).
        // getCurrentVideoModule sets it straight to 0.
        mHeaderCount = -1;
        autoToRefresh();
    }

    private void hideRefreshAnim() {
        mPullLayout.setLoadMoreEnable(false);
    }

    @Override
    public void startLoad() {
        // The presenter's type picks the lookup: MatchesPresenter searches by matchId,
        // MatchesListener by subjectId. An empty id shows the empty view, and any other presenter,
        // or none, loads nothing.
        if (presenter instanceof MatchesContract.MatchesPresenter) {
            if (TextUtils.isEmpty(matchId)) {
                showEmptyView();
            } else {
                ((MatchesContract.MatchesPresenter) presenter).onSearch(matchId);
            }
        } else if (presenter instanceof MatchesContract.MatchesListener) {
            if (TextUtils.isEmpty(subjectId)) {
                showEmptyView();
            } else {
                ((MatchesContract.MatchesListener) presenter).onMatchSelected(subjectId);
            }
        }
    }

    @Override
    public void showIntellectVideos(List<IntellectVideoModule> list) {
        try {
            // A null or empty list skips this branch but still reaches findVideoIndexById, which
            // loads it without numbering or auto-play.
            if (list == null || list.isEmpty()) {
            } else {
                // The first video becomes current only when no vid argument was given.
                if (TextUtils.isEmpty(mSubCategoryId)) {
                    mSubCategoryId = list.get(0).getVideoId();
                }
                openCategoryPage("1");
                // loadPage is asked for only with a MatchesPresenter and a non-empty matchId.
                if (presenter instanceof MatchesContract.MatchesPresenter) {
                    if (!TextUtils.isEmpty(matchId)) {
                        ((MatchesContract.MatchesPresenter) presenter).loadPage(matchId);
                    }
                }
            }
            // Runs after the branch in both cases, so the target id is the argument vid or the
            // first video's id.
            findVideoIndexById(list, mSubCategoryId);
        } catch (Exception e) {
            // Any exception from rendering is printed and swallowed, leaving the list as it was.
            e.printStackTrace();
        }
    }

    private void findVideoIndexById(List<IntellectVideoModule> list, final String subCategoryId) {
        // 为列表item添加tag编号
        if (!ListUtils.isEmpty(list)) {
            // Positions are 1-based: a list of three gets 1, 2 and 3.
            int tag = 0;
            for (IntellectVideoModule videoModule : list) {
                tag = tag + 1;
                videoModule.setPosition(tag);
            }
        }
        loadVideoItemsWithReset(list, false, false);
        if (!ListUtils.isEmpty(list)) {
            observeAdapterReady(subCategoryId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (!isViewAttached()) {
                        return;
                    }
                    // 自动播放
                    List videoModules = mDataAdapter.getDatas();
                    // A null emission from observeAdapterReady means position 0.
                    autoPlayPosition = integer == null ? 0 : integer;
                    LogUtils.log(TAG, "自动播放位置:" + autoPlayPosition);
                    // The scroll listener is detached around the jump, so the programmatic scroll
                    // does not trigger mScrollListener.
                    mRecyclerView.removeOnScrollListener(mScrollListener);
                    mRecyclerView.scrollToPosition(autoPlayPosition);
                    mRecyclerView.addOnScrollListener(mScrollListener);
                    // 记录当前视频id
                    if (videoModules.get(autoPlayPosition) instanceof IntellectVideoModule) {
                        // The data list is untyped; the current id is recorded only when the item
                        // at that position is a video module.
                        mSubCategoryId = ((IntellectVideoModule) videoModules.get(autoPlayPosition)).getVideoId();
                    }
                    // 延迟200ms播放可见区域内的当前视频
                    getHandler().postDelayed(scrollToPlayingRunnable, 200);
                    // 播放状态下打开顺序开关
                    if (TextUtils.equals("19", mPageType) || TextUtils.equals("103", mPageType)) {
                        // Only for page types 19 and 103 is the order switch shown and made
                        // clickable.
                        orderCheckBox.setVisibility(View.VISIBLE);
                        orderCheckBox.setClickable(true);
                    }
                }
            });
        }
    }

    @Override
    @MainThread
    public void showEmptyView() {
        // Sends an empty tip to the callback, then renders an empty list.
        showError4("");
        loadVideoItemsWithReset(videoModules, false, false);
    }

    @Override
    @MainThread
    public void showError4(String tip) {
        if (viewCallback != null) {
            viewCallback.showTip(tip);
        }
    }

    @Override
    public void setPresenter(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(tags = {@Tag("tag_collections_play_video")}, thread = EventThread.MAIN_THREAD)
    public void onVideoPlay(IntellectVideoModule module) {
        // Play events are ignored while the page is not visible to the user.
        if (!mUserVisible) {
            return;
        }
        onQuickPlaying(module);
    }

    @Subscribe(tags = {@Tag("tag_other_activity_play_video")}, thread = EventThread.MAIN_THREAD)
    public void onOtherActivityPlay(String name) {
        // Reacts only to the name InfoVideoDetailActivity, and sets mPendingRelease before
        // pausing.
        if ("InfoVideoDetailActivity".equals(name)) {
            mPendingRelease = true;
            pauseVideo();
        }
    }

    @Override
    @MainThread
    public void showLoading() {
        String targetId = matchId;
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        String url;
        if (!TextUtils.isEmpty(liveProgramId)) {
            url = "exampleapp://page/live/detail/?" + SECTION_ID_PARAM + liveProgramId;
        } else {
            url = "exampleapp://page/live/matchdetail/?" + MATCH_ID_PARAM + matchId;
        }
        LogUtils.log(TAG, "[func#showLiveDetailUi]" + url);
        SchemeRouter.route(url, getActivity(), "native", false);
        trackClick("11000075");
    }

    @Override
    @MainThread
    public void hideLoading() {
        // Same preference as showLoading but without needing matchId. With both ids empty nothing
        // opens, yet the click is still reported.
        LogUtils.log(TAG, "[showLiveReportDetailUi]直播节目id：" + liveProgramId + ", 比赛id：" + matchId);
        if (!TextUtils.isEmpty(liveProgramId)) {
            InfoItemJump.openLiveBySection(getContext(), liveProgramId, CONTENT_TYPE_PARAM, "", "");
        } else if (!TextUtils.isEmpty(matchId)) {
            InfoItemJump.openLiveByMatch(getContext(), matchId, "", "", "");
        }
        trackClick("11000075");
    }

    private void trackClick(String eventId) {
        trackParams.clear();
        // The match id comes from the shared MatchInfoHolder, not this fragment's matchId; it is
        // added only when non-empty.
        if (!TextUtils.isEmpty(MatchInfoHolder.matchId)) {
            trackParams.put("matchid", MatchInfoHolder.matchId);
        }
        StatisticsReporter.reportClick(eventId, StatKeys.matchVideoListPrefix, "", trackParams, getActivity());
    }

    @Override
    @MainThread
    public void setLoadMoreEnabled(boolean enable) {
        if (viewCallback != null) {
            // true maps to onLoadStart and false to onLoadEnd; without a callback the call does
            // nothing.
            if (enable) {
                viewCallback.onLoadStart();
            } else {
                viewCallback.onLoadEnd();
            }
        }
    }

    @Override
    public void showMenus(List<InfoMatchesMenuBean> list) {
        // No null check here, unlike setLoadMoreEnabled, so setInfoGatherCallback must be called
        // before the presenter delivers menus.
        viewCallback.showMenuList(list);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The refreshing flag is passed straight through as the menu-enabled state; the callback
        // must already be set.
        viewCallback.setMenuEnabled(refreshing);
    }

    @Override
    public void showSections(List<LiveSectionData.Lists> sections) {
        // Needs the callback set, as showMenus does.
        viewCallback.showSectionList(sections);
    }

    public void setInfoGatherCallback(ViewCallback callback) {
        viewCallback = callback;
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        orderCheckBox.setClickable(false);
        // The listener is detached while unchecking, so resetting the box does not reverse the
        // list or report a click.
        orderCheckBox.setOnCheckedChangeListener(null);
        orderCheckBox.setChecked(false);
        orderCheckBox.setOnCheckedChangeListener(orderCheckedListener);
        mHeaderCount += 1;
        // The list's end marks a load-more that this page never answers; a refresh replaces the list.
        mIsLoadingMore = false;
        startLoad();
    }

    /**
     * Implemented by the host to receive menus, sections, tips, the menu-enabled state and load
     * start/end signals from this fragment.
     */
    public interface ViewCallback {
        void showMenuList(List<InfoMatchesMenuBean> list);

        void setMenuEnabled(boolean enable);

        void showSectionList(List<LiveSectionData.Lists> sections);

        void showTip(String tip);

        void onLoadStart();

        void onLoadEnd();
    }
}
