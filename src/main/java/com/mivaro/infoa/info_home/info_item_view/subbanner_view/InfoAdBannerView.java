/*
 * One page of a banner carousel that shows an ad. bindModel stores the owning InfoMZBannerView and
 * the InfoItemAdModel, then setView loads the cover and title and wires the clicks by ad type. For
 * a video ad, a tap on the cover or play icon fires the play tracking URLs and starts inline
 * playback through InfoAutoPlayerManager, but while a banner video is playing the tap opens the ad
 * instead. The view listens on RxBus for pause requests only while attached to a window, and
 * getVideo and getItem give the carousel the bound ad through BannerItemView.
 */
package com.mivaro.infoa.info_home.info_item_view.subbanner_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.viewmodel.AdBannderPlayStatusBean;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

/**
 * banner广告种类：图片跳转 视频播放
 * 视频流程：banner处播放视频控件逻辑
 * 视频跳详情可能直接播放(点击内容中的播放按钮)，有可能跳到详情(点击标题)
 */

public class InfoAdBannerView extends RelativeLayout implements InfoMZBannerView.BannerItemView {
    private Context context;
    private InfoItemAdModel adModel;
    private ImageView coverView;
    private TextView titleView;
    private ImageView playIconView;
    private TextView goDetailView;
    private TextView adLabelView;
    private FrameLayout videoContainer;
    /**
     * Kept so jumpToDetail can pause the carousel. It is updated on every bindModel call, even
     * when the model is then rejected.
     */
    private InfoMZBannerView bannerView;

    public InfoAdBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public InfoAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

    }


    private void initViews() {
        // Inflated with attachToRoot set to true, so the returned view is this layout and the
        // children are looked up inside it.
        final View view = LayoutInflater.from(context).inflate(R.layout.info_view_ad_banner, this, true);
        coverView = (ImageView) view.findViewById(R.id.iv_banner_cover);
        titleView = (TextView) view.findViewById(R.id.tv_banner_title);
        playIconView = (ImageView) view.findViewById(R.id.iv_play_icon);
        goDetailView = (TextView) view.findViewById(R.id.tv_go_detail);
        adLabelView = (TextView) view.findViewById(R.id.tv_ad_label);
        videoContainer = (FrameLayout) view.findViewById(R.id.fl_video_container);
    }

    public void bindModel(InfoItemBannerSubBaseModel model, final int position, final InfoMZBannerView bannerView) {
        this.bannerView = bannerView;
        // A null or non-ad model is ignored, leaving the earlier ad and its views as they were.
        if (model == null || !(model instanceof InfoItemAdModel)) {
            return;
        }

        adModel = (InfoItemAdModel) model;
        setView(position);
    }

    private void setView(final int position) {
        setCover(adModel);

        // The title is cleared explicitly so a reused page does not keep the previous ad's title.
        if (!TextUtils.isEmpty(adModel.getContentTitle())) {
            titleView.setText(adModel.getContentTitle());
        } else {
            titleView.setText("");
        }

        // Video ads show the play icon and the detail label and hide the ad label; other ads do
        // the reverse.
        if (adModel.isVideo()) {
            playIconView.setVisibility(VISIBLE);
            goDetailView.setVisibility(VISIBLE);
            adLabelView.setVisibility(GONE);

            View.OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check asks the shared player manager, so it reflects whichever banner
                    // video is playing, not only this page's.
                    if (InfoAutoPlayerManager.getInstance().isBannerPlaying()) {
                        jumpToDetail(v);
                    } else {
                        playVideo(position);
                    }
                }
            };
            playIconView.setOnClickListener(listener);
            coverView.setOnClickListener(listener);

            goDetailView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(v);
                }
            });

        } else {
            playIconView.setVisibility(GONE);
            goDetailView.setVisibility(GONE);
            adLabelView.setVisibility(VISIBLE);
            // For a non-video ad only the cover is wired, and every tap on it opens the ad.
            coverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(v);
                }
            });
        }
    }


    /**
     * Fires every play tracking URL and then hands the video to the shared player. Because
     * String.split takes a regex, the pipe is escaped. For example, "u1|u2" sends GET u1 and GET
     * u2, while "u1" sends one request, and an empty string sends none.
     */
    private void playVideo(final int position) {
        //广告相关统计
        String urls = adModel.getPlay();
        if (!TextUtils.isEmpty(urls)) {
            if (urls.contains("|")) {
                String[] url = urls.split("\\|");
                for (int i = 0; i < url.length; i++) {
                    HttpManager.getInstance(null).getAsync(url[i]);
                }
            } else {
                HttpManager.getInstance(null).getAsync(urls);
            }
        }
        VideoInfo videoInfo = getVideo();
        // Playback goes into this page's video container, and the carousel position tells the
        // player which page is playing.
        InfoAutoPlayerManager.getInstance().clickToPlayInBanner(videoContainer, position, videoInfo);
    }


    /**
     * Only the first entry of a pipe-separated cover list is loaded, with the "750w_1l" format
     * appended. For example, "c1|c2" loads c1. An empty cover loads nothing, so the earlier image
     * stays.
     */
    private void setCover(InfoItemAdModel adModel) {
        String coverImage = adModel.getContentCover();
        if (!TextUtils.isEmpty(coverImage)) {
            if (coverImage.contains("|")) {
                String[] image = coverImage.split("\\|");
                ImageLoadHelper.loadGifOrImage(context, coverView, ImageUrlUtils.appendFormat(image[0], "750w_1l"), R.drawable.img_banner_holder);
            } else {
                ImageLoadHelper.loadGifOrImage(context, coverView, ImageUrlUtils.appendFormat(coverImage, "750w_1l"), R.drawable.img_banner_holder);
            }

        }

    }

    /**
     * Rapid taps are dropped. The carousel is paused before the click is reported and the ad is
     * opened.
     */
    private void jumpToDetail(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        bannerView.pause();
        //广告相关统计
        AdMonitor.click(context, adModel.getClick(), adModel.getsDKmonitor());
        InfoItemJump.jumpAd(v.getContext(), adModel);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the attach and detach lifecycle, so only pages that are on screen
        // receive pause events.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void updatePlayStatus(AdBannderPlayStatusBean bean) {
        // Only events with isPause set act, and they pause the shared player, not just this page.
        if (bean.isPause) {
            InfoAutoPlayerManager.getInstance().onPause();
        }
    }

    @Override
    public VideoInfo getVideo() {
        // Non-video ads return null. Video ads get fixed player settings plus the ad's cover,
        // title and video. coverUrl takes the raw cover string, pipe list included, unlike
        // setCover, which uses only the first entry.
        VideoInfo videoInfo = null;
        if (adModel.isVideo()) {
            videoInfo = new VideoInfo();
            videoInfo.jumpToPlayer = false;
            videoInfo.contentId = "-1";
            videoInfo.autoPlay = 1;
            videoInfo.videoViewType = 2;
            videoInfo.carrierType = 4;
            videoInfo.needSeek = false;
            videoInfo.coverUrl = adModel.getContentCover();
            videoInfo.title = adModel.getContentTitle();
            videoInfo.video = adModel.getVideo();
        }
        return videoInfo;
    }

    @Override
    public InfoItemBannerSubBaseModel getItem() {
        // Returns null until an ad model has been bound.
        return adModel;
    }


}
