/*
 * Binds wide video ad items and prepares each row for in-list video playback. Besides setting the
 * tab label and the widget model, convert stores the row's position on the widget. It also stores
 * a VideoInfo built from the ad on the row view under InfoAutoPlayerManager.INFO_PLAY_MODEL_ID.
 * When the delegate was built with autoPlay, it adds a plain auto-play string tag as well.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.ui.view.widget.AdVideoWideItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 广告-视频大图
 */

public class AdVideoWideDelegate implements ItemViewDelegate<InfoItemModelBase> {

    /**
     * Fixed at construction; it decides for every row whether the auto-play tag is set.
     */
    private boolean autoPlay;

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindAdVideo(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isAdVideo(item, position);
    }

    public AdVideoWideDelegate(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_ad_video_wide;
    }

    public boolean isAdVideo(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelAdVideo;
    }

    public void bindAdVideo(ViewHolder holder, InfoItemModelBase model, int position) {
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        InfoItemModelAdVideo turnsModel = (InfoItemModelAdVideo) model;
        AdVideoWideItemWidget matchItemWidget = (AdVideoWideItemWidget) holder.getView(R.id.item_ad_video);
        // Stores the boxed adapter position as the widget's plain tag.
        matchItemWidget.setTag(position);
        // This is a keyed tag, so it does not replace any value set with setTag(Object) on the
        // same view.
        holder.getConvertView().setTag(InfoAutoPlayerManager.INFO_PLAY_MODEL_ID,toPlayInfo(turnsModel));
        if (autoPlay){
            holder.itemView.setTag("AutoVideoPlayerManager.TAG_AUTO_PLAY");
        }
        matchItemWidget.setItemModel(turnsModel);


    }
    /**
     * Copies the ad's video, cover, play, SDK monitor and title data into a new VideoInfo. The id,
     * channelId, videoType and sourceType fields are fixed constants, not taken from the model.
     * Returns null for a null model.
     */
    private VideoInfo toPlayInfo(InfoItemModelAdVideo model) {
        if (model == null) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.video = model.getVideo();
        videoInfo.cover = model.getContentCover();
        videoInfo.play = model.getPlay();
        videoInfo.sdkMonitor = model.getsDKmonitor();
        videoInfo.id = "-1";
        videoInfo.title = model.getContentTitle();
        videoInfo.channelId = "1";
        videoInfo.videoType = 2;
        videoInfo.sourceType = 3;

        return videoInfo;
    }

}
