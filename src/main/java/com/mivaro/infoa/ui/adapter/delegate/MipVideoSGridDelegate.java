/*
 * Binds InfoItemModelMipVideoSGrid items to the info_item_mip_video_s_grid row. The row has an
 * optional tab-name header, and a MipVideoSGridItemWidget under the item_mip_videos id receives
 * the whole model. The adapter selects this delegate by the item's class, inflates the layout,
 * then calls convert.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSGrid;
import com.mivaro.infoa.ui.view.widget.MipVideoSGridItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 视频（秒拍/龙珠）列表
 */

public class MipVideoSGridDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMipVideoSGrid(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMipVideoSGridModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_mip_video_s_grid;
    }

    public boolean isMipVideoSGridModel(InfoItemModelBase item, int position) {
        // Position is not consulted; only InfoItemModelMipVideoSGrid instances match, and null
        // never does.
        return item instanceof InfoItemModelMipVideoSGrid;
    }

    public void bindMipVideoSGrid(ViewHolder holder, InfoItemModelBase model, int position) {
        // A null or empty tabName hides the header with GONE; otherwise it is shown with the text.
        // Visibility is set in both cases, so a reused row cannot keep the previous item's header
        // state.
        if (TextUtils.isEmpty(model.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, model.tabName);
        }
        InfoItemModelMipVideoSGrid infoItemModelMipVideoSGrid = (InfoItemModelMipVideoSGrid) model;
        // The widget id matches the one used by MipVideoSDelegate, but here it lives in the grid
        // layout and is cast to the grid widget type.
        MipVideoSGridItemWidget mipVideoSGridItemWidget = holder.getView(R.id.item_mip_videos);
        //单独设置widget数据
        mipVideoSGridItemWidget.setItemModel(infoItemModelMipVideoSGrid);
    }
}
