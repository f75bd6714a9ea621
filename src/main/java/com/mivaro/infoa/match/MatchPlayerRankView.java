/*
 * Controls one rank card: a type label plus a nested vertical list backed by a
 * MatchPlayerListAdapter built with the competition id. A card is created once per item view by
 * the delegate, and setData rebinds it to another category.
 */
package com.mivaro.infoa.match;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;

public class MatchPlayerRankView {

    private String mId;

    private Context context;
    private TextView mRankTypeLabel;
    private RecyclerView mRecyclerView;
    private MatchPlayerListAdapter mAdapter;
    private MatchPlayerRankResult.Rank mData;

    public MatchPlayerRankView(Context context , View v , String id) {
        this.context = context;
        this.mId = id;
        init(v);
    }

    private void init(View itemView) {
        mRankTypeLabel = (TextView) itemView.findViewById(R.id.item_rank_type_label);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_rank_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new MatchPlayerListAdapter(getContext(), mId);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * With null data the card keeps its previous label and rows.
     */
    public void setData(MatchPlayerRankResult.Rank data) {
        LogUtils.e("convert" , "2>setData:" + data);
        mData = data;
        if (mData != null) {
            for (MatchPlayerRankResult.Data d : data.getValueList()) {
                LogUtils.e("convert" , "2>setData:" + d.playerName + "  " + d.rankData);
            }

            mRankTypeLabel.setText(mData.itemName);
            // The adapter keeps the Rank's own list, so fansFlag changes made on these entries
            // show up when rows are rebound.
            mAdapter.setList(data.getValueList());

            // Marks each index of the new list as changed so that visible rows rebind to the new
            // entries.
            for (int i = 0;i < data.getValueList().size(); i++){
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    private Context getContext() {
        return context;
    }
}
