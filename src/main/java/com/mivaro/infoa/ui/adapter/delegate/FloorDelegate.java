/*
 * Draws InfoItemFloor entries in the info_item_floor row. The row has an optional tab-name header
 * above a FloorItemWidget, and the widget receives the whole model.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.FloorItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 楼层推送
 */

public class FloorDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindFloor(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isFloorModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_floor;
    }

    public boolean isFloorModel(InfoItemModelBase item, int position) {
        // Matched by class alone; position is unused, and null never matches.
        return item instanceof InfoItemFloor;
    }

    public void bindFloor(ViewHolder holder, InfoItemModelBase model, int position) {
        // A null or empty tabName hides the header with GONE, so it takes no space; otherwise the
        // header is shown and filled. Both branches set visibility, so a reused row whose header
        // was hidden for one item shows it again for the next.
        if (TextUtils.isEmpty(model.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, model.tabName);
        }
        // The header text comes from the base-class field, while the widget needs the
        // InfoItemFloor subtype, hence the cast after the header step.
        InfoItemFloor floorModel = (InfoItemFloor) model;
        FloorItemWidget floorItemWidget = holder.getView(R.id.item_floor_view);
        floorItemWidget.setItemModel(floorModel);
    }
}
