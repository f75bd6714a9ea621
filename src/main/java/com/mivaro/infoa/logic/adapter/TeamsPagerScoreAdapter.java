/*
 * Fills a standings list: each row shows rank, team name and logo, matches played,
 * wins/draws/losses, the two goal counts and points. The list can be swapped through setRankList,
 * which refreshes the view, and a null list shows no rows. Row views are cached in a
 * ScoreViewHolder on the view's tag.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;

import java.util.List;

public class TeamsPagerScoreAdapter extends BaseAdapter {
    private final Context context;
    private List<InfoItemIntegralSchedule.IntegralRankModel> rankList;

    public TeamsPagerScoreAdapter(Context context, List<InfoItemIntegralSchedule.IntegralRankModel> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    /**
     * Replaces the list and notifies immediately.
     */
    public void setRankList(List<InfoItemIntegralSchedule.IntegralRankModel> rankList) {
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItem(int i) {
        return rankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ScoreViewHolder holder = null;
        if (convertView == null) {
            holder = new ScoreViewHolder();
            convertView = View.inflate(context, R.layout.item_teams_pager_score_item, null);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.countryView = (TextView) convertView.findViewById(R.id.tv_country);
            holder.flagView = (ImageView) convertView.findViewById(R.id.flag);
            holder.totalView = (TextView) convertView.findViewById(R.id.tv_total);
            holder.winDrawLoseView = (TextView) convertView.findViewById(R.id.tv_score);
            holder.goalsView = (TextView) convertView.findViewById(R.id.tv_score1);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_scores);
            holder.dividerView = convertView.findViewById(R.id.divider_score);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        // Only the last row hides its divider.
        holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        //序号
        holder.rankView.setText("" + rankList.get(position).rank);
        // Highlighting follows the row position, not the rank value: positions 0 and 1 get the red
        // badge with white text, and every other row gets a white badge with black text. Colors
        // are read from the application singleton's resources rather than the adapter's context.
        if (position == 0 || position == 1) {
            holder.rankView.setBackgroundResource(R.drawable.red_point_teams_pager_flag);
            holder.rankView.setTextColor(InfoaApplication.getInstance().getResources().getColor(R.color.white));
        } else {
            holder.rankView.setBackgroundResource(R.drawable.white_point_teams_pager_flag);
            holder.rankView.setTextColor(InfoaApplication.getInstance().getResources().getColor(R.color.black));
        }

        //队名
        holder.countryView.setText(rankList.get(position).teamName);
        // String.valueOf is needed because setText with a bare int would be taken as a string
        // resource id.
        holder.totalView.setText(String.valueOf(rankList.get(position).matchNum));
        // Joined with slashes, e.g. 5 wins, 2 draws and 1 loss give "5/2/1".
        holder.winDrawLoseView.setText(
                rankList.get(position).winNum + "/" + rankList.get(position).drawNum + "/" + rankList.get(position).loseNum);
        // goalsNum then loseGoalsNum, e.g. 10 and 4 give "10/4".
        holder.goalsView.setText(rankList.get(position).goalsNum + "/" + rankList.get(position).loseGoalsNum);
        // Same string conversion as the match count, here for the points.
        holder.scoreView.setText(String.valueOf(rankList.get(position).score));

        //加载图片
        ImageLoader.with(context).load(rankList.get(position).teamLogo).placeholder(R.drawable.team_match_null)
                .error(R.drawable.team_match_null).into(holder.flagView);
        return convertView;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    class ScoreViewHolder {
        private TextView rankView;
        private TextView countryView;
        private ImageView flagView;
        private TextView totalView;
        private TextView winDrawLoseView;
        private TextView goalsView;
        private TextView scoreView;
        private View dividerView;
    }
}
