/*
 * Renders one card of a channel list: a title, up to four circular logos, and one row for each
 * mixed news or match item. Every call to setItemModel with a group or match model rebuilds the
 * whole card. When the bound model asks for polling, binding also starts a one-shot PollTask for
 * the listed match ids. MatchPollCallback then writes the fetched scores and states back into
 * those items and into their existing rows. The header and each row route through SchemeRouter on
 * click and send analytics whose element id depends on the channel type, the model type and the
 * row type. While attached, the widget listens on RxBus and recolors news titles from the browse
 * cache or InfoBrowseDao.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJsonNew;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelGroup;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchInRealQuery;
import com.mivaro.infoa.entity.modebase.InfoModelMixItem;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Being a LinearLayout, this widget is the parent the card layout is inflated into; initView fixes
 * its orientation to vertical before inflating.
 */
public class WorldCupMatchItemWidget extends LinearLayout{
    /**
     * Kept from the constructor and used for inflation, resources, routing and analytics; the
     * instanceof checks on it decide the search-screen and MainInfoActivity behavior.
     */
    private Context context;
    /**
     * Holds one child row for each item of type 1 or 2 in mixItems, in list order; both index
     * walks (the poll callback and refreshBrowsedState) depend on that one-to-one order.
     */
    LinearLayout contentLayout;
    /**
     * Four logo slots that updateLogos fills in order; setItemModel hides them for match models
     * and shows them for group models.
     */
    private ImageView logoView1;
    private ImageView logoView2;
    private ImageView logoView3;
    private ImageView logoView4;
    private TextView titleView;
    /**
     * Copied from the bound model's isNeedPoll flag. A successful poll response clears both, so a
     * later bind of the same model starts no new poll.
     */
    private boolean needPoll;
    /**
     * The items the rows were built from; null until the first bind with a group or match model.
     */
    private List<InfoModelMixItem> mixItems;

    private List<String> groupLogos;
    /**
     * The model last passed to setItemModel. Click listeners read it at click time, and the poll
     * callback compares it with its captured model to skip rows of a card that was rebound
     * meanwhile.
     */
    private InfoItemModelBase itemModel;
    /**
     * One formatter per widget; formatTime uses the full-date pattern for items created in a
     * different calendar year.
     */
    private final DateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Thresholds for formatTime: 60,000 ms per minute and 3,600,000 ms per hour.
     */
    private static final long ONE_MINUTE_MILLIS = 1000 * 60;
    private static final long ONE_HOUR_MILLIS = ONE_MINUTE_MILLIS * 60;
    /**
     * The id list of the last poll this widget started, without a trailing comma; it is also the
     * PollTask key.
     */
    String matchIds;
    /**
     * Each constructor stores the context before calling initView, because inflation and the
     * header listener both read that field.
     */
    public WorldCupMatchItemWidget(Context context) {
        super(context);
        this.context =context;
        initView();
    }

    public WorldCupMatchItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initView();
    }

    public WorldCupMatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initView();
    }

    /**
     * Forwards to the four-argument View constructor, which exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WorldCupMatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context =context;
        initView();
    }

    /**
     * Inflates the card and caches its views; it runs once per instance from the constructors, so
     * the fields exist before any setItemModel call.
     */
    private void initView(){
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the returned view is this widget and the lookups below search
        // its inflated children.
        View view = layoutInflater.inflate(R.layout.info_item_widget_worldcup_match, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_info_item_worldcup_title);
        logoView1 = (ImageView) view.findViewById(R.id.cv_1);
        logoView2 = (ImageView) view.findViewById(R.id.cv_2);
        logoView3 = (ImageView) view.findViewById(R.id.cv_3);
        logoView4 = (ImageView) view.findViewById(R.id.cv_4);
        contentLayout = (LinearLayout) view.findViewById(R.id.item_content_ll);

        // Header click: opens the bound model's own link, then reports analytics; before any model
        // is bound the click does nothing.
        findViewById(R.id.info_item_widget_special_topic).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // A click that ClickUtils.isFastClick flags is ignored entirely, so it neither
                // routes nor reports.
                if (!ClickUtils.isFastClick()) {
                    if (itemModel != null) {
                        // The header always routes with the native target, unlike rows, which pass
                        // their own action target.
                        SchemeRouter.route(itemModel.getAction().link,context,"native",false);
                        // Like bindItem's click listener, nothing is reported without a channel model.
                        if (itemModel.getChannelModel() == null) return;
                        // Channel types 11 and 99 report through Analytics with the prefixed
                        // channel id. Every other type reports through StatisticsReporter with the
                        // channel-page label and the model's getIsRm, getAmv and modid values.
                        if("11".equals(itemModel.getChannelModel().channel_type) || "99".equals(itemModel.getChannelModel().channel_type)){
                            if (itemModel instanceof InfoItemModelMatch){
                                InfoItemModelMatch match = (InfoItemModelMatch)itemModel;
                                Analytics.sendClickWithElement("10000194", CommonConstants.CHANNEL_ID_PREFIX + itemModel.getChannelModel().channel_id,
                                        match.getContentId(),"", itemModel.getPosition(),context);
                            }else if (itemModel instanceof InfoItemModelGroup){
                                InfoItemModelGroup group = (InfoItemModelGroup)itemModel;
                                Analytics.sendClickWithElement("10000191", CommonConstants.CHANNEL_ID_PREFIX + itemModel.getChannelModel().channel_id,
                                        group.getContentId(),"", itemModel.getPosition(),context);
                            }
                        }else {
                            if (itemModel instanceof InfoItemModelMatch){
                                InfoItemModelMatch match = (InfoItemModelMatch)itemModel;
                                StatisticsReporter.reportClickWithIds("10000149",
                                        "资讯模块-频道页-" + itemModel.getChannelModel().channel_id,
                                        match.getContentId(), itemModel.getIsRm(),itemModel.getAmv(),itemModel.modid,
                                        itemModel.getPosition(),context);
                            }else if(itemModel instanceof InfoItemModelGroup){
                                InfoItemModelGroup group = (InfoItemModelGroup)itemModel;
                                StatisticsReporter.reportClickWithIds("10000146",
                                        "资讯模块-频道页-" + itemModel.getChannelModel().channel_id,
                                        group.getContentId(), itemModel.getIsRm(),itemModel.getAmv(),itemModel.modid,
                                        itemModel.getPosition(),context);
                            }
                            // The first click after a channel refresh sends one extra event. The
                            // map entry for the channel is set to false, so later clicks skip this
                            // event while the entry stays false.
                            if (context instanceof MainInfoActivity) {
                                Boolean aBoolean = MainInfoActivity.refreshedChannels.get(itemModel.getChannelModel().channel_id);
                                if (aBoolean != null && aBoolean) {
                                    MainInfoActivity.refreshedChannels.put(itemModel.getChannelModel().channel_id, false);
                                    Analytics.sendClickWithElement("10000349", "资讯模块-频道页-"+itemModel.getChannelModel().channel_id, null,itemModel.modid,itemModel.getPosition(), context);
                                }
                            }
                       }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds every row from mixItems and needs mixItems to be non-null. Type 1 inflates a news
     * row and type 2 a match row; each is bound and then appended. Fresh views are inflated on
     * every bind, so no text, image or visibility is carried over from a previous model.
     */
    private void buildItemViews() {
        contentLayout.removeAllViews();
        for (int i=0;i<mixItems.size();i++){
            final InfoModelMixItem item = mixItems.get(i);
            View view = null;
            RecyclerView.ViewHolder viewHolder = null;
            if (item.getItemType() == 1){
                // attachToRoot is false, so the row only takes contentLayout's layout params; it
                // is added below explicitly, which keeps list order.
                view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_special_topic_item_constraint, contentLayout, false);
                viewHolder = new NewsViewHolder(view);
            }else if (item.getItemType() == 2){
                view = LayoutInflater.from(context).inflate(R.layout.info_item_worldcup_match_item, contentLayout, false);
                viewHolder = new MatchViewHolder(view);
            }
            // An item type other than 1 or 2 has no view holder and is not bound.
            if (viewHolder != null) bindItem(item,viewHolder);
            if (view != null) contentLayout.addView(view);
        }
    }

    /**
     * Fills the holder according to its type, then sets a click listener that captures this item
     * but reads itemModel only when clicked.
     */
    private void bindItem(final InfoModelMixItem item, final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NewsViewHolder) {
            bindNewsHolder((NewsViewHolder)viewHolder,item);
        }else if (viewHolder instanceof MatchViewHolder) {
            bindMatchHolder((MatchViewHolder)viewHolder,item);
        }
        viewHolder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    if (itemModel != null) {
                        // Outside search, the first click on a news row records its browse key and
                        // marks the item browsed. The key prefers ppType over contentType: an
                        // empty ppType, contentType 1 and contentId 88 give 1-88.
                        if(!(context instanceof InfoSearchActivity)) {
                            if (item.getItemType() == 1 && !item.isBrowsed()) {
                                String contentType1 = TextUtils.isEmpty(item.getPpType()) ? item.getContentType() : item.getPpType();
                                String key = contentType1 + "-" + item.getContentId();
                                InfoBrowseDao.recordBrowse(key);
                                item.setBrowsed(true);
                            }
                        }
                        NewsActionModel action = item.getAction();
                        // The row's own action target is passed through, unlike the header, which
                        // always uses native.
                        SchemeRouter.route(action.link,context, action.target,false);
                        if (itemModel.getChannelModel() != null) {
                            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
                            // The element id depends on channel type, parent model type and row
                            // type. The reported id joins the parent content id with the row's
                            // match id for match rows, or with its content id for news rows, for
                            // example 500_9001.
                            if ("11".equals(channelModel.channel_type) || "99".equals(channelModel.channel_type)) {
                                if (itemModel instanceof InfoItemModelMatch){
                                    InfoItemModelMatch match = (InfoItemModelMatch)itemModel;
                                    if (item.getItemType() == 2){
                                        Analytics.sendClickWithElement("10000195", CommonConstants.CHANNEL_ID_PREFIX+channelModel.channel_id,match.getContentId()+"_"+item.getMatchId(),"",match.getPosition(), context);
                                    }else {
                                        Analytics.sendClickWithElement("10000196", CommonConstants.CHANNEL_ID_PREFIX+channelModel.channel_id,match.getContentId()+"_"+item.getContentId(),"",match.getPosition(), context);
                                    }
                                }else if (itemModel instanceof InfoItemModelGroup){
                                    InfoItemModelGroup group = (InfoItemModelGroup)itemModel;
                                    if (item.getItemType() == 2){
                                        Analytics.sendClickWithElement("10000192", CommonConstants.CHANNEL_ID_PREFIX+channelModel.channel_id,group.getContentId()+"_"+item.getMatchId(),"",group.getPosition(), context);
                                    }else {
                                        Analytics.sendClickWithElement("10000193", CommonConstants.CHANNEL_ID_PREFIX+channelModel.channel_id,group.getContentId()+"_"+item.getContentId(),"",group.getPosition(), context);
                                    }
                                }
                            }else {
                                if (itemModel instanceof InfoItemModelMatch){
                                    InfoItemModelMatch match = (InfoItemModelMatch)itemModel;
                                    if (item.getItemType() == 2){
                                        Analytics.sendClickWithElement("10000150",
                                                "资讯模块-频道页-"+channelModel.channel_id,
                                                match.getContentId()+"_"+item.getMatchId(),match.modid,match.getPosition(),context);
                                    }else {
                                        Analytics.sendClickWithElement("10000151",
                                                "资讯模块-频道页-"+channelModel.channel_id,
                                                match.getContentId()+"_"+item.getContentId(),match.modid,match.getPosition(),context);
                                    }
                                }else if (itemModel instanceof InfoItemModelGroup){
                                    InfoItemModelGroup group = (InfoItemModelGroup)itemModel;
                                    if (item.getItemType() == 2){
                                        Analytics.sendClickWithElement("10000147",
                                                "资讯模块-频道页-"+channelModel.channel_id,
                                                group.getContentId()+"_"+item.getMatchId(),group.modid,group.getPosition(),context);
                                    }else {
                                        Analytics.sendClickWithElement("10000148",
                                                "资讯模块-频道页-"+channelModel.channel_id,
                                                group.getContentId()+"_"+item.getContentId(),group.modid,group.getPosition(),context);
                                    }
                                }
                                // Same once-per-refresh extra event as the header click, keyed by
                                // the same channel id.
                                if (context instanceof MainInfoActivity) {
                                    Boolean aBoolean = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                                    if (aBoolean != null && aBoolean) {
                                        MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                                        Analytics.sendClickWithElement("10000349", "资讯模块-频道页-"+channelModel.channel_id, null,itemModel.modid,itemModel.getPosition(), context);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Binds a model and rebuilds the card; a null model is ignored and the previous card stays.
     * Only InfoItemModelGroup and InfoItemModelMatch are read. Any other subtype sets an empty
     * title and keeps mixItems, needPoll and groupLogos from the previous bind.
     */
    public void setItemModel(InfoItemModelBase itemModelBase){
        if (itemModelBase == null) return;
        this.itemModel = itemModelBase;
        // Match cards hide all four logo slots and group cards show them; updateLogos still loads
        // images into hidden slots.
        if (itemModelBase instanceof  InfoItemModelMatch){
            logoView1.setVisibility(GONE);
            logoView2.setVisibility(GONE);
            logoView3.setVisibility(GONE);
            logoView4.setVisibility(GONE);
        }else if(itemModelBase instanceof  InfoItemModelGroup){
            logoView1.setVisibility(VISIBLE);
            logoView2.setVisibility(VISIBLE);
            logoView3.setVisibility(VISIBLE);
            logoView4.setVisibility(VISIBLE);
        }
        // Collects poll ids from matchList, the same mix collection that the rows are built from.
        StringBuffer buffer = new StringBuffer();
        String contentTitle = "";
        List<InfoModelMixItem> matchList = null;
        if(itemModelBase instanceof InfoItemModelGroup){
            contentTitle = ((InfoItemModelGroup)itemModelBase).getContentTitle();
            // Logo urls are read from the model and loaded right away, before the rows are built.
            groupLogos = ((InfoItemModelGroup) itemModelBase).getGroupLogos();
            updateLogos();
            needPoll = ((InfoItemModelGroup) itemModelBase).isNeedPoll;
            matchList = ((InfoItemModelGroup) itemModelBase).getMixCollection();
        }else if(itemModelBase instanceof InfoItemModelMatch){
            contentTitle = ((InfoItemModelMatch)itemModelBase).getContentTitle();
            groupLogos = ((InfoItemModelMatch) itemModelBase).getGroupLogos();
            updateLogos();
            needPoll = ((InfoItemModelMatch) itemModelBase).isNeedPoll;
            matchList = ((InfoItemModelMatch) itemModelBase).getMixCollection();
        }
        titleView.setText(contentTitle);
        if(itemModelBase instanceof InfoItemModelGroup){
            ((InfoItemModelGroup)itemModelBase).getGuideStr();
            mixItems = ((InfoItemModelGroup)itemModelBase).getMixCollection();
        }else if(itemModelBase instanceof InfoItemModelMatch){
            ((InfoItemModelMatch)itemModelBase).getGuideStr();
            mixItems = ((InfoItemModelMatch)itemModelBase).getMixCollection();
        }
        // The rows are built before the poll starts, so they exist whenever a response is applied
        // to them.
        buildItemViews();
        if (needPoll) {
            if (matchList != null) {
                for (int i = 0; i < matchList.size(); i++) {
                    final InfoModelMixItem mixItem = matchList.get(i);
                    String matchId = mixItem.getMatchId();
                    mixItem.getMatchStatus();
                    // Items with an empty match id, such as news rows, are skipped; a card with no
                    // match ids starts no poll.
                    if (!TextUtils.isEmpty(matchId)) {
                        buffer.append(matchId).append(",");
                    }
                }
            }
            // Runs only if at least one id was appended. For ids 101 and 102 the buffer is 101,102
            // followed by a trailing comma, which the substring drops, so the query becomes
            // matchId=101,102 after matchRealUrl.
            if (!TextUtils.isEmpty(buffer.toString())) {
                // comma-separated ids of all matches whose live state is polled
                matchIds = buffer.toString().substring(0, buffer.lastIndexOf(","));
                String matchReq = "matchId=";
                String url = UrlConfig.matchRealUrl + new String(matchReq + matchIds);

                // No extra params are sent; the ids travel in the query string, and the same id
                // list is the task key.
                HashMap<String, String> params = new HashMap<>();
                PollTask.Builder builder = new PollTask.Builder();
                // The callback gets matchList here and, through its field initializer, the model
                // bound at this moment.
                builder.setUrl(url).setParams(params).setKey(matchIds).setCallback(new MatchPollCallback(matchList));
                PollTask task = builder.build();
                task.execute();
            }
        }
    }

    /**
     * For lists of one to four urls, loads one url per slot in order. A longer list matches no
     * case and loads nothing. A null or empty list also loads nothing.
     */
    private void updateLogos() {
        if (groupLogos != null && groupLogos.size() > 0) {
            prepareLogos();
            switch (groupLogos.size()) {
                case 1: {
                    String url1 = groupLogos.get(0);
                    loadLogo(this.context, logoView1, url1, R.drawable.img_holder_small);
                    break;
                }
                case 2: {
                    String url1 = groupLogos.get(0);
                    String url2 = groupLogos.get(1);
                    loadLogo(this.context, logoView1, url1, R.drawable.img_holder_small);
                    loadLogo(this.context, logoView2, url2, R.drawable.img_holder_small);
                    break;
                }
                case 3: {
                    String url1 = groupLogos.get(0);
                    String url2 = groupLogos.get(1);
                    String url3 = groupLogos.get(2);
                    loadLogo(this.context, logoView1, url1, R.drawable.img_holder_small);
                    loadLogo(this.context, logoView2, url2, R.drawable.img_holder_small);
                    loadLogo(this.context, logoView3, url3, R.drawable.img_holder_small);
                    break;
                }
                case 4: {
                    String url1 = groupLogos.get(0);
                    String url2 = groupLogos.get(1);
                    String url3 = groupLogos.get(2);
                    String url4 = groupLogos.get(3);
                    loadLogo(this.context, logoView1, url1, R.drawable.img_holder_small);
                    loadLogo(this.context, logoView2, url2, R.drawable.img_holder_small);
                    loadLogo(this.context, logoView3, url3, R.drawable.img_holder_small);
                    loadLogo(this.context, logoView4, url4, R.drawable.img_holder_small);
                    break;
                }
            }
        } else {
            clearLogos();
        }
    }

    private void clearLogos() {
    }

    private void prepareLogos() {
    }

    /**
     * Loads the url as a bitmap with the given placeholder and every disk cache form, then sets a
     * circular crop when it is ready. Nothing is requested when PhotoPickerUtils.canLoadImage
     * returns false.
     */
    private void loadLogo(final Context context, final ImageView imageView, String url, int placeholderResId) {
        if (PhotoPickerUtils.canLoadImage(context)) {
            com.bumptech.glide.Glide.with(context)
                    .load(url).asBitmap()
                    .placeholder(placeholderResId)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            // The radius is the pixel value of 75dp times 3, divided by the
                            // display density and truncated to int.
                            int radius = (int) (DensityUtils.dip2px(75.0F) * 3 / context.getResources().getDisplayMetrics().density);
                            Bitmap roundBitmap = InfoCommonUtil.toCircleBitmap(resource,radius);
                            imageView.setImageBitmap(roundBitmap);
                        }
                    });
        }
    }

    /**
     * Applies one poll response to the items, and to the rows, of the model that was bound when
     * the poll began.
     */
    private class MatchPollCallback implements RequestHelper.HttpCallback{
        List<InfoModelMixItem> polledItems;
        /**
         * Initialized when the callback is constructed in setItemModel, after itemModel has been
         * assigned, so it records the model this poll belongs to.
         */
        final InfoItemModelBase polledModel = itemModel;
        MatchPollCallback(List<InfoModelMixItem> itemModels){
            polledItems = itemModels;
        }
        @Override
        public void onSuccess(String content) {
            // The poll flag is cleared on the model and on this widget before parsing, so a
            // response that then fails to parse is still not requested again by a later bind of
            // this model.
            if (polledModel instanceof InfoItemModelGroup){
                ((InfoItemModelGroup) polledModel).isNeedPoll = false;
                needPoll = false;
            }else if (polledModel instanceof InfoItemModelMatch){
                ((InfoItemModelMatch) polledModel).isNeedPoll = false;
                needPoll = false;
            }
            // Any exception during parsing or updating is caught and dropped; items and rows keep
            // whatever was updated before it.
            try {
                Gson gson = new Gson();
                // Gson maps the whole response body; a null entity, or one whose isSuccess is
                // false, leaves everything unchanged.
                InfoMatchInRealQueryJsonNew entity = (InfoMatchInRealQueryJsonNew) gson.fromJson(content, InfoMatchInRealQueryJsonNew.class);
                if (entity != null && entity.isSuccess()){
                    List<InfoItemModelBase> itemModels = InfoItemFactory.parseResponse(entity);
                    // An empty parsed list skips the row refresh too.
                    if (itemModels.size() != 0 ){
                        for (InfoItemModelBase base : itemModels){
                            for (InfoModelMixItem item : polledItems){
                                // Each parsed model is cast to InfoItemModelMatchInRealQuery and
                                // compared by match id with every polled item, so all items
                                // sharing that id are updated.
                                if (((InfoItemModelMatchInRealQuery)base).getMatchId().equals(item.getMatchId())){
                                    InfoItemModelMatchInRealQuery query = (InfoItemModelMatchInRealQuery)base;
                                    if (query != null && query.getBaseInfo() != null && query.getBaseInfo().home != null && query.getBaseInfo().guest != null) {
                                        // Scores are copied only when both sides are non-empty, so
                                        // a result with one side missing keeps the earlier pair.
                                        if (!TextUtils.isEmpty(query.getBaseInfo().home.score) && !TextUtils.isEmpty(query.getBaseInfo().guest.score)){
                                            item.setHomeTeamScore(query.getBaseInfo().home.score);
                                            item.setGuestTeamScore(query.getBaseInfo().guest.score);
                                        }
                                        int matchStatus = -1;
                                        // Only the strings 0, 1 and 2 change the status; any other
                                        // value leaves the item's status as it was.
                                        switch (query.getBaseInfo().status){
                                            case "0":  matchStatus = 0; break;
                                            case "1":  matchStatus = 1; break;
                                            case "2":  matchStatus = 2; break;
                                        }
                                        if(matchStatus != -1) item.setMatchStatus(matchStatus);
                                    }
                                }
                            }
                        }
                        // Child views were added one per entry of mixItems of type 1 or 2, and
                        // that list is also what setItemModel hands to the poll as matchList. So
                        // childIndex counts those items alone to find each item's row.
                        if (itemModel != polledModel) return;
                        int childIndex = 0;
                        for (int i=0;i<polledItems.size();i++){
                            final InfoModelMixItem item = polledItems.get(i);
                            if (item.getItemType() != 1 && item.getItemType() != 2) continue;
                            View v = contentLayout.getChildAt(childIndex++);
                            // Only match rows are redrawn; news rows only move the index forward.
                            if (item.getItemType() == 2) {
                                int matchStatus = item.getMatchStatus();
                                // Same display rules as bindMatchHolder: 1 shows the live flag and
                                // score, 0 shows the date and the clock time, and 2 shows the date
                                // and final score. Any other status only hides the flag.
                                if (matchStatus==1) {
                                    v.findViewById(R.id.tv_info_item_match_flag).setVisibility(VISIBLE);
                                    v.findViewById(R.id.tv_info_item_match_date).setVisibility(GONE);
                                    ((TextView)v.findViewById(R.id.tv_info_item_match_score)).setText(formatScore(item.getHomeTeamScore()) +":" + formatScore(item.getGuestTeamScore()));
                                    v.findViewById(R.id.tv_info_item_match_score).setVisibility(VISIBLE);
                                } else {
                                    v.findViewById(R.id.tv_info_item_match_flag).setVisibility(GONE);
                                    if (matchStatus==0) {
                                        v.findViewById(R.id.tv_info_item_match_date).setVisibility(VISIBLE);
                                        ((TextView)v.findViewById(R.id.tv_info_item_match_date)).setText(DateFormatUtil.formatDate(item.getMatchDatetime()));
                                        ((TextView)v.findViewById(R.id.tv_info_item_match_score)).setText(DateFormatUtil.formatClock(item.getMatchDatetime()));
                                        v.findViewById(R.id.tv_info_item_match_score).setVisibility(VISIBLE);
                                    } else if (matchStatus==2) {
                                        v.findViewById(R.id.tv_info_item_match_date).setVisibility(VISIBLE);
                                        ((TextView)v.findViewById(R.id.tv_info_item_match_date)).setText(DateFormatUtil.formatDate(item.getMatchDatetime()));
                                        ((TextView)v.findViewById(R.id.tv_info_item_match_score)).setText(formatScore(item.getHomeTeamScore()) +":" + formatScore(item.getGuestTeamScore()));
                                        v.findViewById(R.id.tv_info_item_match_score).setVisibility(VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (Exception e) {
            }
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
            // Errors are only logged. needPoll and the model's flag stay set, so the next bind of
            // this model polls again.
            LogUtils.e("WorldCupMatchItemWidget",error.errorMessage);
        }
    }

    /**
     * Builds the time label for news rows. A createTime in a different calendar year from now
     * gives yyyy-MM-dd. Otherwise, a zero value on either side gives an empty string.
     */
    public String formatTime(long createTime, long currentTime) {
        Date date = new Date(createTime);
        // Date.getYear counts from 1900, so 1900 is added before comparing with Calendar.YEAR;
        // both use the default time zone.
        int year = date.getYear() + 1900;
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        // A zero createTime never takes the full-date branch, even though 1970 differs from the
        // current year.
        if (year != currYear && createTime != 0) {
            return dateFormat.format(date);
        } else {
            if (currentTime == 0 || createTime == 0) {
                return "";
            }

            // The absolute difference is used, so a creation time ahead of now is labeled like one
            // that far behind it.
            long diffTime = Math.abs(currentTime - createTime);

            // Under one hour, less than a full minute gives 刚刚; otherwise whole minutes are shown.
            // For 25 minutes earlier: 1,500,000 ms / 60,000 = 25, so the label is 25分钟前.
            if (diffTime / ONE_HOUR_MILLIS < 1) {
                return diffTime / ONE_MINUTE_MILLIS <= 0 ? "刚刚" : diffTime / ONE_MINUTE_MILLIS + "分钟前";
            }

            // A difference of an hour or more yields an empty string, which bindNewsHolder treats
            // as a reason to hide the time view.
            if (diffTime / ONE_HOUR_MILLIS >= 1) {
                return "";
            } else {
                return dateTimeFormat.format(date);
            }

        }
    }

    /**
     * Treats null or the literal text null as 0, so a missing home score with guest score 2
     * displays as 0:2.
     */
    public String formatScore(String score) {
        if (score == null || score.equals("null")) {
            score = "0";
        }
        return score;
    }

    /**
     * Caches the views of one news row, found by id once at construction.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder{
        public ImageView coverView;
        public TextView playTimeView;
        public View playTimeBgView;
        public TextView titleView;
        public TextView authorNameView;
        public TextView createTimeView;
        public TextView fromCircleView;
        public TextView commentsView;
        public View lineView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_item_cover);
            playTimeView = (TextView) itemView.findViewById(R.id.tv_play_time);
            playTimeBgView = itemView.findViewById(R.id.tv_play_time_bg);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_item_create_time);
            authorNameView = (TextView) itemView.findViewById(R.id.tv_item_authorname);
            fromCircleView = (TextView) itemView.findViewById(R.id.tv_item_from_circle);
            commentsView = (TextView) itemView.findViewById(R.id.tv_item_comments);
            lineView = itemView.findViewById(R.id.lineview);
        }
    }

    /**
     * Fills a news row. Cover and title are set only when present, so an empty value leaves the
     * freshly inflated layout's default.
     */
    private void bindNewsHolder(NewsViewHolder holder, InfoModelMixItem item) {

        if (!TextUtils.isEmpty(item.getContentCover())) {
            ImageLoadHelper.loadImage(context, holder.coverView,  ImageUrlUtils.appendFormat(item.getContentCover(),"226w_1l"), R.drawable.img_holder_small, R.drawable.img_holder_small);
        }
        if (!TextUtils.isEmpty(item.getContentTitle())) {
            holder.titleView.setText(item.getContentTitle());
        }
        
        holder.playTimeView.setTextColor(context.getResources().getColor(R.color.white));
        // Outside search, an item already marked browsed is grayed at once. Otherwise the
        // in-memory cache is checked first: InfoaApplication.browseCache when it exists,
        // InfoAppState.cacheMap if not. Only an empty hit falls back to InfoBrowseDao, and its
        // answer is stored on the item. In search, the title keeps its layout color.
        if (!(context instanceof InfoSearchActivity)) {
            if (item.isBrowsed()) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                String contentType = TextUtils.isEmpty(item.getPpType()) ? item.getContentType() : item.getPpType();
                String key = contentType + "-" + item.getContentId();
                String value = InfoaApplication.browseCache != null ? InfoaApplication.browseCache.get(key) : InfoAppState.cacheMap.get(key);
                if (TextUtils.isEmpty(value)) {
                    boolean isBrowsed = InfoBrowseDao.isBrowsed(key);
                    item.setBrowsed(isBrowsed);
                    if (isBrowsed) {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                    } else {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    item.setBrowsed(true);
                    holder.titleView.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        }
        holder.authorNameView.setTextColor(context.getResources().getColor(R.color.white));
        holder.createTimeView.setTextColor(context.getResources().getColor(R.color.white));
        holder.fromCircleView.setTextColor(context.getResources().getColor(R.color.white));
        holder.commentsView.setTextColor(context.getResources().getColor(R.color.white));

        // The author name is shown only for author type 2 with a non-empty name; otherwise its
        // view keeps its layout visibility.
        if (2 == item.getNewsAuthorType()) {
            String authorName = item.getNewsAuthorName();
            if (!TextUtils.isEmpty(authorName)) {
                holder.authorNameView.setVisibility(View.VISIBLE);
                holder.authorNameView.setText(authorName);
            }
        }
        
        // Content type decides three things: whether play time is shown, whether create time is
        // shown, and how the count label reads.
        int contentType = NumberUtils.parseInt(item.getContentType());
        //视频播放时间
        if (contentType == 3 || contentType == 4 || contentType == 10 || contentType == 12 || contentType == 5) {
            holder.playTimeView.setVisibility(View.VISIBLE);
            holder.playTimeBgView.setVisibility(View.VISIBLE);
        } else {
            holder.playTimeView.setVisibility(View.GONE);
            holder.playTimeBgView.setVisibility(View.GONE);
            // Types outside the video list still show the play time when a program id is set.
            if (item.getProgramId() != 0) {
                holder.playTimeView.setVisibility(View.VISIBLE);
                holder.playTimeBgView.setVisibility(View.VISIBLE);
            }
        }
        String videoTime = item.getVideoTime();
        if (!TextUtils.isEmpty(videoTime)) {
            // videoTime is parsed to an int and formatted by DurationUtils; an empty value clears
            // the label text.
            holder.playTimeView.setText(DurationUtils.formatDuration(NumberUtils.parseInt(videoTime)));
        } else {
            holder.playTimeView.setText("");
        }
        // Types 7 and 12 never show a create time.
        if (contentType == 7 || contentType == 12) {
            //不显示时间
            holder.createTimeView.setVisibility(GONE);
        } else {
            
            // A create time that does not parse stays 0, which formatTime turns into an empty
            // string, so the view is hidden.
            long createTimeLong = 0l;
            try {
                createTimeLong = Long.valueOf(item.getCreateTime());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            long currentTimeLong = System.currentTimeMillis();
            String showTime = formatTime(createTimeLong, currentTimeLong);
            // An empty label, as for items an hour or more old in the current year, hides the
            // view.
            if (TextUtils.isEmpty(showTime)) {
                holder.createTimeView.setVisibility(View.GONE);
            } else {
                holder.createTimeView.setVisibility(View.VISIBLE);
                holder.createTimeView.setText(showTime);
            }
        }
        String fromCircle = item.getFromCircle();
        if (!TextUtils.isEmpty(fromCircle)) {
            // The circle name is inserted into the string resource's format pattern.
            String circle = String.format(context.getString(R.string.str_info_posts_circle), fromCircle);
            holder.fromCircleView.setText(circle);
            holder.fromCircleView.setVisibility(View.VISIBLE);
        } else {
            holder.fromCircleView.setVisibility(View.GONE);
        }
        // A count of exactly 0 hides the label but keeps its space. Types 7 and 12 read as
        // follow-up posts, types 3 and 4 with a positive play count read as plays, and every other
        // case reads as comments.
        if("0".equals(item.getCommentNum())) {
            holder.commentsView.setVisibility(View.INVISIBLE);
        } else {
            holder.commentsView.setVisibility(View.VISIBLE);
            if (contentType == 7||contentType == 12) {
                //跟帖
                holder.commentsView.setText(item.getCommentNum() + "条跟帖");
            } else if ((contentType == 3 || contentType == 4) && item.getPlayCount() > 0) {
                //视频
                holder.commentsView.setText( (ListUtils.formatCount(item.getPlayCount())) + "次播放");
            } else {
                holder.commentsView.setText(item.getCommentNum() + "评论");
            }
        }
        
        // The divider is set in code on every bind to 60% opacity and a height of 1 px.
        holder.lineView.setAlpha(0.6f);
        ViewGroup.LayoutParams lineParams = holder.lineView.getLayoutParams();
        //高度,像素px
        lineParams.height = 1;
        //宽度,像素px
        lineParams.width = -1;//ViewGroup.LayoutParams.MATCH_PARENT;
        holder.lineView.setLayoutParams(lineParams);
    }

    /**
     * Caches the views of one match row; the poll callback later finds the same views again by id.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder{
        public ImageView flagView;
        public TextView dateView;
        public TextView scoreView;
        public ImageView leftFlagView;
        public TextView leftCountryView;
        public ImageView rightFlagView;
        public TextView rightCountryView;
        public MatchViewHolder(View itemView) {
            super(itemView);
            flagView = (ImageView) itemView.findViewById(R.id.tv_info_item_match_flag);
            dateView = (TextView) itemView.findViewById(R.id.tv_info_item_match_date);
            scoreView = (TextView) itemView.findViewById(R.id.tv_info_item_match_score);
            leftFlagView = (ImageView) itemView.findViewById(R.id.img_item_worldcup_left_flag);
            leftCountryView = (TextView) itemView.findViewById(R.id.tv_item_worldcup_left_country);
            rightFlagView = (ImageView) itemView.findViewById(R.id.img_item_worldcup_right_flag);
            rightCountryView = (TextView) itemView.findViewById(R.id.tv_item_worldcup_right_country);
        }
    }

    /**
     * Fills a match row with both team logos, both names and a middle block that depends on the
     * match state.
     */
    private void bindMatchHolder(MatchViewHolder holder, InfoModelMixItem item) {
        ImageLoadHelper.loadGifOrImage(context, holder.leftFlagView, ImageUrlUtils.appendFormat(item.getHomeTeamLogo(),"226w_1l"), R.drawable.img_holder_small);
        ImageLoadHelper.loadGifOrImage(context, holder.rightFlagView, ImageUrlUtils.appendFormat(item.getGuestTeamLogo(),"226w_1l"), R.drawable.img_holder_small);

        holder.dateView.setTextColor(context.getResources().getColor(R.color.white));
        holder.scoreView.setTextColor(context.getResources().getColor(R.color.white));
        holder.leftCountryView.setTextColor(context.getResources().getColor(R.color.white));
        holder.rightCountryView.setTextColor(context.getResources().getColor(R.color.white));
        holder.leftCountryView.setText(item.getHomeTeamName());
        holder.rightCountryView.setText(item.getGuestTeamName());
        int matchStatus = item.getMatchStatus();
        // Status 1 shows the live flag with the current score; 0 shows the date and the clock time
        // from matchDatetime; 2 shows the date and final score. Any other status hides the flag
        // and leaves date and score as inflated.
        if(matchStatus==1){
            holder.flagView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.GONE);
            holder.scoreView.setText(formatScore(item.getHomeTeamScore()) +":" + formatScore(item.getGuestTeamScore()));
            holder.scoreView.setVisibility(View.VISIBLE);
        }else {
            holder.flagView.setVisibility(View.GONE);
            if(matchStatus==0){
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(DateFormatUtil.formatDate(item.getMatchDatetime()));
                holder.scoreView.setText(DateFormatUtil.formatClock(item.getMatchDatetime()));
                holder.scoreView.setVisibility(View.VISIBLE);
            }else if (matchStatus == 2){
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(DateFormatUtil.formatDate(item.getMatchDatetime()));
                holder.scoreView.setText(formatScore(item.getHomeTeamScore()) +":" + formatScore(item.getGuestTeamScore()));
                holder.scoreView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers for RxBus events while attached and recolors the news titles at once, so rows
     * opened while the view was off screen show as browsed.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        refreshBrowsedState();
    }


    /**
     * Each attach registers and each detach unregisters, so the event subscription lasts exactly
     * as long as the attachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }



    /**
     * Delivered on the main thread for events tagged event_ui_show_for_itemview; only an event
     * marked visible triggers a refresh.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("event_ui_show_for_itemview")}
    )
    public void uiChanged(UiShowEvent event) {
        if (event.visible){
            refreshBrowsedState();
        }
    }

    /**
     * Each news title is recolored from the cache or the dao. Only items of type 1 or 2 have a
     * row in contentLayout, so childIndex counts those items alone.
     */
    private void refreshBrowsedState() {
        // Does nothing in search or before the first bind. Unlike bindNewsHolder, it reads the
        // cache and the dao again even for items already marked browsed, and it stores the result
        // on each item.
        if(!(context instanceof InfoSearchActivity) && mixItems != null) {
            int childIndex = 0;
            for (int i = 0; i < mixItems.size(); i++) {
                final InfoModelMixItem item = mixItems.get(i);
                if (item.getItemType() != 1 && item.getItemType() != 2) continue;
                View view = contentLayout.getChildAt(childIndex++);
                if (item.getItemType() == 1) {
                    // The title is found by id on the row view; NewsViewHolder caches a view by
                    // that same id.
                    TextView title= (TextView) view.findViewById(R.id.tv_item_title);
                    String contentType = TextUtils.isEmpty(item.getPpType()) ? item.getContentType() : item.getPpType();
                    String key = contentType + "-" + item.getContentId();
                    String value = InfoaApplication.browseCache != null ? InfoaApplication.browseCache.get(key) : InfoAppState.cacheMap.get(key);
                    if (TextUtils.isEmpty(value)) {
                        boolean isBrowsed = InfoBrowseDao.isBrowsed(key);
                        item.setBrowsed(isBrowsed);
                        if (isBrowsed) {
                            title.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            title.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else {
                        item.setBrowsed(true);
                        title.setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            }
        }
    }
}
