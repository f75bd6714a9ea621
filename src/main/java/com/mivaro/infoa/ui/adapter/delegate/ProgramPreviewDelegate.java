/*
 * Binds InfoItemProgramPreview items to the info_item_program_preview row by passing the model to
 * the InfoPreviewProgramItemWidget under the item_team id. The adapter picks this delegate through
 * the class test in isForViewType.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemProgramPreview;
import com.mivaro.infoa.ui.view.widget.InfoPreviewProgramItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 预告
 */

public class ProgramPreviewDelegate implements ItemViewDelegate<InfoItemModelBase> {
    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindProgramPreview(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isProgramPreviewModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_program_preview;
    }

    public boolean isProgramPreviewModel(InfoItemModelBase item, int position) {
        // Matched by runtime class only; position is ignored, and null never matches.
        return item instanceof InfoItemProgramPreview;
    }

    public void bindProgramPreview(ViewHolder holder, InfoItemModelBase model, int position) {
        InfoPreviewProgramItemWidget infoPreviewProgramItemWidget = holder.getView(R.id.item_team);
        // The cast relies on convert running only for items accepted by isProgramPreviewModel.
        infoPreviewProgramItemWidget.setItemModel((InfoItemProgramPreview) model);
    }
}
