/*
 * Binds the match-data quick-entry row, which has an optional tab-name header and three tappable
 * entries: competition list, team page and data board. A tap that follows another too quickly is
 * dropped. Otherwise the tap opens its screen with the item's competition id and channel name,
 * then sends a UPI click event only when the channel model has a non-empty channel id and type and
 * the type is "首页列表频道". The three entries differ only in the screen they open, the extras they
 * pass and the event id they report.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchDataQuickEntry;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 赛况数据快速入口
 */

public class MatchDataQuickEntryDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMatchDataQuickEntry(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMatchDataQuickEntryModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_matchdata_quick_entry;
    }

    public boolean isMatchDataQuickEntryModel(InfoItemModelBase item, int position) {
        return item instanceof InfoItemModelMatchDataQuickEntry;
    }

    public void bindMatchDataQuickEntry(ViewHolder holder, final InfoItemModelBase model, int position) {
        // The listeners set below are replaced on every bind, so a reused row always acts on the
        // item it currently shows.
        InfoItemModelMatchDataQuickEntry infoItemModelMatchDataQuickEntry = (InfoItemModelMatchDataQuickEntry) model;

        // A null or empty tabName hides the header with GONE; otherwise it is shown and filled, so
        // a reused row never keeps a stale header state.
        if (TextUtils.isEmpty(model.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, model.tabName);
        }

        View saiShi = holder.getView(R.id.saishi);
        // The row's context is captured once for launching activities and for the analytics calls
        // in all three listeners.
        final Context context = holder.getConvertView().getContext();
        saiShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap returns before anything opens or is reported.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The competition list opens before the report check, so it opens even when no
                // event is sent.
                ActivityLauncher.launchCompetitionList(context, ((InfoItemModelMatchDataQuickEntry) model).getCompetition_id(), model.channelName);
                InfoItemModelBase.ChannelModel channelModel = model.getChannelModel();
                // Both channel_id and onMdChannelType must be non-empty, and then the exact type
                // string decides whether event 10000072 is sent.
                if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        Analytics.sendClickByUpi("10000072", "资讯模块-频道页-" + model.getChannelModel().channel_id, context);
                    }

                }
            }
        });

        // Final copy of the cast model so the listeners below can capture it.
        final InfoItemModelMatchDataQuickEntry finalInfoItemModelMatchDataQuickEntry = infoItemModelMatchDataQuickEntry;
        holder.getView(R.id.qiudui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A null competition id makes the team tap do nothing, not even report; an empty
                // string still passes this check.
                if (finalInfoItemModelMatchDataQuickEntry.getCompetition_id() != null) {
                    // SchemeRouter supplies the intent for the team screen, and the extras are
                    // attached below.
                    Intent intent = SchemeRouter.getTeamIntent(context);

                    Bundle bundle = new Bundle();
                    // The team screen gets the competition id under the key match_id and the
                    // channel name under channel_name.
                    bundle.putString("match_id", finalInfoItemModelMatchDataQuickEntry.getCompetition_id());
                    bundle.putString("channel_name", finalInfoItemModelMatchDataQuickEntry.channelName);

                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // Reporting happens only after startActivity, under the same channel-type
                    // condition as the other entries, with event 10000073.
                    InfoItemModelBase.ChannelModel channelModel = model.getChannelModel();
                    if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            Analytics.sendClickByUpi("10000073", "资讯模块-频道页-" + finalInfoItemModelMatchDataQuickEntry.getChannelModel().channel_id, context);
                        }

                    }
                }
            }
        });

        holder.getView(R.id.shuju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //跳转到数据看板
                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                // The data board gets the competition id under the key channel_id, the content
                // type "0" and the channel name. Unlike the team entry, there is no null check on
                // the id.
                bundle.putString("channel_id", finalInfoItemModelMatchDataQuickEntry.getCompetition_id());
                bundle.putString("contenttype", "0");
                bundle.putString("channel_name", finalInfoItemModelMatchDataQuickEntry.channelName);
                intent.putExtras(bundle);
                // The target activity is named by a class-name string, so it is resolved only at
                // run time, with no compile-time link to its module.
                intent.setClassName(context, "com.mivaro.data.logic.activity.InfoDataBoardActivity");
                context.startActivity(intent);
                InfoItemModelBase.ChannelModel channelModel = model.getChannelModel();
                // Event 10000074 is sent under the same non-empty and "首页列表频道" condition as the
                // other two entries.
                if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        Analytics.sendClickByUpi("10000074", "资讯模块-频道页-" + finalInfoItemModelMatchDataQuickEntry.getChannelModel().channel_id, context);
                    }
                }
            }
        });
    }
}
