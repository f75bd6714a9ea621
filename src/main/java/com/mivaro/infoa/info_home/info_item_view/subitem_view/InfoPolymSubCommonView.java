/*
 * Renders one child entry of an aggregated list as a card with a cover, title, author, circle
 * name, a comment or play count, a duration badge and a content-count badge. bindData stores the
 * child in childModel and greys the title when the browse key ppType-contentId appears in the
 * in-memory browse cache or in InfoBrowseDao. It then wires the click listener and sends a
 * tracking call with the click flag false. A click records the browse for itemType 1, tracks with
 * the flag true, then jumps to the content. While attached, the view is registered on RxBus, and
 * every attach or visible UiShowEvent re-runs the browse check for the stored childModel. When the
 * context is InfoSearchActivity, all browse handling is skipped.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeChildModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

import java.util.Map;

public class InfoPolymSubCommonView extends ConstraintLayout {

    public ImageView coverImage;
    private RelativeLayout contentNumLayout;
    private ImageView leftShadow;
    private TextView contentNumText;
    public TextView titleText;
    public TextView authorText;
    public TextView fromCircleText;
    public TextView commentsText;
    public RelativeLayout playTimeLayout;
    public TextView playTimeText;
    /**
     * Last child passed to bindData, read later by refreshBrowsedState; it stays null until
     * bindData receives two non-null arguments.
     */
    private InfoItemPolymerizeChildModel childModel;

    private Context context;
    /**
     * Passed to every ChannelTracker call; this class itself never puts anything into it.
     */
    private Map<String, String> extras = new ArrayMap<>();

    public InfoPolymSubCommonView(Context context) {
        this(context, null);
    }

    public InfoPolymSubCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated exactly once per
     * instance.
     */
    public InfoPolymSubCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view, so view.findViewById and
        // this.findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_special_topic_item_constraint_new, this, true);
        coverImage = (ImageView) view.findViewById(R.id.iv_item_cover);
        playTimeLayout = (RelativeLayout) InfoPolymSubCommonView.this.findViewById(R.id.rl_play_time);
        playTimeText = (TextView) view.findViewById(R.id.tv_play_time);
        titleText = (TextView) view.findViewById(R.id.tv_item_title);
        authorText = (TextView) view.findViewById(R.id.tv_item_authorname);
        fromCircleText = (TextView) view.findViewById(R.id.tv_item_from_circle);
        commentsText = (TextView) view.findViewById(R.id.tv_item_comments);
        contentNumLayout = (RelativeLayout) InfoPolymSubCommonView.this.findViewById(R.id.rl_content_num);
        contentNumText = (TextView) InfoPolymSubCommonView.this.findViewById(R.id.tv_content_num);
        leftShadow = (ImageView) InfoPolymSubCommonView.this.findViewById(R.id.iv_left_shadow);
        // The left label is hidden here and nothing in bindData shows it again.
        findViewById(R.id.tv_item_left_label).setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Returns without touching any widget if either argument is null, so a reused view keeps
     * whatever the previous bind showed. Most branches below set both the shown and the hidden
     * state for the same reason.
     */
    public void bindData(InfoItemPolymerizeModel polymerizeChild, InfoItemPolymerizeChildModel child) {
        if (null == polymerizeChild || null == child) {
            return;
        }
        childModel = child;
        // An empty cover URL skips loading, and the image already in coverImage stays.
        if (!TextUtils.isEmpty(child.getContentCover())) {
            ImageLoadHelper.loadImageWithListener(context, child.getContentCover(), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE, coverImage, "");
        }

        if (!(context instanceof InfoSearchActivity)) {// 搜索不用处理
            // A ppType of 0 falls back to contentType. For example, ppType 0, contentType 3 and
            // contentId 123 give the key "3-123". handleItemClick and refreshBrowsedState build
            // the same key, and the keys must match for a browse mark to be found.
            int ppType = child.getPpType() == 0 ? child.getContentType() : child.getPpType();
            String key = ppType + "-" + child.getContentId();
            // 拿到浏览或还没有写入的最近浏览记录
            String cacheId = (InfoaApplication.browseCache != null) ? InfoaApplication.browseCache.get(key) : (String) InfoAppState.cacheMap.get(key);
            if (!TextUtils.isEmpty(cacheId)) {// 未写入，直接读取最近浏览记录
                child.setBrowsed(true);
                titleText.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                boolean browsed = InfoBrowseDao.isBrowsed(key);
                child.setBrowsed(browsed);
                if (browsed) {
                    titleText.setTextColor(context.getResources().getColor(R.color.gray));
                } else {
                    titleText.setTextColor(context.getResources().getColor(R.color.common_33));
                }
            }
        }

        // An empty title leaves the previous text in place.
        if ((!TextUtils.isEmpty(child.getContentTitle()))) {
            titleText.setText(child.getContentTitle());
        }
        authorText.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
        fromCircleText.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
        commentsText.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
        // The author line appears only for author type 2 with a non-empty name.
        if (2 == child.getNewsAuthorType()) {
            String authorName = child.getNewsAuthorName();
            if (!TextUtils.isEmpty(authorName)) {
                authorText.setVisibility(View.VISIBLE);
                authorText.setText(authorName);
            } else {
                authorText.setVisibility(GONE);
            }
        } else {
            authorText.setVisibility(GONE);
        }
        int contentType = child.getContentType();
        // Video types always show the duration badge. Other types show it only when the child has
        // a non-empty programId.
        if (isVideoType(contentType)) {
            playTimeLayout.setVisibility(View.VISIBLE);
            playTimeText.setVisibility(View.VISIBLE);
        } else {
            playTimeLayout.setVisibility(View.GONE);
            playTimeText.setVisibility(View.GONE);
            if (InfoCommonUtil.isNotEmptyText(child.getProgramId())) {
                playTimeText.setVisibility(View.VISIBLE);
                playTimeLayout.setVisibility(View.VISIBLE);

            }
        }
        // The duration string is parsed to an int and formatted. An empty value clears the text so
        // that a reused view does not show an old duration.
        String videoTime = child.getVideoTime();
        if (!TextUtils.isEmpty(videoTime)) {
            playTimeText.setText(DurationUtils.formatDuration(NumberUtils.parseInt(videoTime)));
        } else {
            playTimeText.setText("");
        }
        String circleName = child.getFromCircle();
        if (!TextUtils.isEmpty(circleName)) {
            String circleText = String.format(context.getString(R.string.str_info_posts_circle), circleName);
            fromCircleText.setText(circleText);
            fromCircleText.setVisibility(View.VISIBLE);
        } else {
            fromCircleText.setVisibility(View.GONE);
        }
        int commentNum = child.getCommentNum();
        long playCount = child.getPlayCount();
        // With zero comments, only video types 3 or 4 with plays show a play count; otherwise the
        // text is blanked and made INVISIBLE, keeping its space. That branch with plays sets
        // VISIBLE itself, since a recycled view may still be INVISIBLE.
        if (callCommentCallPlayPolymerizeTwo(commentNum)) {
            if ((contentType == 3 || contentType == 4)
                    && playCount > 0) {
                commentsText.setVisibility(View.VISIBLE);
                commentsText.setText(ListUtils.formatCount(playCount) + "次播放");
            } else {
                commentsText.setText("");
                commentsText.setVisibility(View.INVISIBLE);
            }
        } else {
            // With a non-zero comment count, types 7 and 12 show the reply count, and types 3 and
            // 4 with plays show the play count. For example, contentType 3 with 5 comments and 0
            // plays falls to the last branch and shows 5 with the comment suffix. Type 12 is also
            // a video type, so it gets the duration badge as well as the reply text.
            commentsText.setVisibility(View.VISIBLE);
            if (isImageTextType(contentType)) {
                commentsText.setText(child.getCommentNum() + "条跟帖");
            } else if ((contentType == 3 || contentType == 4)
                    && playCount > 0) {
                commentsText.setText(ListUtils.formatCount(playCount) + "次播放");
            } else {
                commentsText.setText(child.getCommentNum() + "评论");
            }

        }
        // Both badge views are reset first. Only types 6, 13 and 16 with a non-empty contentNum
        // from the parent model turn them back on.
        contentNumLayout.setVisibility(View.GONE);
        leftShadow.setVisibility(View.GONE);
        if (isSpecialType(child.getContentType())) {
            String contentNum = polymerizeChild.getContentNum();
            if (!TextUtils.isEmpty(contentNum)) {
                leftShadow.setVisibility(View.VISIBLE);
                contentNumText.setText(contentNum);
                contentNumLayout.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on each bind so clicks use the current models, and a non-click
        // tracking call is made on every bind.
        bindClickListener(this, polymerizeChild, child);
        bindDisplayInfo(polymerizeChild, child);
    }

    private boolean isSpecialType(int contentType) {
        return contentType == 6 || contentType == 13 || contentType == 16;
    }

    private boolean isImageTextType(int contentType) {
        return contentType == 7 || contentType == 12;
    }

    private boolean isVideoType(int contentType) {
        return contentType == 3 || contentType == 4 || contentType == 5 || contentType == 10 || contentType == 12;
    }

    /**
     * True only for exactly zero; any other value, including a negative one, takes the comment
     * branch.
     */
    private boolean callCommentCallPlayPolymerizeTwo(int commentNum) {
        return commentNum == 0;
    }

    private void bindClickListener(final InfoPolymSubCommonView constraintLayout, final InfoItemPolymerizeModel polymerizeChild, final InfoItemPolymerizeChildModel child) {
        constraintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated clicks are dropped by ClickUtils before any recording or
                // navigation.
                if (polymerizeChild != null && child != null && !ClickUtils.isFastClick()) {
                    handleItemClick(polymerizeChild, child);
                }
            }
        });
    }

    private void handleItemClick(InfoItemPolymerizeModel polymerizeChild, InfoItemPolymerizeChildModel child) {
        if (null == polymerizeChild || null == child) {
            return;
        }
        //记录本地化数据
        if (!(context instanceof InfoSearchActivity)) {
            // Only itemType 1 entries that are not yet browsed are recorded. Setting the flag
            // stops later clicks from recording again. The title colour is not changed here;
            // refreshBrowsedState recolours it the next time the view is shown.
            if (child.getItemType() == 1 && !child.isBrowsed()) {
                int ppType = child.getPpType() == 0 ? child.getContentType() : child.getPpType();
                String key = ppType + "-" + child.getContentId();
                InfoBrowseDao.recordBrowse(key);
                child.setBrowsed(true);
            }
        }

        // Tracking runs before the jump, so the click event is sent before the next screen opens.
        bindDisplayInfoAndTrack(polymerizeChild, child);
        InfoItemJump.jumpByClick(context, child.getContentType(), child, false);
    }

    private void bindDisplayInfo(InfoItemPolymerizeModel polymerizeChild, InfoItemPolymerizeChildModel child) {
        ChannelTracker.trackPolymerizeItem(polymerizeChild, false, child, extras,context);
    }

    private void bindDisplayInfoAndTrack(InfoItemPolymerizeModel polymerizeChild, InfoItemPolymerizeChildModel child) {
        ChannelTracker.trackPolymerizeItem(polymerizeChild, true, child, extras,context);
    }

    /**
     * Registration here pairs with unregister in onDetachedFromWindow, so the bus holds the view
     * only while it is attached. Each attach also re-checks the browse state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        refreshBrowsedState();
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
        if (uiShowEvent.visible) {
            refreshBrowsedState();
        }
    }

    /**
     * Uses the same cache-then-DAO lookup as bindData, but only for itemType 1 and only after a
     * child has been bound.
     */
    private void refreshBrowsedState() {
        if (!(context instanceof InfoSearchActivity) && null != childModel && childModel.getItemType() == 1) {
            int ppType = childModel.getPpType() == 0 ? childModel.getContentType() : childModel.getPpType();
            String key = ppType + "-" + childModel.getContentId();
            // 拿到浏览或还没有写入的最近浏览记录
            String cacheId = (InfoaApplication.browseCache != null) ? InfoaApplication.browseCache.get(key) : (String) InfoAppState.cacheMap.get(key);
            if (!TextUtils.isEmpty(cacheId)) {// 未写入，直接读取最近浏览记录
                childModel.setBrowsed(true);
                titleText.setTextColor(ContextCompat.getColor(context,R.color.gray));
            } else {
                boolean browsed = InfoBrowseDao.isBrowsed(key);
                childModel.setBrowsed(browsed);
                if (browsed) {
                    titleText.setTextColor(ContextCompat.getColor(context,R.color.gray));
                } else {
                    titleText.setTextColor(ContextCompat.getColor(context,R.color.common_20));
                }
            }
        }
    }

}
