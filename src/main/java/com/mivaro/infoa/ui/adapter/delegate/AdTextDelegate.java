package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdText;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.AdTextItemWidget;
import com.zhy.a.a.a.a;
import com.zhy.a.a.a.c;

/**
 * 广告-图文样式
 */

public class AdTextDelegate implements a<InfoItemModelBase> {

    /**
     * Shows an ad item in picture-and-text style under an optional tab name header.
     */
    @Override
    public void convert(c holder, InfoItemModelBase infoItemModelBase, int position) {
        bindAdText(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isAdText(item, position);
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_ad_text;
    }

    public boolean isAdText(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelAdText;
    }

    /**
     * Header visibility is reset each bind because rows are recycled.
     */
    public void bindAdText(c holder, InfoItemModelBase model, int position) {
        if (TextUtils.isEmpty(model.tabName)){
            holder.a(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.a(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.a(R.id.tv_tab_name,model.tabName);
        }
        // The cast relies on isAdText having matched this item type.
        InfoItemModelAdText turnsModel = (InfoItemModelAdText) model;
        AdTextItemWidget matchItemWidget = (AdTextItemWidget) holder.a(R.id.item_ad_text);
        matchItemWidget.setItemModel(turnsModel);
    }

}
