/*
 * Shows a column's item list in the same refreshable list layout, keyed by subject id instead of a
 * channel id and driven by a ColumnPresenter. The type, name and subject id come from arguments,
 * argument() or a remote "init" call. When attached, a background task parses the JSON cached
 * under the subject id and numbers the items. Unlike the channel page, it hands the items to the
 * view as soon as the activity is created, without waiting for visibility, and it declares no
 * @Subscribe handlers of its own even though it registers with RxBus.
 */
package com.mivaro.infoa.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.util.Log;
import android.view.View;

import com.andview.refreshview.utils.RefreshLog;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditPresenter;
import com.mivaro.infoa.channel.contract.ChannelEditContract.ChannelEditView;
import com.mivaro.infoa.channel.presenter.ColumnPresenter;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.json.InfoWorlfCupPageJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.infoa.ui.common.view.ExpandPtrRefreshView;
import com.mivaro.infoa.ui.view.InfoCategoryPageView;
import com.mivaro.infoa.utils.RxRequests;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

import java.util.List;

public class InfoRemoteExtreamFragment extends BaseFragment implements IRemote {

    private String TAG = InfoCommonFragment.class.getSimpleName();
    private ChannelEditPresenter mPresenter;
    private ChannelEditView mView;

    public static final String PARAMS_CATEGORY_TYPE = "category_type";
    public static final String PARAMS_CHANNEL_NAME = "channel_name";
    public static final String PARAMS_CHANNEL_SUBJECTID = "subject_id";
    private String mType;
    private String mTeamName;
    private String mSubjectId;
    protected boolean isVisibleToUser;// 对用户是否可见
    protected boolean isDataInitiated;// 数据已经初始化
    protected boolean isViewInitiated;// 控件已经初始化
    private boolean needSetRecyclerViewWhenReady=false;

    /**
     * The system needs a public no-argument constructor to recreate the fragment; this one only
     * logs.
     */
    public InfoRemoteExtreamFragment(){

        RefreshLog.debug("InfoRemoteExtreamFragment");
    }
    /**
     * Puts the values on the fields and in the arguments Bundle, which onCreate reads back; there
     * is no channel id parameter.
     */
    public static InfoRemoteExtreamFragment newInstance(String type, String channelName, String subjectId) {

        RefreshLog.debug("InfoRemoteExtreamFragment newInstance");
        InfoRemoteExtreamFragment fragment = new InfoRemoteExtreamFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_CATEGORY_TYPE, type);
        args.putString(PARAMS_CHANNEL_NAME, channelName);
        args.putString(PARAMS_CHANNEL_SUBJECTID, subjectId);
        fragment.argument( type, channelName, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    public void argument(String type, String channelName, String subjectId) {

        this.mType = type;
        this.mTeamName = channelName;
        this.mSubjectId = subjectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // A missing key leaves the field null; mSubjectId is also the cache key for
            // dirHttpLoadCacheData.
            mType = getArguments().getString(PARAMS_CATEGORY_TYPE, null);
            mTeamName = getArguments().getString(PARAMS_CHANNEL_NAME, null);
            mSubjectId = getArguments().getString(PARAMS_CHANNEL_SUBJECTID, null);
        }
        RxBus.get().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parses the cache in the background; refreshItems can show the items only if this
        // finishes first.
        RxRequests.runOnBackground(new RxRequests.BackgroundTask<Void>() {
            @Override
            public void run() {
                dirHttpLoadCacheData();
            }
        });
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
        mView = (ChannelEditView) rootView.findViewById(R.id.category_list);
        mRecyclerView = ((ExpandPtrRefreshView) rootView.findViewById(R.id.expaned_xrefreshview)).recyclerView;
        mRecyclerView.setFocusable(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration2(getActivity(), DensityUtils.dip2px(14.0F)));
        // ColumnPresenter takes the subject id, type and name in that order, and it copies them
        // here, so a later call() does not reach it.
        mPresenter = new ColumnPresenter(mSubjectId, mType, mTeamName);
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
        isViewInitiated = true;
        // Loads as soon as the activity is created rather than waiting for visibility; the cached
        // items appear only if the attach-time parse has already finished.
        refreshItems();

    }



    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");

    }

    @Override
    protected void onFragmentResume(boolean first, boolean viewCreated) {
        super.onFragmentResume(first, viewCreated);
        // On every resume, posts the same visible item-view show event with an empty id and name.
        RxBus.get().post("event_ui_show_for_itemview", new UiShowEvent("", "", true));
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter and cancels its load before the references are nulled; a missing
        // or released list is then parsed again in the background.
        mPresenter.detachView();
        if (mPresenter instanceof ColumnPresenter) {
            ((ColumnPresenter) mPresenter).cancelLoad();
        }
        if (mView != null && mView instanceof InfoCategoryPageView) {
            ((InfoCategoryPageView) mView).releasePresenter();
        }
        this.mRecyclerView = null;
        this.mView = null;
        this.mPresenter = null;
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

    private void checkResuming() {
        // 当前无需额外处理
    }



    public String getType() {
        return mType;
    }


    /**
     * Shows the cached items when present, then calls showFinished; when there is no view, it only
     * sets the flag.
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

    protected void dirHttpLoadCacheData() {
        // The cache key is the subject id. If Gson or the conversion throws, the error is printed
        // and the list keeps its previous value.
        String cacheJson = SpUtils.getString(mSubjectId, null);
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
        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
        // channel_id is set to an empty string because this page holds no channel id.
        channelModel.channel_id = "";
        channelModel.channel_type = mType;
        channelModel.subject_id = mSubjectId;

        for (InfoItemModelBase itemModel : ls) {
            itemModel.channelName = mTeamName;
            itemModel.setChannelModel(channelModel);
            itemModel.modid = "all";
            // Numbers only the items not flagged isUnNews, counting from 1 because mAllPosition is
            // reset to 0 before this call.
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

    private int mAllPosition = 0;



    @Override
    public void onFragmentSelected(boolean isEntering) {
        super.onFragmentSelected(isEntering);
        // Forwards entering or leaving to the view's loading state while a view exists.
        if (mView != null) {
            mView.setLoading(isEntering);
        }
    }

    @Override
    public Bundle call(String action, Bundle args, IRemoteTransactor.IResponse callback) {
        // Only "init", matched in any case, updates the type, name and subject id; a presenter
        // that is already built keeps the old values, and the method returns null for every
        // action.
        if ("init".equalsIgnoreCase(action)) {
            mType = args.getString("channelType");
            mTeamName = args.getString("channelName");
            mSubjectId = args.getString("subjectId");
        }
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }
}
