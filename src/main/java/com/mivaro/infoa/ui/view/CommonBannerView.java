/*
 * Shows one banner entry as a cover image, a title and an optional play icon, and routes to the
 * entry's action link when the cover is tapped. bindItem must run before a tap or a call to
 * getVideo or getItem, because those read bannerItem, which the constructors leave null. The
 * stored position is the zero-based slot, and click analytics report it plus one. As a
 * CustomBanner.VideoItemProvider it gives the banner a VideoModel only for recommend-category
 * items of jump type 5.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonBannerItem;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

public class CommonBannerView extends RelativeLayout implements
        CustomBanner.VideoItemProvider {
    private Context context;
    private ImageView coverImage;
    private TextView titleView;
    private ImageView playIcon;
    private FrameLayout videoContainer;
    private View contentView;
    private InfoItemModelCommonBannerItem bannerItem;
    /**
     * Zero-based slot from the latest bindItem call; the click handler reads it when sending
     * analytics.
     */
    private int position;
    /**
     * Set once per view instance, so the first-exposure branch in bindItem runs at most once even
     * when the view is rebound to another item.
     */
    private boolean hasExposed;

    public CommonBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void bindItem(InfoItemModelCommonBannerItem item, int position) {
        this.bannerItem = item;
        // The cover URL gets a format suffix from ImageUrlUtils, and img_banner_holder is passed
        // as the placeholder drawable.
        ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(item.getAdvImgUrl(), "750w_1l"),
                R.drawable.img_banner_holder);
        titleView.setText(item.getAdvTitle());
        // Jump types 5, 9 and 1 show the play icon. Type 2 falls into the else branch here, but
        // the check below always overwrites that result.
        if (item.getAdvJumpType() == 5 ||
                item.getAdvJumpType() == 9 ||
                item.getAdvJumpType() == 1) {
            playIcon.setVisibility(VISIBLE);
        } else {
            playIcon.setVisibility(GONE);
        }
        // This check runs after the one above, so it decides jump type 2: news type 3 or 10 shows
        // the icon, and any other news type hides it.
        if (item.getAdvJumpType() == 2) {
            // 仅视频类新闻需要显示播放图标
            if (item.getNewsType() == 3 || item.getNewsType() == 10) {
                playIcon.setVisibility(VISIBLE);
            } else {
                playIcon.setVisibility(GONE);
            }
        }

        //5-视频
        if (!hasExposed && bannerItem.isRecommendCategory() && bannerItem.getAdvJumpType() == 5) {
            //首次曝光
            //条件: 推荐  存在视频 第一个Banner
            hasExposed = true;
            // The exposure check reads the position argument, not the field, because the field is
            // only updated on the last line of this method; RxBusHelper.init runs only for slot 0.
            if (position == 0) {
                RxBusHelper.init();
            }
        }
        this.position = position;
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.info_view_common_banner, this, true);
        coverImage = (ImageView) view.findViewById(R.id.iv_banner_cover);
        titleView = (TextView) view.findViewById(R.id.tv_banner_title);
        playIcon = (ImageView) view.findViewById(R.id.iv_play_icon);
        videoContainer = (FrameLayout) view.findViewById(R.id.fl_video_container);
        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    // Analytics counts from one, so slot 0 is sent as 1.
                    int position = CommonBannerView.this.position + 1;
                    // Without a channel model that has a channel type, no click event is sent, but
                    // the routing below still runs.
                    if (bannerItem.getChannelModel() != null && bannerItem.getChannelModel().channel_type != null) {
                        String channelID = bannerItem.getChannelModel().channel_id;
                        // Channel type 11 uses its own event id and a page name built from
                        // CHANNEL_PAGE_PREFIX; every other channel type uses the news channel page
                        // name.
                        if ("11".equals(bannerItem.getChannelModel().channel_type)) {
                            Analytics.sendClickWithElement("10000174", CommonConstants.CHANNEL_PAGE_PREFIX + bannerItem.getChannelModel().channel_id, bannerItem.getAdvTitle(), "", position, context);
                        } else {
                            Analytics.sendClickWithElement("10000003", "资讯模块-频道页-" + channelID, bannerItem.getAdvTitle(), "", position, context);
                        }
                    }
                    // getAction() is dereferenced without a check, so every bound item needs an
                    // action; routing uses the tapped view's context.
                    SchemeRouter.route(bannerItem.getAction().link, view.getContext(), bannerItem.getAction().target, false);
                }
            }
        });
    }

    @Override
    public VideoModel getVideo() {
        // Returns null for every other item, meaning nothing to play. For a match, the jump URL
        // serves as the video id and the cover URL as the image.
        VideoModel videoModel = null;
        //推荐频道  & banner广告类型为视频
        if (bannerItem.isRecommendCategory() && bannerItem.getAdvJumpType() == 5) {
            videoModel = new VideoModel();
            videoModel.isLive = false;
            videoModel.videoId = bannerItem.getAdvJumpUrl();
            videoModel.isAutoNext = false;
            videoModel.imageUrl = bannerItem.getAdvImgUrl();
        }
        return videoModel;
    }

    @Override
    public InfoItemModelBannerItem getItem() {
        // Null until bindItem has run.
        return bannerItem;
    }

}
