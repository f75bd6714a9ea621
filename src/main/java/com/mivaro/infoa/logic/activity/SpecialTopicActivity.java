/*
 * Shows a special-topic page for one channel. The page is a pull-to-zoom list whose header holds a
 * cover image, title, description, a horizontally snapping strip of match cards and a column tab
 * bar, followed by an info feed. loadIntentData sends a "refresh" request. resolveResultData then
 * fills the header, tabs, cards and feed, polls live scores for the cards and, when the feed has
 * at least two items, asks for one ad that is inserted at feed index 2. Scrolling near the bottom
 * sends "loadmore" requests that appendMoreData merges, and the scroll listener moves one shared
 * tabView between an inline header slot and a floating bar, recolors the toolbar and highlights
 * the tab of the column on screen. Refresh resets the shared paging state: infoItems,
 * specialColumns, infoItemCount, pageNum and channelVersionTimeStamp.
 */
package com.mivaro.infoa.logic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.ScreenUtils;
import com.pp.sports.utils.DisplayUtils;
import com.pptv.thridapp.tools.DeviceUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.assembly.entity.ReceiveData;
import com.mivaro.assembly.logic.GeneralInterfaceManager;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.ContentLinkBuilder;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.request.ShareEntityRequest;
import com.mivaro.infoa.entity.AdSpecialEntity;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJsonNew;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchInRealQuery;
import com.mivaro.infoa.entity.param.AdSpecialParam;
import com.mivaro.infoa.entity.param.SpecialTopicMoreParam;
import com.mivaro.infoa.entity.param.SpecialTopicParam;
import com.mivaro.infoa.entity.result.AdSpecialDetailResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_home.adapter.InfoHomeAdapter;
import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemRecommendMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.infoa.ui.util.StatusBarUtils;
import com.mivaro.infoa.utils.AppBarStateChangeListener;
import com.mivaro.infoa.view.ExTabTextView;
import com.mivaro.infoa.view.PageIndicatorView;
import com.mivaro.infoa.view.SpecialTopicNavigationView;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.mivaro.sports.modulepublic.widget.pullzoom.PullZoomBaseView;
import com.mivaro.sports.modulepublic.widget.pullzoom.PullZoomRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity for the topic page. Every tab column is tied to a feed item through moveIndex, a feed
 * index counted across all loaded pages. infoItems mirrors what infoHomeAdapter holds, so index
 * lookups into infoItems line up with feed rows. The list position of a feed row is its infoItems
 * index plus one.
 */
public class SpecialTopicActivity extends BaseRvActivity {
    /**
     * Footer text that is hidden or switched to the "no more data" string by the footer state
     * helpers below.
     */
    private TextView loadMoreText;
    /**
     * Background of the footer spinner; showLoadMoreIcon shows it while a load-more request is in
     * flight.
     */
    private RelativeLayout loadMoreIconBg;
    /**
     * Footer spinner, kept rotating from initFootView on; only its parent's visibility decides
     * whether it is seen.
     */
    private ImageView footRefreshCircle;
    /**
     * Hosts the main list and the zoomable cover. It stays GONE until the first successful refresh
     * makes it visible.
     */
    private PullZoomRecyclerView pullZoomView;
    //头部view
    private View headerView;
    /**
     * Footer added after the feed. It carries the load-more and no-more-data states.
     */
    private View footView;
    /**
     * Image that pullZoomView enlarges while the header is pulled down. It is filled from
     * channelLogo.
     */
    private ImageView coverImage;
    /**
     * Dot indicator for the card strip. It is shown only with two or more cards, and the strip's
     * scroll listener moves its selected page.
     */
    private PageIndicatorView pageIndicator;
    /**
     * Horizontal strip of match cards inside the header, backed by matchAdapter over matchModels.
     */
    private RecyclerView matchList;
    /**
     * Overlay in the header shown while a pull-zoom refresh runs. It is hidden again on any
     * refresh result or error.
     */
    private RelativeLayout loadingLayout;
    /**
     * Spinner inside loadingLayout, driven by refreshAnimation.
     */
    private ImageView refreshCircle;
    /**
     * Shown only when there is both a description and at least one card, so it separates the two.
     */
    private View dividerView;    //容器线
    /**
     * Cover area sized in initHeaderView to screen width by 0.56 of that width, and handed to
     * pullZoomView as the header container.
     */
    private ViewGroup headerContainer;
    private TextView specialTitle;    //专题标题
    private LinearLayout contentContainer;
    /**
     * Hidden when the description is empty and there are no cards, so an empty card never shows.
     */
    private CardView cardView;  //控制有没有内容展示(取化这层cardview)
    private TextView contentText;    //专题内容

    /**
     * For example, a 1080 px wide screen gives 1080 * 0.56 = 604.8, which is truncated to 604.
     */
    private int coverHeight;    //根据屏幕的宽度，适配专题图封面高度，在创建的时候计算

    /**
     * Rebuilt each time showShareDialog runs from the current channel name, description, logo and
     * topic URL.
     */
    private ShareEntity shareEntity;

    /**
     * Dialog built by onCreateDialog(0). It is shown while requestShareInfo waits for the share
     * entity.
     */
    private Dialog progressDialog;
    /**
     * Read from the "channel_id" extra. It keys every topic, load-more and ad request, the share
     * URL and the analytics page name.
     */
    private String channelId;
    /**
     * Tap target that opens the share dialog. It is hidden when an error replaces the whole page
     * and shown again on a refresh result.
     */
    private FrameLayout moreLayout;
    /**
     * Container the initial InfoLoadingView is attached to.
     */
    private FrameLayout specialContainer;
    /**
     * Holds noDataView when an error leaves no content to show.
     */
    private LinearLayout noneViewContainer;
    private LinearLayout topicLayout;
    private View placeholderView;
    /**
     * Full-page loading view shown from loadIntentData. It is dismissed on the first refresh
     * result, on any page-level error and in onStop.
     */
    private InfoLoadingView loadingView;
    /**
     * One full turn per second, repeated forever, around the view centre. It is built once in
     * initRefreshAnimation.
     */
    private RotateAnimation refreshAnimation;

    /**
     * Activity itself, assigned in initViews and used for image loading and the card adapter.
     */
    private Context context;
    private Toolbar toolbar;
    private AppBarStateChangeListener.State appBarState;
    /**
     * Kept in a field so the asynchronous share callback can reach the popup that started the
     * request.
     */
    private SharePopupWindow sharePopupWindow;

    /**
     * Filled from each successful refresh, then used as the share text and the header description.
     */
    private String channelDescription = "";
    /**
     * Logo URL from the last refresh, loaded into the cover and passed to the share requests.
     */
    private String channelLogo = "";
    /**
     * Title from the last refresh, shown in the header and the toolbar and used as the share
     * title.
     */
    private String channelName = "";

    private String teamName;

    /**
     * Adapter that holds the same list object as matchModels. Clearing or filling matchModels and
     * then notifying the adapter updates the strip.
     */
    private MatchListAdapter matchAdapter;
    /**
     * Feed items in display order, kept aligned with infoHomeAdapter. Refresh replaces it,
     * load-more appends to it and the ad is inserted at index 2.
     */
    private List<InfoItemAllBaseModel> infoItems = new ArrayList<>();
    /**
     * Cards for the header strip, rebuilt on every successful refresh. They are also updated in
     * place by ScoreCallback and looked up by changeOrderStatus.
     */
    private List<InfoItemRecommendSubMatchModel> matchModels = new ArrayList<>();

    /**
     * Blocks a second pull-zoom refresh until the current one ends. resolveResultData and
     * showErrorState set it back to true.
     */
    private boolean canZoomTrigger = true;

    /**
     * Set when noDataView replaced the page, so the next successful refresh knows to restore the
     * transparent toolbar and white icons.
     */
    private boolean isNoDataShown = false;

    private ImageView shareIcon;

    /**
     * Channel descriptor attached to converted feed items. It is built in loadIntentData from
     * channelId.
     */
    private ChannelModel channelModel;

    /**
     * Counter used to number feed items 1..n after the ad is merged in.
     */
    private int itemPosition;

    /**
     * Tells which container currently holds tabView. Both flags start false, and the scroll
     * handler checks them so the view is not detached and re-added on every scroll frame.
     */
    private boolean isTabFloating = false;
    private boolean isTabInline = false;

    /**
     * Next page to ask for in load-more. A refresh brings the first page, so it resets to 2, and
     * each successful append increments it.
     */
    private int pageNum = 2;
    private TextView toolbarTitle;
    /**
     * Floating tab bar over the list. After a refresh its top margin is set to the toolbar height
     * plus the status bar height, so it sits just below the toolbar.
     */
    private FrameLayout tabsContainer;
    private LinearLayout containerLayout;
    /**
     * Inline tab slot inside the header. Its height is matched to tabView after layout.
     */
    private FrameLayout tabContainer;

    /**
     * Single tab bar view that moves between tabContainer and tabsContainer. A view can have only
     * one parent, so every move removes it first.
     */
    private View tabView;
    private int scrollY;

    private HorizontalScrollView tabScrollView;
    private LinearLayout tabTextContainer;
    /**
     * Tab labels. A tap maps the label text back to a column and scrolls to that column's feed
     * item.
     */
    private ExTabTextView tabTextView;
    /**
     * Columns from the last refresh. Each moveIndex is an absolute feed index, which may fall in a
     * page not loaded yet.
     */
    private List<InfoDataFlowEntity.SpecialColumn> specialColumns = new ArrayList<>();
    /**
     * When set, the next onScrolled calls scrollToTab(pendingTabIndex) again. The first jump only
     * brings the target on screen; the second pass aligns it under the bars.
     */
    private boolean scrollToTabPending;
    private int pendingTabIndex;

    /**
     * True while a load-more request is in flight. The error handlers use it to hide only the
     * footer instead of showing a page error, and the footer helpers clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set to false by showNoMoreData, which stops the scroll listener from asking for more pages.
     * Each refresh result sets it back to true.
     */
    private boolean hasMoreData = true;
    /**
     * Count of feed entries received so far. appendMoreData subtracts it from a column's moveIndex
     * to find the entry within the new page.
     */
    private int infoItemCount;

    private SpecialTopicNavigationView navigationView;

    /**
     * Sent with both refresh and load-more requests. A successful refresh replaces it with the
     * server's value, and a null value becomes an empty string.
     */
    private String channelVersionTimeStamp = "0";  //如果timestamp值一样的话，就不会返回数据
    /**
     * Feed indexes whose item carries a column moveIndex. It is rebuilt after a refresh and after
     * the ad insertion shifts items.
     */
    private List<Integer> tabItemIndexes = new ArrayList<>();

    /**
     * Platform picked in the share popup. The share callback reads it once the share entity has
     * arrived.
     */
    private SHARE_MEDIA shareMedia = null;
    private int scrollState = -1;  //记录滚动状态

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case. The bundle's extras, such as channel_id, are copied onto
     * the intent.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, SpecialTopicActivity.class);
        context.startActivity(intent);
    }


    /**
     * Registers with RxBus so changeOrderStatus receives order events. onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_topic2;
    }

    /** The page's own toolbar is its top bar. */
    @Override
    public boolean isTitleBarHidden() {
        return true;
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
    }

    /**
     * Looks up the top-level views and sets their initial state: the floating tabs are INVISIBLE
     * and the list is GONE until data arrives. It also builds the feed adapter and shifts the
     * toolbar below a translucent status bar.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // These statics are shared across the app. They are reset here and again in onResume, so
        // analytics on this page, such as CommonConstants.channelPrefix in the card click events,
        // use this page's values.
        AppConfig.EMPTY_BIZ_CODE = "";
        specialContainer = (FrameLayout) findViewById(R.id.fl_special);
        noneViewContainer = (LinearLayout) findViewById(R.id.ll_none_view);
        context = SpecialTopicActivity.this;
        CommonConstants.channelPrefix = "";
        StatKeys.topicPagePrefix = "";

        pullZoomView = (PullZoomRecyclerView) this.findViewById(R.id.prv_pull_zoom_recycler);
        // Listeners and decorations go on the list inside PullZoomRecyclerView, not on the wrapper
        // view.
        recyclerView = pullZoomView.getRecyclerView();
        tabsContainer = (FrameLayout) findViewById(R.id.special_topic_tabs_container);
        tabsContainer.setVisibility(View.INVISIBLE);
        pullZoomView.setVisibility(View.GONE);

        initRefreshAnimation();
        // Adds 14 dp of item spacing through SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, DensityUtils.dip2px(14f), true));
        recyclerView.setHasFixedSize(false);
        infoHomeAdapter = new InfoHomeAdapter(this, currentPosition, false);
        moreLayout = (FrameLayout) findViewById(R.id.fl_more);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);    //拿到support包下的toolbar(注意是support.v7.widget)
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        //default hide toolbar title
        toolbarTitle.setVisibility(View.INVISIBLE);
        navigationView = (SpecialTopicNavigationView) findViewById(R.id.navition_view);

        // Built once here and reused for every share request.
        progressDialog = onCreateDialog(0);
        adjustStatusBarPadding();
    }

    /**
     * Wires the card strip, toolbar, share button, main list scrolling and pull-zoom. It runs at
     * the end of initHeaderView because it uses matchList, headerView and tabContainer, which are
     * assigned there.
     */
    private void bindListeners() {
        //处理矩阵列表(指示器处理)
        matchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Follows the same rule as the indicator's visibility: with fewer than two cards
                // there are no pages to track.
                if (matchModels.size() >= 2) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // After the snap helper settles the strip, the fully visible card's index
                        // becomes the selected page. For example, stopping on the third card
                        // selects page 2.
                        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        pageIndicator.setSelectedPage(firstVisibleItem);
                    }
                }

            }
        });

        // The support toolbar becomes the action bar. Its built-in title is turned off because
        // toolbarTitle shows the channel name.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the share popup, which builds its content from the latest channel fields.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // setOnScrollListener replaces any listener set before, so this one handles load-more,
        // toolbar restoring, tab moves and tab highlighting together.
        pullZoomView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records the latest scroll state reported by the main list.
                scrollState = newState;
                // Load-more starts only when more pages may exist, the list is idle near its end
                // and no load-more request is already running. The footer spinner is shown right
                // after the request is sent.
                if (hasMoreData) {
                    if (isAtBottom(recyclerView, newState)) {
                        if (isLoadingMore) {
                            return;
                        }
                        requestMoreData();
                        showLoadMoreIcon();
                    }
                }

                //恢复正常toolbar的状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {    //在header滚出屏幕以外，恢复正常的状态
                    // Fills visibleRect and visiblePoint with the header's global position.
                    headerView.getGlobalVisibleRect(visibleRect, visiblePoint);    //得到此view在view区域的坐标
                    //相对于屏幕的坐标位置
                    headerView.getLocationInWindow(locationInWindow);

                    // The list cannot scroll further up, so the header is fully in view. The
                    // toolbar goes transparent with white icons and no title over the cover.
                    if (!recyclerView.canScrollVertically(-1)) {
                        // From Lollipop the window sets the status bar color directly; on KitKat
                        // StatusBarUtils does it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.TRANSPARENT, 0);
                        }
                        toolbar.setNavigationIcon(R.drawable.ic_back_white);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                        shareIcon.setImageResource(R.drawable.more_white_2x);
                        toolbarTitle.setVisibility(View.INVISIBLE);
                    }
                }

                //恢复正常toolbar的状态2
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {    //在header滚出屏幕以外，恢复正常的状态
                    // Same check at idle as above: if the list sits at its top, the transparent
                    // toolbar and white icons are restored.
                    headerView.getGlobalVisibleRect(visibleRect, visiblePoint);    //得到此view在view区域的坐标
                    //相对于屏幕的坐标位置
                    headerView.getLocationInWindow(locationInWindow);

                    if (!recyclerView.canScrollVertically(-1)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.TRANSPARENT, 0);
                        }
                        toolbar.setNavigationIcon(R.drawable.ic_back_white);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                        shareIcon.setImageResource(R.drawable.more_white_2x);
                        toolbarTitle.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps a running total of vertical movement.
                scrollY += dy;
                // Scroll distance the list reports. When the header's global offset reads 0, it
                // tells a list at rest at its top from one that has moved.
                int offset = recyclerView.computeVerticalScrollOffset();

                // Second pass of a tab jump. The target row is laid out by now, so scrollToTab
                // takes its visible branch and smooth-scrolls the row under the bars.
                if (scrollToTabPending) {
                    scrollToTabPending = false;
                    scrollToTab(pendingTabIndex);
                }

                headerView.getGlobalVisibleRect(visibleRect, visiblePoint);    //得到此view在view区域的坐标
                //相对于屏幕的坐标位置
                headerView.getLocationInWindow(locationInWindow);

                /*
                * 每条url列表布局都有自己的tab，导航栏的高度，此时仅且仅此一处的header的高度减去状态栏，导航栏，tab栏就能代表滑动到顶部
                * */
                int headViewHeight = headerView.getHeight();
                // How far the header must scroll before the inline tab reaches the toolbar. For
                // example, a 1200 px header with a 168 px toolbar, a 90 px tab and a 72 px status
                // bar gives 1200 - 168 - 90 - 72 = 870.
                int topViewBottom = headViewHeight - toolbar.getHeight() - tabContainer.getHeight() - DisplayUtils.getStatusBarHeight();
                LogUtils.debug("TopicScroll", "point.y = " + visiblePoint.y + " offset = " + offset + "" + topViewBottom);

                //status: - tabFixed, + tabVisible
                if (Math.abs(visiblePoint.y) != 0 && (Math.abs(visiblePoint.y) > topViewBottom)) {
                    // Header scrolled past topViewBottom: tabView moves to the floating container.
                    // The view is detached from the inline slot and from tabsContainer before
                    // addView, since adding a view that still has a parent throws
                    // IllegalStateException.
                    if (!isTabFloating) {
                        tabContainer.removeAllViews();
                        tabsContainer.removeView(tabView);
                        tabsContainer.addView(tabView);
                        tabsContainer.setVisibility(View.VISIBLE);
                        isTabFloating = true;
                        isTabInline = false;
                    }
                } else if (Math.abs(visiblePoint.y) == 0 && offset > 0) {
                    // Header offset reads 0 while the list has scrolled, which is handled like
                    // being scrolled past: the tabs float.
                    if (!isTabFloating) {
                        tabContainer.removeAllViews();
                        tabsContainer.removeView(tabView);
                        tabsContainer.addView(tabView);
                        tabsContainer.setVisibility(View.VISIBLE);
                        isTabFloating = true;
                        isTabInline = false;
                    }
                } else if ((Math.abs(visiblePoint.y) != 0) && (Math.abs(visiblePoint.y) <= topViewBottom)) {
                    // Header only partly scrolled: tabView goes back into the inline slot with
                    // full width and wrap-content height.
                    if (!isTabInline) {
                        tabsContainer.removeView(tabView);
                        tabsContainer.setVisibility(View.INVISIBLE);
                        tabContainer.removeAllViews();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tabContainer.addView(tabView, layoutParams);
                        isTabInline = true;
                        isTabFloating = false;
                    }
                } else if (visiblePoint.y == 0 && offset == 0 && topViewBottom > 0) {
                    // List at rest at its very top with a positive topViewBottom. The tabs are put
                    // inline without checking isTabInline first, so the top state is always
                    // rebuilt.
                    tabsContainer.removeView(tabView);
                    tabsContainer.setVisibility(View.INVISIBLE);
                    tabContainer.removeAllViews();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tabContainer.addView(tabView, layoutParams);
                    isTabInline = true;
                    isTabFloating = false;
                }


                // The toolbar color uses its own fixed 300 px threshold on the header offset,
                // apart from the tab threshold. For example, an offset of -320 gives a white
                // toolbar with black icons and the title shown, and -200 keeps it transparent.
                if (Math.abs(visiblePoint.y) != 0 && (Math.abs(visiblePoint.y) > 300)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.GRAY);
                        StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.GRAY, 0xff);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.GRAY, 0xff);
                    }
                    toolbar.setNavigationIcon(R.drawable.ic_back_black);
                    shareIcon.setImageResource(R.drawable.more_black_2x);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    toolbarTitle.setVisibility(View.VISIBLE);
                } else if (Math.abs(visiblePoint.y) == 0 && offset > 0) {
                    // Header offset 0 after scrolling is handled like the scrolled-past case:
                    // white toolbar and visible title.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.GRAY);
                        StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.GRAY, 0xff);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.GRAY, 0xff);
                    }
                    toolbar.setNavigationIcon(R.drawable.ic_back_black);
                    shareIcon.setImageResource(R.drawable.more_black_2x);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    toolbarTitle.setVisibility(View.VISIBLE);
                } else if (Math.abs(visiblePoint.y) != 0 && (Math.abs(visiblePoint.y) <= 300)) {
                    // Header offset of 300 px or less: transparent bar, white icons, title hidden.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor(SpecialTopicActivity.this, Color.TRANSPARENT, 0);
                    }
                    toolbar.setNavigationIcon(R.drawable.ic_back_white);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    shareIcon.setImageResource(R.drawable.more_white_2x);
                    toolbarTitle.setVisibility(View.INVISIBLE);
                }

                // The highlight is updated only while the tabs float, because only then does the
                // tab bar cover the rows it labels.
                if (isTabFloating) {
                    updateTabByScroll();
                }
            }
        });

        pullZoomView.setOnPullZoomListener(new PullZoomBaseView.OnPullZoomListener() {
            @Override
            public void onPullStart() {

            }

            @Override
            public void onPullZooming(float distance) {

            }

            // A pull deeper than 250 px starts a refresh with the header spinner. canZoomTrigger
            // stops repeated pulls from sending more requests until a result or error comes back.
            @Override
            public void onPullZoomEnd(float distance) {
                if (Math.abs(distance) > 250 && canZoomTrigger) {
                    canZoomTrigger = false;
                    showRefreshAnimation();
                    requestData();
                }
            }
        });
    }

    /**
     * Reused output buffers for the header position lookups, so scroll frames do not allocate new
     * objects.
     */
    Rect visibleRect = new Rect();
    Point visiblePoint = new Point();
    int[] locationInWindow = new int[2];
    private boolean isTabHidden = false;
    private int lastTabIndex = -1;

    /**
     * True when the list is idle, has laid-out children and the last visible row is within two of
     * the layout manager's item count. For example, with a count of 22, showing row 20 is enough.
     */
    public static boolean isAtBottom(RecyclerView recyclerView, int scrollState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getChildCount();
        int footPosition = layoutManager.getItemCount();
        if (totalItemCount > 0 && lastVisibleItem >= footPosition - 2 &&
                scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean activate) {
        if (tab == null) {
            return;
        }
        View root = tab.getCustomView();
        if (root == null) {
            return;
        }
        TextView textView = (TextView) root.findViewById(R.id.tab_title);
        ImageView ivIndicator = (ImageView) root.findViewById(R.id.view_indicator);
        if (activate) {
            textView.setTextColor(getResources().getColor(R.color.red_1));
            ivIndicator.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.common_20));
            ivIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks for null because loadingLayout is assigned only once initHeaderView has run.
     */
    private void showRefreshAnimation() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            refreshCircle.startAnimation(refreshAnimation);
        }
    }

    private void hideRefreshAnimation() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            refreshCircle.clearAnimation();
        }
    }

    /**
     * Checks for null because loadingView exists only after loadIntentData.
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    /**
     * If the feed already has items, they stay and only a toast appears; TYPE_NO_DATA has no
     * toast, so nothing shows in that case. With an empty feed, noDataView replaces the page, its
     * retry button calls requestData, and TYPE_NO_DATA hides the retry button and sets an offline
     * image and text. The toolbar switches to black icons because no cover sits behind it. In
     * every case canZoomTrigger is cleared so pull-zoom works again.
     */
    private void showErrorState(NoDataView.NoDataType noDataType) {
        canZoomTrigger = true;
        if (infoHomeAdapter != null && infoHomeAdapter.getDatas().size() > 0) {
            if (noDataType == NoDataView.NoDataType.TYPE_LOAD_FAIL) {
                ToastUtils.showToast(getString(R.string.circle_load_error));
            } else if (noDataType == NoDataView.NoDataType.TYPE_NET_ERROR) {
                ToastUtils.showToast(getString(R.string.circle_network_error));
            } else if (noDataType == NoDataView.NoDataType.TYPE_LOAD_ABNORMAL) {
                ToastUtils.showToast(getString(R.string.circle_system_abnormal));
            }
        } else {
            moreLayout.setVisibility(View.GONE);
            if (noDataView == null) {
                noDataView = new NoDataView(this);
                noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                });
            }
            noDataView.setNoDataType(noDataType);
            if (NoDataView.NoDataType.TYPE_NO_DATA == noDataType) {
                noDataView.getRefrushBtn().setVisibility(View.GONE);
                noDataView.setNoDataImage(R.drawable.special_topic_offline);
                noDataView.getNoDataTv().setText("匆匆下架，来不及说一声再见");
            }
            // Removing before adding keeps repeated errors from adding the same view twice or
            // hitting the single-parent rule.
            noneViewContainer.removeView(noDataView);
            noneViewContainer.addView(noDataView);

            toolbar.setNavigationIcon(R.drawable.ic_back_black);
            shareIcon.setImageResource(R.drawable.more_black_2x);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.BLACK);
            }
            isNoDataShown = true;
        }
    }

    /**
     * The linear interpolator keeps the spinner at a constant speed rather than easing in and out
     * on each turn.
     */
    private void initRefreshAnimation() {
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setDuration(1000);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnimation.setInterpolator(lin);
    }

    /**
     * On API 19 and up the status bar is made translucent, so the toolbar gets a top margin of the
     * status bar height and sits below it.
     */
    private void adjustStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight();
            DisplayUtils.setTranslucent(this);
        }
    }


    /**
     * Reads channel_id and team_name from the intent, shows the full-page loader in
     * specialContainer and sends the first refresh. It relies on specialContainer having been
     * assigned in initViews.
     */
    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        channelId = getIntent().getStringExtra("channel_id");
        teamName = getIntent().getStringExtra("team_name");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingView = InfoLoadingView.create(this).attachTo(specialContainer, layoutParams).show();

        requestData();

        // This channel descriptor goes into every converted feed item and is set again on each
        // item after the ad merge.
        channelModel = new ChannelModel();
        channelModel.channel_id = channelId;
        channelModel.channel_type = "99";
        channelModel.onMdChannelType = "";

    }

    /**
     * Builds the header: cover, title, description card, match strip, loader, divider and inline
     * tab slot. It adds the header and footer to the wrapper and finishes by binding all
     * listeners, which need these views.
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView = LayoutInflater.from(this).inflate(R.layout.item_widget_special_topic_match, null);    //inflate出来的view，没有父容器
        initFootView();
        headerWrapper.addHeaderView(headerView);

        //找到头部各个view
        headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_image_container);
        specialTitle = (TextView) headerView.findViewById(R.id.tv_special_topic_title);
        contentContainer = (LinearLayout) headerView.findViewById(R.id.ll_special_topic_content);
        cardView = (CardView) headerView.findViewById(R.id.cardview);
        contentText = (TextView) headerView.findViewById(R.id.tv_special_topic_content);
        matchList = (RecyclerView) headerView.findViewById(R.id.rv_match);
        coverImage = (ImageView) headerView.findViewById(R.id.iv_special_topic_cover);
        pageIndicator = (PageIndicatorView) headerView.findViewById(R.id.indicator);
        loadingLayout = (RelativeLayout) headerView.findViewById(R.id.rl_loading);
        refreshCircle = (ImageView) headerView.findViewById(R.id.iv_refresh_circle);
        dividerView = headerView.findViewById(R.id.v_line);
        containerLayout = (LinearLayout) headerView.findViewById(R.id.ll_special_topic_container);
        tabContainer = (FrameLayout) headerView.findViewById(R.id.tab_container);
        initTabView();

        // The cover keeps a fixed 0.56 height-to-width ratio. For example, a 720 px wide screen
        // gives a 403 px tall cover.
        int coverWidth = ScreenUtils.getScreenWidth();
        coverHeight = Double.valueOf(coverWidth * 0.56).intValue();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
        headerContainer.setLayoutParams(layoutParams);

        //矩阵列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            // Forces horizontal scrolling on the strip. Together with the HORIZONTAL orientation
            // and the snap helper, each fling stops on a card edge.
            @Override
            public boolean canScrollHorizontally() {       //可以左右滑动，指示器随之翻页
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        matchList.setLayoutManager(layoutManager);
        matchAdapter = new MatchListAdapter(context, matchModels);
        matchList.setAdapter(matchAdapter);
        LinearSnapHelper snapHelper = new LinearSnapHelper();    //自带滑动修正，当手指离开屏幕后,可以自动滚动，停止在的某个item边界
        snapHelper.attachToRecyclerView(matchList);

        // Pulling the list down enlarges coverImage within headerContainer. The pull-zoom listener
        // turns a deep enough pull into a refresh.
        pullZoomView.setZoomView(coverImage);
        pullZoomView.setHeaderContainer(headerContainer);
        bindListeners();
    }

    /**
     * Inflates the single tab bar once. Tabs are found by label text, so if two columns share a
     * name the first one in specialColumns always wins.
     */
    private void initTabView() {
        tabView = LayoutInflater.from(this).inflate(R.layout.special_topic_tab_view, null);
        tabView.setBackgroundColor(getResources().getColor(R.color.white));
        tabScrollView = (HorizontalScrollView) tabView.findViewById(R.id.hs_tab);
        tabScrollView.setHorizontalScrollBarEnabled(false);

        tabTextContainer = (LinearLayout) tabView.findViewById(R.id.ll_ex_tab_textview);
        tabTextView = new ExTabTextView(this);
        tabTextView.setItemClickListener(new ExTabTextView.ItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {

                for (InfoDataFlowEntity.SpecialColumn specialColumn : specialColumns) {
                    if (specialColumn.columnName.equals(text)) {
                        scrollToTab(specialColumn.moveIndex);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The footer spinner starts rotating at once, but both footer parts stay GONE until a
     * load-more begins.
     */
    private void initFootView() {
        footView = LayoutInflater.from(this).inflate(R.layout.special_topic_foot, null);
        loadMoreText = (TextView) footView.findViewById(R.id.list_refresh_load_more);
        loadMoreIconBg = (RelativeLayout) footView.findViewById(com.mivaro.sports.modulepublic.R.id.list_refresh_icon_bg);
        footRefreshCircle = (ImageView) footView.findViewById(com.mivaro.sports.modulepublic.R.id.iv_refresh_circle);
        loadMoreText.setVisibility(View.GONE);
        loadMoreIconBg.setVisibility(View.GONE);
        startFootAnimation();
        headerWrapper.addFootView(footView);
    }

    private void showLoadMoreLoading() {
        isLoadingMore = false;
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(getResources().getString(R.string.circle_list_refresh_load_more));
        loadMoreIconBg.setVisibility(View.GONE);
    }

    /**
     * Clears isLoadingMore so the next scroll to the bottom can ask for another page.
     */
    private void hideLoadMoreFooter() {
        isLoadingMore = false;
        loadMoreText.setVisibility(View.GONE);
        loadMoreIconBg.setVisibility(View.GONE);
    }

    /**
     * Also clears hasMoreData, so no further pages are requested until a refresh result sets it
     * back to true.
     */
    private void showNoMoreData() {
        isLoadingMore = false;
        hasMoreData = false;
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(getResources().getString(R.string.circle_list_refresh_no_more_data));
        loadMoreIconBg.setVisibility(View.GONE);
    }

    /**
     * Shows the footer spinner in place of the text while a page loads.
     */
    private void showLoadMoreIcon() {
        loadMoreText.setVisibility(View.GONE);
        loadMoreIconBg.setVisibility(View.VISIBLE);
    }

    /**
     * Uses its own animation object, so starting or clearing the header spinner does not affect
     * the footer.
     */
    public void startFootAnimation() {
        RotateAnimation refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setDuration(1000);
        footRefreshCircle.startAnimation(refreshAnimation);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Pull refresh and retry both go through requestData, so the same timestamp and tag rules
     * apply.
     */
    @Override
    protected void refreshData() {
        requestData();
    }

    /**
     * If a load-more failed, only the footer is hidden and the loaded feed stays. Otherwise the
     * loaders stop and showErrorState decides between a toast and the no-data page.
     */
    @Override
    protected void onAbnormalError() {  //other error code response
        if (isLoadingMore) {
            hideLoadMoreFooter();
        } else {
            hideLoadingView();
            hideRefreshAnimation();
            showErrorState(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
        }
    }

    /**
     * Same split as onAbnormalError, with the network-error type.
     */
    @Override
    protected void onNetworkError() {       //network error
        if (isLoadingMore) {
            hideLoadMoreFooter();
        } else {
            hideLoadingView();
            hideRefreshAnimation();
            showErrorState(NoDataView.NoDataType.TYPE_NET_ERROR);
        }
    }

    /**
     * Same split as onAbnormalError, with the load-fail type, for errors the request layer reports
     * directly.
     */
    @Override
    public void onRequestError(VolleyError volleyError) {      //request all error
        if (isLoadingMore) {
            hideLoadMoreFooter();
        } else {
            hideLoadingView();
            hideRefreshAnimation();
            showErrorState(NoDataView.NoDataType.TYPE_LOAD_FAIL);
        }
    }

    /**
     * The "refresh" tag routes the response to the full-reload branch of resolveResultData. The
     * stored timestamp goes with the request, and requestParam is replaced, so the most recent
     * request of either kind is the one kept there.
     */
    private void requestData() {
        requestParam = new SpecialTopicParam();
        requestParam.setTag("refresh");
        ((SpecialTopicParam) requestParam).channelId = channelId;
        ((SpecialTopicParam) requestParam).versionTimestamp = channelVersionTimeStamp;
        executeRequest(requestParam, false);
    }


    @Override
    public void onPullDownToRefresh(final PtrClassicFrameLayout frame) {

    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {

    }

    @Override
    public void onMessage(BaseNmActivity activity, Message msg) {    //空实现

    }

    /**
     * Sorts responses three ways: a refresh InfoDataFlowResult rebuilds the page, an
     * AdSpecialDetailResult merges one ad into the feed, and a load-more InfoDataFlowResult is
     * passed to appendMoreData.
     */
    @Override
    public void resolveResultData(IResult result) {
        // Responses are matched by the tag set in requestData, not by type alone, because refresh
        // and load-more return the same result type.
        if (result instanceof InfoDataFlowResult && TextUtils.equals((CharSequence) result.getTag(), "refresh")) {
            // These resets run before retCode is checked, so unchanged or offline answers also
            // stop the loaders and allow pull-zoom again.
            hasMoreData = true;
            canZoomTrigger = true;
            hideLoadingView();
            hideRefreshAnimation();
            moreLayout.setVisibility(View.VISIBLE);
            InfoDataFlowResult infoDataFlowResult = (InfoDataFlowResult) result;    //data info, response
            if (infoDataFlowResult != null) {
                // Only retCode "0" rebuilds the page. The other codes leave the current feed and
                // header as they are.
                if ("0".equals(infoDataFlowResult.retCode)) {      //正常返回
                    // Undoes the black icons set by showErrorState now that the cover is back
                    // behind the toolbar.
                    if (isNoDataShown) {    //恢复正常toolbar的状态
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                        toolbar.setNavigationIcon(R.drawable.ic_back_white);
                        shareIcon.setImageResource(R.drawable.more_white_2x);
                        isNoDataShown = false;
                    }

                    //clear data
                    infoItems.clear();
                    // Feed, paging and columns start over; the matching adapter reset follows
                    // below.
                    pageNum = 2;
                    specialColumns.clear();

                    // The tab bar appears only with more than one column; a single column hides
                    // it. For example, three columns give three labels, laid out at their total
                    // width and 30 dp high, with the first one selected.
                    if (!ListUtils.isEmpty(infoDataFlowResult.getData().specialColumnList) && infoDataFlowResult.getData().specialColumnList.size() > 1) {
                        tabTextView.clearItems();
                        for (int index = 0; index < infoDataFlowResult.getData().specialColumnList.size(); index++) {
                            tabTextView.addItem(infoDataFlowResult.getData().specialColumnList.get(index).columnName);
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabTextView.getTotalWidth(), DensityUtils.dip2px(30f));
                        tabTextView.setLayoutParams(layoutParams);
                        tabTextView.setCurrentItem(0);
                        tabTextContainer.removeAllViews();
                        tabTextContainer.addView(tabTextView);
                        tabView.setVisibility(View.VISIBLE);
                        specialColumns.addAll(infoDataFlowResult.getData().specialColumnList);

                        tabContainer.setVisibility(View.VISIBLE);
                        tabContainer.removeAllViews();
                        tabContainer.addView(tabView);
                        // tabView's height is known only after layout, so a posted runnable sizes
                        // the inline slot to it.
                        tabView.post(new Runnable() {
                            @Override
                            public void run() {
                                int tabHeight = tabView.getHeight();
                                ((LinearLayout.LayoutParams) tabContainer.getLayoutParams()).height = tabHeight;
                                tabContainer.requestLayout();

                            }
                        });
                        // Sets the flags to match where the view now sits, so the scroll handler's
                        // guards work from a known state.
                        isTabInline = true;
                        isTabFloating = false;

                    } else {
                        // With zero or one column the inline slot collapses and tabView is hidden.
                        tabContainer.removeAllViews();
                        tabContainer.setVisibility(View.GONE);
                        tabView.setVisibility(View.GONE);

                    }

                    // Shows the navigation view with the topic's navigation entries, or hides it
                    // when there are none.
                    if (!ListUtils.isEmpty(infoDataFlowResult.getData().specialNavigationList)) {
                        navigationView.setVisibility(View.VISIBLE);
                        navigationView.setData(infoDataFlowResult.getData().specialNavigationList);
                    } else {
                        navigationView.setVisibility(View.GONE);
                    }

                    channelLogo = infoDataFlowResult.getData().getChannelLogo();
                    channelName = infoDataFlowResult.getData().getChannelName();
                    channelDescription = infoDataFlowResult.getData().getChannelDes();
                    // Saved timestamp sent with the next refresh and load-more; null is stored as
                    // an empty string.
                    channelVersionTimeStamp = infoDataFlowResult.getData().getVersionTimestamp();
                    if (channelVersionTimeStamp == null) {
                        channelVersionTimeStamp = "";
                    }

                    specialTitle.setText(channelName);
                    toolbarTitle.setText(channelName);
                    // The description block is shown only for non-empty text.
                    if (channelDescription != null && !TextUtils.isEmpty(channelDescription)) {
                        contentContainer.setVisibility(View.VISIBLE);
                        contentText.setText(channelDescription);
                    } else {
                        contentContainer.setVisibility(View.GONE);
                    }
                    // The cover is loaded only when PhotoPickerUtils.canLoadImage allows it;
                    // otherwise the previous image stays.
                    if (PhotoPickerUtils.canLoadImage(context)) {
                        ImageLoader.with(context)
                                .load(ImageUrlUtils.appendFormat(channelLogo, ""))
                                .placeholder(R.drawable.placeholder_grey)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(coverImage);
                    }


                    // Cards are rebuilt from the response; a null model leaves the strip empty.
                    matchModels.clear();
                    InfoItemRecommendMatchModel recommendMatchModel = InfoTransUtils.createRecommendMatchList(infoDataFlowResult.getData());
                    if (recommendMatchModel != null) {
                        matchModels.addAll(recommendMatchModel.getRecomendMatchList());
                    }

                    // Visibility follows card count and description. For example, a description
                    // with one card shows the strip, divider and card, but no indicator.
                    if (matchModels.size() > 0) {
                        matchList.setVisibility(View.VISIBLE);
                    } else {
                        matchList.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(channelDescription) && matchModels.size() > 0) {
                        dividerView.setVisibility(View.VISIBLE);
                    } else {
                        dividerView.setVisibility(View.GONE);
                    }
                    if (matchModels.size() < 2) {
                        pageIndicator.setVisibility(View.GONE);
                    } else {
                        pageIndicator.setVisibility(View.VISIBLE);
                        pageIndicator.setPageCount(matchModels.size());
                    }

                    if (TextUtils.isEmpty(channelDescription) && matchModels.size() <= 0) {
                        cardView.setVisibility(View.GONE);
                    } else {
                        cardView.setVisibility(View.VISIBLE);
                    }

                    // Notifies the strip adapter, which holds matchModels itself, after the list
                    // was rebuilt in place.
                    matchAdapter.notifyDataSetChanged();

                    // Resets the counter so the ad merge numbers items from 1 again.
                    itemPosition = 0;

                    //将数据转化为推荐流的形式
                    InfoTransUtils.createPureInfoFlowList(infoDataFlowResult.getData(), infoItems, channelModel, 0);

                    // Columns whose moveIndex falls inside the first page label that feed item
                    // with the column name and index. For example, with 10 items a column at
                    // moveIndex 12 is skipped here and labeled later by appendMoreData.
                    if (infoDataFlowResult.getData() != null && infoItems != null) {
                        infoItemCount = infoItems.size();
                        if (!ListUtils.isEmpty(infoDataFlowResult.getData().specialColumnList)) {
                            for (InfoDataFlowEntity.SpecialColumn specialColumn : infoDataFlowResult.getData().specialColumnList) {
                                if (specialColumn.moveIndex <= infoItems.size() - 1) {
                                    infoItems.get(specialColumn.moveIndex).tabName = specialColumn.columnName;
                                    infoItems.get(specialColumn.moveIndex).moveIndex = specialColumn.moveIndex;
                                }
                            }
                        }
                    }

                    // Replaces the adapter's contents so it matches infoItems one to one.
                    infoHomeAdapter.clear();
                    infoHomeAdapter.addAll(infoItems);

                    //加载tab的索引
                    tabItemIndexes.clear();
                    // Collects the feed indexes that carry a column, in feed order.
                    for (int i = 0; i < infoItems.size(); i++) {
                        if (infoItems.get(i).moveIndex != -1) {
                            tabItemIndexes.add(i);
                        }
                    }

                    // Drops an error page left by an earlier attempt now that content is back.
                    if (noDataView != null) {
                        noneViewContainer.removeView(noDataView);
                        noDataView = null;
                    }
                    // The wrapper adapter has to be notified because it is what shows the header,
                    // feed and footer.
                    wrapperAdapter.notifyDataSetChanged();    //data source change
                    pullZoomView.setVisibility(View.VISIBLE);

                    // After layout, the floating bar gets tabView's height and a top margin of
                    // toolbar plus status bar height, so it lines up under the toolbar.
                    tabsContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            int tabsHeight = tabView.getHeight();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabsContainer.getLayoutParams();
                            layoutParams.height = tabsHeight;
                            layoutParams.topMargin = toolbar.getHeight() + DisplayUtils.getStatusBarHeight();
                            tabsContainer.requestLayout();
                        }
                    });


                    // Polls live scores for the new cards; ScoreCallback writes them back into
                    // matchModels.
                    requestMatchScores(matchModels);
                    String competitionLabel = "";
                    // Only the first competition label is sent with the ad request.
                    if (!ListUtils.isEmpty(infoDataFlowResult.getData().competitonLabelList)) {
                        competitionLabel = infoDataFlowResult.getData().competitonLabelList.get(0).labelId;
                    }
                    // The ad is inserted with infoItems.add(2, ...), which needs at least two
                    // items, so the ad request is sent only then.
                    if (infoItems.size() >= 2) {
                        AdSpecialParam adSpecialParam = new AdSpecialParam();
                        if (!TextUtils.isEmpty(competitionLabel)) {    //赛事id不空的话，加入赛事id，其他的类似
                            adSpecialParam.competition = competitionLabel;
                        }
                        // Device id and topic id go with the optional competition id in the ad
                        // request.
                        adSpecialParam.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
                        adSpecialParam.subjectid = channelId;
                        executeRequest(adSpecialParam, false);
                    }
                } else if ("5007".equals(infoDataFlowResult.retCode)) {    //内容无变化
                    // The feed stays as loaded. disableAsyncDataForAll runs over the adapter's
                    // items, and scores for the current cards are polled again.
                    InfoCommonUtil.disableAsyncDataForAll(infoHomeAdapter.getDatas());
                    requestMatchScores(matchModels);
                } else if ("2005".equals(infoDataFlowResult.retCode)) {   //匆匆下架，来不及说一声再见
                    // This code shows the offline page when the feed is empty. If items are
                    // already loaded, showErrorState shows nothing for this type.
                    showErrorState(NoDataView.NoDataType.TYPE_NO_DATA);
                } else {
                    // Any other code is treated as an abnormal answer.
                    showErrorState(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
                }
            }
        } else if (result instanceof AdSpecialDetailResult) {          //专题原生广告
            // Only the first ad entity and its first material are used. The style value picks how
            // the item is shown.
            AdSpecialDetailResult adSpecialDetailResult = (AdSpecialDetailResult) result;
            if (adSpecialDetailResult != null && !ListUtils.isEmpty(adSpecialDetailResult.data) && adSpecialDetailResult.data.size() != 0) {
                AdSpecialEntity adSpecialEntity = adSpecialDetailResult.data.get(0);
                if (adSpecialEntity != null && !ListUtils.isEmpty(adSpecialEntity.material)) {
                    AdSpecialEntity.MaterialBean materialBean = adSpecialEntity.material.get(0);
                    AdSpecialEntity.MonitorBean monitorBean = adSpecialEntity.monitor;
                    String sdkMonitor = "";
                    // The SDK monitor string is taken only when extended data exists and is
                    // non-empty.
                    if (adSpecialEntity.extended != null && !TextUtils.isEmpty(adSpecialEntity.extended.SDKmonitor)) {
                        sdkMonitor = adSpecialEntity.extended.SDKmonitor;
                    }
                    // An ad needs material, monitor data and a style. If any is missing the feed
                    // is left untouched, including its numbering.
                    if (materialBean != null && monitorBean != null && !TextUtils.isEmpty(adSpecialEntity.style)) {
                        // Each known style fills the same fields and differs only in its show
                        // style and image rule. An unknown style inserts nothing, but the
                        // renumbering below still runs.
                        switch (adSpecialEntity.style) {
                            case "t_ad_1":
                                InfoItemAdModel infoItemAd1 = new InfoItemAdModel();
                                infoItemAd1.setContentCover(materialBean.img);
                                String name1 = null;
                                // A decode failure, including a null text, is caught and leaves
                                // the name null, so the ad is skipped.
                                try {
                                    name1 = URLDecoder.decode(materialBean.text, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(name1)) {
                                    infoItemAd1.setContentTitle(name1);
                                    infoItemAd1.setLink(materialBean.link);
                                    infoItemAd1.setDeeplink(materialBean.deeplink);
                                    infoItemAd1.setIsVideo(materialBean.video);
                                    infoItemAd1.setStart(monitorBean.start);
                                    infoItemAd1.setClick(monitorBean.click);
                                    infoItemAd1.setPlay(monitorBean.play);
                                    infoItemAd1.setsDKmonitor(sdkMonitor);
                                    infoItemAd1.setInfoItemShowStyle(8194);
                                    // A cover with "|" is split. Styles t_ad_1 and t_ad_2 are
                                    // inserted only when one part remains; for example, "a.jpg|"
                                    // gives one part, because split drops trailing empty strings.
                                    if (materialBean.img.contains("|")) {
                                        String[] imgArray = materialBean.img.split("\\|");
                                        if (imgArray.length == 1) {
                                            infoItems.add(2, infoItemAd1);
                                        }
                                    } else {
                                        infoItems.add(2, infoItemAd1);
                                    }
                                }
                                break;
                            case "t_ad_2":
                                InfoItemAdModel infoItemAd2 = new InfoItemAdModel();
                                infoItemAd2.setContentCover(materialBean.img);
                                String name2 = null;
                                try {
                                    name2 = URLDecoder.decode(materialBean.text, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(name2)) {
                                    infoItemAd2.setContentTitle(name2);
                                    infoItemAd2.setLink(materialBean.link);
                                    infoItemAd2.setDeeplink(materialBean.deeplink);
                                    infoItemAd2.setIsVideo(materialBean.video);
                                    infoItemAd2.setStart(monitorBean.start);
                                    infoItemAd2.setClick(monitorBean.click);
                                    infoItemAd2.setPlay(monitorBean.play);
                                    infoItemAd2.setsDKmonitor(sdkMonitor);
                                    infoItemAd2.setInfoItemShowStyle(8193);
                                    // Same image rule as t_ad_1: no "|" at all, or exactly one
                                    // part after splitting.
                                    if (materialBean.img.contains("|")) {
                                        String[] imgArray = materialBean.img.split("\\|");
                                        if (imgArray.length == 1) infoItems.add(2, infoItemAd2);

                                    } else infoItems.add(2, infoItemAd2);
                                }
                                break;
                            case "t_ad_3":
                                InfoItemAdModel infoItemAd3 = new InfoItemAdModel();
                                infoItemAd3.setContentCover(materialBean.img);
                                String name3 = null;
                                try {
                                    name3 = URLDecoder.decode(materialBean.text, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(name3)) {
                                    infoItemAd3.setContentTitle(name3);
                                    infoItemAd3.setLink(materialBean.link);
                                    infoItemAd3.setDeeplink(materialBean.deeplink);
                                    infoItemAd3.setIsVideo(materialBean.video);
                                    infoItemAd3.setStart(monitorBean.start);
                                    infoItemAd3.setClick(monitorBean.click);
                                    infoItemAd3.setPlay(monitorBean.play);
                                    infoItemAd3.setsDKmonitor(sdkMonitor);
                                    infoItemAd3.setInfoItemShowStyle(8195);
                                    // This style needs exactly three parts, such as "a|b|c", or no
                                    // "|" at all.
                                    if (materialBean.img.contains("|")) {
                                        String[] imgArray = materialBean.img.split("\\|");
                                        if (imgArray.length == 3) infoItems.add(2, infoItemAd3);
                                    } else infoItems.add(2, infoItemAd3);
                                }
                                break;
                            default:
                                break;
                        }
                        // Rebuilds the adapter from infoItems and numbers every item from 1. For
                        // example, 10 items plus the ad become positions 1 to 11, with the ad at
                        // position 3.
                        infoHomeAdapter.clear();
                        itemPosition = 0;
                        for (int i = 0; i < infoItems.size(); i++) {
                            itemPosition++;
                            infoItems.get(i).setPosition(itemPosition);
                            infoItems.get(i).setChannelModel(channelModel);
                        }

                        infoHomeAdapter.addAll(infoItems);

                        //update the tabsIndex
                        tabItemIndexes.clear();
                        // The insertion shifted every index from 2 on by one, so the tab indexes
                        // are rebuilt. moveIndex values are unchanged, so tab lookups by moveIndex
                        // still find their items.
                        for (int i = 0; i < infoItems.size(); i++) {
                            if (infoItems.get(i).moveIndex != -1) {
                                tabItemIndexes.add(i);
                            }
                        }

                        if (noDataView != null) {
                            noneViewContainer.removeView(noDataView);
                            noDataView = null;
                        }
                        // Redraws the wrapper with the merged feed.
                        wrapperAdapter.notifyDataSetChanged();
                    }
                }
            }

        } else if (result instanceof InfoDataFlowResult && TextUtils.equals((CharSequence) result.getTag(), "loadmore")) {
            //load more data
            appendMoreData((InfoDataFlowResult) result);
        }
    }

    /**
     * On retCode "0", columns whose moveIndex falls in the new page label the matching entry. For
     * example, with infoItemCount 20 and a page of 10, moveIndex 25 labels entry 5, and
     * infoItemCount becomes 30. The converted items go into both infoItems and the adapter to keep
     * them aligned, and pageNum moves on. Any other code, or no result, ends paging.
     */
    private void appendMoreData(InfoDataFlowResult infoDataFlowResult) {
        if (infoDataFlowResult != null) {
            if ("0".equals(infoDataFlowResult.retCode)) { //正常返回
                hideLoadMoreFooter();
                List<InfoItemAllBaseModel> items = new ArrayList<>();
                if (infoDataFlowResult.getData() != null && infoDataFlowResult.getData().getContentList() != null) {
                    if (!ListUtils.isEmpty(specialColumns)) {
                        for (InfoDataFlowEntity.SpecialColumn specialColumn : specialColumns) {
                            //毕竟是从上一条数据之后的数据，所以moveindex肯定要加上上条数据的数量
                            if (specialColumn.moveIndex >= infoItemCount && specialColumn.moveIndex <= infoItemCount + infoDataFlowResult.getData().getContentList().size() - 1) {
                                infoDataFlowResult.getData().getContentList().get(specialColumn.moveIndex - infoItemCount).tabName = specialColumn.columnName;
                                infoDataFlowResult.getData().getContentList().get(specialColumn.moveIndex - infoItemCount).moveIndex = specialColumn.moveIndex;
                            }
                        }
                    }
                    infoItemCount += infoDataFlowResult.getData().getContentList().size();
                }
                InfoTransUtils.createPureInfoFlowList(infoDataFlowResult.getData(), items, channelModel, 0);
                infoItems.addAll(items);
                infoHomeAdapter.addAll(items);
                wrapperAdapter.notifyDataSetChanged();
                pageNum++;
            } else {    //获取不到数据
                showNoMoreData();
            }
        } else {
            showNoMoreData();
        }
    }

    protected void showShareDialog() {
        String shareContent = "";
        if (channelDescription != null && !TextUtils.isEmpty(channelDescription)) {
            shareContent = channelDescription;
        } else {
            shareContent = getString(R.string.default_share_content);
        }
        // The share link comes from ContentLinkBuilder with the "topic" type and channelId.
        String shareUrl = ContentLinkBuilder.buildContentUrl("topic", channelId);

        shareEntity = new ShareEntity();
        shareEntity.title = channelName;
        shareEntity.content = shareContent;
        shareEntity.icon = ListUtils.formatUrl(channelLogo);    //分享图片
        shareEntity.url = shareUrl;

        // A new popup is made for each share. Each platform button stores its platform, fetches
        // the share entity and reports a custom analytics event with the channel id.
        sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onWeixinListener() {
                shareMedia = SHARE_MEDIA.WEIXIN;
                requestShareInfo();

                StatisticsReporter.reportCustomEvent("", "" + channelId, "share_channel=weixin", SpecialTopicActivity.this);
            }

            @Override
            public void onWeixinFriendListener() {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                requestShareInfo();

                StatisticsReporter.reportCustomEvent("", "" + channelId, "share_channel=pengyouquan", SpecialTopicActivity.this);

            }

            @Override
            public void onSinaListener() {
                shareMedia = SHARE_MEDIA.SINA;
                requestShareInfo();

                StatisticsReporter.reportCustomEvent("", "" + channelId, "share_channel=weibo", SpecialTopicActivity.this);

            }

            @Override
            public void onCollectionListener() {

            }

            @Override
            public void onComplainListener() {

            }

            @Override
            public void onAccuseListener() {

            }
        });
        // Hides the collect entry in the share popup.
        sharePopupWindow.setShowCollect(false);
        sharePopupWindow.show(shareEntity);
    }

    /**
     * Shows the progress dialog and fetches the share entity on the main thread. On success the
     * popup gets the fetched entity and shares it to the platform stored in shareMedia; on failure
     * only the dialog is closed.
     */
    private void requestShareInfo() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        ShareEntityRequest.fetchShareEntity(6, channelId, ListUtils.formatUrl(channelLogo), channelName, shareMedia, "", this)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity shareEntity) throws Exception {
                        // Close the wait dialog before sharing, whichever way the request ends.
                        dismissShareDialog();
                        if (sharePopupWindow != null) {
                            sharePopupWindow.setShareEntity(shareEntity);
                            sharePopupWindow.share(shareMedia);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissShareDialog();
                    }
                });

    }

    /**
     * Closes the progress dialog only; the share popup stays open.
     */
    private void dismissShareDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Icon code 1 shows the member badge only for play status 3 or 5. Code 10 shows the welfare
     * badge except at play status 1. Any other code hides the icon.
     */
    private void updateIconBadge(final ImageView iconImage, InfoItemRecommendSubMatchModel item) {
        int iconStatus = item.getIcon();    //是公益还是会员图标

        if (iconStatus == 1) {    //会员的情况
            switch (InfoMatchPlayStatusUtil.getPlayStatusSimple(item)) {
                case 3:
                case 5:
                    iconImage.setBackgroundResource(R.drawable.icon_special_topic_huiyuan);
                    iconImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    iconImage.setVisibility(View.GONE);
                    break;
            }
        } else if (iconStatus == 10) {    //公益
            if (1 == InfoMatchPlayStatusUtil.getPlayStatusSimple(item)) {
                iconImage.setVisibility(View.GONE);
            } else {
                iconImage.setBackgroundResource(R.drawable.img_gongyi);
                iconImage.setVisibility(View.VISIBLE);
            }

        } else {    //正常的类型
            iconImage.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the label from the simple play status. Status 0 hides it, and an unlisted status keeps
     * it visible with its old text. The status is returned so callers can color scores (3 turns
     * them red) and decide on taps.
     */
    private int updateStatusLabel(final TextView statusLabel, final InfoItemRecommendSubMatchModel model) {
        int playStatus = InfoMatchPlayStatusUtil.getPlayStatusSimple(model);
        statusLabel.setVisibility(View.VISIBLE);
        switch (playStatus) {
            case 0: {
                statusLabel.setVisibility(View.GONE);
                break;
            }
            case 1: { //结束
                statusLabel.setText(R.string.play_status_finish);
                statusLabel.setTextColor(Color.parseColor(""));
                statusLabel.setBackgroundResource(R.drawable.label_zt_transparent);
                break;
            }
            case 3: {//直播
                model.getStatus();
                statusLabel.setTextColor(Color.parseColor(""));
                statusLabel.setBackgroundResource(R.drawable.label_zt_red);
                statusLabel.setText(R.string.live);
                statusLabel.setBackgroundResource(R.drawable.label_zt_red);
                break;
            }
            case 5: {//未开始
                statusLabel.setText(R.string.play_status_unstart);
                statusLabel.setTextColor(Color.parseColor(""));
                statusLabel.setBackgroundResource(R.drawable.label_zt_transparent);
                break;
            }

            case 4: {//未预约
                statusLabel.setText(R.string.bespeak);
                statusLabel.setTextColor(Color.parseColor(""));
                statusLabel.setBackgroundResource(R.drawable.label_zt_blue);
                break;
            }
            case 6: {
                statusLabel.setText(R.string.order_success);
                statusLabel.setTextColor(Color.parseColor(""));
                statusLabel.setBackgroundResource(R.drawable.label_zt_transparent);
                break;
            }
            case 2://集锦
                statusLabel.setText(R.string.match_collection);
                statusLabel.setTextColor(Color.parseColor(""));
                statusLabel.setBackgroundResource(R.drawable.label_zt_blue);
                break;
        }
        if (playStatus == 4
                || playStatus == 6) { //仅预约 / 已预约

            // Only statuses 4 and 6 react to taps: 4 calls doOrder with 1 and 6 calls doOrder with
            // 2.
            statusLabel.setClickable(true);
            statusLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (playStatus) {
                        case 4: //预约
                            GeneralInterfaceManager.getInstance().doOrder(model.getMatchitemShowId(), model
                                    .getMatchitemId(), "", 1, null, SpecialTopicActivity.this);
                            break;
                        case 6: //已订阅
                            GeneralInterfaceManager.getInstance().doOrder(model.getMatchitemShowId(), model
                                    .getMatchitemId(), "", 2, null, SpecialTopicActivity.this);
                            break;
                    }
                }
            });
        } else {
            // Card views are recycled, so the listener is cleared here; otherwise a label could
            // keep an order action from an earlier card.
            statusLabel.setOnClickListener(null);
            statusLabel.setClickable(false);
        }
        return playStatus;
    }

    /**
     * 请求比赛的比分
     */
    private void requestMatchScores(List<InfoItemRecommendSubMatchModel> matchItems) {
        // Joins the non-empty match ids with commas and returns early if there are none. For
        // example, ids 11, empty and 12 give "matchId=11,12", while the poll key keeps the
        // trailing comma as "11,12,". Results reach ScoreCallback, which holds the adapter weakly.
        if (!ListUtils.isEmpty(matchItems)) {
            StringBuilder matchIdBuilder = new StringBuilder();
            for (InfoItemRecommendSubMatchModel model : matchItems) {
                if (!TextUtils.isEmpty(model.getMatchitemId())) {
                    matchIdBuilder.append(model.getMatchitemId()).append(",");
                }
            }
            if (matchIdBuilder.length() == 0) {
                return;
            }

            //请求 url 处理
            String originUrl = "matchId=" + matchIdBuilder.substring(0, matchIdBuilder.length() - 1);
            String signUrl = new String(originUrl);
            // The query string is appended to the real-time match URL, and no extra parameters are
            // sent.
            String finalUrl = UrlConfig.matchRealUrl + signUrl;

            //请求参数处理
            HashMap<String, String> params = new HashMap<>();
            PollTask.Builder builder = new PollTask.Builder();
            builder.setUrl(finalUrl).setParams(params).setKey(matchIdBuilder.toString()).setCallback(new ScoreCallback(matchAdapter, matchIdBuilder.toString()));
            builder.build().execute();
        }
    }

    /**
     * isLoadingMore is set before the request goes out, so further bottom hits are ignored until a
     * result or error clears it. The "loadmore" tag routes the answer to appendMoreData.
     */
    private void requestMoreData() {
        isLoadingMore = true;
        requestParam = new SpecialTopicMoreParam();
        requestParam.setTag("loadmore");
        ((SpecialTopicMoreParam) requestParam).channelId = channelId;
        ((SpecialTopicMoreParam) requestParam).pageNum = pageNum;
        ((SpecialTopicMoreParam) requestParam).versionTimestamp = channelVersionTimeStamp;
        executeRequest(requestParam, false);
    }

    /**
     * Adapter for the card strip over the activity's matchModels list, which it holds by
     * reference. It has two card layouts, and it calls the activity's badge, label and order
     * helpers.
     */
    public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<InfoItemRecommendSubMatchModel> matchList;
        private LayoutInflater inflater;

        public MatchListAdapter(Context context, List<InfoItemRecommendSubMatchModel> matchList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.matchList = matchList;
        }

        public List<InfoItemRecommendSubMatchModel> getMatchList() {
            return matchList;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards.
            return matchList == null ? 0 : matchList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 0 inflates the team-versus-team card; every other type gets the simple card
            // with a single logo and title.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.item_widget_special_topic_recycle_view, parent, false);
                holder = new MatchViewHolder(view);
                ((MatchViewHolder) holder).homeLogo = (ImageView) view.findViewById(R.id.iv_home_team_icon);
                ((MatchViewHolder) holder).awayLogo = (ImageView) view.findViewById(R.id.iv_visiting_team_icon);
                ((MatchViewHolder) holder).homeTeamName = (TextView) view.findViewById(R.id.tv_home_team_name);
                ((MatchViewHolder) holder).awayTeamName = (TextView) view.findViewById(R.id.tv_visiting_team_name);
                ((MatchViewHolder) holder).payIcon = (ImageView) view.findViewById(R.id.iv_icon_pay);
                ((MatchViewHolder) holder).statusText = (TextView) view.findViewById(R.id.tv_match_status);
                ((MatchViewHolder) holder).timeText = (TextView) view.findViewById(R.id.tv_match_time);
                ((MatchViewHolder) holder).desText = (TextView) view.findViewById(R.id.tv_match_des);
                ((MatchViewHolder) holder).itemLayout = (LinearLayout) view.findViewById(R.id.item_widget_match);
                ((MatchViewHolder) holder).homeScoreText = (TextView) view.findViewById(R.id.tv_home_team_score);
                ((MatchViewHolder) holder).awayScoreText = (TextView) view.findViewById(R.id.tv_visiting_team_score);
            } else {
                View view = inflater.inflate(R.layout.item_widget_special_topic_recycle_view2, parent, false);
                holder = new SimpleMatchViewHolder(view);
                ((SimpleMatchViewHolder) holder).matchLogo = (ImageView) view.findViewById(R.id.iv_match_logo);
                ((SimpleMatchViewHolder) holder).titleText = (TextView) view.findViewById(R.id.tv_match_title);
                ((SimpleMatchViewHolder) holder).payIcon = (ImageView) view.findViewById(R.id.iv_icon_pay);
                ((SimpleMatchViewHolder) holder).statusText = (TextView) view.findViewById(R.id.tv_match_status);
                ((SimpleMatchViewHolder) holder).timeText = (TextView) view.findViewById(R.id.tv_match_time);
                ((SimpleMatchViewHolder) holder).desText = (TextView) view.findViewById(R.id.tv_match_des);
                ((SimpleMatchViewHolder) holder).itemLayout = (LinearLayout) view.findViewById(R.id.item_widget_match);
            }
            return holder;
        }

        /**
         * A card counts as a match only when both team names are non-empty. For example, home "A"
         * with an empty away name gives type 1.
         */
        @Override
        public int getItemViewType(int position) {
            boolean isMatch = false;
            InfoItemRecommendSubMatchModel subMatchItem = matchList.get(position);
            if (!TextUtils.isEmpty(subMatchItem.getHomeTeam()) && !TextUtils.isEmpty(subMatchItem.getAwayTeam())) {
                isMatch = true;
            }
            return isMatch ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MatchViewHolder) {
                bindMatch((MatchViewHolder) holder, position);
            } else if (holder instanceof SimpleMatchViewHolder) {
                bindSimpleMatch((SimpleMatchViewHolder) holder, position);
            }
        }

        /**
         * Fills a team card with logos, a countdown and time, names, badge and scores. The score
         * color comes from play status 3 when a show id exists, or from raw status "1" otherwise.
         * A tap reports the 1-based card number and opens the detail.
         */
        private void bindMatch(final MatchViewHolder holder, final int position) {
            final InfoItemRecommendSubMatchModel model = matchList.get(position);
            ImageLoader.with(context).load(model.getHomeLogo()).placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into(holder.homeLogo);
            ImageLoader.with(context).load(model.getAwayLogo()).placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into(holder.awayLogo);
            String countDown = "";
            String matchStartTime = model.getMatchStartTime();    //拿到比赛开始的时间
            // Countdown is measured from the match start time, or from the start time when the
            // first is empty, to the server's current time.
            String mstartTime = TextUtils.isEmpty(matchStartTime) ? model.getStartTime() : matchStartTime;        //开赛时间
            countDown = DurationUtils.getCountdown(mstartTime, model.getServerCurrentTime());

            if (!TextUtils.isEmpty(model.getMatchStartTime())) {
                holder.timeText.setText(countDown + " " + DurationUtils.formatTime(model.getMatchStartTime()));
                holder.desText.setText(model.getMatchdDes());
            } else {
                holder.timeText.setText(countDown + " " + model.getStartTime());
                holder.desText.setText(model.getMatchdDes());
            }
            holder.homeTeamName.setText(model.getHomeTeam());
            holder.awayTeamName.setText(model.getAwayTeam());
            updateIconBadge(holder.payIcon, model);
            holder.awayScoreText.setText(model.getGuestTeamScore());
            holder.homeScoreText.setText(model.getHomeTeamScore());
            // Cards with a show id use the play-status label; the others use the raw status
            // through updateMatchStatus.
            if (!TextUtils.isEmpty(model.getMatchitemShowId())) {
                int id = updateStatusLabel(holder.statusText, model);
                if (id == 3) {
                    holder.awayScoreText.setTextColor(getResources().getColor(R.color.red));
                    holder.homeScoreText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    holder.awayScoreText.setTextColor(getResources().getColor(R.color.color_e7));
                    holder.homeScoreText.setTextColor(getResources().getColor(R.color.color_e7));
                }
            } else {
                updateMatchStatus(holder, model);
                String status = model.getStatus();

                if (!TextUtils.isEmpty(status) && "1".equals(status)) {
                    holder.awayScoreText.setTextColor(getResources().getColor(R.color.red));
                    holder.homeScoreText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    holder.awayScoreText.setTextColor(getResources().getColor(R.color.color_e7));
                    holder.homeScoreText.setTextColor(getResources().getColor(R.color.color_e7));
                }
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String channelId = "";
                    // Analytics counts cards from 1, so the first card reports 1.
                    int numInChannel = position + 1;

                    if (matchList.get(position).getChannelModel() != null) {
                        channelId = matchList.get(position).getChannelModel().channel_id;
                    }

                    //点击统计
                    Analytics.onEvent("", CommonConstants.channelPrefix + channelId, model.getMatchitemShowName(), "", numInChannel, context);
                    openMatchDetail(matchList.get(position));
                }
            });
        }

        /**
         * A show id opens the section page; without one, the match detail is opened by match id.
         */
        private void openMatchDetail(InfoItemRecommendSubMatchModel model) {
            if (InfoCommonUtil.isNotEmptyText(model.getMatchitemShowId())) {
                InfoItemJump.openSection(context, model.getMatchitemShowId());
            } else {
                InfoItemJump.openMatchDetail(context, model.getMatchitemId());  //比赛ID
            }
        }

        private void updateBadge(ImageView icon, InfoItemRecommendSubMatchModel model) {
            String iconStatus = model.getStatus();
            if ("0".equals(iconStatus)) {    //未开始
                int status = model.getIcon();
                if (status == 1) {
                    icon.setBackgroundResource(R.mipmap.img_icon_pay);
                    icon.setVisibility(View.VISIBLE);
                } else if (status == 10) {
                    icon.setBackgroundResource(R.mipmap.img_welfare);
                    icon.setVisibility(View.VISIBLE);
                } else if (status == 0) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.GONE);
                }
            } else if ("1".equals(iconStatus)) {    //正在比赛
                icon.setVisibility(View.GONE);
            } else if ("2".equals(iconStatus)) {    //集锦
                if (model.isBestVedioFlag()) {
                    icon.setBackgroundResource(R.mipmap.img_icon_collection);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        /**
         * For raw status "0", queryOrder tells whether the match is already ordered. The label and
         * tap action follow from that: a tap orders with 1, or with 2 if already ordered. Statuses
         * "1" and "2" only change the label text and background.
         */
        private void updateMatchStatus(final MatchViewHolder holder, final InfoItemRecommendSubMatchModel model) {
            String iconStatus = model.getStatus();
            if ("0".equals(iconStatus)) {    //未开始
                boolean hasOrdered = false;
                String matchitemId = model.getMatchitemId();
                if (GeneralInterfaceManager.getInstance().queryOrder(matchitemId) != null) {
                    hasOrdered = true;
                }
                if (hasOrdered) {
                    holder.statusText.setText(R.string.order_success);
                    holder.statusText.setTextColor(Color.parseColor(""));
                    holder.statusText.setBackgroundResource(R.drawable.label_zt_transparent);
                } else {
                    holder.statusText.setText(R.string.bespeak);
                    holder.statusText.setTextColor(Color.parseColor(""));
                    holder.statusText.setBackgroundResource(R.drawable.label_zt_blue);
                }

                // The order state is captured at bind time. changeOrderStatus rebinds the card
                // after an order event so the captured value is current again.
                final boolean hasOrderFlag = hasOrdered;
                holder.statusText.setOnClickListener(new View.OnClickListener() {   //点击切换预约状态
                    @Override
                    public void onClick(View v) {
                        if (hasOrderFlag) {
                            GeneralInterfaceManager.getInstance().doOrder(model.getMatchitemShowId(), model.getMatchitemId(),
                                    "", 2, null, SpecialTopicActivity.this);
                        } else {
                            GeneralInterfaceManager.getInstance().doOrder(model.getMatchitemShowId(), model.getMatchitemId(),
                                    "", 1, null, SpecialTopicActivity.this);
                        }
                    }
                });
            } else if ("1".equals(iconStatus)) {    //正在比赛
                holder.statusText.setTextColor(Color.parseColor(""));
                holder.statusText.setText(R.string.live);
                holder.statusText.setBackgroundResource(R.drawable.label_zt_red);
            } else if ("2".equals(iconStatus)) {    //集锦
                holder.statusText.setText(R.string.play_status_finish);
                holder.statusText.setTextColor(Color.parseColor(""));
                holder.statusText.setBackgroundResource(R.drawable.label_zt_transparent);
            }
        }

        /**
         * Fills a simple card with countdown and time, description, optional logo, title, badge
         * and status label. The returned status then decides whether taps open the detail.
         */
        private void bindSimpleMatch(final SimpleMatchViewHolder holder, final int position) {
            final InfoItemRecommendSubMatchModel model = matchList.get(position);

            String countDown = "";
            String matchStartTime = model.getMatchStartTime();    //拿到比赛开始的时间
            String mstartTime = TextUtils.isEmpty(matchStartTime) ? model.getStartTime() : matchStartTime;        //开赛时间
            countDown = DurationUtils.getCountdown(mstartTime, model.getServerCurrentTime());    //当前时间距离开始时间的间隔

            if (!TextUtils.isEmpty(model.getMatchStartTime())) {
                holder.timeText.setText(countDown + " " + DurationUtils.formatTime(model.getMatchStartTime()));
                holder.desText.setText(model.getMatchdDes());
            } else {
                holder.timeText.setText(countDown + " " + model.getStartTime());
                holder.desText.setText(model.getMatchdDes());
            }
            // The logo is loaded only when present, so a card without one keeps whatever the
            // recycled view showed.
            if (model.getMatchLogo() != null) {
                ImageLoader.with(context).load(model.getMatchLogo()).placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into(holder.matchLogo);
            }
            holder.titleText.setText(model.getMatchitemShowName());

            updateIconBadge(holder.payIcon, model);
            final int statusType = updateStatusLabel(holder.statusText, model);

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String channelId = "";

                    int numInChannel = position + 1;
                    if (matchList.get(position).getChannelModel() != null) {
                        channelId = matchList.get(position).getChannelModel().channel_id;
                    }

                    // Play status 0, or any value outside 1 to 6, makes the card ignore taps.
                    if (statusType == 1 || statusType == 2 || statusType == 3
                            || statusType == 5 || statusType == 4 || statusType == 6) {
                        //点击统计
                        Analytics.onEvent("", CommonConstants.channelPrefix + channelId, model.getMatchitemShowName(), "", numInChannel, context);
                        openMatchDetail(matchList.get(position));
                    }
                }
            });
        }

        /**
         * Holder for team cards. Its fields are filled in onCreateViewHolder, not in the
         * constructor.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            private ImageView homeLogo;
            private ImageView awayLogo;
            private TextView homeTeamName;
            private TextView awayTeamName;
            private TextView timeText;
            private TextView desText;
            private TextView homeScoreText;
            private TextView awayScoreText;
            private ImageView payIcon;
            private TextView statusText;
            private LinearLayout itemLayout;

            public MatchViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holder for simple cards, filled the same way as MatchViewHolder.
         */
        public class SimpleMatchViewHolder extends RecyclerView.ViewHolder {
            private ImageView matchLogo;
            private TextView titleText;
            private TextView timeText;
            private TextView desText;
            private ImageView payIcon;
            private TextView statusText;
            private LinearLayout itemLayout;

            public SimpleMatchViewHolder(View itemView) {
                super(itemView);
            }

        }

    }

    /**
     * Unregisters before super so no order event reaches a destroyed page.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Resets the shared statics, starts page analytics keyed by channelId and posts a UI-show
     * event to item views. With no channel_id extra, the page name becomes "null".
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonConstants.channelPrefix = "";
        StatKeys.topicPagePrefix = "";
        Analytics.onPageResume("" + channelId, this);
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPagePause("" + channelId, this);
    }

    /**
     * Dismisses the loading view when the page stops, even if no result has arrived yet.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideLoadingView();
    }

    /**
     * Poll callback that merges live scores, status and server time into the cards. It holds the
     * adapter only weakly, so if the adapter is gone the response is dropped.
     */
    private class ScoreCallback implements RequestHelper.HttpCallback {

        private WeakReference<MatchListAdapter> adapterRef;
        private String matchId;

        public ScoreCallback(MatchListAdapter adapter, String matchId) {
            this.adapterRef = new WeakReference<MatchListAdapter>(adapter);
            this.matchId = matchId;
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
        }

        /**
         * A parse error or an unsuccessful answer returns without changes. Otherwise each result
         * updates the first card with the same match id, and the whole strip is redrawn once.
         */
        @Override
        public void onSuccess(String json) {
            InfoMatchInRealQueryJsonNew jsonNew = null;
            try {
                jsonNew = new Gson().fromJson(json, InfoMatchInRealQueryJsonNew.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonNew == null || !jsonNew.isSuccess()) {
                return;
            }

            // Each parsed item is cast to InfoItemModelMatchInRealQuery below.
            List<InfoItemModelBase> items = InfoItemFactory.parseResponse(jsonNew);
            if (items.size() == 0) {
                return;
            }
            MatchListAdapter adapter = adapterRef.get();
            if (adapter != null) {
                List<InfoItemRecommendSubMatchModel> matchList = adapter.getMatchList();
                if (matchList != null) {
                    for (InfoItemModelBase base : items) {
                        for (InfoItemRecommendSubMatchModel item : matchList) {
                            if (((InfoItemModelMatchInRealQuery) base).getMatchId().equals(item.getMatchitemId())) {
                                //比分
                                if (((InfoItemModelMatchInRealQuery) base).getBaseInfo() != null
                                        && ((InfoItemModelMatchInRealQuery) base).getBaseInfo().home != null && ((InfoItemModelMatchInRealQuery) base).getBaseInfo().guest != null && ((InfoItemModelMatchInRealQuery) base).getBaseInfo().home.score != null
                                        && ((InfoItemModelMatchInRealQuery) base).getBaseInfo().guest.score != null) {
                                    // Scores are copied only when both home and guest scores are
                                    // present.
                                    item.setGuestTeamScore(((InfoItemModelMatchInRealQuery) base).getBaseInfo().guest.score);
                                    item.setHomeTeamScore(((InfoItemModelMatchInRealQuery) base).getBaseInfo().home.score);
                                } else {
                                    // Without scores, cards whose play status is neither 1 nor 2
                                    // have their scores cleared, and cards in those two states
                                    // keep theirs.
                                    int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
                                    if (status != 1 && status != 2) {
                                        item.setGuestTeamScore("");
                                        item.setHomeTeamScore("");
                                    }
                                }
                                //status状态变化
                                if (((InfoItemModelMatchInRealQuery) base).getBaseInfo() != null
                                        && !TextUtils.isEmpty(((InfoItemModelMatchInRealQuery) base).getBaseInfo().status)) {
                                    // A non-empty status replaces the card status, which changes
                                    // the label chosen at the next bind.
                                    item.setStatus(((InfoItemModelMatchInRealQuery) base).getBaseInfo().status);
                                }
                                //时间变化
                                if (!TextUtils.isEmpty(((InfoItemModelMatchInRealQuery) base).getServerTime())) {
                                    // Server time feeds the countdown computed at bind.
                                    item.setServerCurrentTime(((InfoItemModelMatchInRealQuery) base).getServerTime());
                                }
                                // Each result updates at most one card.
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //定位流与item的映射
    private void scrollToTab(int tabIndex) {

        // Finds the first feed item whose moveIndex equals tabIndex and scrolls to it. If the row
        // is off screen it jumps there first and lets onScrolled repeat the call to align it; if
        // the row is visible it smooth-scrolls the row under the bars.
        int targetPosition = -1;
        for (int i = 0; i < infoItems.size(); i++) {
            if (infoItems.get(i).moveIndex == tabIndex) {
                // Adds one because the header view comes before the feed in the list.
                targetPosition = i + 1;
                break;
            }
        }

        // No item carries this index, for example because its page is not loaded yet. With the
        // header offset, position infoItems.size() is the last feed row, so the list goes to the
        // end of the loaded feed.
        if (targetPosition == -1) {   //如果不存在的话，就滑到底部
            recyclerView.scrollToPosition(infoItems.size());
        } else {
            // Adapter positions of the first and last laid-out rows, used to tell whether the
            // target is on screen.
            int topPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));    //拿到第一条有显示view的位置
            int bottomPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));   //拿到最后一条的位置

            // Target above the visible rows: jump there and mark a pending second pass.
            if (targetPosition < topPosition) {   //the position of cell before current feeds
                recyclerView.scrollToPosition(targetPosition);
                scrollToTabPending = true;
                pendingTabIndex = tabIndex;
            } else if (targetPosition <= bottomPosition) {   //the position is visiable
                View child = recyclerView.getChildAt(targetPosition - topPosition);    //得到找到位置的view
                int topValue = child.getTop();    //item相对于parent顶部的距离
                recyclerView.smoothScrollBy(0, topValue - toolbar.getHeight() - tabContainer.getHeight() - DisplayUtils.getStatusBarHeight());
            } else {
                // Target below the visible rows: jump there and mark a pending second pass, as for
                // targets above.
                recyclerView.scrollToPosition(targetPosition);
                scrollToTabPending = true;
                pendingTabIndex = tabIndex;
            }
        }
    }

    /**
     * Finds the feed row that crosses the bottom edge of the bars and highlights the tab of that
     * row's column. If the row has no column, the nearest row above it that has one is used.
     * Measured heights and screen positions are used, so it works only on laid-out rows.
     */
    private void updateTabByScroll() {

        // Screen y of the bottom of the status bar, toolbar and tab.
        int topViewBottom = toolbar.getMeasuredHeight() + tabContainer.getMeasuredHeight() + DisplayUtils.getStatusBarHeight();
        LinearLayoutManager layoutManager = (LinearLayoutManager) pullZoomView.getRecyclerView().getLayoutManager();
        // Despite the variable name, the walk starts from the first visible row.
        int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View lastView = layoutManager.findViewByPosition(lastVisibleItemPosition);
        int[] locations = new int[2];
        lastView.getLocationOnScreen(locations);
        int locationY = locations[1];
        int viewBottom = locationY + lastView.getMeasuredHeight();
        // Walks down until the accumulated bottom passes the bars' edge plus 2 px. For example,
        // with the edge at 330 and a first row ending at 300, the next row of height 400 brings
        // the bottom to 700 and the walk stops on that row.
        while (viewBottom <= topViewBottom + 2) {
            lastVisibleItemPosition++;

            View nextChild = layoutManager.findViewByPosition(lastVisibleItemPosition);
            // Rows not laid out are skipped without adding height.
            if (nextChild != null) {
                viewBottom += nextChild.getMeasuredHeight();
                nextChild.getLocationOnScreen(locations);
                LogUtils.verbose("zption", "lastpos:" + lastVisibleItemPosition + "   top:" + locations[1]);
            }
        }


        // The walk yields a list position, so one is subtracted below to get the infoItems index,
        // undoing the header offset used in scrollToTab.
        int tabIndex = -1;

        //the lastVisibleItem is from topViewBottom, so choice lastVisibleItem - 1
        lastVisibleItemPosition -= 1;


        // Positions outside the loaded feed, such as the footer, leave the highlight unchanged.
        if (lastVisibleItemPosition < 0 || lastVisibleItemPosition >= infoItems.size()) {
            return;
        }


        //check whether the lastVisibleItemPosition's moveIndex exists
        for (int i = 0; i < specialColumns.size(); i++) {
            // First, look for a column whose moveIndex equals the row's own.
            if (specialColumns.get(i).moveIndex == infoItems.get(lastVisibleItemPosition).moveIndex) {
                tabIndex = i;
                break;
            }
        }

        //if moveIndex not exists, find the near top moveIndex
        if (tabIndex == -1) {
            // Otherwise walk up past rows with moveIndex -1. The first labeled row either gives
            // the tab or ends the search.
            while (lastVisibleItemPosition >= 0) {
                if (infoItems.get(lastVisibleItemPosition).moveIndex == -1) {
                    lastVisibleItemPosition--;
                } else {
                    for (int i = 0; i < specialColumns.size(); i++) {
                        if (specialColumns.get(i).moveIndex == infoItems.get(lastVisibleItemPosition).moveIndex) {
                            tabIndex = i;
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // Changes the highlight only when a column was found.
        if (tabIndex != -1) {
            tabTextView.setFocusOnly(tabIndex);
        }
    }

    /**
     * Receives order results on the main thread. Cards whose show id matches the program id, or
     * whose match id matches the match id, are filtered on a computation thread and redrawn on the
     * main thread, so their labels re-read the order state.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("type_assembly_do_order")
    })
    public void changeOrderStatus(ReceiveData receiveData) {
        // Nothing is done without cards or without event data.
        if (!ListUtils.isEmpty(matchModels) && receiveData !=
                null) {
            Observable.from(matchModels).filter(new Func1<InfoItemRecommendSubMatchModel, Boolean>() {
                @Override
                public Boolean call(InfoItemRecommendSubMatchModel matchModel) {
                    //通过match id过滤
                    return !TextUtils.isEmpty(receiveData.getProgramId()) && TextUtils.equals(receiveData.getProgramId(), matchModel.getMatchitemShowId())
                            || !TextUtils.isEmpty(receiveData.getMatchId()) &&
                            TextUtils.equals(receiveData.getMatchId(), matchModel.getMatchitemId())
                            ? true : false;
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<InfoItemRecommendSubMatchModel>() {
                @Override
                public void call(InfoItemRecommendSubMatchModel
                                         match) {
                    // indexOf gives the first card equal to the match, and only that row is
                    // redrawn.
                    int index = matchModels.indexOf(match);
                    matchAdapter.notifyItemChanged(index);
                }
            });

        }
    }
}
