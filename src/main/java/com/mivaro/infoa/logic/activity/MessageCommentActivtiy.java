/*
 * Shows a paged list of comment notifications, fetched with message type "1" at ten per page, but
 * only for a signed-in user. initListener either starts the first refresh at once or first runs
 * the login flow, whose callback refreshes on success and closes the screen on failure. Each pull
 * builds a CommonSysMsgParam with pageNum, pageSize and the lastTime read by loadLastTime.
 * resolveResultData passes the reply list to the base class and, on page 1, saves commentLastTime
 * per user for the next request. Tapping a row records a click for known message types and then
 * routes to the row's call, unless its comment or topic is marked deleted.
 */
package com.mivaro.infoa.logic.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommonMessageEntity;
import com.mivaro.infoa.entity.param.CommonSysMsgParam;
import com.mivaro.infoa.entity.result.CommonSysMsgResult;
import com.mivaro.infoa.logic.adapter.ReplyMessageAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.base.LoginHook;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

public class MessageCommentActivtiy extends BaseRvActivity<CommonMessageEntity> {
    private static final String TAG = MessageCommentActivtiy.class.getSimpleName();
    private static final String apiVersion = "2.0";
    private int pageSize = 10;
    private int pageNum = 1;
    private CommonSysMsgParam requestParam;
    private String lastTime = "0";
    /**
     * Callback for the login flow started in initListener. It is the only path that loads the list
     * when the screen opens signed out.
     */
    private LoginHook.LoginCallback loginListener = new LoginHook.LoginCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            LogUtils.debug(TAG, "登陆成功");
            // Starts the same first load that initListener starts directly when the user is
            // already signed in.
            autoRefresh();
            // 登录成功后，初始化列表
        }

        @Override
        public void onFail() {
            super.onFail();
            LogUtils.debug(TAG, "登陆失败");
            // A failed login leaves nothing to show, so the screen closes.
            finish();
        }
    };

    protected int getLayoutId() {
        return R.layout.activity_message_comment;
    }

    @Override
    protected void initView() {
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        title = (RecyclerView) findViewById(R.id.general_rv);
        authorType = new ReplyMessageAdapter(this, R.layout.item_message_comment,currentPosition);
        titleBar.setTitle("评论");
    }

    @Override
    protected void initListener() {
        super.initListener();
        canScroll.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                if (ClickUtils.isFastClick()){
                    return;
                }
                // Positions at or beyond the data size are ignored, so the get(position) calls
                // below never receive an index past the list.
                if (position == authorType.getDatas().size()){
                    return;
                }
                if (position > authorType.getDatas().size()){
                    return;
                }
                // type picks the click code: 201 and 203 send 40000115, 202 and 204 send 40000116,
                // and any other type sends nothing. A null topicId is sent as an empty string; for
                // example, type 202 with no topicId sends 40000116 with "".
                int type = ((CommonMessageEntity)authorType.getDatas().get(position)).type;
                String topicId = ((CommonMessageEntity)authorType.getDatas().get(position)).topicId != null ?((CommonMessageEntity)authorType.getDatas().get(position)).topicId : "";
                switch (type){
                    case 201:
                    case 203:
                        Analytics.sendClickByVdid("40000115","我的模块-我的消息-互动通知-评论聚合页",topicId,MessageCommentActivtiy.this);
                        break;
                    case 202:
                    case 204:
                        Analytics.sendClickByVdid("40000116","我的模块-我的消息-互动通知-评论聚合页",topicId,MessageCommentActivtiy.this);
                        break;
                }
                // 评论或话题已删除时不跳转
                if (((CommonMessageEntity) authorType.getDatas().get(position)).remarkDel == 1
                        || ((CommonMessageEntity) authorType.getDatas().get(position)).topicDel == 1) {
                    return;
                }
                // Reached only for rows whose remarkDel and topicDel are both other than 1. The
                // click was already counted above in either case.
                SchemeRouter.route(
                        ((CommonMessageEntity) authorType.getDatas().get(position)).call,
                        MessageCommentActivtiy.this,
                        "native", false);
            }
        });
        // Loading starts here rather than in initData because it must wait for login when the user
        // is signed out.
        if (!PPUserAccessManager.isLogin()) {
            LoginHook.login(loginListener);
        } else {
            autoRefresh();
        }
    }

    /**
     * Left empty because the first load is started from initListener.
     */
    @Override
    protected void initData() {
    }

    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        loadLastTime();
        // Resetting to 1 marks this as a first-page load. That drives the empty-list text and lets
        // resolveResultData store commentLastTime.
        pageNum = 1;
        requestParam = new CommonSysMsgParam();
        requestParam.pageNum = "" + pageNum;
        requestParam.pageSize = "" + pageSize;
        requestParam.type = "1";
        requestParam.iversion = apiVersion;
        requestParam.lastTime = lastTime;
        requestData(requestParam, false);
    }

    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        loadLastTime();
        // Without a network pageNum stays put, so the retry asks for the same page.
        if (NetworkUtils.isNetworkAvailable()) {
            pageNum++;
        }
        requestParam = new CommonSysMsgParam();
        requestParam.pageNum = "" + pageNum;
        requestParam.pageSize = "" + pageSize;
        requestParam.type = "1";
        requestParam.iversion = apiVersion;
        requestParam.lastTime = lastTime;
        requestData(requestParam, false);
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof CommonSysMsgResult) {
            CommonSysMsgResult commonSysMsgResult = (CommonSysMsgResult) result;
            // Any retCode other than "0" fails the load and shows retMsg as a toast.
            if ("0".equals(commonSysMsgResult.retCode)) {

                // A success reply missing data or msgList fails the load. An empty list is still
                // handed to handleListData.
                if (commonSysMsgResult.data == null || commonSysMsgResult.data.msgList == null) {
                    onLoadFailed();
                    return;
                }
                handleListData(commonSysMsgResult.data.msgList);

                // The no-data text is set only for an empty first page.
                if (ListUtils.isEmpty(commonSysMsgResult.data.msgList) && pageNum == 1) {
                    authorId.setNoDataTv("暂无更多评论");
                }

                if (PPUserAccessManager.isLogin()) {
                    String userName = PPUserAccessManager.getUser().getName();
                    // Stored under the user name plus "comment_last_time". Only the first page
                    // writes it, and loadLastTime reads it back before the next request.
                    if (pageNum == 1)
                        SpUtils.putString(userName + "comment_last_time", "" + commonSysMsgResult.data.commentLastTime);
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
            String time = SpUtils.getString(userName + "comment_last_time");
            // Keeps the current lastTime, initially "0", when nothing is stored or the user is
            // signed out.
            if (time != null && !TextUtils.isEmpty(time)) {
                lastTime = time;
            }
        }
    }
}
