/*
 * Binds the parts common to message rows from a CommonMessageEntity: the sender's circular avatar
 * and nickname and the message time. convert sends every row to bindMessageEntity, which a
 * subclass can override or call to add its own fields.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommonMessageEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @title 针对消息有共性的bindMessageEntity
 */
public class MessageBaseAdapter extends BaseCommonAdapter<CommonMessageEntity>{

    public MessageBaseAdapter(Context context, int layoutId, List<CommonMessageEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommonMessageEntity t, int position) {
        bindMessageEntity(holder, t, position);
    }

    /**
     * A null entity binds nothing. A null doUserInfo skips the avatar and nickname, and a null
     * createTime leaves the time view as it was.
     */
    protected void bindMessageEntity(ViewHolder holder, CommonMessageEntity entity, int position) {
        if (entity != null) {
            if (entity.doUserInfo != null){
                if (PhotoPickerUtils.canLoadImage(mContext)) {
                    ImageLoader.with(mContext).load(entity.doUserInfo.facePic).asCircle()
                            .placeholder(R.drawable.ic_avatar_null).into((ImageView) holder.getView(R.id.user_head_img));
                }
                holder.setText(R.id.user_nickname, entity.doUserInfo.nickname);
            }
            if (entity.createTime != null) {
                holder.setText(R.id.message_time, entity.createTime);
            }
        }
    }
}
