/*
 * Lets the user pick teams and players to follow and saves that choice. The pages are a "热门" tab,
 * one tab per match and a "球星" tab. initData loads the locally stored labels and requests the
 * match list. For a logged-in user, two chained follow requests are then merged into
 * selectedLabels, and setupPages hands that map to every page before it builds the pager and tabs.
 * The public submitAttention and syncLocalAttention methods store or upload the selection. Their
 * replies come in through resolveResultData or the RxBus subscriber, which remove local copies and
 * finish the activity with RESULT_OK, while a request failure swaps the pager for a retry view.
 */
package com.mivaro.infoa.logic.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.assembly.entity.ReceiveAttentionData;
import com.mivaro.assembly.logic.GeneralInterfaceManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.infoa.dao.LabelDao;
import com.mivaro.infoa.entity.AttentionPlayerOrTeamInfo;
import com.mivaro.infoa.entity.FirstLoginAndChannelRelParam;
import com.mivaro.infoa.entity.MatchLabelEntity;
import com.mivaro.infoa.entity.param.GetAttentionPlayerOrTeamInfoParam;
import com.mivaro.infoa.entity.param.MatchLabelParam;
import com.mivaro.infoa.entity.result.FirstLoginAndChannelRelResult;
import com.mivaro.infoa.entity.result.MatchLabelResult;
import com.mivaro.infoa.entity.result.MyAttentionPlayerOrTeamResult;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.FocusFragmentAdapter;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class FollowTeamOrStarFragment extends com.mivaro.infoa.logic.fragment.BaseFragment {
    /**
     * Argument key under which newInstance stores the user name.
     */
    public static final String USER_NAME_KEY = "userName";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentPagerAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> pageFragments = new ArrayList<>();

    /**
     * Chosen labels keyed by the label id parsed to int, so putting a label whose id is already
     * present replaces the earlier bean. setupPages passes this instance to every page, and
     * submitAttention and syncLocalAttention read it back.
     */
    private SparseArray selectedLabels = new SparseArray();
    /**
     * Set when the match list arrives for a logged-in user. It tells handleMyAttentionResult to
     * chain the second follow request after the first.
     */
    private boolean toMyAttention = false;
    /**
     * True while the second follow request is in flight. Its response is merged into the selection
     * instead of replacing it, and it triggers setupPages.
     */
    private boolean waitingForMatchLabel = false;
    /**
     * Starts empty so setupPages still builds the fixed tabs when the match-list response carries
     * no data.
     */
    private List<MatchLabelEntity> matchList = new ArrayList<>();
    /**
     * Snapshot of locally stored labels taken in initData. Guests get it preselected, and
     * saveAttentionLabels deletes exactly these ids after a successful upload.
     */
    private List<AssemblyLabelBean> attentionLabels;
    private NoDataView noDataView;
    private LoadingDialog loadingDialog;


    /**
     * Restyles the tab custom views and reports each tab's show and hide to Analytics using the
     * tab text. setupTabViews sets that text, and a tab without text is not reported.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabStyle(tab, true);
            if (tab.getText() != null)
                Analytics.sendResume("资讯模块-定制页-关注定制页-" + tab.getText(), getActivity());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabStyle(tab, false);
            if (tab.getText() != null)
                Analytics.sendPause("资讯模块-定制页-关注定制页-" + tab.getText(), getActivity());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * @param userName 用户名，存入参数
     */
    public static FollowTeamOrStarFragment newInstance(String userName) {
        FollowTeamOrStarFragment fragment = new FollowTeamOrStarFragment();
        Bundle args = new Bundle();
        args.putString(USER_NAME_KEY, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; it is what lets
        // changeOrderStatus receive batch-follow results.
        RxBus.get().register(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_follow_team_or_star;
    }

    @Override
    protected void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        noDataView = (NoDataView) view.findViewById(R.id.view_no_data);

        // Retry hides the error view and reruns the whole load sequence from initData.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noDataView.setVisibility(View.GONE);
                initData();
            }
        });
    }
    
    /** 保存频道，上传或在本地保存选中的球队球星 */
    public void submitAttention(boolean upload, List<InfoCustomBean> list) {
        // valueAt walks the SparseArray in ascending key order, so the list is sorted by label id.
        List<AssemblyLabelBean> addList = new ArrayList<>();
        for (int i = 0; i < selectedLabels.size(); i++) {
            AssemblyLabelBean bean = (AssemblyLabelBean) selectedLabels.valueAt(i);
            addList.add(bean);
        }

        // Stored channels are replaced only when the given list is non-empty; an empty list leaves
        // them untouched.
        if (list.size() > 0) {
            ChannelDao.getInstance().deleteDeletableChannels();
            ChannelDao.getInstance().saveChannels(list);
        }

        if (upload) {
            StringBuilder channelIdList = new StringBuilder();
            for (InfoCustomBean infoCustomBean : list) {
                if (infoCustomBean.isAttention) channelIdList.append(infoCustomBean.channelId).append(";");
            }
            // Example: attention channel ids 12 and 34 build "12;34;", count 5 points at the final
            // ';', which is removed to give "12;34". With no attention channels the builder is
            // empty, count is -1 and nothing is removed.
            int count = channelIdList.length() - 1;
            if (count >= 0 && channelIdList.charAt(count) == ';') {
                channelIdList.deleteCharAt(count);
            }

            FirstLoginAndChannelRelParam param = new FirstLoginAndChannelRelParam();
            param.channelIdList = channelIdList.toString();
            param.labelBeanList = addList;
            param.type = 1;
            // The reply is handled in resolveResultData, which closes the dialog and finishes the
            // activity 3 s later whatever the retCode.
            taskDataParams(param, false);
            showLoadingDialog();
        } else {
            // Without upload the selection is only written to the local label store and the screen
            // closes at once with RESULT_OK.
            LabelDao.insertLabels(addList);
            if (!isAdded() || _mActivity == null) return;
            _mActivity.setResult(Activity.RESULT_OK);
            _mActivity.finish();
        }
    }

    /** 同步本地选中的球星球队 */
    public void syncLocalAttention(List<InfoCustomBean> list) {
        List<AssemblyLabelBean> addList = new ArrayList<>();
        for (int i = 0; i < selectedLabels.size(); i++) {
            AssemblyLabelBean bean = (AssemblyLabelBean) selectedLabels.valueAt(i);
            addList.add(bean);
        }
        //调用批量关注球队球员接口
        if (PPUserAccessManager.isLogin()) {
            // The activity hash code, as a string, travels with the request; changeOrderStatus
            // compares it to pick out results that belong to this screen.
            GeneralInterfaceManager.getInstance().syncAttentionOld(addList, this.getActivity().hashCode() + "", 1);
        }
        // The dialog is closed again in changeOrderStatus when the bus delivers the sync result.
        showLoadingDialog();
        LogUtils.log("zption", "已经上传过本地数据，调用批量关注球队球员接口");
    }

    /** 显示加载提示对话框 */
    private void showLoadingDialog() {
        // No dialog is built for a detached fragment or a missing activity.
        if (!isAdded() || _mActivity == null) return;
        loadingDialog = createLoadingDialog();
        if (loadingDialog != null)
            loadingDialog.setCancelable(false);
    }

    /** 关闭加载提示对话框 */
    private void dismissLoadingDialog() {
        // Only a dialog that is still showing is dismissed and dropped; otherwise the call does
        // nothing.
        if (loadingDialog == null || !loadingDialog.isShowing()) return;
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /** 创建加载提示对话框 */
    private LoadingDialog createLoadingDialog() {
        LoadingDialog finalDialog = null;
        // finish is true while the activity is not finishing; only then is a dialog created,
        // otherwise null is returned.
        boolean finish = !_mActivity.isFinishing();
        if (finish) {
            finalDialog = new LoadingDialog(_mActivity);
            finalDialog.show();
            finalDialog.setMessage("加载中...");
            finalDialog.setCancelable(false);

            final LoadingDialog dialog = finalDialog;
            // Although the dialog is not cancelable, the back key still dismisses it; returning
            // false leaves the key event unconsumed.
            finalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
        return finalDialog;
    }

    @Override
    protected void initData() {
        // Both chain flags are reset so that a retry runs the match-list and follow requests from
        // the start.
        toMyAttention = false;
        waitingForMatchLabel = false;
        attentionLabels = LabelDao.queryAllLabels();
        MatchLabelParam param = new MatchLabelParam();
        // With no network, no request is sent and the error view replaces the pager.
        if (NetworkUtils.isNetworkAvailable()) {
            taskDataParams(param, false);
            showLoadingDialog();
        } else {
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
            noDataView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initExtra() {
    }

    /**
     * Needs tabLayout.setupWithViewPager to have run first so that getTabAt finds the tabs. The
     * trailing empty view shows only on the last tab, for example index 3 of 4 titles. Index 0
     * starts in the selected style because the selection listener is attached only afterwards.
     */
    private void setupTabViews() {
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_team_star, null);
            final TextView tabText = (TextView) view.findViewById(R.id.tab_text);
            final View tabVeiw = view.findViewById(R.id.view);
            final View emptyView = view.findViewById(R.id.empty);

            int currentPosition = i;
            int tabCount = tabTitles.size();
            emptyView.setVisibility(currentPosition == tabCount - 1 ? View.VISIBLE : View.GONE);

            tabText.setText(tabTitles.get(i));
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // The tab text is set as well as the custom view so the selection listener can
                // read it for analytics.
                tabAt.setText(tabTitles.get(i));
                tabAt.setCustomView(view);
                tabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_4a));
                view.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_e9));
                if (i == 0) {
                    tabVeiw.setVisibility(View.VISIBLE);
                    tabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.orange_Fd4440));
                    tabText.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
                } else {
                    tabVeiw.setVisibility(View.GONE);
                }
                view.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * A null tab or a tab without a custom view is ignored. Selected shows the indicator view with
     * orange text on white; unselected hides it and uses the color_4a and color_e9 pair.
     */
    private void updateTabStyle(TabLayout.Tab e, boolean selected) {
        if (e == null) return;
        View view = e.getCustomView();
        if (view == null) return;
        final TextView tabText = (TextView) view.findViewById(R.id.tab_text);
        final View tabVeiw = view.findViewById(R.id.view);
        if (selected) {
            tabVeiw.setVisibility(View.VISIBLE);
            tabText.setTextColor(getResources().getColor(R.color.orange_Fd4440));
            tabText.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tabText.setTextColor(getResources().getColor(R.color.color_4a));
            tabText.setBackgroundColor(getResources().getColor(R.color.color_e9));
            tabVeiw.setVisibility(View.GONE);
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Results that arrive after the fragment has detached are dropped.
        if (!isAdded()) return;

        if (result instanceof MatchLabelResult) {
            viewPager.setVisibility(View.VISIBLE);
            handleMatchLabelResult((MatchLabelResult) result);

        } else if (result instanceof MyAttentionPlayerOrTeamResult) {
            handleMyAttentionResult((MyAttentionPlayerOrTeamResult) result);

        } else if (result instanceof FirstLoginAndChannelRelResult) {
            handleFirstLoginResult((FirstLoginAndChannelRelResult) result);

            // The activity closes 3 s after this reply whether the follow succeeded or failed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because the fragment may have detached during the delay.
                    if (!isAdded() || _mActivity == null) return;

                    dismissLoadingDialog();
                    _mActivity.setResult(Activity.RESULT_OK);
                    _mActivity.finish();
                }
            }, 3000);
        }
    }

    private void handleMatchLabelResult(MatchLabelResult result) {
        String code = result.retCode;
        // Only retCode "0" counts as success; any other code closes the dialog and shows a toast.
        if ("0".equals(code)) {
            if (result.data != null) {
                matchList = result.data.matchList;
            }
            // Logged in: follows are fetched in two requests while the dialog stays up. Guest:
            // local labels are preselected and the pages are built at once.
            if (PPUserAccessManager.isLogin()) {
                toMyAttention = true;
                GetAttentionPlayerOrTeamInfoParam param = new GetAttentionPlayerOrTeamInfoParam();
                param.labelType = 8;
                taskDataParams(param, false);
            } else {
                addSelectedLabels(attentionLabels);
                setupPages(matchList);
            }
        } else {
            dismissLoadingDialog();
            ToastUtils.showToast("查询失败！");
        }
    }

    private void handleMyAttentionResult(MyAttentionPlayerOrTeamResult result) {
        String code = result.retCode;
        if ("0".equals(code)) {
            // The first response, with waitingForMatchLabel false, replaces the selection, and the
            // second one merges into it. An empty list leaves the selection as it was, so stale
            // entries can survive when the first list is empty.
            List<AttentionPlayerOrTeamInfo> dataList = result.data.dataList;
            if (dataList.size() > 0) {
                if (!waitingForMatchLabel) {
                    selectedLabels.clear();
                }
                for (AttentionPlayerOrTeamInfo info : dataList) {
                    AssemblyLabelBean labelBean = new AssemblyLabelBean();
                    labelBean.setLabelId(info.labelId);
                    labelBean.setLabelName(info.labelName);
                    labelBean.setLabelType(info.labelType);
                    labelBean.setLabelLogo(info.labelLogo);
                    selectedLabels.put(NumberUtils.parseInt(info.labelId), labelBean);
                }
            }
            // The second response builds the pages. The first response, when chained from the
            // match list, sends the labelType 9 request next.
            if (waitingForMatchLabel) {
                setupPages(matchList);

            } else if (toMyAttention) {
                GetAttentionPlayerOrTeamInfoParam param = new GetAttentionPlayerOrTeamInfoParam();
                param.labelType = 9;
                // The flag is set before sending so that the response takes the setupPages branch.
                waitingForMatchLabel = true;
                taskDataParams(param, false);
            }

        } else {
            dismissLoadingDialog();
        }
    }

    private void handleFirstLoginResult(FirstLoginAndChannelRelResult result) {
        String code = result.retCode;
        if ("0".equals(code)) {
            // On success the local copies are removed and "already_upload" is recorded in SpUtils.
            saveAttentionLabels();
            SpUtils.putBoolean("already_upload", true);
            ToastUtils.showToast("关注成功");
        } else {
            ToastUtils.showToast("关注失败");
        }
    }

    private void addSelectedLabels(List<AssemblyLabelBean> list) {
        for (AssemblyLabelBean bean : list) {
            // Keys are the parsed label ids, so a duplicate id keeps the last bean seen.
            selectedLabels.put(NumberUtils.parseInt(bean.getLabelId()), bean);
        }
    }

    /** 清理本地保存的关注标签和频道 */
    private void saveAttentionLabels() {
        // Deletes by the ids in the initData snapshot, not the current selection, and then clears
        // the deletable attention channels.
        List<String> deleteList = new ArrayList<>();
        for (AssemblyLabelBean bean : attentionLabels) {
            deleteList.add(bean.getLabelId());
        }
        LabelDao.deleteLabels(deleteList);
        ChannelDao.getInstance().deleteDeletableAttentionChannels();
    }

    private void setupPages(List<MatchLabelEntity> matchLabelEntityList) {
        // Closes the dialog first, because this method ends both the guest path and the logged-in
        // chain.
        dismissLoadingDialog();

        TeamOrStarFragment fragment;
        // Titles and fragments start from fresh lists, so running this again, for example after
        // a refresh, does not repeat the tabs.
        tabTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        // Page layout: "热门" (type 1, -1), then one page per match (type 2 with its matchId), then
        // "球星" (type 3, -1). For example, 2 matches give 4 pages at indexes 0 to 3.
        tabTitles.add("热门");
        fragment = TeamOrStarFragment.newInstance(1, -1);
        fragment.setSelectedItems(selectedLabels);
        pageFragments.add(fragment);
        for (int i = 0; i < matchLabelEntityList.size(); i++) {
            MatchLabelEntity entity = matchLabelEntityList.get(i);
            tabTitles.add(entity.matchName);

            fragment = TeamOrStarFragment.newInstance(2, entity.matchId);
            pageFragments.add(fragment);
            fragment.setSelectedItems(selectedLabels);
        }

        tabTitles.add("球星");
        fragment = TeamOrStarFragment.newInstance(3, -1);
        pageFragments.add(fragment);
        fragment.setSelectedItems(selectedLabels);
        // The adapter is built from the fresh lists, and the pager is reset to the first page
        // before the tabs are linked.
        pagerAdapter = new FocusFragmentAdapter(getChildFragmentManager(), pageFragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views go on after setupWithViewPager has created the tabs.
        setupTabViews();

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        // Any request failure closes the dialog and replaces the pager with the retry view.
        dismissLoadingDialog();

        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
        noDataView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);

        if (!isAdded() || _mActivity == null) return;
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops bus events from reaching a destroyed fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /** 处理批量关注球员球队的返回 */
    @Subscribe(tags = {@Tag("type_assembly_sync_attention")}, thread = EventThread.MAIN_THREAD)
    public void changeOrderStatus(ReceiveAttentionData data) {
        if (data == null) return;
        String requestInfo = data.getHashCode();
        // Events tagged with another activity's hash code are ignored.
        if (!TextUtils.equals(requestInfo, this.getActivity().hashCode() + "")) return;

        String code = data.getRetCode();
        // Success removes the local copies and closes the screen 3 s later; failure closes it at
        // once. Both paths set RESULT_OK.
        if ("0".equals(code)) {
            saveAttentionLabels();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dismiss and the toast run before the attachment check, so they happen
                    // even when the fragment is gone.
                    dismissLoadingDialog();
                    ToastUtils.showToast("关注已同步");
                    if (!isAdded() || _mActivity == null) return;

                    _mActivity.setResult(Activity.RESULT_OK);
                    _mActivity.finish();
                }
            }, 3000);
        } else {
            dismissLoadingDialog();
            ToastUtils.showToast("关注失败");
            LogUtils.log("zption", "批量关注球队球员失败");
            if (!isAdded() || _mActivity == null) return;

            _mActivity.setResult(Activity.RESULT_OK);
            _mActivity.finish();
        }
    }
}
