/*
 * Renders column and program items as a single aggregated row. isForViewType accepts
 * InfoItemModelColumn or InfoItemModelProgram and, as a side effect, records a numeric tab code in
 * tabType. convert shows or hides the tab-name header, then passes the item to the
 * PolymerizeItemWidget in the layout.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelColumn;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgram;
import com.mivaro.infoa.ui.view.widget.PolymerizeItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 简介:聚合栏目
 */
public class PolymerizeItemDelegate implements ItemViewDelegate {
    /**
     * Written only by isPolymerizeType, so it holds the code of the last item matched, not
     * necessarily the row being bound. A non-matching check leaves the previous value in place.
     */
    protected int tabType = 0;

    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
        InfoItemModelBase itemModel = (InfoItemModelBase) obj;
        bindPolymerizeItem(holder, itemModel, position);
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        InfoItemModelBase itemModel = (InfoItemModelBase) obj;
        return isPolymerizeType(itemModel, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_polymerize;
    }

    public boolean isPolymerizeType(InfoItemModelBase itemModel, int position) {
        boolean isType = true;
        // An InfoItemModelColumn sets 38 and an InfoItemModelProgram sets 41; any other item
        // returns false without touching tabType.
        if (itemModel instanceof InfoItemModelColumn) {//栏目
            tabType = 38;
        } else if (itemModel instanceof InfoItemModelProgram) {//节目
            tabType = 41;
        } else {
            isType = false;
        }
        return isType;
    }

    public void bindPolymerizeItem(ViewHolder holder,
                                   InfoItemModelBase itemModel, int position) {
        // TextUtils.isEmpty treats null and "" alike, so a missing tab name hides the header. Both
        // branches set visibility because a recycled holder may keep the previous row's state.
        if (TextUtils.isEmpty(itemModel.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, itemModel.tabName);
        }
        // Assumes matched column and program items extend InfoItemModelBaseContent; otherwise this
        // cast throws ClassCastException.
        InfoItemModelBaseContent temp = (InfoItemModelBaseContent) itemModel;
        PolymerizeItemWidget polymerizeItemWidget = (PolymerizeItemWidget) holder.getView(R.id.item_polymerize);
        polymerizeItemWidget.setItemModel(temp);
    }

}
