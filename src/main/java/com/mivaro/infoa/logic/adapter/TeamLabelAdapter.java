/*
 * Builds a FlowLayout tag view for each LabelBean, showing its labelName and passing each view to
 * the bindClick method inherited from BaseTeamLabelAdapter.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签adapter
 */
public class TeamLabelAdapter extends BaseTeamLabelAdapter {
    private Context context;
    private List<LabelBean> labels = new ArrayList<>();

    public TeamLabelAdapter(List<LabelBean> labels, Context context) {
        super(labels,context);
        this.context = context;
        this.labels = labels;
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelBean t) {
        // Each call inflates a new view with no parent; the view is then handed to bindClick
        // together with its label.
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_team_list, null);
        TextView team_name = (TextView) view.findViewById(R.id.team_name);
        team_name.setText(t.labelName);
        bindClick(t, view);
        return view;
    }
}
