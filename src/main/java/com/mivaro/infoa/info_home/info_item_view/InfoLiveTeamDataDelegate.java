/*
 * Binds the live team data row (show style 8453) with three click targets, saishi, qiudui and
 * shuju, each ignoring fast repeat taps via ClickUtils. saishi opens the competition list through
 * ActivityLauncher, and qiudui opens the scheme-router screen with the competition id as match_id.
 * shuju starts the data board activity by class name with the competition id as channel_id. Each
 * target passes the channel name when the item has a channel model and reports an item event
 * through ChannelTracker.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemLiveTeamDataModel;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InfoLiveTeamDataDelegate extends InfoItemBaseDelegate {

    public InfoLiveTeamDataDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_live_team_data_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        return 8453 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, final InfoItemAllBaseModel model, int position) {
        final InfoItemLiveTeamDataModel liveTeamData = (InfoItemLiveTeamDataModel) model;
        // Context of the bound row view, captured by all three listeners.
        final Context context = holder.getConvertView().getContext();
        holder.getView(R.id.saishi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastClick()) {
                    return;
                }

                // The channel name is null when the item has no channel model.
                ActivityLauncher.launchCompetitionList(context, liveTeamData.getCompetition_id(),
                        model.getChannelModel() != null ? model.getChannelModel().channel_name : null);
                ((ChannelTracker) null).reportItemEvent("10000072", model, context);
            }
        });

        holder.getView(R.id.qiudui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick()) {
                    return;
                }

                // Without a competition id this target does nothing, because that id is the
                // match_id handed to the router screen.
                if(liveTeamData.getCompetition_id() == null){
                    return;
                }
                Intent intent = SchemeRouter.getRouterIntent(context);
                Bundle bundle = new Bundle();
                bundle.putString("match_id", liveTeamData.getCompetition_id());
                // channel_name is left out of the bundle when there is no channel model, rather
                // than stored as null.
                if (model.getChannelModel() != null) {
                    bundle.putString("channel_name", model.getChannelModel().channel_name);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((ChannelTracker) null).reportItemEvent("10000073", model, context);
            }
        });

        holder.getView(R.id.shuju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The intent is explicit and names the target by a class-name string, so the
                // activity is resolved at launch time, not compile time.
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // Unlike qiudui there is no null check here, so a null competition id is put in as
                // a null channel_id.
                mBundle.putString("channel_id", liveTeamData.getCompetition_id());

                // contenttype is passed as the string "0", not as an int extra.
                mBundle.putString("contenttype", "0");
                if (model.getChannelModel() != null) {
                    mBundle.putString("channel_name", model.getChannelModel().channel_name);
                }

                intent.putExtras(mBundle);
                intent.setClassName(context, "com.mivaro.data.logic.activity.InfoDataBoardActivity");
                context.startActivity(intent);

                ((ChannelTracker) null).reportItemEvent("10000074", model, context);
            }
        });
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }

}
