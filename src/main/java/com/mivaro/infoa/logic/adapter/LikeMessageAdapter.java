/*
 * Binds one row of a list of received likes from a CommonMessageEntity: the liking user's circular
 * avatar and nickname, the time, and then content chosen by the message type. Types 205 and 206
 * show a like on an article or a post with its cover and title, or a removal notice when topicDel
 * is 1. Types 207 and 208 show a like on a comment: they hide the cover and show either the
 * comment text or a deleted notice. bindCover fills the cover image, the video badge and the
 * title.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommonMessageEntity;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 收到的赞
 */
public class LikeMessageAdapter extends BaseCommonAdapter<CommonMessageEntity> {

    public LikeMessageAdapter(Context context, int layoutId, List<CommonMessageEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommonMessageEntity t, int position) {
        bindLikeMessage(holder, t, position);
    }

    protected void bindLikeMessage(ViewHolder holder, CommonMessageEntity entity, int position) {
        if (entity != null) {
            if (entity.doUserInfo != null) {
                // The avatar is requested only when PhotoPickerUtils allows image loading for this
                // context; the nickname is set either way.
                if (PhotoPickerUtils.canLoadImage(mContext)) {
                    ImageLoader.with(mContext).load(entity.doUserInfo.facePic).asCircle()
                            .placeholder(R.drawable.ic_avatar_null).into((ImageView) holder.getView(R.id.user_head_img));
                }
                holder.setText(R.id.user_nickname, entity.doUserInfo.nickname);
            }
            if (entity.createTime != null) {
                holder.setText(R.id.message_time, entity.createTime);
            }
            // Types outside 205 to 208 set no tip, cover or title here.
            if (entity.type == 205) {
                holder.setText(R.id.message_tip, "赞了你的文章");
                if (entity.topicDel == 1) {
                    holder.setVisible(R.id.cover_layout, false);
                    holder.setText(R.id.topic_title, "该文章已下架");
                } else {
                    bindCover(entity, holder);
                }
            } else if (entity.type == 206) {
                holder.setText(R.id.message_tip, "赞了你的帖子");
                if (entity.topicDel == 1) {
                    holder.setVisible(R.id.cover_layout, false);
                    holder.setText(R.id.topic_title, "该帖子已删除");
                } else {
                    bindCover(entity, holder);
                }
            } else if (entity.type == 207 || entity.type == 208) {
                holder.setText(R.id.message_tip, "赞了你的评论");
                holder.setVisible(R.id.cover_layout, false);
                if (entity.remarkDel == 1) {
                    holder.setText(R.id.topic_title, "原评论已删除");
                } else {
                    holder.setText(R.id.topic_title, entity.remarkContent);
                }
            }
        }
    }

    private void bindCover(final CommonMessageEntity entity, ViewHolder holder) {
        // The cover block is shown only for a non-empty topicImg. The image is fetched as a
        // centre-cropped thumbnail with a grey placeholder and error image, and is cached from
        // source on disk.
        if (entity.topicImg != null && !TextUtils.isEmpty(entity.topicImg)) {
            holder.setVisible(R.id.cover_layout, true);
            if (PhotoPickerUtils.canLoadImage(mContext)) {
                ImageLoader.with(mContext).load(ImageUrlUtils.appendFormat(ListUtils.formatUrl(entity.topicImg), "180w_1l"))
                        .centerCrop().error(R.drawable.placeholder_grey).placeholder(R.drawable.placeholder_grey)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) holder.getView(R.id.topic_cover));
            }
            // For an article, newsType 3 or 10 shows the video badge; for a post, topicType 1
            // does. Other message types leave the badge as it was.
            if (entity.type == 205) {
                if (entity.newsType == 3 || entity.newsType == 10) {
                    holder.setVisible(R.id.video_icon, true);
                }else{
                    holder.setVisible(R.id.video_icon, false);
                }
            } else if (entity.type == 206) {// 帖子，
                if (entity.topicType == 1) {
                    holder.setVisible(R.id.video_icon, true);
                }else{
                    holder.setVisible(R.id.video_icon, false);
                }
            }
        } else {
            holder.setVisible(R.id.cover_layout, false);
        }

        // The title prefers topicTitle, falls back to topicContent, and is left unchanged when
        // both are empty.
        if (entity.topicTitle != null && !TextUtils.isEmpty(entity.topicTitle)) {
            holder.setText(R.id.topic_title, entity.topicTitle);
        } else if (entity.topicContent != null && !TextUtils.isEmpty(entity.topicContent)) {
            holder.setText(R.id.topic_title, entity.topicContent);
        }
    }
}
