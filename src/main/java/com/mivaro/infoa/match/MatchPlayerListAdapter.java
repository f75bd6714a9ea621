/*
 * Shows one rank category's players as rows with rank number, avatar, name, team and score, and
 * gives followed players (fansFlag == 1) a tinted background. The list is swapped in whole by
 * setList. The shown count follows the list, or is capped when max is positive. Tapping a row
 * opens a player screen by class name with the player's id, logo and name, then sends a click
 * statistic labelled with mId. The divider is hidden on followed rows and on the row just above
 * one, so a run of tinted rows is not split by lines.
 */
package com.mivaro.infoa.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛频道页 球员榜单列表
 */

public class MatchPlayerListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MatchPlayerRankResult.Data> mList;
    /**
     * Used only to build the label of the click statistic.
     */
    private String mId;
    /**
     * When greater than zero, getItemCount reports at most this count, capped at the list size.
     * The id constructor passes 0, so the count follows the list.
     */
    private int max;

    public MatchPlayerListAdapter(Context context, String id) {
        this(context , 0);
        this.mId = id;
    }

    public MatchPlayerListAdapter(Context context , int max){
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.max = max;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference and does not notify observers; MatchPlayerRankView calls
     * notifyItemChanged after each call.
     */
    public void setList(List<MatchPlayerRankResult.Data> list) {
        mList = list == null ? new ArrayList<MatchPlayerRankResult.Data>() : list;
    }

    /**
     * Returns a non-null list, creating an empty one if needed, so getItemCount can read its size
     * safely.
     */
    public List<MatchPlayerRankResult.Data> getList(){
        if (mList == null) {
            mList = new ArrayList<MatchPlayerRankResult.Data>();
        }
        return mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_player_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount never exceeds the list size, so the position is always within the list.
        final MatchPlayerRankResult.Data data = mList.get(position);
        // A null entry returns before any view is set, so the row keeps whatever an earlier
        // binding left in it.
        if (data == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mNameTv.setText(data.playerName);
        viewHolder.mNumberTv.setText(data.rank);
        viewHolder.mScoreTv.setText(data.rankData);
        viewHolder.mTeamTv.setText(data.teamName);
        // The avatar uses null_heard both as placeholder and as error image.
        if (mContext != null){
            ImageLoadHelper.loadImageConditional(mContext, data.playerLogo, R.drawable.null_heard, R.drawable.null_heard, 1, viewHolder.mAvatar, true);
        }
        // Both branches set a colour because holders are recycled; a white row reused for a
        // followed player must not keep the old colour, and the reverse.
        viewHolder.itemView.setBackgroundColor(data.fansFlag == 1 ? Color.parseColor("#F2FAFF") : Color.WHITE);

        // The listener is set again on each bind so that it captures this position's data rather
        // than that of the row the holder last showed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null){
                    Intent intent = new Intent();
                    // The target is named by a string, so this module needs no compile-time link
                    // to the player screen.
                    intent.setClassName(mContext, "com.mivaro.data.logic.activity.PlayerActivity");
                    intent.putExtra("player_id" , data.playerId);
                    intent.putExtra("player_logo" , data.playerLogo);
                    intent.putExtra("player_name" , data.playerName);
                    mContext.startActivity(intent);
                    // The statistic is sent only after startActivity returns.
                    Analytics.sendClickByVdid("10000218", "资讯模块-频道页-" + mId , data.playerId , mContext);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the divider's space, so followed and plain rows stay
        // the same height.
        viewHolder.mDivider.setVisibility(data.fansFlag == 1 ? View.INVISIBLE : View.VISIBLE);

        if (position + 1 <= getItemCount() - 1 && mList.size() > position + 1) {
            MatchPlayerRankResult.Data nextData = mList.get(position + 1);
            if (nextData != null && nextData.fansFlag == 1) {
                viewHolder.mDivider.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // With max 3 and 10 entries this gives 3; with max 0 it gives 10; with max 3 and 2 entries
        // it gives 2.
        return max > 0 ? Math.min(max, getList().size()) : getList().size();
    }

    /**
     * Looks up the row's child views once, so each bind only sets their values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNumberTv;
        private ImageView mAvatar;
        private TextView mNameTv;
        private TextView mTeamTv;
        private TextView mScoreTv;
        private View mDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            mNumberTv = ((TextView) itemView.findViewById(R.id.item_rank_player_number));
            mAvatar = ((ImageView) itemView.findViewById(R.id.item_rank_player_avatar));
            mNameTv = ((TextView) itemView.findViewById(R.id.item_rank_player_name));
            mTeamTv = ((TextView) itemView.findViewById(R.id.item_rank_player_in_team));
            mScoreTv = ((TextView) itemView.findViewById(R.id.item_rank_player_score));
            mDivider = itemView.findViewById(R.id.item_divider);
        }
    }
}
