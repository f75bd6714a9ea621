/*
 * Delegate for the tap-to-refresh row, show style 8737. A tap posts a ContinueRefereshBean with
 * isReferesh set to true on RxBus, then calls releaseData, which sends a click statistic for the
 * item's channel. Here releaseData works as the click reporter and frees nothing, and loadData is
 * empty.
 */
package com.mivaro.infoa.info_home.info_item_view.refresh;

import android.content.Context;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ContinueRefereshBean;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.Analytics;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 点击刷新
 */

public class LastReadView extends InfoItemBaseDelegate {

    public LastReadView(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_last_read_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        return 8737 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel dataItem, int position) {
        // A null item gets the base invalid style and no click listener.
        if (null == dataItem) {
            setInvalidStyle(holder);
            return;
        }
        // Marks the row with a fixed string tag. Code that reads the tag must compare against
        // exactly this value.
        holder.getConvertView().setTag("No_Item_Top_And_Bottom_Decoration");
        // A new listener replaces the old one on every bind and captures this bind's dataItem, so
        // a recycled row reports the item it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so one burst of taps posts a single refresh
                // event.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ContinueRefereshBean bean = new ContinueRefereshBean();
                bean.isReferesh = true;
                RxBus.get().post(bean);
                // The statistic is sent after the refresh event has been posted.
                releaseData(dataItem);
            }
        });
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {
        // No statistic is sent when there is no model or the model has no channel.
        if (null == model || model.getChannelModel() == null) {
            return;
        }
        ChannelModel channelModel = model.getChannelModel();
        // Only a non-empty channel id is reported. The page name is a fixed prefix followed by
        // that id.
        if (InfoCommonUtil.isNotEmptyText(channelModel.channel_id)) {
            Analytics.sendClickByUpi("10000350", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                    context);
        }
    }
}
