// Stand-in for com.chanven.lib.cptr.recyclerview RecyclerAdapterWithHF (library not served): wraps an adapter with header and footer rows and item clicks.
package com.chanven.lib.cptr.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 7898;
    private static final int TYPE_FOOTER = 7899;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER;
        }
        if (position >= mHeaders.size() + mAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            View view = type == TYPE_HEADER ? mHeaders.get(position)
                    : mFooters.get(position - mHeaders.size() - mAdapter.getItemCount());
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
            return;
        }
        final int realPosition = position - mHeaders.size();
        mAdapter.onBindViewHolder(holder, realPosition);
        // Only item clicks are wired here; the library's adapter also offers a listener for item
        // long clicks.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(RecyclerAdapterWithHF.this, holder,
                            holder.getAdapterPosition() - mHeaders.size());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public int getFootersCount() {
        return mFooters.size();
    }

    public void addHeaderView(View view) {
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChangedHF() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }
}
