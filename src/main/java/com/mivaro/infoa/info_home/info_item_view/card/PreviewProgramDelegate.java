/*
 * Binds feed items with show style 8199 to the program preview layout. convert routes through
 * bindItem, and isForViewType routes through isForStyle. bindItem runs the base binding, logs the
 * item, and passes the model, cast to InfoItemProgramPreview, to the PreviewProgramItemWidget
 * under item_team. It sets no tab label and no row tag, and its load and release hooks are empty.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemProgramPreview;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.PreviewProgramItemWidget;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * <p>===========================================</p>
 * <p>专门用于加载预告节目的适配器规则委任对象</p>
 * <p>===========================================</p>
 */

public class PreviewProgramDelegate extends InfoItemBaseDelegate {


    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel o, int position) {
        bindItem(holder, (InfoItemAllBaseModel) o, position);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel o, int position) {
        return isForStyle((InfoItemAllBaseModel) o, position);
    }

    public PreviewProgramDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_preview_program;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemModel, int position) {
        // The position is ignored. A model with style 8199 must be an InfoItemProgramPreview, or
        // the cast in bindItem throws.
        return 8199 == itemModel.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int position) {
        super.bindItem(holder, itemModel, position);

        // Logs the model together with its adapter position before the widget is filled.
        logItem(itemModel, position);

        // The item_team view in this layout must be a PreviewProgramItemWidget for the cast to
        // succeed.
        PreviewProgramItemWidget teamWidget = (PreviewProgramItemWidget) holder.getView(R.id.item_team);
        InfoItemProgramPreview programPreview = (InfoItemProgramPreview)itemModel;
        teamWidget.setItemModel(programPreview);
    }

    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {

    }

}
