/*
 * Binds one comment or reply row of a comment-detail list inside a RecyclerView multi-type
 * adapter. isForViewType accepts entities with a non-empty commId, and convert fills the row's
 * avatar, name, like state, text, time, action button, first attached image and jump link.
 * Position 0 is treated as the main comment and every later position as a reply, which changes
 * name display, reporting, the action button and whether quoted reply text is appended. User
 * actions are forwarded to the CommentActionListener through onPraise, onItemAction,
 * onCommentSelected and onIntent. Like state is read from and written to the shared map
 * CommentsView.likeStates, keyed by commId, so it survives rebinding.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.videoplayer.utils.ParseUtil;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.imageloader.view.LodingCircleView;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.CommentActionListener;
import com.mivaro.infoa.callback.CommentLikeCallback;
import com.mivaro.infoa.entity.CommentsDetialData;
import com.mivaro.infoa.entity.param.InfoCommentPraiseParam;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.utils.PictureClickListener;
import com.mivaro.infoa.utils.TimeFormatUtils;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.utils.CommentTextFormatter;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.CircleImageView;
import com.pp.sports.utils.LogUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;


public class CommentsDetailDelegate implements ItemViewDelegate<CommentsDetialData.CommentsEntity> {
    private final static String TAG = CommentsDetailDelegate.class.getSimpleName();
    private Context context;
    private CommentActionListener callback;
    /**
     * contentId, contentType, contentFrom and authorId are set only by the second constructor or
     * setContentInfo; with the first constructor they stay null until setContentInfo runs, so
     * praise requests carry null ids and the author badge stays hidden.
     */
    private String contentId;
    private String contentType;
    private String contentFrom;
    private String authorId;
    private String pageName;

    /**
     * When true, the main comment at position 0 shows the jump link that routes to
     * entity.commentCall.
     */
    private boolean showJumpInfo;

    //上次点击点赞时间
    private long lastClickTime = 0;

    public CommentsDetailDelegate(Context context, CommentActionListener callback, String pageName, boolean showJumpInfo) {
        this.context = context;
        this.callback = callback;
        this.pageName = pageName;
        this.showJumpInfo = showJumpInfo;
    }

    /**
     * Unlike setContentInfo, this constructor passes contentType through
     * ContentConstants.toSourceGroup before storing it.
     */
    public CommentsDetailDelegate(Context mContext, String contentId, String contentType, String contentFrom, String authorId, CommentActionListener callback, String pageName, boolean showJumpInfo) {
        this.context = mContext;
        this.contentId = contentId;
        this.contentType = ContentConstants.toSourceGroup(contentType);
        this.contentFrom = contentFrom;
        this.authorId = authorId;
        this.callback = callback;
        this.pageName = pageName;
        this.showJumpInfo = showJumpInfo;
    }

    /**
     * Stores contentType as given, without the toSourceGroup conversion. Praise clicks read these
     * fields when clicked, so a later call also changes requests from rows already bound, while
     * the author badge uses authorId only at bind time.
     */
    public void setContentInfo(String contentId, String contentType, String contentFrom, String authorId) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.contentFrom = contentFrom;
        this.authorId = authorId;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_commentsdetail_pic_text;
    }

    @Override
    public boolean isForViewType(CommentsDetialData.CommentsEntity item, int position) {
        return isCommentValid(item, position);
    }

    /**
     * True only for a non-null entity with a non-empty commId, since instanceof is false for null;
     * the position is ignored.
     */
    public boolean isCommentValid(CommentsDetialData.CommentsEntity item, int position) {
        if (item instanceof CommentsDetialData.CommentsEntity && !TextUtils.isEmpty(item.commId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, final CommentsDetialData.CommentsEntity entity, final int position) {
        bindCommentItem(holder, entity, position);
    }

    /**
     * Every view is looked up and every listener re-attached on each bind, so a recycled holder's
     * listeners are replaced with ones capturing this entity and position.
     */
    public void bindCommentItem(final ViewHolder holder, final CommentsDetialData.CommentsEntity entity, final int position) {
        final CircleImageView userHead = holder.itemView.findViewById(R.id.item_img_reply_user_head);
        TextView tv_name = holder.itemView.findViewById(R.id.item_tv_reply_username);
        TextView tv_count = holder.itemView.findViewById(R.id.item_tv_reply_prase_count);
        ImageView img_praise = holder.itemView.findViewById(R.id.item_img_reply_praise);
        TextView tv_content = holder.itemView.findViewById(R.id.item_tv_reply_content);
        TextView tv_time = holder.itemView.findViewById(R.id.item_tv_reply_createtime);
        final TextView tv_action = holder.itemView.findViewById(R.id.item_tv_reply_action);

        TextView userAuthV = holder.itemView.findViewById(R.id.user_auth);

        TextView mTvJumpInfo = holder.itemView.findViewById(R.id.tv_item_jump_info);

        PraiseView remark_praise_vi = holder.itemView.findViewById(R.id.remark_praise_vi);

        final FrameLayout mFrameLayout = holder.itemView.findViewById(R.id.fram_layout);
        final ImageView mAddIV = holder.itemView.findViewById(R.id.add_iv);
        final ProgressBar mLoadingPB = holder.itemView.findViewById(R.id.loading_pb);
        final LodingCircleView mLoadingView = holder.itemView.findViewById(R.id.loading_view);
        // Hidden on every bind; PictureClickListener receives this view when the image frame is
        // tapped.
        mLoadingView.setVisibility(View.GONE);

        final ImageView mGifIV = holder.itemView.findViewById(R.id.gif_iv);

        // Assigned exactly once by the login and position branches below and captured by the
        // action button listener: 0 when the button is hidden, 1 for the user's own comment, 2 for
        // someone else's main comment.
        final int actionType;

        //设置背景色
        if (position == 0)
            holder.itemView.setBackgroundColor(Color.parseColor(""));
        else
            holder.itemView.setBackgroundColor(Color.parseColor(""));

        // Only a null URL falls back to the default header image.
        if (entity.userheadPic != null) {
            ImageLoader.with(InfoaApplication.getAppContext()).load(entity.userheadPic).applyDefaults().into(userHead);
        } else {
            userHead.setImageResource(R.drawable.c_default_header);
        }

        if (!TextUtils.isEmpty(entity.userNickName)) {
            if (position == 0) {
                tv_name.setText(entity.userNickName);
            } else {
                // For replies, a logged-in user's own reply gets different name text; ownership is
                // decided by comparing the user's getName() with entity.userId.
                if (PPUserAccessManager.isLogin()) {
                    if (PPUserAccessManager.getUser().getName().equals(entity.userId)) {
                        tv_name.setText("");
                    } else {
                        tv_name.setText(entity.userNickName);
                    }
                } else {
                    tv_name.setText(entity.userNickName);
                }
            }

        } else {
            tv_name.setText("");
        }
        //设置赞
        tv_count.setText(entity.likeNum);
        // Like state comes from the shared map, not the entity; a missing key counts as not liked.
        Boolean isLiked = CommentsView.likeStates.get(entity.commId);
        if (isLiked != null && isLiked) {
            remark_praise_vi.praiseIcon.setImageResource(R.mipmap.ic_praise_on);
            remark_praise_vi.totalText.setTextColor(InfoaApplication.getAppContext().getResources().getColor(R.color.red));
        } else {
            remark_praise_vi.praiseIcon.setImageResource(R.drawable.img_comments_praise_new2);
            remark_praise_vi.totalText.setTextColor(InfoaApplication.getAppContext().getResources().getColor(R.color.circle_common_a0));
        }

        //判断是不是作者自己的评论
        if (!TextUtils.isEmpty(authorId) && authorId.equals(entity.userId)) {
            userAuthV.setVisibility(View.VISIBLE);
        } else {
            userAuthV.setVisibility(View.GONE);
        }
        // The praise view shows likeNum parsed as a long and formatted by formatLikeCountDefault,
        // while tv_count above shows the raw string.
        remark_praise_vi.totalText.setText(InfoCommonUtil.formatLikeCountDefault(ParseUtil.parseLong(entity.likeNum)));
        // Stored under the view's id key; the click handler later puts the position in the plain
        // tag, which is a separate slot.
        remark_praise_vi.setTag(R.id.remark_praise_vi, entity);
        //点赞
        remark_praise_vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the shared map at click time so a toggle made after binding is
                // respected.
                final boolean currentDirction = (CommentsView.likeStates.get(entity.commId) == null) ? false : CommentsView.likeStates.get(entity.commId);
                long currentTime = System.currentTimeMillis();
                // Debounce against the delegate-wide time: with a click accepted at 5000 ms, one
                // at 5800 ms is ignored and one at 6100 ms is accepted.
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    boolean nextDirction = !currentDirction;
                    // Disabled until onLikeResult or onFailure re-enables it, so requests for this
                    // row cannot overlap.
                    remark_praise_vi.setEnabled(false);
                    remark_praise_vi.setTag(Integer.valueOf(position));
                    InfoCommentPraiseParam request = new InfoCommentPraiseParam();
                    if (context != null && context instanceof Activity) {
                        request.srcStr = ListUtils.getSrcStr(((Activity) context).getApplication(), Collector.SCENE.OTHER);
                    }
                    if (FpTokenProvider.tokenManager != null) {
                        request.deviceToken = FpTokenProvider.tokenManager.getToken();
                    }
                    request.commId = entity.commId;
                    request.contentId = contentId;
                    request.contentType = contentType;
                    // The intended direction is sent both as isLike and as the request tag;
                    // onLikeResult reads it back from result.getTag() as a boolean string.
                    request.isLike = String.valueOf(nextDirction);
                    request.setTag(String.valueOf(nextDirction));
                    request.setTag2("");
                    callback.onPraise(request, new CommentLikeCallback() {
                        @Override
                        public void onLikeResult(InfoCommentLikeResult result) {
                            // The count is adjusted locally rather than refetched: likeNum "5"
                            // becomes "6" after a like and "4" after an unlike, while "1" after an
                            // unlike gives 0, which is not above 0, so the alternative branch
                            // value is stored instead.
                            boolean isLiked = Boolean.parseBoolean((String) result.getTag());
                            String next = entity.likeNum;
                            if (next == null || !ListUtils.isNumeric(next)) {
                                next = "";
                            }
                            if (isLiked) {
                                entity.likeNum = String.valueOf(Integer.parseInt(next) + 1);
                            } else {
                                entity.likeNum = Integer.parseInt(next) - 1 > 0 ? String.valueOf(Integer.parseInt(next) - 1) : "";
                            }
                            String content = entity.likeNum;
                            // Saving the confirmed state in the shared map makes any later bind
                            // for the same commId show it.
                            CommentsView.likeStates.put(entity.commId, isLiked);
                            remark_praise_vi.animatePraise(content, isLiked);
                            remark_praise_vi.setEnabled(true);
                        }

                        @Override
                        public void onFailure() {
                            remark_praise_vi.setEnabled(true);
                        }
                    });
                }
            }
        });
        //设置评论内容
        if (entity != null && entity.replyComment != null && position > 0) {
            SpannableStringBuilder replyString = null;
            String mReplyNamePrefix = "";
            String mReplyContent = "";
            mReplyNamePrefix += (TextUtils.isEmpty(entity.replyNickName) ? "" : entity.replyNickName) + "";
            if (entity.replyComment != null) {
                mReplyContent = entity.replyComment.commContent;
                List<CommentsDetialData.CommImg> replyCommImgList = entity.replyComment.commImgList;
                if (replyCommImgList != null && !replyCommImgList.isEmpty()) {
                    mReplyContent += "";
                }
            }
            // CommentTextFormatter gets 1.4 times the TextView's text size in pixels, truncated:
            // 40 px text gives 56.
            CharSequence formatContent = CommentTextFormatter.format(InfoaApplication.getAppContext(), (int) (tv_content.getTextSize() * 1.4), entity.commContent);
            SpannableStringBuilder cContent = new SpannableStringBuilder(formatContent);
            // buildReplySpan also installs the touch listener on tv_content that makes its span
            // clickable, so it must run for this composite text.
            replyString = cContent.append(buildReplySpan(mReplyNamePrefix, entity, tv_content).append(CommentTextFormatter.format(InfoaApplication.getAppContext(), (int) (tv_content.getTextSize() * 1.4), mReplyContent)));
            tv_content.setText(replyString);
        } else if (!TextUtils.isEmpty(entity.commContent)) {
            CharSequence formatContent = CommentTextFormatter.format(InfoaApplication.getAppContext(), (int) (tv_content.getTextSize() * 1.4), entity.commContent);
            tv_content.setText(formatContent);
        } else {
            tv_content.setText("");
        }

        // Both branches format the time the same way; they differ only in reporting a main comment
        // versus a reply to MatchInfoHolder, which happens on every bind.
        if (position == 0) {
            tv_time.setText(TimeFormatUtils.formatTime(entity.createTime));
            MatchInfoHolder.reportComment(pageName, "", entity.commId, context);
        } else {
            tv_time.setText(TimeFormatUtils.formatTime(entity.createTime));
            MatchInfoHolder.reportReply(pageName, "", entity.commId, context);
        }
        //设置操作按钮
        if (PPUserAccessManager.isLogin()) {
            if (position == 0) {
                if (PPUserAccessManager.getUser().getName().equals(entity.userId)) {
                    tv_action.setText("");
                    actionType = 1;
                } else {
                    tv_action.setText("");
                    actionType = 2;
                }
                tv_action.setVisibility(View.VISIBLE);
            } else {
                if (PPUserAccessManager.getUser().getName().equals(entity.userId)) {
                    tv_action.setText("");
                    tv_action.setVisibility(View.VISIBLE);
                    actionType = 1;
                } else {
                    tv_action.setVisibility(View.GONE);
                    actionType = 0;//不展示
                }
            }

        } else {
            if (position == 0) {
                tv_action.setText("");
                tv_action.setVisibility(View.VISIBLE);
                actionType = 2;
            } else {
                tv_action.setVisibility(View.GONE);
                actionType = 0;//不展示
            }
        }

        // Only the first entry of commImgList is shown; the frame is hidden when the list is
        // empty, its first item is null or that item's URL is empty.
        if (!ListUtils.isEmpty(entity.commImgList) && null != entity.commImgList.get(0) && !TextUtils.isEmpty(entity.commImgList.get(0).imgUrl)) {
            final ClickImageEntity clickImageEntity = new ClickImageEntity(entity.commImgList.get(0).imgUrl);

            if (clickImageEntity.imgUrl == null || TextUtils.isEmpty(clickImageEntity.imgUrl)) {
                mFrameLayout.setVisibility(View.GONE);
            } else {
                holder.getView(R.id.fram_layout).setVisibility(View.VISIBLE);
                if (clickImageEntity.imgUrl.contains("")) {
                    mGifIV.setVisibility(View.VISIBLE);
                } else {
                    mGifIV.setVisibility(View.GONE);
                }
            }
            mGifIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mGifIV.setAdjustViewBounds(true);
            // Glide loads the image as a bitmap, caching the source on disk, centre-cropped to 600
            // by 600. onLoadStarted shows the grey placeholder and the progress bar, and
            // onResourceReady hides the bar and only then sets the frame's click listener.
            com.bumptech.glide.Glide.with(context).load(clickImageEntity.imgUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .dontAnimate()
                    .override(600, 600)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(mAddIV) {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                            mLoadingPB.setVisibility(View.GONE);
                            mAddIV.setImageBitmap(resource);
                            mFrameLayout.setOnClickListener(new PictureClickListener(context, 0, mLoadingView, clickImageEntity));

                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            mAddIV.setImageResource(R.drawable.placeholder_grey);
                            mLoadingPB.setVisibility(View.VISIBLE);
                        }

                    });
        } else {
            mFrameLayout.setVisibility(View.GONE);
        }

        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 logs an analytics event and sends a logged-out user to login instead of
                // forwarding; every other case passes the type, position and entity to
                // onItemAction.
                if (actionType == 2) {
                    Analytics.onEvent(context,
                            "",
                            "" + entity.commId);
                    if (!PPUserAccessManager.isLogin()) {
                        SchemeRouter.toLogin(context);
                        return;
                    }
                } else if (actionType == 1) {

                }
                callback.onItemAction(actionType, position, entity);
            }
        });


        // Logs an event with commId under the page name, then calls onCommentSelected whether or
        // not commId is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.commId != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("", entity.commId);
                    if (position == 0) {
                        Analytics.onEvent(context,
                                "",
                                "" + pageName, map);
                    } else {
                        Analytics.onEvent(context,
                                "",
                                "" + pageName, map);
                    }
                    map.clear();
                }

                callback.onCommentSelected(entity);
            }
        });
        // Avatar and name both open the personal centre for entity.userId through
        // callback.onIntent rather than starting the activity here.
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = entity.userId;

                Intent mIntent = ActivityLauncher.getPersonalCenterIntent(InfoaApplication.getAppContext());
                mIntent.putExtra("", userId);
                callback.onIntent(mIntent);
            }
        });
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = entity.userId;

                Intent mIntent = ActivityLauncher.getPersonalCenterIntent(InfoaApplication.getAppContext());
                mIntent.putExtra("", userId);
                callback.onIntent(mIntent);
            }
        });
        // The jump link appears only on the main comment when showJumpInfo is set; it routes
        // commentCall through SchemeRouter and logs a warning when that is empty.
        if (showJumpInfo && position == 0) {
            mTvJumpInfo.setVisibility(View.VISIBLE);
            mTvJumpInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(entity.commentCall)) {
                        SchemeRouter.route(entity.commentCall, context, "", false);

                    } else {
                        LogUtils.warn(TAG, "");
                    }
                }
            });
        } else {
            mTvJumpInfo.setVisibility(View.GONE);
        }
    }


    /*构建评论中@的评论名字的Span*/
    public SpannableStringBuilder buildReplySpan(String info, final CommentsDetialData.CommentsEntity entity, TextView tv_content) {
        //可以点击的click标记
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Colours the name without underline; clicking starts the personal centre for
            // replyUserId directly from context, unlike the row's other profile links, which go
            // through the callback.
            @Override
            public void onClick(View v) {
                String replyUserId = entity.replyUserId;
                if (entity != null && !TextUtils.isEmpty(replyUserId)) {
                    Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                    intent.putExtra("", replyUserId);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(InfoaApplication.getAppContext(), R.color.color_09558B));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole info string, so the entire reply-name prefix is clickable.
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(info);
        mBuilder.setSpan(clickableSpan, 0, mBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //给最后的扩展设置点击效果
        tv_content.setOnTouchListener(new View.OnTouchListener() {
            // Maps the touch to a text offset by subtracting total padding and adding scroll, then
            // finds the line and the offset; x=120 with left padding 20 and scrollX 0 becomes 100.
            // DOWN and UP over a span are consumed so the row click does not fire, only UP calls
            // onClick, and other touches return false.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CharSequence text = ((TextView) v).getText();
                // Wrapping the current text in a new Spannable lets getSpans work whatever
                // CharSequence type the TextView holds.
                Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                TextView widget = (TextView) v;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }

                        return true;
                    }

                }
                return false;
            }
        });
        return mBuilder;
    }

}
