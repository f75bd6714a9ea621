/*
 * Renders the InfoItemLast marker row and turns a tap on it into a refresh request. Binding sets
 * the content block's margins from the model's top and bottom padding flags. A tap reports a
 * channel click, then posts a ContinueRefereshBean on the RxBus for whichever subscriber performs
 * the refresh.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ContinueRefereshBean;
import com.mivaro.infoa.entity.modebase.InfoItemLast;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.view.stat.Analytics;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 上次阅读到这里
 */

public class LastReadDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindLastRead(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isLastReadModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_lastread_tex;
    }

    public boolean isLastReadModel(InfoItemModelBase item, int position) {
        // Only InfoItemLast instances match; position is not consulted.
        return item instanceof InfoItemLast;
    }

    public void bindLastRead(ViewHolder holder, final InfoItemModelBase model, int position) {

        // The same tag string is used for the ad picture row in GmadPictureDelegate.
        holder.getConvertView().setTag("No_Item_Decoration");
        final RelativeLayout contentLayout = (RelativeLayout) holder.getConvertView().findViewById(R.id.rl_last_content);
        InfoItemLast question = (InfoItemLast) model;
        // The existing layout params are edited in place and written back, so only the margins
        // change.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        boolean isPaddingBottom = question.isPaddingBottom();
        boolean isPaddingTop = question.isPaddingTop();
        // Left and right margins are always 12 dp; only top and bottom depend on the flags.
        int padding12 = DensityUtils.dip2px(12.0F);
        // Each of the four flag combinations sets top and bottom on its own. For example, top set
        // and bottom clear gives margins of 12, 0 on the right and bottom as 12, 12, 12, 0 dp in
        // left, top, right, bottom order.
        if (isPaddingBottom) {
            if (isPaddingTop) {
                layoutParams.setMargins(padding12, padding12, padding12, padding12);
            } else {
                layoutParams.setMargins(padding12, 0, padding12, padding12);
            }
        } else {
            if (isPaddingTop) {
                layoutParams.setMargins(padding12, padding12, padding12, 0);
            } else {
                layoutParams.setMargins(padding12, 0, padding12, 0);
            }
        }
        // Writing the params back makes the view lay out again with the new margins.
        contentLayout.setLayoutParams(layoutParams);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one are dropped, so no duplicate
                // report or refresh event is sent.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //upi上报
                reportChannelClick(model.getChannelModel().channel_id, contentLayout.getContext());

                //交互bean
                ContinueRefereshBean bean = new ContinueRefereshBean();
                // The event carries only the refresh flag and is posted after the click report.
                bean.isReferesh = true;
                RxBus.get().post(bean);
            }
        });
    }

    /**
     * Sends a UPI click event whose page name is the channel page prefix followed by the channel
     * id, for example channel 12 gives "资讯模块-频道页-12".
     */
    private void reportChannelClick(String channelId, Context activityContext) {

        Analytics.sendClickByUpi("10000350", "资讯模块-频道页-" + channelId, activityContext);
    }
}
