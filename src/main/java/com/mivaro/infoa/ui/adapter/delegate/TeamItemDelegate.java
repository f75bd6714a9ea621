/*
 * Binds a team search-result row. It shows the names with keyword highlighting, the follow state,
 * a record line taken from the team's rankings, the setup time and city, the coach, up to three
 * players as tags, and the logo. A row tap routes to the team page through SchemeRouter, and a
 * player tag opens the player screen. The follow button hands off to the ClickEventCallback given
 * at construction. Views are looked up again on every convert, so the fields mirror only the last
 * bound row. Sorting reorders the bean's own player list, and later tag clicks index into that
 * list.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.NetworkUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TeamBean;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.logic.adapter.PlayerTagAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeamItemDelegate implements ItemViewDelegate<SearchTypeBean> {
    private TextView nameView, englishNameView, coachView;
    private Context context;
    private RelativeLayout playerParent;
    private TagFlowLayout tvPlayerName0;
    /**
     * Replaced with a new adapter for every bound row.
     */
    private PlayerTagAdapter playerTagAdapter;
    private ClickEventCallback callback;

    public TeamItemDelegate(Context context, ClickEventCallback clickEventCallback) {
        this.context = context;
        this.callback = clickEventCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_team;
    }

    @Override
    public boolean isForViewType(final SearchTypeBean item, int position) {
        return item instanceof TeamBean;
    }

    @Override
    public void convert(final ViewHolder holder, final SearchTypeBean item, int position) {
        // The cast holds because isForViewType routes only TeamBean items to this delegate.
        final TeamBean team = (TeamBean) item;
        nameView = (TextView) holder.itemView.findViewById(R.id.search_team_name);
        englishNameView = (TextView) holder.itemView.findViewById(R.id.search_team_e_name);
        coachView = (TextView) holder.itemView.findViewById(R.id.tv_coach);
        tvPlayerName0 = (TagFlowLayout) holder.itemView.findViewById(R.id.tv_player_name_0);
        //赋值
        //球队的名称
        if (!TextUtils.isEmpty(team.teamName)) {
            nameView.setText(KeywordHighlighter.highlight(team.teamName, team.kws, Color.parseColor("")));
        }
        if (!TextUtils.isEmpty(team.teamEnName)) {
            englishNameView.setVisibility(View.VISIBLE);
            englishNameView.setText(KeywordHighlighter.highlight(team.teamEnName, team.kws, Color.parseColor("")));
        } else {
            englishNameView.setVisibility(View.GONE);
        }
        //关注
        setFollowState(holder, team);
        // A null or empty teamRanks hides the whole ranking block.
        if (team.teamRanks != null && team.teamRanks.size() > 0) {
            holder.setVisible(R.id.tv_team_rank_parent, true);
            //分为有排名和没有排名的
            boolean hasRang = false;
            // Takes the first non-null ranking whose stageName matches the fixed stage value, then
            // stops. The rank label is written only when rank.rank is non-null. The win/draw/lose
            // line is always built from the three counts.
            for (TeamBean.TeamRank rank : team.teamRanks) {
                if (rank != null && "".equals(rank.stageName)) {
                    hasRang = true;
                    //设置球队排名的文案，如果rang为null，则不显示
                    if (rank.rank != null) {
                        String rangStr = rank.competitionShortName + "" + rank.rank + "";
                        holder.setText(R.id.tv_team_rank_number, rangStr);
                    }
                    String rankStr = rank.winNum + "" + rank.drawNum + "" + rank.loseNum + "";
                    holder.setText(R.id.tv_team_rank, rankStr);
                    break;
                }
            }
            //各个轮次都没有，则用第一个的数据
            if (!hasRang) {
                // With no matching stage, the first ranking is used instead. Here the rank label
                // is shown only when both the competition short name and the rank are non-empty,
                // and hidden otherwise.
                TeamBean.TeamRank rank = team.teamRanks.get(0);
                if (!TextUtils.isEmpty(rank.competitionShortName) && (!TextUtils.isEmpty(rank.rank))) {
                    String rangStr = rank.competitionShortName + "" + rank.rank + "";
                    holder.setVisible(R.id.tv_team_rank_number, true);
                    holder.setText(R.id.tv_team_rank_number, rangStr);
                } else {
                    holder.setVisible(R.id.tv_team_rank_number, false);
                }
                String rankStr = rank.winNum + "" + rank.drawNum + "" + rank.loseNum + "";
                holder.setText(R.id.tv_team_rank, rankStr);
            }
        } else {
            holder.setVisible(R.id.tv_team_rank_parent, false);
        }
        //创建的时间及城市
        if (TextUtils.isEmpty(team.city) && TextUtils.isEmpty(team.setupTime)) {
            // Hidden only when both values are empty. Otherwise setupTime comes first, followed by
            // two spaces, then city. setupTime S with city C gives "S  C", city alone gives "C",
            // and S alone gives "S" with two trailing spaces.
            holder.setVisible(R.id.tv_create_time_parent, false);
        } else {
            holder.setVisible(R.id.tv_create_time_parent, true);
            String cityAndCreateTime = "";
            if (!TextUtils.isEmpty(team.setupTime)) {
                cityAndCreateTime += team.setupTime + "  ";
            }
            if (!TextUtils.isEmpty(team.city)) {
                cityAndCreateTime += team.city;
            }
            holder.setText(R.id.tv_create_time, cityAndCreateTime);
        }
        //教练
        if (!TextUtils.isEmpty(team.teamCoach)) {
            // The coach name is highlighted with the same keywords as the team names.
            holder.getView(R.id.tv_coach_parent).setVisibility(View.VISIBLE);
            coachView.setText(KeywordHighlighter.highlight(team.teamCoach, team.kws, Color.parseColor("")));
        } else {
            holder.getView(R.id.tv_coach_parent).setVisibility(View.GONE);
        }
        //球员名称
        if (!ListUtils.isEmpty(team.players)) {
            // The player block appears only when team.players has entries.
            holder.setVisible(R.id.tv_player_name_parent, true);
            //球员
            final List<TeamBean.PlayerForTeam> players = team.players;
            //按关注度降序排序
            Collections.sort(players, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return comparePlayers((TeamBean.PlayerForTeam) lhs, (TeamBean.PlayerForTeam) rhs);
                }

                // Orders players by playerAttention, highest first, and equal values compare as 0.
                // Collections.sort is stable, so tied players keep their original order. Because
                // players is team.players itself, the sort reorders the bean's list.
                public int comparePlayers(TeamBean.PlayerForTeam lhs, TeamBean.PlayerForTeam rhs) {
                    return lhs.playerAttention > rhs.playerAttention ? -1
                            : (lhs.playerAttention < rhs.playerAttention ? 1 : 0);
                }
            });
            List<TeamBean.PlayerForTeam> shownPlayers = players;
            // subList is a view over the first three sorted players. With three or fewer players,
            // the whole list is shown.
            if (players.size() > 3) {
                shownPlayers = players.subList(0, 3);
            }
            playerTagAdapter = new PlayerTagAdapter(context, shownPlayers);
            tvPlayerName0.setAdapter(playerTagAdapter);
            // Tag positions index into players rather than shownPlayers. This works because
            // shownPlayers is a prefix of the same sorted list. Players whose id is 0 or less only
            // absorb the tap.
            tvPlayerName0.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (players.get(position).playerId > 0) {
                        Analytics.sendClickByVdid("", "", players.get(position).playerId + "", context);
                        openPlayerPage(String.valueOf(players.get(position).playerId), 1);
                    }
                    return false;
                }
            });

        } else {
            holder.setVisible(R.id.tv_player_name_parent, false);
        }


        // placeholder and error both use team_match_null. Unlike the player row, there is no reset
        // before the load.
        ImageLoader.with(context).load(ListUtils.formatUrl(team.teamLogo)).placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into((ImageView) holder.getView(R.id.search_team_logo));
        holder.setOnClickListener(R.id.search_team_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap logs the team id and opens the team page with position 0.
                Analytics.sendClickByVdid("", "", team.teamId + "", context);
                openTeamPage(team, 0);
            }
        });
        holder.setOnClickListener(R.id.search_team_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the player row: without a network only a toast appears. Otherwise a
                // flag of 1 requests 2 and anything else requests 1, and the fixed code 8 is
                // passed.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.network_error);
                    return;
                } else {
                    if (callback != null) {
                        int attentionFlag;
                        if (team.attentionFlag == 1) {
                            attentionFlag = 2;
                        } else {
                            attentionFlag = 1;
                        }
                        callback.onClick(holder.getView(R.id.search_team_attention), team.teamId, 8, team.teamName, team.teamLogo, team.position, attentionFlag);

                    }
                }
            }
        });


    }

    /**
     * Copies only the logo, name and id into an InfoTeamListEntity and lets SchemeRouter choose
     * the screen. The position goes as a string, e.g. "0" from the row tap.
     */
    private void openTeamPage(TeamBean bean, int position) {
        InfoTeamListEntity team = new InfoTeamListEntity();
        team.teamLogo = bean.teamLogo;
        team.teamName = bean.teamName;
        team.teamId = bean.teamId;
        SchemeRouter.route(context, team, position + "");
    }

    /**
     * Same launch as the player row's page, but the id arrives already as a string.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    private void openPlayerPage(String playerId, int position) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mivaro.data.logic.activity.PlayerActivity");
        intent.putExtra("player_id", playerId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contenttype", position + "");
        context.startActivity(intent);
    }

    /**
     * 1 shows the button as followed, and 2 or -1 as not followed. Other values leave the button
     * unchanged.
     */
    private void setFollowState(final ViewHolder holder, TeamBean bean) {
        int flag = bean.attentionFlag;
        if (flag == 1) {
            InfoFollowView followView = (InfoFollowView) holder.getView(R.id.search_team_attention);
            followView.setFollowStatus(true);
        } else if (flag == 2 || flag == -1) {
            //取消的时候
            InfoFollowView followView = (InfoFollowView) holder.getView(R.id.search_team_attention);
            followView.setFollowStatus(false);
        }

    }


}
