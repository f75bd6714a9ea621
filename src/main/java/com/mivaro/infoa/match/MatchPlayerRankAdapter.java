/*
 * Multi-type list for the player-rank tab: Rank rows are drawn by MatchPlayerRankDelegate, ad rows
 * by MatchAdDelegate, both over the list passed in.
 */
package com.mivaro.infoa.match;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.logic.adapter.itemdelegate.MatchAdDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛频道页 球员榜单
 */

public class MatchPlayerRankAdapter extends BaseRecyclerAdapter {
    MatchPlayerRankDelegate playerRankDelegate;

    public MatchPlayerRankAdapter(MatchRankHelper rankHelper , List datas , String id) {
        super(rankHelper.getContext(), datas);
        playerRankDelegate = new MatchPlayerRankDelegate(rankHelper , id);
        addItemViewDelegate(playerRankDelegate);
        addItemViewDelegate(new MatchAdDelegate());
    }

    /**
     * Never returns null; an empty list is created if the base list is missing.
     */
    public List<MatchPlayerRankResult.Rank> getList(){
        if (mDatas == null) {
            mDatas = new ArrayList<MatchPlayerRankResult.Rank>();
        }
        return mDatas;
    }


}
