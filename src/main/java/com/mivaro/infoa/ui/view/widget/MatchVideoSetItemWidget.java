/*
 * Shows a horizontal strip of recommended matches in a RecyclerView and keeps their scores and
 * statuses current. bind() takes a model, may read skin colours, and passes the match list to
 * showMatches(). showMatches() loads the adapter, scrolls to the first item flagged as middle and
 * hands the list to an exposure tracker. Loading the adapter through setItems() also starts a poll
 * request keyed by the joined match IDs. The poll callback writes scores, statuses and server
 * times back into the same item objects and refreshes the list. The views and the tracker are
 * created in onFinishInflate(), so bind() must come after inflation; the widget is registered on
 * RxBus only while attached to a window.
 */
package com.mivaro.infoa.ui.view.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.ScreenUtils;
import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJsonNew;
import com.mivaro.infoa.entity.json.InfoRecommendMatchByUserJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchInRealQuery;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatchItem;
import com.mivaro.infoa.info_utils.MatchItemExposureTracker;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 多个比赛视频
 */

public class MatchVideoSetItemWidget extends ConstraintLayout {

    private RecyclerView recyclerView;
    private MatchItemAdapter adapter;

    /**
     * Model from the latest non-null bind(). showMatches() stores the displayed list back into it,
     * and the exposure tracker receives it together with the list.
     */
    private InfoItemModelRecommendMatch itemModelMatch;
    private List<InfoItemModelRecommendMatchItem> matchItems;
    /**
     * Kept from the constructor because onFinishInflate() builds the layout manager and the
     * adapter with it.
     */
    private Context context;

    /**
     * Read from ScreenUtils in onFinishInflate(); screenWidth is the base of the row widths
     * computed in onBindViewHolder().
     */
    private float screenDensity;
    private int screenWidth;

    private static final int ITEM_WIDTH_DP = 215;
    private static final int ITEM_HEIGHT_DP = 65;
    /**
     * Skin colours are filled by bind() only when the skin is requested and enabled and the
     * startup skin has recommended-match colours. Otherwise they keep whatever an earlier bind()
     * left.
     */
    private String recommendBackgroundColor;
    private String bigTextColor;
    private String smallTextColor;
    private StartupResult.UiSkinB skin;
    private boolean useSkin = false;
    /**
     * Stays true until showMatches() runs with needScroll set. bind() passes it as needScroll, so
     * the first bind takes the first branch and later binds take the second, unless the field is
     * reset from outside.
     */
    public boolean isFirstLoad = true;
    /**
     * Index of the first item whose isMiddle flag is set. It is reset to 0 on each showMatches(),
     * so a list with no flagged item scrolls to the start.
     */
    private int middlePosition = 0;

    private boolean hasSearch = false;

    public InfoItemModelRecommendMatch getItemModelMatch() {
        return itemModelMatch;
    }

    public void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
    }

    public MatchVideoSetItemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public MatchVideoSetItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MatchVideoSetItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Builds everything the rest of the class dereferences: the horizontal RecyclerView, its
     * adapter and the exposure tracker. bind() and showMatches() use them without null checks, so
     * they must not run before inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchItemAdapter(context);
        recyclerView.setAdapter(adapter);
        playHelper = new MatchItemExposureTracker(recyclerView,context);
        screenDensity = ScreenUtils.getScreenDensity();
        screenWidth = ScreenUtils.getScreenWidth();

    }

    /**
     * RxBus registration is tied to window attachment and undone on detach, so bus events reach
     * the widget only while it is attached.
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
     * A null model is ignored and leaves the previous state in place. A missing or empty match
     * list hides only the RecyclerView; the adapter keeps its old items.
     */
    public void bind(InfoItemModelRecommendMatch itemModelMatch, boolean useSkin) {
        if (itemModelMatch != null) {
            this.itemModelMatch = itemModelMatch;
            this.useSkin = useSkin;

            // Skin colours are read only when the caller asks for the skin and skinning is enabled
            // app-wide. A null skin or a null colour block stops the lookup.
            if (useSkin && AppConfig.skinEnabled) {
                skin = StartupConfig.uiSkin;
                if (skin != null) {
                    StartupResult.RecommendedMatchColor recommendedMatchColor = skin.recommendedMatchColor;
                    if (recommendedMatchColor != null) {
                        recommendBackgroundColor = recommendedMatchColor.background;
                        bigTextColor = recommendedMatchColor.bigText;
                        smallTextColor = recommendedMatchColor.smallText;
                    }
                }
            }

            if (itemModelMatch.getRecommendMatchesList() != null && itemModelMatch.getRecommendMatchesList().size() != 0) {
                showMatches(itemModelMatch.getRecommendMatchesList(), isFirstLoad);

            } else {// 没有比赛推荐也就不显示了
                recyclerView.setVisibility(GONE);
            }

        }
    }

    /**
     * Both branches load the list into the model and the adapter, show the RecyclerView and find
     * the first middle item. Only the second branch clears the stored recommend_changed flag, and
     * only the first skips scrolling for a one-item list. Example: items flagged middle at indexes
     * 2 and 4 give middlePosition 2.
     */
    private void showMatches(List<InfoItemModelRecommendMatchItem> matchList,boolean needScroll) {
        middlePosition = 0;
        matchItems = matchList;
        if (needScroll) {
            if (isFirstLoad) {
                isFirstLoad = false;
            }
            itemModelMatch.setRecommendMatchesList(matchItems);
            // setItems() already notifies the adapter and starts a poll for the new IDs; the
            // notify below repeats the refresh.
            adapter.setItems(matchItems);
            adapter.notifyDataSetChanged();

            recyclerView.setVisibility(VISIBLE);

            for (int i = 0; i < matchItems.size(); i++) {
                if (matchItems.get(i).getIsMiddle()) {
                    middlePosition = i;
                    break;
                }
            }
            // A single item has nothing to centre on. For longer lists, scrollToCenter() itself
            // returns early for out-of-range indexes.
            if (matchItems.size() != 1) {
                scrollToCenter(middlePosition);
            }

        } else {
            SpUtils.putBoolean("recommend_changed", false);
            itemModelMatch.setRecommendMatchesList(matchItems);
            adapter.setItems(matchItems);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(VISIBLE);
            for (int i = 0; i < matchItems.size(); i++) {
                if (matchItems.get(i).getIsMiddle()) {
                    middlePosition = i;
                    break;
                }
            }
            // Unlike the first branch, this scrolls even for a single item. There position 0 leads
            // to smoothScrollToPosition(0).
            scrollToCenter(middlePosition);

        }
        // The tracker gets the new list and model at once. initExposure() is posted 200 ms later,
        // after the adapter refresh and scroll requests above have been queued.
        playHelper.setData(matchItems, itemModelMatch);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                playHelper.initExposure();
            }
        }, 200);
    }

    /**
     * Handles each poll response for the adapter's match IDs. It reaches the adapter only through
     * a WeakReference, so a response that arrives after the adapter is gone changes nothing. Parse
     * failures, unsuccessful responses and empty conversions return before the adapter is touched.
     */
    private class MatchInRealQueryCallback implements RequestHelper.HttpCallback {

        private String requestParam;
        private WeakReference<MatchItemAdapter> adapterRef;

        public MatchInRealQueryCallback(MatchItemAdapter adapter, String requestParam) {
            this.adapterRef = new WeakReference<>(adapter);
            this.requestParam = requestParam;
        }

        @Override
        public void onSuccess(String response) {
            InfoMatchInRealQueryJsonNew inRealsJson = null;
            try {
                Gson gson = new Gson();
                inRealsJson = gson.fromJson(response, InfoMatchInRealQueryJsonNew.class);
            } catch (Exception jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            }
            if ((inRealsJson == null || !inRealsJson.isSuccess())) {
                return;
            }
            // Every converted item is cast to InfoItemModelMatchInRealQuery below, so
            // parseResponse() must return only that type for this JSON.
            List<InfoItemModelBase> convertItems = InfoItemFactory.parseResponse(inRealsJson);
            if (convertItems.size() == 0) {
                return;
            }
            MatchItemAdapter matchItemAdapter = adapterRef.get();

            if (matchItemAdapter != null) {
                List<InfoItemModelRecommendMatchItem> items = matchItemAdapter.getItems();
                if (items != null) {
                    // Each response item updates at most one adapter item: the first one with an
                    // equal match ID, after which the inner loop breaks. All updates are made in
                    // place and followed by one notifyDataSetChanged().
                    for (InfoItemModelBase inRealItem : convertItems) {
                        for (InfoItemModelRecommendMatchItem item : items) {
                            if (((InfoItemModelMatchInRealQuery) inRealItem).getMatchId().equals(item.getMatchitemId())) {
                                // A score is shown only when both teams' scores are present and
                                // non-empty, joined as home - guest. For example, home 2 and guest
                                // 1 give "2 - 1".
                                if (((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo() != null
                                        && ((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().home != null
                                        && ((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().guest != null
                                        && !TextUtils.isEmpty(((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().home.score)
                                        && !TextUtils.isEmpty(((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().guest.score)
                                        && ((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().home.score != null
                                        && ((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().guest.score != null) {

                                    String homeScore = ((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().home.score;
                                    String guestScore = ((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().guest.score;
                                    item.setScore(homeScore + " - " + guestScore);
                                } else {
                                    // Without scores, the existing score is kept for simple status
                                    // 1 or 2 and replaced by the placeholder for any other status.
                                    int statusScore = InfoMatchPlayStatusUtil.getPlayStatusSimple(item);
                                    //接口未返回比分且状态不是1、2时显示"-:-"
                                    if (statusScore != 1 && statusScore != 2) {
                                        item.setScore("-:-");
                                    }
                                }
                                // Status and server time are overwritten only with non-empty
                                // values, so a response lacking them keeps the previous ones.
                                if (((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo() != null
                                        && !TextUtils.isEmpty(((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().status)) {
                                    item.setStatus(((InfoItemModelMatchInRealQuery) inRealItem).getBaseInfo().status);
                                }
                                if (!TextUtils.isEmpty(((InfoItemModelMatchInRealQuery) inRealItem).getServerTime())) {
                                    item.setServerCurrentTime(((InfoItemModelMatchInRealQuery) inRealItem).getServerTime());
                                }

                                break;
                            }
                        }
                    }
                    matchItemAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * An error leaves every item as it was.
         */
        @Override
        public void onError(RequestHelper.HttpError httpError) {

        }
    }

    /**
     * Static, and holds the widget only through a WeakReference, so a pending request does not
     * keep the view alive. The response is shown only if the widget still exists.
     */
    private static class RecommendMatchCallback implements RequestHelper.HttpCallback {
        private WeakReference<MatchVideoSetItemWidget> mainViewRef;

        public RecommendMatchCallback(MatchVideoSetItemWidget mainView) {
            this.mainViewRef = new WeakReference<>(mainView);
        }

        @Override
        public void onSuccess(String response) {
            InfoRecommendMatchByUserJson recommendjson = null;
            try {
                Gson gson = new Gson();
                recommendjson = gson.fromJson(response, InfoRecommendMatchByUserJson.class);
            } catch (Exception jsonSyntaxException) {
                LogUtils.e("NewRecommendMatchItemWidget", "NewRecommendMatchItemWidget] parse error. " + jsonSyntaxException);
            }
            if ((recommendjson == null || !recommendjson.isSuccess())) {
                return;
            }
            List<InfoItemModelBase> recommendConvertItems = InfoItemFactory.parseResponse(recommendjson);
            // Returns when nothing was converted. Otherwise only the first converted item is used,
            // and it is cast to InfoItemModelRecommendMatch.
            if (recommendConvertItems.size() == 0 && recommendConvertItems.size() != 1) {
                return;
            }
            InfoItemModelRecommendMatch backupRecommend = (InfoItemModelRecommendMatch) recommendConvertItems.get(0);
            List<InfoItemModelRecommendMatchItem> recommendMatchesList = new ArrayList<>();
            // Copies the recommended matches into a new typed list, casting each entry, then hands
            // the list to showMatches() with needScroll set.
            for (InfoItemModelBase recommendMatch : backupRecommend.getRecommendMatchesList()) {
                recommendMatchesList.add((InfoItemModelRecommendMatchItem) recommendMatch);
            }
            MatchVideoSetItemWidget matchVideoSetItemWidget = mainViewRef.get();
            if (matchVideoSetItemWidget != null) {
                //添加到PlayHelper的数据中
                matchVideoSetItemWidget.showMatches(recommendMatchesList, true);
            }
        }

        @Override
        public void onError(RequestHelper.HttpError httpError) {

        }
    }


    /**
     * Non-static so it can read the widget's screen width, RecyclerView padding and model. Its
     * item list is the one the poll callback edits in place.
     */
    public class MatchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private List<InfoItemModelRecommendMatchItem> items;

        public MatchItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public List<InfoItemModelRecommendMatchItem> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row root's layout parameters are not resolved
            // against the RecyclerView.
            View contentView = inflater.inflate(R.layout.info_item_recomend_matchs_single, null);
            RecyclerView.ViewHolder holder = new MatchItemViewHolder(contentView);
            return holder;
        }

        /**
         * Worked widths: with a 1080 px screen and dip2px(10) giving 30, two items get (1080 - 90)
         * / 2 = 495 px. Three or more items, with no RecyclerView padding, get (int)(1080 / 2.3) =
         * 469 px.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;

            // 计算出的宽度目前未应用到item
            if (getItemCount() > 1) {
                if (getItemCount() == 2) {
                    int itemWidth = (screenWidth - 3 * DensityUtils.dip2px(10.0F)) / 2;

                } else {
                    int itemWidth = (int) ((screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2.3);
                }
            } else {
                int itemWidth = (screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()- view.getPaddingLeft() - view.getPaddingRight() -DensityUtils.dip2px(12.0F)*2);
            }
        }

        /**
         * A null list is ignored and the old items stay. Otherwise the list is stored, the adapter
         * is refreshed and a poll task is built for the non-empty match IDs.
         */
        public void setItems(List<InfoItemModelRecommendMatchItem> items) {
            if (items != null) {

                itemModelMatch.getInfoGmAdModelIndex();
                this.items = items;
                notifyDataSetChanged();

                // For IDs 101, an empty ID and 102, the builder holds "101,102,". The URL gets
                // "matchId=101,102" with the trailing comma cut, while the poll key keeps the
                // comma.
                StringBuilder matchIds = new StringBuilder();//将matchId拼接 作为轮询请求的key
                for (InfoItemModelRecommendMatchItem item : items) {
                    if (!TextUtils.isEmpty(item.getMatchitemId())) {
                        matchIds.append(item.getMatchitemId()).append(",");
                    }
                }
                // If every ID is empty, no poll starts and the items keep their bound scores.
                if (matchIds.length() != 0) {
                    String url = UrlConfig.matchRealUrl + new String("matchId=" + matchIds.substring(0, matchIds.length() - 1));
                    HashMap<String, String> params = new HashMap<>();
                    PollTask.Builder builder = new PollTask.Builder();
                    builder.setUrl(url).setParams(params).setKey(matchIds.toString()).setCallback(new MatchInRealQueryCallback(this, matchIds.toString()));
                    builder.build().execute();
                }
            }
        }

        class MatchItemViewHolder extends RecyclerView.ViewHolder {
                public TextView homeNameText;
                public TextView guestNameText;
                public TextView scoreText;
                public TextView statusText;
                public LinearLayout container;
                public ImageView logoImage;
                public TextView titleText;
                public TextView timeText;
                public TextView liveTag;
                public ImageView statusIcon;
            public MatchItemViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Created in onFinishInflate(); showMatches() uses it without a null check.
     */
    private MatchItemExposureTracker playHelper;

    /**
     * 滚动到限定的位置
     *
     * @param position
     */
    private void scrollToCenter(final int position) {
        // Out-of-range positions return, which covers an empty adapter, where no position passes.
        // The first and last items are only scrolled into view, not centred.
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }
        //首尾元素则滚动到顶/底
        if (position == 0 || position == adapter.getItemCount() - 1) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        recyclerView.scrollBy(1, 0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // If the row at position is laid out, the strip scrolls by the x value
        // getGlobalVisibleRect() reports for the row's origin; for example, 400 gives
        // smoothScrollBy(400, 0). A row not yet laid out is jumped to without animation, and the
        // method retries after 300 ms until the view is found.
        View centerView = layoutManager.findViewByPosition(position);
        if (centerView != null) {
            Rect itemRect = new Rect();
            Point itemPoint = new Point();
            centerView.getGlobalVisibleRect(itemRect, itemPoint);
            if (itemPoint.x > 0) {//向左滑动相差的距离
                recyclerView.smoothScrollBy(itemPoint.x, 0);

            } else {//向右滚动
                recyclerView.smoothScrollBy(itemPoint.x, 0);
            }
        } else {
            recyclerView.scrollToPosition(position);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToCenter(position);
                }
            },300);
        }
    }

    /**
     * showMatches() takes the first flagged item in list order. This method instead picks the
     * smallest flagged item by the items' natural ordering, so the item type must be Comparable.
     * It returns null when no item is flagged.
     */
    private InfoItemModelRecommendMatchItem findMiddleItem(List<InfoItemModelRecommendMatchItem> list) {
        InfoItemModelRecommendMatchItem middleItem = null;
        List<InfoItemModelRecommendMatchItem> middleList = new ArrayList<>();
        for (InfoItemModelRecommendMatchItem item : list) {
            if (item.getIsMiddle()) {
                middleList.add(item);
            }
        }
        if (middleList.size() > 0) {
            Collections.sort(middleList);
            middleItem = middleList.get(0);
        }
        return middleItem;
    }

    /**
     * Item点击事件
     */
    private void setItemClick(View itemView, final InfoItemModelRecommendMatchItem recommendMatchesItem) {
        // The jump type and URL are read at click time. Only type 7 (inner link) and type 10
        // (native page) with a non-empty URL are routed; any other type, or an empty URL, makes
        // the click do nothing.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int advJumpType = recommendMatchesItem.getAdvJumpType();
                String actionUrl = recommendMatchesItem.getAdvJumpUrl();
                //内链
                if (advJumpType == 7) {
                    if (!TextUtils.isEmpty(actionUrl)) {
                        SchemeRouter.route(actionUrl, v.getContext(), "innerlink", false);
                    }
                    //原生
                } else if (advJumpType == 10) {
                    if (!TextUtils.isEmpty(actionUrl)) {
                        SchemeRouter.route(actionUrl, v.getContext(), "native", false);
                    }
                }
            }
        });
    }

    /**
     * 根据icon类型和当前对应的比赛状态显示比赛的icon
     */

    private void updateIcon(ImageView statusIcon, InfoItemModelRecommendMatchItem itemModel) {
        // The icon type selects the status source and the icon set. Type 1 uses the full play
        // status and forces status 2 for best-video items. Types 1 and 10 map statuses 4 and 6 to
        // different icons, and other types show icons only for 3 and 2. Every path sets the
        // visibility, so a reused ImageView never keeps a stale icon.
        int icon = itemModel.getIcon();
        if (icon == 1) {
            int state = InfoMatchPlayStatusUtil.getPlayStatus(itemModel);
            if (itemModel.isBestVedioFlag())
                state = 2;
            switch (state) {
                case 4:
                case 6:
                    statusIcon.setBackgroundResource(R.mipmap.img_icon_pay);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                case 3:
                    statusIcon.setBackgroundResource(R.mipmap.img_recommed_live);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                case 2:
                    statusIcon.setBackgroundResource(R.mipmap.img_icon_collection);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                default:
                    statusIcon.setVisibility(GONE);
                    break;
            }
        } else if (icon == 10) {
            int state = InfoMatchPlayStatusUtil.getPlayStatusSimple(itemModel);
            switch (state) {
                case 2:
                    statusIcon.setBackgroundResource(R.mipmap.img_icon_collection);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                case 3:
                    statusIcon.setBackgroundResource(R.mipmap.img_recommed_live);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                case 4:
                case 6:
                    statusIcon.setBackgroundResource(R.mipmap.img_welfare);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                default:
                    statusIcon.setVisibility(GONE);
                    break;
            }
        } else {//其他都当普通的比赛处理
            int state = InfoMatchPlayStatusUtil.getPlayStatusSimple(itemModel);
            switch (state) {
                case 3:
                    statusIcon.setBackgroundResource(R.mipmap.img_recommed_live);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                case 2:
                    statusIcon.setBackgroundResource(R.mipmap.img_icon_collection);
                    statusIcon.setVisibility(VISIBLE);
                    break;
                default:
                    statusIcon.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * RecyclerView的Item的Decoration
     */
     class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        /**
         * Reset to 5 on every getItemOffsets() call, so the gap is always dip2px(5).
         */
        private int spacing = 10;

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            spacing = 5;
            //最后一个item不设右边距,其余item设右边距
            if (parent.getChildLayoutPosition(view) == 0 && parent.getChildLayoutPosition(view) != adapter.getItemCount() -1) {
                outRect.set(0,0,DensityUtils.dip2px(spacing), 0);
            } else if(parent.getChildLayoutPosition(view) == 0 && parent.getChildLayoutPosition(view) == adapter.getItemCount() -1){
                outRect.set(0,0,0, 0);
            }else if (parent.getChildLayoutPosition(view) == adapter.getItemCount() -1) {
                outRect.set(0,0,0,0);
            } else {
                outRect.set(0,0,DensityUtils.dip2px(spacing), 0);
            }
        }
    }
}
