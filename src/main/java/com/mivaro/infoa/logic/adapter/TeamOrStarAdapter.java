/*
 * Binds TeamOrStarEntity rows in one of three modes chosen by setMode: modes 1 and 2 show a team's
 * name and logo, and mode 3 shows a player's, each with a selected or unselected mark. Selection
 * is read from the caller's selectedMap, keyed by teamId in modes 1 and 2 and by playerId in mode
 * 3. A row counts as selected when the map holds any non-null value for that key. The adapter only
 * reads the map, so marks change only after the owner edits it and the list is rebound.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;

import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.TeamOrStarEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 自定义咨询
 *
 */

public class TeamOrStarAdapter extends BaseCommonAdapter<TeamOrStarEntity> {

    private Context context;
    /**
     * The caller's SparseArray instance, kept by reference; the adapter only reads it.
     */
    private SparseArray selectedMap;
    /**
     * Starts at 0. Any value other than 1, 2 or 3 makes bindEntity bind nothing, leaving the row
     * as inflated or as last recycled.
     */
    private int mode;
    @Override
    protected void convert(ViewHolder holder, TeamOrStarEntity item, int position) {
        bindEntity(holder, item, position);
    }

    public TeamOrStarAdapter(Context context, int layoutId, List<TeamOrStarEntity> datas, SparseArray selectedMap) {
        super(context, layoutId, datas);
        this.context = context;
        this.selectedMap = selectedMap;
    }

    /**
     * Does not refresh the list; rows take the new mode only when they are next bound.
     */
    public void setMode(int mode){
        this.mode=mode;
    }

    public int getMode(){
        return mode;
    }
    protected void bindEntity(ViewHolder holder, TeamOrStarEntity entity, int position) {
       switch (mode){
           case 1:
               bindTeam(holder,entity);
               break;
           case 2:
               bindTeamList(holder,entity);
               break;
           case 3:
               bindPlayer(holder,entity);
               break;
       }
    }

    private  void bindTeam(ViewHolder holder,TeamOrStarEntity entity){
        // teamId is the SparseArray key, and only presence matters: any stored non-null value
        // shows the selected drawable.
        if (selectedMap.get(entity.teamId) == null) {
            holder.setImageResource(R.id.iv_select, R.drawable.weixuanzhong);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.xuanzhong);
        }

        // The icon is reset to team_match_null before the logo load starts, so a recycled row does
        // not keep the previous logo; placeholder_circle is passed as the fallback.
        holder.setImageResource(R.id.iv_icon, R.drawable.team_match_null);
        holder.setText(R.id.tv_name, entity.teamName);
        ImageLoadHelper.loadImageWithFallback(context, entity.teamLogo, (ImageView) holder.getView(R.id.iv_icon), R.drawable.placeholder_circle);

    }

    private void bindTeamList(ViewHolder holder,TeamOrStarEntity entity){
        // Binds the same way as bindTeam in the shown code, under mode 2.
        if (selectedMap.get(entity.teamId) == null) {
            holder.setImageResource(R.id.iv_select, R.drawable.weixuanzhong);
        } else {
            holder.setImageResource(R.id.iv_select, R.drawable.xuanzhong);
        }

        holder.setImageResource(R.id.iv_icon, R.drawable.team_match_null);
        holder.setText(R.id.tv_name, entity.teamName);
        ImageLoadHelper.loadImageWithFallback(context, entity.teamLogo, (ImageView) holder.getView(R.id.iv_icon), R.drawable.placeholder_circle);
    }

    private void bindPlayer(ViewHolder holder,TeamOrStarEntity entity){
        // Mode 3 looks up selection by playerId instead of teamId.
        if(selectedMap.get(entity.playerId)==null){
            holder.setImageResource(R.id.iv_select,R.drawable.weixuanzhong);
        }else {
            holder.setImageResource(R.id.iv_select,R.drawable.xuanzhong);
        }

        holder.setImageResource(R.id.iv_icon, R.drawable.team_match_null);
        holder.setText(R.id.tv_name, entity.playerName);
        ImageLoadHelper.loadImageWithFallback(context, entity.playerLogo, (ImageView) holder.getView(R.id.iv_icon), R.drawable.placeholder_circle);
    }

}
