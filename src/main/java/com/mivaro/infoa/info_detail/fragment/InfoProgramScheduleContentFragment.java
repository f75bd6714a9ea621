/*
 * Shows a program schedule, picked by the time value passed to newInstance, as a timeline list.
 * initExtra shows a loading view and asks the ProgramSchedulePresenter to load. The presenter
 * answers through showData, whose terms are marked released or not against the server time, or
 * through showMessage, which picks a no-data, network-error or load-fail state and wires the retry
 * button back to loadData. A vertical axis line under the list fills any screen space left below
 * the items, or appears at the list end when the items overflow.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.channel.contract.ChannelContract;
import com.mivaro.infoa.channel.presenter.ProgramSchedulePresenter;
import com.mivaro.infoa.entity.InfoProgramScheduleEntity;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_detail.adapter.InfoProgramScheduleAdapter;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class InfoProgramScheduleContentFragment extends BaseRvLazyFragment implements ChannelContract.ChannelView {


    private static final String TAG = InfoProgramScheduleContentFragment.class.getSimpleName();
    /**
     * Read from the arguments in initView; requests are sent only while it is non-null.
     */
    private Long contentTime;


    private NestedScrollView errScrollView;
    private NoDataView noDataView;
    private InfoLoadingView loadingView;
    private ViewGroup rootLayout;


    private InfoPresenter presenter;
    private List<InfoProgramScheduleEntity.TermList> termList = new ArrayList<>();


    private View spaceView;
    private View axisLineDecoration;

    /**
     * Last server time received; kept across responses that omit it.
     */
    private Long systemTime;
    /**
     * Set once the items leave blank space below them; from then on the scroll listener stops
     * toggling the axis line.
     */
    private boolean hasBlankSpace = false;

    public static Fragment newInstance(Long contentTime) {
        InfoProgramScheduleContentFragment fragment = new InfoProgramScheduleContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("time", contentTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_layout_fragment_program_schdule_content;
    }

    @Override
    protected void initView(View v) {
        contentTime = getArguments().getLong("time");
        mPullLayout = (PtrClassicFrameLayout) v.findViewById(R.id.pull_lo);
        mPullLayout.setLoadMoreEnable(true);
        // The pull-to-refresh container is disabled; only the list inside it is used.
        mPullLayout.setEnabled(false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.general_rv);
        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        noDataView = (NoDataView) v.findViewById(R.id.no_data_view);
        errScrollView = (NestedScrollView) v.findViewById(R.id.err_scroll_view);
        rootLayout = (ViewGroup) v.findViewById(R.id.cl_root);
        axisLineDecoration = v.findViewById(R.id.axis_line_decoration);

        // The adapter renders mData with the schedule item layout; the presenter gets this
        // fragment as its view.
        mDataAdapter = new InfoProgramScheduleAdapter(getActivity(), R.layout.info_recyler_item_program_schdule, mData);
        setPresenter(new ProgramSchedulePresenter(this, contentTime == null ? null : contentTime));
        // Each setNoDataImage call sets the schedule image and returns a view, whose size is then
        // set to 278 by 219 dp and laid out again.
        noDataView.setNoDataImage(R.drawable.info_program_schedule_no_data_view).getLayoutParams().height = DensityUtils.dip2px(219.0F);
        noDataView.setNoDataImage(R.drawable.info_program_schedule_no_data_view).getLayoutParams().width = DensityUtils.dip2px(278.0F);
        noDataView.setNoDataImage(R.drawable.info_program_schedule_no_data_view).requestLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Loading starts first; a 20 dp white spacer is then added as a footer after the last
        // item.
        loadData();
        spaceView = new View(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(20.0F));
        spaceView.setLayoutParams(layoutParams);
        spaceView.setBackgroundColor(Color.WHITE);
        mAdapter.addFooterView(spaceView);

    }

    @Override
    public void setPresenter(InfoPresenter presenter) {
        this.presenter = presenter;
    }


    protected void loadData() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fresh loading view covering rootLayout is attached on every call, including each retry
        // from the no-data view.
        loadingView = InfoLoadingView.create(getActivity()).attachTo(rootLayout, layoutParams);
        loadingView.show();

        requestData();
    }


    private void requestData() {
        // Without a network the error state is shown at once and the presenter is not called.
        if (!NetworkUtils.isNetworkAvailable()) {
            showMessage("网络错误");
            return;
        }

        if (contentTime != null) {
            refreshData = true;
            ((ProgramSchedulePresenter) presenter).load();
        }


    }


    private void hideErrorView() {
        if (errScrollView != null) {
            errScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof InfoProgramScheduleEntity.Data) {
            if (loadingView != null) loadingView.dismiss();
            hideErrorView();
            // An empty or null term list goes to showMessage(""), which shows the no-data state
            // through the switch's default case.
            if (!ListUtils.isEmpty(((InfoProgramScheduleEntity.Data) data).termList)) {
                termList = ((InfoProgramScheduleEntity.Data) data).termList;
                if (((InfoProgramScheduleEntity.Data) data).systemTime != null) {
                    // Keeps the previous systemTime when the server omits it; if none was ever
                    // set, every term is marked as released.
                    systemTime = ((InfoProgramScheduleEntity.Data) data).systemTime;
                }
                updateScrollSpace(termList);
                // Example: with systemTime 1000, a term whose releaseTime is 2000 gets isUpdate
                // false, while a releaseTime of 800 gives true.
                for (int i = 0; i < termList.size(); i++) {
                    //进行比较判断是否未开始的list
                    if (systemTime != null && systemTime < termList.get(i).releaseTime) {
                        termList.get(i).isUpdate = false;
                    } else {
                        termList.get(i).isUpdate = true;
                    }
                }
                // The list is handed on only after every term's isUpdate flag is set.
                requestBackOperate(termList);
            } else {
                showMessage("");
            }
        }

    }

    private void updateScrollSpace(final List<InfoProgramScheduleEntity.TermList> subList) {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Measures from the on-screen top of the first visible item, then adds 188 dp for each
            // term.
            View lastItemView = llm.findViewByPosition(llm.findFirstVisibleItemPosition());
            int[] lastItemLocation = new int[2];
            lastItemView.getLocationOnScreen(lastItemLocation);
            int shouldHeightDistance = lastItemLocation[1];
            if (!ListUtils.isEmpty(subList)) {
                // Example: top at 300 px, 188 dp converting to 376 px, two terms: 300 + 752 =
                // 1052; on a 1920 px screen the gap is 868, so the axis line is shown 868 px tall
                // and hasBlankSpace is set.
                shouldHeightDistance = shouldHeightDistance + DensityUtils.dip2px(188.0F) * subList.size();
                int spaceHeight = ScreenUtils.getScreenHeight() - shouldHeightDistance;
                if (spaceHeight > 0) {
                    hasBlankSpace = true;
                    //设置条目出现纵轴数据
                    axisLineDecoration.setVisibility(View.VISIBLE);
                    axisLineDecoration.getLayoutParams().height = spaceHeight;
                    axisLineDecoration.requestLayout();

                }
            }
            // Registers a scroll listener: while hasBlankSpace is false, it shows a 20 dp axis
            // line when scrolling comes to rest on the last item and hides it on any other scroll
            // state change.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!hasBlankSpace) {
                        if (isAtLastItem(recyclerView, newState)) {
                            axisLineDecoration.setVisibility(View.VISIBLE);
                            axisLineDecoration.getLayoutParams().height = DensityUtils.dip2px(20.0F);
                            axisLineDecoration.requestLayout();
                        } else {
                            axisLineDecoration.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    /**
     * True only when scrolling is idle, at least one child is attached, and the last visible
     * position equals the item count minus one, for example position 14 of 15 items.
     */
    private boolean isAtLastItem(RecyclerView recyclerView, int newState) {
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = llm.findLastVisibleItemPosition();
        int totalItemCount = llm.getChildCount();
        int lastVisibleItemPosition = llm.getItemCount();
        return totalItemCount > 0 && firstVisibleItemPosition == (lastVisibleItemPosition - 1) && newState == RecyclerView.SCROLL_STATE_IDLE;
    }


    @Override
    public void showMessage(String msg) {
        if (loadingView != null) {
            loadingView.dismiss();
        }

        // Only the exact strings "网络错误" and "加载内容失败" pick the network-error and load-fail states;
        // any other text gives the no-data state.
        switch (msg) {
            case "网络错误":
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
                break;
            case "加载内容失败":
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                break;
            default:
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                break;
        }
        //针对3种情况都显示
        errScrollView.setVisibility(View.VISIBLE);
        // Retry reruns loadData, which shows a new loading view and requests again.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public boolean hasData() {
        // Reports data as available whenever the host activity is alive and not finishing, without
        // checking the list.
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the loader, closes any loading view and detaches the presenter when the view
        // hierarchy goes away.
        mDataLoader = null;
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }

    }
}
