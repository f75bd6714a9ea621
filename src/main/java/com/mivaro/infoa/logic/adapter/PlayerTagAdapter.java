/*
 * Supplies a FlowLayout with one tag view per player, each showing the player's name from
 * TeamBean.PlayerForTeam.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.TeamBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 球员标签adapter
 *
 */
public class PlayerTagAdapter extends TagAdapter<TeamBean.PlayerForTeam> {
    private Context context;
    private int horizontalSpacing;
    private int verticalSpacing;

    public PlayerTagAdapter(Context context, List<TeamBean.PlayerForTeam> datas) {
        super(datas);
        this.context = context;
        // The spacings are 5dp and 2dp, converted to pixels once at construction.
        horizontalSpacing = DensityUtils.dip2px(5f);
        verticalSpacing = DensityUtils.dip2px(2f);
    }

    @Override
    public View getView(FlowLayout parent, int position, TeamBean.PlayerForTeam t) {
        // A fresh view is inflated for every tag with no parent, so the layout root's own layout
        // parameters are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.search_main_personnel_item, null);
        TextView tvLabelName = (TextView) view.findViewById(R.id.tv_player_name_team);
        // An empty name leaves the text from the layout in place.
        if (!TextUtils.isEmpty(t.playerName)) {
            tvLabelName.setText(t.playerName);
        }
        return view;
    }
}
