/*
 * Binds the small-image card for show style 8193: an optional top part plus a middle part that
 * reflects whether the item was read. bindItem stores the row's views, sets the tab label and
 * passes the model to setItemModel. bindContent shows the top part only for content type 9, and
 * bindDetail fills it and the body. Before the body is drawn, setBody decides whether the item was
 * already browsed, using an in-memory cache or the browse store. trackClick records new browses
 * under the same "type-id" key.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.BaseInfoItemView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemCommonTopView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemSingleSmallImageMiddleView;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.analytics.ContentStatHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class SmallImageItemView extends BaseInfoItemView {

    /**
     * Overwritten on each bind, so these always point at the most recently bound row.
     */
    private InfoItemCommonTopView topView;
    private InfoItemSingleSmallImageMiddleView middleView;
    /**
     * Extra parameters sent with the item report in loadData.
     */
    private Map<String, String> extraParams = new ArrayMap<>();

    public SmallImageItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_small_image_view_new;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        // Selects this card only for show style 8193.
        return 8193 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int pos) {
        super.bindItem(holder, itemModel, pos);
        logItem(itemModel, pos);
        // Views are stored before setItemModel, because bindContent, bindDetail and setBody read
        // topView and middleView.
        clickView = holder.getView(R.id.picture_text_hot_spot);
        topView = (InfoItemCommonTopView) holder.getView(R.id.info_item_common_top);
        middleView = (InfoItemSingleSmallImageMiddleView) holder.getView(R.id.info_item_image_text_middle);
        setTextOrHide(holder.getView(R.id.tv_tab_name), itemModel.tabName);
        setItemModel(itemModel);


    }


    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {
        // Reports the item, with extraParams, through ContentStatHelper.
        ContentStatHelper.reportItemEvent(itemModel, context2,extraParams);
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

        // The header is filled only for content type 9. The body is filled for every row.
        if ((itemModel instanceof InfoItemCommonModel) && ((InfoItemCommonModel) itemModel).getContentType() == 9) {
            setPPHeader(itemModel);
        }
        setBody(itemModel);
    }

    /**
     * 设置文章头部
     */
    private void setPPHeader(InfoItemAllBaseModel itemModel) {

        if (itemModel instanceof InfoItemCommonModel) {
            topView.setItemModel(itemModel);
        }
    }

    @Override
    protected void trackClick(InfoItemAllBaseModel itemModel) {
        //如果是搜索结果页不做浏览
        if(context2 instanceof InfoSearchActivity)
            return;
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel model = ((InfoItemCommonModel) itemModel);
            String type = "";
            //先判断是拼拼则取拼拼的类型否则取contentType
            if (model.getContentType() == 9 && model.getPpType() != 0) {
                type = model.getPpType() + "";
            } else {
                type = model.getContentType() + "";
            }
            // Key example: content type 9 with ppType 7 and content id "42" gives "7-42". Type 9
            // with ppType 0 gives "9-42".
            String browse = type + "-" + model.getContentId();
            InfoBrowseDao.recordBrowse(browse);
            model.setBrowsed(true);
        }
    }

    /**
     * 设置文章主体
     */
    private void setBody(InfoItemAllBaseModel itemModel) {

        //如果是搜索结果页不做浏览
        if(!(context2 instanceof InfoSearchActivity) && itemModel instanceof InfoItemCommonModel)
        {
            InfoItemCommonModel model = (InfoItemCommonModel)itemModel;
            // Skipped once the model is flagged, for example after trackClick, so the caches and
            // the store are only consulted for unread items.
            if(!model.isBrowsed())
            {
                // Uses the same type rule as trackClick so that both build identical keys: ppType
                // replaces the content type only for type 9 with a non-zero ppType.
                int contentTypeInt = model.getContentType() == 9 ? (model.getPpType() == 0 ? model.getContentType() : model.getPpType()) : model.getContentType();
                String browseMapKey = contentTypeInt + "-" + model.getContentId();
                // Reads the application cache when it exists and otherwise InfoAppState.cacheMap.
                // Only one of the two is consulted.
                String browseRecord = InfoaApplication.browseCache != null ?
                        InfoaApplication.browseCache.get(browseMapKey) :
                        InfoAppState.cacheMap.get(browseMapKey);

                // The item counts as browsed if the chosen cache holds a non-empty record for the
                // key, or if the browse store reports it.
                model.setBrowsed(!TextUtils.isEmpty(browseRecord) ||
                        InfoBrowseDao.isBrowsed(browseMapKey));

            }
        }
        // The middle view is bound in every case, including search results, where the browsed flag
        // is left unchanged.
        middleView.setItemModel(itemModel);
    }
}
