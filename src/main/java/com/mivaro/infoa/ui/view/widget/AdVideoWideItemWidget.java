/*
 * Shows one wide video-ad item in a feed list. setItemModel stores an InfoItemModelAdVideo, fills
 * in the title and the first cover image, and at once reports the item's exposure to the
 * statistics reporter and to AdMonitor. Taps go three ways. A tap on the whole item reports the ad
 * click, requests the link in the background and sends the play URL as an exposure. The title and
 * detail view route the ad's action and report click statistics, and the play button passes the
 * list position to InfoAutoPlayerManager. The tap handlers read itemModel, so setItemModel has to
 * run before the item can be tapped.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.Map;

public class AdVideoWideItemWidget extends LinearLayout {
    private InfoItemModelAdVideo itemModel;
    private TextView titleView;
    private ImageView picView;
    private ImageView playView;
    private View detailView;
    private TextView rightLabel;
    private Context context;
    /**
     * Scratch parameters shared by the click and exposure reports. Each report fills the map,
     * sends it and then clears it, so one report's title, eleid or modid never carries into the
     * next.
     */
    private Map<String, String> trackParams = new ArrayMap<>();
    private LinearLayout playReplayLayout;

    public AdVideoWideItemWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdVideoWideItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdVideoWideItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdVideoWideItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void  initView() {
        // With attachToRoot true, inflate returns this widget itself. The listener below therefore
        // covers the whole item, and the later findViewById calls search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_ad_video_wide, this, true);
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // Taps that ClickUtils.isFastClick flags are ignored entirely.
                if (!ClickUtils.isFastClick()) {
                    String adClickUrl = itemModel.getClick();
                    String adExposeUrl = itemModel.getPlay();
                    AdMonitor.click(context, adClickUrl, itemModel.getsDKmonitor());
                    // The link is only requested in the background. This tap never navigates,
                    // unlike the title and detail taps, which go through onDetailClick.
                    if (!TextUtils.isEmpty(itemModel.getLink())) {
                        HttpManager.getInstance(null).getAsync(itemModel.getLink());
                    }
                    // The play URL is sent as an exposure only when it is present. The click URL
                    // above goes to AdMonitor without that check.
                    if (!TextUtils.isEmpty(adExposeUrl)) {
                        AdMonitor.expose(context, adExposeUrl, itemModel.getsDKmonitor());
                    }
                }
            }
        });
        titleView = (TextView) view.findViewById(R.id.item_title_top_tv);
        picView = (ImageView) view.findViewById(R.id.item_pic_iv);
        playView = (ImageView) view.findViewById(R.id.image_play);

        detailView = findViewById(R.id.tv_go_detail);
        playReplayLayout=(LinearLayout)findViewById(R.id.ll_play_and_replay);
        playView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    // The play button's tag, when set, holds a drawable resource id. Only the
                    // replay drawable makes clickPlay false; a missing tag becomes -1 and so
                    // counts as a play.
                    int tag1 = playView.getTag() != null ? (int) playView.getTag() : -1;
                    boolean clickPlay = tag1 != R.drawable.player_ic_player_replay;
                    // The widget's own tag carries its list position as text and must be non-null,
                    // since toString() is called on it. The parent view is passed along with it.
                    InfoAutoPlayerManager.getInstance().clickToPlayInList((View) getParent(), NumberUtils.toInt(getTag().toString()), clickPlay);
                }
            }
        });
        detailView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    onDetailClick(v);
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    onDetailClick(v);
                }
            }
        });

        rightLabel = (TextView) view.findViewById(R.id.item_right_label_tv);
        rightLabel.setText("广告");
        rightLabel.setTextColor(Color.parseColor("#909090"));
    }

    /**
     * Title and detail taps end here. The ad's action link is routed with its target, then click
     * statistics and the AdMonitor click are sent, in that order. getAction() must be non-null, or
     * routing throws before anything is reported.
     */
    private void onDetailClick(View v) {
        String adClickUrl = itemModel.getClick();
        SchemeRouter.route(itemModel.getAction().link, v.getContext(), itemModel.getAction().target, false);
        reportClickTrack();
        AdMonitor.click(context, adClickUrl, itemModel.getsDKmonitor());
    }

    /**
     * Reports nothing when there is no model or the channel lacks an id or type. Optional fields
     * go in only when set: a position of 3 becomes eleid "3", while a position of 0 or less is
     * left out.
     */
    private void reportClickTrack() {
        if (itemModel == null) {
            return;
        }
        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (channelModel == null || TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            trackParams.put("title", itemModel.getContentTitle());
        }

        if (itemModel.getPosition() > 0) {
            trackParams.put("eleid", "" + itemModel.getPosition());
        }
        if (!TextUtils.isEmpty(itemModel.modid)) {
            trackParams.put("modid", itemModel.modid);
        }

        // Channels of type 主题 report under the prefixed page name. All other channels use the
        // channel-page name and may send one extra element click below.
        if ("主题".equals(channelModel.onMdChannelType)) {
            StatisticsReporter.reportClick("10000185", CommonConstants.PAGE_NAME_PREFIX + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);
        } else {
            StatisticsReporter.reportClick("10000066", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);

            // Only when the widget lives in MainInfoActivity, the static refreshedChannels map
            // flags channel ids. The first click on a channel flagged true sends the extra element
            // click and resets the flag to false, so later clicks skip it until the flag is set to
            // true again.
            if (context instanceof MainInfoActivity) {
                Boolean aBoolean = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                if (aBoolean != null && aBoolean) {
                    MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                    Analytics.sendClickWithElement("10000349", "资讯模块-频道页-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
                }
            }
        }
        trackParams.clear();
    }

    /**
     * A null model is ignored, and the widget keeps showing its previous data. Every non-null call
     * rebinds the views and reports the exposure again.
     */
    public void setItemModel(InfoItemModelAdVideo itemModelAdVideo) {
        if (itemModelAdVideo == null) {
            return;
        }
        this.itemModel = itemModelAdVideo;
        this.setOrientation(VERTICAL);
        bindData();
    }

    private void bindData() {
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            titleView.setText(itemModel.getContentTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        String coverUrl = itemModel.getContentCover();
        if (coverUrl != null && !TextUtils.isEmpty(coverUrl)) {
            // A cover holding several URLs separated by | loads only the first, so "a.jpg|b.jpg"
            // shows a.jpg. With no cover nothing is loaded, and picView keeps whatever it last
            // showed.
            if (coverUrl.contains("|")) {
                //取第一张图
                String[] coverArray = coverUrl.split("\\|");
                ImageLoadHelper.loadImageWithListener(context, coverArray[0], "694w_1l",
                        1, 2, R.drawable.placeholder_grey_big,
                        R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, picView, "");

            } else {
                ImageLoadHelper.loadImageWithListener(context, coverUrl, "694w_1l",
                        1, 2, R.drawable.placeholder_grey_big,
                        R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, picView, "");
            }
        }

        reportExposure();

        String start = itemModel.getStart();
        // The start URL is passed to AdMonitor without an emptiness check, unlike the play URL in
        // the tap handler.
        AdMonitor.expose(context, start, itemModel.getsDKmonitor());
    }

    /**
     * Called only from bindData after setItemModel has set itemModel, so there is no null check
     * here. It uses the same channel checks and parameters as the click report but sends exposure
     * events.
     */
    private void reportExposure() {
        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (channelModel == null || TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        boolean isTopic = "主题".equals(channelModel.onMdChannelType);
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            trackParams.put("title", itemModel.getContentTitle());
        }

        if (itemModel.getPosition() > 0) {
            trackParams.put("eleid", "" + itemModel.getPosition());
        }
        if (!TextUtils.isEmpty(itemModel.modid)) {
            trackParams.put("modid", itemModel.modid);
        }
        // The page names here follow the click report: topic channels use the prefix page name,
        // and non-topic channels use the news channel page name.
        if (isTopic) {
            StatisticsReporter.reportExposureWithParams("10000123", CommonConstants.PAGE_NAME_PREFIX + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);
        } else {
            StatisticsReporter.reportExposureWithParams("10000066", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);
        }
        trackParams.clear();
    }

}
