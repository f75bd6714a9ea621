/*
 * Renders the "add more" row of a live report list for items whose show style is 8208. Each bind
 * reports an exposure statistic. A tap on the row's button posts an InfoColumAddMoreBean on the
 * RxBus tag "tag_click_colum_add_more", then reports a click statistic. The bean carries the
 * column's sub-list index, read from the InfoLiveReportAddMoreModel, and the adapter position.
 * Both statistics go through trackAddMoreExposure, which uses the context kept at construction.
 */
package com.mivaro.infoa.info_live_report.delegate;

import android.content.Context;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_live_report.info_net_relative.InfoColumAddMoreBean;
import com.mivaro.infoa.info_live_report.info_net_relative.model.InfoLiveReportAddMoreModel;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AddMoreDelegate extends InfoItemBaseDelegate {

    /**
     * Kept so the statistics calls in trackAddMoreExposure have a context after construction.
     */
    private Context context3;

    public AddMoreDelegate(Context context) {
        super(context);
        context3 = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_live_report_add_more;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel infoItemBaseModel, int position) {
        return 8208 == infoItemBaseModel.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, final InfoItemAllBaseModel model, final int position) {
        // The tag is set on every bind, not once, because a recycled convert view may still carry
        // a tag left by a row of another type.
        holder.getConvertView().setTag("No_Item_Top_Decoration");

        holder.getView(R.id.tv_add_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires every item of style 8208 to be an InfoLiveReportAddMoreModel;
                // any other model type throws ClassCastException when the button is tapped, not at
                // bind time.
                InfoColumAddMoreBean infoColumAddMoreBean = new InfoColumAddMoreBean(((InfoLiveReportAddMoreModel)model).getColumInSubListIndex(), position);
                RxBus.get().post("tag_click_colum_add_more", infoColumAddMoreBean);
                trackAddMoreExposure(true);
            }
        });
        // Runs on every bind, so a row that is scrolled away and rebound is reported again.
        trackAddMoreExposure(false);
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }

    /**
     * With bClick true it reports a click event with id "21000121"; with false it reports an
     * exposure event with id "21000122". Both use the live-detail prefix, an empty string and null
     * extra parameters.
     */
    private void trackAddMoreExposure(boolean bClick){
        if(bClick){
            StatisticsReporter.reportClick("21000121", StatKeys.liveDetailPrefix, "", null, context3);
        } else {
            StatisticsReporter.reportExposureWithParams("21000122", StatKeys.liveDetailPrefix, "", null, context3);
        }
    }

}
