/*
 * Decides which rows of the red-packet list use the common ticket layout, and fills them. The
 * adapter asks isForViewType for each row, and convert then passes the row's entry to the
 * RedPacketTicketCommonView in the inflated layout.
 */
package com.mivaro.infoa.info_red_packets.stars.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.RedPacketEntry;
import com.mivaro.infoa.info_red_packets.stars.item_view.RedPacketTicketCommonView;

class CommonItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<RedPacketEntry> {

    public CommonItemDelegate(Context context) {
        super();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.redpackets_ticket_common_item_view;
    }

    @Override
    public boolean isForViewType(RedPacketEntry item, int position) {
        return isOthersEntry(item, position);
    }

    public boolean isOthersEntry(RedPacketEntry item, int position) {
        // TextUtils.equals accepts null, so an entry whose isSelf is null or anything other than
        // "1" lands here; ShareItemDelegate takes exactly the "1" rows, so each row matches one
        // delegate.
        return !TextUtils.equals(item.getIsSelf(), "1");
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, RedPacketEntry entry, int position) {
        bindCommonView(holder, entry, position);
    }

    public void bindCommonView(com.zhy.adapter.recyclerview.base.ViewHolder holder, RedPacketEntry entry, int position) {
        // The cast needs the view with this id in the common layout to be a
        // RedPacketTicketCommonView, or binding throws ClassCastException.
        RedPacketTicketCommonView commonView = (RedPacketTicketCommonView) holder.getView(R.id.redpackets_common);
        commonView.setData(entry);
    }
}
