/*
 * Delegate that claims items with show style 8769 and inflates info_item_special_ratio_image_view.
 * bindItem, loadData and releaseData are empty, so the row shows only what the layout itself
 * defines.
 */
package com.mivaro.infoa.info_home.info_item_view.special;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 * 特殊比例的图片类型
 * */
public class SpecialRatioImageView extends InfoItemBaseDelegate {

    private ImageView coverView;
    private TextView titleView;

    public SpecialRatioImageView(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_special_ratio_image_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        // Only items whose show style equals 8769 are routed to this delegate.
        return 8769 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel dataItem, int position) {

    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }
}
