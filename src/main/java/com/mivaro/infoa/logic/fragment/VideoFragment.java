/*
 * Shows a tab of video categories, each backed by a child list fragment, with one child visible at
 * a time. Categories are read from a JSON cache. If none are cached on the first load, they are
 * requested from the network, and the response is filtered, cached and read back through
 * initCategories. Child fragments are built once in onResume, after the page is visible and
 * categories exist. onCategoryChanged then hides the current child and adds or shows the chosen
 * one. RxBus events trigger refreshes, and one listener per child reports user actions through the
 * shared statParams map.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.JsonCacheDao;
import com.mivaro.infoa.entity.CategoryListParam;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.VideoRefreshBean;
import com.mivaro.infoa.view.IntellectView;
import com.mivaro.infoa.view.VideoCategoryView;
import com.mivaro.sports.modulepublic.stats.PageTracker;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.bean.VideoCategory;
import com.mivaro.sports.modulepublic.bean.VideoCategoryModule;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoFragment extends com.mivaro.infoa.logic.fragment.BaseFragment implements VideoCategoryView.OnCategoryChangedListener {
    public static final String CATEGORY_ID_KEY = "KEY_CATEGORY_ID";
    /**
     * Static, so it is shared by every instance. It is set on each category switch and read by the
     * statistics handlers as the "typename" value.
     */
    public static String currentCategoryName = "";
    /**
     * Mirrors the last setUserVisibleHint value and gates tab-click refreshes.
     */
    protected boolean isUserVisible;
    /**
     * Stays null until a cache read finds data. Empty-id entries are removed before use, so index
     * i here matches index i in listFragments.
     */
    List<VideoCategory> categories;
    private VideoCategoryView categoryView;
    /**
     * Holds one child per category, in category order, and is rebuilt only by createListFragments.
     */
    private List<VideoListWCupFragment> listFragments = new ArrayList<>();
    private Fragment currentFragment;
    private NoDataView noDataView;
    /**
     * Allows initCategories to start a network request once. Later calls, such as the one after a
     * successful response, only hide the no-data view.
     */
    private boolean firstLoad = true;
    private String categoryId;
    /**
     * Set when the children are created, so later onResume calls do not rebuild them. Analytics in
     * onCategoryChanged fire only once it is set.
     */
    private boolean hasLoadedList;
    private int currentIndex;

    /**
     * One map is reused by every statistics handler. Each handler fills it, sends it, then clears
     * it so keys do not carry into the next event.
     */
    private Map<String, String> statParams = new HashMap<>();

    /**
     * Set by onFragmentPause and by every continuRefersh call. Once true, it is never reset.
     */
    private boolean wasPaused;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the @Subscribe methods receiving
        // events for the fragment's whole life, including while its view is gone.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The category id stored here is read back in initExtra and passed to every child list.
     */
    public static Fragment newInstance(String categoryId) {
        Fragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(View contentView) {
        categoryView = (VideoCategoryView) contentView.findViewById(R.id.video_category_view);
        noDataView = (NoDataView) contentView.findViewById(R.id.view_no_category);
        categoryView.setOnCategoryChangedListener(this);
        // The retry button repeats the category request, including the network check.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCategories();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        // categoryId is read after initCategories, but it is used only when children are created
        // in onResume, so the order does not affect them.
        initCategories();
        categoryId = getArguments().getString(CATEGORY_ID_KEY);
    }

    /**
     * Returns true only for a non-empty list. Filtering is done on the module's own list before it
     * is copied into a fresh categories list.
     */
    private boolean loadCachedCategories() {
        VideoCategoryModule categoryModule = JsonCacheDao.loadJson("", VideoCategoryModule.class);
        if (categoryModule != null) {
            categories = new ArrayList<>();
            removeEmptyCategories(categoryModule.getData());
            categories.addAll(categoryModule.getData());
            com.pp.sports.utils.LogUtils.debug("Sqlite", "read sussessfully");
        }
        // When nothing is cached, categories is passed as it stands, which may be null or a
        // previous list.
        categoryView.setCategoryList(categories);
        return categories != null && categories.size() > 0;
    }

    private void initCategories() {
        boolean hasCache = loadCachedCategories();
        // Only the first load without a cache starts a request. Every other case hides the no-data
        // view, even if the list is empty.
        if (firstLoad && !hasCache) {
            firstLoad = false;
            requestCategories();
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategoryChanged(int selectedPos, String selectedCategoryId) {
        // Positions with no child yet are ignored, for example a selection made before onResume
        // has built the lists.
        if (listFragments.size() > selectedPos) {
            // The name is read by position from categories. This works because children were
            // created in the same order with the same entries removed.
            currentCategoryName = categories.get(selectedPos).getClassifyName();
            Fragment fragment = listFragments.get(selectedPos);
            // Reselecting the shown child does nothing, so it is neither re-added nor refreshed.
            if (currentFragment != fragment) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                // A child is added to the container the first time it is chosen. Later it is only
                // shown, and asked to refresh if its data is stale.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.video_container, fragment);
                } else {
                    ((VideoListWCupFragment) fragment).autoRefreshIfStale(false);
                }
                transaction.show(fragment).commitAllowingStateLoss();
                // Running the commit at once attaches and shows the child before currentIndex and
                // currentFragment are updated.
                getChildFragmentManager().executePendingTransactions();
                currentIndex = selectedPos;
                // This is always true when called from onResume, because the flag is set just
                // before, so the first automatic selection is reported too.
                if (hasLoadedList) {
                    Map<String, String> map = new HashMap<>();
                    map.put("typename", categories.get(currentIndex).getClassifyName());
                    Analytics.onEvent(getActivity(), "", "", map);
                    map.clear();
                }
                currentFragment = fragment;
            }
        }
    }

    /**
     * Posts an animation event before refreshing, so subscribers can start the refresh animation.
     * The true argument differs from the false used when switching tabs.
     */
    public void refreshCurrentList() {
        if (currentFragment != null && currentFragment instanceof VideoListWCupFragment) {
            RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
            refreshAnimBean.isAnim = true;
            RxBus.get().post(refreshAnimBean);
            ((VideoListWCupFragment) currentFragment).autoRefreshIfStale(true);
        }
    }

    public void requestCategories() {
        // Without a network, no request is made and the network-error view is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            CategoryListParam param = new CategoryListParam();
            taskDataParam(param);
        } else {
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        // Only a non-empty category module is accepted. Null, another result type, or empty data
        // all fall through to the no-data type.
        if (result != null && result instanceof VideoCategoryModule) {
            VideoCategoryModule categoryModule = (VideoCategoryModule) result;
            if (categoryModule.getData() != null && categoryModule.getData().size() > 0) {
                removeEmptyCategories(categoryModule.getData());
                // The old entry is deleted before saving, so the cache keeps a single copy of the
                // filtered module.
                JsonCacheDao.deleteJson(VideoCategoryModule.class.getSimpleName(), "");
                JsonCacheDao.saveJson(categoryModule, VideoCategoryModule.class.getSimpleName(), "");
                com.pp.sports.utils.LogUtils.debug("Sqlite", "insertInto sussessfully");
                // Reloads from the cache into categories and the category view.
                initCategories();
                // Categories that arrive after the page resumed get their lists now.
                if (isResumed()) {
                    onResume();
                }
                return;
            }
        }
        // This changes only the view's type. Its visibility stays as it was.
        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
    }

    // 过滤掉categoryid为空的分类
    private void removeEmptyCategories(List<VideoCategory> categories) {
        // Removing through the Iterator is required to edit the list during the loop. The caller's
        // list is changed in place.
        if (categories != null) {
            Iterator<VideoCategory> categoryIterator = categories.iterator();
            while (categoryIterator.hasNext()) {
                VideoCategory category = categoryIterator.next();
                // isEmpty treats both null and "" as empty.
                if (TextUtils.isEmpty(category.getClassifyId())) {
                    categoryIterator.remove();
                }
            }
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        // On a request error, the view shows the network-error state and becomes visible.
        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void createListFragments(List<VideoCategory> categories) {
        // Clearing first means a rebuild replaces the children instead of adding to them.
        listFragments.clear();
        for (VideoCategory category : categories) {
            if (!TextUtils.isEmpty(category.getClassifyId())) {
                // The id check repeats removeEmptyCategories, so no entry is skipped and positions
                // stay aligned.
                VideoListWCupFragment listFragment = VideoListWCupFragment.newInstance(category.getClassifyId(), categoryId, category.getClassifyName());
                listFragment.setInfoGatherer(createIntellectListener());
                listFragments.add(listFragment);
            }
        }
    }

    @Override
    protected void onFragmentResume(boolean first, boolean isViewDestroyed) {
        super.onFragmentResume(first, isViewDestroyed);
        // Pairs with onPageEnd in onFragmentPause, so each visible stretch is tracked once.
        PageTracker.onPageStart("", getActivity());
        if (currentFragment != null) {
            // Passes visibility to the current child, which is not hidden through the child
            // fragment manager, so it can resume or pause its own work.
            currentFragment.onHiddenChanged(false);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        PageTracker.onPageEnd("", getActivity());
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
    public void tabClickRefersh(AppRefereshBean bean) {
        // Only the visible instance refreshes, so tab clicks do not reload hidden pages.
        if (bean.isReferesh && isUserVisible) {
            com.andview.refreshview.utils.RefreshLog.debug("VideoFragment referesh");
            refreshCurrentList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Visibility drives onResume and onPause directly. Becoming visible before the fragment is
        // resumed does nothing here; the later real onResume builds the lists.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Children are built once, only when the page is visible and categories are loaded, and
        // the first category is selected.
        if (getUserVisibleHint() && !hasLoadedList) {
            if (categories != null) {
                hasLoadedList = true;
                createListFragments(categories);
                onCategoryChanged(0, "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void continuRefersh(VideoRefreshBean bean) {
        // Reloads the current child by rerunning its initExtra, but only after a pause or an
        // earlier refresh event.
        if (wasPaused && bean.isReferesh) {
            // The bounds check guards against a currentIndex left over from a list that has since
            // been rebuilt or is still empty.
            if (!ListUtils.isEmpty(listFragments) && currentIndex <= listFragments.size() - 1) {
                if (null != listFragments.get(currentIndex)) {
                    listFragments.get(currentIndex).initExtra();
                }
            }
        }
        // Set after every event, so every later event with isReferesh set reloads the current
        // list.
        wasPaused = true;
    }

    @NonNull
    private IntellectView.IntellectInfoListener createIntellectListener() {
        // Every child gets its own instance, but all of them share this fragment's statParams and
        // currentCategoryName.
        return new IntellectView.IntellectInfoListener() {
            @Override
            public void onTitleClick(IntellectVideoModule videoModule) {
            }

            @Override
            public void onItemExposed(IntellectVideoModule videoModule) {
            }

            @Override
            public void onItemAdClick(IntellectVideoModule videoModule) {
                statParams.put("typename", currentCategoryName);
                statParams.put("videoid", videoModule.getVideoId());
                StatisticsReporter.sendEvent("", "", statParams, videoModule.getIsRm()
                        , videoModule.getAmv(), getContext());
                statParams.clear();
                // After reporting, the ad click is forwarded to onAvatarClick.
                onAvatarClick(videoModule);
            }

            @Override
            public void onShareClick(IntellectVideoModule videoModule) {
                statParams.put("typename", currentCategoryName);
                statParams.put("videoid", videoModule.getVideoId());
                StatisticsReporter.sendEvent("", "", statParams, videoModule.getIsRm(), videoModule.getAmv(), getContext());
                statParams.clear();
            }

            @Override
            public void onItemCollect(IntellectVideoModule videoModule) {
                statParams.put("typename", currentCategoryName);
                statParams.put("videoid", videoModule.getVideoId());
                Analytics.onEvent(getActivity(),
                        "", "", statParams);
                // Clearing before onVideoStart keeps typename and videoid out of the start event,
                // which builds its own keys.
                statParams.clear();
                onVideoStart(videoModule);
            }

            @Override
            public void onVideoEnd(IntellectVideoModule videoModule) {
            }

            @Override
            public void onPlayClick(IntellectVideoModule intellectVideoModule) {
                statParams.put("typename", currentCategoryName);
                statParams.put("videoid", intellectVideoModule.getVideoId());
                StatisticsReporter.sendEvent("", "", statParams, intellectVideoModule.getIsRm(), intellectVideoModule.getAmv(), getActivity());
                statParams.clear();
            }

            @Override
            public void onItemComplete(IntellectVideoModule intellectVideoModule) {
                // Unlike the other handlers, this one sends the title instead of the category
                // name, and sends it directly.
                statParams.put("videoid", intellectVideoModule.getVideoId());
                statParams.put("videotitle", intellectVideoModule.getTitle());
                StatisticsReporter.sendEventDirect("", "",
                        statParams, intellectVideoModule.getIsRm(), intellectVideoModule.getAmv(), getContext());
                statParams.clear();
            }

            @Override
            public void onVideoStart(IntellectVideoModule intellectVideoModule) {
                // contentID is added only when the source id is not "2" and a related id exists.
                // videoID is always sent.
                if (!TextUtils.equals(intellectVideoModule.getSourceId(), "2")
                        && !TextUtils.isEmpty(intellectVideoModule.getRelatedId())) {
                    statParams.put("contentID", intellectVideoModule.getRelatedId());
                }
                statParams.put("videoID", intellectVideoModule.getVideoId());
                Analytics.trackEvent(getContext(), "", "", statParams);
                statParams.clear();
            }

            @Override
            public void onAvatarClick(IntellectVideoModule videoModule) {
            }

            @Override
            public String getPageName() {
                return "";
            }

            @Override
            public String getPageId() {
                // Gives every child the same fixed page id.
                return "101";
            }

            @Override
            public void onBottomClickInfo(IntellectVideoModule videoModule) {
                statParams.put("typename", currentCategoryName);
                statParams.put("videoid", videoModule.getVideoId());
                // The isRm value is added only when positive, and amv only when non-empty, so zero
                // or blank values are left out of the click report.
                if (videoModule.getIsRm() > 0) {
                    statParams.put("", videoModule.getIsRm() + "");
                }
                if (!TextUtils.isEmpty(videoModule.getAmv())) {
                    statParams.put("", videoModule.getAmv());
                }
                StatisticsReporter.reportClick("", "",
                        "", statParams, getActivity());
                statParams.clear();
            }
        };
    }
}
