/*
 * Shows a group standings table: each row displays rank, team logo and name, matches played,
 * wins/draws/losses, goals for/against and points from a GroupScore, coloured by the score's rank
 * colour and fans flag. The list is replaced as a whole through setGroupScores, which also sends
 * the change notifications. Tapping a team opens the team screen with a JSON description of that
 * team and sends an analytics click tagged with the page name.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.entity.json.GroupScore;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupRankAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GroupScore> groupScores;
    private LayoutInflater inflater;
    private String pageName;

    public GroupRankAdapter(Context context, String pageName) {
        this.pageName = pageName;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is treated as empty. For example, going from 5 rows to 3 notifies a removal of 2
     * rows starting at index 3 and then changes at 0..2, while going from 3 rows to 5 notifies an
     * insert of 2 rows at index 3 and then changes at 0..4.
     */
    public void setGroupScores(List<GroupScore> score) {
        if (score == null) {
            score = new ArrayList<>();
        }

        // Rows added or removed at the end are announced first, then every row is notified as
        // changed.
        int oldSize = getItemCount();
        // oldSize has to be read before this assignment, because getItemCount reads groupScores.
        groupScores = score;
        if (score.size() > oldSize) {
            notifyItemRangeInserted(oldSize, score.size() - oldSize);
        } else if (score.size() < oldSize) {
            notifyItemRangeRemoved(score.size(), oldSize - score.size());
        }

        for (int i = 0; i < score.size(); i++) {
            notifyItemChanged(i);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the MATCH_PARENT width set next replaces the layout params
        // the row would otherwise lack.
        View view = inflater.inflate(R.layout.item_match_1_16_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RankViewHolder viewHolder = new RankViewHolder(view);
        return viewHolder;
    }

    /**
     * A position at or past the end returns an empty GroupScore instead of throwing.
     */
    public Object getItemAt(int position) {
        return position >= groupScores.size() ? new GroupScore() : groupScores.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankHolder = (RankViewHolder) holder;
        // 通过getItemAt得到
        final GroupScore score = (GroupScore) getItemAt(position);

        // 背景色
        GradientDrawable gradientDrawable = (GradientDrawable) rankHolder.rankNum.getBackground();

        // The rank colour is used only when it is non-empty and starts with '#'; otherwise the
        // badge is white with dark text. A value such as "#12" that Color.parseColor rejects
        // throws, and the catch falls back to the same white and dark pair.
        if (TextUtils.isEmpty(score.getRanksColor()) || !score.getRanksColor().startsWith("#")) {
            gradientDrawable.setColor(Color.WHITE);
            rankHolder.rankNum.setTextColor(Color.parseColor("#FF303030"));
        } else {
            try {
                gradientDrawable.setColor(Color.parseColor(score.getRanksColor()));
                rankHolder.rankNum.setTextColor(Color.WHITE);
            } catch (Exception e) {
                gradientDrawable.setColor(Color.WHITE);
                rankHolder.rankNum.setTextColor(Color.parseColor("#FF303030"));
            }
        }

        // 有粉 底色变成蓝
        if (score.getFansFlag().equals("1")) {
            // 设置item的背景
            rankHolder.itemView.setBackgroundColor(Color.parseColor("#f2faff"));
        } else {
            // The background is set in both branches, so a recycled row never keeps the highlight
            // of a previous team.
            rankHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        //具体内容
        rankHolder.rankNum.setText(score.getRank());
        rankHolder.teamName.setText(score.getTeamName());
        rankHolder.matchNum.setText(score.getMatchNum());
        // Values are joined with slashes, e.g. 3 wins, 1 draw and 2 losses give "3/1/2", and 7
        // scored and 4 conceded give "7/4".
        rankHolder.winDrawLose.setText(score.getWinNum() + "/" + score.getDrawNum() + "/" + score.getLoseNum());
        rankHolder.goalsNum.setText(score.getGoalsNum() + "/" + score.getLoseGoalsNum());
        rankHolder.scoreText.setText(score.getScore());

        ImageLoader.with(context).load(score.getTeamLogo()).into(rankHolder.teamLogo);

        // 可以跳转到详情
        rankHolder.teamItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logo, name and id are copied; the entity is serialized to JSON and sent
                // under the "content" extra.
                InfoTeamListEntity teamListEntity = new InfoTeamListEntity();
                teamListEntity.teamLogo = score.getTeamLogo();
                teamListEntity.teamName = score.getTeamName();
                teamListEntity.teamId = score.getTeamId();

                Intent intent = ActivityLauncher.getTeamIntent(context);
                intent.putExtra("content", JsonUtils.toJson(teamListEntity));
                context.startActivity(intent);

                // The click is reported with the page name appended to a fixed label and the team
                // id turned into a string.
                Analytics.sendClickByVdid("10000217", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + pageName, "" + score.getTeamId(), context);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setGroupScores has been called for the first time.
        return groupScores == null ? 0 : groupScores.size();
    }

    /**
     * Looks up every child view once per holder, so binding does not search the view tree each
     * time.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {

        public View teamItem;
        public TextView rankNum;
        public ImageView teamLogo;
        public TextView teamName;
        public TextView matchNum;
        public TextView winDrawLose;
        public TextView goalsNum;
        public TextView scoreText;

        public RankViewHolder(View v) {
            super(v);
            teamItem = v.findViewById(R.id.item_match_0_0_item_team);
            rankNum = (TextView) v.findViewById(R.id.item_match_0_0_item_num);
            teamLogo = (ImageView) v.findViewById(R.id.item_match_0_0_item_image);
            teamName = (TextView) v.findViewById(R.id.item_match_0_0_item_name);
            matchNum = (TextView) v.findViewById(R.id.item_match_0_0_item_count);
            winDrawLose = (TextView) v.findViewById(R.id.item_match_0_0_item_total);
            goalsNum = (TextView) v.findViewById(R.id.item_match_0_0_item_dpa);
            scoreText = (TextView) v.findViewById(R.id.item_match_0_0_item_score);
        }
    }
}
