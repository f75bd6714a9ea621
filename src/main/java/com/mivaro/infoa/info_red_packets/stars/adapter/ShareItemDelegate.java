/*
 * Claims the list rows whose isSelf flag is "1" and binds them to the share ticket layout. It is
 * the counterpart of CommonItemDelegate: the two flag tests are exact opposites, so every entry
 * matches exactly one delegate.
 */
package com.mivaro.infoa.info_red_packets.stars.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.RedPacketEntry;
import com.mivaro.infoa.info_red_packets.stars.item_view.RedPacketTicketShareView;

class ShareItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<RedPacketEntry> {

    public ShareItemDelegate(Context context) {
        super();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.redpackets_ticket_share_item_view;
    }

    @Override
    public boolean isForViewType(RedPacketEntry item, int position) {
        return isSelfEntry(item, position);
    }

    public boolean isSelfEntry(RedPacketEntry item, int position) {
        // A null flag fails this test, so entries with no flag fall to the common delegate.
        return TextUtils.equals(item.getIsSelf(), "1");
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, RedPacketEntry entry, int position) {
        bindShareView(holder, entry, position);
    }

    public void bindShareView(com.zhy.adapter.recyclerview.base.ViewHolder holder, RedPacketEntry entry, int position) {
        // The share layout must hold a RedPacketTicketShareView under this id. RedPacketAdapter
        // attaches the route listener to that same view when the holder is created.
        RedPacketTicketShareView shareView = (RedPacketTicketShareView) holder.getView(R.id.redpackets_share);
        shareView.setData(entry);
    }
}
