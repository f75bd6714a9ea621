/*
 * Renders the title row of a live report list for items whose show style is 8201. Each bind first
 * collapses the row and then shows it with the model's content title only when the column type is
 * 1. Rows of any other column type stay GONE with 0 width and 1 pixel height. setViewVisible
 * changes both the visibility and the layout params, so showing and hiding are always paired.
 */
package com.mivaro.infoa.info_live_report.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_live_report.info_net_relative.model.InfoLiveReportModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TitleDelegate extends InfoItemBaseDelegate {

    public TitleDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_live_report_title_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel infoItemBaseModel, int position) {
        return 8201 == infoItemBaseModel.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, final InfoItemAllBaseModel model, final int position) {

        // Items of style 8201 must be InfoLiveReportModel instances or this cast throws. The later
        // cast to InfoItemCommonModel always holds, because InfoLiveReportModel extends it.
        InfoLiveReportModel infoLiveReportModel = (InfoLiveReportModel) model;
        holder.getConvertView().setTag("No_Item_Bottom_Decoration");

        TextView textViewTitle = (TextView) holder.getView(R.id.tv_title);
        // Collapsing before the switch resets a recycled view that was last shown for a type-1
        // column, so a non-type-1 row never keeps a visible title.
        setViewVisible(holder.getConvertView(), false);

        // only column type 1 shows a title
        switch (infoLiveReportModel.getColumnType()){
            case 1:
                setViewVisible(holder.getConvertView(), true);
                textViewTitle.setText(((InfoItemCommonModel)model).getContentTitle());
                break;
        }

    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    /**
     * The view must already have layout params; a null from getLayoutParams would throw here.
     * Calling setLayoutParams at the end is what applies the changed width and height.
     */
    private void setViewVisible(View view, boolean bShowIn){
        ViewGroup.LayoutParams lps = view.getLayoutParams();
        if(bShowIn){
            lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            lps.width = 0;
            lps.height = 1;
        }
        view.setLayoutParams(lps);
    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }

}
