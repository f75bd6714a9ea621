/*
 * Binds full-width banner ad items. This delegate is chosen for InfoItemModelAdWide models and
 * inflates info_item_ad_wide. convert sets the optional tab label, then hands the model to the
 * wide ad widget.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.AdWideItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 广告-通栏
 */

public class AdWideDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindAdWide(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        // Class-based match that ignores position.
        return isAdWide(item, position);
    }

    public AdWideDelegate() {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_ad_wide;
    }

    public boolean isAdWide(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelAdWide;
    }

    public void bindAdWide(ViewHolder holder, InfoItemModelBase model, int position) {
        // An empty or null tab name collapses the label (GONE). Otherwise the label is made
        // visible again, since a reused row may still be hidden.
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // The cast assumes the type check in isAdWide has already passed.
        InfoItemModelAdWide turnsModel = (InfoItemModelAdWide) model;
        AdWideItemWidget matchItemWidget = (AdWideItemWidget) holder.getView(R.id.item_ad_wide);
        matchItemWidget.setItemModel(turnsModel);
    }

}
