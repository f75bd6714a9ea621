/*
 * Shows a three-image advertisement item in an info feed. setItemModel binds the title and up to
 * three cover images, which it parses from a "|"-separated cover string, then sends an ad-monitor
 * exposure and a statistics exposure event. One click listener is shared by the title, the three
 * images and the container; on a tap it requests the model's tracking link, routes the model's
 * action, reports a click event and notifies the ad monitor. setItemModel must run before any tap,
 * because the listener reads itemModel. Both report methods use the params map: each fills it and
 * clears it after its report.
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
import com.mivaro.infoa.entity.modebase.InfoItemModelAdPics;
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

/**
 * Description:多图广告资讯
 */
public class AdPicsItemWidget extends LinearLayout {
    /**
     * Set only by setItemModel with a non-null model; the click listener and both report methods
     * read it.
     */
    private InfoItemModelAdPics itemModel;
    private TextView titleView, adLabel;
    private ImageView pic0View, pic1View, pic2View;
    /**
     * Each constructor assigns this before calling initView, which needs it for the
     * LayoutInflater; image loading and reporting use it as well.
     */
    private Context context;

    /**
     * Scratch map shared by reportExposure and reportClick. Each fills it, passes it to
     * StatisticsReporter, then clears it so no keys carry over into the next report.
     */
    private Map<String, String> params = new ArrayMap<>();

    public AdPicsItemWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdPicsItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdPicsItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdPicsItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Because the layout is attached to this widget, inflate returns the widget itself, so the
        // lookups below search this widget's own children.
        View widgetView = layoutInflater.inflate(R.layout.info_item_widget_ad_pics, this, true);

        titleView = (TextView) widgetView.findViewById(R.id.item_title_tv);
        pic0View = (ImageView) widgetView.findViewById(R.id.item_pic0_iv);
        pic1View = (ImageView) widgetView.findViewById(R.id.item_pic1_iv);
        pic2View = (ImageView) widgetView.findViewById(R.id.item_pic2_iv);

        // All five click targets share one listener, so a tap anywhere on the item runs the same
        // tracking, routing and reporting steps.
        titleView.setOnClickListener(clickListener);
        pic0View.setOnClickListener(clickListener);
        pic1View.setOnClickListener(clickListener);
        pic2View.setOnClickListener(clickListener);
        findViewById(R.id.info_item_widget_pics).setOnClickListener(clickListener);

        adLabel = (TextView) widgetView.findViewById(R.id.item_right_label_tv);
        adLabel.setText("广告");
        adLabel.setTextColor(Color.parseColor("#909090"));
    }

    public void setItemModel(InfoItemModelAdPics model) {
        // A null model leaves the previous binding, including itemModel, unchanged and sends
        // neither exposure report.
        if (model == null) return;
        itemModel = model;
        /** 内容标题*/
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            titleView.setText(itemModel.getContentTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        /** 内容图片*/
        String contentCover = itemModel.getContentCover();
        // A cover containing a pipe holds several URLs. Without a pipe, the same URL fills all
        // three images.
        if (contentCover != null && contentCover.contains("|")) {
            String[] contentCovers = contentCover.split("\\|");
            // Exactly three parts map one-to-one onto the image views. An empty part, as in
            // "a||b", skips that view and leaves its current image untouched.
            if (contentCovers.length == 3) {
                /** 图片1*/
                if (contentCovers[0] != null && !TextUtils.isEmpty(contentCovers[0])) {
                    ImageLoadHelper.loadImageWithListener(context, contentCovers[0], "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic0View, "");
                }
                /** 图片2*/
                if (contentCovers[1] != null && !TextUtils.isEmpty(contentCovers[1])) {
                    ImageLoadHelper.loadImageWithListener(context, contentCovers[1], "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic1View, "");
                }
                /** 图片3*/
                if (contentCovers[2] != null && !TextUtils.isEmpty(contentCovers[2])) {
                    ImageLoadHelper.loadImageWithListener(context, contentCovers[2], "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic2View, "");
                }
            } else {
                // Any other count is cut at the first and last pipe. For "a|b" both indices are 1,
                // so url0 is "a", url1 is "" and url2 is "b". For "a|b|c|d", url1 is "b|c". For
                // "a|b|", split drops the trailing empty part, which gives two parts, and url2
                // becomes "".
                int keyIndex0 = contentCover.indexOf("|");
                int keyIndex1 = contentCover.lastIndexOf("|");
                String url0 = contentCover.substring(0, keyIndex0);
                String url1 = keyIndex1 > keyIndex0 ? contentCover.substring(keyIndex0 + 1, keyIndex1) : "";
                String url2 = contentCover.substring(keyIndex1 + 1, contentCover.length());
                /** 图片1*/
                if (url0 != null && !TextUtils.isEmpty(url0)) {
                    ImageLoadHelper.loadImageWithListener(context, url0, "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic0View, "");
                }
                /** 图片2*/
                if (url1 != null && !TextUtils.isEmpty(url1)) {
                    ImageLoadHelper.loadImageWithListener(context, url1, "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic1View, "");
                }
                /** 图片3*/
                if (url2 != null && !TextUtils.isEmpty(url2)) {
                    ImageLoadHelper.loadImageWithListener(context, url2, "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic2View, "");
                }
            }
        } else {
            /** 图片1*/
            if (contentCover != null && !TextUtils.isEmpty(contentCover)) {
                // With no pipe, the single cover URL loads into all three views. A null or empty
                // cover loads nothing and leaves the views as they were.
                ImageLoadHelper.loadImageWithListener(context, contentCover, "226w_1l", 1, 2,
                        R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic0View, "");
            }
            /** 图片2*/
            if (contentCover != null && !TextUtils.isEmpty(contentCover)) {
                ImageLoadHelper.loadImageWithListener(context, contentCover, "226w_1l", 1, 2,
                        R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic1View, "");
            }
            /** 图片3*/
            if (contentCover != null && !TextUtils.isEmpty(contentCover)) {
                ImageLoadHelper.loadImageWithListener(context, contentCover, "226w_1l", 1, 2,
                        R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, pic2View, "");
            }
        }
        // Exposure is sent on every bind with a non-null model, so binding the same model again
        // reports it again.
        AdMonitor.expose(context, itemModel.getStart(), itemModel.getsDKmonitor());
        reportExposure();
    }

    /**
     * 上报统计
     */
    private void reportExposure() {
        // Reporting needs a channel with both an id and a type. Otherwise nothing is sent and
        // params stays empty.
        if (itemModel.getChannelModel() == null) return;
        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        // Only the channel type "主题" selects the subject event id and the CHANNEL_PREFIX flag. Any
        // other type gets the other id and a flag built from the literal prefix and the channel
        // id.
        boolean isSubject = "主题".equals(channelModel.onMdChannelType);
        String eventId = isSubject ? "10000123" : "10000066";
        String flag = "";
        if (isSubject) {
            flag = CommonConstants.CHANNEL_PREFIX + channelModel.channel_id;
        } else {
            flag = "资讯模块-频道页-" + channelModel.channel_id;
        }
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            params.put("title", itemModel.getContentTitle());
        }
        if (!TextUtils.isEmpty(itemModel.modid)) {
            params.put("modid", itemModel.modid);
        }
        // A position of 0 or below is left out, so eleid appears only for positive positions.
        if (itemModel.getPosition() > 0) {
            params.put("eleid", itemModel.getPosition() + "");
        }
        /**上报曝光埋点*/
        if (isSubject) {
            StatisticsReporter.reportExposureWithParams(eventId, flag, itemModel.getContentTitle(), params, context);
        } else {
            StatisticsReporter.reportExposureWithParams(eventId, flag, itemModel.getContentTitle(), params, context);
        }
        // Clearing here keeps this report's title, modid and eleid out of the next report that
        // uses the shared map.
        params.clear();
    }

    private void reportClick() {
        if (itemModel.getChannelModel() == null) return;
        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        boolean isSubject = "主题".equals(channelModel.onMdChannelType);
        // Subject channels use a click-specific event id. Other channels reuse the id that
        // exposure uses.
        String eventId = isSubject ? "10000185" : "10000066";
        String flag = "";
        if (isSubject) {
            flag = CommonConstants.CHANNEL_PREFIX + channelModel.channel_id;
        } else {
            flag = "资讯模块-频道页-" + channelModel.channel_id;
        }
        if (channelModel.channel_id == null) return;
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            params.put("title", itemModel.getContentTitle());
        }
        if (!TextUtils.isEmpty(itemModel.modid)) {
            params.put("modid", itemModel.modid);
        }
        if (itemModel.getPosition() > 0) {
            params.put("eleid", itemModel.getPosition() + "");
        }
        /**上报点击埋点*/
        if (isSubject) {
            StatisticsReporter.reportClick(eventId, flag, itemModel.getContentTitle(), params, context);
            if (context instanceof MainInfoActivity) {
                // refreshedChannels is a static map on MainInfoActivity. A true entry for this
                // channel triggers one extra element click event and is then set to false, so
                // later clicks in that channel skip it until the entry becomes true again.
                Boolean isExposed = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                if (isExposed != null && isExposed) {
                    MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                    Analytics.sendClickWithElement("10000349",
                            "资讯模块-频道页-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
                }
            }
        } else {
            StatisticsReporter.reportClick(eventId, flag, itemModel.getContentTitle(), params, context);
        }
        params.clear();
    }

    /**
     * A field initializer runs after super() and before the constructor body, so this listener
     * already exists when initView registers it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) return;
            /** 先监测后跳转*/
            if (itemModel.getLink() != null && !TextUtils.isEmpty(itemModel.getLink())) {
                HttpManager.getInstance(null).getAsync(itemModel.getLink());
            }
            // Routing uses the action's link and target. The statistics click and the ad-monitor
            // click are sent after the routing call.
            SchemeRouter.route(itemModel.getAction().link, v.getContext(), itemModel.getAction().target, false);
            reportClick();
            AdMonitor.click(context, itemModel.getClick(), itemModel.getsDKmonitor());
        }
    };

}
