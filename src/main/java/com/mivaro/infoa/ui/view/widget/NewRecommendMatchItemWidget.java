/*
 * Shows a horizontally scrolling strip of recommended match cards and keeps their scores and
 * statuses current. After onFinishInflate wires the RecyclerView, adapter and exposure tracker, a
 * bind method stores the model, may read skin colours into fields, and passes the item list to
 * showMatches. showMatches puts that same list object into the model and the adapter, scrolls
 * toward the item flagged as middle and starts exposure tracking after a delay. Handing a list to
 * the adapter starts a poll task whose callback writes real-time scores into those shared item
 * objects, and an RxBus subscription patches single items from live-match events while the view is
 * attached. The adapter picks one of four card layouts from the item count and whether both team
 * names exist, sizes each card from the screen width, and fills it through helpers that derive the
 * status label, score and badge; every bind method needs onFinishInflate to have run first,
 * because they use recyclerView and the adapter directly.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJsonNew;
import com.mivaro.infoa.entity.json.InfoRecommendMatchByUserJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchInRealQuery;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatchItem;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.MatchItemExposureTracker;
import com.mivaro.infoa.request2.ChannelRequester;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐赛事Item
 */
public class NewRecommendMatchItemWidget extends RelativeLayout {

    /**
     * Looked up in onFinishInflate; it stays null until then, so any bind call made before
     * inflation finishes fails on its first use of this field.
     */
    private RecyclerView recyclerView;
    /**
     * Created once in onFinishInflate and never replaced. It is an inner class, so at bind time it
     * reads widget fields such as useSkinColor, the colour strings, screenWidth and
     * recommendMatch.
     */
    private RecommendMatchAdapter adapter;
    /**
     * Last model passed to a bind method. showMatches overwrites its list with whatever list is
     * shown, and click handlers read its channel model for analytics, so it must be set before
     * cards can be clicked.
     */
    private InfoItemModelRecommendMatch recommendMatch;
    /**
     * The list object currently displayed; after showMatches it is the same instance the adapter
     * and recommendMatch hold, so in-place score edits show through all three.
     */
    private List<InfoItemModelRecommendMatchItem> matchItems;
    /**
     * Snapshot of StartupConfig.uiSkin, taken only when a bind call asks for skin colours; it can
     * be null, in which case the colour fields below keep their earlier values.
     */
    private StartupResult.UiSkinB uiSkin;
    /**
     * Caller's request for skin colours. Binders use skin colours only when this and
     * AppConfig.skinEnabled are both true; otherwise they apply the default resource colours.
     */
    private boolean useSkinColor = false;
    /**
     * Skin colour strings copied from the skin's recommendedMatchColor block; they are assigned
     * only when that block exists, so otherwise they keep values from an earlier bind. Binders
     * parse them with Color.parseColor on every bind and need all three non-empty to use the skin
     * branch.
     */
    private String backgroundColor;
    private String bigTextColor;
    private String smallTextColor;
    /**
     * Read by bindData as showMatches' isFirst argument. showMatches clears it on the isFirst
     * path, so the first bindData call skips scrolling for a single item, while later bindData
     * calls take the other path, which scrolls even for one item.
     */
    public boolean autoScroll = true;
    /**
     * Index of the first item flagged as middle in the shown list. showMatches resets it to 0
     * before searching, so a list with no flagged item scrolls toward position 0; mergeMatches
     * also writes it.
     */
    private int middleIndex = 0;
    /**
     * Exposure tracker bound to recyclerView; showMatches gives it the current items and model,
     * then calls initExposure after a delay.
     */
    private MatchItemExposureTracker exposureHelper;
    /**
     * Context kept by every constructor; used to build the layout manager and adapter, read colour
     * resources, load images and route clicks.
     */
    private Context context;
    /**
     * Screen width read once in onFinishInflate; onBindViewHolder derives every card width from
     * it, and this class does not read it again.
     */
    private int screenWidth;

    /**
     * Each constructor only stores the context; child lookup and RecyclerView setup wait for
     * onFinishInflate, when the inflated children exist.
     */
    public NewRecommendMatchItemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public NewRecommendMatchItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NewRecommendMatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The four-argument View constructor exists only from API level 21, which is why this overload
     * carries the TargetApi annotation.
     */
    @TargetApi(21)
    public NewRecommendMatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the XML children are inflated, so the horizontal RecyclerView can be found by
        // id. The order matters: the layout manager and adapter must be set before the exposure
        // tracker is built over the same RecyclerView.
        super.onFinishInflate();
        this.recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new RecommendMatchAdapter(context);
        recyclerView.setAdapter(adapter);
        // The tracker gets only the RecyclerView here; it receives data later through setData in
        // showMatches.
        exposureHelper = new MatchItemExposureTracker(recyclerView, context);
        this.screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means live-match events reach this
        // widget only while it is on screen, and the bus stops referencing a detached widget.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void LiveBannerMatchScoreUpdateRecommMatchScore(InfoItemModelLiveMatchPolling event) {
        // RxBus delivers each InfoItemModelLiveMatchPolling posted while the view is attached. A
        // score string is built only when home and guest scores are both non-empty, for example
        // home 2 and guest 1 give "2 - 1"; an event without both scores changes nothing, even if
        // it carries a status.
        if (event == null) {
            return;
        }
        String id = event.getId();
        // Status defaults to empty and is written together with the score, so an event with a
        // score but no status clears the item's stored status.
        String score = "";
        String status = "";
        if (event.getBaseInfo() != null && event.getBaseInfo().home != null
                && event.getBaseInfo().guest != null) {
            if (!TextUtils.isEmpty(event.getBaseInfo().home.score) &&
                    !TextUtils.isEmpty(event.getBaseInfo().guest.score)) {
                score = event.getBaseInfo().home.score + " - " + event.getBaseInfo().guest.score;
            }
            if (!TextUtils.isEmpty(event.getBaseInfo().status)) {
                status = event.getBaseInfo().status;
            }
        }
        // Uses the adapter's list, which is the same object the widget and model hold, so the edit
        // below is visible everywhere; a null or empty list means nothing is bound yet.
        List<InfoItemModelRecommendMatchItem> recommendMatchesList = adapter.getItems();
        if (recommendMatchesList == null || recommendMatchesList.size() == 0) {
            return;
        }
        // Matches by non-empty, equal match item id. Only the first matching item is updated, and
        // the method returns right after one redraw, so a second item with the same id keeps its
        // old score.
        for (int i = 0; i < recommendMatchesList.size(); i++) {
            if (!TextUtils.isEmpty(recommendMatchesList.get(i).getMatchitemId())
                    && !TextUtils.isEmpty(id) && id.equals(recommendMatchesList.get(i).getMatchitemId())) {
                if (!TextUtils.isEmpty(score)) {
                    recommendMatchesList.get(i).setScore(score);
                    recommendMatchesList.get(i).setStatus(status);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 新的赛事Item使用方法
     */
    public void bindData(InfoItemModelRecommendMatch matches, boolean useSkinColor) {
        // A null model is ignored. Skin colours are read only when the caller asks for them and
        // skinning is enabled globally. An empty list hides the RecyclerView and returns without
        // touching the adapter, so the previous items remain in it while hidden.
        if (matches == null) {
            return;
        }

        this.recommendMatch = matches;
        this.useSkinColor = useSkinColor;

        // Both conditions are needed here; when either is false the colour fields keep whatever an
        // earlier bind stored.
        if (useSkinColor && AppConfig.skinEnabled) {
            uiSkin = StartupConfig.uiSkin;
            if (uiSkin != null) {
                StartupResult.RecommendedMatchColor recommendedMatchColor = uiSkin.recommendedMatchColor;
                if (recommendedMatchColor != null) {
                    backgroundColor = recommendedMatchColor.background;
                    bigTextColor = recommendedMatchColor.bigText;
                    smallTextColor = recommendedMatchColor.smallText;
                }
            }
        }

        if (matches.getRecommendMatchesList() == null || matches.getRecommendMatchesList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // Passing autoScroll as isFirst makes only the first bindData call skip scrolling for a
        // one-item list, because showMatches clears the flag on that path.
        showMatches(matches.getRecommendMatchesList(), autoScroll);
    }

    /**
     * 新的赛事Item使用方法
     */
    public void bindDataForced(InfoItemModelRecommendMatch matches, boolean useSkinColor) {
        // Differs from bindData in two ways: skin colours are read whenever useSkinColor is true,
        // regardless of AppConfig.skinEnabled, and isFirst is always true, which also clears
        // autoScroll. Binders still check skinEnabled before applying the stored colours.
        if (matches == null) {
            return;
        }

        this.recommendMatch = matches;
        this.useSkinColor = useSkinColor;

        if (useSkinColor) {
            uiSkin = StartupConfig.uiSkin;
            if (uiSkin != null) {
                StartupResult.RecommendedMatchColor recommendedMatchColor = uiSkin.recommendedMatchColor;
                if (recommendedMatchColor != null) {
                    backgroundColor = recommendedMatchColor.background;
                    bigTextColor = recommendedMatchColor.bigText;
                    smallTextColor = recommendedMatchColor.smallText;
                }
            }
        }

        if (matches.getRecommendMatchesList() == null || matches.getRecommendMatchesList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        showMatches(matches.getRecommendMatchesList(), true);
    }

    /**
     * 新的赛事Item使用方法
     * 先显示默认的赛事，然后根据条件请求关注的赛事并显示
     *
     * @param matches 默认的赛事
     */
    public void bindDataAndLoadFollow(InfoItemModelRecommendMatch matches) {
        // Leaves useSkinColor and the colour fields as earlier binds set them. The default list is
        // shown first; loadFollowedChannel may then replace it with the followed-match list when
        // the request succeeds, so a maintainer should expect the strip to change once after
        // display.
        if (matches == null) {
            return;
        }

        this.recommendMatch = matches;
        if (recommendMatch.getRecommendMatchesList() == null || recommendMatch.getRecommendMatchesList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // isFirst true skips scrolling for a single item and clears autoScroll before the follow
        // request is sent.
        showMatches(matches.getRecommendMatchesList(), true);

        //开始获取关注的赛事列表
        loadFollowedChannel();
    }

    private void showMatches(List<InfoItemModelRecommendMatchItem> items, boolean isFirst) {

        // Both branches store the list in the model and the adapter, show the RecyclerView and
        // find the first item flagged as middle; they differ only in that the isFirst branch skips
        // scrolling for a one-item list. Example: middle flags at positions 3 and 5 give
        // middleIndex 3.
        middleIndex = 0;
        this.matchItems = items;
        if (isFirst) {
            // Clearing the flag here makes later bindData calls take the non-first branch.
            if (autoScroll) {
                autoScroll = false;
            }
            // The model, adapter and matchItems now share one list, so RecommendQueryCallback and
            // the RxBus handler update what the model holds as well as what is drawn.
            recommendMatch.setRecommendMatchesList(matchItems);
            // setItems already calls notifyDataSetChanged and starts the score poll task, so each
            // showMatches call issues one poll request for the ids in this list.
            adapter.setItems(matchItems);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < matchItems.size(); i++) {
                if (matchItems.get(i).getIsMiddle()) {
                    middleIndex = i;
                    break;
                }
            }

            // With one item, position 0 is the only target, and scrollToCenter would smooth-scroll
            // to it; this branch leaves the strip where it is.
            if (matchItems.size() != 1) {
                scrollToCenter(middleIndex);
            }
        } else {
            recommendMatch.setRecommendMatchesList(matchItems);
            adapter.setItems(matchItems);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < matchItems.size(); i++) {
                if (matchItems.get(i).getIsMiddle()) {
                    middleIndex = i;
                    break;
                }
            }
            scrollToCenter(middleIndex);
        }

        // The tracker is given the new items before the delayed initExposure. The 200 ms delay
        // lets the layout pass queued by notifyDataSetChanged run before visible positions are
        // read.
        exposureHelper.setData(matchItems, recommendMatch);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                exposureHelper.initExposure();
            }
        }, 200L);
    }

    /**
     * 滚动到指定Item的位置
     *
     * @param position 目标位置
     */
    private void scrollToCenter(final int position) {
        // Positions outside the adapter are ignored; with an empty adapter every position fails
        // this test, for example 0 > 0 - 1 holds.
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }

        // The first and last items are brought into view with smoothScrollToPosition and no
        // alignment step, since there are no cards past them.
        if (position == 0 || position == adapter.getItemCount() - 1) {
            recyclerView.smoothScrollToPosition(position);
            return;
        } else {
            // Shifts the content by one pixel before the target view is looked up.
            recyclerView.scrollBy(1, 0);
        }

        // The cast relies on the LinearLayoutManager installed in onFinishInflate.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // findViewByPosition returns null when the item has no laid-out view, for example when it
        // is off screen.
        View centerView = lm.findViewByPosition(position);
        if (centerView != null) {
            Rect mRect = new Rect();
            Point mPoint = new Point();
            // mPoint receives the view's offset in window coordinates. Both branches then scroll
            // by exactly mPoint.x, which moves the card's left edge to the window's left edge: x =
            // 540 scrolls 540 px forward, x = -120 scrolls 120 px back.
            centerView.getGlobalVisibleRect(mRect, mPoint);
            if (mPoint.x > 0) {
                recyclerView.smoothScrollBy(mPoint.x - 0, 0);
            } else {
                recyclerView.smoothScrollBy(-(0 - mPoint.x), 0);
            }
        } else {
            // When the target has no view yet, jump to it so it gets laid out, then retry after
            // 300 ms. The retry repeats the nudge and measurement and schedules another retry for
            // as long as the view stays unfound.
            recyclerView.scrollToPosition(position);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToCenter(position);//目标item可见后再滚动
                }
            }, 300L);
        }
    }

    /**
     * 获取关注的赛事列表
     */
    private void loadFollowedChannel() {
        // Requires recommendMatch and its channel model to be set. The request is sent only for
        // channel type "1" when the login manager reports a logged-in user; in every other case
        // the default list stays as shown.
        if ("1".equals(recommendMatch.getChannelModel().channel_type)) {//频道页
            if (PPUserAccessManager.isLogin()) { //已登录
                ChannelRequester.requestChannel(recommendMatch.getChannelModel().channel_id, new RecommendFetchCallback(this));
            }
        }
    }

    private static class RecommendFetchCallback implements RequestHelper.HttpCallback {
        /**
         * Holding the widget only through a WeakReference keeps an in-flight request from keeping
         * the view and its context alive; if the widget was collected, the response is dropped.
         */
        private WeakReference<NewRecommendMatchItemWidget> widgetRef;

        public RecommendFetchCallback(NewRecommendMatchItemWidget widget) {
            widgetRef = new WeakReference<>(widget);
        }

        @Override
        public void onSuccess(String response) {
            // json stays null when the response cannot be parsed; a parsed response whose
            // isSuccess is false is also ignored.
            InfoRecommendMatchByUserJson json = null;
            try {
                // Parse failures are caught here. On that path json stays null and the method
                // returns below.
                json = new Gson().fromJson(response, InfoRecommendMatchByUserJson.class);
            } catch (RuntimeException e) {
                LogUtils.error("NewRecommendMatchItemWidget", "NewRecommendMatchItemWidget] parse error. " + e);
            }
            if (json == null || !json.isSuccess()) {
                return;
            }

            // The factory turns the response into display models; only the first element is used
            // below.
            List<InfoItemModelBase> listBase = InfoItemFactory.parseResponse(json);

            // Returns only when the list is empty, because size 0 already satisfies the second
            // test; with two or more elements the rest are ignored.
            if (listBase.size() == 0 && listBase.size() != 1) {
                return;
            }

            // Assumes the factory puts a recommend-match model first; any other type in that slot
            // throws ClassCastException.
            InfoItemModelRecommendMatch infoRecommendMatch = (InfoItemModelRecommendMatch) listBase.get(0);
            // Copies the base-typed list into a list of match items so showMatches can take it;
            // each element must be a recommend-match item.
            List<InfoItemModelRecommendMatchItem> followItemModel = new ArrayList<>();
            for (InfoItemModelBase base : infoRecommendMatch.getRecommendMatchesList()) {
                followItemModel.add((InfoItemModelRecommendMatchItem) base);
            }
            NewRecommendMatchItemWidget widget = widgetRef.get();
            if (widget != null) {
                // Shown with isFirst true, so the strip scrolls to the new list's middle item
                // unless it has a single item, and a new poll task starts for the new ids.
                widget.showMatches(followItemModel, true);
            }

        }

        @Override
        public void onError(RequestHelper.HttpError error) {
        }
    }

    /**
     * Applies polled real-time match data to the adapter's current items. The adapter is held
     * weakly, so a discarded adapter makes the response a no-op.
     */
    private class RecommendQueryCallback implements RequestHelper.HttpCallback {
        private String matchIds;
        private WeakReference<RecommendMatchAdapter> adapterRef;

        public RecommendQueryCallback(RecommendMatchAdapter adapter, String matchIds) {
            adapterRef = new WeakReference<>(adapter);
            this.matchIds = matchIds;
        }

        @Override
        public void onSuccess(String response) {
            // Any parsing exception leaves json null; that and an unsuccessful response both end
            // the callback without changes.
            InfoMatchInRealQueryJsonNew json = null;
            try {
                json = new Gson().fromJson(response, InfoMatchInRealQueryJsonNew.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json == null || !json.isSuccess()) {
                return;
            }

            List<InfoItemModelBase> listBase = InfoItemFactory.parseResponse(json);

            if (listBase.size() == 0) {
                return;
            }

            RecommendMatchAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            // Works on the adapter's list at response time, which may be a newer list than the one
            // the request was built from; because items are matched by id, only items with the
            // same id are touched.
            List<InfoItemModelRecommendMatchItem> matches = adapter.getItems();
            if (matches == null) {
                return;
            }

            // For each polled result, only the first item with an equal match id is updated; the
            // break stops the inner loop there.
            for (InfoItemModelBase base : listBase) {
                for (InfoItemModelRecommendMatchItem matchItem : matches) {
                    if (((InfoItemModelMatchInRealQuery) base).getMatchId().equals(matchItem.getMatchitemId())) {
                        InfoItemModelMatchInRealQuery query = (InfoItemModelMatchInRealQuery) base;
                        // A score is written only when both sides are present, giving "home -
                        // guest", for example "3 - 0".
                        if (query.getBaseInfo() != null && query.getBaseInfo().home != null && query.getBaseInfo().guest != null &&
                                !TextUtils.isEmpty(query.getBaseInfo().home.score) &&
                                !TextUtils.isEmpty(query.getBaseInfo().guest.score) &&
                                query.getBaseInfo().home.score != null && query.getBaseInfo().guest.score != null) {
                            matchItem.setScore(query.getBaseInfo().home.score + " - " + query.getBaseInfo().guest.score);
                        } else {
                            // Without a full score, items whose simple play status is neither 1
                            // nor 2 get "-:-"; the score helpers split that on ":" into "-" and
                            // "-", so both score views show a dash.
                            int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(matchItem);
                            if (status != 1 && status != 2) {//非完赛且非集锦时比分置为占位
                                matchItem.setScore("-:-");
                            }
                        }

                        // Status and server time are overwritten only with non-empty values, so a
                        // partial result keeps earlier data.
                        if (query.getBaseInfo() != null && !TextUtils.isEmpty(query.getBaseInfo().status)) {
                            matchItem.setStatus(query.getBaseInfo().status);
                        }
                        if (!TextUtils.isEmpty(query.getServerTime())) {
                            matchItem.setServerCurrentTime(query.getServerTime());
                        }
                        break;
                    }
                }
            }
            // One redraw after all results are applied rather than one per match.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
        }
    }

    /**
     * 从指定的列表中获取中间的一项
     */
    private InfoItemModelRecommendMatchItem findMiddleItem(List<InfoItemModelRecommendMatchItem> items) {
        // Collects every flagged item, sorts that copy by the items' natural ordering and returns
        // the first; the input list keeps its order. Returns null when nothing is flagged.
        List<InfoItemModelRecommendMatchItem> middleItems = new ArrayList<>();
        for (InfoItemModelRecommendMatchItem item : items) {
            if (item.getIsMiddle()) {//找到所有中间显示位的items
                middleItems.add(item);
            }
        }
        if (middleItems.size() > 0) {
            // Collections.sort requires the item type to be Comparable; which item comes first
            // depends on its compareTo.
            Collections.sort(middleItems);
            InfoItemModelRecommendMatchItem item = middleItems.get(0);
            return item;
        }
        return null;
    }

    /**
     * 合并2个列表过滤重复的matchid
     */
    private List<InfoItemModelRecommendMatchItem> mergeMatches(
            List<InfoItemModelRecommendMatchItem> defaultItems, List<InfoItemModelRecommendMatchItem> dynamicItems) {
        // The result starts as a copy of the default items. filterDuplicates on dynamicItems edits
        // the caller's list in place, and on resultItems edits only the copy.
        List<InfoItemModelRecommendMatchItem> resultItems = new ArrayList<>();
        resultItems.addAll(defaultItems);
        if (dynamicItems != null && dynamicItems.size() != 0) {

            //去除默认列表中相同ID的项
            filterDuplicates(resultItems);
            //去除关注列表中相同ID的项
            filterDuplicates(dynamicItems);

            //先比较matchId,过滤掉重复的项
            List<InfoItemModelRecommendMatchItem> tempItems = new ArrayList<>();
            // Drops each default item whose match item id equals any dynamic item's id, compared
            // with TextUtils.equals so two null ids count as equal.
            for (InfoItemModelRecommendMatchItem item1 : resultItems) {
                String matchitemId = item1.getMatchitemId();
                for (InfoItemModelRecommendMatchItem item2 : dynamicItems) {
                    if (TextUtils.equals(matchitemId, item2.getMatchitemId())) {
                        tempItems.add(item1);
                        break;
                    }
                }
            }
            // removeAll relies on the item type's equals to find the collected items.
            resultItems.removeAll(tempItems);
            tempItems.clear();

            //再比较showid，过滤掉重复的项
            for (InfoItemModelRecommendMatchItem item1 : resultItems) {
                // Second pass drops default items sharing a show id with a dynamic item; the
                // equals call requires each remaining default item to have a non-null show id.
                String matchitemShowId = item1.getMatchitemShowId();
                for (InfoItemModelRecommendMatchItem item2 : dynamicItems) {
                    if (matchitemShowId.equals(item2.getMatchitemShowId())) {
                        tempItems.add(item1);
                        break;
                    }
                }
            }
            resultItems.removeAll(tempItems);

            //最后追加关注列表的赛事
            resultItems.addAll(dynamicItems);

            // The middle item is taken out, the rest are sorted, and it is put back at half the
            // remaining count. Example: seven items with one flagged leave six, middleIndex
            // becomes 3, and the flagged item ends at index 3 with three items on each side.
            InfoItemModelRecommendMatchItem middleItem = findMiddleItem(resultItems);
            if (middleItem != null) {
                resultItems.remove(middleItem);
                middleIndex = resultItems.size() / 2;
                Collections.sort(resultItems);
                resultItems.add(middleIndex, middleItem);
            }

        } else {
            // With no dynamic items only the defaults are de-duplicated before the same middle
            // placement.
            filterDuplicates(resultItems);
            InfoItemModelRecommendMatchItem middleItem = findMiddleItem(resultItems);
            if (middleItem != null) {
                resultItems.remove(middleItem);
                middleIndex = resultItems.size() / 2;
                Collections.sort(resultItems);
                resultItems.add(middleIndex, middleItem);
            }
        }

        return resultItems;
    }

    /**
     * 过滤掉列表中相同ID的项
     */
    private void filterDuplicates(List<InfoItemModelRecommendMatchItem> items) {
        /**
         * 先比较matchId,过滤重复的项
         */
        Map<String, ArrayList<InfoItemModelRecommendMatchItem>> groupByMatchItemId = new HashMap<>();
        // Keeps one item per match item id, then one per show id among those survivors. In each
        // group the first flagged middle item wins, otherwise the smallest by natural ordering.
        // Example: A(id 1, show 1), B(id 1, show 2, middle), C(id 2, show 2) leave B for id 1 and
        // C for id 2, then B wins show 2, so the list becomes [B].
        for (InfoItemModelRecommendMatchItem item : items) {
            String matchItemId = item.getMatchitemId();
            // HashMap accepts a null key, so items with null ids form one group and reduce to a
            // single item.
            if (!groupByMatchItemId.containsKey(matchItemId)) {
                groupByMatchItemId.put(matchItemId, new ArrayList<InfoItemModelRecommendMatchItem>());
            }
            ArrayList<InfoItemModelRecommendMatchItem> sameIdItems = groupByMatchItemId.get(matchItemId);
            sameIdItems.add(item);
        }

        for (Map.Entry<String, ArrayList<InfoItemModelRecommendMatchItem>> entry : groupByMatchItemId.entrySet()) {
            ArrayList<InfoItemModelRecommendMatchItem> itemList = entry.getValue();
            InfoItemModelRecommendMatchItem middleItem = null;
            for (InfoItemModelRecommendMatchItem item : itemList) {
                if (item.getIsMiddle()) {
                    middleItem = item;
                    break;
                }
            }
            // Without a flagged item the group is sorted in place and its smallest element kept.
            if (middleItem == null) {
                Collections.sort(itemList);
                middleItem = itemList.get(0);
            }
            // Each group is reduced to its single winner so the show-id pass reads only index 0.
            itemList.clear();
            itemList.add(middleItem);
        }

        /**
         * 再比较showId,过滤重复的项
         */
        Map<String, ArrayList<InfoItemModelRecommendMatchItem>> groupByMatchShowId = new HashMap<>();
        // Only winners from the first pass take part here, so an item dropped by match id cannot
        // come back through its show id.
        for (Map.Entry<String, ArrayList<InfoItemModelRecommendMatchItem>> entry : groupByMatchItemId.entrySet()) {
            InfoItemModelRecommendMatchItem item = entry.getValue().get(0);
            String matchItemShowId = item.getMatchitemShowId();
            if (!groupByMatchShowId.containsKey(matchItemShowId)) {
                groupByMatchShowId.put(matchItemShowId, new ArrayList<InfoItemModelRecommendMatchItem>());
            }
            ArrayList<InfoItemModelRecommendMatchItem> sameShowIdItems = groupByMatchShowId.get(matchItemShowId);
            sameShowIdItems.add(item);
        }

        for (Map.Entry<String, ArrayList<InfoItemModelRecommendMatchItem>> entry : groupByMatchShowId.entrySet()) {
            ArrayList<InfoItemModelRecommendMatchItem> itemList = entry.getValue();
            InfoItemModelRecommendMatchItem middleItem = null;
            for (InfoItemModelRecommendMatchItem item : itemList) {
                if (item.getIsMiddle()) {
                    middleItem = item;
                    break;
                }
            }
            if (middleItem == null) {
                Collections.sort(itemList);
                middleItem = itemList.get(0);
            }
            itemList.clear();
            itemList.add(middleItem);
        }

        // The input list is rebuilt from the show-id map, so its order follows HashMap iteration
        // rather than the original order; mergeMatches sorts afterwards.
        items.clear();
        for (Map.Entry<String, ArrayList<InfoItemModelRecommendMatchItem>> entry : groupByMatchShowId.entrySet()) {
            InfoItemModelRecommendMatchItem item = entry.getValue().get(0);
            items.add(item);
        }
    }

    /**
     * Status codes from InfoMatchPlayStatusUtil handled here: 1 finished, 2 highlights, 3 live, 5 not
     * started. Other values leave the label as the bind step set it. The default text colour is
     * applied only when skinning is off, so skin colours set earlier are kept.
     */
    private int applyPlayStatusVsLinear(RecommendMatchAdapter.VsLinearViewHolder holder, InfoItemModelRecommendMatchItem item) {
        // The returned status lets the caller choose score formatting without computing it a
        // second time.
        int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
        switch (status) {
            case 1:
                holder.matchStatus.setText(R.string.play_status_finish);
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                break;
            case 2:
                holder.matchStatus.setText(R.string.match_collection);
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                break;
            case 3: {
                // In skin mode the live colour comes from smallTextColor, or the default colour
                // when that does not parse.
                if (useSkinColor && AppConfig.skinEnabled && StartupConfig.hasImageDir()) {
                    try {
                        holder.matchStatus.setTextColor(Color.parseColor(smallTextColor));
                    } catch (RuntimeException e) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                // In the live case the label comes from the raw status string: "0" shows the
                // pre-match analysis text, "2" the post-match analysis text, and "1" or any other
                // value the in-progress string.
                String liveStatus = item.getStatus();
                if ("0".equals(liveStatus)) {
                    holder.matchStatus.setText("赛前分析");
                } else if ("1".equals(liveStatus)) {
                    holder.matchStatus.setText(R.string.matching);
                } else if ("2".equals(liveStatus)) {
                    holder.matchStatus.setText("赛后分析");
                } else {
                    holder.matchStatus.setText(R.string.matching);
                }
                break;
            }
            case 5:
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                if (!TextUtils.isEmpty(item.getMatchStartTime())) {
                    holder.matchStatus.setText(DurationUtils.formatDate(item.getMatchStartTime()));
                } else {
                    holder.matchStatus.setText(item.getStartTime());
                }
                break;
            default:
                break;
        }
        return status;
    }

    private int applyPlayStatusSingleLinear(RecommendMatchAdapter.SingleLinearViewHolder holder, InfoItemModelRecommendMatchItem item) {
        // Same status mapping as the VS helpers, but finished and highlights use literal text, and
        // the live case shows the live string without checking the raw status. Other codes leave
        // the label unchanged.
        int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
        switch (status) {
            case 1:
                holder.status.setText("已结束");
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                break;
            case 2:
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                holder.status.setText("集锦");
                break;
            case 3:
                // In skin mode the live colour is parsed from smallTextColor; a value that does
                // not parse, or a null string, falls back to the default live colour.
                if (useSkinColor && AppConfig.skinEnabled && StartupConfig.hasImageDir()) {
                    try {
                        holder.status.setTextColor(Color.parseColor(smallTextColor));
                    } catch (RuntimeException e) {
                        holder.status.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    holder.status.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                holder.status.setText(R.string.live);
                break;
            case 5:
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                // A non-empty match start time is shown formatted by DurationUtils; otherwise the
                // start time field is shown as stored, without formatting.
                if (!TextUtils.isEmpty(item.getMatchStartTime())) {
                    holder.status.setText(DurationUtils.formatDate(item.getMatchStartTime()));
                } else {
                    holder.status.setText(item.getStartTime());
                }
                break;
            default:
                break;
        }
        return status;
    }

    private int applyPlayStatusVsRelative(RecommendMatchAdapter.VsRelativeViewHolder holder, InfoItemModelRecommendMatchItem item) {
        // Same status rules as applyPlayStatusVsLinear applied to the relative VS holder; default
        // colours are set only when skinning is off, so skin colours from the bind step stay.
        int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
        switch (status) {
            case 1:
                holder.matchStatus.setText(R.string.play_status_finish);
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                break;
            case 2:
                holder.matchStatus.setText(R.string.match_collection);
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                break;
            case 3: {
                if (useSkinColor && AppConfig.skinEnabled && StartupConfig.hasImageDir()) {
                    try {
                        holder.matchStatus.setTextColor(Color.parseColor(smallTextColor));
                    } catch (RuntimeException e) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                String liveStatus = item.getStatus();
                if ("0".equals(liveStatus)) {
                    holder.matchStatus.setText("赛前分析");
                } else if ("1".equals(liveStatus)) {
                    holder.matchStatus.setText(R.string.matching);
                } else if ("2".equals(liveStatus)) {
                    holder.matchStatus.setText("赛后分析");
                } else {
                    holder.matchStatus.setText(R.string.matching);
                }
                break;
            }
            case 5:
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                if (!TextUtils.isEmpty(item.getMatchStartTime())) {
                    holder.matchStatus.setText(DurationUtils.formatDate(item.getMatchStartTime()));
                } else {
                    holder.matchStatus.setText(item.getStartTime());
                }
                break;
            default:
                break;
        }
        return status;
    }

    private int applyPlayStatusSingleRelative(RecommendMatchAdapter.SingleRelativeViewHolder holder, InfoItemModelRecommendMatchItem item) {
        // Same mapping as applyPlayStatusSingleLinear for the relative single holder; the live
        // case always shows the live string.
        int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
        switch (status) {
            case 1:
                holder.status.setText("已结束");
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                break;
            case 2:
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                holder.status.setText("集锦");
                break;
            case 3: {
                String s = item.getStatus();
                // Skin mode live colour comes from smallTextColor; any parse failure falls back to
                // the default live colour.
                if (useSkinColor && AppConfig.skinEnabled && StartupConfig.hasImageDir()) {
                    try {
                        holder.status.setTextColor(Color.parseColor(smallTextColor));
                    } catch (RuntimeException e) {
                        holder.status.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    holder.status.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                holder.status.setText(R.string.live);
                break;
            }
            case 5:
                if (!useSkinColor || !AppConfig.skinEnabled) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                if (!TextUtils.isEmpty(item.getMatchStartTime())) {
                    holder.status.setText(DurationUtils.formatDate(item.getMatchStartTime()));
                } else {
                    holder.status.setText(item.getStartTime());
                }
                break;
            default:
                break;
        }
        return status;
    }

    private void applyScoreVsLinear(InfoItemModelRecommendMatchItem item, RecommendMatchAdapter.VsLinearViewHolder holder, int status) {
        // Splits the stored score into home and guest parts, with ":" tried before "-". Examples:
        // "2:1" gives 2 and 1; "3 - 0" splits on "-" into "3 " and " 0", trimmed to 3 and 0;
        // "1:2:3" gives three parts and falls back to the team score fields.
        String originScore = item.getScore();
        if (!TextUtils.isEmpty(originScore)) {
            if (originScore.contains(":")) {
                String[] str = originScore.split(":");
                // split drops trailing empty strings, so "2:" yields one part and takes the
                // fallback, while ":1" yields two parts with an empty first one and also falls
                // back.
                if (str.length == 2) {
                    if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                        // The fallback uses separate home and guest score fields when both exist,
                        // else shows a dash on each side.
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }

                    } else {
                        holder.homeScore.setText(str[0].trim().toString());
                        holder.guestScore.setText(str[1].trim().toString());
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                        holder.homeScore.setText(item.getHomeTeamScore());
                        holder.guestScore.setText(item.getGuestTeamScore());
                    } else {
                        holder.homeScore.setText("-");
                        holder.guestScore.setText("-");
                    }
                }
            } else if (originScore.contains("-")) {
                String[] str = originScore.split("-");
                if (str.length == 2) {
                    if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }

                    } else {
                        holder.homeScore.setText(str[0].trim().toString());
                        holder.guestScore.setText(str[1].trim().toString());
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                        holder.homeScore.setText(item.getHomeTeamScore());
                        holder.guestScore.setText(item.getGuestTeamScore());
                    } else {
                        holder.homeScore.setText("-");
                        holder.guestScore.setText("-");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                    holder.homeScore.setText(item.getHomeTeamScore());
                    holder.guestScore.setText(item.getGuestTeamScore());
                } else {
                    holder.homeScore.setText("-");
                    holder.guestScore.setText("-");
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                holder.homeScore.setText(item.getHomeTeamScore());
                holder.guestScore.setText(item.getGuestTeamScore());
            } else {
                holder.homeScore.setText("-");
                holder.guestScore.setText("-");
            }
        }
    }

    private void applyScoreVsRelative(InfoItemModelRecommendMatchItem item, RecommendMatchAdapter.VsRelativeViewHolder holder, int status) {
        // Same parsing rules as applyScoreVsLinear for the relative holder; for example "-:-"
        // splits on ":" into "-" and "-", which are non-empty, so both views show a dash.
        String originScore = item.getScore();
        if (!TextUtils.isEmpty(originScore)) {
            if (originScore.contains(":")) {
                String[] str = originScore.split(":");
                if (str.length == 2) {
                    if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }

                    } else {
                        holder.homeScore.setText(str[0].trim().toString());
                        holder.guestScore.setText(str[1].trim().toString());
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                        holder.homeScore.setText(item.getHomeTeamScore());
                        holder.guestScore.setText(item.getGuestTeamScore());
                    } else {
                        holder.homeScore.setText("-");
                        holder.guestScore.setText("-");
                    }
                }
            } else if (originScore.contains("-")) {
                String[] str = originScore.split("-");
                if (str.length == 2) {
                    if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }

                    } else {
                        holder.homeScore.setText(str[0].trim().toString());
                        holder.guestScore.setText(str[1].trim().toString());
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                        holder.homeScore.setText(item.getHomeTeamScore());
                        holder.guestScore.setText(item.getGuestTeamScore());
                    } else {
                        holder.homeScore.setText("-");
                        holder.guestScore.setText("-");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                    holder.homeScore.setText(item.getHomeTeamScore());
                    holder.guestScore.setText(item.getGuestTeamScore());
                } else {
                    holder.homeScore.setText("-");
                    holder.guestScore.setText("-");
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                holder.homeScore.setText(item.getHomeTeamScore());
                holder.guestScore.setText(item.getGuestTeamScore());
            } else {
                holder.homeScore.setText("-");
                holder.guestScore.setText("-");
            }
        }
    }

    private void applyTimeSingleLinear(InfoItemModelRecommendMatchItem item, RecommendMatchAdapter.SingleLinearViewHolder holder, int status) {
        // Chooses between a formatted start time and the score for the date view. Items without a
        // match item id always show the formatted start time field, with no fallback to the match
        // start time.
        if (!TextUtils.isEmpty(item.getMatchitemId())) {//有比赛ID
            // An empty score means only a time can be shown; the match start time is preferred,
            // then the general start time.
            if (TextUtils.isEmpty(item.getScore())) {
                String time = item.getMatchStartTime();
                if (TextUtils.isEmpty(time)) {
                    time = item.getStartTime();
                }
                holder.date.setText(DurationUtils.formatDate(time));
            } else {
                // Status 1 or 2 shows the score with ":" replaced by " - ", so "2:1" becomes "2 -
                // 1"; a score already written as "2 - 1" is unchanged.
                if (status == 1 || status == 2) {
                    holder.date.setText(item.getScore().replace(":", " - "));
                } else if (status == 3) {
                    String matchStatus = item.getStatus();
                    if ("0".equals(matchStatus)) {
                        String time = item.getMatchStartTime();
                        if (TextUtils.isEmpty(time)) {
                            time = item.getStartTime();
                        }
                        holder.date.setText(DurationUtils.formatDate(time));
                    } else if ("1".equals(matchStatus)) {
                        holder.date.setText(item.getScore().replace(":", " - "));
                    } else if ("2".equals(matchStatus)) {
                        holder.date.setText(item.getScore().replace(":", " - "));
                    } else {
                        // The outer branch already checked that the score is non-empty, so this
                        // test passes and the score is shown.
                        if (!TextUtils.isEmpty(item.getScore())) {
                            holder.date.setText(item.getScore().replace(":", " - "));
                        } else {
                            String time = item.getMatchStartTime();
                            if (TextUtils.isEmpty(time)) {
                                time = item.getStartTime();
                            }
                            holder.date.setText(DurationUtils.formatDate(time));
                        }
                    }
                } else {
                    // Any other status, including one with a stored score, shows the start time.
                    String time = item.getMatchStartTime();
                    if (TextUtils.isEmpty(time)) {
                        time = item.getStartTime();
                    }
                    holder.date.setText(DurationUtils.formatDate(time));
                }
            }
        } else {//无比赛ID
            holder.date.setText(DurationUtils.formatDate(item.getStartTime()));
        }
    }

    private void applyTimeOnly(InfoItemModelRecommendMatchItem item, RecommendMatchAdapter.SingleLinearViewHolder holder, int status) {
        // Always shows a formatted time: for items with a match item id the match start time is
        // preferred over the start time; items without one use the start time field directly.
        if (!TextUtils.isEmpty(item.getMatchitemId())) {//有比赛ID
            String time = item.getMatchStartTime();
            if (TextUtils.isEmpty(time)) {
                time = item.getStartTime();
            }
            holder.date.setText(DurationUtils.formatDate(time));

        } else {//无比赛ID
            holder.date.setText(DurationUtils.formatDate(item.getStartTime()));
        }
    }

    private void bindItemClick(View view, final InfoItemModelRecommendMatchItem item) {
        // Replaces any earlier click listener on the view. Jump type 7 routes the jump URL with
        // the "innerlink" mode, type 10 with the "native" mode; other types or an empty URL make
        // the click do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int advJumpType = item.getAdvJumpType();
                String advJumpUrl = item.getAdvJumpUrl();
                if (advJumpType == 7) {
                    if (!TextUtils.isEmpty(advJumpUrl)) {
                        SchemeRouter.route(advJumpUrl, v.getContext(), "innerlink", false);
                    }
                } else if (advJumpType == 10 && !TextUtils.isEmpty(advJumpUrl)) {
                    SchemeRouter.route(advJumpUrl, v.getContext(), "native", false);
                }
            }
        });
    }

    private void applyIconBadge(ImageView view, InfoItemModelRecommendMatchItem item) {
        // The icon code picks the rule set. Code 1 uses the full play status, with the best-video
        // flag forcing the collection image; codes 4 and 6 then show the pay image. Code 10 uses
        // the simple status and shows the welfare image for 4 or 6. Other codes show only the
        // collection or live image.
        int icon = item.getIcon();
        if (icon == 1) {
            int payStatus = InfoMatchPlayStatusUtil.getPlayStatus(item);
            // The best-video flag overrides the computed status by switching on 2, so such items
            // show the collection image whatever their status.
            switch (item.isBestVedioFlag() ? 2 : payStatus) {
                case 2:
                    view.setBackgroundResource(R.mipmap.img_icon_collection);
                    view.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    view.setBackgroundResource(R.mipmap.img_recommed_live);
                    view.setVisibility(View.VISIBLE);
                    break;
                case 4:
                case 6:
                    view.setBackgroundResource(R.mipmap.img_icon_pay);
                    view.setVisibility(View.VISIBLE);
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        } else if (icon == 10) {
            int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
            if (status == 2) {
                view.setBackgroundResource(R.mipmap.img_icon_collection);
                view.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                view.setBackgroundResource(R.mipmap.img_recommed_live);
                view.setVisibility(View.VISIBLE);
            } else if (status != 6 && status != 4) {
                view.setVisibility(View.GONE);
            } else {
                view.setBackgroundResource(R.mipmap.img_welfare);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            int status = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
            if (status == 2) {
                view.setBackgroundResource(R.mipmap.img_icon_collection);
                view.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                view.setBackgroundResource(R.mipmap.img_recommed_live);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the displayed items and builds one of four card types per position; setItems also
     * starts the score poll for the list it receives.
     */
    public class RecommendMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * More than one item gives the two relative types, exactly one item gives the two linear
         * types; VS types are used when both team names are present.
         */
        public static final int TYPE_SINGLE_RELATIVE = 1;
        public static final int TYPE_VS_RELATIVE = 2;
        public static final int TYPE_SINGLE_LINEAR = 3;
        public static final int TYPE_VS_LINEAR = 4;

        /**
         * Null until setItems is first called; getItemCount reports 0 in that state, so no binding
         * happens.
         */
        private List<InfoItemModelRecommendMatchItem> items;
        private LayoutInflater inflater;

        public RecommendMatchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public List<InfoItemModelRecommendMatchItem> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends on the total count as well as the item, so changing the list size
            // changes the layout of every card. Example: with three items, an item with home "A"
            // and an empty away name gets TYPE_SINGLE_RELATIVE.
            int count = getItemCount();
            InfoItemModelRecommendMatchItem item = items.get(position);
            if (count > 1) {
                boolean vsMode = !TextUtils.isEmpty(item.getHomeTeam()) && !TextUtils.isEmpty(item.getAwayTeam());
                return vsMode ? TYPE_VS_RELATIVE : TYPE_SINGLE_RELATIVE;
            }

            /**
             单场比赛时，存在主客队显示VS样式，否则显示单场样式
             */
            boolean vsMode = !TextUtils.isEmpty(item.getHomeTeam()) && !TextUtils.isEmpty(item.getAwayTeam());
            return vsMode ? TYPE_VS_LINEAR : TYPE_SINGLE_LINEAR;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Views are inflated without a parent, so their root layout attributes are not
            // applied; onBindViewHolder supplies width through layout params instead.
            // getItemViewType only returns these four types.
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                case TYPE_SINGLE_RELATIVE:
                    View view = inflater.inflate(R.layout.info_item_recomend_matchs_single, null);
                    holder = new SingleRelativeViewHolder(view);
                    ((SingleRelativeViewHolder) holder).container = (RelativeLayout) view.findViewById(R.id.item_widget_match_single);
                    ((SingleRelativeViewHolder) holder).picture = (ImageView) view.findViewById(R.id.race_pic);
                    ((SingleRelativeViewHolder) holder).title = (TextView) view.findViewById(R.id.race_title);
                    ((SingleRelativeViewHolder) holder).date = (TextView) view.findViewById(R.id.tv_single_race_date);
                    ((SingleRelativeViewHolder) holder).status = (TextView) view.findViewById(R.id.tv_single_race_status);
                    ((SingleRelativeViewHolder) holder).name = (TextView) view.findViewById(R.id.tv_single_race_name);
                    ((SingleRelativeViewHolder) holder).verticalDivider = view.findViewById(R.id.vertical_view);
                    break;
                case TYPE_VS_RELATIVE:
                    view = inflater.inflate(R.layout.info_item_recomend_matchs_item_vs, null);
                    holder = new VsRelativeViewHolder(view);
                    ((VsRelativeViewHolder) holder).container = (RelativeLayout) view.findViewById(R.id.item_widget_match_vs_rl);
                    ((VsRelativeViewHolder) holder).homeTeamName = (TextView) view.findViewById(R.id.home_team_name);
                    ((VsRelativeViewHolder) holder).homeTeamLogo = (ImageView) view.findViewById(R.id.home_team_logo);
                    ((VsRelativeViewHolder) holder).guestTeamLogo = (ImageView) view.findViewById(R.id.guest_team_logo);
                    ((VsRelativeViewHolder) holder).guestTeamName = (TextView) view.findViewById(R.id.guest_team_name);
                    ((VsRelativeViewHolder) holder).homeScore = (TextView) view.findViewById(R.id.tv_hometeam_scroe);
                    ((VsRelativeViewHolder) holder).guestScore = (TextView) view.findViewById(R.id.tv_guestteam_scroe);
                    ((VsRelativeViewHolder) holder).matchDate = (TextView) view.findViewById(R.id.tv_match_date);
                    ((VsRelativeViewHolder) holder).matchStatus = (TextView) view.findViewById(R.id.tv_match_status);
                    ((VsRelativeViewHolder) holder).matchName = (TextView) view.findViewById(R.id.tv_match_name);
                    ((VsRelativeViewHolder) holder).verticalDivider = view.findViewById(R.id.vertical_view);
                    break;
                case TYPE_SINGLE_LINEAR:
                    view = inflater.inflate(R.layout.info_item_recomend_match_single, null);
                    holder = new SingleLinearViewHolder(view);
                    ((SingleLinearViewHolder) holder).container = (LinearLayout) view.findViewById(R.id.item_widget_match_single);
                    ((SingleLinearViewHolder) holder).picture = (ImageView) view.findViewById(R.id.race_pic);
                    ((SingleLinearViewHolder) holder).title = (TextView) view.findViewById(R.id.race_title);
                    ((SingleLinearViewHolder) holder).date = (TextView) view.findViewById(R.id.tv_single_race_date);
                    ((SingleLinearViewHolder) holder).status = (TextView) view.findViewById(R.id.tv_single_race_status);
                    ((SingleLinearViewHolder) holder).name = (TextView) view.findViewById(R.id.tv_single_race_name);
                    break;
                case TYPE_VS_LINEAR:
                    view = inflater.inflate(R.layout.info_item_recomend_match_item_vs, null);
                    holder = new VsLinearViewHolder(view);
                    ((VsLinearViewHolder) holder).container = (LinearLayout) view.findViewById(R.id.item_widget_match_vs);
                    ((VsLinearViewHolder) holder).homeTeamName = (TextView) view.findViewById(R.id.home_team_name);
                    ((VsLinearViewHolder) holder).homeTeamLogo = (ImageView) view.findViewById(R.id.home_team_logo);
                    ((VsLinearViewHolder) holder).guestTeamLogo = (ImageView) view.findViewById(R.id.guest_team_logo);
                    ((VsLinearViewHolder) holder).guestTeamName = (TextView) view.findViewById(R.id.guest_team_name);
                    ((VsLinearViewHolder) holder).homeScore = (TextView) view.findViewById(R.id.tv_hometeam_scroe);
                    ((VsLinearViewHolder) holder).guestScore = (TextView) view.findViewById(R.id.tv_guestteam_scroe);
                    ((VsLinearViewHolder) holder).matchDate = (TextView) view.findViewById(R.id.tv_match_date);
                    ((VsLinearViewHolder) holder).matchStatus = (TextView) view.findViewById(R.id.tv_match_status);
                    ((VsLinearViewHolder) holder).matchName = (TextView) view.findViewById(R.id.tv_match_name);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderParam, int position) {

            View view = holderParam.itemView;
            int itemWidth;
            // Card width is derived from the screen width. If dip2px(10) returns 30 on a 1080 px
            // screen, two items get (1080 - 90) / 2 = 495 px; three or more with no RecyclerView
            // padding get 1080 / 2.3 = 469.56, truncated to 469, so part of a third card is
            // visible.
            if (getItemCount() > 1) {
                if (getItemCount() == 2) {
                    itemWidth = (screenWidth - DensityUtils.dip2px(10.0F) * 3) / 2;
                } else {
                    itemWidth = (int) ((screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2.3);
                }
            } else {
                // A single card spans the screen minus both padding sets and twice the 12 dp
                // margin; if dip2px(12) returns 36 and paddings are zero, 1080 - 72 = 1008 px.
                itemWidth = screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
                        - view.getPaddingLeft() - view.getPaddingRight() - DensityUtils.dip2px(12.0F) * 2;
            }
            if (holderParam instanceof VsLinearViewHolder) {
                ((VsLinearViewHolder) holderParam).itemView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                bindVsLinear((VsLinearViewHolder) holderParam, position);
            } else if (holderParam instanceof SingleLinearViewHolder) {
                ((SingleLinearViewHolder) holderParam).itemView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                bindSingleLinear((SingleLinearViewHolder) holderParam, position);
            } else if (holderParam instanceof SingleRelativeViewHolder) {
                // Relative cards hide their divider on the last position only. The width goes on
                // the inner root's existing params, so that root must have RelativeLayout params
                // from its layout for the cast to succeed.
                View itemDivider = view.findViewById(R.id.vertical_view);
                if (position == (getItemCount() - 1)) {
                    itemDivider.setVisibility(View.GONE);
                } else {
                    itemDivider.setVisibility(View.VISIBLE);
                }
                View root = view.findViewById(R.id.item_widget_match_single);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
                params.width = itemWidth;
                root.setLayoutParams(params);
                bindSingleRelative((SingleRelativeViewHolder) holderParam, position);
            } else if (holderParam instanceof VsRelativeViewHolder) {
                View itemDivider = view.findViewById(R.id.vertical_view);
                if (position == (getItemCount() - 1)) {
                    itemDivider.setVisibility(View.GONE);
                } else {
                    itemDivider.setVisibility(View.VISIBLE);
                }
                View root = view.findViewById(R.id.item_widget_match_vs_rl);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
                params.width = itemWidth;
                root.setLayoutParams(params);
                bindVsRelative((VsRelativeViewHolder) holderParam, position);
            }

        }

        /**
         * 绑定多场比赛中存在主客队的一项
         */
        private void bindVsRelative(VsRelativeViewHolder holder, int position) {
            // Stores a 1-based position on the item, used as the analytics position on click. The
            // match start time is preferred over the general start time for the date line.
            final InfoItemModelRecommendMatchItem item = items.get(position);
            item.setPosition(position + 1);
            String startTime = item.getMatchStartTime();
            if (TextUtils.isEmpty(startTime)) {
                startTime = item.getStartTime();
            }

            // The skin branch needs all three colour strings; the non-short-circuit & still
            // evaluates every test, which only has the effect of checking each string.
            if (useSkinColor && AppConfig.skinEnabled) {
                if ((!TextUtils.isEmpty(smallTextColor)) & (!TextUtils.isEmpty(bigTextColor) & (!TextUtils.isEmpty(backgroundColor)))) {
                    try {
                        // If any parseColor call throws, the catch branch resets these views to
                        // default colours and white backgrounds; values already set in this try
                        // block are overwritten there.
                        holder.homeTeamName.setTextColor(Color.parseColor(bigTextColor));
                        holder.guestTeamName.setTextColor(Color.parseColor(bigTextColor));
                        holder.homeScore.setTextColor(Color.parseColor(bigTextColor));
                        holder.guestScore.setTextColor(Color.parseColor(bigTextColor));
                        holder.matchDate.setTextColor(Color.parseColor(smallTextColor));
                        holder.matchName.setTextColor(Color.parseColor(smallTextColor));
                        holder.matchStatus.setTextColor(Color.parseColor(bigTextColor));
                        holder.container.setBackgroundColor(Color.parseColor(backgroundColor));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        // Skin mode hides the divider after onBindViewHolder set its visibility,
                        // and uses 20/20/10/20 px padding; default mode uses 10 px on every side.
                        holder.verticalDivider.setVisibility(View.GONE);
                        holder.container.setPadding(20, 20, 10, 20);
                    } catch (IllegalArgumentException e) {
                        holder.homeTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.guestTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.homeScore.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.guestScore.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.matchDate.setTextColor(context.getResources().getColor(R.color.common_60));
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.matchName.setTextColor(context.getResources().getColor(R.color.common_60));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.container.setPadding(10, 10, 10, 10);
                    }
                } else {
                    holder.homeTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.guestTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.homeScore.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.guestScore.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.matchDate.setTextColor(context.getResources().getColor(R.color.common_60));
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.matchName.setTextColor(context.getResources().getColor(R.color.common_60));
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.container.setPadding(10, 10, 10, 10);
                }
            } else {
                holder.homeTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.guestTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.homeScore.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.guestScore.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.matchDate.setTextColor(context.getResources().getColor(R.color.common_60));
                holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.matchName.setTextColor(context.getResources().getColor(R.color.common_60));
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.container.setPadding(10, 10, 10, 10);
            }

            // Both score views use the typeface from FontProvider on every bind.
            holder.homeScore.setTypeface(FontProvider.getInstance().getTypeface(context));
            holder.guestScore.setTypeface(FontProvider.getInstance().getTypeface(context));

            holder.homeTeamName.setText(item.getHomeTeam());
            holder.guestTeamName.setText(item.getAwayTeam());

            // Team logos fall back to the grey placeholder drawable when loading through
            // ImageLoadHelper fails or no URL is given.
            ImageLoadHelper.loadImageWithFallback(context, item.getHomeLogo(), holder.homeTeamLogo, R.drawable.placeholder_grey_small);
            ImageLoadHelper.loadImageWithFallback(context, item.getAwayLogo(), holder.guestTeamLogo, R.drawable.placeholder_grey_small);

            // The date is formatted against the item's server time; an empty result hides the date
            // view instead of showing blank text.
            String date = DurationUtils.formatMatchDate(startTime, item.getServerCurrentTime());
            if (!TextUtils.isEmpty(date)) {
                holder.matchDate.setText(date);
            } else {
                holder.matchDate.setVisibility(View.GONE);
            }
            holder.matchName.setText(item.getMatchdDes());
            if (!TextUtils.isEmpty(item.getMatchitemShowId())) {
                // Items with a show id derive their state from InfoMatchPlayStatusUtil. Items without
                // one fall back to the raw status string in applyStatusVsRelative.
                int status = applyPlayStatusVsRelative(holder, item);//比赛的状态
                applyScoreVsRelative(item, holder, status);
            } else {
                applyStatusVsRelative(holder, item);
            }

            // A fast repeat click is ignored. Items with a show id route their action link, which
            // must be non-null; others route a match-detail scheme built from the match item id.
            // Analytics are sent after routing and only when a channel model exists: channel types
            // "99" and "11" use one event id and page prefix, others the other id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {//判断是否重复点击
                        if (!TextUtils.isEmpty(item.getMatchitemShowId())) {
                            InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
                            SchemeRouter.route(item.getAction().link,
                                    context, "native", false);
                        } else {
                            SchemeRouter.route("pptvsports://page/live/matchdetail/?match_id=" + item.getMatchitemId(), context, "native", false);
                        }

                        if (recommendMatch != null && recommendMatch.getChannelModel() != null) {
                            InfoItemModelBase.ChannelModel channelModel = recommendMatch.getChannelModel();
                            if ("99".equals(channelModel.channel_type) || "11".equals(channelModel.channel_type)) {
                                Analytics.sendClickWithElement("10000175", CommonConstants.CHANNEL_PAGE_PREFIX + channelModel.channel_id,
                                        item.getMatchitemShowName(), "", item.getPosition(), context);
                            } else {
                                Analytics.sendClickWithElement("10000005", "资讯模块-频道页-" + channelModel.channel_id,
                                        item.getMatchitemShowName(), "", item.getPosition(), context);
                            }
                        }

                    }
                }
            });
        }

        /**
         * 绑定多场比赛中不存在主客队的一项
         */
        private void bindSingleRelative(SingleRelativeViewHolder holder, int position) {
            // Same setup as bindVsRelative with title, date, name and picture instead of team
            // fields; the status label always comes from applyPlayStatusSingleRelative, because
            // single cards have no raw-status branch.
            final InfoItemModelRecommendMatchItem item = items.get(position);
            item.setPosition(position + 1);
            String startTime = item.getMatchStartTime();
            if (TextUtils.isEmpty(startTime)) {
                startTime = item.getStartTime();
            }
            if (useSkinColor && AppConfig.skinEnabled) {
                // All three skin colours must be present; otherwise the default colours and 10 px
                // padding apply.
                if ((!TextUtils.isEmpty(smallTextColor)) & (!TextUtils.isEmpty(bigTextColor) & (!TextUtils.isEmpty(backgroundColor)))) {
                    try {
                        holder.title.setTextColor(Color.parseColor(bigTextColor));
                        holder.date.setTextColor(Color.parseColor(smallTextColor));
                        holder.name.setTextColor(Color.parseColor(smallTextColor));
                        holder.status.setTextColor(Color.parseColor(bigTextColor));
                        holder.container.setBackgroundColor(Color.parseColor(backgroundColor));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.verticalDivider.setVisibility(View.GONE);
                        holder.container.setPadding(20, 20, 10, 20);
                    } catch (IllegalArgumentException e) {
                        holder.title.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.date.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.name.setTextColor(context.getResources().getColor(R.color.common_60));
                        holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.container.setPadding(10, 10, 10, 10);
                    }
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.date.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.name.setTextColor(context.getResources().getColor(R.color.common_60));
                    holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.container.setPadding(10, 10, 10, 10);
                }
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.date.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.name.setTextColor(context.getResources().getColor(R.color.common_60));
                holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.container.setPadding(10, 10, 10, 10);
            }

            String date = DurationUtils.formatMatchDate(startTime, item.getServerCurrentTime());
            if (!TextUtils.isEmpty(date)) {
                holder.date.setText(date);
            } else {
                holder.date.setVisibility(View.GONE);
            }

            holder.title.setText(item.getMatchitemShowName());
            holder.name.setText(item.getMatchdDes());

            // The match logo falls back to the grey placeholder when loading fails.
            ImageLoadHelper.loadImageWithFallback(context, item.getMatchLogo(), holder.picture, R.drawable.placeholder_grey_small);
            applyPlayStatusSingleRelative(holder, item);

            // Unlike the VS cards, the click does nothing at all when the model or its channel
            // model is missing, and the analytics event is sent before routing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick() && recommendMatch != null
                            && recommendMatch.getChannelModel() != null) {//判断是否重复点击
                        InfoItemModelBase.ChannelModel channelModel = recommendMatch.getChannelModel();
                        if ("99".equals(recommendMatch.getChannelModel().channel_type) || "11".equals(channelModel.channel_type)) {
                            Analytics.sendClickWithElement("10000175", CommonConstants.CHANNEL_PAGE_PREFIX + recommendMatch.getChannelModel().channel_id,
                                    item.getMatchitemShowName(), "", item.getPosition(), context);
                        } else {
                            Analytics.sendClickWithElement("10000005", "资讯模块-频道页-" + recommendMatch.getChannelModel().channel_id,
                                    item.getMatchitemShowName(), "", item.getPosition(), context);
                        }
                        SchemeRouter.route(item.getAction().link,
                                context, "native", false);

                    }
                }
            });
        }

        /**
         * 绑定单场且存在主客队的比赛
         */
        private void bindVsLinear(VsLinearViewHolder holder, int position) {
            // Same flow as bindVsRelative for the one-item VS layout, without divider or padding
            // changes; items with a show id use the play-status helpers, others the raw-status
            // helper.
            final InfoItemModelRecommendMatchItem item = items.get(position);
            item.setPosition(position + 1);
            String startTime = item.getMatchStartTime();
            if (TextUtils.isEmpty(startTime)) {
                startTime = item.getStartTime();
            }

            if (useSkinColor && AppConfig.skinEnabled) {
                // A parse failure on any skin colour falls back to default colours and white
                // backgrounds for every view set here.
                if ((!TextUtils.isEmpty(smallTextColor)) & (!TextUtils.isEmpty(bigTextColor) & (!TextUtils.isEmpty(backgroundColor)))) {
                    try {
                        holder.homeTeamName.setTextColor(Color.parseColor(bigTextColor));
                        holder.guestTeamName.setTextColor(Color.parseColor(bigTextColor));
                        holder.homeScore.setTextColor(Color.parseColor(bigTextColor));
                        holder.guestScore.setTextColor(Color.parseColor(bigTextColor));
                        holder.matchDate.setTextColor(Color.parseColor(smallTextColor));
                        holder.matchName.setTextColor(Color.parseColor(smallTextColor));
                        holder.matchStatus.setTextColor(Color.parseColor(bigTextColor));
                        holder.container.setBackgroundColor(Color.parseColor(backgroundColor));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } catch (IllegalArgumentException e) {
                        holder.homeTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.guestTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.homeScore.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.guestScore.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.matchDate.setTextColor(context.getResources().getColor(R.color.common_60));
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.matchName.setTextColor(context.getResources().getColor(R.color.common_60));
                        holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    holder.homeTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.guestTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.homeScore.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.guestScore.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.matchDate.setTextColor(context.getResources().getColor(R.color.common_60));
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.matchName.setTextColor(context.getResources().getColor(R.color.common_60));
                    holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                holder.homeTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.guestTeamName.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.homeScore.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.guestScore.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.matchDate.setTextColor(context.getResources().getColor(R.color.common_60));
                holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.matchName.setTextColor(context.getResources().getColor(R.color.common_60));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            holder.homeScore.setTypeface(FontProvider.getInstance().getTypeface(context));
            holder.guestScore.setTypeface(FontProvider.getInstance().getTypeface(context));

            holder.homeTeamName.setText(item.getHomeTeam());
            holder.guestTeamName.setText(item.getAwayTeam());

            ImageLoadHelper.loadImageWithFallback(context, item.getHomeLogo(), holder.homeTeamLogo, R.drawable.placeholder_grey_small);
            ImageLoadHelper.loadImageWithFallback(context, item.getAwayLogo(), holder.guestTeamLogo, R.drawable.placeholder_grey_small);

            // An empty formatted date hides the date view.
            String date = DurationUtils.formatMatchDate(startTime, item.getServerCurrentTime());
            if (!TextUtils.isEmpty(date)) {
                holder.matchDate.setText(date);
            } else {
                holder.matchDate.setVisibility(View.GONE);
            }
            holder.matchName.setText(item.getMatchdDes());
            if (!TextUtils.isEmpty(item.getMatchitemShowId())) {
                int status = applyPlayStatusVsLinear(holder, item);//比赛的状态
                applyScoreVsLinear(item, holder, status);
            } else {
                applyStatusVsLinear(holder, item);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores fast repeat clicks; routes by action link when a show id exists,
                    // otherwise by the match-detail scheme, then sends channel analytics when a
                    // channel model is present.
                    if (!ClickUtils.isFastClick()) {//判断是否重复点击
                        if (!TextUtils.isEmpty(item.getMatchitemShowId())) {
                            InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
                            SchemeRouter.route(item.getAction().link,
                                    context, "native", false);
                        } else {
                            SchemeRouter.route("pptvsports://page/live/matchdetail/?match_id=" + item.getMatchitemId(), context, "native", false);
                        }

                        if (recommendMatch != null && recommendMatch.getChannelModel() != null) {
                            InfoItemModelBase.ChannelModel channelModel = recommendMatch.getChannelModel();
                            if ("99".equals(channelModel.channel_type) || "11".equals(channelModel.channel_type)) {
                                Analytics.sendClickWithElement("10000175", CommonConstants.CHANNEL_PAGE_PREFIX + channelModel.channel_id,
                                        item.getMatchitemShowName(), "", item.getPosition(), context);
                            } else {
                                Analytics.sendClickWithElement("10000005", "资讯模块-频道页-" + channelModel.channel_id,
                                        item.getMatchitemShowName(), "", item.getPosition(), context);
                            }
                        }

                    }
                }
            });
        }

        /**
         * 绑定单场且不存在主客队的比赛
         */
        private void bindSingleLinear(SingleLinearViewHolder holder, int position) {
            // One-item single card: the same colour and date rules as bindSingleRelative without
            // padding changes, with the status label from applyPlayStatusSingleLinear.
            final InfoItemModelRecommendMatchItem item = items.get(position);
            item.setPosition(position + 1);
            String startTime = item.getMatchStartTime();
            if (TextUtils.isEmpty(startTime)) {
                startTime = item.getStartTime();
            }

            if (useSkinColor && AppConfig.skinEnabled) {
                if ((!TextUtils.isEmpty(smallTextColor)) & (!TextUtils.isEmpty(bigTextColor) & (!TextUtils.isEmpty(backgroundColor)))) {
                    try {
                        holder.title.setTextColor(Color.parseColor(bigTextColor));
                        holder.date.setTextColor(Color.parseColor(smallTextColor));
                        holder.name.setTextColor(Color.parseColor(smallTextColor));
                        holder.status.setTextColor(Color.parseColor(bigTextColor));
                        holder.container.setBackgroundColor(Color.parseColor(backgroundColor));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } catch (IllegalArgumentException e) {
                        holder.title.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.date.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.name.setTextColor(context.getResources().getColor(R.color.common_60));
                        holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.date.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.name.setTextColor(context.getResources().getColor(R.color.common_60));
                    holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.date.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.name.setTextColor(context.getResources().getColor(R.color.common_60));
                holder.status.setTextColor(context.getResources().getColor(R.color.common_20));
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            String date = DurationUtils.formatMatchDate(startTime, item.getServerCurrentTime());
            if (!TextUtils.isEmpty(date)) {
                holder.date.setText(date);
            } else {
                holder.date.setVisibility(View.GONE);
            }

            holder.title.setText(item.getMatchitemShowName());
            holder.name.setText(item.getMatchdDes());

            ImageLoadHelper.loadImageWithFallback(context, item.getMatchLogo(), holder.picture, R.drawable.placeholder_grey_small);
            applyPlayStatusSingleLinear(holder, item);

            // Does nothing when the model or its channel model is missing; otherwise sends
            // analytics first and then routes the item's action link, which must be non-null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick() && recommendMatch != null
                            && recommendMatch.getChannelModel() != null) {//判断是否重复点击
                        InfoItemModelBase.ChannelModel channelModel = recommendMatch.getChannelModel();
                        if ("99".equals(channelModel.channel_type) || "11".equals(channelModel.channel_type)) {
                            Analytics.sendClickWithElement("10000175", CommonConstants.CHANNEL_PAGE_PREFIX + channelModel.channel_id,
                                    item.getMatchitemShowName(), "", item.getPosition(), context);
                        } else {
                            Analytics.sendClickWithElement("10000005", "资讯模块-频道页-" + channelModel.channel_id,
                                    item.getMatchitemShowName(), "", item.getPosition(), context);
                        }
                        SchemeRouter.route(item.getAction().link,
                                context, "native", false);

                    }
                }
            });
        }

        private void bindAdvBanner(AdvBannerViewHolder holder, int position) {
            // The advertisement text is always set; the image and the click route are set up only
            // when a picture URL exists, and without one the image is hidden.
            final InfoItemModelRecommendMatchItem item = items.get(position);
            holder.advText.setText(item.getAdvInfo());
            if (!TextUtils.isEmpty(item.getAdvPic())) {
                holder.advImage.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImageWithFallback(context, item.getAdvPic(), holder.advImage, R.drawable.placeholder_grey_small);
                bindItemClick(holder.itemView, item);
            } else {
                holder.advImage.setVisibility(View.GONE);
            }
        }

        private void applyBadge(ImageView view, InfoItemModelRecommendMatchItem item) {
            // Chooses the badge from the raw status string: "0" shows the pay image for icon 1,
            // the welfare image for icon 10, and hides it otherwise; "1" shows the live image; "2"
            // shows the collection image only for best-video items; anything else hides it.
            String status = item.getStatus();
            if ("0".equals(status)) {
                int icon = item.getIcon();
                if (icon == 1) {//收费
                    view.setBackgroundResource(R.mipmap.img_icon_pay);
                    view.setVisibility(View.VISIBLE);
                } else if (icon == 10) {  //免费福利
                    view.setBackgroundResource(R.mipmap.img_welfare);
                    view.setVisibility(View.VISIBLE);
                } else if (icon == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else if ("1".equals(status)) {
                view.setBackgroundResource(R.mipmap.img_recommed_live);
                view.setVisibility(View.VISIBLE);
            } else if ("2".equals(status)) {
                if (item.isBestVedioFlag()) {
                    view.setBackgroundResource(R.mipmap.img_icon_collection);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }

        private void applyStatusVsLinear(VsLinearViewHolder holder, InfoItemModelRecommendMatchItem item) {
            // Used for VS items without a show id, so the label follows the raw status string
            // instead of InfoMatchPlayStatusUtil. "0" shows the start time, "1" the in-progress
            // string, "2" the collection or finished string; other values leave the label
            // unchanged.
            String status = item.getStatus();
            if ("0".equals(status)) {
                if (!TextUtils.isEmpty(item.getMatchStartTime())) {
                    holder.matchStatus.setText(DurationUtils.formatDate(item.getMatchStartTime()));
                } else {
                    holder.matchStatus.setText(item.getStartTime());
                }
                // Default colours are applied only when skinning is off, so colours set by the
                // bind step stay in skin mode.
                if (!(useSkinColor && AppConfig.skinEnabled)) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
            } else if ("1".equals(status)) {
                // Live text in skin mode comes from parseColor(smallTextColor), or the default
                // colour when that does not parse.
                if (useSkinColor && AppConfig.skinEnabled && StartupConfig.hasImageDir()) {
                    try {
                        holder.matchStatus.setTextColor(Color.parseColor(smallTextColor));
                    } catch (RuntimeException e) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                holder.matchStatus.setText(R.string.matching);
            } else if ("2".equals(status)) {
                // Best-video items show the collection string in blue; others show the finished
                // string.
                if (item.isBestVedioFlag()) {
                    if (!(useSkinColor && AppConfig.skinEnabled)) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                    }
                    holder.matchStatus.setText(R.string.match_collection);
                } else {

                    holder.matchStatus.setText(R.string.play_status_finish);
                    if (!(useSkinColor && AppConfig.skinEnabled)) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                    }
                }
            }

            // The score parsing repeats applyScoreVsLinear: ":" before "-", two non-empty parts
            // shown trimmed, otherwise the separate team scores, or dashes when either is missing.
            String originScore = item.getScore();
            if (!TextUtils.isEmpty(originScore)) {
                if (originScore.contains(":")) {
                    String[] str = originScore.split(":");
                    if (str.length == 2) {
                        if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                            if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                                holder.homeScore.setText(item.getHomeTeamScore());
                                holder.guestScore.setText(item.getGuestTeamScore());
                            } else {
                                holder.homeScore.setText("-");
                                holder.guestScore.setText("-");
                            }

                        } else {
                            holder.homeScore.setText(str[0].trim().toString());
                            holder.guestScore.setText(str[1].trim().toString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }
                    }
                } else if (originScore.contains("-")) {
                    String[] str = originScore.split("-");
                    if (str.length == 2) {
                        if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                            if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                                holder.homeScore.setText(item.getHomeTeamScore());
                                holder.guestScore.setText(item.getGuestTeamScore());
                            } else {
                                holder.homeScore.setText("-");
                                holder.guestScore.setText("-");
                            }

                        } else {
                            holder.homeScore.setText(str[0].trim().toString());
                            holder.guestScore.setText(str[1].trim().toString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                        holder.homeScore.setText(item.getHomeTeamScore());
                        holder.guestScore.setText(item.getGuestTeamScore());
                    } else {
                        holder.homeScore.setText("-");
                        holder.guestScore.setText("-");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                    holder.homeScore.setText(item.getHomeTeamScore());
                    holder.guestScore.setText(item.getGuestTeamScore());
                } else {
                    holder.homeScore.setText("-");
                    holder.guestScore.setText("-");
                }
            }
        }

        private void applyStatusVsRelative(VsRelativeViewHolder holder, InfoItemModelRecommendMatchItem item) {
            // Same raw-status rules as applyStatusVsLinear for the relative VS holder. In the "1"
            // branch, skin mode sets the colour parsed from smallTextColor.
            String status = item.getStatus();
            if ("0".equals(status)) {
                if (!TextUtils.isEmpty(item.getMatchStartTime())) {
                    holder.matchStatus.setText(DurationUtils.formatDate(item.getMatchStartTime()));
                } else {
                    holder.matchStatus.setText(item.getStartTime());
                }
                if (!(useSkinColor && AppConfig.skinEnabled)) {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
            } else if ("1".equals(status)) {
                if (useSkinColor && AppConfig.skinEnabled && StartupConfig.hasImageDir()) {
                    holder.matchStatus.setTextColor(Color.parseColor(smallTextColor));
                } else {
                    holder.matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                holder.matchStatus.setText(R.string.matching);
            } else if ("2".equals(status)) {
                if (item.isBestVedioFlag()) {
                    if (!(useSkinColor && AppConfig.skinEnabled)) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                    }
                    holder.matchStatus.setText(R.string.match_collection);
                } else {

                    holder.matchStatus.setText(R.string.play_status_finish);
                    if (!(useSkinColor && AppConfig.skinEnabled)) {
                        holder.matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                    }
                }
            }
            // Same score parsing as the other VS helpers; for example "1-0" splits on "-" into 1
            // and 0, while "1-" leaves one part and uses the fallback.
            String originScore = item.getScore();
            if (!TextUtils.isEmpty(originScore)) {
                if (originScore.contains(":")) {
                    String[] str = originScore.split(":");
                    if (str.length == 2) {
                        if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                            if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                                holder.homeScore.setText(item.getHomeTeamScore());
                                holder.guestScore.setText(item.getGuestTeamScore());
                            } else {
                                holder.homeScore.setText("-");
                                holder.guestScore.setText("-");
                            }

                        } else {
                            holder.homeScore.setText(str[0].trim().toString());
                            holder.guestScore.setText(str[1].trim().toString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }
                    }
                } else if (originScore.contains("-")) {
                    String[] str = originScore.split("-");
                    if (str.length == 2) {
                        if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                            if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                                holder.homeScore.setText(item.getHomeTeamScore());
                                holder.guestScore.setText(item.getGuestTeamScore());
                            } else {
                                holder.homeScore.setText("-");
                                holder.guestScore.setText("-");
                            }

                        } else {
                            holder.homeScore.setText(str[0].trim().toString());
                            holder.guestScore.setText(str[1].trim().toString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                            holder.homeScore.setText(item.getHomeTeamScore());
                            holder.guestScore.setText(item.getGuestTeamScore());
                        } else {
                            holder.homeScore.setText("-");
                            holder.guestScore.setText("-");
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                        holder.homeScore.setText(item.getHomeTeamScore());
                        holder.guestScore.setText(item.getGuestTeamScore());
                    } else {
                        holder.homeScore.setText("-");
                        holder.guestScore.setText("-");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.getHomeTeamScore()) && !TextUtils.isEmpty(item.getGuestTeamScore())) {
                    holder.homeScore.setText(item.getHomeTeamScore());
                    holder.guestScore.setText(item.getGuestTeamScore());
                } else {
                    holder.homeScore.setText("-");
                    holder.guestScore.setText("-");
                }
            }
        }

        public void setItems(List<InfoItemModelRecommendMatchItem> items) {
            // A null list is ignored and keeps the current items. The list is stored without
            // copying, so later edits by the caller or by the poll callback change what is drawn.
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();

                //获取赛事ID，调用轮询赛事状态接口
                StringBuilder matchIds = new StringBuilder();
                // Builds a comma-separated id list, skipping empty ids: "101", "" and "205" give
                // "101,205,", and the substring below cuts it to "101,205" for the URL.
                for (InfoItemModelRecommendMatchItem item : items) {
                    if (!TextUtils.isEmpty(item.getMatchitemId())) {
                        matchIds.append(item.getMatchitemId()).append(",");
                    }

                }

                // With no ids, no request is made. Otherwise the URL is the real-time base plus
                // "matchId=" and the id list; the task key keeps the trailing comma, and the
                // callback holds this adapter weakly.
                if (matchIds.length() != 0) {
                    String matchIdsValue = matchIds.substring(0, matchIds.length() - 1);
                    //调接口查分数
                    String urlPath = UrlConfig.matchRealUrl + new StringBuffer("matchId=").append(matchIdsValue).toString();
                    HashMap<String, String> map = new HashMap<>();
                    PollTask.Builder builder = new PollTask.Builder();
                    builder.setUrl(urlPath).setParams(map).setKey(matchIds.toString())
                            .setCallback(new RecommendQueryCallback(this, matchIds.toString()));
                    builder.build().execute();
                }
            }
        }

        /**
         * Relative single card views, filled in onCreateViewHolder rather than in the constructor;
         * the divider exists only in the relative layouts.
         */
        class SingleRelativeViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public ImageView picture;
            public TextView title;
            public TextView date;
            public TextView status;
            public TextView name;
            public View verticalDivider;

            public SingleRelativeViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Relative VS card views, filled in onCreateViewHolder; bind code hides the divider in
         * skin mode and on the last card.
         */
        class VsRelativeViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public TextView homeTeamName;
            public ImageView homeTeamLogo;
            public TextView guestTeamName;
            public ImageView guestTeamLogo;
            public TextView homeScore;
            public TextView guestScore;
            public TextView matchDate;
            public TextView matchStatus;
            public TextView matchName;
            public View verticalDivider;

            public VsRelativeViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * One-item single card views; this layout has no divider field.
         */
        class SingleLinearViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public ImageView picture;
            public TextView title;
            public TextView date;
            public TextView status;
            public TextView name;

            public SingleLinearViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * One-item VS card views, filled in onCreateViewHolder; the score views get the
         * FontProvider typeface on every bind.
         */
        class VsLinearViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView homeTeamName;
            public ImageView homeTeamLogo;
            public TextView guestTeamName;
            public ImageView guestTeamLogo;
            public TextView homeScore;
            public TextView guestScore;
            public TextView matchDate;
            public TextView matchStatus;
            public TextView matchName;

            public VsLinearViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Advertisement text and image views read by bindAdvBanner.
         */
        class AdvBannerViewHolder extends RecyclerView.ViewHolder {
            public TextView advText;
            public ImageView advImage;

            public AdvBannerViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
