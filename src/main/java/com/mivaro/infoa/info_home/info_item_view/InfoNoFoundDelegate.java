/*
 * Fallback row for the info feed: isForStyle accepts any item, null included, after logging its
 * show style. bindItem shows the afv_item_pic_iv image except in the PRD environment.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.view.View;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InfoNoFoundDelegate extends InfoItemBaseDelegate {

    private static final String logTag = InfoNoFoundDelegate.class.getSimpleName();

    public InfoNoFoundDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_itemview_nofound_layout;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemType, int position) {
        if (itemType == null) {
            LogUtils.debug(logTag, "invalide itemType:null");
        } else {
            LogUtils.debug(logTag, itemType.getInfoItemShowStyle() + "");
        }
        // Returns true for every item, so this delegate matches whatever reaches it.
        return true;
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel item, int position) {
        // Any exception, such as a null environment string or a missing view, is printed and
        // leaves the image visibility unchanged.
        try {
            // The comparison is case-insensitive, so "prd" also hides the image.
            if (AppConfig.getInstance().getEnvironment().equalsIgnoreCase("PRD")) {
                holder.getView(R.id.afv_item_pic_iv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.afv_item_pic_iv).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }
}
