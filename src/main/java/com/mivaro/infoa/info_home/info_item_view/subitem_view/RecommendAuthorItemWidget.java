/*
 * Shows a horizontal row of recommended authors, each with a follow button, under a title bar that
 * opens a channel or link. onFinishInflate sizes the cards from the screen width and builds the
 * list, and setItemModel fills it from a model. When the user is logged in, loadFollowedAuthors
 * asks the server for follow flags and patches the shown items. A follow tap toggles the author
 * through AuthorRequester and posts the new state on the RxBus tag "aouthor_attention_info", which
 * every attached instance, this one included, applies in handle. A tap while logged out stores
 * pendingAuthorItem, which the login subscriber follows once login succeeds; attaching registers
 * both listeners and detaching removes them.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.pojos.result.IResult;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.param.FollowedAuthersParam;
import com.mivaro.infoa.entity.result.FollowedAuthersResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemModelRecommendAuthorItem;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.ExtremeChannelActivity;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐关注作者item
 */
public class RecommendAuthorItemWidget extends ConstraintLayout {

    private RecyclerView recyclerView;               //列表
    private AuthorAdapter adapter;                   //适配器
    /**
     * Only the empty starting list handed to the adapter; setItemModel swaps the adapter's
     * reference to the model's own list, so later follow flags are written into the model's items.
     */
    private List<InfoItemModelRecommendAuthorItem> authorItems = new ArrayList<>();
    private InfoItemModelRecommendAuthor itemModel;    //item数据
    private Context context;                         //上下文
    /**
     * The four sizes are computed once in onFinishInflate and applied to every card on each bind.
     */
    private int itemWidth;                           //item宽
    private int itemHeight;                          //item高
    private int followWidth;                         //关注宽
    private int followHeight;                        //关注高
    private TextView titleView;                      //标题
    private TextView moreView;                       //更多
    /**
     * Set when a follow tap hits the login prompt, and read by loginSubscriber after login
     * succeeds; in this class it is cleared only when that follow request fails.
     */
    public InfoItemModelRecommendAuthorItem pendingAuthorItem; //待请求的关注item
    /**
     * Passed to every ChannelTracker call from this widget.
     */
    private Map<String, String> trackParams = new HashMap<>();

    /**
     * Every constructor only keeps the context; child views are found later, in onFinishInflate.
     */
    public RecommendAuthorItemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendAuthorItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendAuthorItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        // Card width leaves room for about 2.85 cards per screen. E.g. a 1080 px screen with
        // dip2px giving 42 and 18: (1080 - 42 - 36) / 2.85 = 351, height 351 * 36 / 24 = 526,
        // follow button 175 by 140 (351 * 48 / 120).
        super.onFinishInflate();
        //计算item寬高
        itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtils.dip2px(14.0F) - DensityUtils.dip2px(6.0F) * 2) / 2.85);
        itemHeight = (int) (itemWidth * 36.0 / 24.0);
        //计算关注寬高
        followWidth = (int) (itemWidth / 2.0);
        followHeight = (int) (itemWidth * 48.0 / 120.0);

        titleView = findViewById(R.id.tv_recommend_author_title);
        moreView = findViewById(R.id.tv_recommend_author_more);

        recyclerView = findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //水平方向
        layoutManager.setOrientation(0);

        recyclerView.setLayoutManager(layoutManager);
        // Adds the per-position left and right spacing defined in ItemSpacingDecoration.
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        // The adapter exists only after inflation, so setItemModel must not be called before
        // onFinishInflate.
        adapter = new AuthorAdapter(context, authorItems);
        recyclerView.setAdapter(adapter);

    }

    /**
     * A null model is ignored and the widget keeps showing its previous content.
     */
    public void setItemModel(InfoItemModelRecommendAuthor model) {

        if (model != null) {
            this.itemModel = model;
            final List<InfoItemModelRecommendAuthorItem> recommendAuthorsList =
                    itemModel.getRecommendAuthorsList();
            final String moreUrl = itemModel.getMoreUrl();
            // Only the "more" label's visibility depends on moreUrl; the click listener sits on
            // the whole top bar.
            if (TextUtils.isEmpty(moreUrl)) {
                moreView.setVisibility(GONE);
            } else {
                moreView.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(model.getContentTitle())) {
                titleView.setText(model.getContentTitle());
            } else {
                titleView.setText("");
            }

            // The listener is replaced on every bind; it reads itemModel when tapped, and moreUrl
            // from this bind.
            findViewById(R.id.constraintLayout_recommend_top).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // An empty czType does nothing, not even tracking. "1" opens
                            // ExtremeChannelActivity, "0" opens moreUrl as a native link for type
                            // 0 or an inner link for type 1, and any other non-empty value only
                            // tracks with code 3.
                            String czType = itemModel.getCzType();
                            if (!TextUtils.isEmpty(czType)) {
                                if ("1".equals(czType)) {
                                    // 前往极点频道
                                    Intent intent = new Intent(context,
                                            ExtremeChannelActivity.class);
                                    context.startActivity(intent);
                                } else if ("0".equals(czType)) {
                                    int moreUrlType = itemModel.getMoreUrlType();
                                    if (moreUrlType == 0) {
                                        InfoItemJump.openNativeLink(context, moreUrl);
                                    } else if (moreUrlType == 1) {
                                        InfoItemJump.openInnerLink(context, moreUrl);
                                    }
                                }
                                ChannelTracker.trackRecommendAuthor(itemModel,
                                        3, "", trackParams, context);
                            }
                        }
                    });
            // The adapter now holds the model's list itself, not a copy; it draws nothing new
            // until the notify call below.
            adapter.setItems(recommendAuthorsList);
            // The new items are drawn at once with whatever follow flags the model holds; when
            // logged in, loadFollowedAuthors is also started.
            adapter.notifyDataSetChanged();
            if (PPUserAccessManager.isLogin()) {
                loadFollowedAuthors();
            }
            // Code 4 is tracked on every bind.
            ChannelTracker.trackRecommendAuthor(itemModel, 4,
                    "", trackParams, context);
        }
    }

    /**
     * 加载已关注的作者Id列表
     */
    private void loadFollowedAuthors() {
        // Collects the non-empty author ids on an io thread, fetches the followed-author list, and
        // maps any result that is not a FollowedAuthersResult with retCode "0" to an empty list.
        // On the main thread each shown author takes the bFlag of its entry.
        Observable.create((ObservableOnSubscribe<FollowedAuthersParam>) emitter -> {

            // Reads itemModel, so every call needs a model to have been set first.
            List<InfoItemModelRecommendAuthorItem> recommendAuthorsList =
                    itemModel.getRecommendAuthorsList();

            FollowedAuthersParam param = new FollowedAuthersParam();

            List<String> list = new ArrayList<>();
            // Empty author ids are skipped; e.g. ids "a", "" and "c" produce the list ["a", "c"].
            for (int i = 0, length = recommendAuthorsList.size(); i < length; i++) {
                if (!TextUtils.isEmpty(
                        recommendAuthorsList.get(i).getAuthorId())) {
                    list.add(recommendAuthorsList.get(i).getAuthorId());
                }
            }
            param.authorIdList = list;

            // One parameter object is emitted per call, so each call sends one request.
            emitter.onNext(param);
        }).subscribeOn(Schedulers.computation())
                .flatMap((Function<FollowedAuthersParam, ObservableSource<IResult>>
                        ) param -> RxRequestHelper.fetchResultAsync(param,
                        false))
                .map(result ->
                {
                    if (result instanceof FollowedAuthersResult) {
                        FollowedAuthersResult result1 = (FollowedAuthersResult) result;
                        if (result1.retCode.equals("0")) {
                            return result1.data;
                        }
                    }
                    // The empty list makes the subscriber's emptiness check skip all updates, so a
                    // failed or refused request leaves the current flags as they are.
                    return new FollowedAuthersResult.FollowedAuthersList();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(followedAuthersList -> {
                    // Authors missing from the returned list keep whatever flag they already have;
                    // only listed ids are overwritten with their bFlag.
                    if (followedAuthersList.authorIdList != null && !followedAuthersList.authorIdList.isEmpty()) {
                        for (InfoItemModelRecommendAuthorItem item : adapter.getItems()) {
                            for (FollowedAuthersResult.FollowedAuthersEntity followed : followedAuthersList.authorIdList) {
                                // Each shown item is matched against every returned entry by
                                // author id; items with a null id are skipped.
                                if (item.getAuthorId() != null && item.getAuthorId().equals(followed.authorId)) {
                                    item.setFollowed(followed.bFlag);
                                }
                            }
                        }
                        // A single notify after all flags are patched, and only when something
                        // came back.
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                });
    }

    /**
     * 关注刷新Rxbus监听
     * @param entity  关注实体
     */
    @Subscribe(tags = {@Tag("aouthor_attention_info")}, thread = EventThread.MAIN_THREAD)
    public void handle(AouthorAttentionEntity entity) {
        /**
         关注标记专用处理Rxbus
         */

        if (entity == null || ListUtils.isEmpty(adapter.getItems())) {
            return;
        }
        // Only the first item with the posted author id is updated before returning. The post also
        // comes back to the instance that made it, which sets the flag it has already toggled.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getAuthorId().equals(entity.authorId)) {
                adapter.getItems().get(i).setFollowed(entity.isAttention);
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for login changes and RxBus events, and reloads follow flags on each attach
        // while logged in, so the row catches up with follows made while it was off screen.
        PPUserAccessObserver.subscribe(loginSubscriber);
        RxBus.get().register(this);
        if (PPUserAccessManager.isLogin()) {
            loadFollowedAuthors();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes both registrations, so a detached widget gets neither follow events nor login
        // callbacks.
        PPUserAccessObserver.unSubscribe(loginSubscriber);
        RxBus.get().unregister(this);
    }

    /**
     * The same instance is passed to subscribe and unSubscribe, which lets the detach call remove
     * exactly what attach added.
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {
        @Override
        public void onLoginSuccess() {
            if (itemModel == null) {
                return;
            }
            // A follow tapped while logged out is sent now with flag true. On success the matching
            // item is marked followed at once and the flags are then reloaded from the server.
            if (pendingAuthorItem != null) {
                AuthorRequester.requestAuthorWithFlag(new RequestHelper.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        InfoAuthorAttentionUpdateJson resultJson =
                                new Gson().fromJson(response,
                                        InfoAuthorAttentionUpdateJson.class);
                        // Parsed with Gson; a null or unsuccessful result leaves the items and
                        // pendingAuthorItem unchanged.
                        if (resultJson != null && resultJson.isSuccess()) {
                            if (!ListUtils.isEmpty(adapter.getItems())) {
                                for (int i = 0; i < adapter.getItems().size(); i++) {
                                    if (adapter.getItems().get(i).getAuthorId()
                                            .equals(pendingAuthorItem.getAuthorId())){
                                        adapter.getItems().get(i).setFollowed(true);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                            loadFollowedAuthors();
                        }
                    }

                    @Override
                    public void onError(RequestHelper.HttpError error) {
                        pendingAuthorItem = null;
                    }
                },String.valueOf(pendingAuthorItem.getAuthorId()),true);
            } else {
                // With nothing pending, login only reloads the flags for the new account.
                loadFollowedAuthors();
            }
        }

        @Override
        public void onLogout() {
            if (itemModel == null) {
                return;
            }
            // Logging out reloads the flags too, so the row no longer shows the previous account's
            // follows.
            loadFollowedAuthors();
        }
    };

    /**
     * Holds a reference to the list, not a copy; setItems does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<InfoItemModelRecommendAuthorItem> getItems() {
            return items;
        }

        public void setItems(List<InfoItemModelRecommendAuthorItem> items) {
            this.items = items;
        }

        private List<InfoItemModelRecommendAuthorItem> items;
        private LayoutInflater inflater;

        public AuthorAdapter(Context context, List<InfoItemModelRecommendAuthorItem> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root gets its layout params in onBindViewHolder
            // instead.
            View view = inflater.inflate(R.layout.info_item_recomend_follow, null);
            return new AuthorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            AuthorViewHolder viewHolder = null;

            if (holder instanceof AuthorViewHolder) {
                viewHolder = (AuthorViewHolder) holder;
            }

            //设置itemView宽高
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            // Every bind sets the card to the fixed size computed in onFinishInflate.
            viewHolder.itemView.setLayoutParams(layoutParams);

            //设置关注宽高
            ViewGroup.LayoutParams params = viewHolder.followView.getLayoutParams();
            // Existing params are resized where present; otherwise new ones are created at the
            // follow size.
            if (params != null) {
                params.width = followWidth;
                params.height = followHeight;
            } else {
                params = new ViewGroup.LayoutParams(followWidth, followHeight);
            }
            viewHolder.followView.setLayoutParams(params);

            //数据
            final InfoItemModelRecommendAuthorItem item = items.get(position);
            // Only a null head picture falls back to the default drawable; an empty string is
            // still passed to the loader.
            if (null != item.getHeadPic()) {
                ImageLoadHelper.loadImageCropped(context,
                        item.getHeadPic(),
                        true,
                        viewHolder.headImage);
            } else {
                viewHolder.headImage.setImageResource(R.drawable.c_default_header);
            }

            viewHolder.nameView.setText(item.getAuthorName());
            viewHolder.introView.setText(item.getIntroductionRemark());
            viewHolder.followView.setFollowStatus(item.isFollowed());
            // Re-enabling on every bind resets a recycled holder whose button was disabled by an
            // earlier request.
            viewHolder.followView.setEnabled(true);
            // The tag keeps the item bound now, and the follow click reads it from there, so a
            // recycled holder acts on its current author.
            viewHolder.followView.setTag(R.id.author_follow_view, item);

            //查看作者
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    int authorUrlType = item.getAuthorUrlType();
                    String authorUrl = item.getAuthorUrl();
                    if (authorUrlType == 0) {
                        InfoItemJump.openNativeLink(context, authorUrl);
                    } else if (authorUrlType == 1) {
                        InfoItemJump.openInnerLink(context, authorUrl);
                    }
                    ChannelTracker.trackRecommendAuthor(itemModel,
                            1, item.getAuthorId(),
                            trackParams, context);
                }
            });

            //关注作者
            AuthorViewHolder finalViewHolder = viewHolder;
            finalViewHolder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: fast click, then network, then login, and only then is
                    // the request sent.
                    if (!ClickUtils.isFastClick()) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            InfoItemModelRecommendAuthorItem item =
                                    (InfoItemModelRecommendAuthorItem) finalViewHolder.followView.getTag(R.id.author_follow_view);
                            //确保已登录
                            if (!LoginChecker.ensureLogin(context,
                                    718, "请您登录后再关注", "取消", "登录")) {
                                pendingAuthorItem = item;
                                return;
                            }
                            // The button stays disabled while the request runs; both onSuccess and
                            // onError enable it again.
                            finalViewHolder.followView.setEnabled(false);
                            finalViewHolder.followView.showLoading(true);
                            AuthorRequester.requestAuthorWithFlag(
                                    new RequestHelper.HttpCallback() {

                                        @Override
                                        public void onSuccess(String response) {
                                            finalViewHolder.followView.setEnabled(true);
                                            InfoAuthorAttentionUpdateJson resultJson =
                                                    new Gson().fromJson(response,
                                                            InfoAuthorAttentionUpdateJson.class);
                                            if (resultJson != null && resultJson.isSuccess()) {
                                                // The local flag flips only after the server
                                                // confirms. E.g. not followed: the request carries
                                                // true, and on success the item becomes followed and
                                                // code 2 is tracked.
                                                item.setFollowed(!item.isFollowed());
                                                /**
                                                 更新自身关注
                                                 */
                                                notifyItemChanged(position, item);

                                                /**
                                                 RxBus处理刷新其他信息作者信息
                                                 */
                                                AouthorAttentionEntity entity =
                                                        new AouthorAttentionEntity();
                                                entity.authorId = item.getAuthorId();
                                                entity.isAttention = item.isFollowed();
                                                // Every registered widget, this one included,
                                                // updates its item with the same author id.
                                                RxBus.get().post("aouthor_attention_info", entity);
                                                // Only new follows are tracked; unfollows are not.
                                                if (entity.isAttention) {
                                                    ChannelTracker.trackRecommendAuthor(itemModel,
                                                            2,
                                                            item.getAuthorId(), trackParams,
                                                            context);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(RequestHelper.HttpError error) {
                                            finalViewHolder.followView.setEnabled(true);
                                        }
                                    },
                                    String.valueOf(item.getAuthorId()),
                                    !item.isFollowed());
                        } else {
                            // Without network only a toast is shown, and nothing is sent or
                            // stored.
                            ToastUtils.showToast("网络异常，请检查网络设置");
                        }
                    }
                }
            });

        }


        //View
        public class AuthorViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView headImage;                      //头像
            public TextView nameView;                              //昵称
            public TextView introView;                             //简介
            public InfoFollowView followView;                      //关注

            /**
             * The ids must exist in info_item_recomend_follow; the bind code uses all four views
             * without null checks.
             */
            public AuthorViewHolder(View itemView) {
                super(itemView);
                headImage = itemView.findViewById(R.id.img_follow_head);
                nameView = itemView.findViewById(R.id.tv_follow_name);
                introView = itemView.findViewById(R.id.tv_follow_introduction);
                followView = itemView.findViewById(R.id.author_follow_view);
            }
        }

    }

    /**
     * RecyclerView适配器间隔
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * 内间隔
         */
        private int innerSpacing = 5;
        /**
         * 外间隔
         */
        private int edgeSpacing = 20;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State
                                           state) {
            // Spacing is in pixels. With three items, positions get left/right of 20/5, 5/5 and
            // 5/20, so neighbouring cards sit 10 px apart. A single item falls to the last-item
            // branch: 5 on the left, 20 on the right.
            if (parent.getChildLayoutPosition(view) == 0
                    && parent.getChildLayoutPosition(view) != (adapter.getItemCount() - 1)) {
                outRect.set(edgeSpacing, 0, innerSpacing, 0);
            } else if (parent.getChildLayoutPosition(view) == (adapter.getItemCount() - 1)) {
                outRect.set(innerSpacing, 0, edgeSpacing, 0);
            } else {
                outRect.set(innerSpacing, 0, innerSpacing, 0);
            }
        }
    }

}
