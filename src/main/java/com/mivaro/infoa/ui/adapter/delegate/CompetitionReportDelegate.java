/*
 * Renders InfoItemCompetitionReport items in the info_item_competition_report_widget row.
 * isForViewType selects the delegate by class. convert then tags the row and passes the model to
 * an InfoCompetionReportItemWidget found under the item_team id.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemCompetitionReport;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.InfoCompetionReportItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CompetitionReportDelegate implements ItemViewDelegate<InfoItemModelBase> {
    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindCompetitionReport(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isCompetitionReportModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_competition_report_widget;
    }

    public boolean isCompetitionReportModel(InfoItemModelBase item, int position) {
        // Position plays no part in the match, and null items are rejected by instanceof.
        return item instanceof InfoItemCompetitionReport;
    }

    public void bindCompetitionReport(ViewHolder holder, InfoItemModelBase model, int position) {
        // Marks the row's root view with a fixed tag string so that code reading view tags can
        // single out report rows. It is set on every bind, so a reused holder always carries it.
        holder.getConvertView().setTag("REPORT_ITEM_DECORATION");
        InfoCompetionReportItemWidget infoCompetionReportItemWidget = holder.getView(R.id.item_team);
        // This cast is covered by isCompetitionReportModel having matched the same item before
        // convert runs.
        InfoItemCompetitionReport infoItemCompetitionReport = (InfoItemCompetitionReport) model;
        infoCompetionReportItemWidget.setItemModel(infoItemCompetitionReport);
    }
}
