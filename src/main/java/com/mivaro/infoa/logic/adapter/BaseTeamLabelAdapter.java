package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.LabelBean;

import java.util.List;

/**
 * The label tags of a detail page header: the tag clicks of TeamLabelAdapter2, with the list
 * that the header updates with the follow states.
 */
public abstract class BaseTeamLabelAdapter extends TeamLabelAdapter2 {

    public BaseTeamLabelAdapter(List<LabelBean> labels, Context context) {
        super(labels, context);
    }

    /**
     * Exposes the labels through getLabels, so the header can set the follow states on them.
     */
    public List<LabelBean> getDataList() {
        return getLabels();
    }
}
