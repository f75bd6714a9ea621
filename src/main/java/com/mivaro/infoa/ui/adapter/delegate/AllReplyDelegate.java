/*
 * Renders the placeholder row at the end of a comment list. An item counts as this row when it has
 * no comment id and its content is one of two fixed texts, and the adapter calls matchesAllReply
 * to choose this layout and bindAllReply to fill it.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommentsDetialData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * "全部回复"
 */
public class AllReplyDelegate implements ItemViewDelegate<CommentsDetialData.CommentsEntity> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.comment_allreply_item_text;
    }

    @Override
    public boolean isForViewType(CommentsDetialData.CommentsEntity item, int position) {
        return matchesAllReply(item,position);
    }

    @Override
    public void convert(ViewHolder holder, CommentsDetialData.CommentsEntity commentsEntity, int position) {
        bindAllReply(holder, commentsEntity, position);
    }

    /**
     * 判断"全部回复"
     */
    public boolean matchesAllReply(CommentsDetialData.CommentsEntity commentsEntity, int position) {
        // A null item fails the instanceof test, so commId is read only on a real entity. A null
        // or empty commId marks a synthetic row, and the content must exactly equal the
        // all-replies text or the no-comments text.
        return commentsEntity instanceof CommentsDetialData.CommentsEntity
                && TextUtils.isEmpty(commentsEntity.commId)
                && ("全部回复".equals(commentsEntity.commContent)
                || "还没有人评论过TA".equals(commentsEntity.commContent));
    }

    /**
     * 绑定"全部回复"
     */
    public  void bindAllReply(ViewHolder holder, CommentsDetialData.CommentsEntity commentsEntity, int position) {
        final TextView tvReferesh = (TextView) holder.itemView.findViewById(R.id.tv_referesh_tip);
        final View view = holder.itemView.findViewById(R.id.view);
        // GONE removes the divider's space under the all-replies label, while INVISIBLE keeps that
        // space under the no-comments text.
        if ("全部回复".equals(commentsEntity.commContent)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        tvReferesh.setText(commentsEntity.commContent);
        holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
    }
}
