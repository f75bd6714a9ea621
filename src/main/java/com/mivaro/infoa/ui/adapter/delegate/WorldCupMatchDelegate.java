/*
 * Binds World Cup fixture rows. Unlike the other delegates, it accepts two model classes, match
 * and group, and both are drawn by the same info_item_worldcup_match layout and widget. convert
 * sets the tab label, tags the row view, and passes the base model unchanged to the widget.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelGroup;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatch;
import com.mivaro.infoa.ui.view.widget.WorldCupMatchItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 世界杯赛程item
 */

public class WorldCupMatchDelegate implements ItemViewDelegate<InfoItemModelBase> {

    /**
     * Overwritten by each matching isForViewType call: 40 for a match, 39 for a group. A call that
     * does not match leaves the last value in place.
     */
    int viewType = 0; // 39 是组的type  40 赛程
    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMatch(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMatchOrGroup(item, position);
    }

    public WorldCupMatchDelegate () {
    }

    public int getItemViewLayoutId() {
        return R.layout.info_item_worldcup_match;
    }

    public boolean isMatchOrGroup(InfoItemModelBase model, int position) {
        if (model instanceof InfoItemModelMatch) {
            viewType = 40;
            return true;
        } else if (model instanceof InfoItemModelGroup) {
            viewType = 39;
            return true;
        }else {
            return false;
        }

    }

    public void bindMatch(ViewHolder holder, InfoItemModelBase model, int position) {
        if (TextUtils.isEmpty(model.tabName)){
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name,model.tabName);
        }
        // Sets a plain string tag on the row view, replacing any earlier setTag(Object) value.
        holder.getConvertView().setTag("No_Item_Decoration");
        WorldCupMatchItemWidget matchItemWidget = (WorldCupMatchItemWidget) holder.getView(R.id.item_worldcup_match);
        // There is no cast, because the widget takes InfoItemModelBase, so match and group models
        // both pass straight through.
        matchItemWidget.setItemModel(model);
    }
}
