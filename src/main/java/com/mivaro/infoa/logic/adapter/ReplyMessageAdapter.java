/*
 * Binds one row of a list of received comments and replies from a CommonMessageEntity: the
 * sender's avatar, nickname and time, a tip chosen by message type, the reply text, a cover or
 * title for the commented item, and a reply button. The reply text folds to six lines with a
 * toggle. The fold state of each position is kept in expandStates, so a rebound row returns to
 * that state without being measured again. The first bind of a position measures the text in a
 * pre-draw callback; later binds and the toggle's clicks read and write the same map.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommonMessageEntity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 收到的评论和回复
 */
public class ReplyMessageAdapter extends BaseCommonAdapter<CommonMessageEntity> {
    //noinspection FieldCanBeLocal
    private final int NO_STATE = -1;
    /**
     * Line limit of the folded reply text; text of this many lines or fewer never folds.
     */
    private final int MAX_COLLAPSED_LINES = 6;//收起状态行数
    private final int STATE_COLLAPSED = 2;//收起状态
    private final int STATE_NO_OVERFLOW = 1;//不超过6行
    private final int STATE_EXPANDED = 3;//展开状态
    /**
     * Fold state by adapter position. It is absent until the first pre-draw measure, then holds
     * STATE_NO_OVERFLOW, STATE_COLLAPSED or STATE_EXPANDED.
     */
    private SparseArray<Integer> expandStates;
    public ReplyMessageAdapter(Context context, int layoutId, List<CommonMessageEntity> datas) {
        super(context, layoutId, datas);
        expandStates = new SparseArray<>();
    }

    @Override
    protected void convert(ViewHolder holder, CommonMessageEntity t, int position) {
        bindReplyMessage(holder, t, position);
    }

    protected void bindReplyMessage(final ViewHolder holder, final CommonMessageEntity entity, final int position) {
        if (entity != null) {
            if (entity.doUserInfo != null) {
                if (PhotoPickerUtils.canLoadImage(mContext)) {
                    ImageLoader.with(mContext).load(entity.doUserInfo.facePic).asCircle()
                            .placeholder(R.drawable.ic_avatar_null).into((ImageView) holder.getView(R.id.user_head_img));
                }
                holder.setText(R.id.user_nickname, entity.doUserInfo.nickname);
            }
            if (entity.createTime != null) {
                holder.setText(R.id.message_time, entity.createTime);
            }

            // NO_STATE comes back when this position has not been measured yet.
            final int state = expandStates.get(position, NO_STATE);
            //没设置过折叠状态时，需要根据观察到的行数设置展开状态
            if (state == NO_STATE) {
                ((TextView)holder.getView(R.id.reply_content)).setMaxLines(Integer.MAX_VALUE);
                ((TextView)holder.getView(R.id.reply_content)).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    // Runs once, just before the next draw, when layout has given the TextView a
                    // line count for the text bound later in this method. The listener removes
                    // itself first so it does not fire on every frame. Max lines were unbounded
                    // beforehand, so getLineCount is the full count. For example, 9 lines folds to
                    // 6 with an ellipsis and the expand label and stores STATE_COLLAPSED, while 4
                    // lines hides the toggle and stores STATE_NO_OVERFLOW. Returning true lets the
                    // frame draw.
                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver observer = ((TextView)holder.getView(R.id.reply_content)).getViewTreeObserver();
                        observer.removeOnPreDrawListener(this);
                        TextView contentView = ((TextView)holder.getView(R.id.reply_content));
                        int lines = contentView.getLineCount();
                        if (lines > MAX_COLLAPSED_LINES) {
                            contentView.setMaxLines(MAX_COLLAPSED_LINES);
                            contentView.setEllipsize(TextUtils.TruncateAt.END);
                            holder.setVisible(R.id.check_more, true);
                            holder.setText(R.id.check_more, "展开全部 >");
                            expandStates.put(position, STATE_COLLAPSED);
                        } else {
                            holder.setVisible(R.id.check_more, false);
                            expandStates.put(position, STATE_NO_OVERFLOW);
                        }
                        return true;
                    }
                });
            } else {
                // A measured position is restored without waiting for layout: folded rows get the
                // six-line limit and the expand label, and expanded rows get the unbounded limit
                // and the fold label.
                switch (state) {
                    case STATE_NO_OVERFLOW:
                        holder.setVisible(R.id.check_more, false);
                        break;
                    case STATE_COLLAPSED:
                        ((TextView)holder.getView(R.id.reply_content)).setMaxLines(MAX_COLLAPSED_LINES);
                        ((TextView)holder.getView(R.id.reply_content)).setEllipsize(TextUtils.TruncateAt.END);
                        holder.setVisible(R.id.check_more, true);
                        holder.setText(R.id.check_more, "展开全部 >");
                        break;
                    case STATE_EXPANDED:
                        ((TextView)holder.getView(R.id.reply_content)).setMaxLines(Integer.MAX_VALUE);
                        holder.setVisible(R.id.check_more, true);
                        holder.setText(R.id.check_more, "收起 >");
                        break;
                }
            }

            // Types 201 and 202 are comments on an article or a post. A removed item (topicDel 1)
            // hides the cover and reply button and shows a removal notice. Otherwise bindCover
            // fills the cover and title, and the reply button needs a non-empty replyCall. The
            // reply text comes from remarkContent.
            if (entity.type == 201) {
                holder.setText(R.id.message_tip, "评论了你的文章");
                if (entity.topicDel == 1) {
                    holder.setVisible(R.id.cover_layout, false);
                    holder.setText(R.id.topic_title, "该文章已下架");
                    holder.setVisible(R.id.reply_btn, false);
                } else {
                    bindCover(entity, holder);
                    // topicDel is tested again for 0 here, so values other than 0 and 1 also hide
                    // the button.
                    if (entity.replyCall != null && !TextUtils.isEmpty(entity.replyCall)
                            && entity.topicDel == 0) {
                        holder.setVisible(R.id.reply_btn, true);
                    } else {
                        holder.setVisible(R.id.reply_btn, false);
                    }
                }
                holder.setText(R.id.reply_content, entity.remarkContent);
            } else if (entity.type == 202) {
                holder.setText(R.id.message_tip, "评论了你的帖子");
                if (entity.topicDel == 1) {
                    holder.setVisible(R.id.cover_layout, false);
                    holder.setText(R.id.topic_title, "该帖子已删除");
                    holder.setVisible(R.id.reply_btn, false);
                } else {
                    bindCover(entity, holder);
                    if (entity.replyCall != null && !TextUtils.isEmpty(entity.replyCall)
                            && entity.topicDel == 0) {
                        holder.setVisible(R.id.reply_btn, true);
                    } else {
                        holder.setVisible(R.id.reply_btn, false);
                    }
                }
                holder.setText(R.id.reply_content, entity.remarkContent);
            } else if (entity.type == 203
                    || entity.type == 204) {
                // Types 203 and 204 are replies to the user's comment. The title line shows the
                // parent user's nickname before the original comment, the reply text comes from
                // replayContent, and the cover is always hidden. The reply button needs a
                // non-empty replyCall with both remarkDel and topicDel at 0.
                holder.setText(R.id.message_tip, "回复了你的评论");
                if (entity.remarkDel == 1) {

                    holder.setText(R.id.topic_title, "原评论已删除");
                    holder.setVisible(R.id.reply_btn, false);
                } else {
                    // Without a parent user or nickname, the title is not set here.
                    if (entity.parentUserInfo != null && entity.parentUserInfo.nickname != null) {
                        holder.setText(R.id.topic_title, entity.parentUserInfo.nickname + " 回复：" + entity.remarkContent);
                    }
                    if (entity.replyCall != null && !TextUtils.isEmpty(entity.replyCall)
                            && entity.remarkDel == 0 && entity.topicDel == 0) {
                        holder.setVisible(R.id.reply_btn, true);
                    } else {
                        holder.setVisible(R.id.reply_btn, false);
                    }
                }
                holder.setText(R.id.reply_content, entity.replayContent);
                holder.setVisible(R.id.cover_layout, false);

            }

            // Both click listeners are set on every bind so they capture this row's entity and
            // position; the listeners a recycled holder had before are replaced.
            holder.setOnClickListener(R.id.reply_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a click event with fixed identifiers before routing to the scheme in
                    // replyCall.
                    Analytics.sendClickByUpi("40000114", "我的模块-我的消息-互动通知-评论聚合页",
                            mContext);
                    SchemeRouter.route(entity.replyCall, mContext, "native", false);
                }
            });
            holder.setOnClickListener(R.id.check_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle switches between STATE_COLLAPSED and STATE_EXPANDED and stores
                    // the new state. For any other state, including a position not yet measured,
                    // the click does nothing.
                    int expandState = expandStates.get(position, NO_STATE);
                    if (expandState == STATE_COLLAPSED) {
                        ((TextView)holder.getView(R.id.reply_content)).setMaxLines(Integer.MAX_VALUE);
                        holder.setText(R.id.check_more, "收起 >");
                        expandStates.put(position, STATE_EXPANDED);
                    } else if (expandState == STATE_EXPANDED) {
                        ((TextView)holder.getView(R.id.reply_content)).setMaxLines(MAX_COLLAPSED_LINES);
                        ((TextView)holder.getView(R.id.reply_content)).setEllipsize(TextUtils.TruncateAt.END);
                        holder.setText(R.id.check_more, "展开全部 >");
                        expandStates.put(position, STATE_COLLAPSED);
                    }
                }
            });
        }
    }

    private void bindCover(final CommonMessageEntity entity, ViewHolder holder) {
        // Uses the same cover rules as the like list, keyed on types 201 and 202. The cover shows
        // only for a non-empty topicImg and the image loads only when allowed. The video badge
        // follows newsType 3 or 10 for articles and topicType 1 for posts.
        if (entity.topicImg != null && !TextUtils.isEmpty(entity.topicImg)) {
            holder.setVisible(R.id.cover_layout, true);
            if (PhotoPickerUtils.canLoadImage(mContext)) {
                ImageLoader.with(mContext).load(ImageUrlUtils.appendFormat(ListUtils.formatUrl(entity.topicImg), "180w_1l"))
                        .centerCrop().error(R.drawable.placeholder_grey).placeholder(R.drawable.placeholder_grey)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) holder.getView(R.id.topic_cover));
            }
            if (entity.type == 201) {
                if (entity.newsType == 3 || entity.newsType == 10) {
                    holder.setVisible(R.id.video_icon, true);
                } else {
                    holder.setVisible(R.id.video_icon, false);
                }
            } else if (entity.type == 202) {// 帖子，
                if (entity.topicType == 1) {
                    holder.setVisible(R.id.video_icon, true);
                } else {
                    holder.setVisible(R.id.video_icon, false);
                }
            }
        } else {
            holder.setVisible(R.id.cover_layout, false);
        }

        // The title falls back from topicTitle to topicContent; with both empty it keeps its
        // previous text.
        if (entity.topicTitle != null && !TextUtils.isEmpty(entity.topicTitle)) {
            holder.setText(R.id.topic_title, entity.topicTitle);
        } else if (entity.topicContent != null && !TextUtils.isEmpty(entity.topicContent)) {
            holder.setText(R.id.topic_title, entity.topicContent);
        }
    }
}
