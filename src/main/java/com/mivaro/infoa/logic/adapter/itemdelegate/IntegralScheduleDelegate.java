/*
 * Binds a list item that carries both a schedule and a standings table into one card with two
 * tabs. The adapter sends only InfoItemIntegralSchedule items here, and convert passes the holder
 * to bindIntegralSchedule. That method copies both row lists into new adapters, shows the schedule
 * tab first, and wires the two tab labels to swap which ListView, indicator line, text color and
 * title are visible. Row clicks leave the card: a schedule row routes a scheme built from the
 * match or section id, and a standings row starts the team page with the team serialized to JSON.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.logic.adapter.TeamsPagerScheduleAdapter;
import com.mivaro.infoa.logic.adapter.TeamsPagerScoreAdapter;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.utils.JsonUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分赛程
 */
public class IntegralScheduleDelegate implements ItemViewDelegate<InfoItemModelBase> {

    /**
     * Set by the constructor and used for resources, adapters, routing and starting activities;
     * the listeners created during bind also capture it.
     */
    private Context context;
    /**
     * These lists are replaced with new ones on every bind of this delegate, so each adapter keeps
     * only its own item's rows.
     */
    private List<InfoItemIntegralSchedule.ScheduleRankModel> scheduleRankList = new ArrayList<>();
    /**
     * Like the lists, these fields point at the adapters of the most recently bound item only,
     * while each ListView keeps the adapter it was given during its own bind.
     */
    private TeamsPagerScheduleAdapter scheduleAdapter;
    private TeamsPagerScoreAdapter scoreAdapter;
    private List<InfoItemIntegralSchedule.IntegralRankModel> integralRankList = new ArrayList<>();

    public IntegralScheduleDelegate(Context context) {
        this.context = context;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teams_pager_schedule;
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isIntegralScheduleModel(item, position);
    }

    /**
     * Runs on every bind, including when a holder is reused, so bindIntegralSchedule must set
     * every view state it touches on each call.
     */
    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindIntegralSchedule(holder, infoItemModelBase, position);
    }

    /**
     * Matches by runtime type alone; position is not used, so every InfoItemIntegralSchedule goes
     * to this delegate.
     */
    public boolean isIntegralScheduleModel(InfoItemModelBase homeBaseModel, int position) {

        boolean result = false;
        if (homeBaseModel instanceof InfoItemIntegralSchedule) {
            result = true;
        }

        return result;
    }

    /**
     * The cast below needs model to be an InfoItemIntegralSchedule, which isForViewType ensures
     * when the adapter routes through it. The tab name row is hidden for a null or empty tabName
     * and shown otherwise, and both cases are set because holders are reused.
     */
    public void bindIntegralSchedule(ViewHolder holder, InfoItemModelBase model, int position) {
        if (TextUtils.isEmpty(model.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, model.tabName);
        }

        final InfoItemIntegralSchedule infoItemIntegralSchedule = (InfoItemIntegralSchedule) model;

        // Both lists live in one card and only one is visible at a time; the tab handlers below
        // switch between them.
        final ListView list = (ListView) holder.getView(R.id.list);//赛程列表
        final ListView list1 = (ListView) holder.getView(R.id.list1);//积分列表

        final TextView tvSchedule = (TextView) holder.getView(R.id.tv_schedule);
        final TextView tvScore = (TextView) holder.getView(R.id.tv_score);

        final ImageView iv1 = (ImageView) holder.getView(R.id.iv_1);//赛程指示线
        final ImageView iv2 = (ImageView) holder.getView(R.id.iv_2);//积分指示线

        final LinearLayout llTitle = (LinearLayout) holder.getView(R.id.ll_title);
        llTitle.setVisibility(View.GONE);

        final TextView tv_title = (TextView) holder.getView(R.id.title);
        // A null groupName becomes empty, so the titles fall back to the bare resource strings;
        // title belongs to the schedule tab and title1 to the standings tab.
        String  groupName = infoItemIntegralSchedule.groupName == null ? "" : infoItemIntegralSchedule.groupName;
        final String title = groupName + context.getResources().getString(R.string.column_name);//列表标题
        final String title1 = groupName + context.getResources().getString(R.string.column_names);//列表标题

        tv_title.setText(title);

        //赛程数据列表
        scheduleRankList = new ArrayList<>();
        // addAll throws on a null argument, so the model must carry both scheduleRanks and
        // integralRanks, even if they are empty.
        scheduleRankList.addAll(infoItemIntegralSchedule.scheduleRanks);
        //积分数据列表
        integralRankList = new ArrayList<>();
        integralRankList.addAll(infoItemIntegralSchedule.integralRanks);

        // New adapters are created on every bind, wrapping this item's lists.
        scheduleAdapter = new TeamsPagerScheduleAdapter(context, scheduleRankList); //赛程列表
        scoreAdapter = new TeamsPagerScoreAdapter(context, integralRankList);       //积分列表

        list.setAdapter(scheduleAdapter);                                           //赛程列表
        list1.setAdapter(scoreAdapter);                                             //积分列表

        //初始为赛程列表
        list.setVisibility(View.VISIBLE);
        list1.setVisibility(View.GONE);

        llTitle.setVisibility(View.GONE);
        //初始为赛程指示线
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.INVISIBLE);

        //初始字体颜色
        tvSchedule.setTextColor(Color.parseColor("#FFFD4440"));
        tvScore.setTextColor(Color.parseColor("#FF202020"));
        tv_title.setText(title);

        // Each handler sets the full state for its tab instead of toggling, so repeated clicks on
        // the same tab change nothing. A click is ignored when ClickUtils.isFastClick reports
        // true.
        holder.setOnClickListener(R.id.tv_schedule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    list.setVisibility(View.VISIBLE);
                    list1.setVisibility(View.GONE);

                    llTitle.setVisibility(View.GONE);
                    //赛程指示线
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);

                    //字体颜色
                    tvSchedule.setTextColor(Color.parseColor("#FFFD4440"));
                    tvScore.setTextColor(Color.parseColor("#FF202020"));
                    tv_title.setText(title);
                }
            }
        });

        // Switching to standings also reveals llTitle and changes the title to title1.
        holder.setOnClickListener(R.id.tv_score, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isFastClick()) {
                    list.setVisibility(View.GONE);
                    list1.setVisibility(View.VISIBLE);

                    llTitle.setVisibility(View.VISIBLE);
                    //积分指示线
                    iv1.setVisibility(View.INVISIBLE);
                    iv2.setVisibility(View.VISIBLE);

                    //字体颜色
                    tvSchedule.setTextColor(Color.parseColor("#FF202020"));
                    tvScore.setTextColor(Color.parseColor("#FFFD4440"));
                    tv_title.setText(title1);
                }
            }
        });


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!ClickUtils.isFastClick()){
                    // position indexes the model's own scheduleRanks, which holds the same rows in
                    // the same order the adapter copied at bind.
                    InfoItemIntegralSchedule.ScheduleRankModel scheduleRankModel = infoItemIntegralSchedule.scheduleRanks.get(position);
                    String match_id=String.valueOf(scheduleRankModel.matchId);
                    String section_id=scheduleRankModel.sectionId;

                    String scheme="";
                    // A non-empty sectionId takes priority over matchId. For example, a row with
                    // matchId 123 and no sectionId routes to the matchdetail scheme with
                    // match_id=123.
                    if(TextUtils.isEmpty(section_id)){
                        scheme="pptvsports://page/live/matchdetail/?match_id="+match_id;
                    }else{
                        scheme="pptvsports://page/live/detail/?section_id="+section_id;
                    }

                    SchemeRouter.route(scheme,context,"native",false);
                }

            }
        });


        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtils.isFastClick()) {
                    // Only the logo, name and id are copied into the entity before it is
                    // serialized into the content extra.
                    InfoItemIntegralSchedule.IntegralRankModel integralRankModel = infoItemIntegralSchedule.integralRanks.get(position);

                    InfoTeamListEntity itemEntity = new InfoTeamListEntity();
                    itemEntity.teamLogo = integralRankModel.teamLogo;
                    itemEntity.teamName = integralRankModel.teamName;
                    itemEntity.teamId = integralRankModel.teamId;

                    //跳转到球队详情页
                    Intent itent = new Intent();
                    // The target activity is named by a string, so renaming that class is not
                    // caught at compile time.
                    itent.setClassName(context, "com.mivaro.data.logic.activity.TeamActivity");
                    itent.putExtra("content", JsonUtils.toJson(itemEntity));
                    context.startActivity(itent);
                }

            }
        });
    }
}
