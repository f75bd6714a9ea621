/*
 * Builds one row per hot comment of a comment list result into a container, keeping the comments
 * list and the container's children at the same indexes. Each row's reply and praise taps go to
 * listeners set beforehand; the reply tap also carries the content type and content result held
 * here. Later changes come in by index or comment id: setReposeNum rebinds a reply count, and
 * setLiked updates a praise state and rebinds it. Rows are redrawn this way without building the
 * list again.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.widget.UserPhotoView;
import com.zalnera.videoplayer.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot comments above the comment list of a detail page: one row per hot comment, its praise
 * and reply taps passed on, and the count of all comments.
 */
public class CommentHotView extends LinearLayout {

    private LinearLayout container;
    private TextView allCountView;
    /**
     * Filled only by setCommentList and returned live by getCommentEntity, so a caller can change
     * an entry's reply count and then call setReposeNum.
     */
    private List<CommentEntity> comments = new ArrayList<>();
    private String contentType;
    private String contentId;
    private String authorId;
    private QryInfoResult infoResult;
    private PraiseClickListener praiseClickListener;
    private CommentAdapter.AdapterCommentListener replyClickListener;

    public CommentHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_comment_hot, this, true);
        container = (LinearLayout) findViewById(R.id.hot_comment_container);
        allCountView = (TextView) findViewById(R.id.hot_comment_all_count);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setInfoResult(QryInfoResult infoResult) {
        this.infoResult = infoResult;
    }

    public void setOnReplyClickListener(CommentAdapter.AdapterCommentListener listener) {
        this.replyClickListener = listener;
    }

    public List<CommentEntity> getCommentEntity() {
        return comments;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setAllCommentCount(String count) {
        allCountView.setText(count);
    }

    public void setCommentList(InfoCommentListResult result, OnClickListener allCommentClickListener, PraiseClickListener praiseClickListener, boolean commentSortTag) {
        this.praiseClickListener = praiseClickListener;
        allCountView.setOnClickListener(allCommentClickListener);
        // Both are cleared before the null check, so a result without hot comments leaves no rows
        // behind and the view hidden.
        comments.clear();
        container.removeAllViews();
        if (result == null || result.data == null || result.data.hotCommentList == null) {
            setVisibility(GONE);
            return;
        }
        comments.addAll(result.data.hotCommentList);
        // Rows are added in list order, which lets index i in comments name child i of the
        // container.
        for (int i = 0; i < comments.size(); i++) {
            container.addView(createItem(comments.get(i), i));
        }
    }

    private View createItem(final CommentEntity comment, final int position) {
        // Inflated without attaching; setCommentList adds the row itself.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_remark_info, container, false);
        UserPhotoView user = (UserPhotoView) item.findViewById(R.id.user_avatar);
        user.nickNameText.setText(comment.userNickName);
        // The author mark shows only when an author id is set and equals the commenter's id.
        user.authorBadge.setVisibility(!TextUtils.isEmpty(authorId) && authorId.equals(comment.userId) ? VISIBLE : GONE);
        ((TextView) item.findViewById(R.id.remark_ptv)).setText(comment.commContent);
        bindReplyNum(item, comment);
        // The listener, content type and content result are read at tap time, so setting them
        // after the list is built still takes effect. The position is fixed when the row is made.
        item.findViewById(R.id.repose_num).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onComment(comment.userId, comment.userNickName, comment, contentType, infoResult, position);
                }
            }
        });
        final PraiseView praiseView = (PraiseView) item.findViewById(R.id.remark_praise_vi);
        bindPraise(praiseView, comment);
        praiseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseClickListener != null) {
                    // comment.isLike is read at tap time, so after setLiked the listener gets the
                    // updated state.
                    praiseClickListener.onPraiseClick(v, position, comment.commId, comment.isLike);
                }
            }
        });
        return item;
    }

    private void bindReplyNum(View item, CommentEntity comment) {
        TextView replyNum = (TextView) item.findViewById(R.id.repose_num);
        replyNum.setText(comment.replyNum);
        // Hidden for an empty count or "0"; a count of "12" shows as 12.
        replyNum.setVisibility(TextUtils.isEmpty(comment.replyNum) || "0".equals(comment.replyNum) ? GONE : VISIBLE);
    }

    private void bindPraise(PraiseView praiseView, CommentEntity comment) {
        praiseView.setPraiseStatus(comment.isLike);
        praiseView.praiseIcon.setImageResource(comment.isLike ? R.mipmap.ic_praise_on : R.drawable.img_comments_praise_new2);
        // likeNum is a string, parsed to a long before it is formatted.
        praiseView.totalText.setText(InfoCommonUtil.formatLikeCount(ParseUtil.parseLong(comment.likeNum), ""));
    }

    /**
     * Shows again the reply count of the hot comment at this index, after it changed in the list.
     */
    public void setReposeNum(int index) {
        View item = container.getChildAt(index);
        // Both checks guard an index past the rows or the list.
        if (item != null && index < comments.size()) {
            bindReplyNum(item, comments.get(index));
        }
    }

    public void setLiked(String commId, boolean isLike) {
        for (int i = 0; i < comments.size(); i++) {
            CommentEntity comment = comments.get(i);
            // Every comment with the id is updated, not only the first; an entry whose id is null
            // never matches.
            if (comment.commId != null && comment.commId.equals(commId)) {
                comment.isLike = isLike;
                View item = container.getChildAt(i);
                if (item != null) {
                    bindPraise((PraiseView) item.findViewById(R.id.remark_praise_vi), comment);
                }
            }
        }
    }

    /**
     * Another name for setLiked, with the same effect.
     */
    public void setPraiseStatus(String commId, boolean isLike) {
        setLiked(commId, isLike);
    }
}
