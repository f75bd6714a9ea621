/*
 * Shows a paged list of follow notifications for the signed-in user, fetched with message type "3"
 * at ten items per page. Pull-down and pull-up both rebuild a CommonSysMsgParam from pageNum,
 * pageSize and lastTime and pass it to requestData. The reply arrives in resolveResultData, which
 * hands the list to the base class and, on the first page, saves the reply's followLastTime under
 * the user's name. loadLastTime reads that saved value back before each request, so each refresh
 * sends the time stored by the previous first-page reply. Tapping a row routes to that row's call
 * scheme.
 */
package com.mivaro.infoa.logic.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommonMessageEntity;
import com.mivaro.infoa.entity.param.CommonSysMsgParam;
import com.mivaro.infoa.entity.result.CommonSysMsgResult;
import com.mivaro.infoa.logic.adapter.MessageBaseAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

public class MessageAttentionActivity extends BaseRvActivity<CommonMessageEntity> {
    private static final String apiVersion = "2.0";
    private int pageSize = 10;
    private int pageNum = 1;
    private CommonSysMsgParam requestParam;
    /**
     * Sent as lastTime in every request. It stays "0" until loadLastTime finds a non-empty stored
     * value for a logged-in user, and it is never reset afterwards, so a later logout keeps the
     * last value read.
     */
    private String lastTime = "0";

    protected int getLayoutId() {
        return R.layout.activity_message_attention;
    }

    @Override
    protected void initView() {
        // The inherited fields keep their own names: velocityTracker takes the pull-to-refresh
        // frame, title takes the list view, and authorType takes the adapter built here with
        // currentPosition.
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        title = (RecyclerView) findViewById(R.id.general_rv);
        authorType = new MessageBaseAdapter(this, R.layout.item_message_attention, currentPosition);
        titleBar.setTitle("关注");
    }
    @Override
    protected void initListener() {
        super.initListener();
        canScroll.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Rapid repeat taps are dropped before the click is counted or routed.
                if (ClickUtils.isFastClick()){
                    return;
                }
                Analytics.sendClickByUpi("40000118","我的模块-我的消息-互动通知-关注聚合页",MessageAttentionActivity.this);
                SchemeRouter.route(
                        ((CommonMessageEntity) authorType.getDatas().get(position)).call,
                        MessageAttentionActivity.this,
                        "native", false);
            }
        });
    }
    @Override
    protected void initData() {
        // Loading begins with autoRefresh; this method builds no request itself.
        autoRefresh();
    }

    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // The stored time is read first so the request built below carries it. pageNum goes back
        // to 1 so the first-page branch in resolveResultData saves the new time.
        loadLastTime();
        pageNum = 1;
        requestParam = new CommonSysMsgParam();
        requestParam.pageNum = "" + pageNum;
        requestParam.pageSize = "" + pageSize;
        requestParam.type = "3";
        requestParam.iversion = apiVersion;
        requestParam.lastTime = lastTime;
        requestData(requestParam, false);
    }

    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        loadLastTime();
        // pageNum advances only when the network is up, so an offline pull-up asks for the same
        // page again; for example, page 2 is sent as "2" again rather than "3".
        if (NetworkUtils.isNetworkAvailable()) {
            pageNum++;
        }
        requestParam = new CommonSysMsgParam();
        requestParam.pageNum = "" + pageNum;
        requestParam.pageSize = "" + pageSize;
        requestParam.type = "3";
        requestParam.iversion = apiVersion;
        requestParam.lastTime = lastTime;
        requestData(requestParam, false);
    }

    public void onMessage(BaseNmActivity activity, Message msg) {

    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof CommonSysMsgResult) {
            CommonSysMsgResult commonSysMsgResult = (CommonSysMsgResult) result;
            // Any retCode other than "0" counts as a failure and shows the reply's retMsg as a
            // toast.
            if (commonSysMsgResult != null && "0".equals(commonSysMsgResult.retCode)) {
                // A success reply without data or msgList is treated as a failed load. A list that
                // is present but empty still goes to handleListData.
                if (commonSysMsgResult.data == null || commonSysMsgResult.data.msgList == null) {
                    onLoadFailed();
                    return;
                }
                handleListData(commonSysMsgResult.data.msgList);

                // The no-data text is set only when the first page comes back empty; an empty
                // later page leaves it unchanged.
                if (ListUtils.isEmpty(commonSysMsgResult.data.msgList)&&pageNum == 1) {
                    authorId.setNoDataTv("暂无更多关注");
                }

                if (PPUserAccessManager.isLogin()) {
                    String userName = PPUserAccessManager.getUser().getName();
                    // Only the first-page reply overwrites the stored time, keyed as the user name
                    // plus "attention_last_time", so paging deeper never changes it.
                    if (pageNum == 1)
                        SpUtils.putString(userName + "attention_last_time", "" + commonSysMsgResult.data.followLastTime);
                }
            } else {
                onLoadFailed();
                ToastUtils.showToast(commonSysMsgResult.retMsg);
            }
        }
    }
    private void loadLastTime() {
        if (PPUserAccessManager.isLogin()) {
            String userName = PPUserAccessManager.getUser().getName();
            String time = SpUtils.getString(userName + "attention_last_time");
            // A missing or empty stored value leaves lastTime as it was.
            if (time != null && !TextUtils.isEmpty(time)) {
                lastTime = time;
            }
        }
    }
}
