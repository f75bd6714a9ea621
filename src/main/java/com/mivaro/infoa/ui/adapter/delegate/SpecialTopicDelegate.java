/*
 * Binds special-style topic items. InfoItemModelSpecialTopic models select this delegate, and
 * info_item_special_topic is inflated. convert sets the optional tab label and passes the model to
 * the topic widget, looked up by the same R.id.item_special id the column layout uses.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.ui.view.widget.SpecialTopicItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 特殊样式的专题item
 */

public class SpecialTopicDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindSpecialTopic(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        // Matches by class only.
        return isSpecialTopic(item, position);
    }

    public SpecialTopicDelegate() {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_special_topic;
    }

    public boolean isSpecialTopic(InfoItemModelBase model, int position) {
        return model instanceof InfoItemModelSpecialTopic;
    }

    public void bindSpecialTopic(ViewHolder holder, InfoItemModelBase model, int position) {
        // A null or empty tabName removes the label from the layout. Otherwise it is shown and
        // set, which covers recycled rows left hidden.
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // The cast depends on isSpecialTopic having matched.
        InfoItemModelSpecialTopic turnsModel = (InfoItemModelSpecialTopic) model;
        SpecialTopicItemWidget matchItemWidget = (SpecialTopicItemWidget) holder.getView(R.id.item_special);
        matchItemWidget.setItemModel(turnsModel);
    }

}
