/*
 * Holds the editable list of followed channels as InfoCustomBean items, with position 0 pinned: it
 * is shown in grey, has no close icon and cannot be dragged or removed by a tap. Long-pressing any
 * other row starts a drag through the supplied ItemTouchHelper, and onItemMove applies the moves
 * it reports through ItemMoveListener. Tapping a row reports its position to ChannelRemoveListener
 * and then removes it from the list. getChannels hands out the live list, so callers read the
 * current order after drags and removals.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.view.drag.ItemMoveListener;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {

    /**
     * Filled only through addChannels and addAttentionChannel; it starts empty and the reference
     * never changes.
     */
    private final List<InfoCustomBean> channels = new ArrayList<>();
    private LayoutInflater inflater;
    private ChannelRemoveListener listener;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    private Context context;

    public ChannelEditAdapter(Context context, ItemTouchHelper itemTouchHelper, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        this.recyclerView = recyclerView;
    }

    public void addChannels(List<InfoCustomBean> infoCustomBeanList) {
        if (infoCustomBeanList != null) {
            channels.addAll(infoCustomBeanList);
            notifyDataSetChanged();
        }
    }

    public void setRemoveListener(ChannelRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.attention_channel_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int positon) {
        final ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        holder.nameView.setText(channels.get(positon).channelName);

        //第一项不可更改
        if (positon == 0) {
            // Row 0 gets a fixed grey, while other rows get back the colours and close-icon
            // visibility captured from the inflated layout, because a recycled holder may have
            // been row 0 before.
            holder.nameView.setTextColor(Color.parseColor("#909090"));
            holder.closeView.setVisibility(View.GONE);
        } else {
            holder.nameView.setTextColor(holder.defaultNameColors);
            holder.closeView.setVisibility(holder.defaultCloseVisibility);
        }

        holder.containerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Checks getLayoutPosition at press time rather than the bound positon, so
                // whatever row currently sits in slot 0 cannot be dragged.
                if (holder.getLayoutPosition() != 0) {
                    itemTouchHelper.startDrag(holder);
                }
                // Returning true consumes the long press, so the click listener below does not
                // also fire and remove the row.
                return true;
            }
        });

        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pinned check uses positon from bind time. The removal uses
                // getAdapterPosition, which is -1 while the holder has no valid item, so the >= 0
                // check skips such taps.
                if (positon != 0) {
                    if (holder.getAdapterPosition() >= 0) {
                        if (listener != null) {
                            // The listener is called before the removal, so the item is still at
                            // that index in channels when the listener runs.
                            listener.onItemDeleted(holder.getAdapterPosition());
                        }
                        LogUtils.debug("TAG", "" + holder.getLayoutPosition());
                            channels.remove(holder.getAdapterPosition());
                            // A full refresh rebinds every row, so each row's captured positon
                            // matches its new index after the list shrinks.
                            notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves into position 0 are refused (toPosition - 1 >= 0 means toPosition >= 1). Example,
        // moving 3 to 1: the bean at 3 is removed and inserted at 1, and the items that were at 1
        // and 2 shift to 2 and 3.
        if (fromPosition >= 0) {
            InfoCustomBean bean = channels.get(fromPosition);
            if (toPosition - 1 >= 0) {
                channels.remove(fromPosition);
                channels.add(toPosition, bean);
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }


    private void refreshRange(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            notifyItemRangeChanged(fromPosition, toPosition);
        } else {
            notifyItemRangeChanged(toPosition, getItemCount() - toPosition - 1);
        }
    }


    /**
     * Changes the passed bean itself, setting isAttention, and appends it after all existing
     * channels.
     */
    public void addAttentionChannel(InfoCustomBean infoCustomBean) {
        infoCustomBean.isAttention = true;
        channels.add(infoCustomBean);
        notifyDataSetChanged();
    }

    /**
     * Gets datas.
     *
     * @return the datas
     */
    public List<InfoCustomBean> getChannels() {
        // The live backing list, not a copy; changes made through it are not announced to the
        // RecyclerView.
        return channels;
    }


    private class ChannelViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView newFlagView;
        private ImageView closeView;
        private FrameLayout containerView;
        private ColorStateList defaultNameColors;
        private int defaultCloseVisibility;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.attenetion_channel_name);
            newFlagView = (TextView) itemView.findViewById(R.id.new_flag);
            closeView = (ImageView) itemView.findViewById(R.id.iv_close);
            containerView = (FrameLayout) itemView.findViewById(R.id.channel_item_container);
            // Captured once from the freshly inflated layout, before any binding changes them, so
            // rows other than 0 can be put back to these defaults.
            defaultNameColors = nameView.getTextColors();
            defaultCloseVisibility = closeView.getVisibility();
        }
    }

    public interface ChannelRemoveListener {
        void onItemDeleted(int position);
    }
}
