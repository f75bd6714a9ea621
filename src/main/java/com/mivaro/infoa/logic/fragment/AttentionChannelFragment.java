/*
 * Drives a channel editing screen with two flow-laid-out lists: selected channels, which get drag
 * support from an ItemTouchHelper, and unselected channels. initData shows the loading view and
 * asks AttentionChannelPresenter for channels, and showChannels or showLoadError then replace the
 * loading view. Removing a selected channel inserts it into the unselected list, and tapping an
 * unselected channel adds it to the selected list. saveChannels gathers both lists, selected
 * first. It then either syncs them through the presenter or closes the activity with RESULT_OK;
 * onSaveFailed also closes it, after an optional toast.
 */
package com.mivaro.infoa.logic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.presenter.AttentionChannelPresenter;
import com.mivaro.infoa.logic.adapter.ChannelEditAdapter;
import com.mivaro.infoa.logic.adapter.UnattentionChannelAdapter;
import com.mivaro.infoa.view.FlowLayoutManager;
import com.mivaro.infoa.view.ScrollRecyclerView;
import com.mivaro.infoa.view.recycler.ChannelDragCallback;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class AttentionChannelFragment extends com.mivaro.infoa.logic.fragment.BaseFragment {

    /**
     * isSelectionValid needs more than this many selected channels, unless no unselected channel
     * is left.
     */
    private static final int MAX_SELECTED_COUNT = 3;

    private AttentionChannelPresenter presenter;

    private ScrollRecyclerView selectedRecyclerView;
    private ScrollRecyclerView unselectedRecyclerView;

    private ChannelEditAdapter selectedAdapter;
    private UnattentionChannelAdapter unselectedAdapter;
    private NestedScrollView parentScrollView;
    private LinearLayout parentUnselectedLayout;
    private View loadingView;
    private NoDataView noDataView;

    public static AttentionChannelFragment newInstance() {
        Bundle args = new Bundle();

        AttentionChannelFragment fragment = new AttentionChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_attention_view;
    }

    @Override
    protected void initView(View rootView) {
        // The presenter is created and started before any view lookup; initData later calls its
        // loadChannels.
        presenter = new AttentionChannelPresenter(this);
        presenter.onStart();
        selectedRecyclerView = (ScrollRecyclerView) rootView.findViewById(R.id.recycle_selected);
        unselectedRecyclerView = (ScrollRecyclerView) rootView.findViewById(R.id.recycle_unselected);
        parentScrollView = (NestedScrollView) rootView.findViewById(R.id.parent_channel);
        parentUnselectedLayout = (LinearLayout) rootView.findViewById(R.id.parent_unselected);
        loadingView = rootView.findViewById(R.id.loadingView);
        noDataView = (NoDataView) rootView.findViewById(R.id.view_no_data);
        // Retry hides the error view and reruns the whole load, which shows the loading view
        // again.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataView.setVisibility(View.GONE);
                initData();
            }
        });
        selectedRecyclerView.setLayoutManager(new FlowLayoutManager());
        //设置拖拽和滑动删除回调
        ChannelDragCallback chanelDragCallback = new ChannelDragCallback(parentScrollView);
        // The drag callback receives the enclosing scroll view, and this same ItemTouchHelper is
        // also passed to the selected adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(chanelDragCallback);
        //给RecyclerView添加拖拽及删除功能
        itemTouchHelper.attachToRecyclerView(selectedRecyclerView);
        selectedAdapter = new ChannelEditAdapter(getActivity(), itemTouchHelper, selectedRecyclerView);
        selectedRecyclerView.setAdapter(selectedAdapter);


        unselectedRecyclerView.setLayoutManager(new FlowLayoutManager());
        unselectedAdapter = new UnattentionChannelAdapter(getActivity(), unselectedRecyclerView);
        unselectedRecyclerView.setAdapter(unselectedAdapter);


        selectedAdapter.setRemoveListener(new ChannelEditAdapter.ChannelRemoveListener() {
            @Override
            public void onItemDeleted(int channelId) {
                // Negative values are ignored; otherwise the value named channelId is used as an
                // index into selectedAdapter.getChannels() to pick the channel to insert into the
                // unselected list.
                if (channelId < 0) {
                    return;
                }

                unselectedAdapter.insertChannel(selectedAdapter.getChannels().get(channelId));
            }
        });
        unselectedAdapter.setListener(new UnattentionChannelAdapter.ChannelClickListener() {
            @Override
            public void onChannelClick(int channelId) {
                // Uses the same index lookup as removal, reading from
                // unselectedAdapter.getChannels() and adding the found channel to the selected
                // list.
                if (channelId < 0) {
                    return;
                }
                selectedAdapter.addAttentionChannel(unselectedAdapter.getChannels().get(channelId));
            }
        });
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        parentScrollView.setVisibility(View.GONE);
        presenter.loadChannels();
    }

    @Override
    protected void initExtra() {

    }

    /**
     * Builds the selected order as follows: channelType 1 channels from both lists, then attention
     * channels with topFlag 1 and topFlagEdit 0, then the other attention channels. For example,
     * attention [A type 1, B topFlag 1 topFlagEdit 0, C] and unselected [D type 1, E] give
     * selected [A, D, B, C] and unselected [E]. Both argument lists are changed in place. When
     * attentionChannels is empty, no reordering happens: an empty list goes to the selected
     * adapter, and channelType 1 entries stay unselected.
     */
    public void showChannels(List<InfoCustomBean> attentionChannels, List<InfoCustomBean> unselectedChannels){
        loadingView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        parentScrollView.setVisibility(View.VISIBLE);
        List<InfoCustomBean> topChannels = new ArrayList<>();
        if (attentionChannels.size() > 0) {
            List<InfoCustomBean> realAttentionChannelBeens = new ArrayList<>();
            for (int i = 0; i < attentionChannels.size(); i++) {
                if (attentionChannels.get(i).channelType == 1) {
                    topChannels.add(attentionChannels.get(i));
                    // Stepping the index back after removal keeps the element that shifts into
                    // slot i.
                    attentionChannels.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < unselectedChannels.size(); i++) {
                if (unselectedChannels.get(i).channelType == 1){
                    topChannels.add(unselectedChannels.get(i));
                    // channelType 1 entries are also pulled out of the unselected list, so they do
                    // not appear in both lists.
                    unselectedChannels.remove(i);
                    i--;
                }
            }
            for (int i = 0; i <attentionChannels.size();i++){
                // Only channels with topFlag 1 and topFlagEdit 0 go ahead of ordinary attention
                // channels; each group keeps its original relative order.
                if (attentionChannels.get(i).topFlagEdit == 0 && attentionChannels.get(i).topFlag == 1) {
                    topChannels.add(attentionChannels.get(i));
                }else {
                    realAttentionChannelBeens.add(attentionChannels.get(i));
                }
            }
            topChannels.addAll(realAttentionChannelBeens);
        }

        selectedAdapter.addChannels(topChannels);
        unselectedAdapter.addChannels(unselectedChannels);
    }

    public void showLoadError(String errMsg) {
        // Shows the network-error type of NoDataView and hides both the loading view and the
        // channel content.
        noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
        loadingView.setVisibility(View.GONE);
        parentScrollView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clearCache();
    }

    public boolean isSelectionValid(){
        // True when more than MAX_SELECTED_COUNT channels are selected or the unselected list is
        // empty. For example, 4 selected gives true, 3 selected with 2 unselected gives false, and
        // 2 selected with none unselected gives true.
        return selectedAdapter.getChannels().size() > MAX_SELECTED_COUNT || unselectedAdapter.getChannels().size() == 0;
    }

    public void collectChannels(List<InfoCustomBean> channelBeens){
        // Appends to the caller's list without clearing it, selected channels first, then
        // unselected.
        channelBeens.addAll(selectedAdapter.getChannels());
        channelBeens.addAll(unselectedAdapter.getChannels());
    }

    public void saveChannels(){

        List<InfoCustomBean> allSortDataCopy = new ArrayList<>();
        List<InfoCustomBean> selectedList = selectedAdapter.getChannels();
        allSortDataCopy.addAll(selectedList);
        allSortDataCopy.addAll(unselectedAdapter.getChannels());

        // Every channel with topFlag 1 gets topFlagEdit 1 before syncing, so the topFlagEdit 0
        // rule in showChannels no longer matches it.
        for (int i = 0;i < allSortDataCopy.size(); i++){
            if (allSortDataCopy.get(i).topFlag == 1) {
                allSortDataCopy.get(i).topFlagEdit = 1;
            }
        }

        // With no channels in either list, the presenter is skipped and the activity closes at
        // once with RESULT_OK.
        if(allSortDataCopy.size()>0){
            presenter.syncChannels(allSortDataCopy);
        }else{
            finishWithResult();
        }
    }

    public void onSaveFailed(String message){
        // A null or empty message skips the toast; the activity still closes with RESULT_OK.
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
        finishWithResult();
    }

    private void finishWithResult(){
        _mActivity.setResult(Activity.RESULT_OK);
        _mActivity.finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.sendResume("\u8d44\u8baf\u6a21\u5757-\u5b9a\u5236\u9875-\u9891\u9053\u5b9a\u5236\u9875", getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.sendPause("\u8d44\u8baf\u6a21\u5757-\u5b9a\u5236\u9875-\u9891\u9053\u5b9a\u5236\u9875", getActivity());
    }
}
