/*
 * Shows a titled horizontal strip of collection video items inside a feed, fills it from a network
 * request keyed by the channel's subject id, and routes clicks while recording browse history and
 * statistics events. setItemModel is the entry point: it wires the title, builds a fresh
 * CollectionAdapter, starts loadCollectionList once per model, and binds whatever list the model
 * already holds. When the request succeeds, CollectionLoadListener turns up to 20 result beans
 * into item models, appends a "more" row when the result holds more, stores the list back on the
 * model and refreshes the adapter. Binding colors a title gray when its browse key is found in a
 * memory cache or in InfoBrowseDao. The widget re-binds on window attach and on a bus visibility
 * event so those colors stay current.
 */
package com.mivaro.infoa.ui.view.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemCollectionExpress;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.param.InfoCollectionExpressParam;
import com.mivaro.infoa.entity.result.InfoCollectionExpressResult;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class InfoCollectionExpressWidget extends ConstraintLayout {
    private RecyclerView recyclerView;
    private CollectionAdapter adapter;
    /**
     * Inflation context; its activity type is also checked with instanceof to skip browse tracking
     * inside InfoSearchActivity and to gate one event to MainInfoActivity.
     */
    private Context context;
    /**
     * Model bound by the last setItemModel call; item clicks and the load listener read it, so it
     * must be set before either runs.
     */
    private InfoItemCollectionExpress itemModel;
    private TextView titleView;
    /**
     * Scratch parameters for statistics events: reportClick fills it just before sending and
     * clears it afterwards, so values never leak from one event into the next.
     */
    private Map<String, String> tagParams = new ArrayMap<>();
    /**
     * Created once and reused so that setItemModel can remove the same instance before adding it
     * again.
     */
    private SpacingItemDecoration itemDecoration;

    /**
     * Each constructor delegates to initView, so the child views exist whatever way the widget is
     * created.
     */
    public InfoCollectionExpressWidget(Context context) {
        super(context);
        initView(context);
    }

    public InfoCollectionExpressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoCollectionExpressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true the layout is added to this widget and inflate returns this
        // widget as root, so the lookups below search this widget's children.
        View view = LayoutInflater.from(context).inflate(R.layout.collection_express_widget, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        titleView = (TextView) view.findViewById(R.id.tv_collection_express_title);
    }

    /**
     * A null model is ignored and the previous binding stays in place; otherwise the title,
     * adapter, decoration and data are all rebuilt for the new model.
     */
    public void setItemModel(InfoItemCollectionExpress itemModel) {
        if (itemModel != null) {
            this.itemModel = itemModel;
            if (!TextUtils.isEmpty(this.itemModel.getShowLabel())) {
                titleView.setText(itemModel.getShowLabel());
            } else {
                // Fallback title used when the model has no show label.
                titleView.setText("比赛速递");
            }
            // The model is stored as the view tag so the listener reads the model bound at click
            // time instead of capturing a local.
            titleView.setTag(this.itemModel);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        InfoItemCollectionExpress model = (InfoItemCollectionExpress) v.getTag();
                        handleItemClick(model);
                    }
                }
            });
            // A new adapter is created on each bind, before loadCollectionList, so the load
            // listener holds a reference to the adapter that is actually attached to the
            // RecyclerView.
            adapter = new CollectionAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            if (itemDecoration == null) {
                itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16.0F), DensityUtils.dip2px(6.0F));
            }
            // Removing before adding keeps exactly one copy of the spacing decoration when the
            // same widget is bound again; without it the spacing would grow with each rebind.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(adapter);
            // The flag is set right after starting the request, so rebinding the same model object
            // (for example on scroll) does not start another request; only a model whose flag is
            // false triggers a load.
            if (!itemModel.isForbidAsycData()) {
                loadCollectionList(itemModel);
                itemModel.setForbidAsycData(true);
            }
            // Binds the list the model holds now; if the request finishes later, the listener
            // replaces the list and refreshes the same adapter.
            adapter.setData(itemModel);
            adapter.notifyDataSetChanged();
            reportExposure(itemModel, 0);
        }
    }

    /**
     * Sends exposure event 11000081 only for the fixed home-list channel type; tagParams is
     * cleared whenever the channel type is non-empty, whether or not the event was sent. The
     * position argument is not read.
     */
    private void reportExposure(InfoItemCollectionExpress model, int position) {
        InfoItemModelBase.ChannelModel channelModel = model.getChannelModel();
        if (channelModel != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                StatisticsReporter.sendEventWithModId("11000081",
                        "资讯模块-频道页-" + channelModel.channel_id, tagParams, model.modid, model.getPosition(), context);
            }
            tagParams.clear();
        }
    }

    /**
     * Requests the collection for the channel's subject id and returns without a request when the
     * channel model or subject id is missing. The argument only gates the null check; the listener
     * and parameters read this.itemModel.
     */
    private void loadCollectionList(InfoItemCollectionExpress itemModel) {
        if (itemModel != null) {
            // The listener keeps only weak references, so a pending request does not keep the
            // widget, model or adapter alive.
            final CollectionLoadListener listener = new CollectionLoadListener(this, this.itemModel, adapter);
            final InfoCollectionExpressParam param = new InfoCollectionExpressParam();
            InfoItemModelBase.ChannelModel channelModel = this.itemModel.getChannelModel();
            if (channelModel == null || TextUtils.isEmpty(channelModel.subject_id)) {
                return;
            }
            param.subjectId = channelModel.subject_id;
            DataLoader loader = new DataLoader(new ICallBackData() {
                @Override
                public void resolveResultData(IResult result) {
                    // Only a result with a non-empty collection list reaches the listener; empty
                    // or missing data leaves the model's current list untouched.
                    final InfoCollectionExpressResult infoCollectionExpressResult = (InfoCollectionExpressResult) result;
                    if (infoCollectionExpressResult != null && infoCollectionExpressResult.getData() != null) {
                        List<InfoCollectionExpressResult.CollectionExpressBean> collectionExpress = infoCollectionExpressResult.getData().getCollectionExpress();
                        if (InfoCommonUtil.isNotEmptyCollection((Collection) collectionExpress)) {
                            // The typed result is serialized to JSON and parsed again in
                            // CollectionLoadListener.onSuccess, which takes a String.
                            String json = new Gson().toJson(result);
                            listener.onSuccess(json);
                        }
                    }
                }

                @Override
                public void onRequestError(VolleyError error) {
                    if (error != null) {
                        error.printStackTrace();
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }
            });
            loader.execute(param);
        }
    }

    /**
     * Handles a click on the title: records the whole collection as browsed once, routes to the
     * model's action link if it has one, then reports a click at position 0.
     */
    private void handleItemClick(InfoItemCollectionExpress model) {
        if (model != null) {
            // 保存已浏览的资讯
            if (!(this.context instanceof InfoSearchActivity)) {
                if (!model.isBrowsed()) {
                    // The browse key has the form contentType-contentId; for content type "A" and
                    // id "7" it is "A-7", matching the keys built for single items in the adapter.
                    String key = model.getContentType() + "-" + model.getContentId();
                    InfoBrowseDao.recordBrowse(key);
                    // Marking the model prevents a second DAO write on repeated clicks.
                    model.setBrowsed(true);
                }
            }
            NewsActionModel action = model.getAction();
            if (action != null) {
                SchemeRouter.route(action.link, context, action.target, false);
            }
            // 统计相关的
            reportClick(model, 0);
        }
    }

    /**
     * Sends click event 11000070 for the fixed home-list channel type, requiring both channel id
     * and channel type to be non-empty, with the clicked item's match id and video id added when
     * position is inside the list.
     */
    private void reportClick(InfoItemCollectionExpress model, int position) {
        if (model != null) {
            InfoItemModelBase.ChannelModel channelModel = model.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id)
                    && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    if (context instanceof MainInfoActivity) {
                        // The channel-level event 10000349 fires at most once per channel while
                        // its flag in MainInfoActivity.refreshedChannels is true; it is set to
                        // false before tracking so later clicks skip it.
                        Boolean flag = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                        if (flag != null && flag == true) {
                            MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                            Analytics.sendExposureWithElement("10000349",
                                    "资讯模块-频道页-" + channelModel.channel_id, null, model.modid, model.getPosition(), context);
                        }
                    }
                    List<InfoItemCollectionExpress.CollectionExpressModel> expressList = model.getCollectionExpressList();
                    if (!ListUtils.isEmpty(expressList)) {
                        // A position outside the list (or an empty list) skips the match id, so
                        // the event is still sent with whatever tagParams holds.
                        if (position < expressList.size()) {
                            if (!TextUtils.isEmpty(expressList.get(position).getRelateMatchId())) {
                                tagParams.put("matchid", expressList.get(position).getRelateMatchId());
                            }
                        }
                    }
                    // The video id is added whenever position is in range, even if it is empty,
                    // unlike the match id above.
                    if (!ListUtils.isEmpty(expressList) && position < expressList.size()) {
                        tagParams.put("videoid", expressList.get(position).getId());
                    }
                    StatisticsReporter.sendEventWithModId("11000070",
                            "资讯模块-频道页-" + channelModel.channel_id, tagParams, model.modid, model.getPosition(), context);
                    // Cleared after sending so the next exposure or click starts from an empty
                    // map.
                    tagParams.clear();
                }
            }
        }
    }

    /**
     * Adapter over the bound model's collection list; rows use the item layout unless their ui
     * style is 2, which shows the "more" entry.
     */
    public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Whole collection model; set only through setData, which ignores null, so once set it
         * stays non-null.
         */
        InfoItemCollectionExpress data;

        @Override
        public int getItemViewType(int position) {
            InfoItemCollectionExpress.CollectionExpressModel model = data.getCollectionExpressList().get(position);
            // The ui style is used directly as the view type; CollectionLoadListener sets 2 only
            // on the trailing "more" entry and leaves other items at the model's default.
            return model.getUiStyle();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // View type 2 inflates the "more" row; 1 and every other value fall through to the
            // regular item layout.
            switch (viewType) {
                case 2:
                    View moreView = LayoutInflater.from(context).inflate(com.mivaro.infoa.R.layout.info_item_collection_more, parent, false);
                    holder = new MoreViewHolder(moreView);
                    break;
                case 1:
                default:
                    View expressView = LayoutInflater.from(context).inflate(R.layout.info_item_collection_express_item, parent, false);
                    // The child views are looked up once here, so onBindViewHolder can reuse them
                    // on recycled holders without another search.
                    holder = new ExpressViewHolder(expressView);
                    ((ExpressViewHolder) holder).coverImage = (ImageView) expressView.findViewById(R.id.image_collection_cover);
                    ((ExpressViewHolder) holder).titleView = (TextView) expressView.findViewById(R.id.tv_collection_video_title);
                    ((ExpressViewHolder) holder).durationView = (TextView) expressView.findViewById(R.id.tv_collection_video_duration);
                    break;
            }
            return holder;
        }

        /**
         * The view tag is the collection model while the clicked item comes from the captured
         * model, so the browse key mixes the collection's content type with the item's id.
         */
        private void bindItemClick(View view, final int position, final InfoItemCollectionExpress.CollectionExpressModel model) {
            view.setTag(data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        InfoItemCollectionExpress tag = (InfoItemCollectionExpress) v.getTag();
                        if (!(context instanceof InfoSearchActivity)) {
                            if (!model.isBrowsed()) {
                                String key = tag.getContentType() + "-" + model.getId();
                                InfoBrowseDao.recordBrowse(key);
                                model.setBrowsed(true);
                            }
                        }
                        // Reports with the row position, so the event's matchid and videoid are
                        // those of the clicked item.
                        reportClick(itemModel, position);
                        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
                        if (channelModel != null) {
                            final String subjectId = channelModel.subject_id;
                            if (!TextUtils.isEmpty(subjectId)) {
                                ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
                                // Opens the collection video list page for this subject, starting
                                // at the clicked video; nothing is routed when the channel model
                                // or subject id is missing.
                                builder.setSubjectUrl("pptvsports://page/news/collectvideolist/?").setSubjectId(subjectId).setVideoId(model.getId())
                                        .setIsrm(tag.getIsRm()).setAmv(tag.getAmv());
                                SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ExpressViewHolder) {
                final ExpressViewHolder realHolder = (ExpressViewHolder) holder;
                InfoItemCollectionExpress.CollectionExpressModel model = data.getCollectionExpressList().get(position);
                if (model != null) {
                    // Width is the screen width minus 80 pixels, divided by 2.15 so a bit more
                    // than two items fit; for a 1080-pixel screen (1080-80)/2.15 is 465.1,
                    // truncated to 465.
                    int itemWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                    RelativeLayout.LayoutParams itemViewParams = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // cover keeps a 32:18 aspect ratio
                    RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 18.0 / 32.0));
                    realHolder.itemView.setLayoutParams(itemViewParams);
                    realHolder.coverImage.setLayoutParams(coverParams);
                    if (!TextUtils.isEmpty(model.getPicUrl())) {
                        // A non-empty picture URL is passed through stripCpSuffix before loading;
                        // an empty one still goes through the loader so the placeholder is shown
                        // on a recycled holder.
                        String url = ImageLoadHelper.stripCpSuffix(model.getPicUrl());
                        ImageLoadHelper.loadImageWithListener(context, url, "",
                                1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, realHolder.coverImage, "");
                    } else {
                        ImageLoadHelper.loadImageWithListener(context, "", "",
                                1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, realHolder.coverImage, "");
                    }
                    if (!(context instanceof InfoSearchActivity)) {
                        // The same contentType-id key format written by the click handlers, so
                        // items clicked here are found on the next bind.
                        final String key = itemModel.getContentType() + "-" + model.getId();
                        // 先查询内存中有没有
                        String memoryCache;
                        // Uses the application browse cache when it exists and falls back to
                        // InfoAppState.cacheMap; a non-empty cached value counts as browsed and
                        // skips the DAO lookup.
                        if (InfoaApplication.browseCache != null) {
                            memoryCache = InfoaApplication.browseCache.get(key);
                        } else {
                            memoryCache = (String) InfoAppState.cacheMap.get(key);
                        }
                        if (!TextUtils.isEmpty(memoryCache)) {
                            model.setBrowsed(true);
                            realHolder.titleView.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            // Cache miss: the DAO result both sets the model flag and picks the
                            // gray or normal title color, so a recycled holder always gets one of
                            // the two colors.
                            boolean flag = InfoBrowseDao.isBrowsed(key);
                            model.setBrowsed(flag);
                            if (flag) {
                                realHolder.titleView.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                realHolder.titleView.setTextColor(getResources().getColor(R.color.common_60));
                            }
                        }
                    }
                    realHolder.titleView.setText(model.getTitle());
                    long duration = model.getDuration();
                    // A duration of zero or less hides the duration label; a positive duration is
                    // formatted and shown.
                    if (duration > 0) {
                        realHolder.durationView.setVisibility(VISIBLE);
                        realHolder.durationView.setText(DurationUtils.formatDuration(duration));
                    } else {
                        realHolder.durationView.setVisibility(GONE);
                    }
                    // The click listener is rebound on every bind so a recycled view routes to the
                    // item now at this position.
                    bindItemClick(realHolder.itemView, position, model);
                }
            } else if (holder instanceof MoreViewHolder) {
                // The "more" row opens the collection's own action link, without browse recording
                // or click statistics.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            NewsActionModel action = data.getAction();
                            if (action != null) {
                                SchemeRouter.route(action.link, context, action.target, false);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // No data yet means an empty strip; once data is set the count equals the size of the
            // model's current list, including any "more" entry.
            if (data == null) {
                return 0;
            } else {
                List<InfoItemCollectionExpress.CollectionExpressModel> list = data.getCollectionExpressList();
                return list.size();
            }
        }

        public void setData(InfoItemCollectionExpress model){
            if (model != null) {
                this.data = model;
            }
        }

        public class ExpressViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView titleView;
            public TextView durationView;

            public ExpressViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class MoreViewHolder extends RecyclerView.ViewHolder {
            public MoreViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Receives the JSON result of loadCollectionList, rebuilds the model's item list and refreshes
     * the adapter, skipping each step whose weakly held target is gone.
     */
    private class CollectionLoadListener implements RequestHelper.HttpCallback {
        private WeakReference<InfoCollectionExpressWidget> widgetRef;
        private WeakReference<InfoItemCollectionExpress> expressRef;
        private WeakReference<CollectionAdapter> adapterRef;

        public CollectionLoadListener(InfoCollectionExpressWidget widget, InfoItemCollectionExpress model, CollectionAdapter adapter) {
            widgetRef = new WeakReference<>(widget);
            expressRef = new WeakReference<>(model);
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onSuccess(String s) {
            Gson gson = new Gson();
            InfoCollectionExpressResult result = gson.fromJson(s, InfoCollectionExpressResult.class);
            // Re-checks the parsed result because the JSON can come back without data or with an
            // empty list.
            if (result != null && result.getData() != null && InfoCommonUtil.isNotEmptyCollection((Collection) result.getData().getCollectionExpress())) {
                List<InfoCollectionExpressResult.CollectionExpressBean> beanList = result.getData().getCollectionExpress();
                if (beanList != null) {
                    InfoItemCollectionExpress model = expressRef.get();
                    if (model != null) {
                        List<InfoItemCollectionExpress.CollectionExpressModel> expressModelList = new ArrayList<>();
                        // at most 20 items, followed by a "more" entry when there are further ones
                        for (int i = 0; i < 20 && i < beanList.size(); i++) {
                            InfoCollectionExpressResult.CollectionExpressBean bean = beanList.get(i);
                            InfoItemCollectionExpress.CollectionExpressModel expressModel = new InfoItemCollectionExpress.CollectionExpressModel();
                            expressModel.setDuration(bean.getDuration());
                            expressModel.setId(bean.getId());
                            expressModel.setPicUrl(bean.getPicUrl());
                            expressModel.setRelateMatchId(bean.getRelateMatchId());
                            expressModel.setTitle(bean.getTitle());
                            expressModelList.add(expressModel);
                        }
                        if (beanList.size() > 20) {
                            InfoItemCollectionExpress.CollectionExpressModel model1 = new InfoItemCollectionExpress.CollectionExpressModel();
                            // Only the ui style is set, so this entry binds as the "more" row and
                            // carries no id, title or picture.
                            model1.setUiStyle(2);
                            expressModelList.add(model1);
                        }
                        // The list is stored on the model even if the widget has been collected,
                        // so a later bind of the same model shows it without another request.
                        model.setCollectionExpressList(expressModelList);
                        InfoCollectionExpressWidget widget = widgetRef.get();
                        if (widget != null) {
                            CollectionAdapter adapter = adapterRef.get();
                            if (adapter != null) {
                                // Rebinding the adapter to the model makes getItemCount and
                                // onBindViewHolder read the new list before the refresh.
                                adapter.setData(model);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError httpError) {
            InfoCollectionExpressWidget widget = widgetRef.get();
            if (widget != null) {

            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration makes uiChanged receive visibility events while attached; the refresh
        // re-reads browse state for items that may have been viewed while detached.
        RxBus.get().register(this);
        refreshAdapter();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach pairs with the registration above, so the bus stops delivering
        // events to a widget that is off screen.
        RxBus.get().unregister(this);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("event_ui_show_for_itemview")
            }
    )
    public void uiChanged(UiShowEvent event) {
        if (event.visible) {
            refreshAdapter();
        }
    }

    /**
     * Re-binding all rows repeats the browse lookup in onBindViewHolder, turning titles gray for
     * items opened elsewhere; skipped in InfoSearchActivity, where binding does not check browse
     * state, and before the first setItemModel, when there is no adapter.
     */
    private void refreshAdapter() {
        if (!(context instanceof InfoSearchActivity)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
