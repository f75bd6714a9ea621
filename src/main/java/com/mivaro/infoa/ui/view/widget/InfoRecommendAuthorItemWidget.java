/*
 * Shows a titled, horizontally scrolling row of recommended authors whose follow buttons stay in
 * step with the server and with other views. onFinishInflate must run before setItemModel, which
 * binds the title, the header tap action and the author list, and, when logged in, calls
 * loadFollowedAuthors to patch follow flags from the server. A follow tap while logged out stores
 * the author in pendingFollowItem, and loginSubscriber follows that author after login succeeds.
 * Each successful toggle is posted on the RxBus tag "aouthor_attention_info", which handle()
 * applies to any registered widget. Login and bus subscriptions last only while the view is
 * attached, and the three tracking methods share the trackParams map, filling it and then clearing
 * it for each event.
 */
package com.mivaro.infoa.ui.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendAuthorItem;
import com.mivaro.infoa.entity.param.FollowedAuthersParam;
import com.mivaro.infoa.entity.result.FollowedAuthersResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.ExtremeChannelActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built from XML; its child views are looked up by id in onFinishInflate, so the layout must
 * contain every id used there.
 */
public class InfoRecommendAuthorItemWidget extends ConstraintLayout {
    /**
     * Null until setItemModel runs; the login callbacks and tracking methods check it before use,
     * and loadFollowedAuthors and the item decoration read it directly.
     */
    private InfoItemModelRecommendAuthor itemModel;
    private RecyclerView recyclerView;
    private TextView titleView;
    private AuthorAdapter adapter;
    /**
     * Gives the adapter an empty list at construction, so getItemCount returns 0 before any model
     * is bound.
     */
    private List<InfoItemModelRecommendAuthorItem> authorList = new ArrayList<>();
    /**
     * Scratch parameters shared by every tracking method: each one fills it and then clears it
     * after sending, so values such as "authorid" do not carry over into the next event.
     */
    private Map<String, String> trackParams = new HashMap<String, String>();

    private TextView moreView;
    private Context context;
    private boolean attached;

    /**
     * Each constructor keeps the Context for inflation, routing and analytics calls.
     */
    public InfoRecommendAuthorItemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public InfoRecommendAuthorItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InfoRecommendAuthorItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.tv_recommend_author_title);
        moreView = (TextView) findViewById(R.id.tv_recommend_author_more);
        this.recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);

        // A horizontal LinearLayoutManager makes the authors scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The decoration reads itemModel when the list is laid out, so a model has to be bound
        // before the first layout pass.
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        adapter = new AuthorAdapter(context, authorList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run after onFinishInflate, because it uses titleView, moreView and adapter, which are
     * created there.
     */
    public void setItemModel(InfoItemModelRecommendAuthor itemModel) {
        this.itemModel = itemModel;

        // The model's own list object goes to the adapter, so later follow-flag updates change the
        // model's items directly.
        List<InfoItemModelRecommendAuthorItem> recommendAuthorsList = this.itemModel.getRecommendAuthorsList();

        titleView.setText(this.itemModel.getContentTitle());

        // Final because the click listener captures it. An empty URL only hides the "more" label;
        // the header stays clickable, and its action depends on czType.
        final String moreUrl = this.itemModel.getMoreUrl();
        if (TextUtils.isEmpty(moreUrl)) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind, so the listener always reads the current itemModel.
        findViewById(R.id.constraintLayout_recommend_top).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that ClickUtils treats as too quick, so a double tap cannot open two
                // screens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
               // czType picks the action: "1" opens ExtremeChannelActivity, "0" routes to moreUrl,
               // and an empty or other value does nothing and sends no event.
               String type =  itemModel.getCzType();
                if (TextUtils.isEmpty(type)){
                    return;
                }
                if("1".equals(type)){
                    Intent intent = new Intent(context, ExtremeChannelActivity.class);//处理跳转
                    context.startActivity(intent);
                    trackChannelShow();
                }else if("0".equals(type)){
                    // moreUrlType 0 routes natively and 1 as an inner link; any other value leaves
                    // target as NewsActionModel created it.
                    int itemType = itemModel.getMoreUrlType();
                    NewsActionModel actionModel = new NewsActionModel();
                    if (itemType == 0) {
                        actionModel.target = "native";
                    } else if (itemType == 1) {
                        actionModel.target = "innerlink";
                    }
                    actionModel.link = moreUrl;
                    SchemeRouter.route(actionModel.link, context, actionModel.target, false);
                    trackChannelShow();
                }

            }
        });

        // setItems does not notify the adapter itself, which is why both branches below call
        // notifyDataSetChanged.
        adapter.setItems(recommendAuthorsList);
        // The list is shown right away with the states it came with. Logged-in users also get the
        // adapter refreshed from the follow-status callback.
        if (PPUserAccessManager.isLogin()) {
            adapter.notifyDataSetChanged();
            loadFollowedAuthors();
        } else {
            adapter.notifyDataSetChanged();
        }
        // Sends its page event on every bind, not on a header tap; header taps are reported by
        // trackChannelShow.
        trackChannelClick();
    }

    /**
     * Reports only when the channel model has both an id and a type. A channel whose type equals
     * the compared literal gets its event under THEME_PAGE_PREFIX plus the id; every other channel
     * is named by the channel-page prefix plus the id. For example, id "42" on a non-theme channel
     * gives that prefix followed by 42.
     */
    private  void trackChannelClick(){
        if (itemModel != null){
           InfoItemModelBase.ChannelModel channelModelBase =  itemModel.getChannelModel();
            if (channelModelBase != null && !TextUtils.isEmpty(channelModelBase.channel_id) && !TextUtils.isEmpty(channelModelBase.onMdChannelType)){
                if (!TextUtils.isEmpty(itemModel.getCzType())){
                    trackParams.put("type", itemModel.getCzType());
                }
                if ("主题".equals(channelModelBase.onMdChannelType)) {
                    Analytics.trackPageEvent(context, "11000055", CommonConstants.THEME_PAGE_PREFIX + channelModelBase.channel_id, trackParams);
                } else {
                    Analytics.trackPageEvent(context, "11000048","资讯模块-频道页-" + channelModelBase.channel_id, trackParams);
                }
                trackParams.clear();
            }
        }
    }
    /**
     * Runs after the header navigates. Theme channels send one event with the module id and
     * position. Other channels send an event that also carries isRm and amv, and when hosted in
     * MainInfoActivity they may first send a one-time exposure.
     */
    private void trackChannelShow(){
        if (itemModel != null){
            InfoItemModelBase.ChannelModel channelModelBase =  itemModel.getChannelModel();
            if (channelModelBase != null && !TextUtils.isEmpty(channelModelBase.channel_id) && !TextUtils.isEmpty(channelModelBase.onMdChannelType)){
                if (!TextUtils.isEmpty(itemModel.getCzType())){
                    trackParams.put("type", itemModel.getCzType());
                }
                if ("主题".equals(channelModelBase.onMdChannelType)) {
                    StatisticsReporter.sendEventWithModId("10000362",
                            CommonConstants.THEME_PAGE_PREFIX + channelModelBase.channel_id, trackParams,
                            itemModel.modid, itemModel.getPosition(), context);
                } else {
                    if (context instanceof MainInfoActivity) {
                        // The shared static map marks channels whose exposure is still due. Only a
                        // stored true sends the exposure, and it is reset to false first, so the
                        // exposure goes out once per true flag; a null or false value skips it.
                        Boolean isalreadyExposed = MainInfoActivity.refreshedChannels.get(channelModelBase.channel_id);
                        if (isalreadyExposed != null && isalreadyExposed) {
                            MainInfoActivity.refreshedChannels.put(channelModelBase.channel_id, false);
                            com.mivaro.infoa.view.stat.Analytics.sendExposureWithElement("10000349",
                                    "资讯模块-频道页-" + channelModelBase.channel_id, null,
                                    itemModel.modid, itemModel.getPosition(), context);
                        }
                    }
                    StatisticsReporter.sendEventWithJson("10000359",
                            "资讯模块-频道页-" + channelModelBase.channel_id, trackParams,
                            itemModel.getIsRm(), itemModel.getAmv(),
                            itemModel.modid, itemModel.getPosition(), context);
                }
                trackParams.clear();
            }
        }
    }

    /**
     * Author the user tried to follow while logged out; onLoginSuccess consumes it and both
     * request callbacks reset it to null.
     */
    public InfoItemModelRecommendAuthorItem pendingFollowItem;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so it reacts only
     * while the view is attached.
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {

        @Override
        public void onLoginSuccess() {
            // With a pending author, sends a follow request with the flag true (a follow rather
            // than a toggle); without one, it just reloads the follow states for the new account.
            if (itemModel != null) {
                if (pendingFollowItem != null) {
                    AuthorRequester.requestAuthorWithFlag(new RequestHelper.HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            InfoAuthorAttentionUpdateJson followJson = new Gson().fromJson(response,
                                    InfoAuthorAttentionUpdateJson.class);
                            if (followJson != null && followJson.isSuccess()) {
                                if (!ListUtils.isEmpty(adapter.getItems())) {
                                    for (int m = 0; m < adapter.getItems().size(); m++) {
                                        // Matches by author id and stops at the first match, so
                                        // with duplicate ids only the first entry is marked
                                        // followed before the reload below.
                                        if (adapter.getItems().get(m).getAuthorId() != null && adapter.getItems().get(m).getAuthorId().equals(pendingFollowItem.getAuthorId())) {
                                            adapter.getItems().get(m).setFollowed(true);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                                // Reloads all follow states, since the newly logged-in account may
                                // already follow other authors in the row.
                                loadFollowedAuthors();
                            }
                            // Cleared whatever the response says, so a later login cannot repeat
                            // this follow.
                            pendingFollowItem = null;
                        }

                        @Override
                        public void onError(RequestHelper.HttpError httpError) {
                            pendingFollowItem = null;
                        }
                    }, String.valueOf(pendingFollowItem.getAuthorId()), true);
                } else {
                    loadFollowedAuthors();
                }
            }
        }

        @Override
        public void onLogout() {
            if (itemModel != null) {
                loadFollowedAuthors();
            }
        }
    };

    /**
     * A non-static inner class, so the holders' listeners can reach pendingFollowItem, context and
     * trackFollowClick of the enclosing widget.
     */
    public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        /**
         * Shared by reference: getItems returns this same list, and the widget changes follow
         * flags through it before notifying.
         */
        private List<InfoItemModelRecommendAuthorItem> items;

        public List<InfoItemModelRecommendAuthorItem> getItems() {
            return items;
        }

        public void setItems(List<InfoItemModelRecommendAuthorItem> items) {
            this.items = items;
        }

        public AuthorAdapter(Context context, List<InfoItemModelRecommendAuthorItem> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Needs a non-null list; the constructor and setItemModel are what supply it.
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root's layout attributes are not applied
            // here; the RecyclerView gives the view its layout manager's default params.
            View itemView = inflater.inflate(R.layout.info_item_recomend_authors, null);
            final AuthorViewHolder viewHolder = new AuthorViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Caches the item's child views so they are found once per holder rather than on every
         * bind.
         */
        public class AuthorViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView avatarView;
            public TextView nameView;
            public TextView introView;
            public InfoFollowView followView;

            public AuthorViewHolder(View itemView) {
                super(itemView);

                avatarView = (CircleImageView) itemView.findViewById(R.id.img_author_icon);
                nameView = (TextView) itemView.findViewById(R.id.tv_author_name);
                introView = (TextView) itemView.findViewById(R.id.tv_author_introduction);
                followView = (InfoFollowView) itemView.findViewById(R.id.author_follow_view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            AuthorViewHolder infoItemHolderBase = null;
            if (viewHolder instanceof AuthorViewHolder) {
                infoItemHolderBase = (AuthorViewHolder) viewHolder;
            }
            final InfoItemModelRecommendAuthorItem item = items.get(position);
            // A null head picture shows the bundled default avatar; any other value, empty
            // included, goes to the image loader.
            if (item.getHeadPic() != null) {
                ImageLoadHelper.loadImageCropped(context, item.getHeadPic(), true, infoItemHolderBase.avatarView);
            } else {
                infoItemHolderBase.avatarView.setImageResource(R.drawable.c_default_header);
            }
            infoItemHolderBase.nameView.setText(item.getAuthorName());
            infoItemHolderBase.introView.setText(item.getIntroductionRemark());
            // Holders are recycled, so the follow view is reset on each bind; re-enabling it
            // clears a disabled state left from a request made while the holder showed another
            // author.
            infoItemHolderBase.followView.setFollowStatus(item.isFollowed());
            infoItemHolderBase.followView.setEnabled(true);
            // The tag holds the item now bound to this holder, and the follow handler reads it at
            // tap time.
            infoItemHolderBase.followView.setTag(R.id.author_follow_view, item);
            // Tapping the card opens the author's page: authorUrlType 0 routes natively and 1 as
            // an inner link, as for the header.
            infoItemHolderBase.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    //进入作者主页
                    int authorUrlType = item.getAuthorUrlType();
                    String authorUrl = item.getAuthorUrl();
                    NewsActionModel actionModel = new NewsActionModel();
                    if (authorUrlType == 0) {
                        actionModel.target = "native";
                    } else if (authorUrlType == 1) {
                        actionModel.target = "innerlink";
                    }
                    actionModel.link = authorUrl;
                    SchemeRouter.route(actionModel.link, context, actionModel.target, false);


                    //还需要打点
                    String authorId = item.getAuthorId();
                    // true selects the card-tap event ids in trackFollowClick.
                    trackFollowClick(authorId, true);


                }
            });
            // A final copy so the anonymous listener and its request callbacks can use the holder.
            final AuthorViewHolder holder = infoItemHolderBase;
            infoItemHolderBase.followView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Offline taps only show a toast; no login check or request is made.
                    if (NetworkUtils.isNetworkAvailable()) {
                        final InfoItemModelRecommendAuthorItem tag = (InfoItemModelRecommendAuthorItem) holder.followView.getTag(R.id.author_follow_view);
                        // When ensureLogin returns false, the item is stored so onLoginSuccess can
                        // follow it once login completes.
                        if (!LoginChecker.ensureLogin(context, 718,
                                "请您登录后再关注", "取消", "登录")) {
                            pendingFollowItem = tag;
                        } else {
                            // Disabled with a loading state while the request runs so repeat taps
                            // cannot send a second request; both callbacks turn it back on.
                            holder.followView.setEnabled(false);
                            //先初始化为加载状态
                            holder.followView.showLoading(true);
                            AuthorRequester.requestAuthorWithFlag(new RequestHelper.HttpCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    holder.followView.setEnabled(true);
                                    holder.followView.showLoading(false);
                                    InfoAuthorAttentionUpdateJson followJson = new Gson().fromJson(response,
                                            InfoAuthorAttentionUpdateJson.class);
                                    if (followJson != null && followJson.isSuccess()) {
                                        // The local flag flips only after the server reports
                                        // success. The request flag was computed from the old
                                        // state: an unfollowed author is sent true and becomes
                                        // followed here.
                                        tag.setFollowed(!tag.isFollowed());//关注状态取反
                                        // Rebinds just this row, using the position captured when
                                        // the holder was bound.
                                        notifyItemChanged(position, tag);
                                        AouthorAttentionEntity entity = new AouthorAttentionEntity();
                                        entity.authorId = tag.getAuthorId();
                                        entity.isAttention = tag.isFollowed();
                                        // Every registered widget receives this post, this one
                                        // included, where handle() sets the same flag again.
                                        RxBus.get().post("aouthor_attention_info", entity);
                                        // Only new follows are reported; successful unfollows send
                                        // no event.
                                        if (entity.isAttention) {
                                            trackFollowClick(tag.getAuthorId(), false);
                                        }
                                    }
                                }


                                @Override
                                public void onError(RequestHelper.HttpError httpError) {
                                    holder.followView.setEnabled(true);
                                    holder.followView.showLoading(false);
                                }
                            }, String.valueOf(tag.getAuthorId()), !tag.isFollowed());
                        }

                    } else {
                        ToastUtils.showToast("网络异常，请检查网络设置");
                    }
                }
            });

        }
    }

    /**
     * Collects the non-empty author ids from the model list and asks DataLoader for their follow
     * states. On a FollowedAuthersResult, each adapter item whose id matches a returned entry
     * takes that entry's bFlag. For example, with items A, B and C and entries {A true, C false},
     * A shows followed, C unfollowed, and B keeps its state. A null or empty result changes
     * nothing and skips the refresh.
     */
    private void loadFollowedAuthors() {
        List<InfoItemModelRecommendAuthorItem> recommendAuthorsList = this.itemModel.getRecommendAuthorsList();
        FollowedAuthersParam param = new FollowedAuthersParam();
        List<String> authorIdList = new ArrayList<>();
        for (int i = 0, len = recommendAuthorsList.size(); i < len; i++) {
            if (!TextUtils.isEmpty(recommendAuthorsList.get(i).getAuthorId())) {
                authorIdList.add(recommendAuthorsList.get(i).getAuthorId());
            }
        }
        param.authorIdList = authorIdList;
        new DataLoader(new ICallBackData() {
            @Override
            public void resolveResultData(IResult result) {
                if (result instanceof FollowedAuthersResult) {
                    FollowedAuthersResult tempResult = (FollowedAuthersResult) result;
                    if (tempResult.data != null && tempResult.data.authorIdList != null) {
                        List<FollowedAuthersResult.FollowedAuthersEntity> followedAuthors = tempResult.data.authorIdList;
                        if (followedAuthors != null && !followedAuthors.isEmpty()) {
                            List<InfoItemModelRecommendAuthorItem> current = adapter.getItems();
                            for (int i = 0; i < current.size(); i++) {
                                InfoItemModelRecommendAuthorItem itemI = current.get(i);
                                // Checks every entry for each item, so if the server repeats an
                                // id, the last matching entry decides the flag.
                                for (int j = 0; j < followedAuthors.size(); j++) {
                                    if (itemI.getAuthorId() != null && itemI.getAuthorId().equals(followedAuthors.get(j).authorId)) {
                                        itemI.setFollowed(followedAuthors.get(j).bFlag);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void onRequestError(VolleyError error) {
                error.getTag();
            }
        }, false).execute(param);
    }

    /**
     * isMore is true for a card tap and false for a successful follow; together with the channel
     * type it picks one of four event ids. The author id is added when present, and non-theme
     * channels in MainInfoActivity may first send the one-time exposure described for
     * trackChannelShow.
     */
    private void trackFollowClick(String authorId, boolean isMore) {
        if (itemModel != null){
            InfoItemModelBase.ChannelModel channelModelBase =  itemModel.getChannelModel();
            if (channelModelBase != null && !TextUtils.isEmpty(channelModelBase.channel_id) && !TextUtils.isEmpty(channelModelBase.onMdChannelType)){
                if (!TextUtils.isEmpty(itemModel.getCzType())){
                    trackParams.put("type",itemModel.getCzType());
                }
                if (!TextUtils.isEmpty(authorId)){
                    trackParams.put("authorid",authorId);
                }
                if ("主题".equals(channelModelBase.onMdChannelType)) {
                    String btninfo = isMore ? "11000040" : "11000042";
                    Analytics.trackEvent(context, btninfo, CommonConstants.THEME_PAGE_PREFIX + channelModelBase.channel_id, trackParams);
                } else {
                    if (context instanceof MainInfoActivity) {
                        Boolean isalreadyExposed = MainInfoActivity.refreshedChannels.get(channelModelBase.channel_id);
                        if (isalreadyExposed != null && isalreadyExposed) {
                            MainInfoActivity.refreshedChannels.put(channelModelBase.channel_id, false);
                            com.mivaro.infoa.view.stat.Analytics.sendExposureWithElement("10000349",
                                    "资讯模块-频道页-" + channelModelBase.channel_id, null,
                                    itemModel.modid, itemModel.getPosition(), context);
                        }
                    }
                    String btninfo = isMore ? "11000003" : "11000004";
                    Analytics.trackEvent(context, btninfo, "资讯模块-频道页-" + channelModelBase.channel_id, trackParams);
                }
                trackParams.clear();
            }
        }

    }
    /**
     * Runs on the main thread for each post on the attention tag while this view is registered, so
     * views that are not the one tapped also pick up follow changes.
     */
    @Subscribe(tags = {@Tag("aouthor_attention_info")}, thread = EventThread.MAIN_THREAD)
    public void handle(AouthorAttentionEntity entity){
        if (entity == null){
            return;
        }
        if (ListUtils.isEmpty(adapter.getItems())) {
            return;
        }
        for (int i= 0;i< adapter.getItems().size();i++){
            // Updates only the first item with this author id, then refreshes and stops.
            if (adapter.getItems().get(i).getAuthorId().equals(entity.authorId)){
                adapter.getItems().get(i).setFollowed(entity.isAttention);
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = false;
        PPUserAccessObserver.subscribe(loginSubscriber);
        RxBus.get().register(this);
        if(PPUserAccessManager.isLogin()){
            loadFollowedAuthors();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Unsubscribing here pairs each registration in onAttachedToWindow with a removal, so a
        // detached view gets no more login or bus callbacks.
        PPUserAccessObserver.unSubscribe(loginSubscriber);
        RxBus.get().unregister(this);
    }

    //item间的间隔
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The starting 10 is replaced on every getItemOffsets call.
         */
        private int spacing = 10;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Half the model's spacing goes on each side, so two neighbours are a full spacing
            // apart; integer division makes an odd width of 21 give 10 per side, a gap of 20.
            spacing = itemModel.getItemSpacingWidth()/2 ;
            // With spacing width 20 and three items, the offsets are (28,0,10,0), then
            // (10,0,10,0), then (10,0,28,0). A single item counts as the last, so it gets
            // (10,0,28,0).
            if (parent.getChildLayoutPosition(view) == 0 && parent.getChildLayoutPosition(view) != adapter.getItemCount() - 1) {
                outRect.set(28, 0, spacing, 0);

            } else if (parent.getChildLayoutPosition(view) == adapter.getItemCount() - 1) {
                outRect.set(spacing, 0, 28, 0);
            } else {
                outRect.set(spacing, 0, spacing, 0);
            }
        }
    }
}
