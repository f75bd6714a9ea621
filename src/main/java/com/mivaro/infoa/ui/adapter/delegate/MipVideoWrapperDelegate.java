/*
 * Binds a wrapper block of small videos, setting the block's margins by list position and giving
 * the row view an id taken from the first video. convert sets the tab label and resets the
 * margins. It then un-hides the player in the widget, passes the model, and finally derives the
 * view id.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapper;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapperItem;
import com.mivaro.infoa.ui.view.widget.MipVideoSItemWidget;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 视频外层包裹区块，以第一个视频的id作为item的id
 */

public class MipVideoWrapperDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMipVideoWrapper(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMipVideoWrapper(item, position);
    }

    public MipVideoWrapperDelegate() {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_mip_video_wrapper;
    }

    public boolean isMipVideoWrapper(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelMipVideoSWrapper;
    }

    public void bindMipVideoWrapper(ViewHolder holder, InfoItemModelBase model, int position) {

        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        InfoItemModelMipVideoSWrapper turnsModel = (InfoItemModelMipVideoSWrapper) model;
        MipVideoSItemWidget matchItemWidget = (MipVideoSItemWidget) holder.getView(R.id.item_wrapper_video);
        AspectFillView aspectFillView = (AspectFillView) matchItemWidget.findViewById(R.id.vodWrapper_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aspectFillView.getLayoutParams();
        // Every row after the first gets 12dp, converted to pixels by DensityUtils, on the left,
        // top and right, with none at the bottom. Position 0 is set to zero margins explicitly,
        // because a recycled view may still carry the 12dp margins.
        if (position>0){
            layoutParams.setMargins(DensityUtils.dip2px(12.0F), DensityUtils.dip2px(12.0F), DensityUtils.dip2px(12.0F), 0);
        }else{ //第一项时没有边距
            layoutParams.setMargins(0,0,0,0);
        }
        aspectFillView.setLayoutParams(layoutParams);
        matchItemWidget.setHidePlayer(false);
        matchItemWidget.setItemModel(turnsModel);
        // vodId falls back to 0 when the list is null or empty. It also stays 0 when the first
        // item is not an InfoItemModelMipVideoSWrapperItem or its id does not parse as an int,
        // because every exception is swallowed. Example: "4521" gives id 4521, while "v12" gives
        // 0.
        int vodId=0;
        if (turnsModel.getItemList() != null && turnsModel.getItemList().size() > 0) {
            try {
                vodId = Integer.parseInt(((InfoItemModelMipVideoSWrapperItem) turnsModel.getItemList().get(0)).getVedioId());
            } catch (Exception ignored) {
            }
        }
        // The boxed Integer is unboxed to int for setId, so the row view id equals vodId, which is
        // 0 in every fallback case.
        holder.getConvertView().setId(new Integer(vodId));
    }

}
