/*
 * Binds the combined team-and-player card in search results. The adapter picks this delegate for
 * SearchResult.TeamAndPlayer items. bindTeamAndPlayer first hides every section, then fills the
 * team block from the first team result and the player block from the first player result, each
 * only when its isShow is 1. Follow buttons go through the ClickEventCallback given to the
 * constructor, and the follow or unfollow action is chosen from the bean's attentionFlag. Taps on
 * the headers or player tags open team or player pages, and the more row is decided last, after
 * both result lists are counted.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.PlayerBean;
import com.mivaro.infoa.entity.TeamBean;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.logic.activity.SearchMoreTeamAndPlayerActivity;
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

public class TeamAndPlayerDelegate implements ItemViewDelegate<BaseSearchResultModel> {
    private Context context;
    /**
     * Both fields are replaced on each bind, so they refer only to the latest bound holder; the
     * tag click listener works on locals, not on these fields.
     */
    private PlayerTagAdapter playerTagAdapter;
    private TagFlowLayout playerTagLayout;
    /**
     * Receives follow and unfollow requests from both attention buttons; when it is null, those
     * taps do nothing once the network check passes.
     */
    private ClickEventCallback attentionHandler;

    public TeamAndPlayerDelegate(Context context, ClickEventCallback attentionHandler) {
        this.context = context;
        this.attentionHandler = attentionHandler;
    }



    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemview_team_and_player;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isTeamAndPlayerModel(item, position);
    }

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel baseSearchResultModel, int position) {
        bindTeamAndPlayer(holder, baseSearchResultModel, position);
    }

    /**
     * Decides by runtime type only; position is ignored.
     */
    public boolean isTeamAndPlayerModel(BaseSearchResultModel baseSearchResultModel, int position) {

        boolean result = false;
        if (baseSearchResultModel instanceof SearchResult.TeamAndPlayer) {
            result = true;
        }

        return result;
    }

    public void bindTeamAndPlayer(ViewHolder holder,
                                  final BaseSearchResultModel model, int position) {

        final SearchResult.TeamAndPlayer itemModel = ((SearchResult.TeamAndPlayer) model);
        // An exposure event is sent on every bind, so rebinding the same row while scrolling
        // reports it again.
        Analytics.sendExposureByExp("10000087", "资讯模块-搜索-搜索结果列表页", context);
        //分割线
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }

        //查看更多球队和球员的标题
        holder.setText(R.id.tv_search_result_item_title, "查看更多球员、球队");

        LinearLayout ll_team = holder.getView(R.id.ll_team);
        LinearLayout ll_player = holder.getView(R.id.ll_player);

        View v_player_line = holder.getView(R.id.v_player_line);

        playerTagLayout = holder.getView(R.id.tv_player_name_0);
        // The team, player and more sections start hidden on every bind and are shown again below
        // only if the data calls for it, so a recycled holder never keeps an earlier item's
        // sections.
        ll_team.setVisibility(View.GONE);
        ll_player.setVisibility(View.GONE);

        LinearLayout ll_More = holder.getView(R.id.ll_more);
        ll_More.setVisibility(View.GONE);

        //更多
        ll_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    Analytics.sendClickByUpi("10000117", "资讯模块-搜索结果列表页-更多按钮", context);
                    Intent intent = new Intent(context, SearchMoreTeamAndPlayerActivity.class);

                    // The keyword fields are read from the model at click time and passed to the
                    // more-results screen as kw and kws.
                    intent.putExtra("kw", model.MyKeyWord);
                    intent.putExtra("kws", model.kws);

                    context.startActivity(intent);
                }
            }
        });


        boolean isShowing = false;
        // Only the first entry of team.result is displayed, so result must hold at least one entry
        // whenever isShow is 1, or get(0) throws.
        if (itemModel.team != null && itemModel.team.isShow == 1) {
            ll_team.setVisibility(View.VISIBLE);
            isShowing = true;
            final TeamBean teamBean = itemModel.team.result.get(0);

            // The follow button state comes straight from the bean's attentionFlag as bound.
            updateTeamFollowState(holder, teamBean);

            //球队头像
            ImageView iv_team_avatar = holder.getView(R.id.iv_team_avatar);
            ImageLoader.with(context).load(ListUtils.formatUrl(teamBean.teamLogo)).placeholder(R.drawable.team_match_null)
                    .error(R.drawable.team_match_null).into(iv_team_avatar);

            //球队名字
            TextView tv_team_name = holder.getView(R.id.tv_team_name);
            if(!TextUtils.isEmpty(teamBean.teamName)){
                // Any search keywords found in the name are colored #fd4440; the English names
                // below use the same highlight.
                tv_team_name.setText(KeywordHighlighter.highlight(teamBean.teamName, itemModel.kws, Color.parseColor("#fd4440")));
            }else{
                tv_team_name.setVisibility(View.GONE);
            }

            //球队英文名
            TextView tv_team_ename = holder.getView(R.id.tv_team_e_name);
            if(!TextUtils.isEmpty(teamBean.teamEnName)){
                tv_team_ename.setVisibility(View.VISIBLE);
                tv_team_ename.setText(KeywordHighlighter.highlight(teamBean.teamEnName,itemModel.kws,Color.parseColor("#fd4440")));
            }else{
                tv_team_ename.setVisibility(View.GONE);
            }

            //教练
            if (!TextUtils.isEmpty(teamBean.teamCoach)) {
                holder.getView(R.id.tv_coach_parent).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_coach, teamBean.teamCoach);
            } else {
                holder.getView(R.id.tv_coach_parent).setVisibility(View.GONE);
            }

            //创建时间和创建城市
            if(TextUtils.isEmpty(teamBean.city) && TextUtils.isEmpty(teamBean.setupTime)){
                holder.setVisible(R.id.tv_create_time_parent,false);
            } else {
                holder.setVisible(R.id.tv_create_time_parent,true);

                String crate_time = "";
                if(!TextUtils.isEmpty(teamBean.setupTime)){
                    crate_time =  teamBean.setupTime+"  ";
                }

                if(!TextUtils.isEmpty(teamBean.city)){
                    crate_time = crate_time+teamBean.city;
                }

                holder.setText(R.id.tv_create_time, crate_time);
            }


            //球队排名
            if (!ListUtils.isEmpty(teamBean.teamRanks)) {
                holder.setVisible(R.id.tv_team_rank_parent, true);
                boolean w = false;
                for (TeamBean.TeamRank tra : teamBean.teamRanks) {
                    if (tra != null && "联赛".equals(tra.stageName)) {
                        w = true;
                        if (tra.rank != null) {
                            String ranktext = tra.competitionShortName + " 第" + tra.rank + "名";
                            holder.setText(R.id.tv_team_rank_number, ranktext);
                        }
                        String rank = tra.winNum + "胜" + tra.drawNum + "平" + tra.loseNum + "负";
                        holder.setText(R.id.tv_team_rank, rank);
                        break;
                    }
                }

                // With no such entry, the first rank is used. Its rank line is shown only when
                // both the short name and rank are non-empty, and a null first entry or null rank
                // leaves both lines as they were.
                if (!w) {
                    TeamBean.TeamRank tr = teamBean.teamRanks.get(0);

                    if(tr !=null && tr.rank != null){

                        if(!TextUtils.isEmpty(tr.competitionShortName) && !TextUtils.isEmpty(tr.rank)){
                            holder.setVisible(R.id.tv_team_rank_number, true);
                            String ranktext = tr.competitionShortName + " 第" + tr.rank + "名";
                            holder.setText(R.id.tv_team_rank_number, ranktext);
                        }else{
                            holder.setVisible(R.id.tv_team_rank_number, false);
                        }

                        String rank = tr.winNum + "胜" + tr.drawNum + "平" + tr.loseNum + "负";
                        holder.setText(R.id.tv_team_rank, rank);
                    }

                }
            } else {
                holder.setVisible(R.id.tv_team_rank_parent, false);
            }

            //显示球员

            if (!ListUtils.isEmpty(teamBean.players)) {
                holder.setVisible(R.id.tv_player_name_parent, true);
                List<TeamBean.PlayerForTeam> litPlayerFortTeams = teamBean.players;

                // Sorts teamBean.players in place by playerAttention, highest first.
                // Collections.sort is stable, so ties keep their order, and attention values 5, 9,
                // 2 become 9, 5, 2.
                Collections.sort(litPlayerFortTeams, new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        return comparePlayers((TeamBean.PlayerForTeam) o, (TeamBean.PlayerForTeam) t1);
                    }

                    public int comparePlayers(TeamBean.PlayerForTeam obj1, TeamBean.PlayerForTeam obj2) {
                        return obj1.playerAttention > obj2.playerAttention ? -1
                                : (obj1.playerAttention < obj2.playerAttention ? 1 : 0);
                    }
                });

                List<TeamBean.PlayerForTeam> shownPlayers = litPlayerFortTeams;
                // At most three tags are shown; subList is a view of the first three entries of
                // the sorted list, not a copy.
                if (litPlayerFortTeams.size()> 3) {
                    shownPlayers = litPlayerFortTeams.subList(0,3);
                }

                playerTagAdapter = new PlayerTagAdapter(context,shownPlayers);
                playerTagLayout.setAdapter(playerTagAdapter);
                playerTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                        if(ClickUtils.isFastClick()){
                            return true;
                        }else {

                            // i indexes the full sorted list, which lines up with the tags because
                            // shownPlayers is its prefix. An id of zero or less opens nothing. The
                            // fast-click case returns true and every other case returns false.
                            if (litPlayerFortTeams.get(i).playerId >0) {
                                Analytics.sendClickByVdid("10000223", "资讯模块-搜索结果列表页-球队球员模块", "球队模块_" + litPlayerFortTeams.get(i).playerId, context);
                                openPlayerDetail(String.valueOf(litPlayerFortTeams.get(i).playerId), 1);
                            }
                            return false;
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.tv_player_name_parent, false);
            }

            holder.setOnClickListener(R.id.rl_team_top, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        // Tapping the team header logs the team id and opens the team page with
                        // content type 0.
                        Analytics.sendClickByVdid("10000154", "资讯模块-搜索结果列表页-球队球员模块", "球队模块_" + teamBean.teamId, context);
                        openTeamDetail(teamBean,0);
                    }
                }
            });

            //球队关注
            holder.setOnClickListener(R.id.btn_team_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showToast(R.string.network_error);
                        } else {
                            if (attentionHandler != null) {
                                // doWhat is 2 when the team is already followed (attentionFlag 1)
                                // and 1 otherwise. The callback also receives the button view,
                                // team id, type 8, name, logo and -1.
                                int doWhat = 1;
                                if (teamBean.attentionFlag == 1) {
                                    doWhat = 2;
                                }
                                attentionHandler.onClick(holder.getView(R.id.btn_team_attention), teamBean.teamId, 8, teamBean.teamName, teamBean.teamLogo, -1,doWhat);
                            }
                        }
                    }
                }
            });
        }

        if (itemModel.player != null && itemModel.player.isShow == 1) {
            isShowing = true;
            // The divider above the player block shows when team is non-null, even if the team
            // block is not shown, or when this is not the first row.
            if (itemModel.team != null || position != 0) {
                v_player_line.setVisibility(View.VISIBLE);
            } else {
                v_player_line.setVisibility(View.GONE);
            }

            ll_player.setVisibility(View.VISIBLE);
            // As with the team, player.result must hold at least one entry here.
            final PlayerBean playerBean = itemModel.player.result.get(0);
            updatePlayerFollowState(holder, playerBean);


            // The player avatar is loaded only while the activity is alive. Otherwise the
            // view keeps whatever it showed before.
            if(PhotoPickerUtils.canLoadImage(context)){
                //球员頭像
                ImageView iv_player_avatar = (ImageView) holder.getView(R.id.iv_player_avatar);
                ImageLoader.with(context).load(ListUtils.formatUrl(playerBean.playerLogo)).centerCrop()
                        .placeholder(R.drawable.team_match_null)
                        .error(R.drawable.team_match_null).into(iv_player_avatar);
            }



            //球员姓名
            TextView tv_player_name = (TextView) holder.getView(R.id.tv_player_name);
            if (!TextUtils.isEmpty(playerBean.playerName)) {
                tv_player_name.setVisibility(View.VISIBLE);
                tv_player_name.setText(KeywordHighlighter.highlight(playerBean.playerName, itemModel.kws, Color.parseColor("#fd4440")));
            } else {
                tv_player_name.setVisibility(View.GONE);
            }

            //球员英文名
            TextView tv_player_e_name = holder.getView(R.id.tv_player_english_name);
            // The text is cleared first so a recycled holder never keeps an old name; an empty
            // English name is still passed to the highlighter.
            tv_player_e_name.setText("");
            if(playerBean.playerEnName!= null){
                tv_player_e_name.setText(KeywordHighlighter.highlight(playerBean.playerEnName, itemModel.kws, Color.parseColor("#fd4440")));
            }


            if (!TextUtils.isEmpty(playerBean.playerPosition)) {
                holder.setVisible(R.id.tv_position, true);
                holder.setText(R.id.tv_position, playerBean.playerPosition);
            } else {
                holder.setVisible(R.id.tv_position, false);
            }

            if (!TextUtils.isEmpty(playerBean.playerNum)) {
                holder.setVisible(R.id.tv_number, true);
                holder.setText(R.id.tv_number, playerBean.playerNum + "号");
            } else {
                holder.setVisible(R.id.tv_number, false);
            }

            if (!TextUtils.isEmpty(playerBean.playerTeam)) {
                holder.setVisible(R.id.tv_team, true);
                holder.setText(R.id.tv_team, playerBean.playerTeam);
            } else {
                holder.setVisible(R.id.tv_team, false);
            }

            if (!TextUtils.isEmpty(playerBean.birthday)) {
                holder.setVisible(R.id.tv_data_birth, true);
                holder.setText(R.id.tv_data_birth, playerBean.birthday);
            } else {
                holder.setVisible(R.id.tv_data_birth, false);
            }

            // Height is hidden when it is empty, "0" or "0cm" in any letter case; weight below
            // follows the same rule with "0kg".
            if (!TextUtils.isEmpty(playerBean.height) && !TextUtils.equals(playerBean.height, "0")
                    && !"0cm".equalsIgnoreCase(playerBean.height)) {
                holder.setVisible(R.id.tv_height, true);
                holder.setText(R.id.tv_height, playerBean.height);
            } else {
                holder.setVisible(R.id.tv_height, false);
            }

            if (!TextUtils.isEmpty(playerBean.weight) && !TextUtils.equals(playerBean.weight, "0")
                    && !"0kg".equalsIgnoreCase(playerBean.weight)) {
                holder.setVisible(R.id.tv_weight, true);
                holder.setText(R.id.tv_weight, playerBean.weight);
            } else {
                holder.setVisible(R.id.tv_weight, false);
            }

            // The separator after the birthday shows only when birthday and height are both
            // non-empty and height is not exactly "0cm". In that last case its visibility is left
            // as it was.
            if (TextUtils.isEmpty(playerBean.birthday) || TextUtils.isEmpty(playerBean.height)) {
                holder.setVisible(R.id.tv_data_birth_left, false);
            } else {
                if (!TextUtils.equals(playerBean.height, "0cm")) {
                    holder.setVisible(R.id.tv_data_birth_left, true);
                }
            }

            // The separator after the height follows the same rule, using weight and an exact
            // "0kg".
            if (TextUtils.isEmpty(playerBean.height) || TextUtils.isEmpty(playerBean.weight)) {
                holder.setVisible(R.id.tv_height_left, false);
            } else {
                if (!TextUtils.equals(playerBean.weight, "0kg")) {
                    holder.setVisible(R.id.tv_height_left, true);
                }
            }

            holder.setOnClickListener(R.id.rl_player_top, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        Analytics.sendClickByVdid("10000155", "资讯模块-搜索结果列表页-球队球员模块", "球员模块_" + playerBean.playerId, context);

                        // playerBean.playerId is passed as it is, while tag taps convert a numeric
                        // id with String.valueOf; both use content type 1.
                        openPlayerDetail(playerBean.playerId, 1);
                    }
                }
            });

            //球員关注
            holder.setOnClickListener(R.id.btn_player_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showToast(R.string.network_error);
                        } else {
                            if (attentionHandler != null) {
                                // Same choice as for teams: 2 to unfollow when attentionFlag is 1,
                                // otherwise 1, with type 9 for players.
                                int doWhat = 1;
                                if (playerBean.attentionFlag == 1) {
                                    doWhat = 2;
                                }
                                attentionHandler.onClick(holder.getView(R.id.btn_player_attention), playerBean.playerId, 9, playerBean.playerName,
                                        playerBean.playerLogo, -1,doWhat);
                            }
                        }
                    }
                }
            });
        }

        // Counts the entries of both result lists, whether they are shown or not. One team and one
        // player give 2, so the more row appears if either block was shown, while a single team
        // alone gives 1 and keeps it hidden.
        int number = 0;
        if (itemModel.team != null && !ListUtils.isEmpty(itemModel.team.result)) {
            number = number + itemModel.team.result.size();
        }

        if (itemModel.player != null && !ListUtils.isEmpty(itemModel.player.result)) {
            number = number + itemModel.player.result.size();
        }

        if (number > 1 && isShowing) {
            ll_More.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到球队详情页面
     * @param teamBean
     */
    private void openTeamDetail( TeamBean teamBean,int contentType) {
        InfoTeamListEntity itemEntity = new InfoTeamListEntity();
        itemEntity.teamLogo = teamBean.teamLogo;
        itemEntity.teamName = teamBean.teamName;
        itemEntity.teamId = teamBean.teamId;
        SchemeRouter.route(context, itemEntity, "" + contentType);
    }

    /**
     * 跳转到球员详情页面
     * @param playerId
     * @param contentType
     */
    private void openPlayerDetail( String playerId,int contentType) {
        Intent itent = new Intent();
        itent.setClassName(context, "com.mivaro.data.logic.activity.PlayerActivity");
        itent.putExtra("player_id", playerId);
        itent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        itent.putExtra("contenttype", contentType+"");
        context.startActivity(itent);
    }

    /**
     * attentionFlag 1 shows the button as followed, and 2 or -1 shows it as not followed. Any
     * other value leaves the button as the recycled holder last set it.
     */
    private void updateTeamFollowState(ViewHolder holder,TeamBean teamBean) {
        int attentionFlag = teamBean.attentionFlag;
        if (1 == attentionFlag) {
            ((InfoFollowView) holder.getView(R.id.btn_team_attention)).setFollowStatus(true);
        } else if (2 == attentionFlag || -1 == attentionFlag) {
            ((InfoFollowView) holder.getView(R.id.btn_team_attention)).setFollowStatus(false);
        }
    }

    /**
     * Uses the same flag mapping as the team button, applied to the player button.
     */
    private void updatePlayerFollowState(ViewHolder holder,PlayerBean playerBean) {
        int attentionFlag = playerBean.attentionFlag;
        if (1 == attentionFlag) {
            ((InfoFollowView) holder.getView(R.id.btn_player_attention)).setFollowStatus(true);
        } else if (2 == attentionFlag || -1 == attentionFlag) {
            ((InfoFollowView) holder.getView(R.id.btn_player_attention)).setFollowStatus(false);
        }
    }
}
