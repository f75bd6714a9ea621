/*
 * Shows a paged, date-sectioned list of live matches for a search keyword, with a floating button
 * that jumps back to the entry nearest the current time. Search replies arrive in
 * resolveResultData and are appended (forward) or prepended (backward) to loadedLives. Each
 * non-empty page triggers a second request whose match info is attached to that page's beans.
 * buildDateData rebuilds dateDataList from all of loadedLives so the section headers line up with
 * adapter positions. After each load or idle scroll, handleScrollState compares the index nearest
 * now with the visible range and slides the button in with an up or down arrow, or out of view.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.assembly.entity.ReceiveData;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.entity.LiveDataBean;
import com.mivaro.infoa.entity.param.SearchMatchInfoParam;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.entity.result.SearchResultLiveInfoResult;
import com.mivaro.infoa.logic.adapter.LiveMixAdapter;
import com.mivaro.infoa.utils.SectionDecoration;
import com.mivaro.infoa.utils.StateListener;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the section provider for its own SectionDecoration and as the StateListener behind the
 * jump button; velocityTracker, title, authorType, canScroll and commentNum are inherited fields
 * that this class assigns or reuses.
 */
public class SearchMoreLivesActivity extends BaseRvActivity implements StateListener, SectionDecoration.SectionProvider {
    private String keyword;
    /**
     * Set when scrollToIndex had to jump to an off-screen item; the scroll listener clears it on
     * the next onScrolled call and redoes the positioning.
     */
    private boolean pendingScroll;

    private Context context;
    private RelativeLayout backLayout;
    private TextView todayView;

    List<String> keywords;
    private String[] keywordArray;
    /**
     * Holds only 1 or 2 here: it stays 1 until the first search page comes back empty, then
     * becomes 2 so that a second empty reply shows the no-data view.
     */
    private int pageNo = 1;
    LinearLayoutManager layoutManager;
    SectionDecoration itemDecoration;

    List<LiveBean> liveBeans;
    /**
     * Last forward page requested; pull-up increments it before sending, so it always names a page
     * already asked for.
     */
    int forwardPage = 1;
    /**
     * Next backward page to request; pull-down sends it first and increments it afterwards.
     */
    int backwardPage = 1;

    /**
     * Direction of the latest request; it is sent to the server and read by updateLiveList to
     * choose between appending and prepending.
     */
    String action = "forward";

    /**
     * One entry per item of loadedLives holding its formatted date label, so index i is the
     * section key for adapter position i.
     */
    List<LiveDataBean> dateDataList;
    /**
     * Every live loaded so far, in display order across forward and backward pages.
     */
    List<LiveBean> loadedLives = new ArrayList<>();

    private int todayPosition = 0;
    /**
     * While true, updateLiveList replaces the whole list and scrolls to the nearest date, and
     * scrollToDate attaches the scroll listener.
     */
    private boolean initialLoad = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for changeOrderStatus to receive bus events; undone in onDestroy before the base
        // teardown.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_lives;
    }

    @Override
    protected void initViews() {
        // context feeds the layout manager and decoration here and the adapter in initData, so it
        // must be set before those are built.
        context = this;
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        title = (RecyclerView) findViewById(R.id.general_rv);
        title.setLayoutManager(layoutManager);

        itemDecoration = new SectionDecoration(context, this);
        title.addItemDecoration(itemDecoration);
        dateDataList = new ArrayList<>();

        backLayout = (RelativeLayout) findViewById(R.id.left_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflating into the content root overlays the jump button on the whole activity instead
        // of placing it inside the list.
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        View rootView = getLayoutInflater().inflate(R.layout.layout_live_target, group);
        todayView = (TextView) rootView.findViewById(R.id.iv_today);
        // 初始化时要把view隐藏在屏幕外
        todayView.setTranslationY(DensityUtils.dip2px(85));

        todayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a live has loaded, since findClosestIndex needs a non-empty list.
                if (!ListUtils.isEmpty(loadedLives)) {
                    scrollToDate(initialLoad, loadedLives);
                    onFinish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        displayLives();
    }

    @Override
    public void onHandleMessage(BaseNmActivity activity, Message msg) {

    }

    /**
     * 获取adapter上面可视的第一个view和最后一个view的位置
     */
    private int[] getVisiblePositions(LinearLayoutManager layoutManager) {
        // 获取可视的第一个view
        int topView = layoutManager.findFirstVisibleItemPosition();

        // 获取可视的最后一个view
        int lastItem = layoutManager.findLastVisibleItemPosition();

        return new int[]{topView, lastItem};
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // With content, pulling down fetches the next older page; with nothing loaded yet, it
        // retries the current page as an initial fill.
        if (!ListUtils.isEmpty(loadedLives)) {
            action = "backward";
            requestLives(backwardPage, action);
            backwardPage++;
            initialLoad = false;
        } else {
            requestLives(pageNo, action);
            initialLoad = true;
        }
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Pull-up only pages forward once something is loaded.
        if (!ListUtils.isEmpty(loadedLives)) {
            forwardPage++;
            action = "forward";
            requestLives(forwardPage, action);
            initialLoad = false;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the launching intent to carry extras with a kw string; the keyword is resent
        // with every page request.
        keyword = getIntent().getExtras().getString("kw");
        authorType = new LiveMixAdapter(context, currentPosition);
    }

    /**
     * Keeps the order of lives, so an index into the result is also an index into loadedLives and
     * the adapter.
     */
    private List<Long> toStartTimes(List<LiveBean> lives) {
        List<Long> startTimes = new ArrayList<>();
        for (int i = 0; i < lives.size(); i++) {
            startTimes.add(lives.get(i).startTime);
        }
        return startTimes;
    }

    private void requestLives(int pn, String action) {
        // commentNum is replaced on every call, and requestMatchInfo replaces it too, so it only
        // ever holds the latest request's parameters.
        commentNum = new SearchResultParam();
        ((SearchResultParam) commentNum).kw = keyword;
        ((SearchResultParam) commentNum).scope = "10";
        ((SearchResultParam) commentNum).pn = pn;
        ((SearchResultParam) commentNum).more = true;
        ((SearchResultParam) commentNum).action = action;
        ((SearchResultParam) commentNum).appver = AppUtils.getVersionName();
        requestData(commentNum, false);
    }

    @Override
    public void resolveResultData(IResult ret) {
        super.resolveResultData(ret);
        if (ret instanceof SearchResult) {
            SearchResult so = (SearchResult) ret;
            if (so.retMap.gamelivenew != null && !ListUtils.isEmpty(so.retMap.gamelivenew.gameResult)) {
                liveBeans = so.retMap.gamelivenew.gameResult;
                keywords = so.keywords;
                // The reply's keywords replace the adapter's previous names as an array.
                keywordArray = toStringArray(keywords);
                ((LiveMixAdapter) authorType).setNames(keywordArray);
                // Match info is requested before the list updates; its reply merges into these
                // same bean objects later.
                requestMatchInfo(liveBeans);
                updateLiveList();
            } else {
                // A first forward page that is empty switches to a backward request for page 1,
                // sets pageNo and backwardPage to 2 and forwardPage to 0, so the next pull-up asks
                // forward page 1 again and the next pull-down asks backward page 2.
                if (pageNo == 1 && ListUtils.isEmpty(loadedLives)) {
                    action = "backward";
                    requestLives(pageNo, action);
                    pageNo = 2;
                    backwardPage = 2;
                    forwardPage = 0;
                    initialLoad = true;
                } else if (!ListUtils.isEmpty(loadedLives)) {
                    velocityTracker.loadMoreComplete(false);
                    velocityTracker.refreshComplete();
                } else if (pageNo == 2 && ListUtils.isEmpty(loadedLives)) {
                    showNoData();
                }
                // Emptying liveBeans means a match-info reply arriving afterwards finds no beans
                // to update.
                if (!ListUtils.isEmpty(liveBeans)) {
                    liveBeans.clear();
                }
            }
        } else if (ret instanceof SearchResultLiveInfoResult) {
            SearchResultLiveInfoResult result = (SearchResultLiveInfoResult) ret;
            // Each info is attached to every bean of the latest page whose sdspMatchId equals its
            // matchId as text, e.g. matchId 5012 matches sdspMatchId "5012".
            if ("0".equals(result.retCode) && result.data != null && !ListUtils.isEmpty(result.data.list)) {
                List<SearchResultLiveInfoResult.DataBean.LiveInfo> info = result.data.list;
                if (!ListUtils.isEmpty(info)) {
                    for (int i = 0; i < info.size(); i++) {
                        if (info.get(i) != null) {
                            for (int j = 0; j < liveBeans.size(); j++) {
                                if (liveBeans.get(j) != null) {
                                    if (TextUtils.equals(liveBeans.get(j).sdspMatchId, info.get(i).matchId + "")) {
                                        liveBeans.get(j).mLiveInfo = info.get(i);
                                    }
                                }
                            }
                        }
                    }
                    canScroll.notifyDataSetChanged();
                }
            }
        } else {
            // Any other result type shows the empty view.
            showNoData();
        }
    }

    /**
     * Turns the latest page in liveBeans into list rows and then either scrolls to the nearest
     * date (initial fill) or re-evaluates the jump button.
     */
    private void updateLiveList() {
        if (action.equals("forward")) {
            loadedLives.addAll(liveBeans);
            // Date labels are rebuilt from the whole list so the decoration's indexes stay aligned
            // with adapter positions.
            buildDateData(loadedLives);
            showData(liveBeans);
        } else {
            loadedLives.addAll(0, liveBeans);
            buildDateData(loadedLives);
            if (initialLoad) {
                showData(loadedLives);
            } else {
                velocityTracker.refreshComplete();
                // Inserting at the head of the adapter's own list and notifying only that range
                // keeps existing rows in place; the 180-pixel scroll then reveals part of the new
                // page above.
                authorType.getDatas().addAll(0, liveBeans);
                canScroll.notifyItemRangeInserted(0, liveBeans.size());
                title.smoothScrollBy(0, -180);
            }
        }

        if (initialLoad) {
            scrollToDate(initialLoad, loadedLives);
        } else {
            handleScrollState(title, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Distance is the absolute gap to now in milliseconds, e.g. now 1000 with times [400, 1300,
     * 2000] gives distances [600, 300, 1000] and returns index 1.
     */
    private int findClosestIndex(List<Long> timeList) {
        int resultTime = 0;
        List<Long> distances = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i < timeList.size(); i++) {
            distances.add(Math.abs(currentTime - timeList.get(i)));
        }
        // timeList must be non-empty, as Collections.min throws on an empty collection.
        Long minDistance = Collections.min(distances);
        for (int i = 0; i < distances.size(); i++) {
            if (distances.get(i) == minDistance) {
                resultTime = i;
            }
        }
        return resultTime;
    }

    private void requestMatchInfo(List<LiveBean> liveBeans) {
        if (!ListUtils.isEmpty(liveBeans)) {
            // Joins the ids with commas, e.g. ids 11, 12, 13 become "11,12,13".
            StringBuffer matchId = new StringBuffer();
            for (int i = 0; i < liveBeans.size(); i++) {
                if (i == 0) {
                    matchId.append(liveBeans.get(i).sdspMatchId);
                } else {
                    matchId.append("," + liveBeans.get(i).sdspMatchId);
                }
            }
            commentNum = new SearchMatchInfoParam();
            ((SearchMatchInfoParam) commentNum).matchId = matchId.toString();
            requestData(commentNum, false);
        }
    }

    /**
     * An empty input leaves the previous labels untouched; otherwise all labels are rebuilt from
     * scratch.
     */
    private void buildDateData(List<LiveBean> liveBeans) {
        if (!ListUtils.isEmpty(liveBeans)) {
            if (!ListUtils.isEmpty(dateDataList)) {
                dateDataList.clear();
            }
            for (int i = 0; i < liveBeans.size(); i++) {
                LiveDataBean data = new LiveDataBean();
                data.dataTime = formatDate(liveBeans.get(i).startTime);
                dateDataList.add(data);
            }
        }
    }

    /**
     * Builds a label of the form "date weekday", prefixed with the today, yesterday or tomorrow
     * string when the timestamp is within one local day of now.
     */
    public String formatDate(long timeStamp) {
        String result = "";
        int timeZoneOff = Calendar.getInstance().getTimeZone().getRawOffset();
        // Adding the raw zone offset before dividing by 86,400,000 ms numbers days by local
        // midnight; daylight saving is not included in the raw offset.
        long today = (System.currentTimeMillis() + timeZoneOff) / (1000 * 3600 * 24);
        // target is the day difference, e.g. a start 30 hours after now in the same zone is 1 or 2
        // depending on the current hour, and 1 selects the tomorrow label.
        long target = (timeStamp + timeZoneOff) / (1000 * 3600 * 24) - today;

        String strTime = DateFormatUtil.format(timeStamp, DateStyle.YYYYMMDD);
        String time = DateFormatUtil.convert(strTime, DateStyle.YYYY_MM_DD_CN);
        String chineseName = DateFormatUtil.getWeek(strTime).getChineseName();

        if (target == 0) {
            result = getContext().getResources().getString(R.string.today) + " " + time + " " + chineseName;
        } else if (target == -1) {
            result = getContext().getResources().getString(R.string.yesterday) + " " + time + " " + chineseName;
        } else if (target == 1) {
            result = getContext().getResources().getString(R.string.day_tomorrow) + " " + time + " " + chineseName;
        } else {
            result = time + " " + chineseName;
        }

        return result;
    }

    @Override
    public String getSectionId(int position) {
        // Out-of-range or empty labels map to "-1".
        if (position < dateDataList.size() && position > -1) {
            if (!TextUtils.isEmpty(dateDataList.get(position).dataTime)) {
                return dateDataList.get(position).dataTime;
            }
        }
        return "-1";
    }

    @Override
    public String getSectionTitle(int position) {
        // Missing labels give an empty title.
        if (position < dateDataList.size() && dateDataList.get(position).dataTime != null) {
            return dateDataList.get(position).dataTime;
        } else {
            return "";
        }
    }

    /**
     * Recomputes the index nearest now from dateDatas, updates the button for the current view and
     * then scrolls that index into place.
     */
    private void scrollToDate(boolean initialLoad, List<LiveBean> dateDatas) {
        List<Long> startTimes = toStartTimes(dateDatas);// 获取startTime的列表
        todayPosition = findClosestIndex(startTimes);// 查找离现在最近的时间的索引
        if (initialLoad) {
            // Each call with initialLoad true adds another listener to the list.
            addScrollListener();//true才绑定监听
        }
        handleScrollState(title, RecyclerView.SCROLL_STATE_IDLE);
        scrollToIndex(title, todayPosition);
    }

    private void addScrollListener() {
        title.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs after the jump made by scrollToIndex has laid out the target, so the second
                // scrollToDate can align it precisely.
                if (pendingScroll) {
                    pendingScroll = false;
                    scrollToDate(initialLoad, loadedLives);
                }
            }
        });
    }

    /**
     * Acts only when scrolling stops: the index nearest now above the first visible row shows the
     * up arrow, below the last shows the down arrow, and within the range hides the button.
     */
    private void handleScrollState(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Stays {0, 0} when the layout manager is not a LinearLayoutManager.
            int[] visPos = new int[2]; // start, last
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                visPos = getVisiblePositions((LinearLayoutManager) layoutManager);
            }
            // Uses loadedLives, which must be non-empty, since findClosestIndex cannot handle an
            // empty list.
            int todayTime = findClosestIndex(toStartTimes(loadedLives));
            if (todayTime < visPos[0]) { // 去的目标item在屏幕上面
                onStateChanged(1);
            } else if (todayTime < visPos[1] && todayTime > visPos[0]) { // 去的目标item在屏幕内
                onFinish();
            } else if (todayTime == visPos[0]) { // 去的目标item在屏幕第一个
                onFinish();
            } else if (todayTime > visPos[1]) { // 去的目标item在屏幕下面
                onStateChanged(2);
            }
        }
    }

    /**
     * Uses the attached children's layout positions as the visible range; a target above it is
     * smooth-scrolled to, a visible target is scrolled until its top is 40 dip below the list top,
     * and a target below it is jumped to and finished by the scroll listener.
     */
    private void scrollToIndex(RecyclerView mRecyclerView, int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int index = position - firstItem;
            if (index >= 0 && index < mRecyclerView.getChildCount()) {
                // For a child top of 300 px with dip2px(40) returning 120, dy is 180 and the list
                // scrolls up by 180 px.
                final int dy = mRecyclerView.getChildAt(index).getTop() - DensityUtils.dip2px(40);
                mRecyclerView.smoothScrollBy(0, dy);
            }
        } else {
            // After an instant jump the target lies at an edge, so pendingScroll asks the listener
            // to repeat the alignment once.
            mRecyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    @Override
    public void onFinish() {
        todayView.animate().cancel();
        // Slides the button back to its hidden 85-dip offset over 500 ms; cancelling first stops a
        // show animation that is still running.
        todayView.animate().translationY(DensityUtils.dip2px(85)).setDuration(500).
                setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void onStateChanged(int state) {
        // State 1 sets the up icon and 2 the down icon; any other value keeps the icon but still
        // slides the button in.
        switch (state) {
            case 1:
                // 点击向上跳转
                Drawable upDrawable = getResources().getDrawable(R.drawable.up);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                todayView.setCompoundDrawables(upDrawable, null, null, null);
                break;
            case 2:
                // 点击向下跳转
                Drawable downDrawable = getResources().getDrawable(R.drawable.down);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                todayView.setCompoundDrawables(downDrawable, null, null, null);
                break;
        }
        todayView.animate().cancel();
        todayView.animate().translationY(0).setDuration(500)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    private String[] toStringArray(List<String> keywords) {
        return keywords.toArray(new String[keywords.size()]);
    }

    /**
     * On an order-status bus event on the main thread, refreshes each loaded row whose program id
     * matches the event's.
     */
    @Subscribe(tags = {@Tag("type_assembly_do_order")}, thread = EventThread.MAIN_THREAD)
    public void changeOrderStatus(final ReceiveData data) {
        if (ListUtils.isEmpty(loadedLives)) return;
        if (data == null) return;

        Observable.from(loadedLives)
                .filter(new Func1<LiveBean, Boolean>() {
                    @Override
                    public Boolean call(LiveBean bean) {
                        // Beans without a program never match.
                        if (bean.program != null) {
                            if (TextUtils.equals(bean.program.programId, data.getProgramId())) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveBean>() {
                    @Override
                    public void call(LiveBean liveBean) {
                        // indexOf finds the first equal bean, whose position in loadedLives
                        // matches its adapter position.
                        int index = loadedLives.indexOf(liveBean);
                        canScroll.notifyItemChanged(index);
                    }
                });
    }
}
