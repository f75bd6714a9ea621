/*
 * Binds graphic-text ad items. The multi-type adapter selects this delegate when isForViewType
 * sees an InfoItemModelAdText and inflates info_item_ad_text. convert then sets the optional tab
 * label and passes the model to the ad text widget.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdText;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.AdTextItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 广告-图文样式
 */

public class AdTextDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindAdText(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        // Position plays no part; only the model's class decides.
        return isAdText(item, position);
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_ad_text;
    }

    public boolean isAdText(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelAdText;
    }

    public void bindAdText(ViewHolder holder, InfoItemModelBase model, int position) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the label. Showing it
        // again explicitly undoes a GONE left behind by a recycled row.
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // Relies on isForViewType having matched this model first; any other subtype makes the
        // cast throw.
        InfoItemModelAdText turnsModel = (InfoItemModelAdText) model;
        AdTextItemWidget matchItemWidget = (AdTextItemWidget) holder.getView(R.id.item_ad_text);
        matchItemWidget.setItemModel(turnsModel);
    }

}
