/*
 * Shows a single-image text advertisement item. setItemModel stores the model and binds the title
 * and the first cover image through bindContent, then sends an ad-monitor exposure and a
 * statistics exposure. A click on the inflated root is ignored until a model is set. Once a model
 * is set, a click requests the tracking link, routes the action, notifies the ad monitor and
 * reports a click event. reportExposure and reportClick share one params map, which they fill and
 * clear on each report.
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
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdText;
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
 * Description:文字广告资讯
 */
public class AdTextItemWidget extends LinearLayout {
    private TextView titleView, adLabel;
    private ImageView picView;
    /**
     * Null until setItemModel receives a non-null model. The click handler checks for null and
     * does nothing before then.
     */
    private InfoItemModelAdText itemModel;
    private Context context;

    /**
     * Scratch map for both report methods. It is filled per report and cleared afterward so keys
     * never carry over.
     */
    private Map<String, String> params = new ArrayMap<>();

    public AdTextItemWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdTextItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdTextItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdTextItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Because the layout is attached to this widget, inflate returns the widget itself, so the
        // listener set below covers the whole item.
        View widgetView = layoutInflater.inflate(R.layout.info_item_widget_ad_text, this, true);

        widgetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) return;
                if (null != itemModel) {
                    /** 先监测后跳转*/
                    if (itemModel.getLink() != null && !TextUtils.isEmpty(itemModel.getLink())) {
                        HttpManager.getInstance(null).getAsync(itemModel.getLink());
                    }
                    SchemeRouter.route(itemModel.getAction().link, view.getContext(), itemModel.getAction().target, false);
                    // Here the ad-monitor click is sent before the statistics click, and both
                    // follow the routing call.
                    AdMonitor.click(context, itemModel.getClick(), itemModel.getsDKmonitor());
                    reportClick();
                }
            }
        });
        picView = (ImageView) widgetView.findViewById(R.id.item_pic_iv);
        titleView = (TextView) widgetView.findViewById(R.id.item_title_tv);
        adLabel = (TextView) widgetView.findViewById(R.id.item_right_label_tv);
        adLabel.setText("广告");
        adLabel.setTextColor(Color.parseColor("#909090"));
    }

    /**
     * 曝光统计
     */
    private void reportExposure() {
        if (itemModel.getChannelModel() == null) return;
        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        // Only the channel type "主题" selects the subject exposure id and the CHANNEL_PREFIX flag.
        // Other types use the other id and a flag built from the literal prefix and the channel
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
        // Position 0 or below is omitted, so eleid is sent only for positive positions.
        if (itemModel.getPosition() > 0) {
            params.put("eleid", itemModel.getPosition() + "");
        }
        if (!TextUtils.isEmpty(itemModel.modid)) {
            params.put("modid", itemModel.modid);
        }
        /**上报曝光埋点*/
        if (isSubject) {
            StatisticsReporter.reportExposureWithParams(eventId, flag, itemModel.getContentTitle(), params, context);
        } else {
            StatisticsReporter.reportExposureWithParams(eventId, flag, itemModel.getContentTitle(), params, context);
        }
        // Clearing keeps this report's entries out of the next report that uses the shared map.
        params.clear();
    }

    private void reportClick() {
        // Returns without reporting when there is no model or channel, or when the channel lacks
        // an id or a type.
        if (itemModel == null || itemModel.getChannelModel() == null) return;
        InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
        if (TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        boolean isSubject = "主题".equals(channelModel.onMdChannelType);
        // Subject channels use a click-specific event id. Other channels reuse the exposure id.
        String eventId = isSubject ? "10000185" : "10000066";
        String flag = "";
        if (isSubject) {
            flag = CommonConstants.CHANNEL_PREFIX + channelModel.channel_id;
        } else {
            flag = "资讯模块-频道页-" + channelModel.channel_id;
        }
        if (!TextUtils.isEmpty(itemModel.getContentTitle())) {
            params.put("title", itemModel.getContentTitle());
        }
        if (itemModel.getPosition() > 0) {
            params.put("eleid", itemModel.getPosition() + "");
        }
        if (!TextUtils.isEmpty(itemModel.modid)) {
            params.put("modid", itemModel.modid);
        }
        /**上报点击埋点*/
        if (isSubject) {
            StatisticsReporter.reportClick(eventId, flag, itemModel.getContentTitle(), params, context);
        } else {
            StatisticsReporter.reportClick(eventId, flag, itemModel.getContentTitle(), params, context);
            if (context instanceof MainInfoActivity) {
                // refreshedChannels is a static map on MainInfoActivity. A true entry for this
                // channel sends one extra element click and is then set to false, so later clicks
                // in that channel skip it until the entry is set true again.
                Boolean isExposed = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                if (isExposed != null && isExposed) {
                    MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                    Analytics.sendClickWithElement("10000349",
                            "资讯模块-频道页-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
                }
            }
        }
        params.clear();
    }

    public void setItemModel(InfoItemModelAdText model) {
        if (model == null) return;
        itemModel = model;
        // Content is bound first. The ad-monitor exposure is then sent for every non-null model,
        // while reportExposure may still return without sending.
        bindContent();
        AdMonitor.expose(context, itemModel.getStart(), itemModel.getsDKmonitor());
        reportExposure();

    }

    private void bindContent() {
        // The image loads only while the context's activity is alive. Otherwise picView keeps its previous or
        // placeholder content.
        if (PhotoPickerUtils.canLoadImage(context)) {
            String url = itemModel.getContentCover();
            if (null != url && !TextUtils.isEmpty(url)) {
                // With several pipe-separated URLs only the first part is shown; for "a|b|c" the
                // view loads "a".
                if (url.contains("|")) {
                    String[] urls = url.split("\\|");
                    ImageLoadHelper.loadImageWithListener(context, urls[0], "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, picView, "");
                } else {
                    ImageLoadHelper.loadImageWithListener(context, url, "226w_1l", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, picView, "");
                }
            }
        }
        // A null or empty title sets the title view to GONE, so it takes no space in the layout.
        if (null != itemModel.getContentTitle() && !TextUtils.isEmpty(itemModel.getContentTitle())) {
            titleView.setText(itemModel.getContentTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

    }
}
