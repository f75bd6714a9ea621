/*
 * Binds a search-result card for a match that has both a home and a guest team, highlighting the
 * search keywords in the team names and the league line. bindItem first resets every view that an
 * earlier bind may have changed, then sets the VIP mark, team logos and names. It then decides
 * whether the match is upcoming, live or finished and passes the card to the matching status
 * binder inherited from SearchLiveDelegate, which this class extends with commentator avatars and
 * scores. A click routes by program id or by match id and reports a click event whose name and id
 * depend on inMoreList.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.view.statistics.StatisticsUtil;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SearchAgainstLiveDelegate extends SearchLiveDelegate implements ItemViewDelegate<LiveBean> {
    /**
     * These are the highlight terms; setKeywords replaces them, and because highlighting is
     * computed in bindItem, cards already on screen keep their old highlights until they are bound
     * again.
     */
    private String[] keywords;

    /**
     * 比赛直播 对阵类型
     */
    public SearchAgainstLiveDelegate(Context context, String[] keywords, boolean inMoreList) {
        // context and inMoreList are fields inherited from SearchLiveDelegate, assigned directly
        // here.
        this.context = context;
        this.keywords = keywords;
        this.inMoreList = inMoreList;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_recycler_item_search_against_live;
    }

    @Override
    public boolean isForViewType(LiveBean item, int position) {
        return hasBothTeams(item, position);
    }

    /**
     * Requires a non-null bean with non-empty homeTeamName and guestTeamName. For any non-null
     * bean this is the exact negation of SearchNoAgainstLiveDelegate.hasMissingTeam, so the two
     * delegates split beans by whether both teams are named, and a null bean matches neither.
     */
    public boolean hasBothTeams(LiveBean bean, int position) {
        return !(bean == null || TextUtils.isEmpty(bean.homeTeamName) || TextUtils.isEmpty(bean.guestTeamName));
    }

    @Override
    public void convert(ViewHolder holder, LiveBean bean, int position) {
        bindItem(holder, bean, position);
    }


    public void bindItem(ViewHolder holder, final LiveBean bean, int position) {
        // View holders are reused, so every view that a live or replay bind can show or recolor is
        // first reset to hidden, "-" or black. Without this, an earlier match's scores, win icons
        // or grey losing score would stay on this card.
        holder.setVisible(R.id.home_score, false);
        holder.setVisible(R.id.guest_score, false);
        holder.setVisible(R.id.iv_home_win, false);
        holder.setVisible(R.id.iv_guest_win, false);

        holder.setVisible(R.id.iv_order, false);
        holder.setVisible(R.id.iv_play_type, false);
        holder.setVisible(R.id.commentator_head_pic1, false);
        holder.setVisible(R.id.commentator_head_pic2, false);
        holder.setVisible(R.id.commentator_head_pic3, false);
        holder.setText(R.id.home_score, "-");
        holder.setText(R.id.guest_score, "-");
        // Resource id 0 clears any play-type image left on the view.
        holder.setImageResource(R.id.iv_play_type, 0);

        holder.setText(R.id.home_score, "-");
        holder.setText(R.id.guest_score, "-");

        holder.setTextColor(R.id.home_score, context.getResources().getColor(R.color.black));
        holder.setTextColor(R.id.guest_score, context.getResources().getColor(R.color.black));

        /************************* VIP标签的逻辑 ******************************/
        if ((bean.program != null) && (bean.program.isPay == 1)) {
            holder.setVisible(R.id.vip_pay_icon, true);
        } else {
            holder.setVisible(R.id.vip_pay_icon, false);
        }
        /************************* End *****************************/


        if (com.gong.photoPicker.utils.PhotoPickerUtils.canLoadImage(context)) {
            // Logos are loaded only when canLoadImage allows it; otherwise the image views show
            // the placeholder.
            com.mivaro.imageloader.ImageLoader.with(context).load(com.mivaro.sports.modulepublic.utils.ListUtils.formatUrl(bean.homeTeamLogo)).loadType(1)
                    .placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into((ImageView) holder.getView(R.id.iv_home));
            com.mivaro.imageloader.ImageLoader.with(context).load(com.mivaro.sports.modulepublic.utils.ListUtils.formatUrl(bean.guestTeamLogo)).loadType(1)
                    .placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into((ImageView) holder.getView(R.id.iv_guest));
        } else {
            holder.setImageResource(R.id.iv_home, R.drawable.team_match_null);
            holder.setImageResource(R.id.iv_guest, R.drawable.team_match_null);
        }

        TextView tvHome = holder.getView(R.id.tv_home); // 主队名
        tvHome.setText(com.mivaro.sports.modulepublic.utils.KeywordHighlighter.highlight(bean.homeTeamName, keywords, Color.parseColor("#fd4440")));

        TextView tvGuest = holder.getView(R.id.tv_guest); // 客队名
        tvGuest.setText(com.mivaro.sports.modulepublic.utils.KeywordHighlighter.highlight(bean.guestTeamName, keywords, Color.parseColor("#fd4440")));

        /************* 比赛联赛名称 轮次名称 ************/
        if (bean.leagueName != null) {//显示联赛名称
            holder.setVisible(R.id.tv_match, true);
            String match = bean.leagueName;
            if (bean.round != null) {//显示轮次信息
                match = match + bean.round;
            }
            TextView textView = holder.getView(R.id.tv_match);
            textView.setText(com.mivaro.sports.modulepublic.utils.KeywordHighlighter.highlight(match, keywords, Color.parseColor("#fd4440")));
        } else {
            holder.setVisible(R.id.tv_match, false);
        }
        /**************** End **********************/

        /************** 计算直播的三种状态 ************/
        String beginDt = com.pp.sports.utils.DateFormatUtil.formatDateTime(bean.startTime);
        long nowTimeMillis = System.currentTimeMillis();
        long startTimeMillis = bean.startTime;
        long endTimeMillis = bean.endTime;
        boolean waiting;
        boolean live;
        boolean replay;
        // The status from mLiveInfo is used only when there is no program and the status is
        // non-empty. "0" means waiting, "1" live and "2" replay; any other value leaves all three
        // flags false, so no status binder runs.
        if (bean.program == null && bean.mLiveInfo != null && !TextUtils.isEmpty(bean.mLiveInfo.status)) {
            waiting = TextUtils.equals(bean.mLiveInfo.status, "0");
            live = TextUtils.equals(bean.mLiveInfo.status, "1");
            replay = TextUtils.equals(bean.mLiveInfo.status, "2");
        } else {
            // Otherwise the clock decides. With start 1000 and end 5000, now 500 gives waiting,
            // 3000 gives live and 6000 gives replay. The comparisons are strict, so when now
            // equals start or end, none of the flags is set.
            waiting = nowTimeMillis - startTimeMillis < 0;
            live = (nowTimeMillis - startTimeMillis > 0) && (nowTimeMillis - endTimeMillis < 0);
            replay = nowTimeMillis - endTimeMillis > 0;
        }
        /************** 计算直播的三种状态end ************/

        if (waiting) {//之前
            // At most one binder runs, checked in the order waiting, live, replay.
            bindScheduleItem(bean, holder, beginDt, position);
        } else if (live) {//直播
            bindLiveStatus(bean, holder);
        } else if (replay) {//回放
            bindReplayStatus(bean, holder);
        }

        // A new listener is set on every bind and replaces the previous one, so it always captures
        // the bean currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickUtils.isFastClick reports as too quick is dropped, with no
                // routing and no event.
                if (!com.pp.sports.utils.ClickUtils.isFastClick()) {
                    String sectionId = "";
                    if (bean.program != null) {
                        if (!TextUtils.isEmpty(bean.program.programId)) {
                            sectionId = bean.program.programId;
                        }
                    }
                    String url = "";
                    String vdid = "";
                    String clickName = "";
                    // A non-empty programId routes to the live detail page by section_id;
                    // otherwise the click falls back to the match detail page by sdspMatchId. Each
                    // route has its own pair of event ids chosen by inMoreList, and the event
                    // label ends with the id used.
                    if (!TextUtils.isEmpty(sectionId)) {
                        url = "pptvsports://page/live/detail/?section_id=" + sectionId;
                        if (inMoreList) {
                            clickName = "资讯模块-搜索结果列表页-更多比赛直播页";
                            vdid = "10000166";
                        } else {
                            clickName = "资讯模块-搜索结果列表页-比赛直播模块";
                            vdid = "10000156";
                        }
                        StatisticsUtil.setClickEvent(vdid, clickName, "比赛直播模块_" + sectionId, context);
                    } else {
                        url = "pptvsports://page/live/matchdetail/?match_id=" + bean.sdspMatchId;
                        if (inMoreList) {
                            clickName = "资讯模块-搜索结果列表页-更多比赛直播页";
                            vdid = "10000226";
                        } else {
                            clickName = "资讯模块-搜索结果列表页-比赛直播模块";
                            vdid = "10000224";
                        }
                        StatisticsUtil.setClickEvent(vdid, clickName, "比赛直播模块_" + bean.sdspMatchId, context);
                    }
                    // Routing happens after the click event is recorded and uses the context of
                    // the clicked view.
                    SchemeRouter.route(url, v.getContext(), "native", false);
                }
            }
        });
    }

    /**
     * 设置直播中的卡片UI
     */
    @Override
    protected void bindLiveStatus(final LiveBean bean, ViewHolder holder) {
        // The parent binds the common live-state views first. Avatars and scores are then added on
        // top, and live scores get no win marking.
        super.bindLiveStatus(bean, holder);
        loadCommentatorAvatars(bean, holder);
        bindScores(bean, holder, false);
    }

    /**
     * 设置回放中的卡片UI
     */
    @Override
    protected void bindReplayStatus(final LiveBean bean, ViewHolder holder) {
        // Replay adds scores with win marking on top of the parent's replay UI, but no commentator
        // avatars.
        super.bindReplayStatus(bean, holder);
        bindScores(bean, holder, true);
    }

    @Override
    protected void resetLiveView(ViewHolder holder) {
        // This overrides the parent's reset hook so that both score views become visible again.
        holder.setVisible(R.id.home_score, true);
        holder.setVisible(R.id.guest_score, true);
    }

    /**
     * If mLiveInfo is missing or a score is null, "-" is kept. For a replay, the scores are
     * compared as integers through NumberUtils.parseInt: home "3" against guest "1" shows the home
     * win icon and greys the guest score with common_ab, and equal values mark neither side. The
     * reset at the top of bindItem clears these marks on the next bind.
     */
    private void bindScores(final LiveBean bean, ViewHolder holder, boolean isReplay) {
        String homeScore = "-";
        String guestScore = "-";
        if (bean.mLiveInfo != null) {
            if (bean.mLiveInfo.homeTeamScore != null) {
                homeScore = bean.mLiveInfo.homeTeamScore;
            }
            if (bean.mLiveInfo.guestTeamScore != null) {
                guestScore = bean.mLiveInfo.guestTeamScore;
            }
        }
        holder.setText(R.id.home_score, homeScore);
        holder.setText(R.id.guest_score, guestScore);
        holder.setVisible(R.id.home_score, true);
        holder.setVisible(R.id.guest_score, true);
        if (isReplay) {
            if (NumberUtils.parseInt(homeScore) > NumberUtils.parseInt(guestScore)) {
                holder.setVisible(R.id.iv_home_win, true);
                holder.setTextColor(R.id.guest_score, context.getResources().getColor(R.color.common_ab));
            } else if (NumberUtils.parseInt(homeScore) < NumberUtils.parseInt(guestScore)) {
                holder.setVisible(R.id.iv_guest_win, true);
                holder.setTextColor(R.id.home_score, context.getResources().getColor(R.color.common_ab));
            }
        }
    }
}
