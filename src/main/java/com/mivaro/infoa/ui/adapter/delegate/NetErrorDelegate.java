/*
 * Shows a network-error row in a comment list and turns a tap on its tip text into a refresh
 * request. The adapter picks this layout through isNetError, bindNetError wires the click, and the
 * CommentActionListener given at construction handles the retry.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.CommentActionListener;
import com.mivaro.infoa.entity.CommentsDetialData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * "网络异常"
 */
public class NetErrorDelegate implements ItemViewDelegate<CommentsDetialData.CommentsEntity> {

    /**
     * Set once in the constructor; receives onRefresh each time the tip is tapped.
     */
    CommentActionListener retryCallback;

    public NetErrorDelegate(CommentActionListener retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.comment_net_error_item_view;
    }

    @Override
    public boolean isForViewType(CommentsDetialData.CommentsEntity item, int position) {
        return isNetError(item,position);
    }

    @Override
    public void convert(ViewHolder holder, CommentsDetialData.CommentsEntity commentsEntity, int position) {
        bindNetError(holder, commentsEntity, position);
    }

    /**
     * 判断是否是网络异常
     */
    public boolean isNetError(CommentsDetialData.CommentsEntity commentsEntity, int position) {
        // An entry with a non-empty commId is never matched, even when its content is the error
        // text. The content must equal that text exactly.
        return commentsEntity instanceof CommentsDetialData.CommentsEntity && TextUtils.isEmpty(commentsEntity.commId)
                && "网络异常".equals(commentsEntity.commContent);
    }

    /**
     * 绑定网络异常的UI
     */
    public  void bindNetError(ViewHolder holder, CommentsDetialData.CommentsEntity commentsEntity, int position) {
        // Only the click is bound here; the tip's text and look come from the layout, and the
        // entity's fields are not read.
        final TextView tvReferesh = (TextView) holder.itemView.findViewById(R.id.tv_neterror_tip);
        tvReferesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryCallback.onRefresh();
            }
        });
    }
}
