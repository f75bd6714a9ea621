/*
 * Builds a vertical list of related-content rows, with at most one advertisement row inserted
 * among them. setRecommendData clears the container and inflates one row per related entity from a
 * shared item layout, placing the ad row just before the entity at the given position. The ad row
 * appears only when AdUtils finds a style with material, allows display and images can be loaded,
 * and tapping it hands the ad to AdUtils. Related rows pick their duration display and click
 * destination from newsType. Exposure and click statistics go out only when pageOpen is "1" and an
 * ad place id is present, using the tracking values stored by the latest setRecommendData call.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.activity.InfoWithPictureActivity;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoPhotosActivity;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.bean.NoticeTrigger;
import com.mivaro.sports.modulepublic.bean.NoticeTriggerID;
import com.mivaro.sports.modulepublic.listener.NoticeCenter;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class InfoViewRecommend extends LinearLayout {
    private Context context;
    private LinearLayout recommendContainer;
    /**
     * Holds the ad chosen by the most recent addAdItem call, and the ad row's click handler reads
     * this field at the moment of the tap.
     */
    private AdDetailEntity adEntity;
    private String channelId;
    private String columnId;
    /**
     * sourceTag, pageId and referTag are stored by setRecommendData and passed to every exposure
     * and click report made by the rows.
     */
    private String sourceTag;
    private String pageId;
    private String referTag;

    public InfoViewRecommend(Context context) {
        this(context, null);
    }

    public InfoViewRecommend(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoViewRecommend(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoViewRecommend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout's children are attached to this view, but only the inner LinearLayout with id
        // ll_recommend_and_ad is kept, and every row is added to it.
        recommendContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.info_view_recommend, this, true).findViewById(R.id.ll_recommend_and_ad);
    }

    public void setChannelInfo(String channelId, String columnId) {
        this.channelId = channelId;
        this.columnId = columnId;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setRecommendData(List<InfoRelativeEntity> relativeEntity, AdDetailResult adResult, int position, String pageOpen, String adPlaceId, String pageId, String sourceTag, String referTag) {
        // When this check fails, the existing rows and the stored tracking values are left as they
        // were.
        if (InfoCommonUtil.isNotEmptyCollection(relativeEntity) && recommendContainer != null) {
            this.sourceTag = sourceTag;
            this.pageId = pageId;
            this.referTag = referTag;
            // Clearing first means that a repeated call replaces the rows instead of appending to
            // them.
            recommendContainer.removeAllViews();
            for (int i = 0; i < relativeEntity.size(); i++) {
                // The ad row goes right before the entity at index position. With 5 entities and
                // position 2, the order is entity 0, entity 1, ad, entity 2, entity 3, entity 4. A
                // position that is negative, or not below the list size, never matches, so no ad
                // row is added.
                if (i == position) {
                    addAdItem(recommendContainer, adResult);
                }
                addRelativeItem(recommendContainer, relativeEntity.get(i), i, position, pageOpen, adPlaceId);
            }

        }

    }

    private void addAdItem(LinearLayout recommendContainer, AdDetailResult adResult) {
        if (adResult != null) {
            // Each guard drops the ad without any row: a null result, no matching style, an empty
            // material list, AdUtils refusing display, or images not loadable in this context.
            adEntity = AdUtils.findAdStyle2(adResult);
            if (adEntity != null && !ListUtils.isEmpty(adEntity.material)) {
                boolean canShowAd = AdUtils.canShowAd(adEntity, context, true);
                if (canShowAd) {
                    boolean adapted = PhotoPickerUtils.canLoadImage(getContext());
                    if (adapted) {
                        // The row is inflated without a parent, so the layout_ attributes on the
                        // item layout's root are not applied when it is added to the container.
                        View adItem = LayoutInflater.from(context).inflate(R.layout.info_view_relative_item, null);
                        bindAdView(adItem, adEntity.material.get(0));
                        // The start monitor is sent once for each ad row built, just before the
                        // row is attached.
                        AdUtils.sendStartMonitor(context, adEntity);
                        adItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps that ClickUtils.isFastClick reports as too rapid are
                                // ignored.
                                if (!ClickUtils.isFastClick()) {
                                    AdUtils.handleAdClick(getContext(), adEntity);
                                }
                            }
                        });
                        recommendContainer.addView(adItem);
                    }
                }
            }
        }

    }

    private void bindAdView(View adItem, AdDetailEntity.MaterialBean bean) {
        // The ad reuses the related-item layout, with the duration area hidden and the label shown
        // in gray text.
        adItem.findViewById(R.id.rl_dutation).setVisibility(GONE);
        TextView label = adItem.findViewById(R.id.tv_ad_label);
        label.setText("广告");
        label.setTextColor(Color.parseColor("#909090"));

        TextView adTitle = adItem.findViewById(R.id.tv_title);
        try {
            // The ad text is URL-decoded as UTF-8. A malformed escape throws
            // IllegalArgumentException, which is caught here, so the title then stays as the
            // layout left it.
            adTitle.setText(URLDecoder.decode(bean.text, "utf-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        ImageView adLogo = adItem.findViewById(R.id.info_logo);
        // isDestroyed exists only from API 17, so older devices never load the ad image. The cast
        // also requires this view's context to be an Activity.
        if (Build.VERSION.SDK_INT >= 17) {
            if (!((Activity) context).isDestroyed()) {
                if (!TextUtils.isEmpty(bean.img)) {
                    ImageLoader.with(context).load(ImageUrlUtils.appendFormat(bean.img, "226w_1l")).placeholder(R.drawable.placeholder_grey).error(R.drawable.placeholder_grey).into(adLogo);
                }

            }
        }
    }

    private void addRelativeItem(LinearLayout recommendContainer, InfoRelativeEntity entity, int index, final int position, String pageOpen, String adPlaceId) {
        View item = LayoutInflater.from(context).inflate(R.layout.info_view_relative_item, null);
        TextView adLabel = item.findViewById(R.id.tv_ad_label);
        adLabel.setVisibility(GONE);
        final InfoRelativeEntity infoBean = entity;
        // newsType chooses the row details: types 1 and 2 hide the duration area, while types 3
        // and 10 show the formatted video duration, or empty text when it is 0. Any other type
        // keeps the layout as inflated.
        switch (entity.newsType) {
            case "1":
                item.findViewById(R.id.rl_dutation).setVisibility(GONE);
                break;
            case "2":
                item.findViewById(R.id.rl_dutation).setVisibility(GONE);
                break;
            case "3":
            case "10":
                TextView dutation = item.findViewById(R.id.tv_duration);
                if (entity.vedioDuration == 0) {
                    dutation.setText("");
                } else {
                    dutation.setText(DurationUtils.formatDuration(entity.vedioDuration));
                }
                break;
            default:
                break;
        }
        TextView title = item.findViewById(R.id.tv_title);
        title.setText(entity.title);
        ImageView logo = item.findViewById(R.id.info_logo);
        // Without a cover URL, the logo keeps whatever the item layout shows by default.
        if (InfoCommonUtil.isNotEmptyText(entity.cover)) {
            ImageLoadHelper.loadGifOrImage(context, logo, ImageUrlUtils.appendFormat(entity.cover, "200w_1l"), R.drawable.placeholder_grey);
        }
        recommendContainer.addView(item);
        // One exposure report is sent per row as it is added. index + 1 gives a 1-based slot, so
        // the third entity reports 3, and because index counts entities only, the ad row never
        // shifts it.
        if (TextUtils.equals(pageOpen, "1") && !TextUtils.isEmpty(adPlaceId) && entity != null) {
            //图文详情页内容
            StatisticsReporter.reportExposureWithAbTest("10000097", "资讯模块-资讯详情页-图文详情页-" + adPlaceId, entity.newsId,
                    entity.isRm, entity.amv, "", index + 1, pageId, referTag, sourceTag, context);
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                } else {
                    // Before any navigation, a CLOSE_VIDEO notice is dispatched through
                    // NoticeCenter to its listeners.
                    NoticeTrigger noticeTrigger = new NoticeTrigger();
                    noticeTrigger.setTriggerID(NoticeTriggerID.CLOSE_VIDEO);
                    NoticeCenter.getInstance().dispatch(noticeTrigger);
                    // Routing by newsType works like this: type 1 opens InfoWithPictureActivity
                    // with content_id, type 2 opens InfoPhotosActivity with image_id, type 8 opens
                    // the daily screen with content_id, and every other type opens the video
                    // detail screen.
                    if (TextUtils.equals(infoBean.newsType, "1")) {
                        Intent intent = new Intent(context, InfoWithPictureActivity.class);
                        intent.putExtra("content_id", infoBean.newsId);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(infoBean.newsType, "2")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("image_id", infoBean.newsId);
                        InfoPhotosActivity.start(context, bundle);
                    } else if (TextUtils.equals(infoBean.newsType, "8")) {
                        Intent intent = ActivityLauncher.getInfoOfDailyIntent(InfoViewRecommend.this.context);
                        Bundle bundle = new Bundle();
                        bundle.putString("content_id", infoBean.newsId);
                        intent.putExtras(bundle);
                        InfoViewRecommend.this.context.startActivity(intent);
                    } else {
                        Intent intent = InfoVideoDetailActivity.newIntent(InfoViewRecommend.this.context);
                        Bundle bundle = new Bundle();
                        bundle.putString("content_id", infoBean.newsId);
                        bundle.putString("contenttype", infoBean.newsType + "");
                        // The optional ids are put into the bundle only when they are non-empty,
                        // so the video screen finds them absent rather than blank.
                        if (!TextUtils.isEmpty(infoBean.matchId)) {
                            bundle.putString("match_id", infoBean.matchId);
                        }
                        if (!TextUtils.isEmpty(infoBean.competitionId)) {
                            bundle.putString("competition_id", infoBean.competitionId);
                        }
                        if (!TextUtils.isEmpty(infoBean.programId)) {
                            bundle.putString("programId", infoBean.programId);

                        }
                        if (!TextUtils.isEmpty(infoBean.vedioId)) {
                            bundle.putString("vid", infoBean.vedioId);

                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                        // Only the video branch sends this click event, keyed by the news id.
                        Analytics.sendClickByVdid("10000083"
                                , "资讯模块-资讯详情页-点播详情页-" + infoBean.newsId
                                , infoBean.newsId, InfoViewRecommend.this.context);
                    }
                    //图文详情页
                    if (TextUtils.equals(pageOpen, "1") && !TextUtils.isEmpty(adPlaceId) && infoBean != null) {
                        // This mirrors the exposure report for the same row, using the same
                        // 1-based slot.
                        StatisticsReporter.reportClickWithAbTest("10000086", "资讯模块-资讯详情页-图文详情页-" + adPlaceId, infoBean.newsId,
                                infoBean.isRm, infoBean.amv, "", index + 1, pageId, referTag, sourceTag, context);
                    }
                }
            }
        });

    }
}
