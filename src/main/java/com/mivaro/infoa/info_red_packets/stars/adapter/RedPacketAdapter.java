/*
 * Drives the red-packet list with two item delegates chosen by each entry's isSelf flag. Entries
 * whose flag is "1" get the share ticket, and all other entries get the common ticket. Each share
 * ticket view is given the route listener once, when its holder is created, so a recycled view
 * keeps it.
 */
package com.mivaro.infoa.info_red_packets.stars.adapter;

import android.content.Context;
import android.view.View;

import com.mivaro.infoa.entity.result.RedPacketEntry;
import com.mivaro.infoa.info_red_packets.stars.item_view.RedPacketTicketShareView;
import com.mivaro.infoa.info_red_packets.stars.listener.RouteListener;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.List;

public class RedPacketAdapter extends InfoBaseAdapter<RedPacketEntry> {

    private RouteListener routeListener;

    public RedPacketAdapter(Context context, List<RedPacketEntry> data,
                            RouteListener listener) {
        super(context, data);

        // Registering both delegates here lets the base multi-type adapter ask each one which row
        // types it claims.
        addItemViewDelegate(new CommonItemDelegate(context));
        addItemViewDelegate(new ShareItemDelegate(context));

        this.routeListener = listener;
    }

    /**
     * Returning false turns off the base adapter's selector for these rows.
     */
    protected boolean isShowSelector() {
        return false;
    }

    @Override
    public void onViewHolderCreated(com.zhy.adapter.recyclerview.base.ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);

        // Only share ticket views take the route listener. Common rows get no click routing from
        // this adapter.
        if (itemView instanceof RedPacketTicketShareView) {
            ((RedPacketTicketShareView) itemView).setOnRouteClickListener(routeListener);
        }
    }
}
