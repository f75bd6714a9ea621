/*
 * Renders position 3 of a reply preview as a link-coloured "view N replies" line, sharing the
 * reply layout with CommentReplyDelegate, which handles positions 0 to 2.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MoreRepliesDelegate implements ItemViewDelegate<CommentEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_childcommen_item;
    }

    @Override
    public boolean isForViewType(CommentEntity item, int position) {
        return isMoreRepliesItem(item, position);
    }

    public boolean isMoreRepliesItem(CommentEntity item, int position) {
        // For a non-null item only the position decides, so this row appears only when the list
        // has at least four entries.
        return item instanceof CommentEntity && position == 3;
    }

    @Override
    public void convert(ViewHolder holder, final CommentEntity item, int position) {
        bindMoreReplies(holder, item, position);
    }

    public void bindMoreReplies(ViewHolder holder, CommentEntity comment, int position) {
        holder.itemView.setTag("查看更多评论");
        TextView childContent = (TextView) holder.getView(R.id.child_content);
        // The count comes from a CommentEntity stored as the text view's tag, not from the bound
        // item, so that tag must be set before this row binds.
        CommentEntity replyTarget = (CommentEntity) childContent.getTag();
        String more = "查看" + replyTarget.replyNum + "条回复>";
        childContent.setText(more);
        childContent.setTextColor(0xFF09558B);
    }
}
