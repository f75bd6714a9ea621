/*
 * Draws one rank category as a card. It wires the card's "show more" button to the host's
 * go2MoreActivity with that category's itemCode. It toggles the top line of the second row
 * depending on mBHasAd. It then hands the Rank to a MatchPlayerRankView, which fills the card's
 * nested player list. That view is built on the first bind of each item view and stored in the
 * view's tag, so later binds reuse its inner RecyclerView and adapter.
 */
package com.mivaro.infoa.match;

import android.view.View;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 联赛频道页 球员榜单
 */
public class MatchPlayerRankDelegate implements ItemViewDelegate {

    private MatchRankHelper rankHelper ;
    private String mId;
    /**
     * Only read in convert; while it is false, every row shows its line.
     */
    private boolean mBHasAd =false;

    public MatchPlayerRankDelegate(MatchRankHelper rankHelper, String id) {
        this.rankHelper = rankHelper;
        this.mId = id;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_player_rank_layout;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The instanceof test alone already rejects null.
        boolean is = item != null && item instanceof MatchPlayerRankResult.Rank;
        return is;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        View viewById = holder.getView(R.id.item_rank_layout);
        MatchPlayerRankResult.Rank rank = (MatchPlayerRankResult.Rank) item;
        final String rankId = rank.itemCode;
        View tvShowMore = viewById.findViewById(R.id.item_rank_show_more);
        // The rank code is copied into a final local, so each click opens the category that this
        // bind showed.
        tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankHelper.go2MoreActivity(rankId);
            }
        });

        // 如果有广告第二个item 要隐藏分割线
        if(position == 1 && mBHasAd) {
            holder.getView(R.id.line_player).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.line_player).setVisibility(View.VISIBLE);
        }

        LogUtils.e("convert", "1>convert:" + position);

        MatchPlayerRankView playerRankView;
        // A recycled item view already carries its MatchPlayerRankView in the tag; only a fresh
        // view gets a new one. Building a new one each time would recreate the inner adapter on
        // every scroll.
        if (viewById.getTag() != null){
            playerRankView = (MatchPlayerRankView) viewById.getTag();
        }else {
            playerRankView = new MatchPlayerRankView(viewById.getContext() , viewById , mId);
            viewById.setTag(playerRankView);
        }

        // Rebinds the cached view to this position's rank.
        playerRankView.setData(rank);
    }
}
