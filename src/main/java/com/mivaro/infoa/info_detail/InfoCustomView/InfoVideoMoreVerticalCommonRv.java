/*
 * Shows a vertical, pageable list of competition items under a title with a close button, and
 * fetches further pages through a CompetitionListPresenter. The caller sets the competition id,
 * then calls setAdapter with the items it already has and their count; setAdapter wraps the
 * adapter for the pull-to-refresh frame and decides whether load-more is offered. A load-more
 * gesture asks the presenter for the current page, and the presenter answers through onDataLoaded
 * or onLoadError, where appendItems adds the new items and decides whether more pages remain. Item
 * taps reach OnItemClickListener with the tapped position and entity.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.InfoPageCallback;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.channel.presenter.CompetitionListPresenter;
import com.mivaro.infoa.common.InfoLinearLayoutManager;
import com.mivaro.infoa.info_detail.entity.InfoCompetitionData;
import com.mivaro.infoa.info_detail.entity.InfoMoreCompetitionData;
import com.mivaro.infoa.view.BottomSpaceItemDecoration;
import com.mivaro.sports.modulepublic.base.callback.ListDataCallback;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.RefreshHeader;

import java.util.List;

public class InfoVideoMoreVerticalCommonRv extends LinearLayout implements ChannelSortContract.ChannelSortView<InfoMoreCompetitionData>, ListDataCallback {
    private RecyclerView recyclerView;
    protected PtrClassicFrameLayout ptrLayout;
    /**
     * Next page to request. It starts at 2 and advances only in onDataLoaded, so a failed load
     * asks for the same page again.
     */
    private int page = 2;
    private String competitionId;
    private Context context;
    private CompetitionListPresenter presenter;
    private InfoPageCallback callback;
    private TextView titleView;
    private ImageView closeView;
    protected BaseRecyclerAdapter adapter;
    protected com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;
    protected com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    private RefreshHeader refreshHeader;
    protected FooterView footerView;
    private int totalCount;
    /**
     * Threshold used both to decide whether load-more is offered at all and to judge whether a
     * returned page was full.
     */
    private static final int PAGE_SIZE = 30;

    public InfoVideoMoreVerticalCommonRv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.info_video_vertical_common_recyclerview_more, this);
        initViews(context);
    }

    public InfoVideoMoreVerticalCommonRv(Context context) {
        this(context, null);
    }

    public InfoVideoMoreVerticalCommonRv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        this.context = context;
        titleView = (TextView) findViewById(R.id.tv_title);
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showEmpty2();
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.general_rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BottomSpaceItemDecoration());
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        InfoLinearLayoutManager layoutManager = new InfoLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter gets this view as its contract view, so its results arrive in onDataLoaded
        // and onLoadError below.
        presenter = new CompetitionListPresenter(this);
    }

    private void bindAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        // The caller's adapter is wrapped twice, first in HeaderAndFooterWrapper and then in
        // RecyclerAdapterWithHF. The outer wrapper is what the RecyclerView and the item listener
        // see.
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(this.adapter);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(headerAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        // The full refresh is posted, so it runs on a later pass of the main thread's message
        // queue rather than during this call.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                wrapperAdapter.notifyDataSetChanged();
            }
        });
        wrapperAdapter.setOnItemClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                if (listener != null) {
                    // The position from the outer wrapper is used directly as an index into the
                    // inner adapter's data, and the item is cast to InfoCompetitionData.
                    listener.onItemClick(position, (InfoCompetitionData) InfoVideoMoreVerticalCommonRv.this.adapter.getDatas().get(position));
                }
            }
        });
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void initPtr() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPullDownToRefresh(ptrLayout);
            }
        });
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                onPullUpToRefresh(ptrLayout);
            }
        });
        refreshHeader = new RefreshHeader(context);
        ptrLayout.setHeaderView(refreshHeader);
        ptrLayout.addPtrUIHandler(refreshHeader);

        footerView = new FooterView();
        ptrLayout.setFooterView(footerView);
        // Pull-down handling on the frame is turned off, leaving load-more as the path for new
        // data.
        ptrLayout.setEnabled(false);
        // Load-more is offered only when the initial count reaches PAGE_SIZE. Example: sizeCount
        // 12 disables it, while 30 enables it.
        if(totalCount < PAGE_SIZE){
            ptrLayout.setLoadMoreEnable(false);
        }else{
            ptrLayout.setLoadMoreEnable(true);
        }
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {

    }

    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Uses whatever competitionId was last set. The page is not advanced here but in
        // onDataLoaded.
        presenter.loadCompetitions(competitionId, page);
    }

    public void setContentTitle(String title) {
        titleView.setText(title);
    }

    public void setAdapter(BaseRecyclerAdapter adapter, int sizeCount) {
        totalCount = sizeCount;
        bindAdapter(adapter);
        // bindAdapter must run before initPtr and before any load, because appendItems uses the
        // wrappers it creates.
        initPtr();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }


    @Override
    public void setPresenter(InfoPresenter presenter) {

    }

    @Override
    public void onListLoaded(List<InfoMoreCompetitionData> datas) {

    }

    @Override
    public void onDataLoaded(InfoMoreCompetitionData data) {
        appendItems(data.getCompetitionList(), data.getSize());
        page++;


    }

    @Override
    public void onLoadError(String errorMsg) {
        if (ptrLayout != null) {
            // A failure during load-more ends it with no further pages reported; any other failure
            // closes the refresh indicator instead.
            if (ptrLayout.isLoadingMore()) {
                ptrLayout.loadMoreComplete(false);
            } else {
                ptrLayout.refreshComplete();
            }
        }
    }

    @Override
    public void onLoadEmpty(String emptyTip) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isViewAlive() {
        return true;
    }

    protected void appendItems(List<InfoCompetitionData> listData, int size) {
        // An empty page ends load-more with no further pages reported.
        if (ListUtils.isEmpty(listData)) {
            if (ptrLayout != null) {
                ptrLayout.loadMoreComplete(false);
            }
        } else {
            adapter.addAll(listData);
            if (!ListUtils.isEmpty(listData)) {
                // The inserted range is computed from the inner adapter's new count. Example: 30
                // items plus 30 appended gives a count of 60, so 30 items are inserted from
                // position 30.
                wrapperAdapter.notifyItemRangeInserted(this.adapter.getItemCount() - listData.size(), listData.size());
            }
            if (ptrLayout != null) {
                // A response size of at least PAGE_SIZE keeps load-more open, and a smaller one
                // ends it. Load-more is switched off entirely only when the adapter holds fewer
                // than PAGE_SIZE items. Example: size 12 with 42 items in total only reports no
                // more, while size 12 with 12 items also disables load-more.
                if(size >= PAGE_SIZE){
                    ptrLayout.loadMoreComplete(true);
                }else{
                    if (adapter != null && adapter.getDatas().size() >= PAGE_SIZE) {
                        ptrLayout.loadMoreComplete(false);
                    }else{
                        ptrLayout.setLoadMoreEnable(false);
                        ptrLayout.loadMoreComplete(false);
                    }
                }

            }
        }
    }

    public void setOnChildViewClick(InfoPageCallback callback) {
        this.callback = callback;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, InfoCompetitionData entity);
    }
}
