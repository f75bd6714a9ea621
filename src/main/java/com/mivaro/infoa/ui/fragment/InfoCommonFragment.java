/*
 * Shows one news channel's item list inside a refreshable RecyclerView, taking the channel id,
 * type, name and subject id from arguments, argument() or a remote "init" call. When attached, a
 * background task parses the JSON cached in SpUtils under the channel id into item models, stamps
 * each with channel data and numbers the news items. initView wires the view to a
 * ChannelPagePresenter, and prepareFetchData hands the cached items to the view once the page is
 * both visible and its view is ready. RxBus tab-click and smart-refresh events ask the visible
 * view to run showFinished, and visibility changes are broadcast as UI-show events.
 */
package com.mivaro.infoa.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.andview.refreshview.utils.RefreshLog;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditPresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditView;
import com.mivaro.infoa.channel.presenter.ChannelPagePresenter;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.json.InfoWorlfCupPageJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.viewmodel.SmartRefereshBean;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.ui.view.InfoCategoryPageView;
import com.mivaro.infoa.utils.RxRequests;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.RefreshAnimBean;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

import java.util.List;

public class InfoCommonFragment extends BaseFragment implements IRemote {

    private String TAG = InfoCommonFragment.class.getSimpleName();
    private ChannelEditPresenter mPresenter;
    private ChannelEditView mView;
    private String mCategoryId;

    public static final String PARAMS_CATEGORY_ID = "category_id";
    public static final String PARAMS_CATEGORY_TYPE = "category_type";
    public static final String PARAMS_CHANNEL_NAME = "channel_name";
    public static final String PARAMS_CHANNEL_SUBJECTID = "subject_id";
    private String mType;
    private String mTeamNamel;
    private String mSubjectId;
    protected boolean isVisibleToUser;// 对用户是否可见
    protected boolean isDataInitiated;// 数据已经初始化
    protected boolean isViewInitiated;// 控件已经初始化
    /**
     * Set by setFragmentSelect when the list is not built yet, so initView replays checkResuming
     * once after building it and then clears the flag.
     */
    private boolean needSetRecyclerViewWhenReady=false;
    /**
     * Puts the values both on the fields, through argument(), and in the arguments Bundle;
     * onCreate reads the Bundle back, and the Bundle is what is kept when the system recreates the
     * fragment.
     */
    public static InfoCommonFragment newInstance(String _id, String type, String channelName, String subjectId) {
        InfoCommonFragment fragment = new InfoCommonFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_CATEGORY_ID, _id);
        args.putString(PARAMS_CATEGORY_TYPE, type);
        args.putString(PARAMS_CHANNEL_NAME, channelName);
        args.putString(PARAMS_CHANNEL_SUBJECTID, subjectId);
        fragment.argument(_id, type, channelName, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the fields only; when arguments exist, onCreate overwrites them from the Bundle.
     */
    public void argument(String _id, String type, String channelName, String subjectId) {
        this.mCategoryId = _id;
        this.mType = type;
        this.mTeamNamel = channelName;
        this.mSubjectId = subjectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The null default means a missing key leaves the field null, and then
            // updateVisibleState posts nothing.
            mCategoryId = getArguments().getString(PARAMS_CATEGORY_ID, null);
            mType = getArguments().getString(PARAMS_CATEGORY_TYPE, null);
            mTeamNamel = getArguments().getString(PARAMS_CHANNEL_NAME, null);
            mSubjectId = getArguments().getString(PARAMS_CHANNEL_SUBJECTID, null);
        }
        // Paired with unregister in onDestroy; registration is what lets tabClickRefersh and
        // smartRefersh receive events.
        RxBus.get().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parses the cache off the main thread as soon as the fragment is attached; if the parse
        // has not finished when refreshItems runs, refreshItems shows no items and only calls
        // showFinished.
        RxRequests.runOnBackground(new RxRequests.BackgroundTask<Void>() {
            @Override
            public void run() {
                dirHttpLoadCacheData();
            }
        });
    }

    private void checkResuming() {
        // 当前无需额外处理
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (itemModelBases != null) {
            itemModelBases.clear();
            itemModelBases = null;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_category_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        // One layout provides both the channel view and the ExpandPtrRefreshView, whose inner
        // RecyclerView is kept for touch tracking and item spacing.
        mView = (ChannelEditView) rootView.findViewById(R.id.category_list);
        mRecyclerView = ((ExpandPtrRefreshView) rootView.findViewById(R.id.expaned_xrefreshview)).recyclerView;
        mRecyclerView.setFocusable(false);
        ChannelTracker.setTouchTracking(mRecyclerView, mCategoryId,getActivity());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration2(getActivity(), DensityUtils.dip2px(14.0F)));
        // The presenter copies the channel strings here, so they must be set before the view is
        // built; a later call() does not change what this presenter holds.
        mPresenter = new ChannelPagePresenter(mCategoryId, mType, mTeamNamel, mSubjectId);
        mView.setPresenter(mPresenter);
        mPresenter.attachView(mView);
        if(needSetRecyclerViewWhenReady){
            checkResuming();
            needSetRecyclerViewWhenReady=false;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RefreshLog.debug("lll InfoCommonFragment --> onActivityCreated  " + this);
        // prepareFetchData needs both this flag and isVisibleToUser, so whichever of this callback
        // and setUserVisibleHint(true) comes second does the first load.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RefreshLog.debug("lll InfoCommonFragment --> onCreateView isVisibleToUser = " + isVisibleToUser + " " + this);
        this.isVisibleToUser = isVisibleToUser;
        updateVisibleState(isVisibleToUser);
        prepareFetchData();
        dispatchUserVisible(isVisibleToUser);
    }


    /**
     * Posts the same two events whether the page became visible or hidden: a red-spot status with
     * isShow false, sent as JSON on tag_red_spot_status_bean, and a RefreshAnimBean with isAnim
     * false.
     */
    private void dispatchUserVisible(boolean isVisibleToUser) {
        RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
        redSpotStatusBean.isShow = false;
        String redspot = new Gson().toJson(redSpotStatusBean);
        RxBus.get().post("tag_red_spot_status_bean", redspot);
        RefreshAnimBean refreshAnimBean = new RefreshAnimBean();
        refreshAnimBean.isAnim = false;
        RxBus.get().post(refreshAnimBean);//隐藏动画
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Re-sends the last known visibility so UI-show listeners catch up after a resume; onPause
        // pairs with this by sending false.
        updateVisibleState(isVisibleToUser);
    }

    @Override
    protected void onFragmentResume(boolean first, boolean viewCreated) {
        super.onFragmentResume(first, viewCreated);
        //保存顶部pageid
        SpUtils.putString("pageId", mCategoryId);
        String oldTabStatu = SpUtils.getString("home");
        // Analytics resume events are skipped only when the stored "home" value is exactly "else";
        // the comparison is made on the literal, so a null stored value still sends them.
        if(!"else".equals(oldTabStatu)) {
            Analytics.sendResume("资讯模块-频道页-" + mCategoryId, getActivity());
        }
        if (mRecyclerView != null && !TextUtils.isEmpty(mCategoryId)) {
            checkResuming();
        }
        // On every resume, posts a visible UI-show event with an empty id and name on the
        // event_ui_show_for_itemview tag.
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        String oldTabStatu = SpUtils.getString("home");
        if(!"else".equals(oldTabStatu)) {
            Analytics.sendPause("资讯模块-频道页-" + mCategoryId, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    updateVisibleState(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter and cancels its refresh, then nulls the view, list and presenter,
        // so handlers that check mView != null skip their work until initView runs again.
        mPresenter.detachView();
        if (mPresenter instanceof ChannelPagePresenter) {
            ((ChannelPagePresenter) mPresenter).cancelRefresh();
        }
        if (mView != null && mView instanceof InfoCategoryPageView) {
            ((InfoCategoryPageView) mView).releasePresenter();
        }
        this.mRecyclerView = null;
        this.mView = null;
        this.mPresenter = null;
        // If the cache was never parsed, or the parsed list was released, a new background parse
        // starts so that the next view has items to show.
        if (itemModelBases == null) {
            RxRequests.runOnBackground(new RxRequests.BackgroundTask<Void>() {
                @Override
                public void run() {
                    dirHttpLoadCacheData();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Receives AppRefereshBean posts on the default tag and acts only when a refresh is asked for
     * and main tab 0 is current. While the view reports isSortable, it only logs; otherwise a
     * visible page with a view sets the tab_click_referesh flag, sends a click event and calls
     * showFinished.
     */
    @Subscribe
    public void tabClickRefersh(AppRefereshBean appRefereshBean) {
        if (appRefereshBean.isReferesh && MainInfoActivity.currentTab == 0) {
            if (mView != null&&mView.isSortable()) {
                RefreshLog.info("tabclick 数据加载中，禁止tabclick");
            } else {
                if (isVisibleToUser && mView != null) {
                    RefreshLog.info("tabclick 发动启动动画消息");
                    SpUtils.putBoolean("tab_click_referesh", true);
                    Analytics.sendClickByVdid("10000060", "资讯模块-频道页-" + mCategoryId, mCategoryId, getActivity());
                    mView.showFinished();
                }


            }

        }
    }

    /**
     * If the list is not built yet, the request is remembered and replayed by initView.
     */
    public void setFragmentSelect() {
        if (mRecyclerView != null) {
            checkResuming();

        } else {
            this.needSetRecyclerViewWhenReady=true;
        }
    }

    public String getChannelId() {
        return mCategoryId;
    }

    public String getType() {
        return mType;
    }

    /**
     * The first time the page is both visible and has its view ready, this loads and sets
     * isDataInitiated, so later calls skip the first branch; after that it reloads only while the
     * view reports isEditing. Example: setUserVisibleHint(true) before onActivityCreated does
     * nothing, then onActivityCreated finds both flags true and loads.
     */
    public void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            refreshItems();
        } else if (isVisibleToUser && isViewInitiated && isDataInitiated && mView != null && mView.isEditing()) {
            refreshItems();
        }
    }

    /**
     * Posts nothing when the channel id is null.
     */
    private void updateVisibleState(boolean visible) {
        if (mCategoryId != null) {
            RxBusHelper.postUiShow(mCategoryId, mTeamNamel, visible);
        }
    }

    /**
     * Shows the cached items if the background parse has finished, then calls showFinished; when
     * there is no view, it only sets isDataInitiated.
     */
    private void refreshItems() {
        isDataInitiated = true;
        if (mView != null) {
            if (itemModelBases != null) {
                mView.showChannels(itemModelBases);
            }
            mView.showFinished();
        }
    }

    private List<InfoItemModelBase> itemModelBases;
    private RecyclerView mRecyclerView;

    /**
     * Resets mAllPosition before numbering, so positions restart at 1 on each parse. If Gson or
     * the conversion throws, the error is printed and itemModelBases keeps its previous value.
     */
    protected void dirHttpLoadCacheData() {
        String cacheJson = SpUtils.getString(mCategoryId, null);
        if (cacheJson != null) {
            Gson gson = new Gson();
            try {
                InfoWorlfCupPageJson contentJson = gson.fromJson(cacheJson, InfoWorlfCupPageJson.class);
                itemModelBases = InfoItemFactory.parseResponse(contentJson);
                mAllPosition = 0;
                decorateItems(itemModelBases);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //====== 字段装饰
    private void decorateItems(List<InfoItemModelBase> ls) {
        // Builds a single ChannelModel from the current fields and passes it to every item.
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        channelModel.channel_id = mCategoryId;
        channelModel.channel_type = mType;
        channelModel.subject_id = mSubjectId;

        for (InfoItemModelBase itemModel : ls) {
            itemModel.channelName = mTeamNamel;
            itemModel.setChannelModel(channelModel);
            itemModel.modid = "all";
            // Only items not flagged isUnNews get a position, counted from 1 in list order; for
            // example, flags false, true, false give positions 1, none, 2.
            if (!itemModel.isUnNews) {
                mAllPosition++;
                itemModel.setPosition(mAllPosition);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Running count of numbered news items, reset to 0 before each parse.
     */
    private int mAllPosition = 0;


    /**
     * Decodes JSON strings from tag_mart_refresh_bean on the main thread. It acts only when a
     * refresh is asked for, the page is visible, main tab 0 is current and a view exists; it then
     * sets the global smartRefreshTriggered flag, resets the red-dot count to 0 and calls
     * showFinished.
     */
    @Subscribe(
            tags = {
                    @Tag("tag_mart_refresh_bean")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void smartRefersh(String smartBean) {
        SmartRefereshBean refereshBean = new Gson().fromJson(smartBean, SmartRefereshBean.class);
        if (refereshBean.isReferesh && isVisibleToUser && MainInfoActivity.currentTab == 0 && mView != null) {
            AppConfig.smartRefreshTriggered = true;
            //重置红点数
            SpUtils.putInt("red_data_count", 0);
            RefreshLog.info("tabclick 发动启动动画消息");
            mView.showFinished();
        }
    }

    /**
     * Passes entering or leaving on to the view's loading state; does nothing while there is no
     * view.
     */
    @Override
    public void onFragmentSelected(boolean isEntering) {
        super.onFragmentSelected(isEntering);
        if (mView != null) {
            mView.setLoading(isEntering);
        }
    }

    /**
     * An "init" action, matched in any case, replaces all four channel fields from the Bundle, and
     * other actions change nothing; the new values reach only code that reads the fields
     * afterwards, such as a later initView or cache parse.
     */
    @Override
    public Bundle call(String action, Bundle args, IRemoteTransactor.IResponse callback) {
        if ("init".equalsIgnoreCase(action)) {
            mCategoryId = args.getString("channelId");
            mType = args.getString("channelType");
            mTeamNamel = args.getString("channelName");
            mSubjectId = args.getString("subjectId");
        }
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }
}
