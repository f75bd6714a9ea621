/*
 * Binds ad picture-set items for a multi-type list adapter that follows the zhy ItemViewDelegate
 * contract. The adapter calls isForViewType to pick this delegate and inflates
 * getItemViewLayoutId. It then calls convert, which fills the tab-name label and hands the model
 * to the picture widget.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.AdPicsItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 广告-图集item
 */

public class AdPicsDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindAdPics(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        // Matches on the model's runtime class alone; position is ignored.
        return isAdPics(item, position);
    }

    public AdPicsDelegate() {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_ad_pics;
    }

    public boolean isAdPics(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelAdPics;
    }

    public void bindAdPics(ViewHolder holder, InfoItemModelBase model, int position) {
        // A null or empty tabName hides the label with GONE. The explicit VISIBLE branch matters
        // because a recycled holder may arrive with the label hidden.
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // The cast holds because the adapter calls convert only after isForViewType matched; a
        // direct call with another model type throws ClassCastException.
        InfoItemModelAdPics turnsModel = (InfoItemModelAdPics) model;
        AdPicsItemWidget matchItemWidget = (AdPicsItemWidget) holder.getView(R.id.item_pics);
        matchItemWidget.setItemModel(turnsModel);
    }

}
