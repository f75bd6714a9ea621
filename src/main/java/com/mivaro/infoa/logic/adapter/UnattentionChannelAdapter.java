/*
 * Shows the channels not yet followed, each with its name and a marker that is visible only for
 * isNew channels. Tapping a row reports its adapter position to ChannelClickListener and then
 * removes the row from this list. insertChannel puts a bean back at the top with isAttention
 * cleared. getChannels returns the live list.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表
 */
public class UnattentionChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled through addChannels and insertChannel and shrunk by taps; the reference never
     * changes.
     */
    private final List<InfoCustomBean> channels = new ArrayList<>();
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private ChannelClickListener listener;
    private Context context;

    public UnattentionChannelAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    public void setListener(ChannelClickListener listener) {
        this.listener = listener;
    }

    public void addChannels(List<InfoCustomBean> infoCustomBeanList) {
        if (infoCustomBeanList != null) {
            channels.addAll(infoCustomBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.unattention_channel_item_view, parent, false);
        return new UnattentionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int positon) {
        final UnattentionViewHolder holder = (UnattentionViewHolder) viewHolder;
        holder.nameView.setText(channels.get(positon).channelName);
        // The marker is set in both branches, so a recycled row never keeps another channel's
        // marker.
        if (channels.get(positon).isNew) {
            holder.newFlagView.setVisibility(View.VISIBLE);
        } else {
            holder.newFlagView.setVisibility(View.GONE);
        }
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is -1 while the holder has no valid item, so such taps are
                // skipped. The listener runs before the removal, while the item is still at that
                // index.
                if (holder.getAdapterPosition() >= 0) {
                    if (listener != null) {
                        listener.onChannelClick(holder.getAdapterPosition());
                    }
                    LogUtils.debug("TAG",""+holder.getAdapterPosition());
                        channels.remove(holder.getAdapterPosition());
                        // A full refresh rebinds every row after the removal, so every row shows
                        // its new item.
                        notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }


    /**
     * Changes the passed bean itself, clearing isAttention, and inserts it at index 0 so the
     * returned channel appears first.
     */
    public void insertChannel(InfoCustomBean infoCustomBean) {
        infoCustomBean.isAttention = false;
        channels.add(0, infoCustomBean);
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


    private class UnattentionViewHolder extends RecyclerView.ViewHolder {


        private TextView nameView;
        private TextView subtitleView;

        private ImageView newFlagView;
        private FrameLayout containerView;

        public UnattentionViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.attenetion_channel_name);
            // In this layout the new marker is looked up under the id iv_close.
            newFlagView = (ImageView) view.findViewById(R.id.iv_close);
            containerView = (FrameLayout) view.findViewById(R.id.channel_item_container);
        }
    }

    public interface ChannelClickListener {
        void onChannelClick(int position);
    }
}
