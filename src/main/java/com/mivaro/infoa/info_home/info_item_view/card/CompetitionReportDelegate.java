/*
 * Binds feed items whose show style is 8209 to the report layout. The list adapter calls
 * isForViewType, which defers to isForStyle, and calls convert, which passes to bindItem. bindItem
 * runs the base binding and tags the row view with a string that a list decoration can read. It
 * then hands the model, cast to InfoItemCompetitionReport, to the report widget and shows or hides
 * the tab label. The load and release hooks do nothing here.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCompetitionReport;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoReportItemWidget;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**********************************************
 * <p><p/>
 * 资讯类型Item对应的Viewholder的适配器
 *
 * 比赛战报
 **********************************************/

public class CompetitionReportDelegate extends InfoItemBaseDelegate {

    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel o, int position) {
        // convert and bindItem share one path, so any change to how the row is filled belongs in
        // bindItem.
        bindItem(holder, (InfoItemAllBaseModel) o, position);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel o, int position) {
        return isForStyle((InfoItemAllBaseModel) o, position);
    }

    public CompetitionReportDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_report_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemModel, int position) {
        // Only the show style number is checked and the position is ignored. A model with style
        // 8209 must also be an InfoItemCompetitionReport, or the cast in bindItem throws
        // ClassCastException.
        return 8209 == itemModel.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int position) {
        super.bindItem(holder, itemModel, position);
//    条目装饰所用的标记
        holder.getConvertView().setTag("REPORT_ITEM_DECORATION");

        // The layout from getItemViewLayoutId must hold an InfoReportItemWidget under the id
        // item_team, or this cast fails.
        InfoReportItemWidget teamWidget = (InfoReportItemWidget) holder.getView(R.id.item_team);
        InfoItemCompetitionReport competitionReport = (InfoItemCompetitionReport) itemModel;
        teamWidget.bindReport(competitionReport, position, true);

        setTextOrHide(holder.getView(R.id.tv_tab_name), competitionReport.tabName);
    }

    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {

    }

    /**
     * Hides the view with GONE when the text is null or empty, so the label takes no space.
     * Otherwise it makes the view VISIBLE and sets the text. A target that is not a TextView,
     * including null from an id missing in the layout, is left untouched.
     */
    protected void setTextOrHide(View targetView, String textString) {
        if (targetView instanceof TextView) {
            TextView textView = (TextView) targetView;
            if (TextUtils.isEmpty(textString)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(textString);
            }
        }
    }

}
