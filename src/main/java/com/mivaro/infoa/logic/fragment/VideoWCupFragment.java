/*
 * Shows a row of video categories and one child list fragment per category, switching between the
 * lists with hide and show so each keeps its state. Categories come from a network request when a
 * connection is available; resolveResultData writes a good response to the JSON cache, and
 * showCategories builds the screen from that cache. initExtra starts the flow through loadInitial,
 * and onResume rebuilds the child fragments the first time the page is resumed while visible. Only
 * the first category's list receives the ad data parsed from the response. RxBus events,
 * registered between onCreate and onDestroy, trigger refreshes of the visible list.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.andview.refreshview.utils.RefreshLog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.JsonCacheDao;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.VideoCategoryWCupModule;
import com.mivaro.infoa.entity.VideoListModule;
import com.mivaro.infoa.entity.VideoRefreshBean;
import com.mivaro.infoa.entity.param.CategoryVideoListWorldCupParam;
import com.mivaro.infoa.view.IntellectView;
import com.mivaro.infoa.view.VideoCategoryView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.bean.VideoCategory;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class VideoWCupFragment extends BaseFragment implements VideoCategoryView.OnCategoryChangedListener {
    public static final String CATEGORY_ID_KEY = "KEY_CATEGORY_ID";
    /**
     * Mirrors the last value passed to setUserVisibleHint; tabClickRefersh only refreshes while it
     * is true.
     */
    protected boolean userVisible;
    /**
     * Filled only by loadCategoriesFromCache, and left unchanged when the cache holds nothing, so
     * an older list can survive a failed cache read.
     */
    List<VideoCategory> categoryList;
    private VideoCategoryView categoryView;
    private NoDataView noDataView;
    /**
     * Index-aligned with categoryList, because createFragments adds one fragment per category in
     * list order; onCategoryChanged and continuRefersh index into it with currentIndex.
     */
    private List<VideoListWCupFragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    /**
     * Cleared on the first loadInitial call so that only that call goes to the network path.
     */
    private boolean firstLoad = true;
    private String categoryId;// 赛事类型ID
    private String pageVersion;// 首次广告加载所需要的版本号
    private List<IntellectVideoModule> contentList;// 首次广告加载所需要的数据列表
    private int currentIndex;
    /**
     * Set once in onResume; until then category switches send no analytics click, so the automatic
     * selection of index 0 in showCategories is not counted.
     */
    private boolean loaded;
    private final String pageName = "资讯模块-视频频道-世界杯视频列表页";
    /**
     * Gates continuRefersh; it becomes true after the first page pause or after the first
     * VideoRefreshBean arrives, whichever comes first.
     */
    private boolean wasPaused;
    /**
     * 插入视频所在的广告index 可由接口返回 默认为-1
     **/
    private int startIndex = -1;
    /**
     * 广告顺延的位置
     **/
    private int advInterval = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for the @Subscribe methods tabClickRefersh and continuRefersh
        // to receive events; the matching unregister is in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    public static Fragment newInstance(String param1) {
        Fragment fragment = new VideoWCupFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    protected int bindLayout() {
        return R.layout.fragment_video_wcup;
    }

    protected void initView(View mRoot) {
        categoryView = (VideoCategoryView) mRoot.findViewById(R.id.video_category_view);
        noDataView = (NoDataView) mRoot.findViewById(R.id.view_no_category);

        categoryView.setOnCategoryChangedListener(this);
        // The retry button re-runs refreshData, which again picks the network or the cache
        // depending on connectivity.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

    }

    protected void initData() {

    }

    protected void initExtra() {
        // Runs after categoryId is read from the arguments. The first call always goes through
        // refreshData; later calls only rebuild from the cache.
        final Bundle arguments = getArguments();
        categoryId = arguments.getString(CATEGORY_ID_KEY);
        loadInitial();
    }

    /**
     * Loads the cached categories; returns true when none are available.
     */
    private boolean loadCategoriesFromCache() {
        // The return value is true when the list is null or empty, for example when the cache is
        // missing and no earlier list exists; showCategories ignores it and repeats the same test
        // itself.
        boolean returnExpect = false;
        VideoCategoryWCupModule videoListJson = JsonCacheDao.loadJson("", VideoCategoryWCupModule.class);
        if (videoListJson != null) {
            pageVersion = videoListJson.getPageVersion();
            this.categoryList = new ArrayList<>();
            List<VideoListModule.Data.EventList> dataList = videoListJson.getData();
            // Null entries are skipped, so categoryList can be shorter than the cached data list.
            for (int i = 0; i < dataList.size(); i++) {
                VideoListModule.Data.EventList eventList = dataList.get(i);
                if (eventList != null) {
                    VideoCategory videoCategory = new VideoCategory(eventList.getClassifyName(), eventList.getClassifyId());
                    categoryList.add(videoCategory);
                }

            }
            LogUtils.log("Sqlite", "read sussessfully");
        }
        returnExpect = this.categoryList == null || this.categoryList.size() <= 0 ? true : false;
        return returnExpect;
    }

    /**
     * Trace of a first start while online: initExtra calls this, firstLoad turns false, and
     * requestCategories runs; when the response arrives, resolveResultData calls this again, and
     * this time showCategories reads the freshly saved cache.
     */
    private void loadInitial() {
        if (firstLoad) {
            firstLoad = false;
            refreshData();
        } else {
            showCategories();
        }
    }

    /**
     * Reached both offline and after a saved response. With an empty or missing cache it shows the
     * network error view; otherwise it rebuilds every child fragment and selects index 0.
     */
    private void showCategories() {
        loadCategoriesFromCache();
        if (categoryList == null || categoryList.size() < 1) {
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setCategoryList(categoryList);
            noDataView.setVisibility(View.GONE);
            if (categoryList != null) {
                createFragments(categoryList);
                onCategoryChanged(0, "");
            }
        }
    }

    @Override
    public void onCategoryChanged(int index, String categoryId) {
        // An index beyond the fragment list is ignored; for example, index 2 with two fragments
        // returns at once. It also returns while detached, because the child fragment manager
        // cannot be used then.
        if (fragments.size() <= index || !isAdded()) {
            return;
        }
        VideoListWCupFragment fragment = fragments.get(index);

        if (currentFragment != fragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            // A fragment already in the container only becomes visible again, so it is asked to
            // refresh if its data is stale instead of being added a second time.
            if (!fragment.isAdded()) {
                ft.add(R.id.video_container, fragment);
            } else {
                fragment.autoRefreshIfStale(false);
            }
            ft.show(fragment).commitAllowingStateLoss();
            // Runs the transaction immediately, so currentFragment and the visible child match
            // before later calls such as onFragmentResume forward hidden state to it.
            getChildFragmentManager().executePendingTransactions();
            currentIndex = index;
            if (loaded)
                Analytics.sendClickByVdid("10000209", pageName, categoryList.get(currentIndex).getClassifyName(), getContext());
            currentFragment = fragment;
        }
    }

    /**
     * Posts a RefreshAnimBean for the refresh animation, then forces the visible list to refresh
     * by passing true instead of false.
     */
    public void refreshCurrentList() {
        if (currentFragment != null) {
            if (currentFragment instanceof VideoListWCupFragment) {
                RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
                refreshAnimBean.isAnim = true;
                RxBus.get().post(refreshAnimBean);
                ((VideoListWCupFragment) currentFragment).autoRefreshIfStale(true);
            }
        }
    }

    /**
     * Offline, the screen falls back to whatever showCategories finds in the cache.
     */
    public void refreshData() {
        if (NetworkUtils.isNetworkAvailable()) {
            requestCategories();
        } else {
            showCategories();
        }
    }


    @Override
    public void resolveResultData(IResult result) {
        // A null result or one of another type shows the no-data view and stops before any cache
        // write.
        if (result == null || !(result instanceof VideoListModule)) {
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        List<VideoCategory> categoryList = new ArrayList<>();
        // The only success case is retCode "0" with non-null data; any other code falls through
        // without changing the views or the cache.
        if (result != null && ((VideoListModule) result).retCode != null && ((BaseResult) result).retCode.equals("0") && ((VideoListModule) result).getData() != null) {
            List<VideoListModule.Data.EventList> dataList = ((VideoListModule) result).getData().getEventList();
            if (dataList != null && dataList.size() > 0) {
                VideoCategoryWCupModule videoCategoryModule = new VideoCategoryWCupModule();
                videoCategoryModule.setData(dataList);
                videoCategoryModule.setPageVersion(((VideoListModule) result).getData().getPageVersion());
                contentList = ((VideoListModule) result).getData().getContent();

                VideoListModule.Data.FlowData flowData = ((VideoListModule) result).getData().getFlowData();
                // The ad position is reset on each response. For example, a flowData startIndex of
                // 3 gives 3, while -2 or a missing flowData leaves -1, and advInterval stays 0
                // without flowData.
                startIndex = -1;
                advInterval = 0;
                if (flowData != null) {
                    advInterval = flowData.getAdvInterval();
                    if (startIndex == -1 && flowData.getStartIndex() >= 0)
                        startIndex = flowData.getStartIndex();
                }





                // The old cache entry is deleted before the new one is saved, and loadInitial then
                // rebuilds the screen from that cache.
                JsonCacheDao.deleteJson(VideoCategoryWCupModule.class.getSimpleName(),"");
                JsonCacheDao.saveJson(videoCategoryModule, VideoCategoryWCupModule.class.getSimpleName(),"");
                LogUtils.log("Sqlite", "insertInto sussessfully");
                loadInitial();
            } else {// 请求成功但返回的分类列表为空
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        // Any request error shows the network error view, whether or not categories are already on
        // screen.
        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates one list fragment per category; the first one also gets the ad data.
     */
    private void createFragments(List<VideoCategory> categoryList) {
        // Fragments are rebuilt from scratch every time; earlier instances are removed from the
        // container and dropped from the list.
        if (isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (VideoListWCupFragment old : fragments) {
                if (old.isAdded()) {
                    ft.remove(old);
                }
            }
            ft.commitAllowingStateLoss();
        }
        currentFragment = null;
        fragments.clear();
        for (VideoCategory category : categoryList) {
            VideoListWCupFragment fragment;
            // Only the category at position 0 gets the ad data and has automatic refresh turned
            // off; every other list is created with "0" as its last argument.
            if (categoryList.indexOf(category) == 0) {// 第一个视频频道加载广告
                fragment = VideoListWCupFragment.newInstanceWithAd(category.getClassifyId(), categoryId, pageVersion, contentList, startIndex, advInterval);
                fragment.setAuthToRefresh(false);// 第一个频道关闭自动刷新
            } else {
                fragment = VideoListWCupFragment.newInstance(category.getClassifyId(), categoryId, "0");
            }
            // Each child gets its own listener, but every listener reports under this page's name.
            fragment.setInfoGatherer(createIntellectListener());
            fragments.add(fragment);
        }
    }

    @Override
    protected void onFragmentResume(boolean visible, boolean viewCreated) {
        super.onFragmentResume(visible, viewCreated);
        Analytics.sendResume(pageName, getActivity());
        // Tells the visible child it is shown again, because a child hidden inside a paused parent
        // does not get its own visibility change.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(false);
        }

    }


    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Analytics.sendPause(pageName, getActivity());
        // From now on continuRefersh is allowed to reload the current list.
        wasPaused = true;
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void tabClickRefersh(AppRefereshBean refereshBean) {
        // Acts only when the event asks for a refresh and this page is visible; otherwise the
        // event is dropped.
        if (refereshBean.isReferesh) {
            if (userVisible) {//当前Fragment可见
                RefreshLog.debug("VideoFragment referesh");
                refreshCurrentList();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // onResume is called directly when the page becomes visible while already resumed, so its
        // first-visibility branch can run. Becoming invisible calls onPause whether or not the
        // fragment is resumed.
        if (isVisibleToUser && isResumed()) {
            // fragment可见并且处于活跃可交互状态,如果想在该fragment展示出来时再加载数据可以在此调用onResume()方法
            onResume();
        } else if (!isVisibleToUser) {
// fragment不可见并且处于活跃可交互状态,如果你不想让用户看到该fragment展示出来后的任何数据变化,可以在此调用setUserVisibleHint(false)或onPause()方法
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once, the first time the page is resumed while visible. It rebuilds the children
        // from the current categoryList and selects index 0; loaded is set first, so that
        // selection sends the analytics click.
        if (getUserVisibleHint() && !loaded) {
            loaded = true;
            if (categoryList != null) {
                createFragments(categoryList);
                onCategoryChanged(0, "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void continuRefersh(VideoRefreshBean videoRefreshBean) {
        // The first event only sets wasPaused at the end of this method, unless a page pause has
        // set it already; later events re-run initExtra on the list at currentIndex after a bounds
        // check.
        if (wasPaused && videoRefreshBean.isReferesh) {// 第一次进入不刷新
            if (!ListUtils.isEmpty(fragments)) {
                if (currentIndex <= fragments.size() - 1 && fragments.get(currentIndex) != null) {
                    fragments.get(currentIndex).initExtra();
                }
            }
        }
        wasPaused = true;
    }


    private void requestCategories() {
        // The request parameters carry the platform string and the app version name alongside the
        // "1.0" argument.
        CategoryVideoListWorldCupParam param = new CategoryVideoListWorldCupParam("1.0");
        param.apptype = "android";
        param.appversion = AppUtils.getVersionName();
        taskDataParam(param);
    }

    public int randomNumber() {
        int Min = 0, Max = 10000;
        // Math.random() lies in [0, 1), so the result lies in 0 to 9999; for example, 0.99995 ×
        // 10000 truncates to 9999.
        return Min + (int) (Math.random() * ((Max - Min)));
    }

    @NonNull
    private IntellectView.IntellectInfoListener createIntellectListener() {
        return new IntellectView.IntellectInfoListener() {
            @Override
            public void onAvatarClick(IntellectVideoModule mIntellectVideoModule) {
            }

            @Override
            public void onShareClick(IntellectVideoModule mIntellectVideoModule) {

            }

            @Override
            public void onItemComplete(IntellectVideoModule mIntellectVideoModule) {
                Analytics.sendClickByUpi("10000211", pageName, getContext());
                // Chains to onVideoEnd of this same listener, which does nothing.
                onVideoEnd(mIntellectVideoModule);
            }

            @Override
            public void onItemAdClick(IntellectVideoModule mIntellectVideoModule) {
                StatisticsReporter.reportClickWithIds("10000212", pageName, "", mIntellectVideoModule.getIsRm(), mIntellectVideoModule.getAmv(), "", 0, getContext());
            }

            @Override
            public void onPlayClick(IntellectVideoModule mIntellectVideoModule) {
                Analytics.sendClickByUpi("10000213", pageName, getContext());
                // Chains to onVideoStart, so a play click sends both its own click event and the
                // custom video-start event.
                onVideoStart(mIntellectVideoModule);
            }

            @Override
            public void onItemCollect(IntellectVideoModule mIntellectVideoModule) {

            }

            @Override
            public void onTitleClick(IntellectVideoModule mIntellectVideoModule) {
                Analytics.sendClickByUpi("10000215", pageName, getContext());
            }

            @Override
            public void onItemExposed(IntellectVideoModule mIntellectVideoModule) {
                // The exposure label joins the video id and the title with an underscore.
                Analytics.sendExposureByVdid("10000141", pageName, mIntellectVideoModule.getVideoId() + "_" + mIntellectVideoModule.getTitle(), getContext());
            }

            @Override
            public void onVideoStart(IntellectVideoModule mIntellectVideoModule) {
                Analytics.sendCustomEvent("10000001", pageName, getContext());
            }

            @Override
            public void onVideoEnd(IntellectVideoModule mIntellectVideoModule) {

            }

            @Override
            public String getPageName() {
                return pageName;
            }

            @Override
            public String getPageId() {
                // A fixed page id string, returned for every item.
                return "102";
            }

            @Override
            public void onBottomClickInfo(IntellectVideoModule mIntellectVideoModule) {

            }
        };
    }

}
