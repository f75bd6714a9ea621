package com.mivaro.infoa.info_home.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.InfoLinearLayoutManager;
import com.mivaro.infoa.info_home.customview.ItemDividerDecoration;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.base.listener.FlingLeftListener;
import com.mivaro.sports.modulepublic.widget.FlingLeftRecyclerView;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;
import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

/**
 * Base for lazily loaded info-channel list fragments. Subclasses supply argument parsing and
 * initial data; this class wires the pull layout, list and footer.
 */
public abstract class InfoBaseRvLazyFragment extends BaseRvLazyFragment
{
    private RefreshHeader refreshHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs right after the base onCreate, so subclasses can read their arguments before any
        // view is built.
        parseArguments(savedInstanceState);
    }

    protected abstract void parseArguments(Bundle savedInstanceState);

    protected void initView(View rootView)
    {
        mPullLayout  = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_lo);
        mPullLayout.setLoadMoreEnable(true);

        // The cast later in this method assumes the layout's general_rv is a
        // FlingLeftRecyclerView; any other RecyclerView type throws ClassCastException here.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.general_rv);
        mRecyclerView.setLayoutManager(new InfoLinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new ItemDividerDecoration(_mActivity));
        ((FlingLeftRecyclerView) mRecyclerView).setFlingEnable(false);

        mWhenDataEmptyShowView = true; // 资讯频道数据为空的时候显示空状态界面

        // Order matters: initData2 may set mLayoutManager and mDataAdapter, which initRecyclerView
        // then reads; initPullLayout needs mPullLayout from above.
        initData2();
        initRecyclerView();
        initPullLayout();
    }

    protected abstract void initData2();

    protected void initRecyclerView()
    {
        // This replaces the InfoLinearLayoutManager set in initView unless a subclass assigned
        // mLayoutManager beforehand.
        mRecyclerView.setLayoutManager( mLayoutManager == null ? new TryLinearLayoutManager(getActivity()) : mLayoutManager);
        // mDataAdapter must be non-null by now; it is wrapped twice, first by b and then by the
        // load-more adapter that goes on the list.
        mWrapper = new HeaderAndFooterWrapper( mDataAdapter);
        mAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(mWrapper);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (mRecyclerView != null && mRecyclerView instanceof FlingLeftRecyclerView) {
            ((FlingLeftRecyclerView) mRecyclerView).setmFlingLeftListener(new FlingLeftListener() {
                @Override
                public void onFlingLeftExit() {
                    // 可左滑的页面交给页面自己关闭，否则直接结束页面
                    if (_mActivity != null && _mActivity instanceof BaseFlingActivity) {
                        ((BaseFlingActivity)_mActivity).finishByFling();
                    } else if (_mActivity != null) {
                        // Activities that cannot close by fling are finished directly.
                        _mActivity.finish();
                    }
                }

                @Override
                public void onFlingLeftStart() {
                }
            });
        }
    }

    protected void initPullLayout()
    {
        mPullLayout.setPtrHandler(new PtrDefaultHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // Both pull directions forward the same layout instance, so subclasses can stop
                // the refresh or load-more on it.
                onPullDownToRefresh(mPullLayout);
            }
        });

        mPullLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void loadMore()
            {
                onPullUpToRefresh(mPullLayout);
            }
        });


        refreshHeader = new RefreshHeader(getActivity());
        refreshHeader.setHeadBackground(ContextCompat.getColor(_mActivity,R.color.circle_common_f2));
        refreshHeader.setHeadTextColor(getHeadTextColor());
        mPullLayout.setHeaderView(refreshHeader);
        // The header is also registered as a UI handler so it can follow the pull progress.
        mPullLayout.addPtrUIHandler((PtrUIHandler) refreshHeader);

        mFooterView = new FooterView();
        mFooterView.setFooterBackgroundColor(getFootBgColor());
        mFooterView.setTextColor(getFootTextColor());
        mPullLayout.setFooterView(mFooterView);

        // Load-more starts off; subclasses turn it on once they know more pages exist.
        mPullLayout.setLoadMoreEnable(false);

    }
}
