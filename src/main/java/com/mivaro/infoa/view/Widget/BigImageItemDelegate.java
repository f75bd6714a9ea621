/*
 * Binds feed rows that show one wide picture or a wide video, and reports each bound item.
 * isForViewType classifies the bean and stores a type code in the inherited position field.
 * convert then binds using that stored code, so the classification must run first for the same
 * item. Codes 21 and 22 attach a VideoInfo, an auto-play marker and share-overlay listeners to the
 * row view; every other code clears the video tags. Browse state is looked up in the in-memory
 * caches or InfoBrowseDao and cached on the item, and the header step records the item as browsed.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicWide;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.analytics.ReportUtils;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class BigImageItemDelegate extends BaseInfoItemView implements ItemViewDelegate<InfoItemModelBase> {

    /**
     * Row child views, reassigned on every bindData call, so they always refer to the row bound
     * most recently.
     */
    private InfoItemCommonTopView commonTopView;
    private InfoItemBigImageMiddleView bigImageMiddleView;
    private InfoItemCommonBottomView commonBottomView;
    ShareViewForPlayer shareView;

    /**
     * Scratch result of the last browse lookup; it is copied onto the item right away, so its
     * value between binds says nothing about other rows.
     */
    private boolean browsed = false;
    private Map<String, String> extraMap = new ArrayMap<String, String>();

    /**
     * When true, free wide videos and all short videos get the auto-play marker tag.
     */
    private boolean autoPlay;
    private Context context4;


    @Override
    public void convert(ViewHolder holder, InfoItemModelBase bean, int pos) {
        bindData(holder,bean,pos);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase bean, int pos) {
        return matchViewType(bean, pos);
    }



    public BigImageItemDelegate(Context context, boolean autoPlay) {
        super(context);
        this.context4 = context;
        this.autoPlay = autoPlay;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_big_image_view;
    }

    /**
     * Maps the bean's runtime type to a code in the inherited position field and returns whether
     * this delegate handles it. The first matching branch wins, so branch order decides the code
     * for a bean that is an instance of several of these types. Example: an InfoItemModelPics with
     * isBigImg true gets 23. With isBigImg false it falls to the else and returns false, and
     * position keeps its old value.
     */
    public boolean matchViewType(InfoItemModelBase bean, int pos) {
        if (bean instanceof InfoItemModelPicWide) {
            position = 17;
        } else if (bean instanceof InfoItemModelPPPicWide) {
            position = 18;
        } else if (bean instanceof InfoItemModelDailyPicWide) {
            position = 19;
        } else if (bean instanceof InfoItemModelCommonPicWide) {
            position = 20;
        } else if (bean instanceof InfoItemModelMipVideoWide) {
            position = 21;
        }else if (bean instanceof InfoItemModelShortVedioPicWide) {
            position = 22;
        } else if (bean instanceof InfoItemModelPics && ((InfoItemModelPics) bean).isBigImg) {
            position = 23;
        } else {
            return false;
        }
        return true;
    }


    /**
     * Shows or hides the section name, captures this row's child views, dispatches video setup by
     * the code matchViewType last stored, and then hands the item to bindContent. The final cast
     * assumes every accepted bean is an InfoItemModelBaseContent.
     */
    public void bindData(ViewHolder holder, InfoItemModelBase item, int pos) {

        //版块名称显示
        if (TextUtils.isEmpty(item.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, item.tabName);
        }
        itemView = holder.getView(R.id.picture_text_hot_spot);
        commonTopView = holder.getView(R.id.info_item_common_top);
        bigImageMiddleView = holder.getView(R.id.info_item_big_image_middle);
        commonBottomView = holder.getView(R.id.info_item_common_bottom);
        shareView = holder.getView(R.id.infoShareViewForPlayer);

        // 分发绑定
        switch (position) {
            case 21:
                bindVideoWide(holder,item,pos);
                break;
            case 22:
                bindShortVideo(holder,item,pos);
                break;
            // Row views are recycled, so a row that last showed a video would otherwise keep that
            // video's marker and VideoInfo. Clearing both drops the previous row's video data.
            default:
                holder.itemView.setTag("");
                holder.getConvertView().setTag(InfoAutoPlayerManager.INFO_PLAY_MODEL_ID, null);
                break;
        }

        // 绑定contentModel
        bindContent((InfoItemModelBaseContent) item, position);
    }

    /**
     * 视屏
     */
    private void bindVideoWide(ViewHolder holder, InfoItemModelBase item, int pos) {
        // Only free items (getIsPay() == 0) get a video id and, when autoPlay is set, the marker
        // tag. The id comes from getVedioId() when isInfo() is true, and from getContentId()
        // otherwise. Paid items get an empty tag, and videoId stays empty. A VideoInfo is attached
        // in both cases.
        InfoItemModelMipVideoWide mipVideoWide = (InfoItemModelMipVideoWide) item;
        String videoId = "";
        if (mipVideoWide.getIsPay() == 0) {
            if (autoPlay) {
                holder.itemView.setTag("AutoVideoPlayerManager.TAG_AUTO_PLAY");
            }
            videoId = mipVideoWide.isInfo() ? mipVideoWide.getVedioId() : mipVideoWide.getContentId();
        } else {

            holder.itemView.setTag("");
        }
        holder.getConvertView().setTag(InfoAutoPlayerManager.INFO_PLAY_MODEL_ID, buildPlayerInfo(mipVideoWide, videoId));
        bindShareListener(mipVideoWide, holder, pos);
    }

    /**
     * Copies cover, title and the chosen id into a new VideoInfo with fixed mode and source
     * values. videoType is 1 here and 2 for short videos. The result is null only for a null
     * model.
     */
    private VideoInfo buildPlayerInfo(InfoItemModelMipVideoWide mipVideoWide, String videoId) {
        VideoInfo videoInfo = null;
        if (mipVideoWide != null) {
            videoInfo = new VideoInfo();
            videoInfo.coverUrl = mipVideoWide.getContentCover();
            videoInfo.videoId = videoId;
            videoInfo.title = mipVideoWide.getContentTitle();
            videoInfo.playMode = 0;
            videoInfo.sourceType = 2;
            videoInfo.videoType = 1;
        }
        return videoInfo;
    }

    private void bindShareListener(final InfoItemModelMipVideoWide mipVideoWide, final ViewHolder holder, final int pos) {
        // The overlay is looked up on this row's view and captured in a local variable. A later
        // click therefore acts on this row even after the shareView field has moved on to another
        // row.
        final ShareViewForPlayer shareView = (ShareViewForPlayer) holder.getConvertView().findViewById(R.id.infoShareViewForPlayer);
        if (shareView != null) {

            shareView.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
                @Override
                public void onRepeatPlay() {
                    InfoAutoPlayerManager.getInstance().clickToPlayInList(holder.getConvertView(), pos,false);
                    shareView.setVisibility(View.GONE);
                }
            });
            // Share buttons are wired only when the content type is "4". For any other type the
            // listener is set to null, so a recycled overlay does not keep sharing the previous
            // item.
            if (mipVideoWide.getContentType().equals("4")) {
                shareView.setOnShareClickListener(new ShareViewForPlayer.OnShareClickListener() {
                    @Override
                    public void onWeixinClick() {
                        // Each button builds a ShareTracker for its platform with the same
                        // arguments: the fixed strings "105" and "player_end", plus this item's
                        // content, video and channel ids.
                        new ShareTracker(SHARE_MEDIA.WEIXIN, "105", mipVideoWide.getContentId(), context4,
                                mipVideoWide.getIsRm(), mipVideoWide.getAmv(), mipVideoWide.getVedioId(), "player_end", mipVideoWide.getChannelModel().channel_id, "")
                                .share();
                    }

                    @Override
                    public void onWeixinCircleClick() {
                        new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, "105", mipVideoWide.getContentId(), context4,
                                mipVideoWide.getIsRm(), mipVideoWide.getAmv(), mipVideoWide.getVedioId(), "player_end", mipVideoWide.getChannelModel().channel_id, "")
                                .share();
                    }

                    @Override
                    public void onSinaClick() {
                        new ShareTracker(SHARE_MEDIA.SINA, "105", mipVideoWide.getContentId(), context4,
                                mipVideoWide.getIsRm(), mipVideoWide.getAmv(), mipVideoWide.getVedioId(), "player_end", mipVideoWide.getChannelModel().channel_id, "")
                                .share();
                    }
                });
            } else {
                shareView.setOnShareClickListener(null);
            }
        }
    }

    /**
     * 短视频
     */
    private void bindShortVideo(final ViewHolder holder, final InfoItemModelBase item, final int pos) {
        // Short videos are not checked for payment. Their VideoInfo always carries getVedioId(),
        // share buttons are always cleared, and replay stays available.
        InfoItemModelShortVedioPicWide shortVideo = (InfoItemModelShortVedioPicWide) item;
        if (autoPlay) {
            holder.itemView.setTag("AutoVideoPlayerManager.TAG_AUTO_PLAY");
        }
        holder.getConvertView().setTag(InfoAutoPlayerManager.INFO_PLAY_MODEL_ID, buildShortVideoPlayerInfo(shortVideo, shortVideo.getVedioId()));
        final ShareViewForPlayer shareView = (ShareViewForPlayer) holder.getConvertView().findViewById(R.id.infoShareViewForPlayer);
        if (shareView != null) {//分享重新播放监听
            shareView.setOnShareClickListener(null);
            shareView.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
                @Override
                public void onRepeatPlay() {
                    InfoAutoPlayerManager.getInstance().clickToPlayInList(holder.getConvertView(), pos,false);
                    shareView.setVisibility(View.GONE);
                }
            });
        }

    }

    private VideoInfo buildShortVideoPlayerInfo(InfoItemModelShortVedioPicWide shortVideo, String videoId) {
        VideoInfo videoInfo = null;
        if (shortVideo != null) {
            videoInfo = new VideoInfo();
            videoInfo.coverUrl = shortVideo.getContentCover();
            videoInfo.videoId = videoId;
            videoInfo.title = shortVideo.getContentTitle();
            videoInfo.playMode = 0;
            videoInfo.sourceType = 2;
            videoInfo.videoType = 2;
        }
        return videoInfo;
    }

    @Override
    protected void bindContent(InfoItemModelBaseContent bean, int position) {
        super.bindContent(bean, position);
        ReportUtils.reportClick(bean, context4, position, extraMap);
    }

    @Override
    protected void bindTitle(InfoItemModelBaseContent bean, int position) {
        commonTopView.setVisibility(View.GONE);
        switch (position) {
            case 18:
                commonTopView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void bindMedia(InfoItemModelBaseContent item, int position) {
        switch (position) {
            case 18:
                buildVideoModule(item, position);
                break;
        }
        bindBigImageMiddle(item, position);
        bindBottomView(item, position);
    }

    @Override
    protected void bindHeader(InfoItemModelBaseContent item) {

        if(!(context4 instanceof InfoSearchActivity)){
            // 记录已浏览的huocid
            String content_type = "";
            if(item instanceof InfoItemModelDailyPicWide){
                content_type = "8";
            }else if(item instanceof InfoItemModelPics){
                content_type = "2";
            }else{
                content_type = TextUtils.isEmpty(item.getPpType())?item.getContentType():item.getPpType();
            }
            InfoBrowseDao.recordBrowse(content_type + "-" + item.getContentId());
            item.setBrowsed(true);
        }

    }

    private void buildVideoModule(InfoItemModelBaseContent item, int position) {
        commonTopView.bind(item,position);
    }

    /**
     * Resolves browse state only for items not yet marked browsed and not shown in the search
     * screen, using bindHeader's key rule. A non-empty value in browseCache, or in
     * InfoAppState.cacheMap when browseCache is null, counts as browsed without a database call;
     * otherwise InfoBrowseDao decides. Saving the result on the item lets later binds skip the
     * lookup.
     */
    private void bindBigImageMiddle(InfoItemModelBaseContent item, int position) {
        // 判断是否已经读过
        if(!item.isBrowsed() && !(context4 instanceof InfoSearchActivity)){
            String content_type = "";

            if(item instanceof InfoItemModelDailyPicWide){
                content_type = "8";
            }else if(item instanceof InfoItemModelPics){
                content_type = "2";
            }else{
                content_type = TextUtils.isEmpty(item.getPpType())?item.getContentType():item.getPpType();
            }

            String huocid = content_type + "-" + item.getContentId();

            if (!TextUtils.isEmpty(InfoaApplication.browseCache!=null?InfoaApplication.browseCache.get(huocid):(String) InfoAppState.cacheMap.get(huocid))) {
                browsed = true;
            } else {
                browsed = InfoBrowseDao.isBrowsed(huocid);
            }
            item.setBrowsed(browsed);
        }

        // 绑定数据
        bigImageMiddleView.bindContent(item, position, item.isBrowsed());
    }

    private void bindBottomView(InfoItemModelBaseContent item, int position) {
        commonBottomView.bindContent(item, position);
    }


}
