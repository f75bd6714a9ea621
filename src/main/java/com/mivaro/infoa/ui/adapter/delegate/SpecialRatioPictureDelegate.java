/*
 * Binds special-ratio picture items. Models of class InfoItemModelSpecialRatioPicture are routed
 * here and the info_item_special_ratio_picture layout is inflated. convert sets the optional tab
 * label and gives the model to the picture widget at R.id.item_picture.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialRatioPicture;
import com.mivaro.infoa.ui.view.widget.SpecialRatioPicturetemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 特殊比例图片样式item
 */

public class SpecialRatioPictureDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindSpecialRatioPicture(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        // Decided by instanceof alone; position has no effect.
        return isSpecialRatioPicture(item, position);
    }

    public SpecialRatioPictureDelegate() {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_special_ratio_picture;
    }

    public boolean isSpecialRatioPicture(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelSpecialRatioPicture;
    }

    public void bindSpecialRatioPicture(ViewHolder holder, InfoItemModelBase model, int position) {
        // The label is hidden with GONE when tabName is null or empty. Otherwise it is made
        // VISIBLE and filled, which undoes any GONE a reused holder carries.
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // Valid only for models that passed isSpecialRatioPicture, which is how the adapter
        // reaches convert.
        InfoItemModelSpecialRatioPicture turnsModel = (InfoItemModelSpecialRatioPicture) model;
        SpecialRatioPicturetemWidget matchItemWidget = (SpecialRatioPicturetemWidget) holder.getView(R.id.item_picture);
        matchItemWidget.setItemModel(turnsModel);
    }

}
