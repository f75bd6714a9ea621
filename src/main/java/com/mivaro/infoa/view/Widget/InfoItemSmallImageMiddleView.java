/*
 * Fills a small-cover list row: cover, title, author, time, comment or play count, circle name and
 * a colored label, choosing its parts by an integer content type passed in by the caller. bind
 * stores the item, type and browsed flag, then calls updateVisibility and afterwards
 * updateContent. updateVisibility hides every optional part and re-shows those the type needs;
 * updateContent fills the texts and images and may show further parts. While attached, the view
 * listens for a UI-show event on the bus and recomputes whether the item was already read, graying
 * the title from an in-memory cache or the browse database. The cover height is measured once and
 * reused to size the left shadow.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPosts;
import com.mivaro.infoa.entity.modebase.InfoItemModelVideoPost;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

/**
 * 小图-2条标题 布局
 */
public class InfoItemSmallImageMiddleView extends LinearLayout {

    /**
     * Used for image loading, string resources and statistics reporting, and checked in
     * updateBrowsedState to skip the search screen.
     */
    private Context context;
    /**
     * Initial read state from bind; it picks the title color in updateContent, and
     * updateBrowsedState later recomputes the state from the item.
     */
    private boolean browsed = false;
    /**
     * Selects the layout variant. The branches below test the values 2, 3, 4, 6, 8, 9, 16, 20, 48
     * and 49; any other value gets only the defaults.
     */
    private int contentType;
    private InfoItemModelBaseContent content;

    public ImageView coverImage;
    public TextView titleText;
    public TextView authorNameText;
    public TextView fromCircleText;
    public RelativeLayout playTimeLayout;
    public RelativeLayout contentNumLayout;
    public TextView commentsText;
    public TextView createTimeText;
    public TextView playTimeText;
    public TextView contentNumText;
    public TextView leftLabelText;
    public View divider;
    public ImageView playIcon;
    public ImageView leftShadow;

    public InfoItemSmallImageMiddleView(@NonNull Context context) {
        this(context, null);
    }

    public InfoItemSmallImageMiddleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemSmallImageMiddleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoItemSmallImageMiddleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initContext(context);
    }

    private void initContext(@NonNull Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        coverImage = (ImageView) findViewById(R.id.iv_item_cover);
        titleText = (TextView) findViewById(R.id.tv_item_title);
        fromCircleText = (TextView) findViewById(R.id.tv_item_from_circle);
        createTimeText = (TextView) findViewById(R.id.tv_item_create_time);
        commentsText = (TextView) findViewById(R.id.tv_item_comments);
        divider = findViewById(R.id.item_divider);
        leftLabelText = (TextView) findViewById(R.id.tv_item_left_label);
        playIcon = (ImageView) findViewById(R.id.iv_play_icon);
        authorNameText = (TextView) findViewById(R.id.tv_item_authorname);
        playTimeText = (TextView) findViewById(R.id.tv_play_time);
        playTimeLayout = (RelativeLayout) findViewById(R.id.rl_play_time);
        contentNumLayout = (RelativeLayout) findViewById(R.id.rl_content_num);
        contentNumText = (TextView) findViewById(R.id.tv_content_num);
        leftShadow = (ImageView) findViewById(R.id.iv_left_shadow);
    }

    public void reset() {
    }

    /**
     * The order matters: updateVisibility hides the optional parts first, and updateContent then
     * shows the author name, circle name and counts where present. Swapping the two calls would
     * hide them again.
     */
    public void bind(@NonNull InfoItemModelBaseContent content, int contentType, boolean browsed) {
        if (content == null)
            return;

        this.content = content;
        this.contentType = contentType;
        this.browsed = browsed;

        updateVisibility();
        updateContent();
    }

    private void updateVisibility() {
        // Rows are reused, so every optional part starts hidden and only the current type and data
        // bring it back.
        divider.setVisibility(View.GONE);
        fromCircleText.setVisibility(View.GONE);
        authorNameText.setVisibility(View.GONE);
        playTimeLayout.setVisibility(View.GONE);
        contentNumLayout.setVisibility(View.GONE);
        leftShadow.setVisibility(View.GONE);

        switch (contentType) {
            // types that show the play time
            case 2:
            case 6:
            case 8:
                playTimeLayout.setVisibility(View.VISIBLE);
                break;
            // types that show the left shadow and the content count
            case 9:
            case 16:
            case 48:
            case 49:
                leftShadow.setVisibility(View.VISIBLE);
                // The count badge appears only when a count string is present; otherwise its
                // layout stays hidden while the shadow still shows.
                String contentNum = content.getContentNum();
                if (!TextUtils.isEmpty(contentNum)) {
                    contentNumText.setText(contentNum);
                    contentNumLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void updateContent() {
        // With an empty cover URL the image view is not touched at all.
        if (!TextUtils.isEmpty(content.getContentCover())) {
            ImageLoadHelper.loadImageWithListener(context, content.getContentCover(), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small, null, coverImage, content.getContentTitle());
        }
        switch (contentType) {
            case 9:
            case 16:
            case 48:
            case 49:
                // the shadow takes the cover's height, measured once after layout
                if (coverHeight == 0) {
                    coverImage.post(new Runnable() {
                        @Override
                        public void run() {
                            coverHeight = coverImage.getHeight();
                            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, coverHeight);
                            layoutParams.setMargins((int) (-5.0F * ScreenUtils.getDensity()), 0, 0, 0);
                            leftShadow.setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, coverHeight);
                    layoutParams.setMargins((int) (-5.0F * ScreenUtils.getDensity()), 0, 0, 0);
                    leftShadow.setLayoutParams(layoutParams);
                }
                break;
        }

        if (!TextUtils.isEmpty(content.getContentTitle())) {
            // A read item gets a gray title and an unread one black; the title always takes two to
            // three lines.
            if (browsed) {
                titleText.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleText.setTextColor(Color.parseColor("#000000"));
            }
            titleText.setText(content.getContentTitle());
            titleText.setMaxLines(3);
            titleText.setMinLines(2);
        }

        // The author name is shown only when the item's author type is 2 and the row type is not
        // 3, and only if the name is non-empty.
        if (contentType != 3 && (2 == content.getNewsAuthorType())) {
            String newsAuthorName = content.getNewsAuthorName();
            if (!TextUtils.isEmpty(newsAuthorName)) {
                authorNameText.setVisibility(View.VISIBLE);
                authorNameText.setText(newsAuthorName);
            }
        }

        // For type 2 the item must be an InfoItemModelMipVideoText, or the cast throws
        // ClassCastException. The video time string is parsed to an int and formatted by
        // DurationUtils. Every other type clears the play-time text.
        switch (contentType) {
            case 2:
                if (!TextUtils.isEmpty(((InfoItemModelMipVideoText) content).getVideoTime())) {
                    playTimeText.setText(DurationUtils.formatDuration(NumberUtils.parseInt(((InfoItemModelMipVideoText) content).getVideoTime())));
                    playTimeText.setVisibility(VISIBLE);
                }
                break;
            default:
                playTimeText.setText("");
                break;
        }

        // An empty relative time hides the time view; types 4 and 8 hide it below in any case.
        String diffTimes = content.getDiffTimes();
        if (TextUtils.isEmpty(diffTimes)) {
            createTimeText.setVisibility(View.GONE);
        } else {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText(diffTimes);
        }

        switch (contentType) {
            // circle posts
            case 4:
            case 8:
                createTimeText.setVisibility(GONE);
                String fromCircle = "";
                if (content instanceof InfoItemModelPosts) {
                    fromCircle = ((InfoItemModelPosts) content).getFromCircle();
                } else if (content instanceof InfoItemModelVideoPost) {
                    fromCircle = ((InfoItemModelVideoPost) content).getFromCircle();
                }
                if (!TextUtils.isEmpty(fromCircle)) {
                    String circleLabel = String.format(context.getString(R.string.str_info_posts_circle), fromCircle);
                    fromCircleText.setText(circleLabel);
                    divider.setVisibility(View.INVISIBLE);
                    fromCircleText.setVisibility(VISIBLE);
                }
                if (TextUtils.isEmpty(content.getCommentNum()) || (!TextUtils.isEmpty(content.getCommentNum()) && content.getCommentNum().equals("0"))) {
                    commentsText.setVisibility(INVISIBLE);
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    commentsText.setVisibility(VISIBLE);
                    commentsText.setText(content.getCommentNum() + "条跟帖");
                }
                break;
            default:
                // Type 2 with a positive play count shows the formatted play count instead of
                // comments. An empty or "0" comment count only blanks the text and leaves the
                // visibility as it was.
                if (contentType == 2 && content.getPlayCount() > 0) {
                    commentsText.setVisibility(VISIBLE);
                    commentsText.setText(ListUtils.formatCount(content.getPlayCount()) + "次播放");
                } else if (TextUtils.isEmpty(content.getCommentNum()) || (!TextUtils.isEmpty(content.getCommentNum()) && content.getCommentNum().equals("0"))) {
                    commentsText.setText("");
                } else {
                    commentsText.setVisibility(VISIBLE);
                    commentsText.setText(String.format(context.getString(R.string.str_info_comments), content.getCommentNum()));
                }

                //频道流 跟帖入口曝光埋点
                if(contentType == 20 && content.getChannelModel() != null){
                    boolean isNewsCommentChannel = content.getChannelModel() != null && "99".equals(content.getChannelModel().channel_type);
                    if(!isNewsCommentChannel){
                        // getChannelModel() is non-null here; the enclosing check ensures it.
                        StatisticsReporter.reportExposure("10000068", "资讯模块-频道页-" + content.getChannelModel().channel_id, content.getContentTitle()
                                , content.getIsRm(), content.getAmv(), content.modid, content.getPosition(), context);
                    } else {
                        //跟帖L2页曝光上报。
                        Analytics.sendExposureWithElement("10000126",CommonConstants.CHANNEL_PAGE_PREFIX+content.getChannelModel().channel_id,content.getContentTitle(),"",content.getPosition(), context);
                    }
                }

                break;
        }

        // The label shows only when the text, the color bean and the color string are all present.
        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        String showLabel = content.getShowLabel();
        if (!TextUtils.isEmpty(showLabel)) {
            if (content.getColorControlBean() != null) {
                if (!TextUtils.isEmpty(content.getShowLabelColour())) {
                    leftLabelText.setText(showLabel);
                    leftLabelText.setTextColor(Color.parseColor(content.getShowLabelColour()));
                    leftLabelText.setVisibility(VISIBLE);
                }else {
                    leftLabelText.setVisibility(View.GONE);
                }
            } else {
                leftLabelText.setVisibility(View.GONE);
            }
        } else {
            leftLabelText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Re-checks the read state on each attach, because the item may have been opened since
        // this row was last shown.
        super.onAttachedToWindow();
        RxBus.get().register(this);
        updateBrowsedState();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag("event_ui_show_for_itemview")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void uiChanged(UiShowEvent uiShowEvent) {
        // Only "show" events trigger a refresh; hide events are ignored.
        if (uiShowEvent.isShow) {
            updateBrowsedState();
        }
    }

    /**
     * Cover height in pixels, 0 until the first measurement in updateContent.
     */
    private int coverHeight;

    private void updateBrowsedState() {
        // Skipped on the search screen and before the first bind.
        if (context instanceof InfoSearchActivity || content == null)
            return;

        browsed = content.isBrowsed();

        // The key prefix is "8" for daily picture-text items, "7" for posts, and otherwise the pp
        // type, falling back to the content type when the pp type is empty. Example: a post with
        // id "123" gives the key "7-123".
        String prefix = "";
        if (content instanceof InfoItemModelDailyPicText) {
            prefix = "8";
        } else if (content instanceof InfoItemModelPosts) {
            prefix = "7";
        } else {
            prefix = TextUtils.isEmpty(content.getPpType()) ? content.getContentType() : content.getPpType();
        }

        String cacheKey = prefix + "-" + content.getContentId();
        // Uses the application's browse cache when it exists, otherwise InfoAppState's map. A
        // non-empty value marks the item as read; a miss queries InfoBrowseDao and stores the
        // result on the item.
        String cacheValue = InfoaApplication.browseCache != null ? InfoaApplication.browseCache.get(cacheKey) : (String) InfoAppState.cacheMap.get(cacheKey);
        if (!TextUtils.isEmpty(cacheValue)) {
            content.setBrowsed(true);
            titleText.setTextColor(getResources().getColor(R.color.gray));
        } else {
            boolean result = InfoBrowseDao.isBrowsed(cacheKey);
            content.setBrowsed(result);
            if (result) {
                titleText.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleText.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
}
