/*
 * Shows a paged list of like notifications, fetched with message type "2" at ten items per page.
 * Each pull-down or pull-up reads the per-user praise time with loadLastTime, builds a
 * CommonSysMsgParam from it and the page counter, and calls requestData. resolveResultData gives
 * the list to the base class and, for page 1, stores praiseLastTime under the user's name for the
 * next request. Tapping a row records a click and then routes to the row's call, except when its
 * comment or topic is marked deleted.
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
import com.mivaro.infoa.logic.adapter.LikeMessageAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

public class MessagePraiseActivity extends BaseRvActivity<CommonMessageEntity> {
    private static final String apiVersion = "2.0";
    private int pageSize = 10;
    private int pageNum = 1;
    private CommonSysMsgParam requestParam;
    /**
     * Sent as lastTime in each request. It holds "0" until a non-empty stored value is found for a
     * logged-in user, and it keeps the last value read after that.
     */
    private String lastTime = "0";

    protected int getLayoutId() {
        return R.layout.activity_message_praise;
    }

    @Override
    protected void initView() {
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        title = (RecyclerView) findViewById(R.id.general_rv);
        authorType = new LikeMessageAdapter(this, R.layout.item_message_praise,currentPosition);
        titleBar.setTitle("赞");
    }
    @Override
    protected void initListener() {
        super.initListener();
        canScroll.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Rapid repeat taps are dropped before anything is counted or routed.
                if (ClickUtils.isFastClick()){
                    return;
                }
                // The click is counted before the deleted check, so taps on deleted rows are still
                // recorded but go nowhere.
                Analytics.sendClickByUpi("40000117","我的模块-我的消息-互动通知-点赞聚合页",MessagePraiseActivity.this);
                // 评论或话题已删除时不跳转
                if (((CommonMessageEntity) authorType.getDatas().get(position)).remarkDel == 1
                        || ((CommonMessageEntity) authorType.getDatas().get(position)).topicDel == 1) {
                    return;
                }
                // Reached only when remarkDel and topicDel are both something other than 1.
                SchemeRouter.route(
                        ((CommonMessageEntity) authorType.getDatas().get(position)).call,
                        MessagePraiseActivity.this,
                        "native", false);
            }
        });
    }
    @Override
    protected void initData() {
        // The list fills only through the pull callbacks; autoRefresh starts the first one.
        autoRefresh();
    }

    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        loadLastTime();
        // Page 1 is what lets resolveResultData set the empty-list text and store praiseLastTime.
        pageNum = 1;
        requestParam = new CommonSysMsgParam();
        requestParam.pageNum = "" + pageNum;
        requestParam.pageSize = "" + pageSize;
        requestParam.type = "2";
        requestParam.iversion = apiVersion;
        requestParam.lastTime = lastTime;
        requestData(requestParam, false);
    }

    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        loadLastTime();
        // Offline, pageNum is not advanced, so the next request repeats the same page number
        // instead of skipping one.
        if (NetworkUtils.isNetworkAvailable()) {
            pageNum++;
        }
        requestParam = new CommonSysMsgParam();
        requestParam.pageNum = "" + pageNum;
        requestParam.pageSize = "" + pageSize;
        requestParam.type = "2";
        requestParam.iversion = apiVersion;
        requestParam.lastTime = lastTime;
        requestData(requestParam, false);
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof CommonSysMsgResult) {
            CommonSysMsgResult commonSysMsgResult = (CommonSysMsgResult) result;
            // Any retCode other than "0" fails the load and shows the reply's retMsg.
            if (commonSysMsgResult != null && "0".equals(commonSysMsgResult.retCode)) {
                // Missing data or msgList on a success reply counts as a failed load. An empty
                // list is still passed on.
                if (commonSysMsgResult.data == null || commonSysMsgResult.data.msgList == null) {
                    onLoadFailed();
                    return;
                }
                handleListData(commonSysMsgResult.data.msgList);
                // The empty-state text applies only when the first page has no items.
                if (ListUtils.isEmpty(commonSysMsgResult.data.msgList)&&pageNum == 1) {
                    authorId.setNoDataTv("暂无更多赞");
                }
                if (PPUserAccessManager.isLogin()) {
                    String userName = PPUserAccessManager.getUser().getName();
                    // The stored key is the user name plus "praise_last_time". Later pages never
                    // overwrite it.
                    if (pageNum == 1)
                        SpUtils.putString(userName + "praise_last_time", "" + commonSysMsgResult.data.praiseLastTime);
                }
            } else {
                onLoadFailed();
                ToastUtils.showToast(commonSysMsgResult.retMsg);
            }
        }
    }

    public void onMessage(BaseNmActivity activity, Message msg) {

    }

    private void loadLastTime() {
        if (PPUserAccessManager.isLogin()) {
            String userName = PPUserAccessManager.getUser().getName();
            String time = SpUtils.getString(userName + "praise_last_time");
            // A missing or empty stored value leaves lastTime unchanged.
            if (time != null && !TextUtils.isEmpty(time)) {
                lastTime = time;
            }
        }
    }
}
