/*
 * Renders one advertising slide inside a banner carousel, with a cover image, a title, and either
 * a play icon plus a detail button for video ads or an ad label for static ads. One of the two
 * bindItem overloads must run before any click, getVideo or getItem call, because they set the
 * bannerItem that the listeners and callback methods read. A play tap pauses the banner, then
 * hands videoContainer and a VideoInfo built by getVideo to InfoAutoPlayerManager. Detail taps and
 * static-ad taps route the item's action link through SchemeRouter and report the click through
 * AdMonitor. While attached to a window, the view listens on RxBus and pauses the shared player
 * when a pause event arrives.
 */
package com.mivaro.infoa.ui.view;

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
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.viewmodel.AdBannderPlayStatusBean;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.MZBannerItemView;
import com.mivaro.infoa.view.cardview.MZBannerView;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

/**
 * Through BannerItemCallback, the banner can ask this slide for its playable VideoInfo and its
 * bound item.
 */
public class AdBannerView extends RelativeLayout implements MZBannerView.BannerItemCallback {
    private Context context;
    private ImageView coverImage;
    private TextView titleText;
    private ImageView playIcon;
    private TextView detailButton;
    private TextView adLabel;
    private ImageView voiceIcon;
    private FrameLayout videoContainer;

    /**
     * Set by bindItem and read by the listeners only when a click happens, so rebinding a recycled
     * view also changes what its existing handlers act on; it stays null until the first bind.
     */
    private BannerItemModelBase bannerItem;
    private boolean isPlaying;
    /**
     * Stored one-based: a bindItem call with position 0 stores 1.
     */
    private int position;
    /**
     * Lets click handlers pause the carousel before navigating or playing; only the MZBannerView
     * overload assigns it.
     */
    private MZBannerView bannerView;

    public AdBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    /**
     * Binds a slide supplied by MZBannerView: it stores the item, banner and position, loads the
     * cover, sets the title, then swaps the control visibility and listeners by ad type. The
     * position argument is zero-based.
     */
    public void bindItem(BannerItemModelBase bannerItem, final MZBannerItemView mzBannerItemView, final int position, final MZBannerView mzBannerView) {
        this.bannerView = mzBannerView;
        this.bannerItem = bannerItem;
        this.position = position + 1;
        //设置封面
        String contentCover = bannerItem.getContentCover();
        // When the cover is empty no load happens, so a recycled view keeps whatever image it
        // showed before.
        if (!TextUtils.isEmpty(contentCover)) {
            // For a multi-part cover only the first segment is shown: "a.jpg|b.jpg" loads "a.jpg"
            // with the "750w_1l" format appended by ImageUrlUtils.
            if (contentCover.contains("|")) {
                String[] s = contentCover.split("\\|");
                String s1 = s[0];
                ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(s1, "750w_1l"), R.drawable.img_banner_holder);
            } else {
                ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(contentCover, "750w_1l"), R.drawable.img_banner_holder);
            }
        }
        //设置标题
        if (!TextUtils.isEmpty(bannerItem.getContentTitle()))
            titleText.setText(bannerItem.getContentTitle());
        else
            titleText.setText("");
        //是否展现播放按钮与查看详情按钮，如果不是视频则显示AD标签
        if (bannerItem.isVideo()) {
            // RxBusHelper.init runs only when the first slide (position 0) is a video ad.
            if (position == 0) {
                RxBusHelper.init();
            }
            playIcon.setVisibility(VISIBLE);
            detailButton.setVisibility(VISIBLE);
            adLabel.setVisibility(GONE);
            //创建播放按钮的点击事件
            final View.OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Issues one asynchronous GET per '|'-separated URL from getPlay(), so "u1|u2"
                    // sends two requests; an empty value sends none.
                    String play = AdBannerView.this.bannerItem.getPlay();
                    if (!TextUtils.isEmpty(play)) {
                        if (play.contains("|")) {
                            String[] split = play.split("\\|");
                            for (int i = 0; i < split.length; i++) {
                                HttpManager.getInstance(null).getAsync(split[i]);
                            }
                        } else {
                            HttpManager.getInstance(null).getAsync(play);
                        }
                    }
                    // The banner is paused before playback starts inside videoContainer.
                    bannerView.pause();
                    VideoInfo videoInfo = getVideo();
                    // Receives the captured zero-based position parameter, not the one-based
                    // field.
                    InfoAutoPlayerManager.getInstance().clickToPlayInBanner(videoContainer, position, videoInfo);
                }
            };
            playIcon.setOnClickListener(onClickListener);
            coverImage.setOnClickListener(onClickListener);
            //设置查看详情按钮事件
            detailButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are dropped so the link does not open twice.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    bannerView.pause();
                    SchemeRouter.route(AdBannerView.this.bannerItem.getAction().link, v.getContext(), AdBannerView.this.bannerItem.getAction().target, false);
                    // The click is reported after routing, with the item's click data and its
                    // monitor data.
                    AdMonitor.click(context, AdBannerView.this.bannerItem.getClick(), AdBannerView.this.bannerItem.getsDKmonitor());
                }
            });
        } else {
            // For static ads the play and detail controls are hidden and a cover tap opens the
            // action link directly.
            playIcon.setVisibility(GONE);
            detailButton.setVisibility(GONE);
            adLabel.setVisibility(VISIBLE);
            coverImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    bannerView.pause();
                    SchemeRouter.route(AdBannerView.this.bannerItem.getAction().link, v.getContext(), AdBannerView.this.bannerItem.getAction().target, false);
                    AdMonitor.click(context, AdBannerView.this.bannerItem.getClick(), AdBannerView.this.bannerItem.getsDKmonitor());
                }
            });
        }
    }

    /**
     * Does the same binding for a CustomBanner host, but never assigns bannerView, so the pauses
     * in these handlers run only if the other overload set it earlier.
     */
    public void bindItem(BannerItemModelBase bannerItem, final CustomBanner cycleViewPager, final int position) {
        this.bannerItem = bannerItem;
        this.position = position + 1;
        //设置封面
        String contentCover = bannerItem.getContentCover();
        if (!TextUtils.isEmpty(contentCover)) {
            if (contentCover.contains("|")) {
                String[] s = contentCover.split("\\|");
                String s1 = s[0];
                ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(s1, "750w_1l"), R.drawable.img_banner_holder);
            } else {
                ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(contentCover, "750w_1l"), R.drawable.img_banner_holder);
            }
        }
        //设置标题
        if (!TextUtils.isEmpty(bannerItem.getContentTitle()))
            titleText.setText(bannerItem.getContentTitle());
        else
            titleText.setText("");
        //是否展现播放按钮与查看详情按钮，如果不是视频则显示AD标签
        if (bannerItem.isVideo()) {
            if (position == 0) {
                RxBusHelper.init();
            }
            playIcon.setVisibility(VISIBLE);
            detailButton.setVisibility(VISIBLE);
            adLabel.setVisibility(GONE);
            //创建播放按钮的点击事件
            final View.OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the MZBannerView overload, this play handler also drops fast repeated
                    // taps before sending requests.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    String play = AdBannerView.this.bannerItem.getPlay();
                    if (!TextUtils.isEmpty(play)) {
                        if (play.contains("|")) {
                            String[] split = play.split("\\|");
                            for (int i = 0; i < split.length; i++) {
                                HttpManager.getInstance(null).getAsync(split[i]);
                            }
                        } else {
                            HttpManager.getInstance(null).getAsync(play);
                        }
                    }
                    // this binding path does not set bannerView
                    if (bannerView != null) {
                        bannerView.pause();
                    }
                    VideoInfo videoInfo = getVideo();
                    // As in the other overload, the player gets the zero-based position captured
                    // here.
                    InfoAutoPlayerManager.getInstance().clickToPlayInBanner(videoContainer, position, videoInfo);
                }
            };
            playIcon.setOnClickListener(onClickListener);
            coverImage.setOnClickListener(onClickListener);
            //设置查看详情按钮事件
            detailButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (bannerView != null) {
                        bannerView.pause();
                    }
                    SchemeRouter.route(AdBannerView.this.bannerItem.getAction().link, v.getContext(), AdBannerView.this.bannerItem.getAction().target, false);
                    AdMonitor.click(context, AdBannerView.this.bannerItem.getClick(), AdBannerView.this.bannerItem.getsDKmonitor());
                }
            });
        } else {
            playIcon.setVisibility(GONE);
            detailButton.setVisibility(GONE);
            adLabel.setVisibility(VISIBLE);
            coverImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (bannerView != null) {
                        bannerView.pause();
                    }
                    SchemeRouter.route(AdBannerView.this.bannerItem.getAction().link, v.getContext(), AdBannerView.this.bannerItem.getAction().target, false);
                    AdMonitor.click(context, AdBannerView.this.bannerItem.getClick(), AdBannerView.this.bannerItem.getsDKmonitor());
                }
            });
        }
    }

    @Override
    public VideoInfo getVideo() {
        // Returns null for non-video items, so callers must handle a missing video; it needs a
        // bound bannerItem.
        VideoInfo video = null;
        if (bannerItem.isVideo()) {
            video = new VideoInfo();
            video.wifiOnly = false;
            video.channelId = "-1";
            video.titleMode = 1;
            video.videoLocation = 2;
            video.playScene = 4;
            video.activePlay = false;
            video.title = bannerItem.getContentTitle();
            // The cover is passed whole, including any '|' segments, whereas the slide itself
            // shows only the first segment.
            video.cover = bannerItem.getContentCover();
            video.video = bannerItem.getVideo();
        }
        return video;
    }

    @Override
    public InfoItemModelBannerItem getItem() {
        return bannerItem;
    }

    private void initViews() {
        // With attachToRoot true, the layout's children are added to this view, so the lookups
        // below find them inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.info_view_ad_banner, AdBannerView.this, true);
        coverImage = (ImageView) view.findViewById(R.id.iv_banner_cover);
        titleText = (TextView) view.findViewById(R.id.tv_banner_title);
        playIcon = (ImageView) view.findViewById(R.id.iv_play_icon);
        detailButton = (TextView) view.findViewById(R.id.tv_go_detail);
        adLabel = (TextView) view.findViewById(R.id.tv_ad_label);
        voiceIcon = (ImageView) view.findViewById(R.id.iv_voice);
        videoContainer = (FrameLayout) view.findViewById(R.id.fl_video_container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so bus events reach
        // only attached slides.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    /**
     * Handles play-status events posted on RxBus; a pause event pauses the shared player for every
     * attached slide that receives it, and a non-pause event is ignored.
     */
    @Subscribe
    public void updatePlayStatus(AdBannderPlayStatusBean isPauseBean) {
        //播放暂停
        if (isPauseBean.isPause) {
            InfoAutoPlayerManager.getInstance().onPause();
        }
    }

}
