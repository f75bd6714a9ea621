/*
 * A lighter article header: it inflates information_headview2 and finds its WebView, source line,
 * team tags, praise/share bar, related items, ad slot and hot comments. The praise/share bar's
 * three callbacks are forwarded to an InformationShareListener that the host sets before any
 * click. While attached, the view listens on RxBus for follow-refresh events and updates the
 * matching team tag's flag. Detaching unregisters from RxBus and passes the WebView to
 * SNInstrumentation.quitWebView.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.entity.FollowData;
import com.mivaro.infoa.R;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.infoa.logic.adapter.TeamLabelAdapter;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InformationHeadView extends LinearLayout implements PraiseAndShareView.PraiseAndShareListener, UserInfoAndAttentionView.AttentionListener {

    private View rootView;
    private LinearLayout outerLayout;
    private WebviewForInformation webView;
    private TextView sourceView;
    private TagFlowLayout teamsLayout;
    private TeamLabelAdapter teamsAdapter;
    private PraiseAndShareView praiseShareView;
    private RelatedInfosView relatedInfosView;
    private InformationShareListener praiseClickListener;
    private CommentHotView commentHotView;
    private BaseInfoRemarkActivity.StateListener pageFinishListener;
    private LinearLayout adLayout;
    private Context context;
    private View separateLine;
    private HorizontalScrollViewForVideSet videoList;
    private TextView videoDescribe;
    private String infoId = "";
    private String infoType = "";
    private boolean contentHidden = false;
    private String authorId = "";
    private double ratioWidth = 195;
    private double ratioHeight = 100;

    public InformationHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InformationHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * inflate is called with attachToRoot true, so rootView is this view. Only the praise/share
     * bar is given this view as its listener here.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.information_headview2, this, true);
        outerLayout = (LinearLayout) rootView.findViewById(R.id.outer_layout);
        videoList = (HorizontalScrollViewForVideSet) rootView.findViewById(R.id.horizontal_video_list);
        videoDescribe = (TextView) rootView.findViewById(R.id.video_describe);
        webView = (WebviewForInformation) rootView.findViewById(R.id.info_detail_webview);
        webView.setFocusable(false);
        sourceView = (TextView) rootView.findViewById(R.id.info_source);
        teamsLayout = (TagFlowLayout) rootView.findViewById(R.id.relative_teams_layout);
        separateLine = (View) rootView.findViewById(R.id.v_seprate_line);
        praiseShareView = (PraiseAndShareView) rootView.findViewById(R.id.praise_and_share_view);
        praiseShareView.setPraiseAndShareListener(this);
        relatedInfosView = (RelatedInfosView) rootView.findViewById(R.id.related_info_view);
        adLayout = (LinearLayout) rootView.findViewById(R.id.ll_ad);
        commentHotView = (CommentHotView) rootView.findViewById(R.id.comment_hot_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from attach to detach, so refreshFollowStatus receives events only
        // during that window.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
        // This runs on every detach, after unregistering from RxBus.
        SNInstrumentation.quitWebView(webView);
    }

    @Subscribe(
            tags = @Tag("com.zalnera.androidphone.sport.TAG_REFRESH_FOLLOW"),
            thread = EventThread.MAIN_THREAD)
    public void refreshFollowStatus(FollowData followData) {
        if (followData == null || teamsAdapter == null) {
            return;
        }
        for (LabelBean labelBean : teamsAdapter.getDataList()) {
            if (labelBean.labelType == followData.getFollowType() && labelBean.labelId.equals(followData.getFollowId())) {
                if (labelBean.flag != followData.getFollowFlag()) {
                    labelBean.flag = followData.getFollowFlag();
                    teamsLayout.onChanged();
                }
                break;
            }
        }
    }

    public void setAttentionBtnStatus(boolean followed) {

    }

    public void setPraiseNum(int likeNum) {
        praiseShareView.setPraiseNum(likeNum);
    }

    /**
     * teamsAdapter is never assigned anywhere else in this class, so calling this before an
     * adapter exists returns without changes.
     */
    public void setTeamAttentionStatus(List<LabelBean> teamList) {
        if (teamsAdapter == null) {
            return;
        }
        List<LabelBean> beans = teamsAdapter.getDataList();
        for(int i= 0; i< teamList.size(); i++) {
            String labId = teamList.get(i).labelId;
            int flag = teamList.get(i).flag;
            // Every label with a matching id takes the flag, not only the first one. For example,
            // two labels with id "7" both receive the incoming flag.
            for(int j = 0; j < beans.size(); j++){
                if(beans.get(j).labelId.equals(labId)) {
                    beans.get(j).flag = flag;
                }
            }
        }
        // The same list is wrapped in a new adapter so the tag layout redraws with the new flags.
        teamsAdapter = new TeamLabelAdapter(beans, context);
        teamsLayout.setAdapter(teamsAdapter);
    }

    public void setPraiseClickListener(InformationShareListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    public void setTitle(String title) {
    }

    /**
     * praiseClickListener must be set before clicks arrive. An attention click maps to
     * onPraiseRequested, a praise click to onShareRequested, and a share to onShareItemSelected
     * with the channel unchanged.
     */
    @Override
    public void onAttentionClick() {
        praiseClickListener.onPraiseRequested();
    }

    @Override
    public void onPraiseClick() {
        praiseClickListener.onShareRequested();
    }

    @Override
    public void onShare(int shareChannel) {
        praiseClickListener.onShareItemSelected(shareChannel);
    }

    public void setPageFinishListener(BaseInfoRemarkActivity.StateListener stateListener) {
        this.pageFinishListener = stateListener;
    }

    /**
     * The host implements this to receive the three forwarded actions from the header's
     * praise/share bar.
     */
    public interface InformationShareListener {
        void onShareRequested();

        void onShareItemSelected(int shareChannel);

        void onPraiseRequested();
    }
}
