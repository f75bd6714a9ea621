/*
 * Shows paged team and player search results for a keyword and lets the user follow or unfollow
 * each entry from the list. Loading works as on the other search-more pages, but resolveResultData
 * also marks entries the logged-in user already follows. A follow click goes through
 * GeneralInterfaceManager.doAttention with this page's requestTag, and the RxBus subscribers below
 * update attentionFlag and redraw rows. The activity is registered on RxBus from onCreate to
 * onDestroy. Without a login, a click opens the login page under request code 718, and the list is
 * redrawn on return.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.assembly.entity.AssemblyLabelsData;
import com.mivaro.assembly.entity.ReceiveAttentionData;
import com.mivaro.assembly.logic.GeneralInterfaceManager;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.entity.PlayerBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TeamBean;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.logic.adapter.SearchResultAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Title:SearchMoreTeamAndPlayerActivity
 * Description: 更多球队球员页面
 */
public class SearchMoreTeamAndPlayerActivity extends BaseRvActivity {
    /**
     * Current result page. It is set to 1 by pull-down, raised by pull-up, and stepped back on
     * failure, but not below 1.
     */
    private int page;
    private String keyword;
    private String[] keywords;
    /**
     * String form of this activity's hashCode, set in initViews. It is sent with each follow
     * request and later compared with attention.getHashCode(), so only this instance toasts for
     * its own requests.
     */
    private String requestTag;


    @Override
    public void handleMessage(BaseNmActivity baseNmActivity, Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more_team_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate. From here the three @Subscribe methods receive
        // bus events, until onDestroy unregisters so events stop reaching a destroyed activity.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        velocityTracker.setEnabled(false);
        page = 1;
        loadSearchResults();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        page++;
        loadSearchResults();
    }

    @Override
    protected void initData() {
        super.initData();
        // Click callback for each team or player row. It receives the row's follow view, the label
        // fields and the current attentionFlag, which are needed to build a follow request.
        authorType = new SearchResultAdapter(this, currentPosition, new ClickEventCallback() {
            @Override
            public void onClick(View view, String labelId, int labelType, String labelTitle, String labelLogo, int position, int attentionFlag) {
                if (PPUserAccessManager.isLogin()) {
                    // labelType 8 and 9 are reported under separate analytics ids. Any other type
                    // sends no click event but still goes on to the follow request.
                    if (labelType == 8) { //球队
                        Analytics.sendClickByVdid(
                            "10000131",
                            "资讯模块-搜索结果列表页-更多球队球员页",
                            position + "_" + labelId,
                            SearchMoreTeamAndPlayerActivity.this);
                    }
                    else if (labelType == 9) {  //球员
                        Analytics.sendClickByVdid(
                            "10000132",
                            "资讯模块-搜索结果列表页-更多球队球员页",
                            position + "_" + labelId,
                            SearchMoreTeamAndPlayerActivity.this);
                    }
                    //显示加载圈
                    ((InfoFollowView) view).showLoading(true);
                    // doAttention gets a one-element list describing the clicked label. The
                    // spinner shown just before is hidden again by attentionFailed if the request
                    // fails.
                    List<AssemblyLabelBean> list = new ArrayList<>();
                    AssemblyLabelBean bean = new AssemblyLabelBean();
                    bean.setLabelId(labelId);
                    bean.setLabelType(labelType);
                    bean.setLabelName(labelTitle);
                    bean.setLabelLogo(labelLogo);
                    list.add(bean);
                    // attentionFlag is the row's current state as given to the callback.
                    // requestTag lets changeAttentionStatus tell this page's requests apart from
                    // those of other pages.
                    GeneralInterfaceManager.getInstance().doAttention(
                        list,
                        requestTag,
                        attentionFlag,
                        SearchMoreTeamAndPlayerActivity.this, view);
                } else {
                    // Request code 718 is matched again in onActivityResult.
                    ActivityLauncher.launchLoginForResult(
                        SearchMoreTeamAndPlayerActivity.this,
                        718);
                }
            }
        });
        // The extras are read after the adapter is built. Neither is needed before the first
        // request.
        keyword = getIntent().getStringExtra("kw");
        keywords = getIntent().getStringArrayExtra("kws");
    }

    private void loadSearchResults() {
        // A new parameter object is built per request, with the current keyword and page. scope
        // "1,2" is the only field that differs from the other search-more pages.
        commentNum = new SearchResultParam();
        ((SearchResultParam) commentNum).kw = keyword;
        ((SearchResultParam) commentNum).scope = "1,2";
        ((SearchResultParam) commentNum).pn = page;
        ((SearchResultParam) commentNum).appver = AppUtils.getVersionName();
        requestData(commentNum, false);
    }

    @Override
    protected void afterViewsInit() {
        super.afterViewsInit();
        autoRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        title = (RecyclerView) findViewById(R.id.general_rv);
        titleBar.setTitle("更多球队球员");
        // requestTag is fixed once per instance, so it stays the same for every follow request
        // this page makes.
        requestTag = String.valueOf(hashCode());
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof SearchResult) {
            SearchResult searchResult = (SearchResult) result;

            // Unlike the other search pages, only a missing retMap counts as empty here. A retMap
            // with no teams and no players still goes on to showData with an empty list.
            if (searchResult.retMap == null) {
                if (page > 1) {
                    velocityTracker.loadMoreComplete(false);
                }
                else {
                    showEmptyView();
                }
            }

            if (searchResult.retMap != null) {
                List list = new ArrayList<>();
                // 球队
                if (searchResult.retMap.team != null) {
                    List<TeamBean> teamBean = searchResult.retMap.team.result;
                    if (!ListUtils.isEmpty(teamBean)) {

                        // The followed teams are fetched only when the user is logged in.
                        // Otherwise the list stays empty and every attentionFlag keeps the value
                        // the server returned.
                        List<AssemblyLabelBean> attentionLabels = new ArrayList<>();
                        if (PPUserAccessManager.isLogin()) {
                            attentionLabels = GeneralInterfaceManager.getInstance()
                                .qryAttentionTeamList();
                        }
                        // Null entries are skipped but still added by addAll. position is the
                        // 1-based index in the server list, so a null at index 0 leaves the next
                        // team at position 2.
                        for (int i = 0; i < teamBean.size(); i++)
                            if (teamBean.get(i) != null) {
                                teamBean.get(i).kws = keywords;
                                teamBean.get(i).position = i + 1;
                                // Each team is compared with every followed label; for example, a
                                // team whose teamId matches a label id gets attentionFlag 1. No
                                // branch here sets the flag back to 0.
                                for (AssemblyLabelBean bean : attentionLabels) {
                                    if (TextUtils.equals(bean.getLabelId(), teamBean.get(i).teamId)) {
                                        teamBean.get(i).attentionFlag = 1;
                                    }
                                }
                            }
                        list.addAll(teamBean);
                    }
                }

                //球员
                if (searchResult.retMap.player != null) {
                    // Players are handled like teams, with their own followed list. Their
                    // positions also count from 1, so numbering restarts after the teams.
                    List<PlayerBean> playerBean = searchResult.retMap.player.result;
                    if (!ListUtils.isEmpty(playerBean)) {
                        List<AssemblyLabelBean> attentionLabels = new ArrayList<>();
                        if (PPUserAccessManager.isLogin()) {
                            attentionLabels = GeneralInterfaceManager.getInstance()
                                .qryAttentionPlayerList();
                        }
                        for (int j = 0; j < playerBean.size(); j++)
                            if (playerBean.get(j) != null) {
                                playerBean.get(j).kws = keywords;
                                playerBean.get(j).position = j + 1;
                                for (AssemblyLabelBean bean : attentionLabels) {
                                    if (TextUtils.equals(bean.getLabelId(), playerBean.get(j).playerId)) {
                                        playerBean.get(j).attentionFlag = 1;
                                    }
                                }
                            }
                        // Players are appended after the teams, so all teams come first in the
                        // list handed to showData.
                        list.addAll(playerBean);
                    }
                }

                showData(list);
            }
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        if (error != null) {
            Object obj = error.getTag2();
            // An error whose tag2 is the string "doSort" only shows a toast and returns. page is
            // not rolled back and the base handling is skipped.
            if (obj instanceof String && TextUtils.equals("doSort", String.valueOf(obj))) {
                ToastUtils.showRequestError(error, getString(R.string.circle_load_error));
                return;
            }
        }
        // Rolls back the pull-up increment so the same page is retried. A failed page-1 refresh
        // keeps page at 1.
        if (page > 1)
            page--;
        super.onRequestError(error);
    }

    @Override
    protected void onNetworkError() {
        if (page > 1)
            page--;
        super.onNetworkError();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity directly and returns false, without calling the
                // superclass.
                closePage();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void closePage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any resultCode, so the list is redrawn even if the login was cancelled.
        // Follow states are not recomputed in this method.
        if (718 == requestCode) {
            //从登录页返回后刷新列表
            canScroll.notifyDataSetChanged();
        }
    }

    @Subscribe(
        tags = {@Tag("type_user_attention_team")},
        thread = EventThread.MAIN_THREAD
    )
    public void qryAttentionData(AssemblyLabelsData labelBean) {
        // Handles the type_user_attention_team event. It needs a non-null event and a non-empty
        // adapter list; then every TeamBean or PlayerBean whose id appears among the event's team
        // or player labels is marked as followed.
        if (authorType != null && !ListUtils.isEmpty(authorType.getDatas()) && labelBean != null) {
            List<SearchTypeBean> typeBeans = authorType.getDatas();
            // The outer loop runs over labels and the inner one over rows, so the work is labels ×
            // rows. A match only sets attentionFlag to 1, and the whole list is redrawn
            // afterwards.
            for (int i = 0; i < labelBean.getTeamLabels().size(); i++) {
                for (int j = 0; j < typeBeans.size(); j++) {
                    SearchTypeBean bean = typeBeans.get(j);
                    if (bean instanceof TeamBean) {
                        TeamBean teamBean = (TeamBean) bean;
                        if (TextUtils.equals(
                            teamBean.teamId,
                            labelBean.getTeamLabels().get(i).getLabelId())) {
                            teamBean.attentionFlag = 1;
                        }
                    }
                }
            }
            for (int i = 0; i < labelBean.getPlayerLabels().size(); i++) {
                for (int j = 0; j < typeBeans.size(); j++) {
                    SearchTypeBean bean = typeBeans.get(j);
                    if (bean instanceof PlayerBean) {
                        PlayerBean playerBean = (PlayerBean) bean;
                        if (TextUtils.equals(
                            playerBean.playerId,
                            labelBean.getPlayerLabels().get(i).getLabelId())) {
                            playerBean.attentionFlag = 1;
                        }
                    }
                }
            }
            canScroll.notifyDataSetChanged();
        }
    }

    @Subscribe(
        tags = {@Tag("type_assembly_do_attention")},
        thread = EventThread.MAIN_THREAD
    )
    public void changeAttentionStatus(final ReceiveAttentionData attention) {
        // Handles the type_assembly_do_attention event. Only the first label in the event is
        // matched, and a matching row takes the event's flag. The toasts below treat 1 as followed
        // and 2 as unfollowed.
        if ((authorType == null || !ListUtils.isEmpty(authorType.getDatas()))
            && attention != null
            && !ListUtils.isEmpty(attention.getLabelBeanList())) {

            // subscribeOn moves the filter, including its attentionFlag writes, onto the
            // computation scheduler. observeOn brings each matched row back to the main thread for
            // the view updates.
            Observable.from(authorType.getDatas())
                .filter(new Func1<SearchTypeBean, Boolean>() {
                    @Override
                    public Boolean call(SearchTypeBean typeBean) {
                        if (attention.getLabelBeanList().get(0) != null) {
                            if (typeBean instanceof TeamBean) {
                                TeamBean teamBean = (TeamBean) typeBean;
                                if (TextUtils.equals(
                                    teamBean.teamId,
                                    attention.getLabelBeanList().get(0).getLabelId())) {
                                    teamBean.attentionFlag = attention.getFlag();
                                    //此条数据需要刷新
                                    return true;
                                }
                            }
                            if (typeBean instanceof PlayerBean) {
                                PlayerBean playerBean = (PlayerBean) typeBean;
                                if (TextUtils.equals(playerBean.playerId,
                                    attention.getLabelBeanList().get(0).getLabelId())) {
                                    playerBean.attentionFlag = attention.getFlag();
                                    //此条数据需要刷新
                                    return true;
                                }
                            }
                        }
                        //此条数据不需要刷新
                        return false;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchTypeBean>() {
                    @Override
                    public void call(SearchTypeBean typeBean) {
                        // Makes the clicked follow view clickable again. Its spinner is not hidden
                        // in this method.
                        View clickView = attention.getView();
                        if (clickView != null && clickView instanceof InfoFollowView) {
                            clickView.setClickable(true);
                        }
                        // indexOf finds the row's current position, so only that row is redrawn.
                        // If the same object appears twice, only the first index is refreshed.
                        int index = authorType.getDatas().indexOf(typeBean);
                        canScroll.notifyItemChanged(index);
                        //是本页面数据源才弹出toast
                        if (TextUtils.equals(requestTag, attention.getHashCode())) {
                            // Flags other than 1 and 2 still update the row, but no toast is
                            // shown.
                            if (attention.getFlag() == 1) {
                                ToastUtils.showToast("关注成功");
                            } else if (attention.getFlag() == 2) {
                                ToastUtils.showToast("取消关注成功");
                            }
                        }
                    }
                });
        }
    }

    @Subscribe(
        tags = {@Tag("type_assembly_do_attention_failed")},
        thread = EventThread.MAIN_THREAD
    )
    public void attentionFailed(ReceiveAttentionData attention) {
        // Handles the failure event. If the event carries the clicked InfoFollowView, its spinner
        // is hidden and it becomes clickable again; attentionFlag is left unchanged.
        if (attention != null) {
            View clickView = attention.getView();
            if (clickView != null && clickView instanceof InfoFollowView) {
                InfoFollowView infoFollowView = (InfoFollowView) clickView;
                infoFollowView.hideLoading();
                clickView.setClickable(true);
            }
        }
    }
}
