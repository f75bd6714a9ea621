/*
 * Shows a list of column names as plain text rows, one row per string in the columns list, with
 * its size as the item count.
 */
package com.mivaro.infoa.logic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of World Cup columns: one row per column name.
 */
public class WordCupColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> columns = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the text view
        // made in code.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(columns.get(position));
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
}
