/*
 * Builds the tag views of a FlowLayout from LabelBean items. Each view shows a logo and a name,
 * and a flagged label also gets a marker icon and red styling. Each view's click listener first
 * dispatches a CLOSE_VIDEO notice through NoticeCenter and then routes by labelType: 8 goes to a
 * team page, 9 to a player page link, and 4 to a subject screen chosen in jumpToSubject. The
 * context comes from the list constructor or, when that is absent, from the parent layout on the
 * first getView call.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.info_home.activity.InfoNewSubjectActivity;
import com.mivaro.infoa.logic.activity.SpecialTopicActivity;
import com.mivaro.infoa.utils.ContentConstants.LinkParams;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.bean.NoticeTriggerID;
import com.mivaro.sports.modulepublic.listener.NoticeCenter;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.CircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamLabelAdapter2 extends TagAdapter<LabelBean> {
    private Context context;
    /**
     * Starts as an empty list and stays that way with the array constructor; the list constructor
     * swaps in the caller's list by reference.
     */
    private List<LabelBean> labels = new ArrayList<>();

    public TeamLabelAdapter2(List<LabelBean> datas, Context context) {
        super(datas);
        this.context = context;
        labels = datas;
    }

    /**
     * Leaves context null; getView fills it from the parent before any click listener can use it.
     */
    public TeamLabelAdapter2(LabelBean[] datas) {
        super(datas);
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelBean item) {
        // Captured once and then kept. bindClick's listeners read this field, so it must be set
        // before they run.
        if (context == null) {
            context = parent.getContext();
        }
        // Inflated with a null parent, so every call builds a fresh view and nothing carries over
        // between labels.
        View view = LayoutInflater.from(context).inflate(R.layout.item_relative_team_list, null);
        RelativeLayout outerLayout = view.findViewById(R.id.outer_layout);
        ImageView teamLogo = view.findViewById(R.id.team_logo);
        TextView teamName = (TextView) view.findViewById(R.id.team_name);
        CircleImageView person = view.findViewById(R.id.person_logo);
        // Type 8 shows the team logo view with a placeholder; every other type shows the round
        // person image with animation turned off.
        if (item.labelType == 8) {
            person.setVisibility(View.GONE);
            teamLogo.setVisibility(View.VISIBLE);
            ImageLoader.with(context)
                    .load(item.labelLogo).placeholder(R.drawable.label_team).into(teamLogo);
        } else {
            person.setVisibility(View.VISIBLE);
            teamLogo.setVisibility(View.GONE);
            ImageLoader.with(context).load(item.labelLogo).dontAnimate().into(person);
        }
        if (item.flag == 1) {
            // setCompoundDrawables draws with the drawable's own bounds, so setBounds must come
            // first; here the icon is 15 by 15 pixels, left of the name.
            Drawable drawable = context.getResources().getDrawable(R.drawable.combined_shape);
            drawable.setBounds(0, 0, 15, 15);
            teamName.setCompoundDrawables(drawable, null, null, null);
            teamName.setText(item.labelName);
            teamName.setTextColor(context.getResources().getColor(R.color.common_red_tag));
            outerLayout.setBackgroundResource(R.drawable.bg_attentioned_relative_team);
        } else {
            // Any flag other than 1 clears the icon and uses the plain colour and background.
            teamName.setCompoundDrawables(null, null, null, null);
            teamName.setText(item.labelName);
            teamName.setTextColor(context.getResources().getColor(R.color.common_20));
            outerLayout.setBackgroundResource(R.drawable.bg_relative_team);
        }

        bindClick(item, view);
        return view;
    }

    protected void bindClick(final LabelBean label, final View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.mivaro.sports.modulepublic.bean.NoticeTrigger
                        noticeTrigger = new com.mivaro.sports.modulepublic.bean.NoticeTrigger();
                // Sent on every click, even when labelType matches none of the routes below.
                noticeTrigger.setTriggerID(NoticeTriggerID.CLOSE_VIDEO);
                NoticeCenter.getInstance().dispatch(noticeTrigger);
                if (label.labelType == 8) {
                    InfoTeamListEntity teamListEntity = new InfoTeamListEntity();
                    teamListEntity.teamName = label.labelName;
                    teamListEntity.teamLogo = label.labelLogo;
                    teamListEntity.teamId = label.labelId;
                    // Routes to the team page through SchemeRouter, using a team entity built from
                    // the label's name, logo and id, with an empty third argument.
                    SchemeRouter.route(context, teamListEntity, "");
                } else if (label.labelType == 9) {
                    LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                    // Player page link carrying the label id and content type "1".
                    builder.setSubjectUrl("pptvsports://page/news/player/?").setPlayerId(label.labelId);
                    builder.setSubjectUrl("pptvsports://page/news/player/?").setContentType("1");
                    SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                } else if (label.labelType == 4) {
                    jumpToSubject(label.subjectId, label.subjectType);
                }
            }
        });
    }

    /**
     * Does nothing unless both values are positive. Types 1, 2, 5 and 6 open
     * InfoNewSubjectActivity with the id and type as strings, type 3 opens SpecialTopicActivity
     * with the id as channel_id, and any other type is ignored; for example, type 4 with id 12
     * does nothing.
     */
    private void jumpToSubject(long subjectId, int type) {

        if (type > 0 && subjectId > 0) {
            switch (type) {
                case 1:
                case 2:
                case 5:
                case 6:
                    InfoNewSubjectActivity.start(context, subjectId + "", type + "", "");
                    break;
                case 3:
                    Intent intent = new Intent(context, SpecialTopicActivity.class);
                    intent.putExtra("channel_id", subjectId + "");
                    context.startActivity(intent);
                    break;

            }
        }

    }

}
