/*
 * Binds special-style column items. The multi-type adapter routes InfoItemModelSpecialColumn
 * models here and inflates info_item_special_column. convert shows or hides the tab label, then
 * passes the model to the column widget found by R.id.item_special.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialColumn;
import com.mivaro.infoa.ui.view.widget.SpecialColumnItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 特殊样式专栏item
 */

public class SpecialColumnDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindSpecialColumn(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        // Only the model class matters here.
        return isSpecialColumn(item, position);
    }

    public SpecialColumnDelegate() {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_special_column;
    }

    public boolean isSpecialColumn(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelSpecialColumn;
    }

    public void bindSpecialColumn(ViewHolder holder, InfoItemModelBase model, int position) {
        // Both null and empty names hide the label entirely (GONE, so it takes no layout space). A
        // non-empty name re-shows it, so recycled rows recover.
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // Requires the InfoItemModelSpecialColumn check in isSpecialColumn to have passed; other
        // subtypes throw ClassCastException.
        InfoItemModelSpecialColumn turnsModel = (InfoItemModelSpecialColumn) model;
        SpecialColumnItemWidget matchItemWidget = (SpecialColumnItemWidget) holder.getView(R.id.item_special);
        matchItemWidget.setItemModel(turnsModel);
    }

}
