/*
 * Shows one comment as a header with its replies as a paged list. initView reads the content id,
 * content type, comment entity, extra text and info result from the intent. initViews sets the
 * title, hides the comment bar and calls autoRefresh. Pull-down resets to page 1 with an empty
 * version timestamp; pull-up moves to the next page using the timestamp from the last response.
 * resolveResultData handles two result types. Comment-detail results fill the header and list,
 * then query like relations for a logged-in user. Like results tagged "head_praise" flip the
 * header comment's liked state and count. The back key and the title bar's left layout both return
 * the updated comment in the result intent and finish.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.result.InfoCommentDetialData;
import com.mivaro.infoa.entity.param.InfoCommentDetialParam;
import com.mivaro.infoa.entity.param.InfoCommentPraiseParam;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentFatherView;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ContentTypeUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.List;

/**
 * 评论详情
 */
public class InfoCommentActivity extends BaseInfoRemarkActivity implements InfoImageTextHeadView.PraiseClickListener {
    /**
     * 评论头布局
     */
    CommentFatherView commentFatherView;
    /**
     * 总数
     */
    int totalCount;
    /**
     * 头部视图
     */
    private InfoImageTextHeadView headView;
    /**
     * 页面内容id
     */
    private String contentId2;
    /**
     * 评论id
     */
    private String commId2;
    /**
     * 版本号
     */
    private String versionTimestamp;
    /**
     * 评论详情数据
     */
    private InfoCommentDetialData commentDetailData;
    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * 评论内容
     */
    private CommentEntity commentEntity;

    /**
     * 是否喜欢
     */
    private Boolean liked;

    /**
     * 额外参数
     */
    private String extraParam;

    /**
     * 评论点赞布局
     */
    private PraiseView praiseView;

    @Override
    protected int getLayoutResId() {
        // Declares the layout this screen uses.
        return R.layout.activity_info_image_text;
    }

    @Override
    protected View getHeaderView() {
        // Inflated without a parent; the base activity adds it as the list's single header (see
        // getHeaderCount).
        headerView = LayoutInflater.from(this).inflate(R.layout.info_image_text_headview2, null);
        headView = (InfoImageTextHeadView) headerView.findViewById(R.id.head_view);
        headView.showCommentOnly();
        /**
         * 评论头布局数据
         */
        commentFatherView = headView.getCommentFatherView();
        /**
         * 评论点赞布局
         */
        praiseView = commentFatherView.getPraiseView();
        /**
         * 评论点赞布局监听
         */
        if (praiseView != null) {
            // When offline, a toast is shown and the view stays enabled; otherwise scrollToComment
            // sends the like or unlike request.
            praiseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(InfoCommentActivity.this)) {
                        ToastUtils.showToast(R.string.network_error);
                        praiseView.setEnabled(true);
                    } else {
                        scrollToComment();
                    }
                }
            });
        }
        return headerView;
    }

    /**
     * 发送点赞请求
     */
    private void scrollToComment() {
        // Disabled until the response or an error re-enables it in resolveResultData,
        // applyLikeResult or onRequestError, which blocks double taps.
        praiseView.setEnabled(false);
        InfoCommentPraiseParam infoCommentPraiseParam = new InfoCommentPraiseParam();
        infoCommentPraiseParam.commId = commentEntity.commId;
        infoCommentPraiseParam.contentId = contentId2;
        infoCommentPraiseParam.contentType = ContentTypeUtils.toServerType(contentType);
        // Sends the opposite of the current state: liked true sends "false" (unlike). The tag
        // carries the prior state, and tag2 "head_praise" routes the response in
        // resolveResultData. liked is a Boolean and must be non-null here.
        infoCommentPraiseParam.isLike = String.valueOf(!liked);
        infoCommentPraiseParam.setTag(String.valueOf(liked));
        infoCommentPraiseParam.setTag2("head_praise");
        sendRequest(infoCommentPraiseParam, false);
    }

    @Override
    protected int getHeaderCount() {
        // Matches the one header view returned by getHeaderView.
        return 1;
    }

    /**
     * 上下文
     */
    private Context context;


    @Override
    protected void initView() {
        super.initView();
        context = this;
        // The intent must carry intent_params_2, because commentEntity is dereferenced just below.
        // The extras bundle must also be present for intent_params_4.
        contentId2 = getIntent().getStringExtra("content_id");
        contentType = getIntent().getStringExtra("intent_params_1");
        commentEntity = getIntent().getParcelableExtra("intent_params_2");
        extraParam = getIntent().getStringExtra("intent_params_3");
        infoResult = (QryInfoResult) getIntent().getExtras().getSerializable("intent_params_4");
        // Replies and reply paging both target this comment's id.
        replyCommId = commentEntity.commId;
        liked = commentEntity.isLike;
        ((CommentAdapter) adapter).setFromType(contentType);
        ((CommentAdapter) adapter).setReplyMode(true);
        commId2 = commentEntity.commId;
        if (commentBar != null) {
            commentBar.setShowType(13);
        }
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        refreshLayout.setLoadMoreEnable(true);
        recyclerView = (RecyclerView) findViewById(R.id.general_rv);
        commentBar.setCommentText("回复楼主:");
        commentBar.setCommentClickListener(null);
        commentBar.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in goes to login with request code 1001;
                // onActivityResult opens the reply dialog when login returns RESULT_OK.
                if (!LoginManager.getInstance().isLogin()) {
                    ActivityLauncher.launchLoginForResult(InfoCommentActivity.this, 1001);
                } else {
                    showSendCommentDialog(commentEntity);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitle("评论详情");
        titleBar.setRightLayoutVisibility(View.GONE);
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCommentCount();
            }
        });
        // Hidden and not clickable until the first successful response makes it visible and
        // clickable.
        commentBar.setVisibility(View.GONE);
        commentBar.settCommentDetailClickable(false);
        enableDetailReply();
        ((CommentAdapter) adapter).setReplyMode(true);
        // No request is sent before this point; loading the first page is left to autoRefresh.
        autoRefresh();
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // A fresh load starts at page 1 with an empty timestamp.
        pageIndex = 1;
        versionTimestamp = "";
        queryCollectStatus();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        pageIndex++;
        // commentDetailData must already hold an earlier response. If its timestamp is null,
        // pageIndex is still incremented but no request is sent.
        versionTimestamp = commentDetailData.data.versionTimestamp;
        if (versionTimestamp != null) {
            queryCollectStatus();
        }
    }

    /**
     * 查 询 数据
     */
    private void queryCollectStatus() {
        // Stored in the base requestParam field, then sent for the current page and timestamp.
        requestParam = new InfoCommentDetialParam(commId2, pageIndex, versionTimestamp);
        sendRequest(requestParam, false);
    }

    @Override
    public void resolveResultData(IResult iResult) {
        super.resolveResultData(iResult);
        /**
         *  详情评论获取评论 类数据 解析
         */
        if (iResult instanceof InfoCommentDetialData) {
            commentDetailData = (InfoCommentDetialData) iResult;
            // Success requires retCode "0" and a non-null data block; anything else goes to the
            // error branch.
            if ("0".equals(commentDetailData.retCode) && commentDetailData != null && commentDetailData.data != null) {
                versionTimestamp = commentDetailData.data.versionTimestamp;
                /**
                 * 总数赋值
                 */
                totalCount = commentDetailData.data.totalCount;
                /**
                 * 如果有数据
                 */
                recyclerView.setVisibility(View.VISIBLE);
                commentBar.setVisibility(View.VISIBLE);
                commentBar.settCommentDetailClickable(true);
                /**
                 * 有评论数据时显示评论列表
                 */
                if (!ListUtils.isEmpty(commentDetailData.data.commentList)) {
                    // The last argument is 0 when replies exist, and 1 on the empty-first-page and
                    // error paths.
                    headView.setCommentData(commentEntity, extraParam, liked, 0);
                    headView.setPraiseClickListener(this);
                    ((CommentAdapter) adapter).setTotalCount(totalCount);
                    ((CommentAdapter) adapter).setLikeStates(likeMap);
                    /**
                     * 评论列表数据
                     */
                    showData(commentDetailData.data.commentList);
                    List<CommentEntity> commentList = commentDetailData.data.commentList;
                    // Like relations are queried only for logged-in users. The ids are joined with
                    // a comma after each one, including the last.
                    if (LoginManager.getInstance().isLogin()) {
                        StringBuilder commIds = new StringBuilder();
                        for (int i = 0; i < commentList.size(); i++) {
                            commIds.append(commentList.get(i).commId).append(",");
                        }
                        if (commentList != null && commentList.size() >= 0) {
                            for (int i = 0; i < commentList.size(); i++) {
                                commIds.append(commentList.get(i).commId).append(",");
                            }
                        }
                        if (!TextUtils.isEmpty(commIds)) {
                            queryLikeRelation(commIds);
                        }
                    }
                    /**
                     * 处理空评论
                     */
                } else if (pageIndex == 1) {
                    refreshLayout.refreshComplete();
                    headView.setCommentData(commentEntity, extraParam, liked, 1);
                    headView.setPraiseClickListener(this);
                }
                /**
                 *  翻页为空数据 显示已全部加载完毕
                 */
                if (pageIndex > 1 && ListUtils.isEmpty(commentDetailData.data.commentList)) {
                    refreshLayout.loadMoreComplete(false);
                }
            } else {// 接口异常情况
                // A failed response is reported under error code 1006. The header is still filled,
                // so the comment stays visible.
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, "");
                headView.setCommentData(commentEntity, extraParam, liked, 1);
                headView.setPraiseClickListener(this);
                refreshLayout.refreshComplete();
            }
        } else if (iResult instanceof InfoCommentLikeResult) {
            InfoCommentLikeResult likeResult = (InfoCommentLikeResult) iResult;
            // Only like results tagged "head_praise" belong to the header comment; other like
            // results get no handling here beyond the super call.
            String tag = (String) iResult.getTag2();
            if ("head_praise".equals(tag)) {
                if ("0".equals(likeResult.retCode)) {
                    applyLikeResult(likeResult);
                } else {
                    // On failure the server message is shown and the praise view is re-enabled for
                    // a retry.
                    ToastUtils.showToast(likeResult.retMsg);
                    praiseView.setEnabled(true);
                }
            }
        }
    }


    /**
     * http请求回调
     *
     * @param likeResult 点赞接口回调
     */
    private void applyLikeResult(InfoCommentLikeResult likeResult) {
        // 点赞成功后变成相反
        liked = !liked;
        // The new count comes from the displayed text, not the server. For example, "12" becomes
        // 13 on like and 11 on unlike, and non-numeric text counts as 0, so it becomes 1 on like.
        if (likeResult.getTag() != null) {
            String praiseTV = praiseView.totalText.getText().toString();
            int intPraise = NumberUtils.parseInt(praiseTV == null || !ListUtils.isNumeric(praiseTV) ? "0" : praiseTV);
            // 点赞的state来加减点赞数。
            intPraise = liked ? ++intPraise : --intPraise;
            praiseView.animatePraise(String.valueOf(intPraise), liked);
            praiseView.setEnabled(true);
            // 把点赞的数目刷新到请求的list中
            commentEntity.likeNum = String.valueOf(intPraise);
            commentEntity.isLike = liked;
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        // Any request error re-enables the praise view, whichever request failed.
        praiseView.setEnabled(true);
    }

    @Override
    protected void onPraiseChanged(int num, boolean isPraised) {
        // Forwards praise changes reported by the base activity to the header.
        headView.setPraiseState(num, isPraised);
    }

    @Override
    protected void onAuthorFollowChanged(boolean isFollowing) {
        // Forwards follow-state changes reported by the base activity to the header's attention
        // button.
        headView.setAttentionBtnStatus(isFollowing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1001 is the login request from the comment bar; after a successful login the
                // reply dialog opens directly.
                case 1001:
                    showSendCommentDialog(commentEntity);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshCommentCount();
            // refreshCommentCount already sets the result and finishes the activity; false is then
            // returned for the back key.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 返回
     */
    private void refreshCommentCount() {
        Intent intent = new Intent();
        // replyNum is the number of replies loaded into dataList, not totalCount. For example, 25
        // loaded replies give "25".
        commentEntity.replyNum = String.valueOf(dataList.size());
        intent.putExtra(CommentEntity.class.getSimpleName(), commentEntity);
        setResult(RESULT_OK, intent);
        InfoCommentActivity.this.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name includes the content id, so each comment page is tracked per content item.
        AnalyticsTracker.onPageResume("资讯模块-评论详情页-" + contentId2, context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPagePause("资讯模块-评论详情页-" + contentId2, context);
    }

    @Subscribe
    public void handleCommentChange(CommentsUpdateBean commentsUpdateBean) {
        // Comment updates arriving on the event bus are handed to the base activity's handler.
        handleCommentsUpdate(commentsUpdateBean);
    }
}
