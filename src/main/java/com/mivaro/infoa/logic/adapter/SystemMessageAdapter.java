/*
 * Binds each SystemMessageEntity into a message card with a time, a title, content, an optional
 * cover image and a read tip. A tap on the outer layout sends a click analytics event labelled
 * with the title, then hands entity.call to SchemeRouter. Image loading, analytics and routing use
 * the base class's mContext.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.SystemMessageEntity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *@description: 系统消息列表
 **/

public class SystemMessageAdapter extends BaseCommonAdapter<SystemMessageEntity> {
    @Override
    protected void convert(ViewHolder holder, SystemMessageEntity item, int position) {
        bindMessage(holder, item, position);
    }

    public SystemMessageAdapter(Context context, int layoutId, List<SystemMessageEntity> datas) {
        super(context, layoutId, datas);
    }

    protected void bindMessage(ViewHolder holder, final SystemMessageEntity entity, int position) {
        // A null entity binds nothing at all for that row.
        if (entity != null) {
            holder.setText(R.id.message_time, entity.createTime);
            holder.setText(R.id.sys_message_title, entity.title);
            // Cover visibility depends only on whether img is set; canLoadImage decides only
            // whether a load is started.
            if (!TextUtils.isEmpty(entity.img)) {
                if (PhotoPickerUtils.canLoadImage(mContext)) {
                    // The image URL is built by ListUtils.buildImageUrl from img with the size
                    // arguments "630" and "350", and placeholder_grey is shown until it loads.
                    ImageLoader.with(mContext)
                            .load(ListUtils.buildImageUrl(entity.img, "630", "350"))
                            .placeholder(R.drawable.placeholder_grey)
                            .into((ImageView) holder.getView(R.id.sys_message_cover));
                }
                holder.setVisible(R.id.sys_message_cover, true);
            } else {
                holder.setVisible(R.id.sys_message_cover, false);
            }
            holder.setText(R.id.sys_message_content, entity.content);
            // A null or empty remark falls back to the fixed default read-tip text, so a recycled
            // card does not keep an older remark.
            if(entity.remark!=null && !TextUtils.isEmpty(entity.remark)){
                holder.setText(R.id.read_tip,entity.remark);
            }else {
                holder.setText(R.id.read_tip,"阅读全文");
            }
            holder.setOnClickListener(R.id.outer_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent before routing, using the same title shown on
                    // the card.
                    Analytics.sendClickByVdid("40000062", "我的模块-我的消息", entity.title, mContext);
                    SchemeRouter.route(entity.call, mContext, "native", false);

                }
            });
        }
    }
}
