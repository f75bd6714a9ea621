/*
 * Renders one feed item as a large cover image with a title, in one of two layouts: ad items and
 * common content items. The view looks up its children in onFinishInflate, and setItemModel must
 * be called after that; it resets the extras, then binds either the ad layout (which also reports
 * tracking and exposure) or the common layout, whose overlays depend on content type and which has
 * a share button. While attached, the view is registered on RxBus. UI-show events recompute the
 * read or unread title color, and playback-complete events fetch a share path for the inline
 * player share panel. Both share paths fill an entity with fillShareEntity and then fillShareItem,
 * which overwrites the shared shareItem field.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.pojos.result.IResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.CompleteShareBean;
import com.mivaro.infoa.entity.result.ShareContentPathResult;
import com.mivaro.infoa.info_detail.entity.InfoShareData;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemImageCollectionModel;
import com.mivaro.infoa.info_home.info_item_view.item_extra_view.InfoExtraForBigImageView;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.request.ShareContentPathRequest;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class InfoItemSingleBigImageMiddleView extends LinearLayout {

    private TextView titleView;
    private ImageView coverView;
    private ImageView playImageView;
    private InfoExtraForBigImageView extraView;

    private View rootView;
    private Context context;
    /**
     * Copy of the model's browsed flag, refreshed in refreshBrowsedState; title coloring reads the
     * model itself, not this field.
     */
    private boolean browsed;

    /**
     * Replaced by a new popup on every showShareDialog call that reaches the Activity branch.
     */
    private SharePopupWindow sharePopupWindow;
    private InfoItemAllBaseModel itemModel;
    private ShareViewForPlayer playerShareView;

    /**
     * Reused across playback-complete events for the inline player share panel, unlike the dialog,
     * which builds a fresh entity each time.
     */
    private ShareEntity shareEntity;
    /**
     * Secondary share item that fillShareItem overwrites in place; it is attached to an entity
     * only when its path is non-empty.
     */
    private ShareEntity shareItem;

    /**
     * Starts empty and is passed to ChannelTracker.trackAdItem whenever an ad item is bound.
     */
    private Map<String, String> infoParams;

    private ImageView shareMoreView;

    /**
     * The one- and two-argument constructors chain here. Every constructor that reaches super must
     * create the map and both share entities, or later binding and share code would dereference
     * null fields.
     */
    public InfoItemSingleBigImageMiddleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.infoParams = new ArrayMap<>();
        this.shareEntity = new ShareEntity();
        this.shareItem = new ShareEntity();
        setContext(context);
    }

    /**
     * Repeats the field setup of the three-argument constructor, because this path does not chain
     * through it.
     */
    @RequiresApi(api = 21)
    public InfoItemSingleBigImageMiddleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.infoParams = new ArrayMap<>();
        this.shareEntity = new ShareEntity();
        this.shareItem = new ShareEntity();
        setContext(context);
    }

    public InfoItemSingleBigImageMiddleView(Context context) {
        this(context, null);
    }

    public InfoItemSingleBigImageMiddleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * The container whose performClick is triggered when the play icon is tapped; until this is
     * set, those taps are ignored.
     */
    public void setRootView(View view) {
        this.rootView = view;
    }

    /**
     * Child lookups happen only here, so setItemModel and refreshBrowsedState before inflation
     * finishes would hit null views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_info_title);
        coverView = (ImageView) findViewById(R.id.iv_info_cover);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playImageView = (ImageView) findViewById(R.id.image_play);
        shareMoreView = (ImageView) findViewById(R.id.iv_info_more_for_share);
        playerShareView = (ShareViewForPlayer) findViewById(R.id
                .infoShareViewForPlayer);
        extraView = (InfoExtraForBigImageView) findViewById(R.id.rl_info_other);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * UI变化
     *
     * @param event
     */
    @Subscribe(tags = {@Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent event) {
        if (event.show) {
            refreshBrowsedState();
        }
    }

    /**
     * Rebuilds the read-state key and recolors the title to match, writing the result back into
     * the model. Views hosted by InfoSearchActivity skip this entirely and keep the color set at
     * bind time. Non-common models, such as ads, are also left untouched.
     */
    private void refreshBrowsedState() {
        if (context instanceof InfoSearchActivity) {
            return;
        }
        if (itemModel instanceof InfoItemCommonModel) {

            InfoItemCommonModel model = (InfoItemCommonModel) itemModel;
            this.browsed = model.isBrowsed();

            StringBuilder clicked = new StringBuilder();
            // The key prefix is the ppType only for content type 9 with a non-zero ppType. For
            // example, type 9 with ppType 5 and id "123" gives "5-123", while type 3 with id "77"
            // gives "3-77".
            if (model.getContentType() == 9 && model.getPpType() != 0) {
                clicked.append(model.getPpType());
            } else {
                clicked.append(model.getContentType());
            }
            clicked.append("-").append(model.getContentId());

            String readTime;
            // The application-wide browseCache takes priority; InfoAppState.cacheMap is consulted
            // only when that cache is null, never both.
            if (InfoaApplication.browseCache != null) {
                readTime = InfoaApplication.browseCache.get(clicked.toString());
            } else {
                readTime = (String) InfoAppState.cacheMap.get(clicked.toString());
            }
            //已点击
            if (!TextUtils.isEmpty(readTime)) {
                model.setBrowsed(true);
                titleView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                // Reached only when the in-memory lookup found no read time; the DAO result
                // decides both the model flag and the color.
                boolean isBrowsed = InfoBrowseDao.isBrowsed(clicked.toString());
                model.setBrowsed(isBrowsed);
                if (isBrowsed) {
                    titleView.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    // Unread titles here get common_33, whereas bindItemViews colors an unread
                    // title with literal black.
                    titleView.setTextColor(getResources().getColor(R.color.common_33));
                }
            }
        }
    }


    /**
     * A null model is ignored, so the view keeps showing whatever item it was last bound to.
     */
    public void setItemModel(InfoItemAllBaseModel model) {
        if (model == null) {
            return;
        }
        this.itemModel = model;
        resetExtraViews();
        bindItemViews();
    }

    /**
     * Clears the image count and the player share panel that an earlier binding may have shown,
     * before the new item decides what to display.
     */
    private void resetExtraViews() {
        extraView.setImageCountVisible(false);
        playerShareView.setVisibility(View.GONE);
    }

    private void bindItemViews() {

        // The play icon starts hidden for every item, and its click is forwarded to the root view.
        // The ad branch may then replace this listener with its own player handling.
        playImageView.setVisibility(View.GONE);
        playImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootView == null) {
                    return;
                }
                rootView.performClick();
            }
        });

        if (itemModel instanceof InfoItemAdModel) {
            //广告
            InfoItemAdModel infoItemAdModel = (InfoItemAdModel) itemModel;
            setInfoAdUi(infoItemAdModel);

        } else if (itemModel instanceof InfoItemCommonModel) {//普通

            InfoItemCommonModel commonModel = (InfoItemCommonModel) itemModel;
            extraView.setVisibility(View.VISIBLE);
            switch (commonModel.getContentType()) {
                case 2://图组
                    // Content type 2 hides the play icon and shows the image count. It casts to
                    // InfoItemImageCollectionModel, so a model of type 2 that is not that subclass
                    // throws ClassCastException.
                    extraView.setCoverVisibility(playImageView, false);
                    extraView.setImageCountVisible(true);
                    InfoItemImageCollectionModel infoItemImageCollectionModel = (InfoItemImageCollectionModel) itemModel;
                    // A zero count skips setImageCount, so the count text keeps whatever value the
                    // extra view already held.
                    if (infoItemImageCollectionModel.getPicCount() != 0) {
                        extraView.setImageCount("" + infoItemImageCollectionModel.getPicCount());
                    }
                    break;

                case 3:
                case 4:

                    // Types 3 and 4 parse getVideoTime as an integer for formatDuration and hide
                    // the duration when the string is empty; the play icon is shown either way.
                    if (!TextUtils.isEmpty(commonModel.getVideoTime())) {
                        extraView.setDuration(DurationUtils.formatDuration(NumberUtils.parseInt(commonModel
                                .getVideoTime())));
                        extraView.setDurationVisible(true);
                    } else {
                        extraView.setDuration("");
                        extraView.setDurationVisible(false);
                    }

                    extraView.setCoverVisibility(playImageView, true);
                    break;

                // Type 10 shows the play icon but never a duration.
                case 10:
                    extraView.setDuration("");
                    extraView.setCoverVisibility(playImageView, true);
                    extraView.setDurationVisible(false);
                    break;

                // Any other type hides the whole extra strip together with the play icon and image
                // count.
                default:
                    extraView.setVisibility(View.GONE);
                    extraView.setCoverVisibility(playImageView, false);
                    extraView.setImageCountVisible(false);
                    break;
            }

            // With an empty cover URL no load is started, so the cover keeps its previous image.
            // The null argument passes no disk cache strategy, whereas the ad branch passes
            // SOURCE.
            if (!TextUtils.isEmpty(commonModel.getContentCover())) {
                ImageLoadHelper.loadImageWithListener(context, commonModel.getContentCover(),
                        "694w_1l", 1, 2,
                        R.drawable.placeholder_grey_big,
                        R.drawable.placeholder_grey_big, null, coverView, "");
            }

            // The color comes from the model's stored flag at bind time; refreshBrowsedState later
            // recomputes it from the caches and the DAO.
            if (commonModel.isBrowsed()) {
                titleView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleView.setTextColor(Color.parseColor("#000000"));
            }
            titleView.setText(commonModel.getContentTitle());
            titleView.setVisibility(View.VISIBLE);

            extraView.setAdGoToDetailVisible(false);
            bindShareClick();
            bindShareView();
        }//end else普通样式
    }

    /**
     * Setting any click listener makes the player share panel clickable, so taps on it are
     * consumed there rather than passed to the views behind it.
     */
    private void bindShareView() {
        playerShareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Each tap on the more button requests a share path for the current common item. The filter
     * passes only ShareContentPathResult responses with non-null data. Results are observed on the
     * main thread because they open a popup. No error consumer is given, so a failed request goes
     * to RxJava's global error handler.
     */
    private void bindShareClick() {
        shareMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemModel instanceof InfoItemCommonModel) {
                    InfoItemCommonModel model = (InfoItemCommonModel) itemModel;
                    String currentPlayId = model.getVedioId();
                    String videoId = model.getContentId();
                    String currentContentType = model.getContentType() + "";
                    String currentProgramId = model.getProgramId() + "";
                    // The target id is chosen from the content type, program id, content id and
                    // video id. The type string is also mapped to an index for the request.
                    ShareContentPathRequest.fetchSharePath(InfoCommonUtil.selectByTypeWithDefault(currentContentType,
                            currentProgramId, videoId, currentPlayId),
                            ContentConstants.toTypeIndex(currentContentType) + "", model.getMatchId())
                            .filter(new Predicate<IResult>() {
                                @Override
                                public boolean test(IResult response) throws Exception {
                                    return isValidResult(response);
                                }

                                private boolean isValidResult(IResult response) {
                                    return response instanceof ShareContentPathResult
                                            && ((ShareContentPathResult) response).data != null;
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IResult>() {
                        @Override
                        public void accept(IResult response) throws Exception {
                            handleResult(response);
                        }

                        private void handleResult(IResult response) {
                            ShareContentPathResult shareResult = (ShareContentPathResult) response;
                            // An empty contentPath is dropped here, so the tap shows nothing.
                            if (!TextUtils.isEmpty(shareResult.data.contentPath)) {
                                showShareDialog( shareResult.data);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 展示分享信息
     *
     * @param shareData
     */
    protected void showShareDialog( InfoShareData shareData) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (context instanceof Activity) {
            // A fresh entity per dialog, so choices made in an earlier dialog don't leak in. The
            // shareItem it points to is still the shared field.
            ShareEntity entity = new ShareEntity();
            if (fillShareEntity(entity)) {
                return;
            }
            fillShareItem(entity, shareData);
            // The secondary item is attached only when fillShareItem produced a non-empty path;
            // otherwise the entity shares without it.
            entity.shareItem = TextUtils.isEmpty(shareItem.path) ? null : shareItem;
            sharePopupWindow = new SharePopupWindow((Activity) context);
            sharePopupWindow.show(entity);
            sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
                @Override
                public void onWeixinListener() {
                    // WEIXIN restores the secondary item if it has a path. The circle and Sina
                    // handlers clear it, so only this platform shares with it.
                    entity.shareItem = TextUtils.isEmpty(shareItem.path) ? null : shareItem;
                    setMdShare(SHARE_MEDIA.WEIXIN);
                }

                @Override
                public void onWeixinFriendListener() {
                    entity.shareItem = null;
                    setMdShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }

                @Override
                public void onSinaListener() {
                    entity.shareItem = null;
                    setMdShare(SHARE_MEDIA.SINA);
                }

                @Override
                public void onCollectionListener() {

                }

                @Override
                public void onAccuseListener() {

                }

                @Override
                public void onComplainListener() {

                }

            });
        }
    }

    /**
     * Builds a ShareTracker for the chosen platform from the item's ids, flags and channel.
     * Non-common models produce nothing.
     */
    private void setMdShare(SHARE_MEDIA shareType) {
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel itemModel = (InfoItemCommonModel) this.itemModel;
            new ShareTracker(shareType, "105",
                    itemModel.getContentId(), context, itemModel.getIsRm(), itemModel.getAmv(),
                    itemModel.getVedioId(), "player_por", itemModel.getChannelModel().channel_id,"");
        }
    }


    /**
     * Title falls back to getContentTitle when getTitle is empty, and the icon is the formatted
     * cover or "". Models that are not common items leave the entity unchanged; every path returns
     * false.
     */
    private boolean fillShareEntity(ShareEntity entity) {
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel infoItemCommonModel = (InfoItemCommonModel) itemModel;
            if (TextUtils.isEmpty(infoItemCommonModel.getTitle())) {
                entity.title = infoItemCommonModel.getContentTitle();
            } else {
                entity.title = itemModel.getTitle();
            }
            entity.url = infoItemCommonModel.getShareUrl();
            if (!TextUtils.isEmpty(infoItemCommonModel.getContentCover())) {
                entity.icon = ListUtils.formatUrl(infoItemCommonModel.getContentCover());
            } else {
                entity.icon = "";
            }
        }
        return false;
    }

    /**
     * 播放完成后显示分享view
     *
     * @param shareBean
     */
    @Subscribe
    public void shareShow(CompleteShareBean shareBean) {
        if (itemModel instanceof InfoItemCommonModel && shareBean.isShowShare) {
            InfoItemCommonModel itemModel = (InfoItemCommonModel) this.itemModel;
            String currentPlayId = shareBean.currentPlayId;
            String videoId = itemModel.getVedioId();
            String currentId = itemModel.getContentId();
            String currentContentType = itemModel.getContentType() + "";
            String currentProgramId = itemModel.getProgramId() + "";
            ShareContentPathRequest.fetchSharePath(InfoCommonUtil.selectByTypeWithDefault("" + currentContentType,
                    "" + currentProgramId, currentId, videoId), ContentConstants.toTypeIndex(currentContentType) + "",
                    itemModel.getMatchId()).filter(new Predicate<IResult>() {
                @Override
                public boolean test(IResult response) throws Exception {
                    return isValidResult(response);
                }

                private boolean isValidResult(IResult response) {
                    // Unlike the more-button flow, an empty contentPath is rejected in the filter
                    // itself.
                    return response instanceof ShareContentPathResult
                            && ((ShareContentPathResult) response).data != null
                            && !TextUtils.isEmpty(((ShareContentPathResult) response).data.contentPath);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IResult>() {
                @Override
                public void accept(IResult response) throws Exception {
                    handleResult(response);
                }

                private void handleResult(IResult response) {
                    ShareContentPathResult shareResult = (ShareContentPathResult) response;
                    showPlayerShare(shareBean,  shareResult.data);
                }
            });
        }
    }

    /**
     * Rechecks the flag and model type because the model may have been rebound while the request
     * was in flight.
     */
    private void showPlayerShare(CompleteShareBean shareBean, InfoShareData shareData) {
        if (!shareBean.isShowShare || !(itemModel instanceof InfoItemCommonModel)) {
            return;
        }
        InfoItemCommonModel itemModel = (InfoItemCommonModel) this.itemModel;
        String currentPlayId = shareBean.currentPlayId;
        String videoId = itemModel.getVedioId();
        String currentId = itemModel.getContentId();
        String currentContentType = itemModel.getContentType() + "";
        // The finished playback id must match this item's video id or content id. For example, an
        // event for "v1" is handled by the item whose getVedioId is "v1" and ignored by one
        // holding "v2".
        if (InfoCommonUtil.isNotEmptyText(currentPlayId) && (currentPlayId.equals(videoId)
                || currentPlayId.equals(currentId))) {
            if (playerShareView != null) {
                playerShareView.shareView.setVisibility(View.GONE);
                // The panel uses the reused shareEntity field, so each event overwrites its title,
                // url, icon and share item in place.
                if (fillShareEntity(shareEntity)) {
                    return;
                }
                fillShareItem(shareEntity, shareData);
                shareEntity.shareItem = TextUtils.isEmpty(shareItem.path) ? null : shareItem;
                playerShareView.setShareEntity(shareEntity);
            }
            // Share click handlers are installed only for content type 4; other types leave any
            // listener already set on the panel in place. Each handler builds a tracker tagged
            // "player_end" and calls share on it.
            if (itemModel.getContentType() == 4) {
                playerShareView.setOnShareClickListener(new ShareViewForPlayer.OnShareClickListener() {

                    @Override
                    public void onWeixinClick() {
                        new ShareTracker(SHARE_MEDIA.WEIXIN, currentContentType,
                                currentId, getContext(), itemModel.getIsRm(),
                                itemModel.getAmv(), itemModel.getVedioId(), "player_end",
                                itemModel.getChannelModel().channel_id,"")
                                .share();
                    }

                    @Override
                    public void onWeixinCircleClick() {
                        new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, currentContentType,
                                currentId, getContext(), itemModel.getIsRm(),
                                itemModel.getAmv(), videoId, "player_end",
                                itemModel.getChannelModel().channel_id,"")
                                .share();
                    }

                    @Override
                    public void onSinaClick() {
                        new ShareTracker(SHARE_MEDIA.SINA, currentContentType,
                                currentId, getContext(), itemModel.getIsRm(),
                                itemModel.getAmv(), videoId, "player_end",
                                itemModel.getChannelModel().channel_id,"")
                                .share();
                    }
                });
            }
        }
    }

    /**
     * Overwrites the shared shareItem field. Empty cover or title in the response falls back to
     * the entity's icon or title, so fillShareEntity must run first. For example, an empty
     * response title with entity title "X" yields "X". The path comes from wechatPath, and callers
     * test it to decide whether to attach the item.
     */
    private void fillShareItem(ShareEntity shareEntity, InfoShareData shareData) {
        shareItem.url = shareData.contentPath;
        shareItem.icon = TextUtils.isEmpty(shareData.cover) ? shareEntity.icon :
                ImageLoadHelper.stripCpSuffix(shareData.cover);
        shareItem.title = TextUtils.isEmpty(shareData.title) ? shareEntity.title :
                shareData.title;
        shareItem.path = shareData.wechatPath;

    }

    /**
     * Binds the ad layout. The title is highlighted, or hidden when empty, and the extra strip
     * shows only for video ads. Each call reports to ChannelTracker and AdMonitor, so binding the
     * same ad again reports it again.
     */
    private void setInfoAdUi(final InfoItemAdModel infoItemAdModel) {
        String contentTitle = infoItemAdModel.getContentTitle();
        if (!TextUtils.isEmpty(contentTitle)) {
            titleView.setText(KeywordHighlighter.highlight(infoItemAdModel.getContentTitle()));
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (infoItemAdModel.isVideo()) {
            extraView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(infoItemAdModel.getVideoTime())) {
                extraView.setDuration(DurationUtils.formatDuration(NumberUtils.parseInt(infoItemAdModel.getVideoTime())));
            } else {
                extraView.setDuration("");
            }
            extraView.setCoverVisibility(playImageView, true);
            extraView.setImageCountVisible(false);
            extraView.setAdGoToDetailVisible(true);
            playImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // A missing tag reads as -1, so isPlay is true unless the tag equals the
                    // replay drawable's id.
                    boolean isPlay = (playImageView.getTag() != null ? (int) playImageView.getTag() : -1) != R.drawable.player_ic_player_replay;
                    // Once the manager reports that a play was started by click, taps go to the
                    // root view instead of the in-list player.
                    if (InfoAutoPlayerManager.getInstance().isClickedToPlay()) {

                        if (rootView == null) {
                            return;
                        }
                        rootView.performClick();

                    } else {
                        // The in-list player receives the parent view and this view's tag parsed
                        // as an integer, so the tag must be set to an integer string before the
                        // user taps.
                        InfoAutoPlayerManager.getInstance().clickToPlayInList((View) getParent(),
                                NumberUtils.parseInt(getTag().toString()), isPlay);
                    }
                }
            });
        } else {
            extraView.setVisibility(View.GONE);
        }

        String contentCover = infoItemAdModel.getContentCover();

        ChannelTracker.trackAdItem(infoItemAdModel, false, infoParams, context);

        //发送广告的曝光监控
        AdMonitor.expose(context, infoItemAdModel.getStart(), infoItemAdModel.getsDKmonitor());

        if (!TextUtils.isEmpty(contentCover)) {
            // For a "|" separated cover such as "a|b", only the first entry "a" is loaded.
            if (contentCover.contains("|")) {
                String[] covers = contentCover.split("\\|");
                ImageLoadHelper.loadImageWithListener(context, covers[0], "694w_1l", 1, 2,
                        R.drawable.placeholder_grey_big,
                        R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, coverView, "");
            } else {
                ImageLoadHelper.loadImageWithListener(context, contentCover, "694w_1l", 1, 2,
                        R.drawable.placeholder_grey_big,
                        R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, coverView, "");
            }

        }

    }

    /**
     * Registration on attach and unregistration on detach keep both subscribers limited to views
     * on screen. The browsed state is recomputed on every attach, because the caches may have
     * changed while the view was detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        refreshBrowsedState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }
}
