/*
 * Binds the three-image card for show style 8195, made of an optional top part, a middle part and
 * a footer. bindItem stores the row's views, sets the tab label and hands the model to
 * setItemModel. bindContent and bindDetail show and fill the top part only for content type 9, and
 * always fill the middle and footer. Outside the search page, a click records the item in the
 * browse store and flags the model as browsed.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.BaseInfoItemView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemCommonFooterView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemCommonTopView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemTripleImageMiddleView;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.analytics.ItemStatReporter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class TripleImageItemView extends BaseInfoItemView {

    /**
     * Overwritten on each bind, so these always refer to the most recently bound row.
     */
    private InfoItemCommonTopView topView;
    private InfoItemCommonFooterView footerView;
    private InfoItemTripleImageMiddleView middleView;
    /**
     * Extra parameters sent with the item report in loadData.
     */
    private Map<String, String> extraParams = new ArrayMap<>();

    public TripleImageItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_triple_image_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        // Selects this card only for show style 8195.
        return 8195 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int pos) {
        super.bindItem(holder, itemModel, pos);
        logItem(itemModel, pos);
        // Views are stored before setItemModel, because bindContent and bindDetail read these
        // fields.
        clickView = holder.getView(R.id.picture_text_hot_spot);
        topView = (InfoItemCommonTopView) holder.getView(R.id.info_item_common_top);
        footerView = (InfoItemCommonFooterView) holder.getView(R.id.inc_info_item_common_footer);
        middleView = (InfoItemTripleImageMiddleView) holder.getView(R.id.info_item_triple_image_middle);
        setTextOrHide(holder.getView(R.id.tv_tab_name), itemModel.tabName);
        setItemModel(itemModel);
    }


    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {
        // Reports the item, with extraParams, through ItemStatReporter.
        ItemStatReporter.reportItem(itemModel ,context2,extraParams);
    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {
    }



    @Override
    protected void setItemModel(InfoItemAllBaseModel itemModel) {
        super.setItemModel(itemModel);
    }

    @Override
    protected void bindContent(InfoItemAllBaseModel itemModel) {
        //如果是拼拼则显示头部否则隐藏
        if (itemModel instanceof InfoItemCommonModel && ((InfoItemCommonModel) itemModel).getContentType() == 9) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
    }

    /**
     * 填充详细内容
     */
    @Override
    protected void bindDetail(InfoItemAllBaseModel itemModel) {

        // The header is filled only for common items of content type 9, which matches when
        // bindContent shows it. The body and footer are filled for every row.
        if ((itemModel instanceof InfoItemCommonModel) && ((InfoItemCommonModel) itemModel).getContentType() == 9) {
            setHeader(itemModel);
        }
        setBody(itemModel);
        setFooter(itemModel);
    }

    /**
     * 设置文章头部
     */
    private void setHeader(InfoItemAllBaseModel itemModel) {
        topView.setItemModel(itemModel);
    }

    /**
     * 设置文章主体
     */
    private void setBody(InfoItemAllBaseModel itemModel) {

        middleView.setItemModel(itemModel);
    }

    /**
     * 设置尾部
     */
    private void setFooter(InfoItemAllBaseModel itemModel) {
        footerView.setItemModel(itemModel);
    }

    @Override
    protected void trackClick(InfoItemAllBaseModel itemModel) {
        // Browse history is not recorded inside the search page.
        if(context2 instanceof InfoSearchActivity)
            return;
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel model = (InfoItemCommonModel) itemModel;

            // InfoTransUtils supplies the type part of the key, which has the form
            // "<type>-<contentId>", for example "3-42".
            String contentTypeInt = InfoTransUtils.getBrowseInfoContentType(model);
            String browse = contentTypeInt + "-" + model.getContentId();
            InfoBrowseDao.recordBrowse(browse);
            // Also flags the in-memory model as browsed.
            model.setBrowsed(true);
        }
    }
}
