/*
 * Renders feed items whose show style is 8198 as a horizontal row. isForViewType routes through
 * isForStyle, and convert goes through bindItem. bindItem runs the base binding and passes the
 * model, cast to InfoItemCommonModel, to the HorizontalVideosWidget found under item_team. It then
 * shows or hides the tab label. The load and release hooks are empty.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.HorizontalVideosWidget;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * <p>===========================================</p>
 * <p>专门用于加载横排具体子项的适配器规则委任对象</p>
 * <p>===========================================</p>
 */

public class HorizontalScrollDelegate extends InfoItemBaseDelegate {

    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel o, int position) {
        bindItem(holder, (InfoItemAllBaseModel) o, position);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel o, int position) {
        return isForStyle((InfoItemAllBaseModel) o, position);
    }

    public HorizontalScrollDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_horizontal_scroll_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemModel, int position) {
        // The position is ignored. Any model with style 8198 must be an InfoItemCommonModel,
        // because bindItem casts it without a check.
        return 8198 == itemModel.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int position) {
        super.bindItem(holder, itemModel, position);
        // This layout reuses the item_team id, but here it must be a HorizontalVideosWidget, or
        // the cast throws.
        HorizontalVideosWidget horizontalVideosWidget = (HorizontalVideosWidget) holder.getView(R.id.item_team);
        InfoItemCommonModel infoItemCommonModel = (InfoItemCommonModel) itemModel;
        horizontalVideosWidget.setItemModel(infoItemCommonModel);
        setTextOrHide(holder.getView(R.id.tv_tab_name), infoItemCommonModel.tabName);
    }

    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {

    }

    /**
     * Null or empty text sets the label to GONE. Any other text makes it VISIBLE and shows that
     * text. Targets that are not TextViews, including null, are skipped.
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
