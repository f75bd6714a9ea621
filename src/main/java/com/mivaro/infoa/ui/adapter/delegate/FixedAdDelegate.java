/*
 * Binds fixed-position ad rows. isForViewType accepts only InfoItemModelAd items. The binder shows
 * or hides the tab name label, then passes the ad model to the AdFixedPositionView in
 * info_item_fixed_position_ad.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAd;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.AdFixedPositionView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 固定位置广告
 */
public class FixedAdDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase data, int position) {
        bindAdView(holder, data, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase data, int position) {
        return isAdBean(data, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_fixed_position_ad;
    }

    public boolean isAdBean(InfoItemModelBase item, int position) {
        return item instanceof InfoItemModelAd;
    }

    public void bindAdView(ViewHolder holder, InfoItemModelBase item, int position) {
        // A null or empty tabName hides the label. Both branches set the visibility because
        // holders are reused, and a label hidden for one item must reappear for the next item that
        // has a name.
        if (TextUtils.isEmpty(item.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, item.tabName);
        }
        // The cast is safe only because isForViewType let nothing but InfoItemModelAd reach
        // convert.
        InfoItemModelAd infoItemModelAd = (InfoItemModelAd) item;
        AdFixedPositionView view = holder.getView(R.id.item_adview);
        view.setData(infoItemModelAd);
    }

}
