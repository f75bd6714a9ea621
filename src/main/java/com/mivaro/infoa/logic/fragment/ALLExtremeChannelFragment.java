/*
 * Shows the authors of one channel, whose id newInstance stores under the "id" argument. Each load
 * goes through loadByDisplayType, and each response is handled in resolveResultData according to
 * its result type. An author list fills the list and, for a logged-in user, triggers a
 * follow-status request whose answer marks the followed authors. The attention list marks every
 * author as followed. Any callback from the adapter's attention listener reloads the whole list.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.BooleanCallback;
import com.mivaro.infoa.entity.AllAuthorEntity;
import com.mivaro.infoa.entity.InfoGoToEntity;
import com.mivaro.infoa.entity.param.AllAuthorParam;
import com.mivaro.infoa.entity.param.FollowedAuthersParam;
import com.mivaro.infoa.entity.param.InfoGetMyAttentionAuthorParam;
import com.mivaro.infoa.entity.result.AllAuthorResult;
import com.mivaro.infoa.entity.result.AttentionAuthorResult;
import com.mivaro.infoa.entity.result.FollowedAuthersResult;
import com.mivaro.infoa.logic.adapter.AllAuthorAdapter;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class ALLExtremeChannelFragment extends BaseRvLazyFragment<AllAuthorEntity> {


    private NoDataView noDataView;

    /**
     * Read from the arguments in initData and passed as the display type on every pull-down
     * refresh.
     */
    private int channelId;
    private RelativeLayout noDataAttentionLayout;
    private TextView goToAttentionView;

    public static ALLExtremeChannelFragment newInstance(int channelId) {
        Bundle args = new Bundle();
        args.putInt("id", channelId);
        ALLExtremeChannelFragment fragment = new ALLExtremeChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_all_author;
    }

    @Override
    protected void initView(View view) {
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mPullLayout.setBackgroundColor(getResources().getColor(R.color.white));
        noDataView = (NoDataView) view.findViewById(R.id.no_data_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        noDataAttentionLayout = (RelativeLayout) view.findViewById(R.id.no_data_attention);
        goToAttentionView = (TextView) view.findViewById(R.id.go_to_attention);

        // The adapter is built over the base class's mData list, which the follow-status branch of
        // resolveResultData later edits in place.
        mDataAdapter = new AllAuthorAdapter(getActivity(), R.layout.item_all_author, mData);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), DensityUtils.dip2px(16.0F), false));

        ((AllAuthorAdapter) mDataAdapter).setAttentionListener(new BooleanCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                // The isSuccess value is not checked, so every attention callback reloads the list
                // and follow flags come from a fresh request.
                autoToRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the channel id stored under "id" by newInstance, then requests the first load.
        channelId = getArguments().getInt("id");
        autoToRefresh();
        PAGE_SIZE = Integer.MAX_VALUE;
    }

    private void loadByDisplayType(int displayTypeId){
        // Display type 5 sends InfoGetMyAttentionAuthorParam with no fields set; any other value
        // sends AllAuthorParam carrying the id as displayTypeId. Both calls pass false to
        // taskData.
        if (displayTypeId == 5){
            taskData(new InfoGetMyAttentionAuthorParam(), false);
        } else {
            AllAuthorParam param = new AllAuthorParam();
            param.displayTypeId = displayTypeId;
            taskData(param, false);
        }
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout in) {
        loadByDisplayType(channelId);
        // The pull layout is disabled right after the request is issued, so further pulls do
        // nothing until something re-enables it.
        mPullLayout.setEnabled(false);
    }

    private void requestFollowedStatus(List<AllAuthorEntity> datas){
        FollowedAuthersParam param = new FollowedAuthersParam();
        List<String> idList = new ArrayList<>();
        // Authors with a null or empty id are skipped, and the request is sent even if none
        // remain. For example, ids [a, "", null] send [a].
        for (int i = 0; i < datas.size(); i++){
            if (!TextUtils.isEmpty(datas.get(i).authorId)){
                idList.add(datas.get(i).authorId);
            }
        }
        param.authorIdList = idList;
        taskDataParam(param);
    }

    @Override
    public void resolveResultData(IResult in) {
        super.resolveResultData(in);
        // Both empty-state views are hidden first, so each response starts with neither shown and
        // only the matching branch makes one visible.
        noDataAttentionLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        if (in instanceof AllAuthorResult){
            AllAuthorResult result = (AllAuthorResult)in;
            // retCode "0" is treated as success: a missing or empty author list shows the no-data
            // view. Any other code shows the load-error view instead.
            if ("0".equals(result.retCode)) {
                if (result.data == null || ListUtils.isEmpty(result.data.authorEntityList)){
                    mPullLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                } else {
                    mPullLayout.setVisibility(View.VISIBLE);
                    requestBackOperate(result.data.authorEntityList);
                    // Follow status is requested only when logged in; the list is displayed first
                    // and its flags are updated when FollowedAuthersResult arrives.
                    if(PPUserAccessManager.isLogin()) {
                        requestFollowedStatus(result.data.authorEntityList);

                    }
                }
            } else {
                mPullLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
            }
        } else if (in instanceof AttentionAuthorResult){
            AttentionAuthorResult result = (AttentionAuthorResult)in;
            if ("0".equals(result.retCode)) {
                if (result.data == null || ListUtils.isEmpty(result.data.authorList)){
                    showNoAttentionView();
                } else {
                    mPullLayout.setVisibility(View.VISIBLE);
                    // Every author in this list is flagged as followed before display, and this
                    // branch makes no follow-status request.
                    for (int i = 0; i < result.data.authorList.size(); i++){
                        result.data.authorList.get(i).isAttention = true;
                    }
                    requestBackOperate(result.data.authorList);
                }
            } else {
                mPullLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_ABNORMAL);
            }
        } else if(in instanceof FollowedAuthersResult){
            FollowedAuthersResult result = (FollowedAuthersResult)in;
            if(result.data == null || result.data.authorIdList == null){
                return;
            }
            List<FollowedAuthersResult.FollowedAuthersEntity> followList = result.data.authorIdList;
            // Returns without change when nothing is followed or the list is empty, so flags set
            // earlier stay as they are.
            if (followList == null || followList.isEmpty() || ListUtils.isEmpty(mData)){
                return;
            }
            for (int i = 0;i < mData.size(); i++){
                AllAuthorEntity bean = mData.get(i);

                //关注的id
                for (int j = 0;j < followList.size(); j++){
                    // An author is marked only on an exact id match with bFlag true, and no flag
                    // is cleared here. For example, list ids [a, b] with follow entries (b, true)
                    // and (a, false) mark only b.
                    if(mData.get(i).authorId != null && mData.get(i).authorId.equals(followList.get(j).authorId) && followList.get(j).bFlag){
                        mData.get(i).isAttention = true;
                    }
                }
            }
            // One full refresh runs after every entry is checked, since any number of rows may
            // have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showNoAttentionView(){
        mPullLayout.setVisibility(View.GONE);
        noDataAttentionLayout.setVisibility(View.VISIBLE);
        // The listener is set again on each call; a tap posts an InfoGoToEntity with isGO true
        // under the RxBus tag "go_to_first_position".
        goToAttentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoGoToEntity toEntity = new InfoGoToEntity();
                toEntity.isGO = true;
                RxBus.get().post("go_to_first_position", toEntity);
            }
        });
    }

    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }
}
