/*
 * Shows a comment's replies in a nested list. It registers one delegate for reply rows and one for
 * the more-replies entry, and stamps each created holder with the parent comment.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.view.View;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.adapter.itemdelegate.CommentReplyDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.MoreRepliesDelegate;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentReplyAdapter extends BaseRecyclerAdapter {

    CommentEntity parentComment;

    public CommentReplyAdapter(Context context, List mDatas, CommentEntity parentComment, String fromType, String sourcePage) {
        super(context, mDatas);
        addItemViewDelegate(new CommentReplyDelegate(context, fromType, mDatas, sourcePage));
        addItemViewDelegate(new MoreRepliesDelegate());
        this.parentComment = parentComment;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        // Stores the parent comment on the holder under the child_content id, so it can be read
        // back from any row of this list.
        holder.setTag(R.id.child_content, parentComment);
    }
}
