/*
 * Builds the related-content section under a detail page and works in two modes. showInfos
 * inflates one row per entry, and each row starts its own screen by content type, reports exposure
 * and clicks, and may show a "more from this subject" link. showVideoInfos shows entries six at a
 * time behind a load-more button, and its rows report taps to RelatedInfoClickListener instead of
 * navigating. setmAdImageText builds an ad row, keeps it in adView and places it third in the
 * list; showInfos puts that stored row back in after rebuilding. Both show methods clear the list
 * first, and when there are no entries they hide the whole section.
 */
package com.mivaro.infoa.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.helper.ImageLoadChecker;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.result.InfoResult;
import com.mivaro.infoa.entity.RelativeInfoEntity;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_detail.utils.CommentCountFormatter;
import com.mivaro.infoa.logic.activity.ColumnActivity;
import com.mivaro.infoa.logic.activity.InfoImageTextActivity;
import com.mivaro.infoa.logic.activity.InfoPhotosActivity;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.activity.SpecialTopicActivity;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.infoa.utils.TimeFormatUtils;
import com.mivaro.sports.modulepublic.bean.NoticeTrigger;
import com.mivaro.sports.modulepublic.bean.NoticeTriggerID;
import com.mivaro.sports.modulepublic.listener.EventBusHelper;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.widget.ItemLabelView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class RelatedInfosView extends LinearLayout {


    private View rootView;
    private LinearLayout adTextImgLayout;
    private LinearLayout infosLayout;
    private LinearLayout infosOuterLayout;
    private Button loadMoreButton;
    /**
     * Used only by rows built in appendNextPage, so it must be set before a video-mode row is
     * tapped.
     */
    private RelatedInfoClickListener clickListener;
    private Context context;
    private TextView titleView;
    private View topLineView;
    private String infoTitleType;
    /**
     * Full list for video mode, kept so that later load-more taps can read entries past the first
     * page.
     */
    private List<RelativeInfoEntity> relativeInfos;
    /**
     * Number of entries from relativeInfos already added as rows; while it is below the list size,
     * more pages remain.
     */
    private int pageOffset = 0;
    /**
     * The most recently built ad row. It is kept across showInfos calls so it can be re-inserted
     * after removeAllViews, and it is reset to null when the ad has no material.
     */
    private View adView;
    private TextView moreSubjectView;

    public RelatedInfosView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RelatedInfosView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_related_info, this, true);
        infosOuterLayout = (LinearLayout) rootView.findViewById(R.id.relative_infos_outer_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_relative_title);
        topLineView = rootView.findViewById(R.id.v_relative_top_line);
        infosLayout = (LinearLayout) rootView.findViewById(R.id.relative_infos_layout);
        loadMoreButton = (Button) rootView.findViewById(R.id.btn_load_more);
        adTextImgLayout = (LinearLayout) rootView.findViewById(R.id.ad_text_img);
        // Looked up through this view rather than rootView; both are the same tree because the
        // layout was attached on inflate.
        moreSubjectView = (TextView) this.findViewById(R.id.tv_more_subject);
    }

    /**
     * Rebuilds the list from scratch on each call. infoResult supplies the subject name, type and
     * id for the "more" link, and infoTitleType picks the heading; it must be non-null, because
     * the empty branch calls equals on it.
     */
    public void showInfos(final InfoResult infoResult, List<RelativeInfoEntity> infos, String infoTitleType) {
        topLineView.setVisibility(GONE);
        // Clearing also detaches adView, which is why it can be added again at the end of this
        // method without the already-has-a-parent error.
        infosLayout.removeAllViews();
        if (infos != null && infos.size() > 0) {
            infosOuterLayout.setVisibility(VISIBLE);
            setInfoTitle(infoTitleType);
            for (int i = 0; i < infos.size(); i++) {
                final RelativeInfoEntity info = infos.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_info_list, null);
                // Rows carry a tag so setmAdImageText can find an earlier ad row by comparing tags
                // with "ad".
                view.setTag("news");
                ImageView logoImage = (ImageView) view.findViewById(R.id.info_logo);
                ImageView infoTagImg = (ImageView) view.findViewById(R.id.info_type);
                TextView titleView = (TextView) view.findViewById(R.id.info_title);
                TextView commentNumView = (TextView) view.findViewById(R.id.comment_num);
                TextView commentTimeView = (TextView) view.findViewById(R.id.comment_time);
                TextView durationView = (TextView) view.findViewById(R.id.tv_duration);
                RelativeLayout rl_duration=(RelativeLayout)view.findViewById(R.id.rl_dutation);

                if (ImageLoadChecker.canLoad(context)) {
                    ImageLoadHelper.loadGifOrImage(context, logoImage, ImageUrlUtils.appendFormat(info.cover, "130w_1l"), R.drawable.placeholder_grey);
                }
                // Types 3, 4, 5 and 10 get the video marker. Duration text is filled in for 3, 4
                // and 5 but not for 10, whose duration box keeps its inflated state. All other
                // types hide both the marker and the duration box.
                if (info.newsType == 3 || info.newsType == 4 || info.newsType == 5 || info.newsType == 10) {
                    infoTagImg.setVisibility(VISIBLE);
                    if (info.newsType != 10) {
                        String duration = com.mivaro.sports.modulepublic.utils.DurationUtils.formatDuration(info.vedioDuration);
                        durationView.setText(duration);
                    }
                } else {
                    infoTagImg.setVisibility(GONE);
                    rl_duration.setVisibility(GONE);
                }
                titleView.setText(info.title);
                long commentNum = info.commentNum;
                // A count of 0 leaves the text empty; for example, 12 becomes "12评论".
                commentNumView.setText(commentNum == 0 ? "" : (commentNum + "评论"));
                // createTime is passed to the Date constructor, so it is read as milliseconds
                // since the epoch.
                commentTimeView.setText(TimeFormatUtils.formatDate(new Date(info.createTime)));

                // Exposure is reported for every row each time the list is rebuilt, so calling
                // showInfos again reports the same items again.
                AnalyticsTracker.trackExposure("10000097",
                        "资讯模块-资讯详情页-图文详情页-" + info.newsId,
                        info.newsId,context);
                // 点击相关资讯条目
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发送事件关闭播放的视频
                        NoticeTrigger trigger = new NoticeTrigger();
                        // The event is posted on every tap, before the type check, so it also
                        // fires for types that have no branch below, such as 4 and 5.
                        trigger.setTriggerID(NoticeTriggerID.CLOSE_VIDEO);
                        EventBusHelper.getInstance().post(trigger);

                        // Type 1 opens the image-text page with content_id, type 2 opens the photo
                        // page with image_id, types 3 and 10 open the video player with
                        // contenttype "3", and type 8 opens the daily page. Any other type starts
                        // nothing.
                        if (info.newsType == 1) {   // 跳转至图文详情页
                            Intent intent = new Intent(context, InfoImageTextActivity.class);
                            intent.putExtra("content_id", info.newsId);
                            context.startActivity(intent);

                            AnalyticsTracker.trackClick("10000086",
                                    "资讯模块-资讯详情页-图文详情页-" + info.newsId,
                                    info.newsId,context);
                        } else if (info.newsType == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_id", info.newsId);
                            InfoPhotosActivity.start(context, bundle);
                        } else if (info.newsType == 3 || info.newsType == 10) {
                            Intent intent = InfoVideoPlayActivity.createIntent(context);
                            Bundle bundle = new Bundle();
                            bundle.putString("content_id", info.newsId);
                            bundle.putString("contenttype", "3");
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                            AnalyticsTracker.trackClick("10000083",
                                    "资讯模块-资讯详情页-点播详情页-" + info.newsId,
                                    info.newsId,context);
                        } else if (info.newsType == 8) {
                            Intent intent = ActivityLauncher.getInfoOfDailyIntent(context);
                            Bundle bundle = new Bundle();
                            bundle.putString("content_id", info.newsId);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                infosLayout.addView(view);

                // This check runs once per row, so the last row decides the link's state. For
                // example, rows of types 1, 1, 3 leave it hidden. When the outer condition is
                // false, the link keeps whatever state an earlier call left.
                if(CommentCountFormatter.isNotEmpty((CharSequence) infoResult.subjectName) && infoResult.authorType==2) {
                    if (info.newsType==1&&infoResult.subjectType!=4  && CommentCountFormatter.isNotEmpty((CharSequence) infoResult.subjectName)) {
                        moreSubjectView.setVisibility(View.VISIBLE);
                        // For a subject name X the text reads 查看更多「X」文章>, and a tap opens that
                        // subject through openInfoDetail.
                        String text = String.format("查看更多「%s」文章>", infoResult.subjectName);
                        moreSubjectView.setText(text);
                        moreSubjectView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openInfoDetail(infoResult.subjectId, infoResult.subjectType);
                            }
                        });
                    } else {
                        moreSubjectView.setVisibility(View.GONE);
                    }
                }
            }

            // The ad goes in as the third row when more than two rows exist; otherwise it is
            // appended. For example, five rows give news, news, ad, news, news, news, and one row
            // gives news, ad.
            if (adView!=null){
                if (infosLayout.getChildCount() > 2) {
                    infosLayout.addView(adView,2);
                } else {
                    infosLayout.addView(adView);
                }
            }
        } else {
            // An empty list is reported as a module error only for title type "3"; the section is
            // hidden in every empty case.
            if (infoTitleType.equals("3")) {
                BusinessStatistic.reportModuleError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "");
            }
            infosOuterLayout.setVisibility(GONE);

        }
    }

    /**
     * Builds the ad row only if an ad entity is found, it has material, AdUtils allows showing it,
     * and image loading is permitted; only the first material is bound. A start-monitor report is
     * sent each time the row is built. Empty material clears adView, while a missing entity or a
     * refused ad leaves any earlier adView in place.
     */
    public void setmAdImageText(AdDetailResult result) {
        final AdDetailEntity adEntity = AdUtils.findAdStyle2(result);

        if (adEntity != null) {

            if (!ListUtils.isEmpty(adEntity.material)) {
                if (AdUtils.canShowAd(adEntity, context, true)) {
                    if (ImageLoadChecker.canLoad(getContext())) {
                        adView = LayoutInflater.from(context).inflate(R.layout.info_detail_video_ad_item, null);
                        adView.setTag("ad");
                        bindAdView(adView, adEntity.material.get(0));

                        AdUtils.sendStartMonitor(context, adEntity);
                        adView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdUtils.handleAdClick(getContext(), adEntity);
                            }
                        });

                        // Every row added by this class carries a tag, so getTag is non-null here.
                        // An ad already in third place is replaced rather than duplicated.
                        if (infosLayout.getChildCount()>2) {
                            if (infosLayout.getChildAt(2).getTag().equals("ad")){
                                infosLayout.removeViewAt(2);
                            }
                            infosLayout.addView(adView,2);
                        } else {
                            // With one or two rows, any older ad row is removed first and the new
                            // one is appended. For example, news, ad becomes news, and then news,
                            // ad again with the new row.
                            if(infosLayout.getChildCount()==1 || infosLayout.getChildCount()==2) {
                                for (int i = 0; i < infosLayout.getChildCount(); i++) {
                                    if (infosLayout.getChildAt(i).getTag().equals("ad")) {
                                        infosLayout.removeViewAt(i);
                                    }
                                }
                                infosLayout.addView(adView);
                            }else {
                                // With no rows yet, the ad stands alone; a later showInfos call
                                // removes it and re-inserts it after the new rows.
                                infosLayout.addView(adView);
                            }
                        }
                    }
                }
            } else {
                adView=null;
            }
        }
    }

    private void bindAdView(View adView, AdDetailEntity.MaterialBean adEntity) {

        ItemLabelView tv = (ItemLabelView) adView.findViewById(R.id.item_right_label_tv);
        tv.setText("广告");
        tv.setTextColor(Color.parseColor("#909090"));

        TextView item_title_top_tv = (TextView) adView.findViewById(R.id.item_title_top_tv);
        // The ad text arrives URL-encoded and is decoded as UTF-8, so "+" becomes a space. A
        // malformed escape throws IllegalArgumentException, which is caught, leaving the title at
        // its layout default.
        try {
            item_title_top_tv.setText(URLDecoder.decode(adEntity.text,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        ImageView item_pic_iv = (ImageView) adView.findViewById(R.id.item_pic_iv);

        // Activity.isDestroyed exists only from API 17, so on older devices no ad image is loaded.
        // The cast also requires this view's context to be an Activity.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 17) {
            if (!((Activity) context).isDestroyed()) {
                if (!TextUtils.isEmpty(adEntity.img)) {
                    com.bumptech.glide.Glide.with(context)
                            .load(ImageUrlUtils.appendFormat(adEntity.img, "226w_1l"))
                            .dontAnimate()
                            .error(R.drawable.placeholder_grey)
                            .placeholder(R.drawable.placeholder_grey)
                            .into(item_pic_iv);
                }
            }
        }
    }

    /**
     * Resets paging and shows the first six entries. For example, with 14 entries, rows 0–5 appear
     * with the button visible; one tap adds 6–11, and a second adds 12–13, after which pageOffset
     * is 14 and the button is hidden.
     */
    public void showVideoInfos(List<RelativeInfoEntity> infos, String infoTitleType) {
        infosLayout.removeAllViews();
        if (infos != null && infos.size() > 0) {
            pageOffset = 0;
            this.relativeInfos = infos;
            infosOuterLayout.setVisibility(VISIBLE);
            setInfoTitle(infoTitleType);
            // The adView is not re-added in this mode, so after removeAllViews the list holds only
            // video rows.
            appendNextPage();

            if (pageOffset < relativeInfos.size()) {
                // The button listener is replaced on each call, and it always reads the current
                // relativeInfos and pageOffset.
                loadMoreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appendNextPage();
                        updateLoadMoreVisibility();
                    }
                });

                loadMoreButton.setVisibility(VISIBLE);
            } else {
                loadMoreButton.setVisibility(GONE);
            }

        } else {
            if (infoTitleType.equals("3")) {
                BusinessStatistic.reportModuleError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1003, "");
            }
            infosOuterLayout.setVisibility(GONE);

        }
    }

    private void updateLoadMoreVisibility() {
        if (pageOffset < relativeInfos.size()) {
            loadMoreButton.setVisibility(VISIBLE);
        } else {
            loadMoreButton.setVisibility(GONE);
        }
    }

    private void appendNextPage() {
        int size = relativeInfos.size();
        int step = 6;
        // 本页的起始位置，循环中 pageOffset 会递增
        int start = pageOffset;
        // The loop stops at six rows or at the end of the list, whichever comes first, so a final
        // page may be short.
        for (int i = pageOffset; i < start + step && i < size; i++) {
            final RelativeInfoEntity info = relativeInfos.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_info_list, null);
            view.setTag("video");
            ImageView logoImage = (ImageView) view.findViewById(R.id.info_logo);
            ImageView infoTagImg = (ImageView) view.findViewById(R.id.info_type);
            TextView titleView = (TextView) view.findViewById(R.id.info_title);
            TextView commentNumView = (TextView) view.findViewById(R.id.comment_num);
            TextView durationView = (TextView) view.findViewById(R.id.tv_duration);
            RelativeLayout rl_duration=(RelativeLayout)view.findViewById(R.id.rl_dutation);
            if (ImageLoadChecker.canLoad(context)) {
                ImageLoadHelper.loadGifOrImage(context, logoImage, ImageUrlUtils.appendFormat(info.cover, "200w_1l"), R.drawable.placeholder_grey);
            }
            if (info.newsType == 3 || info.newsType == 4 || info.newsType == 5 || info.newsType == 10) {
                infoTagImg.setVisibility(VISIBLE);
            } else {
                infoTagImg.setVisibility(GONE);
                rl_duration.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(info.title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(info.title);
            } else {
                titleView.setVisibility(GONE);
            }
            commentNumView.setText(info.commentNum + "评论");
            // Duration visibility depends only on vedioDuration being positive, not on type; for
            // non-video types the box around it is already hidden above.
            if (info.vedioDuration>0){
                durationView.setVisibility(View.VISIBLE);
                String duration = com.mivaro.sports.modulepublic.utils.DurationUtils.formatDuration(info.vedioDuration);
                durationView.setText(duration);
            }else {
                durationView.setVisibility(INVISIBLE);
            }
            // The comment count text is filled in but the view is then hidden, so video-mode rows
            // never show a count.
            commentNumView.setVisibility(GONE);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickListener.onRelatedInfoClick(info.newsId, info.newsType);

                }
            });
            // Rows are inflated with no parent, so width and height are set explicitly here: full
            // width, height sized to the content.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            infosLayout.addView(view, params);

            pageOffset++;
        }
    }


    /**
     * "1" gives the recommendation heading, and "3", "4", "5" or "10" give the related-video
     * heading. Any other value leaves the previous text, and a null value throws.
     */
    private void setInfoTitle(String infoType) {
        this.infoTitleType = infoType;
        if (infoType.equals("1")) {
            titleView.setText("为您推荐");
        } else if (infoType.equals("3") || infoType.equals("4") || infoType.equals("5") || infoType.equals("10")) {
            titleView.setText("相关视频");
        }
    }

    /**
     * Does nothing unless both the id and the type are positive. Types 1, 2, 5 and 6 open
     * ColumnActivity with the id and type as strings, type 3 opens SpecialTopicActivity, and every
     * other type, including 4, which showInfos already excludes, does nothing.
     */
    private void openInfoDetail(long channelId, int type) {
        if (type>0 && channelId>0) {
            switch (type) {
                case 1:
                case 2:
                case 5:
                case 6:
                    ColumnActivity.start(context, ""+channelId, "" + type, "");
                    break;
                case 3:
                    Intent intent = new Intent(context, SpecialTopicActivity.class);
                    intent.putExtra("channel_id", "" + channelId);
                    context.startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    public void setOnClickRelativeListener(RelatedInfoClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Implemented by the host so that video-mode taps can be handled there, for example by
     * switching the playing video, using the entry's id and type.
     */
    public interface RelatedInfoClickListener {

        void onRelatedInfoClick(String newsId, int infoType);
    }
}
