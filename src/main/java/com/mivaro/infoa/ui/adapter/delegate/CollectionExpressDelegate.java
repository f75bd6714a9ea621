/*
 * Binds InfoItemCollectionExpress list items to the info_item_collection_express row. The adapter
 * asks isForViewType to pick this delegate, inflates the layout given by getItemViewLayoutId, then
 * calls convert, which hands the model to the InfoCollectionExpressWidget inside the row.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemCollectionExpress;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.InfoCollectionExpressWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 公告
 */

public class CollectionExpressDelegate implements ItemViewDelegate<InfoItemModelBase> {
    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindCollectionExpress(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isCollectionExpressModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_collection_express;
    }

    public boolean isCollectionExpressModel(InfoItemModelBase item, int position) {
        // Matching is by runtime class only; position is ignored, and a null item never matches
        // because instanceof is false for null.
        return item instanceof InfoItemCollectionExpress;
    }

    public void bindCollectionExpress(ViewHolder holder, InfoItemModelBase model, int position) {
        InfoCollectionExpressWidget infoItemTeam = holder.getView(R.id.item_team);
        // The cast relies on the adapter calling convert only for items that this delegate matched
        // in isForViewType.
        infoItemTeam.setItemModel((InfoItemCollectionExpress) model);
    }
}
