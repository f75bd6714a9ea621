/*
 * Screen that shows one comment and its replies, chosen by the comment ID from the intent.
 * CommentsView loads the replies and reports through CommentsReplyCallback: onCountLoaded sets the
 * title from the reply count and hides the spinner, while onLoadFailed swaps the list for an error
 * view with a refresh button. When the user is logged in, the comment's like state is fetched
 * separately and pushed into the view. A photo picked on another screen is handed to the comment
 * dialog.
 */
package com.mivaro.infoa.info_comment_detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.request.LikeSetRequest;
import com.mivaro.infoa.entity.LikeSetEntity;
import com.mivaro.infoa.info_comment_detail.callback.CommentsReplyCallback;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情页(有评论的回复列表的评论页)
 */
public class InfoCommentsRespDetailActivity extends BaseActivity implements CommentsReplyCallback {

    private CommentsView commentsView; //评论
    private InfoLoadingView loadingView; //加载中
    private String commentId; //评论id
    /**
     * True only when opened with showbacknews set to "1"; initCommentsView passes it on to the
     * comments view.
     */
    private boolean showBackNews;
    private NoDataView noDataView; //加载错误

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read before the layout is set, so commentId and showBackNews are filled in
        // before the view and data code uses them.
        readIntent(getIntent());
        setContentView(R.layout.info_comment_resp_detail_activity);
    }

    @Override
    protected void initView() {
        super.initView();
        initCommentsView();//初始化评论
        initNoDataView(); //初始化加载错误页面
        initLoadingView(); //初始化加载中页面
    }

    private void initLoadingView() {
        loadingView = (InfoLoadingView) findViewById(R.id.info_loading_view);
        // The spinner starts visible and stays until onCountLoaded or onLoadFailed calls
        // hideLoading.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    private void initNoDataView() {
        noDataView = (NoDataView) findViewById(R.id.no_data_view);//加载错误
        noDataView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //请求点赞的列表   然后更新该评论的点赞状态
        if (PPUserAccessManager.isLogin()) {
            // The callback runs on the main thread and changes only this comment's like state,
            // taken from the first entry of the result.
            LikeSetRequest.fetchLikeSets(commentId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LikeSetEntity>>() {
                public void onLikeSetLoaded(List<LikeSetEntity> likeSetResult) throws Exception {
                    // Nothing is updated if the activity is closing or the list is empty.
                    if (isFinishing() || InfoCommonUtil.isEmptyCollection(likeSetResult)) {
                        return;
                    }
                    commentsView.updateLikeState(commentId, likeSetResult.get(0).isLike);
                }

                @Override
                public void accept(List<LikeSetEntity> likeSetEntities) throws Exception {
                    onLikeSetLoaded(likeSetEntities);
                }
            });
        }

        //请求评论的回复列表   评论的回复总数  加载错误
        if(NetworkUtils.isNetworkAvailable()){
            commentsView.bindComments(commentId);
        }else{
            // Offline, an empty error string reaches the default branch of onLoadFailed, so the
            // delete-text message is shown instead of the network-error type.
            onLoadFailed("");
        }
    }

    /**
     * 需要传递的参数：commentid、showbacknews（1为从消息中心过来）
     */
    private void readIntent(Intent intent) {
        commentId = intent.getStringExtra("commentid");
        // TextUtils.equals accepts a missing extra, so an absent showbacknews gives false.
        showBackNews = TextUtils.equals("1", intent.getStringExtra("showbacknews"));
    }

    /**
     * @param replyCount 评论的回复总数
     */
    private void showReplyTitle(int replyCount) {
        // A count of 0 or less shows the title without a number.
        if (replyCount > 0) {
            String title = getString(R.string.info_comments_reply_detail_title, replyCount);
            titleBar.getTitleTxt().setText(title); //评论的回复总数
        } else {
            titleBar.getTitleTxt().setText(R.string.info_comments_reply_detail_title_none); //评论
        }
    }

    private void initCommentsView() {
        commentsView = (CommentsView) findViewById(R.id.comments_view);
        commentsView.setOnCommentsReplyDataCallback(this);
        commentsView.setTopBarVisible(View.GONE);
        commentsView.setFlagFromMessageCenter(showBackNews);
    }

    /**
     * @param replyCount 评论的回复总数
     */
    @Override
    public void onCountLoaded(int replyCount) {
        showReplyTitle(replyCount);
        hideLoading();
    }

    /**
     * @param error "加载内容失败"   评论详情页   评论的回复列表加载失败
     */
    @Override
    public void onLoadFailed(String error) {
        // The error is matched against two fixed strings; anything else, an empty string included,
        // falls to the default message.
        switch (error) {
            case "\u52a0\u8f7d\u5185\u5bb9\u5931\u8d25":    //评论详情页    加载内容失败
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                break;
            case "\u7f51\u7edc\u9519\u8bef":    //评论详情页    网络错误
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);    //无网络
                break;
            default:
                noDataView.setNoDataTv(R.string.info_comments_reply_detail_title_delete);
                break;
        }
        noDataView.setVisibility(View.VISIBLE);
        commentsView.setVisibility(View.GONE);
        //加载错误情况下的"刷新"
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh asks for the replies again and shows the list, but the loading view
                // stays dismissed; the listener is replaced on every failure.
                if(commentsView!=null){
                    commentsView.bindComments(commentId); //请求评论的回复列表   评论的回复总数  加载错误
                    noDataView.setVisibility(View.GONE);
                    commentsView.setVisibility(View.VISIBLE);
                }
            }
        });
        hideLoading();
    }

    private void hideLoading() {
        // The null check lets this run even when initLoadingView has not run yet.
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView.setVisibility(View.GONE);
        }
    }

    //接收选择的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 233 is the one whose result carries the picked photo paths under
                // SELECTED_PHOTOS; only the first path is used.
                case 233:
                    ArrayList<String> resultList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    //取第一张图片
                    if (commentsView != null && !InfoCommonUtil.isEmptyCollection(resultList)) {
                        commentsView.setCommentDialo(resultList.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
