/*
 * Renders one feed item as a single small cover with a title, a label and optional extras, for
 * both ad models and common content models. setItemModel picks a branch by model class. Ads get
 * every extra hidden, go through the shared content binding, and then get ad tracking, their own
 * cover and a two-line title. Common items first reset their extras by itemType and content type,
 * then go through the same binding. Browsed state comes from the in-memory cache, or the database
 * as a fallback, on attach and on each show event from the bus, and it greys the title.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.Map;

public class InfoItemSingleSmallImageMiddleView extends LinearLayoutCompat {

    protected TextView titleView;
    protected TextView commentsView;
    protected TextView authorNameView;
    protected ImageView coverImageView;
    protected TextView playTimeView;
    protected TextView labelView;
    protected View dividerView;
    protected TextView fromCircleView;

    protected RelativeLayout playTimeLayout;
    protected RelativeLayout contentNumLayout;
    protected TextView contentNumView;

    protected ImageView leftShadowView;
    /**
     * Pixel size of the 7dp dimension, subtracted from the cover height to size the left shadow
     * image.
     */
    private int shadowMargin;

    /**
     * Mirrors the model's browsed flag. It is set in setItemModel for common models and in
     * refreshBrowsedState, and it picks grey or black for the title in bindContent.
     */
    private boolean browsed = false;
    /**
     * Item type read from the model. The value 4100 enables the shadow, play-time and
     * content-number extras and the model-supplied label; any other value gets the fixed ad label.
     */
    private int itemType;
    /**
     * Last bound model, kept so refreshBrowsedState can rebuild its browse key on attach and on
     * show events.
     */
    private InfoItemAllBaseModel itemModel;

    /**
     * Passed to ChannelTracker when tracking ads; this class adds no entries to it.
     */
    private Map<String, String> extraParams = new ArrayMap<>();
    private int cachedIndex;



    public InfoItemSingleSmallImageMiddleView(Context context) {
        this(context, null);
    }

    public InfoItemSingleSmallImageMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemSingleSmallImageMiddleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowMargin = getResources().getDimensionPixelSize(R.dimen.dp_7);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up only after inflation, so setItemModel must not be called
        // before this has run.
        coverImageView = (ImageView) findViewById(R.id.iv_item_cover);
        titleView = (TextView) findViewById(R.id.tv_item_title);
        fromCircleView = (TextView) findViewById(R.id.tv_item_from_circle);
        commentsView = (TextView) findViewById(R.id.tv_item_comments);
        dividerView = findViewById(R.id.item_divider);
        labelView = (TextView) findViewById(R.id.tv_item_left_label);
        authorNameView = (TextView) findViewById(R.id.tv_item_authorname);

        playTimeView = (TextView) findViewById(R.id.tv_play_time);
        playTimeLayout = (RelativeLayout) findViewById(R.id.rl_play_time);

        contentNumLayout = (RelativeLayout) findViewById(R.id.rl_content_num);
        contentNumView = (TextView) findViewById(R.id.tv_content_num);

        leftShadowView = (ImageView) findViewById(R.id.iv_left_shadow);
    }

    public void clearState(){

    }

    /**
     * A null model leaves the view showing its previous content.
     */
    public void setItemModel(InfoItemAllBaseModel model) {
        if (model == null) {
            return;
        }
        this.itemModel = model;
        itemType = model.getInfoItemType();
        // The ad check must come before the common one, because an ad is also cast to
        // InfoItemCommonModel below. A common check first would catch ads and skip their tracking.
        if (model instanceof InfoItemAdModel) {
            dividerView.setVisibility(GONE);
            fromCircleView.setVisibility(GONE);
            authorNameView.setVisibility(GONE);
            playTimeLayout.setVisibility(GONE);
            contentNumLayout.setVisibility(GONE);
            leftShadowView.setVisibility(GONE);

            // Ads go through the shared binding first, and then setPicTextData replaces the cover
            // load and fixes the title at two lines.
            bindContent((InfoItemCommonModel) model);
            setPicTextData((InfoItemAdModel) model);
        } else if (model instanceof InfoItemCommonModel) {
            // Copied before bindContent so the title colour follows the model's current browsed
            // flag.
            browsed = ((InfoItemCommonModel) model).isBrowsed();
            updateExtraViews((InfoItemCommonModel) model);
            bindContent((InfoItemCommonModel) model);
        } else {
            dividerView.setVisibility(GONE);
            fromCircleView.setVisibility(GONE);
            authorNameView.setVisibility(GONE);
            playTimeLayout.setVisibility(GONE);
            contentNumLayout.setVisibility(GONE);
            leftShadowView.setVisibility(GONE);
        }
    }

    private void setPicTextData(InfoItemAdModel model) {
        // Exposure tracking and the monitor call run on every bind of an ad, so rebinding a
        // recycled view reports it again.
        ChannelTracker.trackAdItem(model, false, extraParams, getContext());
        AdMonitor.expose(getContext(), model.getStart(), model.getsDKmonitor());
        // Cover loading is skipped entirely when PhotoPickerUtils reports that images may not load
        // in this context.
        if (PhotoPickerUtils.canLoadImage(getContext())) {
            String coverUrl = model.getContentCover();
            if (!TextUtils.isEmpty(coverUrl)) {
                // A cover holding several URLs joined by "|" loads only the first, so
                // "a.jpg|b.jpg" loads "a.jpg". This load targets the same view bindContent already
                // used, this time with the SOURCE disk cache strategy.
                if (coverUrl.contains("|")) {
                    String[] covers = coverUrl.split("\\|");
                    ImageLoadHelper.loadImageWithListener(getContext(), covers[0], "226w_1l", 1, 2, R.drawable.img_holder_small
                            , R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, coverImageView, "");
                } else {
                    ImageLoadHelper.loadImageWithListener(getContext(), coverUrl, "226w_1l", 1, 2, R.drawable.img_holder_small,
                            R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, coverImageView, "");
                }
            }
        }

        if (!TextUtils.isEmpty(model.getContentTitle())) {
            titleView.setText(model.getContentTitle());
            // Setting both min and max to 2 gives ad titles exactly two lines, whatever
            // bindContent set before.
            titleView.setMaxLines(2);
            titleView.setMinLines(2);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Every extra is hidden first so a recycled view never keeps extras from an earlier item; only
     * itemType 4100 turns any back on.
     */
    private void updateExtraViews(InfoItemCommonModel model) {
        dividerView.setVisibility(GONE);
        fromCircleView.setVisibility(GONE);
        authorNameView.setVisibility(GONE);
        playTimeLayout.setVisibility(GONE);
        contentNumLayout.setVisibility(GONE);
        leftShadowView.setVisibility(GONE);
        if (itemType == 4100) {
            // Shadow types (6, 13, 16) show the left shadow and, when present, the content count.
            // Playable types (3, 4, 10, 12) show the play-time box instead, and no type is in both
            // sets.
            if (isShadowType(model.getContentType())) {
                leftShadowView.setVisibility(VISIBLE);
                String contentNum = model.getContentNum();
                if (!TextUtils.isEmpty(contentNum)) {
                    contentNumView.setText(contentNum);
                    contentNumLayout.setVisibility(VISIBLE);
                }
            } else if (isPlayableType(model.getContentType())) {
                playTimeLayout.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Shared by ads and common items. It loads the cover, then sizes the shadow, sets the title
     * colour and line limits, the author, the play time, the counts and the label, in that order.
     */
    private void bindContent(InfoItemCommonModel model) {
        String coverUrl=model.getContentCover();
        if(!TextUtils.isEmpty(coverUrl)) {
            // Unlike the ad path, this load passes null as the cache strategy and the title as the
            // last argument.
            ImageLoadHelper.loadImageWithListener(getContext(), coverUrl, "226w_1l", 1, 2, R.drawable.img_holder_small
                    , R.drawable.img_holder_small, null, coverImageView, model.getContentTitle());
        }

        if (isShadowType(model.getContentType())) {
            ViewGroup.LayoutParams params = leftShadowView.getLayoutParams();
            // Shadow height is the cover's current height minus shadowMargin; a 200px cover with a
            // 21px margin gives a 179px shadow.
            params.height = coverImageView.getHeight() - shadowMargin;
            leftShadowView.setLayoutParams(params);
            leftShadowView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(model.getContentTitle())) {
            // Browsed items get a grey title and unread ones black; refreshBrowsedState may later
            // switch unread titles to common_33.
            if (browsed) {
                titleView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleView.setTextColor(Color.parseColor("#000000"));
            }
            titleView.setText(model.getContentTitle());

            // Content type 9 allows two title lines and every other type three; at least two lines
            // are always reserved.
            if (model.getContentType() == 9) {
                titleView.setMaxLines(2);
            } else {
                titleView.setMaxLines(3);
            }
            titleView.setMinLines(2);
        }

        // The author name shows only for author type 2 outside content type 9. It is never hidden
        // here and relies on the earlier reset in setItemModel or updateExtraViews.
        if (model.getContentType() != 9 && 2 == model.getNewsAuthorType()) {
            String authorname = model.getNewsAuthorName();
            if (!TextUtils.isEmpty(authorname)) {
                authorNameView.setVisibility(View.VISIBLE);
                authorNameView.setText(authorname);
            }
        }
        if (isVideoType(model.getContentType())) {
            // For video types 3 and 4 with a time string, the string is parsed as an integer and
            // formatted by DurationUtils. Other types clear the text but leave the view's
            // visibility unchanged.
            if(!TextUtils.isEmpty(model.getVideoTime())){
                playTimeView.setText(DurationUtils.formatDuration(NumberUtils.parseInt(model.getVideoTime())));
                playTimeView.setVisibility(VISIBLE);
            }
        } else {
            playTimeView.setText("");
        }
        setCommentAndPostUi(model);

        setLabelUi(model);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limit bus delivery to attached views.
        // The refresh here catches items browsed while this view was detached.
        RxBus.get().register(this);
        refreshBrowsedState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent e) {
        // Only show events trigger a refresh; hide events are ignored.
        if (e.show) {
            refreshBrowsedState();
        }
    }

    private boolean isShadowType(int type) {
        return type == 6 || type == 13 || type == 16;
    }

    private boolean isVideoType(int type) {
        return type == 3 || type == 4;
    }

    private boolean isPlayableType(int type) {
        return type == 3 || type == 4
                || type == 10 || type == 12;
    }

    /**
     * Fills the meta line under the title. Circle posts (types 7 and 12) show the source circle
     * and the follow-up count; other items show the play count for videos, or else the comment
     * count.
     */
    private void setCommentAndPostUi(InfoItemCommonModel model) {

        switch (model.getContentType()) {
            case 7:
            case 12:
                String fromCircle = model.getFromCircle();
                if (!TextUtils.isEmpty(fromCircle)) {
                    String formatString = getContext().getString(R.string.str_info_posts_circle);
                    // The resource string is a format pattern whose one placeholder receives the
                    // circle name.
                    String text = String.format(formatString, fromCircle);

                    fromCircleView.setText(text);
                    // The divider is hidden when the circle name shows and also when there are no
                    // follow-ups, so no branch here makes it visible.
                    dividerView.setVisibility(GONE);
                    fromCircleView.setVisibility(VISIBLE);

                }
                if(model.getCommentNum() <= 0){
                    commentsView.setVisibility(GONE);
                    dividerView.setVisibility(GONE);
                }else{
                    commentsView.setVisibility(VISIBLE);
                    // The count is shortened by InfoCommonUtil and followed by the fixed follow-up
                    // suffix.
                    commentsView.setText(InfoCommonUtil.formatCountShort(model.getCommentNum()) + "条跟帖");
                }
                break;
            default:
                // Videos with a positive play count show plays. Otherwise a positive comment count
                // goes through a format resource, and with neither the text is cleared and the
                // view hidden.
                if (isVideoType(model.getContentType()) && model.getPlayCount() > 0) {
                    commentsView.setVisibility(VISIBLE);
                    commentsView.setText(ListUtils.formatCount(model.getPlayCount()) + "次播放");
                }else if (model.getCommentNum() > 0) {
                    commentsView.setVisibility(VISIBLE);
                    commentsView.setText(String.format(getContext().getString(R.string.str_info_comments), InfoCommonUtil.formatCountShort(model.getCommentNum())));
                } else {
                    commentsView.setText("");
                    commentsView.setVisibility(GONE);
                }
                break;
        }
    }

    private void setLabelUi(InfoItemCommonModel model) {
        String showLabelTitle = model.getShowLabel();
        // Type 4100 shows the model label only when both its text and colour are non-empty. The
        // colour goes to Color.parseColor, so it must be in a form that method accepts, such as
        // "#RRGGBB".
        if (itemType == 4100) {
            if (!TextUtils.isEmpty(showLabelTitle) && !TextUtils.isEmpty(model.getShowLabelColour())) {
                labelView.setText(showLabelTitle);
                labelView.setTextColor(Color.parseColor(model.getShowLabelColour()));
                labelView.setVisibility(VISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }
        } else {
            // Any other item type gets the fixed 广告 label in grey #909090.
            labelView.setText("广告");
            labelView.setTextColor(Color.parseColor("#909090"));
            labelView.setVisibility(VISIBLE);
        }
    }

    /**
     * Recomputes browsed state for common models and recolours the title; it does nothing inside
     * InfoSearchActivity.
     */
    private void refreshBrowsedState() {
        if (getContext() instanceof InfoSearchActivity) {
            return;
        }
        if (!(itemModel instanceof InfoItemCommonModel)) {
            return;
        }
        InfoItemCommonModel mContentInfo = (InfoItemCommonModel) itemModel;

        browsed = mContentInfo.isBrowsed();
        String mapKey = "";
        // The browse key is the type and the content id joined by "-". Type 9 with a non-zero
        // ppType uses the ppType as the type, so ppType 5 with id 88 gives "5-88", while type 3
        // with id 88 gives "3-88".
        if (mContentInfo.getContentType() == 9 &&
                mContentInfo.getPpType() != 0) {
            mapKey += mContentInfo.getPpType();
        } else {
            mapKey += mContentInfo.getContentType();
        }
        mapKey += "-" + mContentInfo.getContentId();
        String content;
        // The application-wide browseCache is used first; only when it is null does the lookup
        // fall back to InfoAppState.cacheMap.
        if (null != InfoaApplication.browseCache) {
            content = InfoaApplication.browseCache.get(mapKey);
        } else {
            content = (String) InfoAppState.cacheMap.get(mapKey);
        }
        // Any non-empty cached value counts as browsed and skips the database query.
        if (!TextUtils.isEmpty(content)) {
            mContentInfo.setBrowsed(true);
            titleView.setTextColor(getResources().getColor(R.color.gray));
            return;
        }
        // One database read per item. The result is written back to the model so later binds see
        // it through isBrowsed.
        boolean contains = InfoBrowseDao.isBrowsed(mapKey);// 单条数据读数据库
        mContentInfo.setBrowsed(contains);
        if (contains) {
            titleView.setTextColor(getResources().getColor(R.color.gray));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.common_33));
        }
    }
}
