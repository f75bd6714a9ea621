/*
 * A looping carousel built on BannerViewPager. setImages stores the banner items; start then
 * builds one child view per item (a live match, common or ad view), rebuilds the dot indicators
 * and installs BannerPagerAdapter. With more than three views the adapter reports 32767 pages and
 * maps each position back by modulo, so swiping never reaches an end; with three or fewer it pages
 * through them directly. autoPlayRunnable is posted on one WeakHandler by startAutoPlay or
 * resumeAutoPlay, removed by stopAutoPlay, and advances currentPosition, while the page-change
 * callbacks keep currentPosition, currentIndex and the dots in step with manual swipes. Touch
 * dispatch stops an enclosing PtrClassicFrameLayout from taking the gesture, and the view is
 * registered on RxBus while attached.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LivePollTaskBean;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.entity.viewmodel.AdBannderPlayStatusBean;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.youth.banner.BannerScroller;
import com.youth.banner.R.styleable;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomBanner extends AspectFillView implements ViewPager.OnPageChangeListener {
    public String logTag = "banner";
    /**
     * init replaces this initial 1 with 5. Styles 1, 4 and 5 build and update dot indicators, and
     * only style 5 has its visibility switched by item count.
     */
    private int indicatorStyle = 1;// 指示器样式
    /**
     * Read from Banner_image_scale_type and applied by setScaleType, where 0 to 7 select
     * ImageView.ScaleType values.
     */
    private int scaleType = 1; // 图片缩放模式
    /**
     * setupViewPager combines this with itemCount > 1, so a single item is never swipeable even
     * when this is true.
     */
    private boolean scrollable = true;//是否可滑动 默认true
    /**
     * When false, startAutoPlay and resumeAutoPlay return without posting anything, but
     * stopAutoPlay still cancels.
     */
    private boolean autoPlay = true;//是否自动轮播 默认true

    // title
    private int titleBackground;
    private int titleHeight;
    private int titleTextColor;
    private int titleTextSize;

    private Context context;
    private BannerViewPager bannerViewPager;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Holds one child view per supported item, in item order. The adapter, the indicator logic and
     * getCurrent* all index into it, and it can be shorter than items when an item matches none of
     * the view types.
     */
    private List<View> bannerViews;
    /**
     * Dot ImageViews indexed by item position, rebuilt by createIndicators.
     */
    private List<ImageView> indicatorViews;
    /**
     * The list passed to setImages, held by reference rather than copied.
     */
    private List<InfoItemModelBannerItem> items;
    /**
     * onPageScrollStateChanged fires this when a swipe starts settling, passing the direction
     * flags gathered in onPageScrolled. Any detected direction restarts the auto-play countdown
     * and posts an AdBannderPlayStatusBean with isPause set on RxBus. It also pauses
     * InfoAutoPlayerManager.
     */
    private BannerStateListener stateListener = new BannerStateListener() {
        @Override
        public void onPlayStateChanged(boolean right, boolean left) {
            // 手动拖动结束后重新开始轮播计时
            if (right || left) {
                com.andview.refreshview.utils.RefreshLog.info("changeView 开始自动播放");
                pendingAutoPlay = true;
                // resumeAutoPlay removes the queued tick first, so the next automatic turn comes a
                // full delayTime after the user's swipe instead of on the old schedule.
                resumeAutoPlay();
                autoPlayRunning = false;
                AdBannderPlayStatusBean bean = new AdBannderPlayStatusBean();
                bean.isPause = true;
                RxBus.get().post(bean);
                InfoAutoPlayerManager.getInstance().onPause();
            }
        }

        @Override
        public void onItemSelected(int position) {
        }
    };

    private LinearLayout indicatorLayout;
    /**
     * Page callbacks are forwarded here; onPageSelected passes the bannerViews index, not the raw
     * adapter position.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Replaces ViewPager's internal scroller (through reflection in initScroller) so page
     * animations last scrollTime ms.
     */
    private BannerScroller scroller;
    private OnBannerClickListener bannerClickListener;
    /**
     * When this is non-null at instantiateItem time, the page gets a click listener that reports
     * getRealPosition of its index.
     */
    private OnBannerListener bannerListener;
    private int indicatorWidth;
    private int indicatorHeight;
    /**
     * The margin is in pixels and is applied on both the left and the right of every dot, so
     * adjacent dots sit 10 px apart with the default 5.
     */
    private int indicatorMargin = 5;// 轮播图指示器间距
    private int indicatorSelectedRes = R.drawable.white_radius_banner_indicator;
    private int indicatorUnselectedRes = R.drawable.white_radius_banner_indicator;

    private int layoutRes = R.layout.info_custom_banner;


    // ---------- 轮播等计时相关

    /**
     * 计时毫秒数
     */
    private int delayTime = 2000;
    /**
     * The page slide duration in ms, read only by initScroller during construction.
     */
    private int scrollTime = 800;
    /**
     * Set only by setImages. It sizes the indicator row, bounds the view-building loop and is the
     * modulus in getRealPosition.
     */
    private int itemCount = 0;

    /**
     * -1 means unset; setIndicatorGravity stores a value for types 5, 6 and 7.
     */
    private int indicatorGravity = -1;
    /**
     * currentIndex is the selected page's index in bannerViews (0 to size-1), used by the
     * indicators and getCurrent*. currentPosition is the raw adapter position, which is in the
     * thousands in looping mode, and autoPlayRunnable advances it.
     */
    private int currentIndex = 0, currentPosition;

    private ImageLoaderInterface imageLoader;
    private DisplayMetrics displayMetrics;

    // bannerHandler
    private WeakHandler handler = new WeakHandler();
    /**
     * Screen width divided by 80, integer division (a 1080 px screen gives 13 px). It is the
     * fallback indicator width and height when those XML attributes are missing.
     */
    private int defaultIndicatorSize;

    /**
     * 是否已查找父容器
     */
    private boolean parentLookedUp = false;

    /**
     * The nearest PtrClassicFrameLayout ancestor, or null if there is none; dispatchTouchEvent
     * resolves it once.
     */
    private PtrClassicFrameLayout ptrFrameLayout;


    /**
     * Returns the live list itself, so changes made by a caller affect what the adapter shows.
     */
    public List<View> getBannerViews() {
        return bannerViews;
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The lists exist before init runs, because init clears bannerViews and later steps fill
        // all three.
        bannerViews = new ArrayList<>();
        indicatorViews = new ArrayList<>();
        items = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        // Must be computed before init, since readAttributes uses it as the fallback size.
        defaultIndicatorSize = displayMetrics.widthPixels / 80;
        init(context, attrs);
        autoPlayRunning = true;
    }

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the layout is inflated and before initScroller, so scrollTime is
     * final when the scroller is built. The layout must provide bannerViewPager and
     * indicatorInside, which later calls use without null checks.
     */
    private void init(Context context, AttributeSet attrs) {
        bannerViews.clear();
        readAttributes(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(layoutRes, this, true);
        bannerViewPager = (BannerViewPager) inflate.findViewById(R.id.bannerViewPager);
        indicatorLayout = (LinearLayout) inflate.findViewById(R.id.indicatorInside);
        initScroller();
        // setIndicatorStyle is private and this is its only call, so every instance uses style 5.
        setIndicatorStyle(5);
    }

    /**
     * Reads the banner library's Banner styleable. With null attrs no field changes: each keeps
     * its initializer, and indicatorWidth and indicatorHeight stay 0. The TypedArray is recycled
     * after the last read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.Banner);
            indicatorWidth = typedArray.getDimensionPixelSize(styleable.Banner_indicator_width, defaultIndicatorSize);
            indicatorHeight = typedArray.getDimensionPixelSize(styleable.Banner_indicator_height, defaultIndicatorSize);
            indicatorMargin = typedArray.getDimensionPixelSize(styleable.Banner_indicator_margin, 5);
            indicatorSelectedRes = typedArray.getResourceId(styleable.Banner_indicator_drawable_selected, R.drawable.white_radius_banner_indicator);
            indicatorUnselectedRes = typedArray.getResourceId(styleable.Banner_indicator_drawable_unselected, R.drawable.white_radius_banner_indicator);
            scaleType = typedArray.getInt(styleable.Banner_image_scale_type, scaleType);
            delayTime = typedArray.getInt(styleable.Banner_delay_time, 2000);
            scrollTime = typedArray.getInt(styleable.Banner_scroll_time, 800);
            autoPlay = typedArray.getBoolean(styleable.Banner_is_auto_play, true);
            titleBackground = typedArray.getColor(styleable.Banner_title_background, -1);
            titleHeight = typedArray.getDimensionPixelSize(styleable.Banner_title_height, -1);
            titleTextColor = typedArray.getColor(styleable.Banner_title_textcolor, -1);
            titleTextSize = typedArray.getDimensionPixelSize(styleable.Banner_title_textsize, -1);
            typedArray.recycle();
        }
    }

    /**
     * Swaps ViewPager's private mScroller field for a BannerScroller with duration scrollTime (800
     * ms by default). If the field cannot be found or set, the message is logged and the pager
     * keeps its own scroller.
     */
    private void initScroller() {
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = new BannerScroller(bannerViewPager.getContext());
            scroller.setDuration(scrollTime);
            mField.set(bannerViewPager, scroller);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    public CustomBanner setAutoPlay(boolean autoPlay) {//是否允许自动播放
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Takes effect at the next post of autoPlayRunnable; a tick already queued keeps its old
     * delay.
     */
    public CustomBanner setDelayTime(int DelayTime) {
        this.delayTime = DelayTime;
        return this;
    }

    /**
     * 设置indicator的对齐方式
     */
    public CustomBanner setIndicatorGravity(int type) {
        // Types other than 5, 6 and 7 leave indicatorGravity unchanged.
        switch (type) {
            case 5:
                this.indicatorGravity = 19;
                break;
            case 6:
                this.indicatorGravity = 17;
                break;
            case 7:
                this.indicatorGravity = 21;
                break;
        }
        return this;
    }

    /**
     * Instantiates the class through its no-argument constructor. If that fails, the error is only
     * logged and the current transformer stays.
     */
    public CustomBanner setPageTransformerClass(Class<? extends ViewPager.PageTransformer> clazz) {
        try {
            setPageTransformer(true, clazz.newInstance());
        } catch (Exception e) {
            Log.e(logTag, "Please set the PageTransformer class");
        }
        return this;
    }

    public CustomBanner setOffscreenLimit(int limit) {
        if (bannerViewPager != null) {
            bannerViewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    public CustomBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        bannerViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    private CustomBanner setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public CustomBanner setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    /**
     * Must be called before start, which uses the itemCount recorded here for the indicator row
     * and the view loop. A null list throws on size().
     */
    public CustomBanner setImages(List<InfoItemModelBannerItem> InfoItemModelBannerItems) {
        items = InfoItemModelBannerItems;
        itemCount = items.size();
        return this;
    }

    /**
     * 创建完成
     */
    public CustomBanner start(boolean videoMode) {

        // Pauses InfoAutoPlayerManager playback before the pages are rebuilt.
        InfoAutoPlayerManager.getInstance().onPause();

        this.videoMode = videoMode;

        //更新指示器状态
        updateIndicatorVisibility();

        // 轮播数据源归零
        currentIndex = 0;

        if (autoPlay) {
        }

        // 创建viewpager子项
        setBannerViewList(items);

        // 设置适配器并定位初始页
        setupViewPager();

        // Auto-play is not scheduled here; startAutoPlay or resumeAutoPlay has to be called
        // separately.
        return this;
    }

    /**
     * Reads currentItemView, which setBannerViewList leaves on the last live or common view it
     * built, not on the page shown. Returns null when no such view was built.
     */
    public VideoModel getStatus() {
        return currentItemView != null ? currentItemView.getVideo() : null;
    }

    /**
     * currentIndex is kept by onPageSelected as the shown page's bannerViews index. Returns null
     * when that index is out of range or the view is not a VideoItemProvider.
     */
    public VideoModel getCurrentVideoModel() {
        if (bannerViews != null && bannerViews.size() > currentIndex) {
            View view = bannerViews.get(currentIndex);
            if (view != null && view instanceof VideoItemProvider) {
                return ((VideoItemProvider) view).getVideo();
            }
        }
        return null;
    }

    /**
     * Reads currentItemView like getStatus, but with no null check.
     */
    public InfoItemModelBannerItem getItem() {
        return currentItemView.getItem();
    }

    /**
     * Same lookup as getCurrentVideoModel, returning the bound item instead of the video.
     */
    public InfoItemModelBannerItem getCurrentItem() {
        if (bannerViews != null && bannerViews.size() > currentIndex) {
            View view = bannerViews.get(currentIndex);
            if (view != null && view instanceof VideoItemProvider) {
                return ((VideoItemProvider) view).getItem();
            }
        }
        return null;
    }

    //设置Indicator显示隐藏
    private void updateIndicatorVisibility() {
        // With zero or one item the dots are GONE. This reads itemCount, so setImages must run
        // first.
        int flag = itemCount > 1 ? View.VISIBLE : View.GONE;
        switch (indicatorStyle) {
            case 5:
                indicatorLayout.setVisibility(flag);
                break;
        }
    }

    private void resetBannerViews() {
        bannerViews.clear();
        // Dots are rebuilt only for styles 1, 4 and 5; the caller's loop refills the cleared
        // bannerViews.
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5) {
            createIndicators();
        } else if (indicatorStyle != 3 && indicatorStyle == 2) {
        }
    }

    public boolean videoMode;


    /**
     * 根据提供的数据源设置 Banner 子项
     *
     * @param InfoItemModelBannerItems
     */
    private void setBannerViewList(List<InfoItemModelBannerItem> InfoItemModelBannerItems) {
        // A null or empty list only logs an error and leaves the previous views and dots in place.
        if (null != InfoItemModelBannerItems && InfoItemModelBannerItems.size() > 0) {
            resetBannerViews();
            // The loop bound is itemCount, not the list's size, so it depends on this being the
            // list given to setImages.
            for (int i = 0; i < itemCount; i++) {
                InfoItemModelBannerItem item = InfoItemModelBannerItems.get(i);


                // The instanceof checks run in this order and the first match wins. An item
                // matching none is skipped, leaving bannerViews shorter than itemCount even though
                // a dot was built for every item.
                if (item instanceof InfoItemModelMatchBannerItem) {
                    InfoItemModelMatchBannerItem itemMatchBanner = (InfoItemModelMatchBannerItem) item;

                    //判断直播切换战报的样式
                    if (TextUtils.isEmpty(itemMatchBanner.getHomeTeam())) {
                        Live2BannerView live2BannerView = new Live2BannerView(context);
                        // Each live or common view overwrites currentItemView, so after the loop
                        // it points at the last one; ad views never set it.
                        currentItemView = live2BannerView; live2BannerView.setMatchData(itemMatchBanner,i);
                        bannerViews.add(live2BannerView);
                    } else {
                        LiveBannerView liveBannerView = new LiveBannerView(context);
                        currentItemView = liveBannerView; liveBannerView.setMatchData(itemMatchBanner,i);
                        bannerViews.add(liveBannerView);
                    }
                }else if (item instanceof InfoItemModelCommonBannerItem) {
                    InfoItemModelCommonBannerItem commonBannerItem = (InfoItemModelCommonBannerItem) item;
                    CommonBannerView view = new CommonBannerView(context);
                    currentItemView = view;view.bindItem(commonBannerItem, i);
                    bannerViews.add(view);
                } else if (item instanceof BannerItemModelBase){
                    BannerItemModelBase InfoItemModelBannerItem = (BannerItemModelBase) item;
                    AdBannerView view = new AdBannerView(context);
                    // Ad views are the only ones that also receive this banner.
                    view.bindItem(InfoItemModelBannerItem,this,i);
                    bannerViews.add(view);
                }
            }
        } else {
            Log.e(logTag, "Please set the images data.");
        }
    }

    /**
     * The live and common views are stored in currentItemView, whose type is this interface, so
     * they implement it. Any view that does not makes getCurrent* return null.
     */
    public interface VideoItemProvider {
        VideoModel getVideo();
        InfoItemModelBannerItem getItem();
    }

    /**
     * Only ImageView children change, and only for scaleType 0 to 7; anything else is left
     * untouched.
     */
    private void setScaleType(View imageView) {
        if (imageView instanceof ImageView) {
            ImageView view = ((ImageView) imageView);
            switch (scaleType) {
                case 0:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
            }
        }
    }

    /**
     * Builds one dot per item, sized indicatorWidth by indicatorHeight. Only the first starts
     * selected, matching the currentIndex of 0 set in start.
     */
    private void createIndicators() {
        indicatorViews.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            if (i == 0) {
                imageView.setImageResource(indicatorSelectedRes);
            } else {
                imageView.setImageResource(indicatorUnselectedRes);
            }
            indicatorViews.add(imageView);
            indicatorLayout.addView(imageView, params);
        }
    }

    //设置轮播效果
    private void setupViewPager() {
        // The adapter and this page listener are created once, so repeated start calls do not
        // register the listener twice. setAdapter still runs every time so the pager reloads the
        // rebuilt views.
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
            bannerViewPager.addOnPageChangeListener(this);
        }
        bannerViewPager.setAdapter(pagerAdapter);
        bannerViewPager.setFocusable(true);
        if (bannerViews.size() <= 3) {//三个及以下不循环
            currentPosition = 0;
            bannerViewPager.setCurrentItem(currentPosition);
        } else {
            // Starts near the middle of the 32767 positions, at a multiple of the view count so
            // position % size is 0 and both directions have room. With 5 views, 16383 % 5 = 3, so
            // the start is 16380, and 16380 % 5 = 0.
            currentPosition = 16383 - 16383 % bannerViews.size();
            bannerViewPager.setCurrentItem(currentPosition);
        }

        if (indicatorGravity != -1) {
        }
        if (scrollable && itemCount > 1) {
            bannerViewPager.setScrollable(true);
        } else {
            bannerViewPager.setScrollable(false);
        }
    }

    private boolean pendingAutoPlay = true;
    /**
     * Set to 1 by startAutoPlay and resumeAutoPlay and to 0 by stopAutoPlay; exposed through
     * getScrollState.
     */
    private int scrollState;
    /**
     * True after construction, and set false by startAutoPlay and when a swipe restarts the
     * countdown.
     */
    public boolean autoPlayRunning = true;

    public int getScrollState() {
        return scrollState;
    }

    /**
     * Unlike resumeAutoPlay, the first turn waits a fixed 5000 ms; later turns use delayTime
     * because autoPlayRunnable reposts itself. It also posts a LivePollTaskBean with isCancle set
     * on RxBus.
     */
    public void startAutoPlay() {//延迟时间间隔到点以后继续轮播
        if (autoPlay) {
            com.andview.refreshview.utils.RefreshLog.info("CustomBanner 开始自动轮播");
            scrollState = 1;
            // Removing first leaves a single queued tick, so calling this twice does not double
            // the turn rate.
            handler.removeCallbacks(autoPlayRunnable);
            handler.postDelayed(autoPlayRunnable, 5000);
            autoPlayRunning = false;
            LivePollTaskBean bean = new LivePollTaskBean();
            bean.isCancle = true;
            RxBus.get().post(bean);
        }
    }

    /**
     * Like startAutoPlay, this does nothing when the autoPlay flag is off.
     */
    public void resumeAutoPlay() {//延迟时间间隔到点以后继续轮播
        if (!autoPlay) {
            return;
        }
        com.andview.refreshview.utils.RefreshLog.info("CustomBanner 开始自动轮播");
        scrollState = 1;
        handler.removeCallbacks(autoPlayRunnable);
        // Each call restarts the countdown from now, so repeated calls push the next turn later
        // instead of adding extra turns.
        handler.postDelayed(autoPlayRunnable, delayTime);
    }

    /**
     * Removing the queued runnable ends the cycle, because each run is what posts the next one.
     */
    public void stopAutoPlay() {
        com.andview.refreshview.utils.RefreshLog.info("CustomBanner 停止自动轮播");
        scrollState = 0;
        handler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * onPlayStateChanged receives the swipe direction flags when a drag settles, and
     * onItemSelected receives the selected bannerViews index.
     */
    public interface BannerStateListener {

        void onPlayStateChanged(boolean right, boolean left);

        void onItemSelected(int position);

    }


    /**
     * 翻到下一页并在 delayTime 后再次执行
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // In looping mode the position just increases and the adapter takes it modulo the view
            // count. Otherwise it wraps back to 0 at the end. With an empty view list, it only
            // posts itself again.
            if (bannerViews.isEmpty()) {
                // Rescheduling with no views keeps the cycle alive, so it carries on once start
                // fills bannerViews.
                handler.postDelayed(autoPlayRunnable, delayTime);
                return;
            }
            if (bannerViews.size() > 3) {
                currentPosition = currentPosition + 1;
                // The adapter maps the growing position back to a view: with 5 views, position
                // 16384 shows view 16384 % 5 = 4.
                bannerViewPager.setCurrentItem(currentPosition, true);
                handler.postDelayed(autoPlayRunnable, delayTime);

            } else {
                currentPosition = currentPosition + 1;
                // With 3 views at position 2, this gives 3 % 3 = 0, and the pager animates back to
                // the first page.
                currentPosition = currentPosition % bannerViews.size();
                bannerViewPager.setCurrentItem(currentPosition, true);
                handler.postDelayed(autoPlayRunnable, delayTime);
            }
        }
    };

    /**
     * Walks up the parents once to cache the nearest PtrClassicFrameLayout; parentLookedUp stays
     * true even if none is found. Then every event except ACTION_UP asks that container not to
     * intercept, so a swipe on the banner is not taken by pull-to-refresh.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {// 处理ViewPager嵌套
        if (!parentLookedUp) {
            ViewParent parent = getParent();
            while (parent != null && !(parent instanceof PtrClassicFrameLayout)) {
                parent = parent.getParent();
            }
            if (null != parent && parent instanceof PtrClassicFrameLayout) {
                ptrFrameLayout = (PtrClassicFrameLayout) parent;
            }
            parentLookedUp = true;
        }
        // The request is repeated on each event because Android clears a parent's
        // disallow-intercept flag when a new gesture begins.
        if (null != ptrFrameLayout && ev.getAction() != MotionEvent.ACTION_UP) {
            ptrFrameLayout.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ptrFrameLayout is already resolved here, since dispatchTouchEvent runs before
     * onInterceptTouchEvent for the same event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != ptrFrameLayout && ev.getAction() != MotionEvent.ACTION_UP) {
            ptrFrameLayout.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Serves the same View objects from bannerViews for every position instead of creating new
     * ones.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // More than three views gives 32767 virtual positions mapped by modulo; otherwise
            // there is one position per view, so 3 views give a count of 3.
            return bannerViews.size() > 3 ? 32767 : bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //位置需要 %
            final int index;

            if (bannerViews.size()>3){
                index = position % bannerViews.size();
            }else {
                index = position;
            }
            View view = bannerViews.get(index);
            // A view can have only one parent, and in looping mode one view serves many positions,
            // so it is detached first; adding a view that still has a parent throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();

            if (null != parent) {
                parent.removeView(view);
            }
            container.addView(view, 0);
            if (bannerListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerListener.OnBannerClick(getRealPosition(index));

                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in bannerViews for reuse.
            container.removeView((View) object);
        }
    }

    /**
     * 获取真实position
     *
     * @param position
     * @return 真实position
     */
    public int getRealPosition(int position) {

        // Shifts back by one and wraps into 0 to itemCount-1. With itemCount 4, position 0 gives
        // -1 % 4 = -1, corrected to 3, and position 2 gives 1. itemCount must be non-zero, or the
        // remainder throws ArithmeticException.
        int realPosition = (position - 1) % itemCount;
        if (realPosition < 0) {
            realPosition += itemCount;
        }
        return realPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        // Resyncing here makes the next auto-play tick continue from the page a manual swipe
        // landed on.
        currentPosition = bannerViewPager.getCurrentItem();

        // State 1 is ViewPager's dragging state and 2 its settling state. Direction is collected
        // only while dragging, reported once settling begins, and then both flags are cleared for
        // the next swipe.
        dragging = state == 1;
        if (state == 2) {
            if (stateListener != null) {
                stateListener.onPlayStateChanged(scrollingRight, scrollingLeft);
            }
            scrollingRight = false;
            scrollingLeft = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        // Compares the offset pixels with the previous callback: 40 then 25 marks a leftward move,
        // 25 then 40 a rightward one, and equal values clear both.
        if (dragging) {
            // 根据偏移像素的变化记录拖动方向
            if (lastScrollOffset > positionOffsetPixels) {
                scrollingLeft = true;
                scrollingRight = false;
            } else if (lastScrollOffset < positionOffsetPixels) {
                scrollingLeft = false;
                scrollingRight = true;
            } else if (lastScrollOffset == positionOffsetPixels) {
                scrollingRight = false;
                scrollingLeft = false;
            }
        }

        // Updated even when not dragging, so a new drag's first comparison is against the last
        // offset seen, and -1 only before any scroll.
        lastScrollOffset = positionOffsetPixels;
    }

    private boolean scrollingLeft = false;
    private boolean scrollingRight = false;
    private boolean dragging = false;
    private int lastScrollOffset = -1;

    @Override
    public void onPageSelected(int position) {
        int newPosition = position % items.size();
        // Maps the raw position to a bannerViews index (5 views at position 16382 give 2), and
        // both listeners receive this index. This line and the one above divide by a list size, so
        // items and bannerViews must be non-empty.
        int newPosition1 = position % bannerViews.size();
        if (stateListener != null) {
            stateListener.onItemSelected(newPosition1);
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(newPosition1);
        }
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5) {
            // Only the previously selected dot and the new one change. An index beyond the number
            // of dots is simply never matched, and currentIndex still moves to it.
            for (int i = 0; i < indicatorViews.size(); i++) {

                if (i == currentIndex) {//当前项要取消选中
                    indicatorViews.get(currentIndex).setImageResource(indicatorUnselectedRes);
                }
                if (i == newPosition1) {//选中当前项
                    indicatorViews.get(newPosition1).setImageResource(indicatorSelectedRes);
                }
            }
            currentIndex = newPosition1; //重新赋值
        }
    }


    @Deprecated
    public CustomBanner setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.bannerClickListener = onBannerClickListener;
        return this;
    }

    /**
     * Registering here and unregistering in onDetachedFromWindow ties the RxBus subscription to
     * window attachment.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    /**
     * GONE stops the auto-play cycle and VISIBLE restarts it with a full delayTime; INVISIBLE
     * leaves it as it is.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == GONE) {
            stopAutoPlay();
        } else if (visibility == VISIBLE) {
            resumeAutoPlay();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * The last live or common view built by setBannerViewList, read by getStatus and getItem.
     */
    private VideoItemProvider currentItemView;

}
