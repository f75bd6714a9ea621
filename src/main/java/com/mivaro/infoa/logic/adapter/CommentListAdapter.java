/*
 * Binds comment rows for an article or match feed: avatar, nickname, floor number, time, an
 * optional image, a like control, expandable text and an inline list of replies drawn by
 * CommentReplyAdapter. Taps on the row, text, reply count and replies all go to
 * CommentActionListener, likes go to the ViewActionCallback, and quote taps go to
 * QuoteClickListener, each alongside statistics reports. Like state comes from likeStates, keyed
 * by comment id, and expand state from expandStates, keyed by position, so both survive view
 * recycling. The constructor subscribes a login observer that callers release with
 * unregisterLoginObserver.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.zalnera.videoplayer.utils.ParseUtil;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.imageloader.view.LodingCircleView;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.PictureClickListener;
import com.mivaro.infoa.utils.TimeFormatUtils;
import com.mivaro.infoa.view.CenteredImageSpan;
import com.mivaro.infoa.view.ExpandableTextView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.infoa.view.stat.ContentStatReporter;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.stats.EventTracker;
import com.mivaro.sports.modulepublic.utils.CommentTextFormatter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;
import com.mivaro.sports.modulepublic.widget.UserPhotoView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListAdapter extends BaseCommonAdapter<CommentEntity> implements ExpandableTextView.ExpandStateListener {
    /**
     * Receives taps on the row, text, reply count and replies; every call site checks it for null.
     */
    private CommentActionListener actionListener;
    private QuoteClickListener quoteListener;
    /**
     * Maps comment id to a liked flag; a missing id counts as not liked, and each bind copies the
     * result into comment.isLike.
     */
    private Map<String, Boolean> likeStates = new HashMap<>();
    private com.mivaro.infoa.callback.ViewActionCallback praiseListener;
    List<CommentEntity> comments;
    /**
     * Compared with each comment's userId to show the author badge, and stamped onto replies as
     * authId.
     */
    private String currentUserId = "";
    /**
     * Shown in the header block of the row at position 1, only in reply mode.
     */
    private int totalCount;
    /**
     * Base for the floor numbers shown outside reply mode.
     */
    private int itemTotal;
    private boolean replyMode = false;
    public String channelId = "";
    /**
     * While true, a tap on the comment text opens the comment; the expand and collapse callbacks
     * clear it so the tap that toggled expansion does nothing more, and the click handler sets it
     * back afterwards.
     */
    private boolean suppressClick = true;
    String articleId;
    String fromType;
    private QryInfoResult queryResult;
    /**
     * Pixel width used to lay out the expandable text: screen width minus 67dp, e.g. 1080px at
     * density 3 gives 1080 - 201 = 879.
     */
    private int textWidth;
    public String sourcePage;
    private String sourceTag;
    private String sourceExtra;
    /**
     * Posted on RxBus after a login, but only while needsLoginRefresh is also true.
     */
    private CommentEntity pendingComment;
    private boolean needsLoginRefresh;
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {
        // Resets needsLoginRefresh after every login, whether or not a comment was posted.
        public void onLoginSuccess() {
            if (CommentListAdapter.this.needsLoginRefresh && CommentListAdapter.this.pendingComment != null) {
                RxBus.get().post(CommentListAdapter.this.pendingComment);
            }
            CommentListAdapter.this.needsLoginRefresh = false;
        }
    };
    /**
     * Reused for each bind's exposure event and cleared first, so entries from an earlier row
     * never reach the next report.
     */
    private Map<String, String> trackingParams = new HashMap<>();
    /**
     * Maps adapter position to the ExpandableTextView state recorded by onCollapsed or onExpanded;
     * entries follow the position rather than the comment and stay until clearExpandStates runs.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();

    @Override
    protected void convert(ViewHolder viewHolder, CommentEntity item, int position) {
        // Sends every row of the base adapter to bindComment.
        bindComment(viewHolder, (CommentEntity) item, position);
    }

    public CommentListAdapter(Context context, @LayoutRes int layoutResId, List<CommentEntity> data, String fromType, String articleId) {
        super(context, layoutResId, data);
        this.mContext = context;
        this.comments = data;
        this.fromType = fromType;
        this.articleId = articleId;
        // Computed once here; bindComment recomputes it if it is still zero.
        this.textWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(67.0F);
        // The subscription lasts until unregisterLoginObserver is called.
        PPUserAccessObserver.subscribe(this.loginSubscriber);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setPraiseListener(com.mivaro.infoa.callback.ViewActionCallback praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
        // An empty id leaves the existing rows as they are; a non-empty one rebinds all rows so
        // author badges update.
        if (!TextUtils.isEmpty(currentUserId)) {
            notifyDataSetChanged();
        }
    }

    public void setSourceInfo(String fromType, String sourcePage, String sourceTag, String sourceExtra) {
        this.fromType = fromType;
        this.sourcePage = sourcePage;
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
    }

    public void setLikeStates(Map<String, Boolean> map) {
        // Keeps the caller's map itself, so later changes to it show up on the next bind.
        this.likeStates = map;
    }

    public void clearExpandStates() {
        this.expandStates.clear();
    }

    /**
     * Fills one comment row. It runs on every bind, so most views it touches are set in both
     * branches to undo state left by a recycled row, and each bind also fires an exposure report.
     */
    protected void bindComment(ViewHolder holder, final CommentEntity comment, final int pos) {
        if (comment.userheadPic != null) {
            ImageLoadHelper.loadImageCropped(this.mContext, comment.userheadPic, true, ((UserPhotoView) holder.getView(R.id.user_avatar)).headImage);
        } else {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).headImage.setImageResource(R.drawable.c_default_header);
        }
        if (TextUtils.isEmpty(comment.userNickName)) {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).nickNameText.setText(this.mContext.getResources().getString(R.string.default_nickname));
        } else {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).nickNameText.setText(comment.userNickName);
        }
        ((UserPhotoView) holder.getView(R.id.user_avatar)).nickNameText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommentListAdapter.this.openUserProfile(comment);
            }
        });
        // Floor numbers count down from itemTotal + 1; with itemTotal 20, position 1 shows 20 and
        // position 10 shows 11.
        if (!this.replyMode) {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).floorText.setText((this.itemTotal - pos) + 1 + "");
        } else {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).floorText.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.time_and_reply)).setText(TimeFormatUtils.formatTime(comment.createTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CommentListAdapter.this.actionListener != null) {
                    // Row taps pass an empty floor string; only the reply-count tap sends the
                    // floor text.
                    CommentListAdapter.this.actionListener.onCommentAction(CommentListAdapter.this.articleId, CommentListAdapter.this.fromType, comment, "", pos);
                }
                CommentListAdapter.this.clearPendingComment();
                MatchInfoHolder.reportClick(CommentListAdapter.this.sourcePage, CommentListAdapter.this.fromType, comment.commId, CommentListAdapter.this.mContext);
                // A fromType of "1" adds a tracking event that carries the comment id.
                if (CommentListAdapter.this.fromType.equals("1")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("commentid", comment.commId + "");
                    EventTracker.trackEvent(CommentListAdapter.this.mContext, "", CommentListAdapter.this.articleId + "", map);
                }
            }
        });
        ((UserPhotoView) holder.getView(R.id.user_avatar)).headImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommentListAdapter.this.openUserProfile(comment);
            }
        });
        if (this.replyMode) {
            // In reply mode the total-count header appears only on the row at position 1.
            if (pos == 1) {
                holder.getView(R.id.ll_total_count).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_total_count, this.totalCount + "");
            } else {
                holder.getView(R.id.ll_total_count).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.ll_total_count).setVisibility(View.GONE);
        }
        // The reply-count view ends GONE in every branch; when a count exists, its text and click
        // handler are still set up.
        if (this.replyMode) {
            holder.getView(R.id.repose_num).setVisibility(View.GONE);
        } else if (comment.replyNum == null || TextUtils.isEmpty(comment.replyNum) || comment.replyNum.equals("0")) {
            holder.getView(R.id.repose_num).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.repose_num).setVisibility(View.GONE);
            holder.setText(R.id.repose_num, comment.replyNum + "");
            holder.getView(R.id.repose_num).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String floor = ((UserPhotoView) holder.getView(R.id.user_avatar)).floorText.getText().toString();
                    // Refreshes comment.isLike from likeStates at tap time, before the comment is
                    // handed on.
                    Boolean storedLike = (Boolean) CommentListAdapter.this.likeStates.get(comment.commId);
                    comment.isLike = storedLike != null ? storedLike.booleanValue() : false;
                    if (CommentListAdapter.this.actionListener != null) {
                        CommentListAdapter.this.actionListener.onCommentAction(CommentListAdapter.this.articleId, CommentListAdapter.this.fromType, comment, floor, pos);
                    }
                }
            });
        }
        // The author badge needs a non-empty current user id equal to the comment's userId.
        if (TextUtils.isEmpty(this.currentUserId) || !this.currentUserId.equals(comment.userId)) {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).authorBadge.setVisibility(View.GONE);
        } else {
            ((UserPhotoView) holder.getView(R.id.user_avatar)).authorBadge.setVisibility(View.VISIBLE);
        }
        final PraiseView bottomPraise = (PraiseView) holder.getView(R.id.remark_praise_vi);
        holder.getView(R.id.quote_content).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the measured heights of the header and the quoted name, along with the
                // parent comment and the row view.
                int headerHeight = holder.getView(R.id.user_info_layout).getHeight();
                CommentListAdapter.this.quoteListener.onQuoteClick(comment.parentComment, holder.itemView, headerHeight, holder.getView(R.id.quote_user_name).getHeight());
            }
        });
        // Only the first image is used; a missing list, a null first entry, or a null or empty URL
        // hides the image frame.
        if (ListUtils.isEmpty(comment.commImgList) || comment.commImgList.get(0) == null || ((ClickImageEntity) comment.commImgList.get(0)).imgUrl == null || TextUtils.isEmpty(((ClickImageEntity) comment.commImgList.get(0)).imgUrl)) {
            holder.getView(R.id.fram_layout).setVisibility(View.GONE);
        } else {
            ClickImageEntity clickImageEntity = new ClickImageEntity(((ClickImageEntity) comment.commImgList.get(0)).imgUrl);
            if (clickImageEntity.imgUrl == null || TextUtils.isEmpty(clickImageEntity.imgUrl)) {
                holder.getView(R.id.fram_layout).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.fram_layout).setVisibility(View.VISIBLE);
                // A URL containing ".gif" shows the gif_iv marker view.
                if (clickImageEntity.imgUrl.contains(".gif")) {
                    holder.getView(R.id.gif_iv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_iv).setVisibility(View.GONE);
                }
            }
            ((ImageView) holder.getView(R.id.gif_iv)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ImageView) holder.getView(R.id.gif_iv)).setAdjustViewBounds(true);
            LodingCircleView lodingCircleView = (LodingCircleView) holder.getView(R.id.loading_view);
            ImageLoadHelper.loadGifOrImage(this.mContext, (ImageView) holder.getView(R.id.add_iv), clickImageEntity.imgUrl, R.drawable.placeholder_grey);
            // Tapping the frame opens the image through PictureClickListener with index 0 and the
            // row's loading view.
            holder.getView(R.id.fram_layout).setOnClickListener(new PictureClickListener(this.mContext, 0, lodingCircleView, clickImageEntity));
        }
        Boolean isPraise = (Boolean) this.likeStates.get(comment.commId);
        // A missing entry counts as not liked; the chosen state is also written into
        // comment.isLike.
        if (isPraise == null || !isPraise.booleanValue()) {
            bottomPraise.praiseIcon.setImageResource(R.drawable.img_comments_praise_new2);
            bottomPraise.totalText.setTextColor(this.mContext.getResources().getColor(R.color.circle_common_a0));
            comment.isLike = false;
        } else {
            bottomPraise.praiseIcon.setImageResource(R.mipmap.ic_praise_on);
            bottomPraise.totalText.setTextColor(this.mContext.getResources().getColor(R.color.red));
            comment.isLike = true;
        }
        // The bottom divider is made invisible, keeping its space, when pos equals getItemCount().
        if (pos == getItemCount()) {
            holder.getView(R.id.bottom_view).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.bottom_view).setVisibility(View.VISIBLE);
        }
        // A null or non-numeric count is replaced with "0" in the comment itself before
        // formatting.
        if (comment.likeNum == null || !ListUtils.isNumeric(comment.likeNum)) {
            comment.likeNum = "0";
        }
        bottomPraise.totalText.setText(InfoCommonUtil.formatLikeCount(ParseUtil.parseLong(comment.likeNum), ""));
        bottomPraise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads likeStates at tap time rather than using the bind-time value, so a like
                // recorded since the bind is seen.
                boolean isPraise = CommentListAdapter.this.likeStates.get(comment.commId) != null ? ((Boolean) CommentListAdapter.this.likeStates.get(comment.commId)).booleanValue() : false;
                CommentListAdapter.this.praiseListener.onViewAction(v, pos, comment.commId, isPraise);
                // Like statistics are sent only when the comment was not liked before the tap.
                if (!isPraise) {
                    MatchInfoHolder.reportLikeClick(CommentListAdapter.this.sourcePage, CommentListAdapter.this.fromType, comment.commId, CommentListAdapter.this.mContext);
                    ContentStatReporter.reportByContentType(CommentListAdapter.this.fromType, CommentListAdapter.this.sourcePage, CommentListAdapter.this.sourceTag, CommentListAdapter.this.sourceExtra, CommentListAdapter.this.mContext);
                }
            }
        });
        this.trackingParams.clear();
        // Runs on every bind, so a row scrolled back into view is reported again.
        MatchInfoHolder.reportView(this.sourcePage, this.fromType, comment.commId, this.mContext);
        if (this.fromType.equals("1")) {
            this.trackingParams.put("commentid", comment.commId);
            EventTracker.trackEventWithParams(this.mContext, "", this.articleId + "", this.trackingParams);
        }
        ExpandableTextView view = (ExpandableTextView) holder.getView(R.id.remark_ptv);
        // Clears any hot-comment icon span left by a recycled row before new text is set.
        view.setImageSpan(null);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the open action when this tap has just expanded or collapsed the text.
                if (CommentListAdapter.this.suppressClick) {
                    if (CommentListAdapter.this.actionListener != null) {
                        CommentListAdapter.this.actionListener.onCommentAction(CommentListAdapter.this.articleId, CommentListAdapter.this.fromType, comment, "", pos);
                    }
                    MatchInfoHolder.reportClick(CommentListAdapter.this.sourcePage, CommentListAdapter.this.fromType, comment.commId, CommentListAdapter.this.mContext);
                    CommentListAdapter.this.clearPendingComment();
                    if (CommentListAdapter.this.fromType.equals("1")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("commentid", comment.commId + "");
                        EventTracker.trackEvent(CommentListAdapter.this.mContext, "", CommentListAdapter.this.articleId + "", map);
                    }
                }
                // Re-arms the flag so that the next plain tap opens the comment.
                CommentListAdapter.this.suppressClick = true;
            }
        });
        // Formats the body with a size of 1.4 times the text size, truncated to int; 40px text
        // gives 56.
        SpannableStringBuilder content = CommentTextFormatter.format(this.mContext, (int) (1.4d * ((double) ((TextView) holder.getView(R.id.remark_ptv)).getTextSize())), comment.commContent);
        // In reply mode, when there is a reply target, the text is "@nick:" as a clickable span
        // followed by the body, and both the width-based expand layout and the reply list below
        // are skipped.
        if (this.replyMode && comment != null && !TextUtils.isEmpty(comment.replyNickName)) {
            SpannableStringBuilder nickText = buildNickSpan("@" + comment.replyNickName + ":", comment, view);
            nickText.append(content);
            view.setText(nickText);
        } else {
            // hotFlg 2 puts a centered hot-comment icon span over the first character and
            // registers that span with the view.
            if (comment.hotFlg == 2) {
                content.insert(0, "");
                int drawableId = R.drawable.info_hot_comments;
                CenteredImageSpan imgSpan = new CenteredImageSpan(this.mContext, drawableId);
                content.setSpan(imgSpan, 0, 1, 1);
                view.setImageSpan(imgSpan);
            }
            view.setText(content);
            // While the width is still zero, it is only recomputed, and this bind keeps the plain
            // setText result with no expand handling.
            if (this.textWidth == 0) {
                this.textWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(67.0F);
            } else {
                // The position tag lets onCollapsed and onExpanded store the state under the right
                // key.
                view.setTag(Integer.valueOf(pos));
                view.setExpandListener(this);
                Integer state = (Integer) this.expandStates.get(pos);
                // Restores the saved expand state, or 0 when none was recorded.
                view.setTextWithWidth(content, this.textWidth, state == null ? 0 : state.intValue());
            }
            if (comment.subCommentList == null || comment.subCommentList.size() <= 0) {
                ((RecyclerView) holder.getView(R.id.reply_container)).setVisibility(View.GONE);
            } else {
                RecyclerView commentReplyList = (RecyclerView) holder.getView(R.id.reply_container);
                // Nested scrolling is turned off so the inner list moves with the outer one.
                commentReplyList.setNestedScrollingEnabled(false);
                commentReplyList.setVisibility(View.VISIBLE);
                commentReplyList.setLayoutManager(new TryLinearLayoutManager(this.mContext));
                // pad short reply lists with an entry that only carries the total reply count
                if (com.pp.sports.utils.NumberUtils.parseInt(comment.replyNum) > 3 && comment.subCommentList.size() < 4) {
                    // With replyNum 12 and 3 loaded replies, a fourth entry holding only 12 is
                    // appended; it goes into the comment's own list.
                    CommentEntity item = new CommentEntity();
                    item.replyNum = comment.replyNum;
                    comment.subCommentList.add(item);
                }
                // A new adapter is built on every bind, and attachAuthId stamps the current user
                // id on every reply first.
                CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(this.mContext, attachAuthId(comment.subCommentList), comment, this.fromType, this.sourcePage);
                commentReplyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder u, int i) {
                        return false;
                    }

                    public void onItemClick(View hostView, RecyclerView.ViewHolder u, int position) {
                        // A click on the entry tagged 查看更多评论 reports a more click for the parent;
                        // any other click reports a sub click for the reply at that position when
                        // the position is in range.
                        if (hostView == null || hostView.getTag() == null || !hostView.getTag().equals("查看更多评论")) {
                            if (!(position < 0 || position >= comment.subCommentList.size())) {
                                MatchInfoHolder.reportSubClick(CommentListAdapter.this.sourcePage, CommentListAdapter.this.fromType, ((CommentEntity) comment.subCommentList.get(position)).commId, CommentListAdapter.this.mContext);
                            }
                            if (CommentListAdapter.this.fromType.equals("1")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("commentid", ((CommentEntity) comment.subCommentList.get(position)).commId + "");
                                EventTracker.trackEvent(CommentListAdapter.this.mContext, "", CommentListAdapter.this.articleId + "", map);
                            }
                        } else {
                            MatchInfoHolder.reportMoreClick(CommentListAdapter.this.sourcePage, CommentListAdapter.this.fromType, comment.commId, CommentListAdapter.this.mContext);
                            if (CommentListAdapter.this.fromType.equals("1")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("commentid", comment.commId + "");
                                EventTracker.trackEvent(CommentListAdapter.this.mContext, "", CommentListAdapter.this.articleId + "", map);
                            }
                        }
                        // Every reply tap, including the more entry, ends by opening the parent
                        // comment through the action listener.
                        if (CommentListAdapter.this.actionListener != null) {
                            CommentListAdapter.this.actionListener.onCommentAction(CommentListAdapter.this.articleId, CommentListAdapter.this.fromType, comment, "", pos);
                        }
                        CommentListAdapter.this.clearPendingComment();
                    }
                });
                commentReplyList.setAdapter(commentReplyAdapter);
            }
        }
    }

    private void clearPendingComment() {
        // Blanks the NO_SENT_COMMENT preference entry; it runs after every tap that opens a
        // comment.
        AppConfig.getInstance().getPreferences().put("NO_SENT_COMMENT", "");
    }

    private void openUserProfile(CommentEntity comment) {
        String userId = comment.userId;
        Intent personalCenterIntent = ActivityLauncher.getPersonalCenterIntent(this.mContext);
        // The user id travels under the extra key "username".
        personalCenterIntent.putExtra("username", userId);
        this.mContext.startActivity(personalCenterIntent);
    }

    /**
     * Changes the given list in place, skipping null entries, and returns it; a null or empty list
     * comes back unchanged.
     */
    public List<CommentEntity> attachAuthId(List<CommentEntity> list) {
        if (list != null && list.size() > 0) {
            for (CommentEntity comment : list) {
                if (comment != null) {
                    comment.authId = this.currentUserId;
                }
            }
        }
        return list;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setQueryResult(QryInfoResult queryResult) {
        this.queryResult = queryResult;
    }

    public void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setQuoteListener(QuoteClickListener quoteListener) {
        this.quoteListener = quoteListener;
    }

    /**
     * Builds a clickable prefix that opens the replied-to user's profile, and installs a touch
     * listener on the text view so taps reach the span.
     */
    public SpannableStringBuilder buildNickSpan(final String originalNick, final CommentEntity comment, TextView commentTextView) {
        ClickableSpan span = new ClickableSpan() {
            public void onClick(View widget) {
                String replyToUserId = comment.replyUserId;
                if (!(comment == null || TextUtils.isEmpty(replyToUserId))) {
                    Intent intent = ActivityLauncher.getPersonalCenterIntent(CommentListAdapter.this.mContext);
                    intent.putExtra("username", replyToUserId);
                    CommentListAdapter.this.mContext.startActivity(intent);
                }
            }

            public void updateDrawState(TextPaint ds) {
                // Colors the prefix with the color_0398FF resource and removes the underline a
                // ClickableSpan draws by default.
                ds.setColor(ContextCompat.getColor(InfoaApplication.getContext(), R.color.color_0398FF));
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder s = new SpannableStringBuilder(originalNick);
        new ForegroundColorSpan(ContextCompat.getColor(InfoaApplication.getContext(), R.color.color_0398FF));
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the prefix does not become
        // part of the link.
        s.setSpan(span, 0, s.length(), 33);
        // Hit-tests taps against ClickableSpans by hand instead of relying on a movement method.
        commentTextView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(((TextView) v).getText());
                TextView widget = (TextView) v;
                // Actions 0 and 1 are ACTION_DOWN and ACTION_UP; all other actions return false.
                switch (event.getAction()) {
                    case 0:
                    case 1:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Converts the touch point to layout coordinates by removing the padding
                        // and adding the scroll, then finds the character offset under it.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
                        ClickableSpan[] link = (ClickableSpan[]) spannable.getSpans(off, off, ClickableSpan.class);
                        // A span under the finger consumes both down and up but fires only on up;
                        // with no span, control falls through to default and the touch is not
                        // consumed, so the view's own click still runs.
                        if (link.length != 0) {
                            if (event.getAction() == 1) {
                                link[0].onClick(widget);
                            }
                            return true;
                        }
                    default:
                        return false;
                }
            }
        });
        return s;
    }

    /**
     * Both collapse and expand record the view's new state under its position tag, and clear
     * suppressClick for the text click that follows.
     */
    @Override
    public void onCollapsed(ExpandableTextView textView) {
        this.suppressClick = false;
        Object tag = textView.getTag();
        if (tag != null && (tag instanceof Integer)) {
            this.expandStates.put(((Integer) tag).intValue(), Integer.valueOf(textView.getExpandState()));
        }
    }

    @Override
    public void onExpanded(ExpandableTextView textView) {
        this.suppressClick = false;
        Object tag = textView.getTag();
        if (tag != null && (tag instanceof Integer)) {
            this.expandStates.put(((Integer) tag).intValue(), Integer.valueOf(textView.getExpandState()));
        }
    }

    /**
     * Releases the login subscription made in the constructor.
     */
    public void unregisterLoginObserver() {
        PPUserAccessObserver.unSubscribe(this.loginSubscriber);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The arguments are the article id, fromType, the comment, the floor text (empty except for
     * the reply-count tap) and the row position.
     */
    public interface CommentActionListener {
        void onCommentAction(String str, String str2, CommentEntity commentEntity, String str3, int i);
    }

    /**
     * Receives the parent comment, the row view, the header height and the quoted name's height.
     */
    public interface QuoteClickListener {
        void onQuoteClick(CommentEntity commentEntity, View view, int i, int i2);
    }
}
