/*
 * Builds the tag views for a flow layout of article labels and makes each tag route to a related
 * page when tapped. A click first dispatches the CLOSE_VIDEO trigger and then picks a target by
 * label type. Last, it sends a click event whose id and page text depend on the page type given to
 * setPageInfo. Page type and section are read at click time, so setPageInfo only has to run before
 * a tag is tapped; while they are unset, no click event is sent.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoLabelEntity;
import com.mivaro.infoa.info_home.activity.InfoNewSubjectActivity;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.ContentConstants.LinkParams;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.bean.NoticeTrigger;
import com.mivaro.sports.modulepublic.bean.NoticeTriggerID;
import com.mivaro.sports.modulepublic.listener.NoticeCenter;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：详情页标签流式布局adapter
 */

public class InfoLabelFlowAdapter extends TagAdapter<InfoLabelEntity> {

    /**
     * Both are read inside the click listener, not when the view is built.
     */
    private String pageType, pageSection;//统计事件用
    /**
     * Replaced by the caller's list in the list constructor; the array constructor keeps this
     * empty list and takes the context from the flow layout in getView.
     */
    private List<InfoLabelEntity> labelList = new ArrayList<>();
    private Context context;

    public InfoLabelFlowAdapter(List<InfoLabelEntity> labelList, Context context) {
        super(labelList);
        this.context = context;
        this.labelList = labelList;
    }

    public InfoLabelFlowAdapter(InfoLabelEntity[] datas) {
        super(datas);
    }

    public void setPageInfo(String pageType, String pageSection) {
        this.pageSection = pageSection;
        this.pageType = pageType;
    }

    public List<InfoLabelEntity> getLabelList() {
        return labelList;
    }

    //重写TagAdapter的getView,实现每个view的点击事件
    @Override
    public View getView(FlowLayout parent, int position, final InfoLabelEntity label) {

        // The array constructor sets no context, so the first getView takes it from the flow
        // layout and keeps it for later views, clicks and routing.
        if (context == null) {
            context = parent.getContext();
        }
        // Inflated with a null parent, so no parent layout params are applied to the item's root.
        View labelView = LayoutInflater.from(context)
                .inflate(R.layout.info_label_item, null);
        TextView tvName = (TextView) labelView.findViewById(R.id.tv_name);
        final String labelName = label.getLabelName();
        // An empty name leaves the layout's default text in place.
        if (InfoCommonUtil.isNotEmptyText(labelName)) {
            tvName.setText(labelName);
        }
        labelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //目前实现步骤：点击跳转到主题页/球队详情页等等
                NoticeTrigger trigger = new NoticeTrigger();
                // This dispatch happens on every click, before any routing, including label types
                // that route nowhere.
                trigger.setTriggerID(NoticeTriggerID.CLOSE_VIDEO);
                NoticeCenter.getInstance().dispatch(trigger);

                // Type 8 builds a team entity from the label's name, logo and id and hands it to
                // SchemeRouter.
                if (label.getLabelType() == 8) {
                    InfoTeamListEntity entity = new InfoTeamListEntity();
                    entity.teamName = label.getLabelName();
                    entity.teamLogo = label.getLabelLogo();
                    entity.teamId = label.getLabelId();
                    SchemeRouter.route(context, entity, "");
                } else if (label.getLabelType() == 9) {
                    // Type 9 builds a player page link with the label id as the player id and
                    // content type 1, then routes it as native.
                    LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                    builder.setSubjectUrl("pptvsports://page/news/player/?").setPlayerId(label.getLabelId());
                    // The base URL is set again with the same value; the player id is kept and the content type is
                    // added on the same builder.
                    builder.setSubjectUrl("pptvsports://page/news/player/?").setContentType("1");
                    LinkParams linkParams = builder.build();
                    SchemeRouter.route(linkParams.buildUrl(), context, "native", false);
                } else if (label.getLabelType() == 4) {
                    // Type 4 opens the subject page with the subject id converted to text. Any
                    // other type only dispatches the trigger and the click event.
                    InfoNewSubjectActivity.start(context, label.getSubjectId() + "", "2", labelName);
                }

                // Page types 1 and 8 send different event ids, with the section appended to the
                // page path text; any other page type sends nothing.
                if ("1".equals(pageType)) {
                    Analytics.sendClickByVdid("10000283", "资讯模块-资讯详情页-图文详情页-" + pageSection, labelName, context);
                } else if ("8".equals(pageType)) {
                    Analytics.sendClickByVdid("10000353", "资讯模块-资讯详情页-日报详情页-" + pageSection, labelName, context);
                }
            }
        });
        return labelView;
    }
}
