/*
 * Builds a multi-type comment list from three delegates: a comment-detail header, an all-replies
 * row and a network-error row, with the base adapter choosing which delegate renders each entity.
 * The topic, source, comment type and sort type are kept here and handed to the header delegate,
 * either at construction or later through updateParams.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.CommentsDetialData.CommentsEntity;
import com.mivaro.infoa.callback.CommentActionListener;
import com.mivaro.infoa.ui.adapter.delegate.AllReplyDelegate;
import com.mivaro.infoa.ui.adapter.delegate.CommentsDetailDelegate;
import com.mivaro.infoa.ui.adapter.delegate.NetErrorDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

public class CommentsAdapter extends InfoBaseAdapter<CommentsEntity> {

    /**
     * Held in a field so updateParams can reach it after construction; it is the only delegate
     * that receives the content parameters.
     */
    private final CommentsDetailDelegate headerDelegate;

    String topicId;
    String sourceId;
    String commentType;
    String sortType;
    /**
     * Holds the same list reference the caller passed in.
     */
    List<CommentsEntity> comments;

    public CommentsAdapter(Context context, CommentActionListener listener, List<CommentsEntity> datas, String sourceId, String topicId, String commentType, String sortType, String likeStatus, boolean isVideo) {
        super(context, datas);
        this.context = context;
        this.comments = datas;
        this.topicId = topicId;
        this.sourceId = sourceId;
        this.commentType = commentType;
        this.sortType = sortType;
        headerDelegate = new CommentsDetailDelegate(context, topicId, sourceId, commentType, sortType, listener,
                likeStatus, isVideo);
        addItemViewDelegate(headerDelegate);
        addItemViewDelegate(new AllReplyDelegate());
        addItemViewDelegate(new NetErrorDelegate(listener));
    }

    /**
     * This constructor leaves topicId, sourceId, commentType and sortType null, so the header
     * delegate has no content parameters until updateParams is called.
     */
    public CommentsAdapter(Context context, CommentActionListener listener, List<CommentsEntity> datas, String likeStatus, boolean isVideo) {
        super(context, datas);
        this.context = context;
        this.comments = datas;
        headerDelegate = new CommentsDetailDelegate(context, listener,
                likeStatus, isVideo);
        addItemViewDelegate(headerDelegate);
        addItemViewDelegate(new AllReplyDelegate());
        addItemViewDelegate(new NetErrorDelegate(listener));
    }

    public void updateParams(String topicId, String sourceId, String commentType, String sortType) {
        this.sourceId = sourceId;
        this.topicId = topicId;
        this.commentType = commentType;
        this.sortType = sortType;
        // The fields are updated first and then forwarded, so the adapter's copies and the header
        // delegate hold the same values.
        if (headerDelegate != null) {
            headerDelegate.setContentInfo(this.topicId, this.sourceId, this.commentType, this.sortType);
        }
    }
}
