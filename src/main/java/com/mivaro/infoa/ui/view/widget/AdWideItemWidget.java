/*
 * Shows one wide image-ad item in a feed list, with the whole item as its only tap target.
 * setItemModel stores an InfoItemModelAdWide and binds the first cover image and the title. It
 * then reports the exposure to the statistics reporter and sends the ad's start URL to AdMonitor.
 * A tap requests the ad link in the background, routes the ad's action, reports the click to
 * AdMonitor and then sends click statistics; all of this is skipped while no model is set.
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
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.http.HttpManager;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.Map;

public class AdWideItemWidget extends LinearLayout {
    private InfoItemModelAdWide itemModel;
    private TextView titleView;
    private ImageView picView;
    private TextView rightLabel;
    private Context context;
    /**
     * Reused across reports and cleared only after a report is sent. Nothing is put into it before
     * the early returns.
     */
    private Map<String, String> trackParams = new ArrayMap<>();

    public AdWideItemWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdWideItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdWideItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdWideItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attached inflation returns this widget, so the tap listener below covers the whole item.
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_ad_wide, this, true);
        picView = (ImageView) view.findViewById(R.id.item_pic_iv);

        titleView = (TextView) view.findViewById(R.id.item_title_top_tv);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps flagged by ClickUtils.isFastClick are ignored. Taps before setItemModel do
                // nothing, because both steps check itemModel.
                if (!ClickUtils.isFastClick()) {
                    if (itemModel != null && !TextUtils.isEmpty(itemModel.getLink())) {
                        HttpManager.getInstance(null).getAsync(itemModel.getLink());
                    }
                    if (itemModel != null) {
                        String adClickUrl = itemModel.getClick();
                        // getAction() must be non-null. Routing comes before the AdMonitor click
                        // and the statistics, so a missing action stops both.
                        SchemeRouter.route(itemModel.getAction().link, view.getContext(), itemModel.getAction().target, false);
                        AdMonitor.click(context, adClickUrl, itemModel.getsDKmonitor());

                        reportClickTrack();
                    }
                }
            }
        });

        rightLabel = (TextView) view.findViewById(R.id.item_right_label_tv);
        rightLabel.setText("广告");
        rightLabel.setTextColor(Color.parseColor("#909090"));
    }

    /**
     * Reached only from the tap handler after its itemModel check, so there is no null check here.
     * Nothing is reported if the channel lacks an id or type. A position of 2 becomes eleid "2",
     * while a position of 0 or less is left out.
     */
    private void reportClickTrack() {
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

        if ("主题".equals(channelModel.onMdChannelType)) {
            StatisticsReporter.reportClick("10000185", CommonConstants.PAGE_NAME_PREFIX + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);
        } else {
            StatisticsReporter.reportClick("10000066", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);

            // When the widget is hosted in MainInfoActivity, a channel flagged true in the static
            // refreshedChannels map gets one extra element click. The flag is then reset to false,
            // so the next click on that channel does not send it.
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
     * Same checks as the click report, split in two. Channels of type 主题 use the prefixed page
     * name and a different event id; all others use the channel-page name.
     */
    private void reportChannelExposure() {
        if (itemModel.getChannelModel() == null) {
            return;
        }

        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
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

        if ("主题".equals(channelModel.onMdChannelType)) {
            StatisticsReporter.reportExposureWithParams("10000123", CommonConstants.PAGE_NAME_PREFIX + channelModel.channel_id
                    , itemModel.getContentTitle(), trackParams, context);
        } else {
            StatisticsReporter.reportExposureWithParams("10000066", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentTitle(), trackParams, context);
        }
        trackParams.clear();
    }
    /**
     * A null model is ignored, and the previous content stays. Each non-null call rebinds and
     * reports the exposure again, so a reused item is counted every time it is bound.
     */
    public void setItemModel(InfoItemModelAdWide itemModel) {
        if (itemModel == null) {
            return;
        }
        this.itemModel = itemModel;
        this.setOrientation(VERTICAL);
        bindData();
    }

    private void bindData() {
        String coverUrl = itemModel.getContentCover();
        if (coverUrl != null && !TextUtils.isEmpty(coverUrl)) {
            // Several covers separated by | load only the first, so "x.jpg|y.jpg" loads x.jpg.
            // With no cover, picView keeps its previous image.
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
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            titleView.setText(itemModel.getContentTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Exposure statistics go out before the AdMonitor start URL, which is sent without an
        // emptiness check.
        reportChannelExposure();

        String start = itemModel.getStart();
        AdMonitor.expose(context, start, itemModel.getsDKmonitor());
    }

}
