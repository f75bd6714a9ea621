/*
 * Shows the system message list in pages of 10. Each request carries a lastTime, read from SpUtils
 * under the logged-in user's name plus "sys_last_time". Pull-down asks for page 1 and pull-up for
 * the next pageNum; results go to requestBackOperate, and the newest lastTime is saved back for
 * that user. Tapping a message reports its title to Analytics and routes its call through
 * SchemeRouter.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.SystemMessageEntity;
import com.mivaro.infoa.entity.param.GetSystemMessageParam;
import com.mivaro.infoa.entity.result.SystemMessageResult;
import com.mivaro.infoa.logic.adapter.SystemMessageAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseRvLazyFragment<SystemMessageEntity> {

    public static SystemMessageFragment newInstance() {
        Bundle bundle = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int pageSize = 10;
    private int pageNum = 1;
    private String lastTime = "0";

    @Override
    protected int bindLayout() {
        return R.layout.view_general_rv;
    }

    @Override
    protected void initView(View view) {
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        mDataAdapter = new SystemMessageAdapter(getActivity(), R.layout.item_system_message_list, mData);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The handler looks up the tapped message in mDataAdapter's data by the position it
        // receives.
        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                Analytics.sendClickByVdid("40000062",
                        "我的模块-我的消息",
                        mDataAdapter.getDatas().get(position).title,
                        getActivity());
                SchemeRouter.route(mDataAdapter.getDatas().get(position).call, getActivity(), "native", false);
            }
        });
        // Without a login, or with nothing stored, lastTime stays "0".
        if (PPUserAccessManager.isLogin()) {
            String time = SpUtils.getString(PPUserAccessManager.getUser().getName() + "sys_last_time");
            if (time != null && !TextUtils.isEmpty(time)) {
                lastTime = time;
            }
        }
        autoToRefresh();
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout refreshView1) {
        // lastTime is re-read before each request to pick up the value saved by the previous
        // response.
        restoreLastTime();
        // Resets paging, so the next pull-up asks for page 2.
        pageNum = 1;
        GetSystemMessageParam param = new GetSystemMessageParam();
        param.pageNum = "1";
        param.pageSize = pageSize + "";
        param.iversion = "1.0";
        param.lastTime = lastTime;
        taskData(param, false);
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout refreshView2) {
        restoreLastTime();
        // pageNum is incremented before the request is sent; for example, the first pull-up after
        // a pull-down sends "2".
        pageNum++;
        GetSystemMessageParam param = new GetSystemMessageParam();
        param.pageNum = pageNum + "";
        param.pageSize = pageSize + "";
        param.iversion = "1.0";
        param.lastTime = lastTime;
        taskData(param, false);
    }


    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof SystemMessageResult) {
            SystemMessageResult sysMessaResult = (SystemMessageResult) result;
            if (sysMessaResult != null && "0".equals(sysMessaResult.retCode)) {
                if (sysMessaResult.data != null && sysMessaResult.data.msgList != null) {
                    requestBackOperate(sysMessaResult.data.msgList);
                    // The no-data text is set only when the first page comes back empty.
                    if (ListUtils.isEmpty(sysMessaResult.data.msgList) && pageNum == 1) {
                        mNoDataView.setNoDataTv("暂无更多消息");
                    }
                    if (PPUserAccessManager.isLogin()) {
                        String name = PPUserAccessManager.getUser().getName();
                        String mTime = SpUtils.getString(name + "sys_last_time");
                        // The stored lastTime only moves forward, and an empty stored value counts
                        // as 0. For example, with "100" stored, a response of 90 keeps "100" and a
                        // response of 120 stores "120".
                        if (sysMessaResult.data.lastTime > (TextUtils.isEmpty(mTime) ? 0 : Long.parseLong(mTime))) {
                            SpUtils.putString(name + "sys_last_time", sysMessaResult.data.lastTime + "");
                        }
                    }
                } else {
                    setEmptyView();
                }
            } else {
                setEmptyView();
                // Any retCode other than "0" shows the empty view and the server's retMsg as a
                // toast.
                ToastUtils.showToast(sysMessaResult.retMsg);
            }
        }
    }

    @Override
    protected void onFragmentResume(boolean firstStart, boolean isCallBack) {
        super.onFragmentResume(firstStart, isCallBack);
        Analytics.sendResume("我的模块-我的消息-系统消息", getActivity());
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Analytics.sendPause("我的模块-我的消息-系统消息", getActivity());
    }

    /**
     * Performs the same lookup as initExtra. It keeps the current lastTime when no user is logged
     * in or nothing is stored.
     */
    private void restoreLastTime() {
        if (PPUserAccessManager.isLogin()) {
            String time = SpUtils.getString(PPUserAccessManager.getUser().getName() + "sys_last_time");
            if (time != null && !TextUtils.isEmpty(time)) {
                lastTime = time;
            }
        }
    }
}
