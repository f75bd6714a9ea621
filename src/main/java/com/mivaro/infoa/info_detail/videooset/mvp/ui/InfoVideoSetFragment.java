/*
 * Shows one video collection as a paged list whose data comes from a presenter built with this
 * fragment as its view. The ids come from the fragment arguments, and initExtra starts an
 * automatic pull-down refresh that requests page 1. A pull-up requests the next page of 12. Each
 * result goes through showModules, which numbers every module's position across pages before
 * handing the list to loadVideoItems. After a refresh, the fragment scrolls to the position
 * emitted by observeAdapterReady and records that item's video id. 200 ms later it plays the
 * visible view with that id, or else the first visible one.
 */
package com.mivaro.infoa.info_detail.videooset.mvp.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.info_detail.fragment.InfoBaseMipVideoFragment;
import com.mivaro.infoa.info_detail.videooset.mvp.contract.VideoSetContract;
import com.mivaro.infoa.info_detail.videooset.mvp.presenter.VideoSetPresenterImpl;
import com.mivaro.infoa.info_detail.videooset.mvp.model.impl.VideoSetModelImpl;
import com.mivaro.infoa.info_detail.videooset.mvp.model.entity.VideoInfoIds;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.widget.TopBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 视频合集
 */

public class InfoVideoSetFragment extends InfoBaseMipVideoFragment implements VideoSetContract.VideoSetView {


    /**
     * Built in onReload. Both pull handlers call it without a null check, so it must exist before
     * either refresh callback fires.
     */
    private VideoSetPresenterImpl presenter;

    //--------------- data begin ----------------
    private int pageIndex = 1;
    /**
     * Read from the arguments, or replaced by an empty instance when they hold none. After a
     * refresh its column id is overwritten with the video id of the item scrolled to, and
     * scrollToCurrentRunnable matches against that id.
     */
    private VideoInfoIds videoIds;
    private TopBarView topBar;
    /**
     * Sent as the page-size string with every page request, for both refresh and load-more.
     */
    private static final int PAGE_SIZE = 12;

    /**
     * The position emitted after a refresh, or 0 when the emitted value is null.
     */
    private int scrollPosition = 0;
    /**
     * Set by a pull-down and cleared by the next updateModules, so the scroll-and-play step runs
     * once per refresh and not after load-more pages.
     */
    private boolean isRefreshing;
    private final List<IntellectVideoModule> videoModules = new ArrayList<>();
    /**
     * Running 1-based position across pages, reset to 0 when page 1 arrives. For example, a first
     * page of 12 modules ends at 12, and the second page numbers its modules from 13. Null entries
     * still advance it.
     */
    private int positionCounter = 0;

    //--------------- data end ----------------

    public static InfoVideoSetFragment newInstance(@NonNull VideoInfoIds ids) {
        InfoVideoSetFragment fragment = new InfoVideoSetFragment();
        Bundle bundle = new Bundle();
        // The key must match the one parseArguments reads back.
        bundle.putParcelable("parcelable_video_ids", ids);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_video_set;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册RxBus
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消RxBus注册
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView(View container) {
        super.initView(container);
        // Runs first so that videoIds and the base-class page fields are set before the presenter
        // is made.
        parseArguments(getArguments());
        initTopBar(container);
        onReload();
        // Turns on fling only when the host is a BaseFlingActivity.
        if (getActivity() != null && getActivity() instanceof BaseFlingActivity) {
            ((BaseFlingActivity) getActivity()).setFlingEnabled(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because onReload may not have built the presenter yet.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void parseArguments(Bundle bundle) {
        videoIds = bundle.getParcelable("parcelable_video_ids");
        // With no ids, an empty instance is stored so that later calls on videoIds do not fail on
        // null while the activity finishes.
        if (videoIds == null) {
            videoIds = new VideoInfoIds();
            getActivity().finish();
        } else {
            // A missing content type becomes an empty string. The content id and column id feed
            // the base-class category fields.
            mPageType = TextUtils.isEmpty(videoIds.getContentType()) ? "" : videoIds.getContentType();
            mCategoryId = videoIds.getContentId();
            mSubCategoryId = videoIds.getColumnId();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Base-class request fields for this page. The source id falls back to an empty string
        // when AppConfig has none.
        mPageIndex = 1;
        mColumnId = "510083";
        mPageNo = "1";
        mSourceId = TextUtils.isEmpty(AppConfig.sourceId) ? "" : AppConfig.sourceId;
    }

    @Override
    public void initExtra() {
        //设置广告参数
        super.initExtra();
        mAdConfig.setup(videoIds.getContentType(), videoIds.getVideoId(), getActivity());
        // onPullDownToRefresh adds one on each call, so the first refresh, started by autoRefresh,
        // leaves this at 0.
        mHeaderCount = -1;
        mPullLayout.autoRefresh();
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        mHeaderCount++;
        // Resetting to 1 makes showModules treat the coming result as a first page, and it also
        // resets the position numbering.
        pageIndex = 1;
        isRefreshing = true;
        presenter.loadVideoSet(videoIds, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Skips a new load-more while one is in progress. The pre-increment means the first
        // load-more asks for page 2.
        if (!mIsLoadingMore) {
            super.onPullUpToRefresh(frame);
            presenter.loadVideoSet(videoIds, String.valueOf(++pageIndex), String.valueOf(PAGE_SIZE));
        }
    }

    @Override
    public void onReload() {
        presenter = new VideoSetPresenterImpl(this, new VideoSetModelImpl());
    }

    private void initTopBar(View container) {
        topBar = container.findViewById(R.id.top_bar);
        topBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is sent only to a live activity that is not already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void showModules(List<IntellectVideoModule> modules) {
        // Any exception from these steps is printed and swallowed rather than passed back to the
        // presenter.
        try {
            // On a non-empty first page, the first module's video id fills an empty sub-category
            // id before openCategoryPage is called.
            if (modules != null && !modules.isEmpty() && pageIndex == 1) {
                if (TextUtils.isEmpty(mSubCategoryId)) {
                    mSubCategoryId = modules.get(0).getVideoId();
                }
                openCategoryPage("1");
            }
            if (pageIndex == 1) {
                positionCounter = 0;
            }
            showSections(modules);
            updateModules(modules);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSections(List<IntellectVideoModule> modules) {
        if (!InfoCommonUtil.isEmptyCollection(modules)) {
            // Every entry, null or not, moves the counter. Only non-null modules receive the
            // value.
            for (IntellectVideoModule model : modules) {
                positionCounter++;
                if (model != null) {
                    model.setPosition(positionCounter);
                }
            }
        }
    }

    @Override
    public void updateModules(List<IntellectVideoModule> modules) {
        // Every page goes to loadVideoItems with the same false flag. Only a refresh goes on to
        // the scroll-and-play step below.
        loadVideoItems(modules, false);
        if (isRefreshing) {
            isRefreshing = false;
            if (!InfoCommonUtil.isEmptyCollection(modules)) {
                // Runs only for a non-empty refresh. The emitted position is handled on the main
                // thread because it moves the list.
                observeAdapterReady(videoIds.getColumnId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer o) throws Exception {
                                onPositionLoaded(o);
                            }

                            public void onPositionLoaded(Integer position) throws Exception {
                                scrollPosition = position == null ? 0 : position;
                                // mScrollListener is detached only around the programmatic jump
                                // and re-added straight after it.
                                mRecyclerView.removeOnScrollListener(mScrollListener);
                                mRecyclerView.scrollToPosition(scrollPosition);
                                mRecyclerView.addOnScrollListener(mScrollListener);
                                List<?> list = mDataAdapter.getDatas();
                                // When the item at that position is a video module, its video id
                                // becomes the column id that scrollToCurrentRunnable searches for.
                                if (list.get(scrollPosition) instanceof IntellectVideoModule) {
                                    videoIds.setColumnId(((IntellectVideoModule) list.get(scrollPosition)).getVideoId());
                                }
                                // The delay gives the list time to lay out after the jump before
                                // the visible views are searched.
                                getHandler().postDelayed(scrollToCurrentRunnable, 200);
                            }
                        });
            }
        }
    }

    /**
     * Looks for the currently targeted video among the laid-out views and starts its playback.
     */
    private Runnable scrollToCurrentRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing once the activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            boolean isTargetFound = false;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition(), last = layoutManager.findLastVisibleItemPosition();
            // Checks each visible position in order. The first IntellectVideoView whose module's
            // video id equals the column id plays, and the search stops.
            for (int i = first; i <= last; i++) {
                View target = layoutManager.findViewByPosition(i);
                if (target != null && target instanceof IntellectVideoView) {
                    IntellectVideoView targetVideoView = (IntellectVideoView) target;
                    if (TextUtils.equals(targetVideoView.getVideoModule().getVideoId(), videoIds.getColumnId())) {
                        isTargetFound = true;
                        targetVideoView.playVideo();
                        break;
                    }
                }
            }
            // When no visible view matches, the view at the first visible position plays, if it is
            // a video view.
            if (!isTargetFound) {
                View target = layoutManager.findViewByPosition(first);
                if (target != null && target instanceof IntellectVideoView) {
                    ((IntellectVideoView) target).playVideo();
                }
            }
        }
    };


    @Override
    public void showTitle(String title) {
        topBar.getTitleTxt().setText(title);
    }

    @Override
    public void showError3(String msg) {
        // The list is reloaded from videoModules before the top bar is chosen from the adapter's
        // contents.
        loadVideoItems(videoModules, false);
        // An empty or null adapter list shows the title image and hides the title text; otherwise
        // the text shows and the image hides.
        if (mDataAdapter.getDatas() == null || mDataAdapter.getDatas().isEmpty()) {
            topBar.setTitleImgVisible(true);
            topBar.getTitleTxt().setVisibility(View.GONE);
        } else {
            topBar.setTitleImgVisible(false);
            topBar.getTitleTxt().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter comes from onReload, so an injected one is ignored.
     */
    @Override
    public void setPresenter(InfoPresenter presenter) {
        // do nothing
    }

    /**
     * Centres a row vertically on the screen. Out-of-range positions are ignored, and the first
     * and last rows are only jumped to. A row that is not yet laid out is jumped to and then
     * retried after 300 ms.
     */
    @Deprecated
    private void smoothCenterItem(final RecyclerView recyclerView, final BaseRecyclerAdapter adapter, final int position) {
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }

        if (position == 0 || position == adapter.getItemCount() - 1) {
            recyclerView.scrollToPosition(position);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(position); //获取选中位置Item所在的View
        if (itemView != null) {
            Rect rvRect = new Rect();
            Point itemPoint = new Point();
            itemView.getGlobalVisibleRect(rvRect, itemPoint);
            // Sets the target top edge so the item sits mid-screen. For example, a 1920 px screen
            // with a 400 px item gives 760; an item whose top is at 1000 is scrolled by 240, and
            // one at 500 is scrolled by -260.
            int centerY = (ScreenUtils.getScreenHeight() - itemView.getMeasuredHeight()) / 2;
            if (centerY != itemPoint.y) {
                if (itemPoint.y > centerY)
                    recyclerView.smoothScrollBy(0, itemPoint.y - centerY);
                else
                    recyclerView.smoothScrollBy(0, -(centerY - itemPoint.y));
            }
        } else {  //当前条目未被加载出来
            recyclerView.scrollToPosition(position);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothCenterItem(recyclerView, adapter, position);
                }
            }, 300);
        }

    }


    /**
     * Receives play events posted under this tag on the main thread while registered, and hands
     * the module to onQuickPlaying.
     */
    @Subscribe(tags = {@Tag("tag_collections_play_video")}, thread = EventThread.MAIN_THREAD)
    public void onVideoPlay(IntellectVideoModule videoModule) {
        onQuickPlaying(videoModule);
    }

}
