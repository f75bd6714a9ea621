/*
 * Shows a menu of categories fetched from the server and, for whichever entry is selected, places
 * a new ALLExtremeChannelFragment into the attention_list_container view. initData checks the
 * network and calls loadData, and resolveResultData handles an AllTitleExtremeResult: it fills the
 * shared datas list, selects the first entry and shows its fragment. Menu taps and the
 * "go_to_first_position" bus event change the selection later by clearing every isChecked flag,
 * setting one, refreshing the adapter and swapping the fragment. Failures and empty results hide
 * the data layout and show a NoDataView whose refresh button calls loadData again. RxBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.mivaro.infoa.logic.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AllExtremeChannelEntity;
import com.mivaro.infoa.entity.InfoGoToEntity;
import com.mivaro.infoa.entity.param.AllExtremeParam;
import com.mivaro.infoa.entity.result.AllTitleExtremeResult;
import com.mivaro.infoa.logic.adapter.ChannelMenuAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements IRemote, but both of its methods return null and do nothing else.
 */
public class ExtremeChannelFragment extends BaseFragment implements IRemote, View.OnClickListener {


    private ChannelMenuAdapter mAdapter;
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerMenu;
    /**
     * Static, so it is shared by every instance and survives this fragment; it holds the name
     * passed to the most recent recordTitleName call.
     */
    public static String TITLE_NAME;

    private Button refreshBtn;
    private NoDataView noDataView;
    private LinearLayout dataLayout;


    /**
     * The adapter is built over this same list instance, so the code clears and refills it rather
     * than reassigning it, then calls notifyDataSetChanged.
     */
    private List<AllExtremeChannelEntity> datas = new ArrayList<>();
    /**
     * displayTypeId of the currently selected entry, passed to showChannelFragment.
     */
    private int typeId;

    @Override
    protected int bindLayout() {
        return R.layout.activity_extreme_channel;
    }

    @Override
    protected void initView(View root) {
        dataLayout = (LinearLayout) root.findViewById(R.id.data_layout);
        noDataView = (NoDataView) root.findViewById(R.id.no_data_view);
        // Clicks on the no-data refresh button go to onClick, which reloads only when the view id
        // is no_data_btn.
        refreshBtn = noDataView.getRefrushBtn();
        mTopBarView = (TopBarView) root.findViewById(R.id.layout_top_bar);
        refreshBtn.setOnClickListener(this);


        mRecyclerMenu = (RecyclerView) root.findViewById(R.id.recycler_left_menu);
        mTopBarView.setTitle("极品号");
        mTopBarView.getLeftImg().setImageResource(R.drawable.icon_back_black);
        // The back icon is wrapped so it can be tinted black before being set back on the image
        // view.
        Drawable drawable = DrawableCompat.wrap(mTopBarView.getLeftImg().getDrawable());
        DrawableCompat.setTint(drawable, Color.BLACK);
        mTopBarView.getLeftImg().setImageDrawable(drawable);
        mTopBarView.setBottomViewVisibility(View.GONE);
        mTopBarView.getTitleTxt().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBarView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().finish();
            }
        });
        mRecyclerMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChannelMenuAdapter(getActivity(), R.layout.item_all_title_menu, datas);
        mRecyclerMenu.setAdapter(mAdapter);
        mAdapter.setOnMenuClickListener(new ChannelMenuAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                // Taps that come too soon after the previous one are ignored.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                typeId = datas.get(position).displayTypeId;
                // Tapping the entry that is already selected does nothing, so its fragment is not
                // rebuilt and no analytics event is sent.
                if (!datas.get(position).isChecked) {
                    for (AllExtremeChannelEntity data : datas) {//去除所有选中状态
                        data.isChecked = false;
                    }
                    datas.get(position).isChecked = true;
                    mAdapter.notifyDataSetChanged();
                    //显示相应menu中的界面
                    showChannelFragment(typeId);
                    recordTitleName(datas.get(position).systematicName);
                }
            }
        });
    }

    /**
     * Builds a new ALLExtremeChannelFragment for typeId on every call. commitNowAllowingStateLoss
     * applies the replacement at once, even after state has been saved. The method returns early
     * if the activity is gone or finishing, and an IllegalStateException from the transaction is
     * caught and ignored.
     */
    private void showChannelFragment(int typeId) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            FragmentManager fm = getActivity().getSupportFragmentManager();
            ALLExtremeChannelFragment fragment = ALLExtremeChannelFragment.newInstance(typeId);
            fm.beginTransaction().replace(R.id.attention_list_container, fragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    protected void initData() {
        // With no network, the load-fail view is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            dataLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
        } else {
            loadData();
        }
    }

    /**
     * Public, and also called by the refresh button, so a retry sends a fresh request with a new
     * AllExtremeParam.
     */
    public void loadData() {
        AllExtremeParam param = new AllExtremeParam();
        taskDataParam(param);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Other result types are ignored. retCode "0" with a non-empty list shows the data. "0"
        // with a null or empty list shows TYPE_NO_DATA, and any other retCode shows
        // TYPE_LOAD_ABNORMAL.
        if (result instanceof AllTitleExtremeResult) {
            AllTitleExtremeResult item = (AllTitleExtremeResult) result;
            if ("0".equals(item.retCode)) {
                if (item.data != null && item.data.authorClassifiedList != null
                        && item.data.authorClassifiedList.size() > 0) {
                    // The first entry becomes the default selection. For a list [A, B, C], A is
                    // checked, typeId becomes A.displayTypeId and A's fragment is shown.
                    typeId = item.data.authorClassifiedList.get(0).displayTypeId;
                    item.data.authorClassifiedList.get(0).isChecked = true;
                    recordTitleName(item.data.authorClassifiedList.get(0).systematicName);
                    mRecyclerMenu.setVisibility(View.VISIBLE);
                    // A reload replaces earlier entries instead of appending to them.
                    datas.clear();
                    datas.addAll(item.data.authorClassifiedList);
                    mAdapter.notifyDataSetChanged();
                    showChannelFragment(typeId);
                    dataLayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                } else {
                    dataLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                }
            } else {
                dataLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
            }
        }
    }

    /**
     * Stores the name in TITLE_NAME and sends an analytics click event carrying that name.
     */
    private void recordTitleName(String name) {
        TITLE_NAME = name;
        Analytics.sendClickByVdid("10000363", "资讯模块-全部极品号", TITLE_NAME, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for goToFirstPosition to receive bus events.
        RxBus.get().register(this);
        Analytics.sendResume("资讯模块-全部极品号", getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        Analytics.sendPause("资讯模块-全部极品号", getActivity());
    }

    /**
     * On a "go_to_first_position" event with isGO set, the code moves the selection back to entry
     * 0 unless entry 0 is already selected. Unlike a menu tap, it does not call recordTitleName,
     * so TITLE_NAME keeps its previous value.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("go_to_first_position")}
    )
    public void goToFirstPosition(InfoGoToEntity index) {
        if (index != null && index.isGO && datas != null && datas.size() > 0 &&
                !datas.get(0).isChecked) {
            for (AllExtremeChannelEntity data : datas) {//去除所有选中状态
                data.isChecked = false;
            }
            typeId = datas.get(0).displayTypeId;
            datas.get(0).isChecked = true;
            mAdapter.notifyDataSetChanged();
            showChannelFragment(typeId);
        }
    }


    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        // Any request error shows the same load-fail view as having no network.
        dataLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
    }

    @Override
    public Bundle call(String method, Bundle args, IRemoteTransactor.IResponse callback) {
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> cls, Bundle extend) {
        return null;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.no_data_btn) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
