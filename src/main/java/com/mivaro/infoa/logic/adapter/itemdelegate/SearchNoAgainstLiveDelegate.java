/*
 * Binds a search-result card for a live item that lacks a home or guest team name. It shows the
 * program title and league line with the search keywords highlighted, plus the program logo.
 * bindItem hides the per-state extras, sets the VIP mark, then uses only the clock to decide
 * whether the item is upcoming, live or finished, and passes it to the matching binder inherited
 * from SearchLiveDelegate. Clicks route and report as in the head-to-head card: by program id when
 * present, otherwise by match id, with event ids chosen by inMoreList.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.view.statistics.StatisticsUtil;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SearchNoAgainstLiveDelegate extends SearchLiveDelegate implements ItemViewDelegate<LiveBean> {
    private String[] keywords;

    /**
     * 比赛直播 非对阵类型
     */
    public SearchNoAgainstLiveDelegate(Context context, String[] keywords, boolean inMoreList) {
        this.context = context;
        this.keywords = keywords;
        this.inMoreList = inMoreList;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_recycler_item_search_no_against_live;
    }

    @Override
    public boolean isForViewType(LiveBean item, int position) {
        return hasMissingTeam(item, position);
    }

    /**
     * True for a non-null bean that is missing either team name. For non-null beans this is the
     * exact negation of SearchAgainstLiveDelegate.hasBothTeams, and a null bean matches neither.
     */
    public boolean hasMissingTeam(LiveBean bean, int position) {
        return bean != null && (TextUtils.isEmpty(bean.homeTeamName) || TextUtils.isEmpty(bean.guestTeamName));
    }

    @Override
    public void convert(ViewHolder holder, LiveBean bean, int position) {
        bindItem(holder, bean, position);
    }


    public void bindItem(ViewHolder holder, final LiveBean bean, int position) {
        // These are hidden on every bind so that extras shown for an earlier item on a reused
        // holder do not carry over; this card has no score views to reset.
        holder.setVisible(R.id.iv_order, false);
        holder.setVisible(R.id.iv_play_type, false);
        holder.setImageResource(R.id.iv_play_type, 0);
        holder.setVisible(R.id.commentator_head_pic1, false);
        holder.setVisible(R.id.commentator_head_pic2, false);
        holder.setVisible(R.id.commentator_head_pic3, false);

        /************************* VIP标签的逻辑 ******************************/
        if ((bean.program != null) && (bean.program.isPay == 1)) {
            holder.setVisible(R.id.vip_pay_icon, true);
        } else {
            holder.setVisible(R.id.vip_pay_icon, false);
        }
        /************************* End *****************************/


        String title = "";
        // A missing program or an empty title falls back to an empty string, so the highlighter
        // always receives a non-null title.
        if (bean.program != null && !TextUtils.isEmpty(bean.program.title)) {
            title = bean.program.title;
        }
        TextView tvTitle = holder.getView(R.id.tv_title); // 赛事名称
        tvTitle.setText(com.mivaro.sports.modulepublic.utils.KeywordHighlighter.highlight(title, keywords, Color.parseColor("#fd4440")));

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

        if (com.gong.photoPicker.utils.PhotoPickerUtils.canLoadImage(context)) {
            // The logo comes only from program.logo. When images are not allowed or program is
            // null, iv_logo is not touched on this bind.
            if (bean.program != null) {
                com.mivaro.imageloader.ImageLoader.with(context).load(com.mivaro.sports.modulepublic.utils.ListUtils.formatUrl(bean.program.logo))
                        .placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into((ImageView) holder.getView(R.id.iv_logo));
            }
        }

        /************** 计算直播的三种状态 ************/
        String beginDt = com.pp.sports.utils.DateFormatUtil.formatDateTime(bean.startTime);
        // Unlike the head-to-head card, mLiveInfo.status is never read here; only startTime and
        // endTime against the current clock decide. Because the comparisons are strict, all three
        // flags stay false when now equals either bound.
        long nowTimeMillis = System.currentTimeMillis();
        long startTimeMillis = bean.startTime;
        long endTimeMillis = bean.endTime;
        boolean waiting = nowTimeMillis - startTimeMillis < 0;
        boolean live = (nowTimeMillis - startTimeMillis > 0) && (nowTimeMillis - endTimeMillis < 0);
        boolean replay = nowTimeMillis - endTimeMillis > 0;
        /************** 计算直播的三种状态end ************/

        if (waiting) {//之前
            bindScheduleItem(bean, holder, beginDt, position);
        } else if (live) {//直播
            bindLiveStatus(bean, holder);
        } else if (replay) {//回放
            bindReplayStatus(bean, holder);
        }

        // A new listener is set on every bind so that it captures the bean currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickUtils.isFastClick reports as too quick is ignored.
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
                    // A non-empty programId opens the live detail page by section_id; otherwise
                    // the match detail page opens by sdspMatchId. The event id and name come from
                    // inMoreList, and the label ends with the id used.
                    if (!TextUtils.isEmpty(sectionId)) {//有programId
                        url = "pptvsports://page/live/detail/?section_id=" + sectionId;
                        if (inMoreList) {
                            clickName = "资讯模块-搜索结果列表页-更多比赛直播页";
                            vdid = "10000166";
                        } else {
                            clickName = "资讯模块-搜索结果列表页-比赛直播模块";
                            vdid = "10000156";
                        }
                        StatisticsUtil.setClickEvent(vdid, clickName, "比赛直播模块_" + sectionId, context);
                    } else {//无programId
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
        // Adds commentator avatars after the parent's live UI; replay uses the parent's binder
        // unchanged because this card shows no scores.
        super.bindLiveStatus(bean, holder);
        loadCommentatorAvatars(bean, holder);
    }
}
