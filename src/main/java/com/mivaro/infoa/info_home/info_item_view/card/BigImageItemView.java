/*
 * Binds the large-image card for rows whose show style is 8194, covering both ordinary content
 * items and card ads. It also prepares the data the list's auto-player reads. bindItem looks up
 * the row's sub-views into fields, sets the tab label, tags the row for video playback and then
 * hands the model to setItemModel. bindContent and bindDetail use those fields to show and fill
 * the top, middle and footer parts. Video rows carry a VideoInfo under
 * InfoAutoPlayerManager.INFO_PLAY_MODEL_ID plus a text tag on the item view that marks them for
 * auto-play. Clicks outside the search page record the item as browsed.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.BaseInfoItemView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemCommonFooterView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemCommonTopView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemSingleBigImageMiddleView;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.analytics.InfoItemTracker;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

/**
 * 卡片资讯的大图样式,包含视频资讯与卡片广告
 */
public class BigImageItemView extends BaseInfoItemView {

    /**
     * These view fields are overwritten on every bindItem. They therefore point at the row bound
     * most recently, and every row this instance serves shares them.
     */
    private InfoItemCommonTopView topView;
    private InfoItemCommonFooterView footerView;
    private InfoItemSingleBigImageMiddleView middleView;
    private ShareViewForPlayer shareView;
    /**
     * Extra parameters sent with the item report in loadData.
     */
    private Map<String, String> extraParams = new ArrayMap<>();
    /**
     * Fixed at construction. When it is false, no row receives the auto-play tag.
     */
    private boolean autoPlay;

    public BigImageItemView(Context context, boolean autoPlay) {
        super(context);
        this.autoPlay = autoPlay;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_single_big_image_view_new;
    }



    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        // Selects this card only for show style 8194.
        return 8194==item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int pos) {

        super.bindItem(holder, itemModel, pos);
        logItem(itemModel, pos);

        // Fields are filled before bindVideoState and setupShareListeners run, because both read
        // middleView and shareView.
        clickView = holder.getView(R.id.picture_text_hot_spot);
        topView = (InfoItemCommonTopView) holder.getView(R.id.info_item_common_top);
        middleView = (InfoItemSingleBigImageMiddleView) holder.getView(R.id.info_item_big_image_middle);
        shareView = (ShareViewForPlayer) holder.getView(R.id.infoShareViewForPlayer);
        footerView = (InfoItemCommonFooterView) holder.getView(R.id.inc_info_item_common_footer);

        // The middle part gets the click hot-spot view as its root.
        middleView.setRootView(clickView);
        setTextOrHide(holder.getView(R.id.tv_tab_name), itemModel.tabName);

        bindVideoState(holder, itemModel, pos);
        setItemModel(itemModel);
    }



    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {
        InfoItemTracker.trackItem(itemModel ,context2,extraParams);
    }


    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {
    }

    @Override
    protected void setItemModel(InfoItemAllBaseModel itemModel) {
        super.setItemModel(itemModel);
    }

    /**
     * 绑定视频的内容
     */
    private void bindVideoState(ViewHolder holder, InfoItemAllBaseModel itemModel, int pos) {
        // Clears any auto-play tag a recycled view kept from its previous row. Only the branches
        // below set it again.
        holder.itemView.setTag("");
        if (itemModel instanceof InfoItemAdModel) {
            InfoItemAdModel model = (InfoItemAdModel) itemModel;
            // Only video ads get a player model and have their position stored on middleView.
            // Other ads keep the cleared tag.
            if (model.isVideo()) {
                middleView.setTag(pos);
                holder.getConvertView().setTag(InfoAutoPlayerManager.INFO_PLAY_MODEL_ID, buildAdPlayerInfo((InfoItemAdModel) itemModel));
                if (autoPlay) {
                    holder.itemView.setTag("AutoVideoPlayerManager.TAG_AUTO_PLAY");
                }
            }
        } else if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel model = ((InfoItemCommonModel) itemModel);
            // Content types 3, 4 and 10 are tagged for auto-play, but only when autoPlay is on.
            if ((model.getContentType() == 3 ||
                    model.getContentType() == 4 ||
                    model.getContentType() == 10)&&
                    autoPlay) {
                holder.itemView.setTag("AutoVideoPlayerManager.TAG_AUTO_PLAY");
            }
            String vdId = "";
            // The paid check runs after the auto-play tag is set. A row whose isPay is not 0 is
            // therefore untagged again, and its play id stays empty.
            if (model.getIsPay() == 0) { //有权限
                // A non-empty vedioId wins over contentId. For example, isPay 0 with an empty
                // vedioId and contentId "abc" gives the play id "abc".
                vdId = InfoCommonUtil.isNotEmptyText(model.getVedioId()) ? model.getVedioId() : model.getContentId();
            } else {
                holder.itemView.setTag(""); //需要登录付费
            }

            // Content type 3 uses player type 1, and every other type uses 2. For example, type 10
            // gives 2.
            int playerType = model.getContentType() == 3 ? 1 : 2;

            // The player model is stored on the convert view for every common item, whether it is
            // paid or not and whatever its content type.
            holder.getConvertView().setTag(InfoAutoPlayerManager.INFO_PLAY_MODEL_ID, buildPlayerInfo(model,
                    vdId, playerType));
            final InfoItemCommonModel finalModel = model;
            setupShareListeners(finalModel, holder, pos);
        }
    }

    /**
     * Runs only for common items. The repeat-play listener is installed whenever shareView exists,
     * but the share-button listener only for content type 4.
     */
    private void setupShareListeners(final InfoItemCommonModel finalModel, final ViewHolder holder, final int pos) {
        if (shareView != null) {
            shareView.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
                @Override
                public void onRepeatPlay() {
                    // Restarts playback of this row in the list, then hides the share overlay.
                    InfoAutoPlayerManager.getInstance().clickToPlayInList(holder.getConvertView(), pos, false);
                    holder.getView(R.id.infoShareViewForPlayer).setVisibility(View.GONE);
                }
            });
            if (finalModel.getContentType() == 4) {
                shareView.setOnShareClickListener(new ShareViewForPlayer.OnShareClickListener() {
                    @Override
                    public void onWeixinClick() {
                        // All three share buttons report with the same fixed values and with the
                        // item's content id, video id and channel id. Only the share target
                        // differs.
                        new ShareTracker(SHARE_MEDIA.WEIXIN, "105", finalModel.getContentId(), context2
                                , finalModel.getIsRm(), finalModel.getAmv(), finalModel.getVedioId(), "player_end", finalModel.getChannelModel().channel_id, "").share();
                    }

                    @Override
                    public void onWeixinCircleClick() {
                        new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, "105", finalModel.getContentId(), context2
                                , finalModel.getIsRm(), finalModel.getAmv(), finalModel.getVedioId(), "player_end", finalModel.getChannelModel().channel_id, "").share();

                    }

                    @Override
                    public void onSinaClick() {
                        new ShareTracker(SHARE_MEDIA.SINA, "105", finalModel.getContentId(), context2
                                , finalModel.getIsRm(), finalModel.getAmv(), finalModel.getVedioId(), "player_end", finalModel.getChannelModel().channel_id, "").share();
                    }
                });
            }
        }
    }

    /**
     * 根据多种类型的视频资讯组合,创建需要的VideoInfo对象
     * @param playId 不同类型的 videoId
     */
    private VideoInfo buildPlayerInfo(InfoItemCommonModel item, String playId, int contentPlayType) {
        // Returns null for a null item. Otherwise the cover and title come from the item and the
        // id is the caller's play id; videoType 0 and sourceType 1 are fixed.
        VideoInfo info = null;
        if (item == null)
            return null;
        info = new VideoInfo();
        info.coverUrl = item.getContentCover();
        info.contentId = playId;
        info.title = item.getContentTitle();
        info.videoType = 0;
        info.playerType = contentPlayType;
        info.sourceType = 1;
        return info;
    }

    /**
     * 构建卡片广告所需的VideoInfo对象
     */
    private VideoInfo buildAdPlayerInfo(InfoItemAdModel item) {
        // Returns null for a null item. Otherwise the ad supplies its own video, play and monitor
        // URLs, with fixed values videoType 1, playerType 2 and sourceType 3.
        VideoInfo info = null;
        if (item == null)
            return null;
        info = new VideoInfo();
        info.videoUrl = item.getVideo();
        info.coverUrl = item.getContentCover();
        info.playUrl = item.getPlay();
        info.sdkMonitor = item.getsDKmonitor();
        //广告不需要根据contentId播放video,广告是根据videoUrl播放
        info.contentId = "";
        info.title = item.getContentTitle();
        info.videoType = 1;
        info.playerType = 2;
        info.sourceType = 3;
        return info;
    }

    @Override
    protected void bindContent(InfoItemAllBaseModel itemModel) {

        // The top part is visible only for common items of content type 9. Ads and every other
        // type hide it.
        if (itemModel instanceof InfoItemCommonModel && ((InfoItemCommonModel) itemModel).getContentType() == 9) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
    }

    /**
     * 填充详细内容
     */
    @Override
    protected void bindDetail(InfoItemAllBaseModel itemModel) {

        // The header is filled only for content type 9, which matches when bindContent shows it.
        // The body and footer are filled for every row.
        if (((InfoItemCommonModel) itemModel).getContentType() == 9) {
            setHeader(((InfoItemCommonModel) itemModel));
        }
        setBody(itemModel);
        setFooter(itemModel);
    }

    /**
     * 设置文章头部
     */
    private void setHeader(InfoItemCommonModel itemModel) {
        topView.setItemModel(itemModel);
    }

    /**
     * 设置文章主体
     */
    private void setBody(InfoItemAllBaseModel itemModel) {

        middleView.setItemModel(itemModel);
    }

    /**
     * 设置尾部
     */
    private void setFooter(InfoItemAllBaseModel itemModel) {
        footerView.setItemModel(itemModel);
    }

    private boolean isCollageType(int contentType) {
        return contentType == 3 || contentType == 4;
    }

    @Override
    protected void trackClick(InfoItemAllBaseModel itemModel) {
        // Browse history is not recorded for rows shown inside the search page.
        if(context2 instanceof InfoSearchActivity)
            return;
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel model = ((InfoItemCommonModel) itemModel);
            String type = "";
            //先判断是拼拼则取拼拼的类型否则取contentType
            if (model.getContentType() == 9 && model.getPpType() != 0) {
                type = model.getPpType() + "";
            } else {
                type = model.getContentType() + "";
            }
            // Key example: content type 9 with ppType 5 and content id "42" gives "5-42". Content
            // type 3 gives "3-42" whatever the ppType is.
            String browse = type + "-" + model.getContentId();
            InfoBrowseDao.recordBrowse(browse);
            // Also flags the in-memory model as browsed.
            model.setBrowsed(true);
        }
    }
}
