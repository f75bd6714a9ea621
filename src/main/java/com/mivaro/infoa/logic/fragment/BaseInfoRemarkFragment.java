/*
 * Drives the comment pane shown under a content item inside InfoVideoPlayActivity. It loads the
 * item's detail according to contentTypeCode, then its comments, like relations and the user's
 * praise, collect and author-attention states, and lets the user comment, reply with an optional
 * image, like, delete, report, collect and share. Requests go out through the inherited taskData,
 * taskDataParam and taskDataParams calls, and each answer returns to resolveResultData, which
 * dispatches on the result's class and on the tag set on the request. A detail result feeds an
 * apply method, which stores contentResult and calls requestCommentList; that answer reaches
 * applyCommentList and then queryLikeRelation. The click listeners and the result branches share
 * contentResult, commentCount, clickedPosition, currentPraiseView, likeStatusMap and
 * collectStatusResult, and the host must be an InfoVideoPlayActivity because several methods cast
 * to it.
 */
package com.mivaro.infoa.logic.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.infoa.entity.CommentsDetialData;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.IkanIDBean;
import com.mivaro.infoa.entity.result.InfoResult;
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.entity.param.ReportInfoParam;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.param.AuthorAttentionParam;
import com.mivaro.infoa.entity.param.CollectInfoParam;
import com.mivaro.infoa.entity.param.DeleteCommentParam;
import com.mivaro.infoa.entity.param.InfoCommentListMoreByGetParam;
import com.mivaro.infoa.entity.param.InfoCommentPraiseParam;
import com.mivaro.infoa.entity.param.InfoLikeRelParam;
import com.mivaro.info.data.param.MipVideoDetailParam;
import com.mivaro.infoa.entity.param.PraiseInfoParam;
import com.mivaro.infoa.entity.param.ProgramDetailParam;
import com.mivaro.infoa.entity.param.QryAttentionStatusParam;
import com.mivaro.infoa.entity.param.QryInfoParam;
import com.mivaro.infoa.entity.param.QryPraiseNumParam;
import com.mivaro.infoa.entity.param.QryPraiseStatusParam;
import com.mivaro.infoa.entity.param.QryTeamAttentionStatusParam;
import com.mivaro.info.data.param.ReplyCommentParam;
import com.mivaro.infoa.entity.param.ReportCommentParam;
import com.mivaro.infoa.entity.param.VideoSetParam;
import com.mivaro.info.data.param.VideoSetParam1;
import com.mivaro.info.data.po.PraiseBean;
import com.mivaro.infoa.entity.result.AuthorAttentionResult;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.InfoLikeRelResult;
import com.mivaro.info.data.result.MipVideoDetailResult;
import com.mivaro.infoa.entity.result.PraiseInfoResult;
import com.mivaro.infoa.entity.result.ProgramContentResult;
import com.mivaro.infoa.entity.result.ProgramDetailResult;
import com.mivaro.infoa.entity.result.QryAttentionStatusResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.entity.result.QryPraiseNumResult;
import com.mivaro.infoa.entity.result.QryPraiseStatusResult;
import com.mivaro.infoa.entity.result.QryTeamAttentionStatusResult;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.info.data.result.VideoSetResult1;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.infoa.cache.PraiseCacheUtils;
import com.mivaro.infoa.common2.IkanIdCodec;
import com.mivaro.infoa.common.ShareUrlBuilder;
import com.mivaro.infoa.info_detail.utils.CommentCountFormatter;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.HomeInfoGeneralCommentBar;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.infoa.view.popuwindow.InfoSendCommentDialog;
import com.mivaro.infoa.view.popuwindow.ReplayGuidePopupWindow;
import com.mivaro.infoa.view.popuwindow.ReplyAndReportPopupWindow;
import com.mivaro.infoa.view.popuwindow.ReportPopupWindow;
import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.LoginResultEntity;
import com.mivaro.sports.modulepublic.bean.QryCollectStatusParam;
import com.mivaro.sports.modulepublic.bean.QryCollectStatusResult;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.ShareStatusEntity;
import com.mivaro.sports.modulepublic.common.ConstantKeys;
import com.mivaro.sports.modulepublic.config.ApiUrls;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.task.CollectTask;
import com.mivaro.sports.modulepublic.task.CommentEventTask;
import com.mivaro.sports.modulepublic.task.PraiseTask;
import com.mivaro.sports.modulepublic.task.ShareActionTask;
import com.mivaro.sports.modulepublic.task.ShareContentTask;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ContentTypeUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.ImageUtils;
import com.mivaro.sports.modulepublic.utils.LoginJumpUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.popwindow.DialogPopupWindow;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are CommentEntity objects held in the inherited mData list. The class also serves as click
 * listener for the right_layout button, as the header's action listener, and as the reply dialog's
 * save listener, whose onCommentSaved refreshes the comment bar hint.
 */
public class BaseInfoRemarkFragment extends BaseRvLazyFragment<CommentEntity>
        implements View.OnClickListener, InfoImageTextHeadView.HeadActionListener, CommentsSendReplyDialog.OnCommentSaveListener {
    /**
     * Local total of comments. It is set from allCommentTotal on a first-page result, raised by
     * one after a successful reply, lowered by one on deletion but not below zero, and handed to
     * the adapter through setTotalCount each time it changes in those paths.
     */
    public int commentCount;
    /**
     * Holds the dialog that showReplyDialog opens most recently. It is dismissed when a
     * ReplyCommentResult arrives, and onActivityResult shows the picked photo in it for request
     * code 233.
     */
    public CommentsSendReplyDialog replyDialog;
    /**
     * Receives the messages posted by uploadTask.uploadFile, and applyCommentList also uses it to
     * post the delayed scroll. Because the reply text and target were saved in replyContent and
     * pendingReplyComment before the upload began, the message handler can finish the reply on its
     * own.
     */
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message object is cast to String and used as the image reference. It is kept
                // in replyImagePath so that onReplySuccess can attach it to the locally inserted
                // comment, and it is wrapped in a ClickImageEntity with fixed 250 by 250 size
                // strings.
                case 4:
                    // 发送带图片的评论信息
                    if (msg.obj != null) {
                        replyImagePath = (String) msg.obj;
                        ClickImageEntity clickImageEntity = new ClickImageEntity((String) msg.obj);
                        clickImageEntity.imgHeight = "250";
                        clickImageEntity.imgWidth = "250";
                        sendReply(pendingReplyComment, replyContent, clickImageEntity);

                    }
                    break;
                // This case only shows a toast. No reply is sent, and replyContent and
                // pendingReplyComment stay as they were.
                case 5:

                    ToastUtils.showToast("");
                    break;
            }
        }
    };
    /**
     * Holds the parentCommId of the comment passed to deleteComment. On delete success, the parent
     * entry in mData and in the hot list whose commId matches has its replyNum lowered by one.
     */
    private String deletingParentCommId;
    private HomeInfoGeneralCommentBar commentBar;
    private CommentHotView hotCommentView;
    private TextView allCommentTv;
    protected View headerView;
    /**
     * Page counter for comment requests. It starts at 0, is set to 1 by a pull-down or refresh,
     * and rises by one on each comment-list result with retCode "0". Example: pull-down sets 1, so
     * the first page is requested as 1 and the counter becomes 2; the next load-more then asks for
     * page 2 and leaves the counter at 3.
     */
    private int pageNo = 0;
    private String pageType;
    /**
     * Comment id of the last hot-view reply or like action. applyLikeState passes it to
     * hotCommentView.setLiked so that the hot row mirrors the new state.
     */
    private String selectedCommId;
    /**
     * Type code that selects the detail request in requestContentDetail, the share URL kind and
     * the reportPlayStatistics branch. It is converted with ContentTypeUtils.toServerType for
     * every server parameter. Its value at initView time is the one handed to the CommentAdapter.
     */
    protected String contentTypeCode = "1";
    /**
     * Holds the last first-page comment result, meaning one whose request tag was "0". Its
     * hotCommentList is edited in place when replies are added or deleted, so the hot view and
     * this list stay consistent.
     */
    private InfoCommentListResult commentListResult;
    private DataLoader uploadTask;
    private boolean destroyed;
    /**
     * Either the server's QryInfoResult, or one built locally by the video-set, program and mip
     * paths with only title, cover and an authorId set to an empty string. Most readers null-check
     * each level of it before use.
     */
    protected QryInfoResult contentResult;
    protected String contentId;
    protected String commId;
    protected String videoId;
    protected String authorId;
    protected String contentTitle;
    protected String collectionId;
    protected RelativeLayout emptyLayout;
    /**
     * When true, the first-page result triggers a delayed scroll to the comment list. The check in
     * applyCommentList runs after pageNo has been raised to 2.
     */
    protected boolean waitingScroll = false;
    /**
     * Path of the image picked for the reply being written. showReplyDialog and the dialog's close
     * listener clear it, and a non-empty value on submit sends the text through the upload path
     * instead of straight to sendReply.
     */
    private String uploadFilePath;
    private ReplayGuidePopupWindow replayGuidePopup;
    private String deletingCommId;
    /**
     * Comment being replied to, or null for a top-level comment. sendReply sets it, and
     * onReplySuccess reads it to link the new entry to its parent and raise the parent's replyNum.
     */
    private CommentEntity replyTargetComment;
    /**
     * Target captured when the reply is submitted. It is read by the upload handler, because the
     * reply request for an image comment is sent only after the upload message arrives.
     */
    private CommentEntity pendingReplyComment;
    private String tempText = "";
    /**
     * Maps commId to liked. It is filled from InfoLikeRelResult, updated on every like toggle and
     * by onCommentUpdated, and given to the adapter through setLikeStates. When a commId appears
     * twice, the later entry overwrites the earlier one.
     */
    private Map<String, Boolean> likeStatusMap = new HashMap<>();
    /**
     * Index into the adapter's data of the comment last acted on. applyLikeState, syncListLike and
     * syncHotLike all index with it, so it has to be set before a like request or a detail screen
     * returns. The adapter listeners in initView subtract getHeaderCount; the protected listeners
     * use the raw position.
     */
    protected int clickedPosition = 0;
    /**
     * Taken from the first page that has comments and sent with each load-more request. When it is
     * empty, requestMoreComments sends the current time in milliseconds instead.
     */
    private String versionTimestamp;
    /**
     * Like button awaiting a server answer. It is disabled on click and enabled again by
     * applyLikeState, by the network-error branch of praiseComment, or by onRequestError.
     */
    private PraiseView currentPraiseView;
    /**
     * Content-level praise state. onContentPraise reads it to send type 2 when praised and type 1
     * otherwise, and it is updated from the status query, from the toggle result or from the local
     * cache when logged out.
     */
    private boolean isPraised = false;
    /**
     * Author-attention state. When it is true, onAuthorAttention asks for confirmation before
     * sending the unfollow request.
     */
    private boolean isAttented = false;
    protected String shareTag;
    private SHARE_MEDIA shareMedia;
    private SharePopupWindow sharePopupWindow;
    protected String sourceTag;
    /**
     * Time of the last accepted comment-like click. Both praise listeners share it, so any two
     * like taps less than 1000 ms apart are treated as one.
     */
    private long lastClickTime = 0;
    /**
     * Stays null until a QryCollectStatusResult arrives, and onResume queries again while it is
     * null. Collect taps are ignored until it holds data with a flag.
     */
    private QryCollectStatusResult collectStatusResult;

    /**
     * Program id used for type "7". It is sent in ProgramDetailParam, builds the program share URL
     * only when it is not 0, and is passed to the share, praise, collect and comment tasks.
     */
    protected int programId;
    private String replyContent;
    private BaseInfoRemarkActivity.TextSubmitListener commentCountListener;
    /**
     * Reference of the uploaded reply image. It is cleared on each submit and set by the upload
     * handler, so onReplySuccess attaches an image only to replies that went through the upload.
     */
    private String replyImagePath = "";
    /**
     * Title used in place of contentBean.title when sharing types "5" and "7", in both
     * buildShareEntity and onShareChannelClick.
     */
    public String contentTitleText = "";
    public String getContentTitleText() {
        return contentTitleText;
    }

    private InfoSendCommentDialog sendCommentDialog;

    /**
     * Empty hooks follow for subclasses. Here a null header means emptyLayout, allCommentTv and
     * hotCommentView stay null, and a header count of 0 means adapter positions are used
     * unchanged.
     */
    protected int bindLayout() {
        return 0;
    }

    protected View createHeaderView() {
        return null;
    }

    protected int getHeaderCount() {
        return 0;
    }

    /**
     * Called after contentResult changes, and only when a header exists. A subclass that overrides
     * it without calling super also skips reportPlayStatistics.
     */
    protected void onContentResult(QryInfoResult contentResult, String contentType) {
        reportPlayStatistics();
    }

    /**
     * Despite its name, this hook receives the author-attention state: bFlag from the status
     * query, the new flag after a follow toggle, or false when no user is logged in.
     */
    protected void onLoginStateChanged(boolean isLogin) {
    }

    /**
     * Receives 1 for praised or 0 for not praised. forceUpdate is true only after the user's own
     * toggle result and false after a status query or a cache read.
     */
    protected void onPraiseStateChanged(int status, boolean forceUpdate) {
    }

    protected void onCommentListLoaded(InfoCommentListResult data) {
    }

    protected void onCommentListUpdated(InfoCommentListResult data) {
    }

    protected void onLikeStatusLoaded(Map<String, Boolean> likeStatusMap) {
    }

    /**
     * Walks contentResult down to contentBean and returns an empty string if any step is null. The
     * title is returned only when authorId is not null. Example: a synthesized result with title
     * "Match" and authorId set to an empty string passes and returns "Match"; a server result
     * whose authorId is null returns an empty string even if it has a title.
     */
    protected String getContentTitle() {
        if (contentResult == null) {
            return "";
        }
        if (contentResult.data == null) {
            return "";
        }
        if (contentResult.data.contentBean == null) {
            return "";
        }
        if (contentResult.data.contentBean.authorId == null) {
            return "";
        }
        return contentResult.data.contentBean.title;
    }

    protected void onPraiseNumLoaded(int likeNum) {
    }


    protected void onTeamLabelsLoaded(List<LabelBean> labelBeanList) {
    }


    /**
     * Needs hotCommentView, which is only found when createHeaderView returned a header containing
     * comment_hot_view. It passes the id to both the hot view and the adapter so that both build
     * requests for the same article.
     */
    private void setHotCommentContent(String commentId) {
        hotCommentView.setContentType(contentTypeCode);
        hotCommentView.setContentId(commentId);
        ((CommentAdapter) mDataAdapter).setArticleId(commentId);
    }

    /**
     * Fragment arguments must be present. It reads the ids, binds the comment bar and the pull
     * layout, creates the CommentAdapter and wires every bar and adapter listener. The
     * RecyclerView stays hidden until a comment-list result with retCode "0" makes it visible.
     */
    protected void initView(View rootView) {
        Bundle data = getArguments();
        pageType = data.getString("pageType");
        contentId = data.getString("content_id");
        videoId = data.getString("");
        collectionId = data.getString("collectionId");
        sourceTag = data.getString("");
        shareTag = data.getString("");
        commentBar = (HomeInfoGeneralCommentBar) rootView.findViewById(R.id.info_reply_comment);
        commentBar.setStyleType(0);
        commentBar.setShowType(11);

        mPullLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_lo);
        mPullLayout.setLoadMoreEnable(true);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.general_rv);
        mRecyclerView.setVisibility(View.GONE);

        // The adapter receives the inherited mData list and the contentTypeCode and contentId held
        // at this moment, so a subclass must set contentTypeCode before this runs.
        mDataAdapter = new CommentAdapter(_mActivity, R.layout.item_remark_info, mData, this.contentTypeCode, contentId);
        ((CommentAdapter) mDataAdapter).sourcePage = InfoVideoPlayActivity.class.getSimpleName();
        commentBar.setCommentClickListener(commentClickListener);
        commentBar.setCommentEmotionClickListener(emotionClickListener);
        commentBar.setCollectClickListener(collectClickListener);
        commentBar.setShareClickListener(shareClickListener);
        commentBar.setLocationClickListener(locationClickListener);
        replayGuidePopup = new ReplayGuidePopupWindow(_mActivity);

        ((CommentAdapter) mDataAdapter).setPraiseClickListener(new PraiseClickListener() {
            @Override
            public void onPraiseClick(View praiseView, int position, String commId, boolean currentLikeStatus) {
                long currentTime = System.currentTimeMillis();
                // Debounce: a tap counts only when more than 1000 ms have passed since the last
                // accepted tap in either praise listener.
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    boolean likeStatus = !currentLikeStatus;
                    currentPraiseView = (PraiseView) praiseView;

                    // The view stays disabled until the server answers or the request fails, so a
                    // second toggle cannot start meanwhile.
                    currentPraiseView.setEnabled(false);
                    praiseView.setTag(position);

                    // Turns a list position into a data index. Example: with a header count of 1,
                    // a tap on list position 3 sets clickedPosition 2 and reads that entry's
                    // commId.
                    clickedPosition = position - getHeaderCount();
                    BaseInfoRemarkFragment.this.commId = mDataAdapter.getDatas().get(clickedPosition).commId;
                    praiseComment("0", position, likeStatus);
                }
            }
        });


        ((CommentAdapter) mDataAdapter).setCommentListener(new CommentAdapter.AdapterCommentListener() {
            @Override
            public void onComment(String isReposen, String isLike, CommentEntity parentComment, String parentCommId, QryInfoResult contentResult, int listPosition) {
                clickedPosition = listPosition - getHeaderCount();
                RxBus.get().post(parentComment);
            }
        });

        ((CommentAdapter) mDataAdapter).setPopupListener(new CommentAdapter.AdapterPopupListener() {
            @Override
            public void onShowPopup(final CommentEntity entity, View view, int popupWidth, int popupHeight) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                ReplyAndReportPopupWindow popupWindow = new ReplyAndReportPopupWindow(getContext(), 1);
                // Centers the popup horizontally over the anchor. Example: anchor x 300 and width
                // 200 with a popup width of 400 give 300 - 200 + 100 = 200.
                int x = location[0] - popupWindow.getWidth() / 2 + view.getWidth() / 2;
                int screenHeight = ((InfoVideoPlayActivity) getContext()).getScreenHeight();
                int mVideoViewHeight = ((InfoVideoPlayActivity) getContext()).getSubContainer().getHeight();
                int y = location[1];
                // Rows high on the screen put the popup at the top edge of the list area,
                // screenHeight minus the video height. Lower rows put it at the row's y plus
                // popupHeight plus popupWidth. Example: screen 1920, video 600, popupWidth 100
                // give a threshold of 1220, so a row at y 1000 puts the popup at 1320.
                if (location[1] < screenHeight - mVideoViewHeight - popupWidth) {
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
                            screenHeight - mVideoViewHeight);
                } else {
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
                            y + popupHeight + popupWidth);
                }
                // Uses the single-argument URLDecoder.decode, which decodes with the platform
                // default charset. The report text is changed only when the decoded id is
                // non-empty.
                String userId = URLDecoder.decode(entity.userId);
                if (userId != null && !TextUtils.isEmpty(userId)) {
                    popupWindow.setReportText("");
                }

                // Both actions send a logged-out user to login, where nothing is queued; a
                // logged-in user gets the reply dialog for this comment or the report picker.
                popupWindow.setListener(new ReplyAndReportPopupWindow.ReplyActionListener() {
                    @Override
                    public void onReply() {
                        if (!LoginManager.getInstance().isLogin()) {
                            ActivityLauncher.launchLogin(_mActivity);
                        } else {
                            showReplyDialog(entity, 1);
                        }
                    }

                    @Override
                    public void onReport() {
                        if (!LoginManager.getInstance().isLogin()) {
                            ActivityLauncher.launchLogin(_mActivity);
                        } else {
                            reportComment(entity);
                        }
                    }
                });
            }
        });

    }

    protected void initData() {

    }


    /**
     * Calls super first and then adds the optional header to mWrapper. It looks up the empty-state
     * layout, the all-comments label and the hot-comment view inside that header, and starts the
     * first refresh with autoToRefresh.
     */
    @Override
    protected void initExtra() {
        super.initExtra();
        headerView = createHeaderView();
        if (headerView != null) {
            mWrapper.addHeaderView(headerView);
            emptyLayout = (RelativeLayout) headerView.findViewById(R.id.remark_empty_rl);
            // Tapping the empty-state area opens the same top-level comment flow as the bar's
            // comment button, including the login redirect.
            emptyLayout.setOnClickListener(commentClickListener);

            allCommentTv = (TextView) headerView.findViewById(R.id.all_comment);
            hotCommentView = (CommentHotView) headerView.findViewById(R.id.comment_hot_view);
        }
        autoToRefresh();
        mAdapter.setOnItemClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF a, RecyclerView.ViewHolder vh, int position) {
                // Position 0 is the header, so only positions above 0 are posted, and one is
                // subtracted to index mData. This assumes exactly one header row.
                if (position > 0) {
                    RxBus.get().post(mData.get(position - 1));
                }
            }
        });

        // 设置热点评论
        setHotCommentContent(contentId);

        setSpecialChildListFragment(new BaseRvFragment.SpecialChildFragment() {
        });
    }

    /**
     * Returns early unless the RecyclerView has a LinearLayoutManager, because
     * scrollToPositionWithOffset belongs to that class.
     */
    private void scrollToCommentList() {
        if (mRecyclerView == null) {
            return;
        }
        if (mRecyclerView.getLayoutManager() == null) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        // Offset is the all-comments label's height, or 18 dp converted to pixels when the label
        // is missing or not yet laid out (height 0).
        int offset = allCommentTv != null ? allCommentTv.getHeight() : 0;
        if (offset <= 0) {
            offset = DensityUtils.dip2px(18);
        }
        // With comments present, it scrolls so that adapter position 1, the first comment after
        // the header, sits at that offset. Without comments it scrolls to position 0 shifted up by
        // the header height, or by the offset when there is no header, so the empty state shows.
        // Example: an 800 px header gives an offset of -800.
        if (mDataAdapter.getDatas() != null && mDataAdapter.getDatas().size() > 0) {
            layoutManager.scrollToPositionWithOffset(1, offset);
        } else {
            layoutManager.scrollToPositionWithOffset(0, -(headerView != null ? headerView.getHeight() : offset));
        }

    }

    /**
     * Ignores fast repeat taps, then refreshes shareEntity from the current contentResult. The
     * popup is built fresh on each call and saved in sharePopupWindow so that collect results can
     * be forwarded to it.
     */
    protected void showSharePopup(final String source) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        buildShareEntity();
        final ShareStatusEntity statusEntity = new ShareStatusEntity();
        statusEntity.contentId = contentId;
        // Integer.parseInt throws NumberFormatException if toServerType returns a non-numeric
        // string.
        statusEntity.contentType = Integer.parseInt(ContentTypeUtils.toServerType(contentTypeCode));


        sharePopupWindow = new SharePopupWindow(getActivity());
        sharePopupWindow.setShareStatus(statusEntity);
        sharePopupWindow.setShowCollect(true);
        sharePopupWindow.setShareEntity(shareEntity);

        // Keeps the bar's collect icon in step with a collect toggle made inside the popup. The
        // change applies only once a collect status has been loaded.
        sharePopupWindow.setOnCollectChangeListener(new SharePopupWindow.OnCollectChangeListener() {
            @Override
            public void onCollectChange(boolean isCollect) {
                if (collectStatusResult != null && collectStatusResult.data != null) {
                    if (isCollect) {
                        collectStatusResult.data.flag = "";
                        commentBar.setCollcetIcon(R.mipmap.ic_collection_red);

                    } else {
                        collectStatusResult.data.flag = "";
                        commentBar.setCollcetIcon(R.mipmap.ic_collect);
                    }
                }
            }
        });

        // Each channel first runs ShareActionTask and then ShareContentTask, and the content id
        // sent depends on the source and the type. For "player_por", types 3, 10 and 7 send
        // contentId and all others send an empty id. For other sources, types 5, 4 and 7 send an
        // empty id and all others send contentId. Example: type "1" from "detail_bot" sends
        // contentId, and from "player_por" it sends an empty id.
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onWeixinListener() {
                new ShareActionTask(contentTypeCode, contentId, getActivity()).shareWeixin();
                if (source.equals("player_por")) {
                    if ("3".equals(contentTypeCode) || "10".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentTypeCode, contentId, getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    } else {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentTypeCode, "", getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    }
                } else {
                    if ("5".equals(contentTypeCode) || "4".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentTypeCode, "", getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    } else {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentTypeCode, contentId, getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    }
                }

            }

            @Override
            public void onWeixinFriendListener() {
                new ShareActionTask(contentTypeCode, contentId, getActivity()).shareWeixinCircle();
                if (source.equals("player_por")) {
                    if ("3".equals(contentTypeCode) || "10".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentTypeCode, contentId, getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    } else {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentTypeCode, "", getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    }

                } else {
                    if ("5".equals(contentTypeCode) || "4".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentTypeCode, "", getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    } else {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentTypeCode, contentId, getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    }
                }
            }

            @Override
            public void onSinaListener() {
                new ShareActionTask(contentTypeCode, contentId, getActivity()).shareSina();
                if (source.equals("player_por")) {
                    if ("3".equals(contentTypeCode) || "10".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentTypeCode, contentId, getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    } else {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentTypeCode, "", getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    }

                } else {
                    if ("5".equals(contentTypeCode) || "4".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentTypeCode, "", getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    } else {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentTypeCode, contentId, getActivity(), NumberUtils.toInt(shareTag), sourceTag, videoId, source, programId).execute();
                    }
                }

            }

            @Override
            public void onComplainListener() {

            }

            // Requires login and a loaded collect status. Flag 1 means collected, so it sends 2 to
            // cancel; any other numeric flag sends 1 to collect. parseInt throws if the flag is
            // null or non-numeric.
            @Override
            public void onCollectionListener() {
                int flag;
                if (LoginManager.getInstance().isLogin()) {
                    if (collectStatusResult != null && collectStatusResult.data != null) {
                        flag = (collectStatusResult != null && Integer.parseInt(collectStatusResult.data.flag) == 1) ? 2 : 1;
                        collectContent(flag);
                    }
                } else {
                    ActivityLauncher.launchLogin(_mActivity);
                }

            }

            // Reports the whole content, not a comment. The status entity built above supplies the
            // id and numeric type to reportContentRequest.
            @Override
            public void onAccuseListener() {
                if (!LoginManager.getInstance().isLogin()) {
                    ActivityLauncher.launchLogin(_mActivity);
                } else {
                    final ReportPopupWindow window = new ReportPopupWindow(getActivity());
                    window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    window.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
                        @Override
                        public void onReportSubmit(String reportReason) {
                            reportContentRequest(reportReason, statusEntity);
                        }
                    });
                }
            }
        });
        sharePopupWindow.show(shareEntity);
    }

    /**
     * Lets outside code update the cached flag after collecting elsewhere. It does nothing until a
     * collect status has been loaded.
     */
    public void setCollectFlag(String flag) {
        if (collectStatusResult != null && collectStatusResult.data != null) {
            collectStatusResult.data.flag = flag;
        }
    }

    /**
     * Needs commentBar, so it only works after initView.
     */
    public void setCollectIcon(int resId) {
        commentBar.setCollcetIcon(resId);
    }

    private ShareEntity shareEntity;


    /**
     * Shows a network-error toast and stops when offline. Otherwise the tag marks the request as
     * collect or cancel, and that tag is how the BaseResult branch of resolveResultData tells the
     * two answers apart.
     */
    private void collectContent(int flag) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            ToastUtils.showRes(R.string.network_error);
            return;
        } else {
            CollectInfoParam params = new CollectInfoParam();
            params.contentId = contentId;
            params.contentType = ContentTypeUtils.toServerType(contentTypeCode);
            params.type = String.valueOf(flag);
            params.setTag((flag == 1) ? "DO_COLLCET" : "CANCEL_COLLCET");
            taskDataParams(params, false);
        }

    }

    /**
     * Runs only for a logged-in user. Its answer fills collectStatusResult, which the collect
     * buttons need before they act.
     */
    private void queryCollectStatus() {
        if (LoginManager.getInstance().isLogin()) {
            QryCollectStatusParam collectStatusParam = new QryCollectStatusParam();
            collectStatusParam.contentId = contentId;
            collectStatusParam.contentType = ContentTypeUtils.toServerType(contentTypeCode);
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            taskDataParam(collectStatusParam);
        }

    }


    /**
     * Shows the reply-and-report popup for a hot comment. Placement follows the same rule as the
     * list popup but without the popup-size term, and low rows get the row's y minus 40.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi
    private void showHotCommentMenu(View view, final int index, List<CommentEntity> hotEntities) {
        int[] location = new int[2];
        final CommentEntity entity = hotEntities.get(index);
        ReplyAndReportPopupWindow popupWindow = new ReplyAndReportPopupWindow(_mActivity, 0);
        view.getLocationInWindow(location);
        int locationY = location[1];
        int screenHeight = ((InfoVideoPlayActivity) getContext()).getScreenHeight();
        int mVideoViewHeight = ((InfoVideoPlayActivity) getContext()).getSubContainer().getHeight();

        if (location[1] < screenHeight - mVideoViewHeight) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() / 2 + view.getWidth() / 2,
                    screenHeight - mVideoViewHeight);
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() / 2 + view.getWidth() / 2,
                    location[1] - 40);
        }
        // Compares decoded ids of the comment's author and the logged-in user, treating a null
        // user id as an empty string. On a match, the popup's second action deletes the comment
        // instead of reporting it.
        String userId = URLDecoder.decode(entity.userId);
        String currentUserId = URLDecoder.decode(LoginManager.getInstance().getUserId() == null ? "" : LoginManager.getInstance().getUserId());
        if (userId.equals(currentUserId)) {
            popupWindow.setReportText("");
        } else {
            popupWindow.setReportText("");
        }
        final String finalUserId = userId;
        final String finalCurrentUserId = currentUserId;
        popupWindow.setListener(new ReplyAndReportPopupWindow.ReplyActionListener() {
            @Override
            public void onReply() {
                if (!LoginManager.getInstance().isLogin()) {
                    ActivityLauncher.launchLogin(_mActivity);
                } else {
                    showReplyDialog(entity, 1);
                }
            }

            @Override
            public void onReport() {
                if (!LoginManager.getInstance().isLogin()) {
                    ActivityLauncher.launchLogin(_mActivity);
                } else {
                    if (finalUserId.equals(finalCurrentUserId)) {
                        // The hot-list index is forwarded as the delete position tag, which the
                        // delete-success branch parses and removes from mData.
                        deleteComment(entity, index);
                    } else {
                        reportComment(entity);
                    }
                }
            }
        });
    }

    /**
     * Reads the commId field, so callers must set it first. The tag carries the new like state as
     * "true" or "false" for applyLikeState, and tag2 carries isHot: "0" from adapter rows, "2"
     * from the protected listener.
     */
    protected void praiseComment(String isHot, int clickPosition, boolean isLike) {
        // 点赞
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            ToastUtils.showRes(R.string.network_error);
            // Offline, the request is not sent, so the button is enabled again here.
            // currentPraiseView must already be set by the calling listener.
            currentPraiseView.setEnabled(true);
            return;
        } else {
            InfoCommentPraiseParam params = new InfoCommentPraiseParam();
            params.commId = commId;
            params.contentId = contentId;
            params.contentType = ContentTypeUtils.toServerType(contentTypeCode);
            params.isLike = String.valueOf(isLike);
            params.setTag(String.valueOf(isLike));
            params.setTag2(isHot); // 标志该评论是不是热点评论
            taskDataParam(params);
        }

    }

    /**
     * Opens a new dialog each time and clears its draft. A null entity means a top-level comment.
     * pageId is passed through to the dialog's constructor, as 1 or 2 depending on the caller.
     */
    private void showReplyDialog(final CommentEntity entity, int pageId) {
        uploadFilePath = "";
        replyDialog = new CommentsSendReplyDialog(getContext(), pageId, this);
        replyDialog.show(getActivity().getFragmentManager(), "infoSend");
        replyDialog.clearDraftText();
        replyDialog.setCommentSendListener(new CommentsSendReplyDialog.OnCommentSendListener() {
            @Override
            public void onCommentSubmitted(final String text, String path) {
                // Saves target, text and path before any network call, because with an image the
                // reply is finished later by imageHandler and not in this callback.
                pendingReplyComment = entity;
                uploadFilePath = path;
                replyContent = text;
                replyImagePath = "";
                if (!TextUtils.isEmpty(uploadFilePath)) {
                    // The callback's own methods do nothing; the upload's answer arrives as a
                    // Message on imageHandler.
                    uploadTask = new DataLoader(new ICallBackData() {

                        @Override
                        public void resolveResultData(IResult data) {

                        }

                        @Override
                        public Context getContext() {
                            return null;
                        }

                        @Override
                        public void onRequestError(VolleyError error) {

                        }
                    }, true);

                    uploadTask.uploadFile(ApiUrls.BASE_URL + "/client/uploadFile.do", null, uploadFilePath, imageHandler, null);
                } else {
                    // Without an image the reply goes straight to sendReply with no image entity.
                    sendReply(entity, text, null);

                }
            }
        });

        replyDialog.setPhotoPickListener(new CommentsSendReplyDialog.OnPhotoPickListener() {
            @Override
            public void onPhotoPickClicked() {
                // Request code 233 returns to onActivityResult. At most one photo is allowed, and
                // the current path is preselected so that picking again replaces it.
                ArrayList<String> selectedPhotos = new ArrayList<>();
                if (!TextUtils.isEmpty(uploadFilePath)) {
                    selectedPhotos.add(uploadFilePath);
                }
                com.gong.photoPicker.PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setSelected(selectedPhotos)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(getActivity(), 233);
                return;
            }
        });

        replyDialog.setCloseListener(new CommentsSendReplyDialog.OnCloseListener() {
            @Override
            public void onClose() {
                uploadFilePath = "";
            }
        });

    }

    /**
     * Saves the target in replyTargetComment for onReplySuccess, then builds the request. A null
     * entity sends an empty parentCommId and the tag "SEND_COMMENT"; otherwise it sends the
     * parent's commId and "REPLY_COMMENT". onReplySuccess later passes that tag to
     * CommentEventTask.
     */
    private void sendReply(CommentEntity entity, String text, ClickImageEntity clickImageEntity) {
        replyTargetComment = entity;
        ReplyCommentParam params = new ReplyCommentParam();

        params.contentType = ContentTypeUtils.toServerType(contentTypeCode);
        params.contentId = contentId;
        params.commContent = text;
        params.parentCommId = entity != null ? entity.commId : "";
        params.replyUserId = "";
        params.contentTitle = getContentTitle();
        // The author id is sent only when the whole contentResult chain and authorId exist;
        // otherwise an empty id is sent.
        if (contentResult != null && contentResult.data != null && contentResult.data.contentBean != null && contentResult.data.contentBean.authorId != null) {

            params.authId = contentResult.data.contentBean.authorId;
        } else {
            params.authId = "";
        }
        if (clickImageEntity != null) {
            List<ClickImageEntity> list = new ArrayList<>();
            list.add(clickImageEntity);
            params.commImgList = list;
        }

        params.setTag(entity != null ? "REPLY_COMMENT" : "SEND_COMMENT");
        taskDataParams(params);
    }

    /**
     * Shows the reason picker at the bottom of the activity window, and the chosen reason is sent
     * for this comment.
     */
    public void reportComment(final CommentEntity entity) {
        ReportPopupWindow window = new ReportPopupWindow(_mActivity);
        window.showAtLocation(_mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        window.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
            @Override
            public void onReportSubmit(String reportReason) {
                reportCommentRequest(reportReason, entity);
            }
        });
    }

    /**
     * The tag is the path string that the BaseResult branch of resolveResultData matches to show
     * the report-success toast.
     */
    private void reportCommentRequest(String reportReason, CommentEntity entity) {
        ReportCommentParam params = new ReportCommentParam();
        params.contentType = ContentTypeUtils.toServerType(contentTypeCode);
        params.contentId = contentId;
        params.reportReason = reportReason;
        params.commId = entity.commId;
        params.setTag("/client/comment/report.do");
        taskDataParams(params);
    }

    /**
     * Sends the numeric content type from the share status as a string, and tags the request with
     * the path that the BaseResult branch matches.
     */
    private void reportContentRequest(String reportReason, ShareStatusEntity entity) {
        ReportInfoParam userReportParam = new ReportInfoParam();
        userReportParam.contentType = String.valueOf(entity.contentType);
        userReportParam.contentId = entity.contentId;
        userReportParam.reportReason = reportReason;
        userReportParam.userType = "1";
        userReportParam.setTag("/client/contentReport.do");
        taskDataParams(userReportParam);
    }

    /**
     * Sends the comment ids as one comma-joined string with a trailing comma, e.g. "a1,b2,". The
     * answer arrives as InfoLikeRelResult.
     */
    private void queryLikeRelation(StringBuilder commIds) {
        // 查询点赞关系
        InfoLikeRelParam params = new InfoLikeRelParam();
        params.commIds = commIds.toString();
        params.setTag("/client/comment/queryLikeRel.do");
        taskDataParams(params, false);
    }

    /**
     * Every answer passes through here, and the checks run in order. The specific result classes
     * must stay before the final BaseResult branch, which handles the collect, delete and report
     * answers that arrive as plain BaseResult.
     */
    @Override
    public void resolveResultData(IResult resultData) {
        if (isAdded() || !destroyed) {

            if (resultData instanceof QryInfoResult) {
                // A detail answer without contentBean stops the pull refresh and shows the no-data
                // view with a fixed message in place of the list.
                if (((QryInfoResult) resultData).data == null || ((QryInfoResult) resultData).data.contentBean == null) {
                    if (mPullLayout.isRefreshing()) {
                        mPullLayout.refreshComplete();
                    }
                    showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
                    mNoDataView.setNoDataTv("\u8be5\u8d44\u8baf\u5df2\u4e0b\u67b6\uff01");
                    setEmptyView();

                } else {
                    applyContentResult((QryInfoResult) resultData);
                    commentBar.setVisibility(View.VISIBLE);
                    buildShareEntity();
                }
            } else if (resultData instanceof MipVideoDetailResult) {
                applyMipVideoDetail((MipVideoDetailResult) resultData);
                commentBar.setVisibility(View.VISIBLE);
                buildShareEntity();
            } else if (resultData instanceof VideoSetResult && "BaseInfoRemarkActivity".equals(((BaseResult) resultData).getTag())) {
                applyVideoSet((VideoSetResult) resultData);
                commentBar.setVisibility(View.VISIBLE);
                buildShareEntity();
            } else if (resultData instanceof VideoSetResult1 && "BaseInfoRemarkActivity9".equals(((BaseResult) resultData).getTag())) {
                applyVideoSet1((VideoSetResult1) resultData);
                commentBar.setVisibility(View.VISIBLE);
                buildShareEntity();
            } else if (resultData instanceof ProgramDetailResult) {
                applyProgramDetail((ProgramDetailResult) resultData);
                commentBar.setVisibility(View.VISIBLE);
                buildShareEntity();
            } else if (resultData instanceof ProgramContentResult) {
                // Clears refreshData so that refreshContentDetail and refreshCommentAndStatus
                // accept new calls, then hands the result to the subclass.
                refreshData = false;

                onProgramContentLoaded((ProgramContentResult) resultData);
            } else if (resultData instanceof InfoCommentListResult) {
                InfoCommentListResult resultData2 = (InfoCommentListResult) resultData;
                // A retCode other than "0" is dropped entirely, so pageNo stays the same and the
                // list stays hidden.
                if (!"0".equals(resultData2.retCode)) {
                    return;
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                // pageNo is raised before applyCommentList, whose pageNo == 2 check therefore sees
                // the value after the first page.
                pageNo++;
                applyCommentList(resultData2);
            } else if (resultData instanceof ReplyCommentResult) {
                // 回复评论
                if (sendCommentDialog != null) {
                    sendCommentDialog.dismiss();
                }

                if (replyDialog != null) {
                    replyDialog.dismiss();
                }
                ReplyCommentResult replyCommentResult = (ReplyCommentResult) resultData;
                if ("0".equals(replyCommentResult.retCode)) {
                    // On success it updates the list locally, reports the task with "1" when the
                    // server marks it as the user's first comment and "0" otherwise, clears the
                    // cached unsent draft and picture keys, and resets the bar hint.
                    onReplySuccess(replyCommentResult);
                    if (replyCommentResult != null && replyCommentResult.data != null && replyCommentResult.data.firstCommFlag) {
                        ToastUtils.reportTask(InfoaApplication.getAppContext(), "1", "5", AppUtils.getDeviceId(InfoaApplication.getAppContext()));
                    } else {
                        ToastUtils.reportTask(InfoaApplication.getAppContext(), "0", "5", AppUtils.getDeviceId(InfoaApplication.getAppContext()));
                    }
                    AppCacheHolder.getInstance().getCache().put("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
                    AppCacheHolder.getInstance().getCache().put("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
                    updateCommentHint("");
                } else {

                    ToastUtils.showToast(replyCommentResult.retMsg);

                }

            } else if (resultData instanceof QryCollectStatusResult) {
                // The result is stored even when retCode is not "0", but the icon changes only on
                // success: red for flag "1", the plain icon for anything else.
                collectStatusResult = (QryCollectStatusResult) resultData;
                if ("0".equals(collectStatusResult.retCode)) {
                    commentBar.setCollcetIcon("1".equals(collectStatusResult.data.flag) ? R.mipmap.ic_collection_red : R.mipmap.ic_collect);

                }
            } else if (resultData instanceof InfoLikeRelResult) {
                InfoLikeRelResult likeRelResult = (InfoLikeRelResult) resultData;
                if ("0".equals(likeRelResult.retCode)) {

                    // Merges each returned commId and like pair into likeStatusMap, then tells the
                    // hook and redraws every row.
                    if (likeRelResult.data.likeSet != null) {
                        for (int i = 0; i < likeRelResult.data.likeSet.size(); i++) {
                            likeStatusMap.put(likeRelResult.data.likeSet.get(i).commId, Boolean.parseBoolean(likeRelResult.data.likeSet.get(i).isLike));
                        }
                    }
                    onLikeStatusLoaded(likeStatusMap);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultData instanceof InfoCommentLikeResult) {
                InfoCommentLikeResult likeResult = (InfoCommentLikeResult) resultData;
                // Only a successful answer updates and enables currentPraiseView through
                // applyLikeState. The task report uses the commId field set when the like was
                // sent.
                if ("0".equals(likeResult.retCode)) {
                    // 点赞提示
                    updateLikeFromResult(likeResult);
                    if (LoginManager.getInstance().isLogin()) {
                        ToastUtils.reportTask(InfoaApplication.getAppContext(), commId, "4", AppUtils.getDeviceId(InfoaApplication.getAppContext()));
                    }
                }

            } else if (resultData instanceof QryPraiseStatusResult) {
                QryPraiseStatusResult qryPraiseStatusResult = (QryPraiseStatusResult) resultData;
                if (qryPraiseStatusResult != null && "0".equals(qryPraiseStatusResult.retCode) && qryPraiseStatusResult.data != null) {
                    // Flag 1 means praised. The hook is called with forceUpdate false because this
                    // is a status read, not a user action.
                    isPraised = qryPraiseStatusResult.data.flag == 1;
                    onPraiseStateChanged(qryPraiseStatusResult.data.flag, false);
                }
            } else if (resultData instanceof PraiseInfoResult) {
                PraiseInfoResult praiseInfoResult = (PraiseInfoResult) resultData;
                if (praiseInfoResult != null && "0".equals(praiseInfoResult.retCode)) {
                    // The tag is the type sent by onContentPraise: "1" for a new praise, which
                    // also runs PraiseTask, and "2" for an undo. Logged-out users have the new
                    // state saved in the local cache that queryPraiseStatus reads.
                    String type = (String) praiseInfoResult.getTag();
                    if (type != null && !TextUtils.isEmpty(type)) {
                        if ("1".equals(type)) {
                            isPraised = true;
                            new PraiseTask(contentTypeCode, contentId, shareTag, sourceTag, programId, getActivity()).execute();
                        } else {
                            isPraised = false;
                        }
                        if (!LoginManager.getInstance().isLogin()) {
                            savePraiseLocal(type);
                        }
                        onPraiseStateChanged(Integer.parseInt(type), true);
                    }
                    if (LoginManager.getInstance().isLogin()) {
                        ToastUtils.reportTask(InfoaApplication.getAppContext(), contentId, "4", AppUtils.getDeviceId(InfoaApplication.getAppContext()));
                    }
                }
            } else if (resultData instanceof QryAttentionStatusResult) {
                QryAttentionStatusResult qryAttentionStatusResult = (QryAttentionStatusResult) resultData;
                if (qryAttentionStatusResult != null && "0".equals(qryAttentionStatusResult.retCode) && qryAttentionStatusResult.data != null) {
                    // Stores the server's flag and passes it to the attention hook.
                    isAttented = qryAttentionStatusResult.data.bFlag;
                    onLoginStateChanged(qryAttentionStatusResult.data.bFlag);
                }
            } else if (resultData instanceof AuthorAttentionResult) {
                AuthorAttentionResult authorAttentionResult = (AuthorAttentionResult) resultData;
                if (authorAttentionResult != null) {
                    if ("0".equals(authorAttentionResult.retCode)) {
                        // The tag holds the requested state, "true" for follow and "false" for
                        // unfollow, as set by onAuthorAttention. A failure shows the server's
                        // retMsg.
                        boolean isChecked = "true".equals((String) authorAttentionResult.getTag());
                        if (isChecked) {
                            isAttented = true;
                            onLoginStateChanged(isAttented);
                            ToastUtils.showToast("");
                        } else {
                            isAttented = false;
                            onLoginStateChanged(isAttented);
                            ToastUtils.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                        }
                    } else {
                        ToastUtils.showToast(authorAttentionResult.retMsg);
                    }
                }
            } else if (resultData instanceof QryPraiseNumResult) {
                QryPraiseNumResult qryPraiseNumResult = (QryPraiseNumResult) resultData;
                if (qryPraiseNumResult != null && "0".equals(qryPraiseNumResult.retCode) && qryPraiseNumResult.data != null) {
                    onPraiseNumLoaded(qryPraiseNumResult.data.likeNum);
                }
            } else if (resultData instanceof QryTeamAttentionStatusResult) {
                QryTeamAttentionStatusResult teamAttentionStatusResult = (QryTeamAttentionStatusResult) resultData;
                if (teamAttentionStatusResult != null && "0".equals(teamAttentionStatusResult.retCode) && teamAttentionStatusResult.data != null && teamAttentionStatusResult.data.userLabelList != null) {
                    onTeamLabelsLoaded(teamAttentionStatusResult.data.userLabelList);
                }
            } else if (resultData instanceof BaseResult) {
                BaseResult baseResult = (BaseResult) resultData;
                String requestInfo = (String) baseResult.getTag();
                if ("0".equals(baseResult.retCode)) {
                    if ("/client/comment/report.do".equals(requestInfo)) {
                        ToastUtils.showToast("\u4e3e\u62a5\u8bc4\u8bba\u6210\u529f");
                    } else if ("DO_COLLCET".equals(requestInfo)) // 收藏
                    {
                        // On collect success, the bar animates. If a share popup exists, it
                        // receives the content and source info, using videoId when contentId is
                        // empty, and the result; otherwise a toast shows and CollectTask runs.
                        collectStatusResult.data.flag = "";
                        commentBar.playCollectAnimation(true);

                        if (sharePopupWindow != null) {

                            if (TextUtils.isEmpty(contentId)) {
                                sharePopupWindow.setContentInfo(contentTypeCode, videoId);
                            } else {
                                sharePopupWindow.setContentInfo(contentTypeCode, contentId);
                            }
                            sharePopupWindow.setSourceInfo(shareTag, sourceTag);
                            sharePopupWindow.resolveResultData(baseResult);
                        } else {
                            ToastUtils.showToast("");
                            new CollectTask(contentTypeCode, contentId, shareTag, sourceTag, getActivity(), programId).execute();
                        }
                    } else if ("CANCEL_COLLCET".equals(requestInfo)) {
                        collectStatusResult.data.flag = "";
                        commentBar.playCollectAnimation(false);
                        if (sharePopupWindow != null) {
                            sharePopupWindow.resolveResultData(baseResult);
                        } else {
                            ToastUtils.showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        }
                    } else if ("/client/comment/del.do".equals(requestInfo)) {
                        ToastUtils.showToast("\u8bc4\u8bba\u5220\u9664\u6210\u529f");
                        //----delete success----
                        for (int i = 0; i < mData.size(); i++) {
                            if (!TextUtils.isEmpty(deletingParentCommId) && mData.get(i).commId.equals(deletingParentCommId)) {
                                mData.get(i).replyNum = "" + (NumberUtils.toInt(mData.get(i).replyNum) - 1);
                            }
                        }
                        if (commentListResult != null && commentListResult.data != null && !ListUtils.isEmpty(commentListResult.data.hotCommentList)) {
                            for (int i = 0; i < commentListResult.data.hotCommentList.size(); i++) {
                                if (!TextUtils.isEmpty(deletingParentCommId) && commentListResult.data.hotCommentList.get(i).commId.equals(deletingParentCommId)) {
                                    commentListResult.data.hotCommentList.get(i).replyNum = "" + (NumberUtils.toInt(commentListResult.data.hotCommentList.get(i).replyNum) - 1);
                                    hotCommentView.setReposeNum(i);
                                }
                            }
                        }
                        if (commentCount > 0) {
                            commentCount--;
                            ((CommentAdapter) mDataAdapter).setTotalCount(commentCount);
                        }
                        // The position comes from deleteComment's tag2. It is parsed and removed
                        // from mData, so it must be a valid index into mData.
                        String position = (String) baseResult.getTag2();
                        if (!TextUtils.isEmpty(position)) {
                            mData.remove(Integer.parseInt(position));
                            mAdapter.notifyDataSetChanged();
                        }
                        // The bar count drops by one, and the empty state shows when it reaches
                        // zero. Example: 1 becomes 0, so emptyLayout turns visible.
                        Long commentNum = commentBar.getCommentCount() - 1;
                        commentBar.setTvCommentCount(String.valueOf(commentNum));
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(commentNum == 0 ? View.VISIBLE : View.GONE);
                        }

                    } else if ("/client/contentReport.do".equals(requestInfo)) {
                        ToastUtils.showToast("");
                    }
                } else {

                    ToastUtils.showToast(baseResult.retMsg);
                }
            }

        }
    }

    protected void onProgramContentLoaded(ProgramContentResult resultData) {
    }

    /**
     * Creates shareEntity once and fills it from contentResult. Without contentBean it returns
     * early and leaves the earlier values in place.
     */
    private void buildShareEntity() {
        if (shareEntity == null) {
            shareEntity = new ShareEntity();
        }

        if (contentResult == null || contentResult.data == null || contentResult.data.contentBean == null) {
            return;
        }
        shareEntity.title = contentResult.data.contentBean.title;

        // The URL kind follows the type code. Example: type "3" with contentId "123" builds
        // ShareUrlBuilder.build("video", "123").
        if ("1".equals(contentTypeCode)) {
            shareEntity.url = ShareUrlBuilder.build("news", contentId);
        } else if ("3".equals(contentTypeCode)) {
            shareEntity.url = ShareUrlBuilder.build("video", contentId);
        } else if ("2".equals(contentTypeCode)) {
            shareEntity.url = ShareUrlBuilder.build("images", contentId);
        } else if ("4".equals(contentTypeCode) || "5".equals(contentTypeCode) || "9".equals(contentTypeCode)) {
            // For types 4, 5 and 9, videoId is converted with NumberUtils.toInt and encoded as the
            // channel ID by IkanIdCodec, and the encoded string goes into the video_collection
            // URL.
            VideoModel videoModel = new VideoModel();
            videoModel.channelId = collectionId;
            videoModel.videoId = videoId;
            IkanIDBean mIkanIDBean = new IkanIDBean();

            mIkanIDBean.setChannelID(NumberUtils.toInt(videoModel.videoId));
            String paramIds = IkanIdCodec.encodeId(mIkanIDBean);
            shareEntity.url = ShareUrlBuilder.build("video_collection", paramIds);
            if ("5".equals(contentTypeCode)) {
                shareEntity.title = contentTitleText;
            }
        } else if ("7".equals(contentTypeCode)) {
            // Type "7" sets URL and title only when programId is not 0; otherwise the previous
            // values stay.
            if (programId != 0) {
                String programIdStr = String.valueOf(programId);
                shareEntity.url = ShareUrlBuilder.build("program", programIdStr);
                shareEntity.title = contentTitleText;
            }

        } else if ("10".equals(contentTypeCode)) {
            shareEntity.url = ShareUrlBuilder.build("short_video", contentId);
        }
        // Formats the cover into the icon URL when present; otherwise the icon is set to an empty
        // string.
        if (contentResult.data.contentBean.cover != null && !TextUtils.isEmpty(contentResult.data.contentBean.cover)) {
            shareEntity.icon = ListUtils.formatUrl(contentResult.data.contentBean.cover);
        } else {
            shareEntity.icon = "";
        }
    }


    /**
     * Stores the server detail, passes it to the activity and to the adapter, whose
     * setCurrentUserId receives the author id, and records authorId. The caller has already
     * checked that data and contentBean are not null.
     */
    private void applyContentResult(final QryInfoResult contentResult) {
        this.contentResult = contentResult;
        ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
        if (contentResult != null && contentResult.data != null && contentResult.data.contentBean != null) {
            ((CommentAdapter) mDataAdapter).setCurrentUserId(contentResult.data.contentBean.authorId);
            this.authorId = contentResult.data.contentBean.authorId;
        }

        if (headerView != null) {
            onContentResult(contentResult, contentTypeCode);
        }

        // Comments are requested only when the detail's retCode is "0".
        if ("0".equals(contentResult.retCode)) {

            requestCommentList();
        }
        // Attention, collect and team-label queries need a logged-in user, and team labels are
        // skipped for types 4 and 5 or when there are no labels. Logged out, the attention hook
        // gets false. Praise status is queried in both cases, since it falls back to the local
        // cache.
        if (LoginManager.getInstance().isLogin()) {
            queryAttentionStatus();
            queryCollectStatus();
            if (!"4".equals(contentTypeCode) && !"5".equals(contentTypeCode)) {
                if (contentResult != null && contentResult.data != null && contentResult.data.contentBean != null &&
                        contentResult.data.contentBean.labelBeanList != null && contentResult.data.contentBean.labelBeanList.size() > 0) {
                    queryTeamAttention(contentResult.data.contentBean.labelBeanList);
                }
            }

        } else {
            onLoginStateChanged(false);
        }
        queryPraiseStatus();
    }

    private void applyProgramDetail(ProgramDetailResult resultData) {
        if (resultData != null && resultData.data != null) {
            contentResult = new QryInfoResult();
            contentResult.data = new QryInfoResult.InfoBean();
            contentResult.data.contentBean = new InfoResult();
            contentResult.data.contentBean.title = resultData.data.contentTitle;
            contentResult.data.contentBean.authorId = "";
            contentResult.data.contentBean.cover = resultData.data.contentCover;
            ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
            if (headerView != null) {
                onContentResult(contentResult, contentTypeCode);
            }
            onProgramDetailLoaded(resultData);
        } else {
            if (mPullLayout.isRefreshing()) {
                mPullLayout.refreshComplete();
            }
            showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
            if (mNoDataView != null) {
                mNoDataView.setNoDataTv("\u8be5\u8d44\u8baf\u5df2\u4e0b\u67b6\uff01");
            }
            setEmptyView();
        }
    }

    protected void onProgramDetailLoaded(ProgramDetailResult resultData) {
    }

    /**
     * Fills in ids the request did not carry, requests comments and statuses, then rebuilds
     * contentResult and the episode list from the answer.
     */
    private void applyVideoSet(VideoSetResult resultData) {
        // Type 9 with an empty videoId takes the first playlink2 id as both videoId and contentId
        // and tells the activity. If video_list is null, both ids become "0" and the hook gets an
        // empty list.
        if (contentTypeCode.equals("9") && "".equals(videoId)) {
            if (resultData.v != null && resultData.v.video_list != null && resultData.v.video_list.playlink2 != null
                    && resultData.v.video_list.playlink2.size() > 0 && resultData.v.video_list.playlink2.get(0)._attributes != null
                    && !TextUtils.isEmpty(resultData.v.video_list.playlink2.get(0)._attributes.id)) {
                videoId = resultData.v.video_list.playlink2.get(0)._attributes.id;
                contentId = videoId;
                ((InfoVideoPlayActivity) _mActivity).setVideoId(videoId);
            }

            if (resultData.v != null && resultData.v.video_list == null) {
                videoId = "0";
                contentId = "0";
                String title = resultData.v.title;
                PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                onVideoListLoaded(resultData.v.title, title, new ArrayList<VideoSetEntity>());
            }
        }

        // Types 4 and 5 with a null videoId take the first playlink2 id and report it through
        // onVideoIdChanged.
        if (videoId == null && (contentTypeCode.equals("4") || contentTypeCode.equals("5"))) {
            if (resultData.v != null && resultData.v.video_list != null && resultData.v.video_list.playlink2 != null
                    && resultData.v.video_list.playlink2.size() > 0 && resultData.v.video_list.playlink2.get(0)._attributes != null) {
                videoId = resultData.v.video_list.playlink2.get(0)._attributes.id;
                contentId = videoId;
                onVideoIdChanged(videoId);
            }
        }
        // These run before contentResult is rebuilt below, so queryAttentionStatus reads the
        // author id from whatever contentResult held before this answer.
        requestCommentList();
        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }
        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();
        if (resultData.v == null) {
            ToastUtils.showToast("\u8be5\u5f71\u7247\u4e0d\u5b58\u5728");
        } else {
            contentResult = new QryInfoResult();
            contentResult.data = new QryInfoResult.InfoBean();
            contentResult.data.contentBean = new InfoResult();
            contentResult.data.contentBean.title = resultData.v.title;
            contentResult.data.contentBean.authorId = "";
            contentResult.data.contentBean.cover = resultData.v.sloturl;
            ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
            if (headerView != null) {
                onContentResult(contentResult, contentTypeCode);
            }
            VideoSetResult.VBean.VideoListBean videoListBean = resultData.v.video_list;
            if (videoListBean != null) {
                List<VideoSetResult.VBean.VideoListBean.Playlink2Bean> videoSetList = videoListBean.playlink2;
                if (videoSetList != null) {
                    List<VideoSetEntity> list = new ArrayList<>();
                    // Each playlink2 entry becomes a VideoSetEntity. An entry with an empty id
                    // uses videoId as its vid, and the entry whose id equals videoId supplies the
                    // cover.
                    for (int i = 0; i < videoSetList.size(); i++) {
                        VideoSetResult.VBean.VideoListBean.Playlink2Bean.AttributesBeanXXX entity = videoSetList.get(i)._attributes;
                        VideoSetEntity videoSetEntity = new VideoSetEntity();
                        videoSetEntity.title = entity.title;
                        videoSetEntity.duration = entity.durationSecond;
                        videoSetEntity.pay = entity.pay;
                        videoSetEntity.sloturl = entity.sloturl;
                        if (!TextUtils.isEmpty(entity.id)) {
                            videoSetEntity.vid = entity.id;
                            if (!TextUtils.isEmpty(videoId) && videoId.equals(entity.id)) {
                                contentResult.data.contentBean.cover = entity.sloturl;
                            }
                        } else {
                            videoSetEntity.vid = videoId;
                        }

                        list.add(videoSetEntity);
                    }
                    // The current title is the title of the entry whose vid equals videoId, or an
                    // empty string when none matches.
                    String title = findVideoTitle(list);
                    PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                    onVideoListLoaded(resultData.v.title, title, list);
                }
            }
        }
    }

    /**
     * Handles the fallback answer, whose playlink2 is a single object rather than a list. It
     * builds at most one VideoSetEntity and takes its id as videoId and contentId.
     */
    private void applyVideoSet1(VideoSetResult1 resultData) {
        String title = "";
        List<VideoSetEntity> videoSetEntities = null;
        if ((contentTypeCode.equals("4") || contentTypeCode.equals("5") || contentTypeCode.equals("9"))) {
            if (resultData.v != null && resultData.v.video_list != null && resultData.v.video_list.playlink2 != null &&
                    resultData.v.video_list.playlink2 != null &&
                    resultData.v.video_list.playlink2._attributes != null &&
                    !TextUtils.isEmpty(resultData.v.video_list.playlink2._attributes.id)) {
                VideoSetResult1.VBean.VideoListBean.Playlink2Bean.AttributesBeanXXX entity = resultData.v.video_list.playlink2._attributes;
                videoSetEntities = new ArrayList<>();
                VideoSetEntity videoSetEntity = new VideoSetEntity();
                videoId = entity.id;
                contentId = videoId;
                videoSetEntity.title = entity.title;
                videoSetEntity.duration = entity.durationSecond;
                videoSetEntity.pay = entity.pay;
                videoSetEntity.sloturl = entity.sloturl;
                contentResult = new QryInfoResult();
                contentResult.data = new QryInfoResult.InfoBean();
                contentResult.data.contentBean = new InfoResult();
                contentResult.data.contentBean.title = resultData.v.title;
                contentResult.data.contentBean.authorId = "";
                contentResult.data.contentBean.cover = resultData.v.sloturl;

                ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
                if (!TextUtils.isEmpty(entity.id)) {
                    videoSetEntity.vid = entity.id;
                    videoId = entity.id;
                    contentId = videoId;
                    contentResult.data.contentBean.cover = entity.sloturl;
                } else {
                    videoSetEntity.vid = videoId;
                }
                videoSetEntities.add(videoSetEntity);
                ((InfoVideoPlayActivity) _mActivity).setVideoId(videoId);
                if (!TextUtils.isEmpty(videoSetEntities.get(0).title)) {
                    title = videoSetEntities.get(0).title;
                }
                PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                onVideoListLoaded(resultData.v.title, title, videoSetEntities);
            }
        }
        // onContentResult receives whatever contentResult holds now, which is the earlier one when
        // the block above did not run.
        if (headerView != null) {
            onContentResult(contentResult, contentTypeCode);
        }
        requestCommentList();
        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }
        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();
        if (resultData.v == null) {
            ToastUtils.showToast("\u8be5\u5f71\u7247\u4e0d\u5b58\u5728");
        } else {
            // contentResult is rebuilt again here with the cover from resultData.v.sloturl. The
            // second block builds the entity only when the first block did not.
            contentResult = new QryInfoResult();
            contentResult.data = new QryInfoResult.InfoBean();
            contentResult.data.contentBean = new InfoResult();
            contentResult.data.contentBean.title = resultData.v.title;
            contentResult.data.contentBean.authorId = "";
            contentResult.data.contentBean.cover = resultData.v.sloturl;
            ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
            if (videoSetEntities == null) {
                VideoSetResult1.VBean.VideoListBean videoListBean = resultData.v.video_list;
                if (videoListBean != null) {
                    VideoSetResult1.VBean.VideoListBean.Playlink2Bean videoSetList2 = videoListBean.playlink2;
                    if (videoSetList2 != null) {
                        videoSetEntities = new ArrayList<>();
                        VideoSetResult1.VBean.VideoListBean.Playlink2Bean.AttributesBeanXXX entity = videoSetList2._attributes;
                        if (entity != null) {
                            VideoSetEntity videoSetEntity = new VideoSetEntity();
                            videoSetEntity.title = entity.title;
                            videoSetEntity.duration = entity.durationSecond;
                            videoSetEntity.pay = entity.pay;
                            videoSetEntity.sloturl = entity.sloturl;
                            if (!TextUtils.isEmpty(entity.id)) {
                                videoSetEntity.vid = entity.id;
                                videoId = entity.id;
                                contentId = videoId;
                                contentResult.data.contentBean.cover = entity.sloturl;
                            } else {
                                videoSetEntity.vid = videoId;
                            }
                            videoSetEntities.add(videoSetEntity);
                            if (!TextUtils.isEmpty(videoSetEntities.get(0).title)) {
                                title = videoSetEntities.get(0).title;
                            }
                            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                            onVideoListLoaded(resultData.v.title, title, videoSetEntities);
                        }
                    }
                }
            }
        }
    }

    private void applyMipVideoDetail(MipVideoDetailResult resultData) {
        requestCommentList();
        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }

        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();
        if (resultData.v != null) {
            contentResult = new QryInfoResult();
            contentResult.data = new QryInfoResult.InfoBean();
            contentResult.data.contentBean = new InfoResult();
            contentResult.data.contentBean.title = resultData.v.title;
            contentResult.data.contentBean.authorId = "";
            contentResult.data.contentBean.cover = resultData.v.sloturl;
            ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
            if (headerView != null) {
                onContentResult(contentResult, contentTypeCode);
            }

            MipVideoDetailResult.VBean.VideoListBean videoListBean = resultData.v.video_list;
            if (videoListBean != null && videoListBean.playlink2 != null) {
                PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                onVideoListLoaded(resultData.v.title, "", null);
            }
        }

    }

    /**
     * Expects contentResult.data.contentBean to exist, which holds for every result built in this
     * class. The activity gets the updated content.
     */
    public void updateCover(String sultUrl) {
        if (contentResult != null) {
            contentResult.data.contentBean.cover = sultUrl;
            ((InfoVideoPlayActivity) _mActivity).setContentInfo(contentResult);
        }

    }

    /**
     * Linear search that returns the first title whose vid equals videoId. A null videoId or no
     * match returns an empty string.
     */
    private String findVideoTitle(List<VideoSetEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            VideoSetEntity entity = data.get(i);
            if (videoId != null && videoId.equals(entity.vid)) {
                return entity.title;
            }
        }

        return "";
    }

    protected void onVideoListLoaded(String videoTitle, String currentVideoTitle, List<VideoSetEntity> videoSetList) {
    }

    protected void onVideoIdChanged(String videoId) {
    }

    /**
     * Any failed request re-enables the pending like button, hides the bar while no content has
     * loaded, clears refreshData, and ends the pull refresh, or ends load-more with an error toast
     * after 500 ms.
     */
    @Override
    public void onRequestError(VolleyError error) {

        if (currentPraiseView != null) {
            currentPraiseView.setEnabled(true);
        }
        if (commentBar != null && (contentResult == null || contentResult.data == null)) {
            commentBar.setVisibility(View.GONE);
        }
        refreshData = false;
        if (mPullLayout.isRefreshing()) {
            //request failed，close refresh
            mPullLayout.refreshComplete();

        } else if (mPullLayout.isLoadingMore()) {
            ToastUtils.showRes(R.string.load_error);
            mPullLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullLayout.loadMoreComplete(true);
                }
            }, 500);
        }


        // For types 9, 4 and 5, a failed request tagged "BaseInfoRemarkActivity" is retried once
        // as VideoSetParam1 with the tag that routes its answer to applyVideoSet1. Example: type
        // "4" with no collectionId sends a MipVideoDetailParam with that tag, and its failure
        // sends VideoSetParam1.
        if ((contentTypeCode.equals("9") || contentTypeCode.equals("4") || contentTypeCode.equals("5")) && error.getTag() != null && !TextUtils.isEmpty(error.getTag().toString())) {
            if ("BaseInfoRemarkActivity".equals(error.getTag())) {
                VideoSetParam1 params = new VideoSetParam1();
                params.vid = collectionId;
                params.token = LoginManager.getInstance().getToken();
                params.username = LoginManager.getInstance().getUserId();
                params.ppi = ImageUtils.getPpi(InfoaApplication.getAppContext());
                params.setTag("BaseInfoRemarkActivity9");
                PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                taskData(params, false);
            }
        }
    }

    /**
     * Hides the comment bar when an error screen appears before any content has loaded, as
     * onRequestError does.
     */
    @Override
    protected void onErrorExtra() {
        super.onErrorExtra();
        if (commentBar != null && (contentResult == null || contentResult.data == null)) {
            commentBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the new comment locally instead of reloading. It fills in the logged-in user's name,
     * avatar and id, attaches the uploaded image when there is one, and puts the comment at the
     * top of the list.
     */
    private void onReplySuccess(ReplyCommentResult replyCommentResult) {
        new CommentEventTask((String) replyCommentResult.getTag(), "REPLY_COMMENT", contentTypeCode, contentId, shareTag, sourceTag, programId, getActivity()).execute();
        CommentEntity entity = new CommentEntity(replyCommentResult);
        entity.userNickName = LoginManager.getInstance().getUserInfo().getNicknameWithStatus();
        entity.userheadPic = LoginManager.getInstance().getUserHeadPic();
        entity.userId = LoginManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(replyImagePath)) {
            ClickImageEntity clickImageEntity = new ClickImageEntity(replyImagePath);
            List<ClickImageEntity> list = new ArrayList<>();
            list.add(clickImageEntity);
            entity.commImgList = list;

        }

        if (replyTargetComment != null) {
            entity.parentComment = replyTargetComment;
            entity.parentCommId = replyTargetComment.commId;
            if (mData != null) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).commId.equals(entity.parentCommId)) {
                        // Raises the parent's replyNum, treating empty or "0" as no replies.
                        // Example: "3" becomes "4", and "" becomes "1". Only the first matching
                        // row changes.
                        if (!TextUtils.isEmpty(mData.get(i).replyNum) && !mData.get(i).replyNum.equals("0")) {
                            mData.get(i).replyNum = "" + (NumberUtils.toInt(mData.get(i).replyNum) + 1);
                            break;
                        } else {
                            mData.get(i).replyNum = "1";
                            break;
                        }
                    }
                }
            }

            if (commentListResult != null && commentListResult.data != null && !ListUtils.isEmpty(commentListResult.data.hotCommentList)) {
                for (int i = 0; i < commentListResult.data.hotCommentList.size(); i++) {
                    if (!TextUtils.isEmpty(entity.parentCommId) && commentListResult.data.hotCommentList.get(i).commId.equals(entity.parentCommId)) {
                        commentListResult.data.hotCommentList.get(i).replyNum = "" + (NumberUtils.toInt(commentListResult.data.hotCommentList.get(i).replyNum) + 1);
                        hotCommentView.setReposeNum(i);
                    }
                }
            }
        }

        // The new entry is put first and the old rows follow; replies are inserted this way too,
        // not under their parent. The adapter is then cleared and refilled.
        List<CommentEntity> newReplyList = new ArrayList<>();
        newReplyList.add(entity);
        newReplyList.addAll(mData);
        // Bar count, local commentCount and the hot view's total each rise by one, and the empty
        // state is hidden.
        Long commentNum = commentBar.getCommentCount() + 1;
        commentCount++;
        ((CommentAdapter) mDataAdapter).setTotalCount(commentCount);
        commentBar.setTvCommentCount(String.valueOf(commentNum));
        if (hotCommentView != null) {
            hotCommentView.setAllCommentCount(String.valueOf(commentNum));
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        mDataAdapter.clear();
        mDataAdapter.addAll(newReplyList);
        mAdapter.notifyDataSetChanged();
        scrollToCommentList();


    }

    /**
     * Needs resultData.data to be non-null. A tag of "0" marks a first page, whose result replaces
     * commentListResult and sets the totals; other pages are appended.
     */
    private void applyCommentList(InfoCommentListResult resultData) {
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        if ("0".equals(resultData.getTag())) {
            commentListResult = resultData;
            onCommentListLoaded(resultData);
            syncListLikeFromResult(resultData);
            ((CommentAdapter) mDataAdapter).clearExpandStates();
            // Each first page forces the reply guide popup to show again and resets the adapter's
            // expand states.
            replayGuidePopup.forceShow = true;
            commentCount = NumberUtils.toInt(resultData.data.allCommentTotal);
            ((CommentAdapter) mDataAdapter).setTotalCount(commentCount);
            commentBar.setTvCommentCount(resultData.data.allCommentTotal);
        }
        if (commentCountListener != null) {
            commentCountListener.onTextSubmitted(resultData.data.allCommentTotal);
        }
        // The size check can never be true, so only a null commentList takes this branch; it
        // resets the count and ends the refresh.
        if (resultData.data.commentList == null || resultData.data.commentList.size() < 0) {
            commentCount = 0;
            ((CommentAdapter) mDataAdapter).setTotalCount(commentCount);
            if (mPullLayout.isRefreshing()) {
                mPullLayout.refreshComplete();
            }
        } else {
            // Logged-in users get like relations for every comment id and hot-comment id on this
            // page, in one request.
            if (LoginManager.getInstance().isLogin()) {
                StringBuilder sBuilder = new StringBuilder();
                for (int i = 0; i < resultData.data.commentList.size(); i++) {
                    sBuilder.append(resultData.data.commentList.get(i).commId).append(",");
                }
                if (resultData.data.hotCommentList != null && resultData.data.hotCommentList.size() >= 0) {
                    for (int i = 0; i < resultData.data.hotCommentList.size(); i++) {
                        sBuilder.append(resultData.data.hotCommentList.get(i).commId).append(",");
                    }
                }
                if (!TextUtils.isEmpty(sBuilder)) {
                    queryLikeRelation(sBuilder);
                }
            }
            ((CommentAdapter) mDataAdapter).setLikeStates(likeStatusMap);

            // A first page clears the adapter and redraws before adding rows, so stale rows from
            // an earlier load do not stay.
            if ("0".equals(resultData.getTag())) {
                mDataAdapter.clear();
                mAdapter.notifyDataSetChanged();
                if (resultData.data.commentList.size() > 0) {
                    // Saves the paging timestamp and marks a refresh in progress while
                    // requestBackOperate adds the page.
                    versionTimestamp = resultData.data.versionTimestamp;
                    refreshData = true;
                    requestBackOperate(resultData.data.commentList);
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    // An empty first page removes the no-data view and reattaches the
                    // RecyclerView, ends the refresh and shows the header's empty state. Load-more
                    // is switched on and then off, leaving it off.
                    if (mNoDataView != null) {
                        mPullLayout.removeView(mNoDataView);
                        mPullLayout.attachContentView(mRecyclerView);
                        mNoDataView = null;

                    }

                    if (mPullLayout.isRefreshing()) {
                        mPullLayout.refreshComplete();
                    }

                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mPullLayout.setLoadMoreEnable(true);
                        mPullLayout.setLoadMoreEnable(false);
                    }
                }

            } else {
                requestBackOperate(resultData.data.commentList);
            }
        }
        refreshData = false;
        onCommentListUpdated(resultData);
        // After the first page (pageNo 2), a pending scroll runs 200 ms later on imageHandler,
        // giving the rows time to lay out.
        if (pageNo == 2 && waitingScroll) {
            imageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToCommentList();
                }
            }, 200);
        }
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
    }

    /**
     * 下拉刷新
     */
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // Restarts paging at 1 and reloads the detail; the detail's apply method then requests the
        // first comment page.
        pageNo = 1;
        requestContentDetail();
    }

    /**
     * refreshData blocks a second refresh until applyCommentList, onRequestError or a
     * ProgramContentResult clears it.
     */
    protected void refreshContentDetail() {
        if (!refreshData) {
            refreshData = true;
            pageNo = 1;
            requestContentDetail();
        }
    }

    /**
     * Reloads comments and statuses without reloading the detail, under the same refreshData
     * guard.
     */
    protected void refreshCommentAndStatus() {
        if (!refreshData) {
            refreshData = true;
            pageNo = 1;
            requestCommentList();
            if (LoginManager.getInstance().isLogin()) {
                queryCollectStatus();
            }
            queryPraiseStatus();
            queryPraiseNum();
            queryAttentionStatus();
        }
    }


    /**
     * 上拉加载更多
     */
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        requestMoreComments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_layout) {
            showSharePopup("player_por");
        }
    }

    /**
     * Sends no "0" tag, so applyCommentList appends the result. It overwrites the inherited
     * mParams with the current pageNo, a page size of 10 and the saved or current timestamp.
     */
    private void requestMoreComments() {
        mParams = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) mParams).contentId = contentId;
        ((InfoCommentListMoreByGetParam) mParams).contentType = ContentTypeUtils.toServerType(contentTypeCode);
        ((InfoCommentListMoreByGetParam) mParams).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) mParams).pageSize = String.valueOf(10);
        ((InfoCommentListMoreByGetParam) mParams).versionTimestamp = !TextUtils.isEmpty(versionTimestamp) ? versionTimestamp : Long.toString(new Date().getTime());

        taskData(mParams, false);
    }

    /**
     * The "0" tag marks this as a first page. It sends the current pageNo, which is 1 after a
     * refresh, with a page size of 10.
     */
    private void requestCommentList() {
        mParams = new InfoCommentListMoreByGetParam();

        ((InfoCommentListMoreByGetParam) mParams).contentId = contentId;
        ((InfoCommentListMoreByGetParam) mParams).contentType = ContentTypeUtils.toServerType(contentTypeCode);
        ((InfoCommentListMoreByGetParam) mParams).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) mParams).pageSize = String.valueOf(10);
        mParams.setTag("0");
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "\u8bf7\u6c42\u7b2c\u4e00\u9875\u8bc4\u8bba");
        taskData(mParams, false);
    }

    /**
     * Picks the detail request by type. Types 1, 2, 3 and 10 use QryInfoParam. Type 5, and type 4
     * with a collectionId, use VideoSetParam, as does type 9. Type 7 uses ProgramDetailParam with
     * videoId as CollectionId. Every other case, including type 4 without a collectionId, uses
     * MipVideoDetailParam with videoId.
     */
    private void requestContentDetail() {
        if (contentTypeCode.equals("1") || contentTypeCode.equals("2") || contentTypeCode.equals("3") || contentTypeCode.equals("10")) {
            mParams = new QryInfoParam(this.contentId, contentTypeCode);
            taskData(mParams, false);
        } else if (contentTypeCode.equals("5") || (contentTypeCode.equals("4") && !TextUtils.isEmpty(collectionId))) {
            VideoSetParam params = new VideoSetParam();
            params.vid = collectionId;
            params.token = LoginManager.getInstance().getToken();
            params.username = LoginManager.getInstance().getUserId();
            params.ppi = ImageUtils.getPpi(InfoaApplication.getAppContext());
            params.setTag("BaseInfoRemarkActivity");
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            taskData(params, false);
        } else if (contentTypeCode.equals("9")) {
            VideoSetParam params = new VideoSetParam();
            params.vid = collectionId;
            params.token = LoginManager.getInstance().getToken();
            params.username = LoginManager.getInstance().getUserId();
            params.ppi = ImageUtils.getPpi(InfoaApplication.getAppContext());
            params.setTag("BaseInfoRemarkActivity");
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            taskData(params, false);
        } else if (contentTypeCode.equals("7")) {
            ProgramDetailParam params = new ProgramDetailParam();
            params.CollectionId = videoId;
            params.programId = programId;
            taskData(params, false);
        } else {
            MipVideoDetailParam params = new MipVideoDetailParam();
            params.vid = videoId;

            params.token = LoginManager.getInstance().getToken();
            params.username = LoginManager.getInstance().getUserId();
            params.ppi = ImageUtils.getPpi(InfoaApplication.getAppContext());
            params.setTag("BaseInfoRemarkActivity");

            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "" + videoId);
            taskData(params, false);
        }
    }

    /**
     * For subclasses and the hot view: stores the raw list position and the comment id, then posts
     * the comment on RxBus.
     */
    protected CommentAdapter.AdapterCommentListener commentActionListener = new CommentAdapter.AdapterCommentListener() {
        @Override
        public void onComment(String isReposen, String isLike, CommentEntity parentComment, String parentCommId, QryInfoResult contentResult, int listPosition) {
            clickedPosition = listPosition;
            selectedCommId = parentComment.commId;
            RxBus.get().post(parentComment);


        }
    };

    /**
     * Hot-comment like handler. isHot "2" makes applyLikeState read the count from the view's
     * text. The raw position is stored as clickedPosition and the commId is kept in both id
     * fields.
     */
    protected PraiseClickListener praiseClickListener = new PraiseClickListener() {
        @Override
        public void onPraiseClick(final View praiseView, final int position, String commId, boolean currentLikeStatus) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                boolean likeStatus = !currentLikeStatus;
                currentPraiseView = (PraiseView) praiseView;
                currentPraiseView.setEnabled(false);
                praiseView.setTag(position);
                clickedPosition = position;
                BaseInfoRemarkFragment.this.commId = commId;
                selectedCommId = commId;
                praiseComment("2", position, likeStatus);
            }
        }
    };

    protected View.OnClickListener playerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSharePopup("player_por");
        }
    };
    /**
     * The tapped view's tag must be an Integer index into hotCommentList. Taps before a first page
     * has loaded, or with no hot comments, are ignored.
     */
    protected View.OnClickListener hotCommentClickListener = new View.OnClickListener() {
        @RequiresApi
        @Override
        public void onClick(View v) {
            if (commentListResult == null || ListUtils.isEmpty(commentListResult.data.hotCommentList)) {
                return;
            }
            int position = (int) v.getTag();
            if (!ClickUtils.isFastClick()) {
                showHotCommentMenu(v, position, commentListResult.data.hotCommentList);
            }

        }
    };
    /**
     * Logged out, login opens for result 1001, and onActivityResult then opens this same dialog.
     * Logged in, a top-level comment dialog opens at once.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!LoginManager.getInstance().isLogin()) {
                ActivityLauncher.launchLoginForResult(_mActivity, 1001);
            } else {
                replyTargetComment = null;
                showReplyDialog(replyTargetComment, 1);
            }
        }
    };
    /**
     * Same flow as the comment button but opens the dialog with pageId 2. Login goes through
     * LoginJumpUtils with code 1001.
     */
    private View.OnClickListener emotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(getContext(), 1001);
            } else {
                replyTargetComment = null;
                showReplyDialog(replyTargetComment, 2);
            }
        }
    };
    /**
     * Login for result 2002 refreshes the page on return. Logged in, it toggles as in the share
     * popup, and here a null flag is checked before parsing.
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int flag;
            if (!LoginManager.getInstance().isLogin()) {
                ActivityLauncher.launchLoginForResult(_mActivity, 2002);
            } else {
                if (collectStatusResult != null && collectStatusResult.data != null && collectStatusResult.data.flag != null) {
                    flag = (collectStatusResult != null && Integer.parseInt(collectStatusResult.data.flag) == 1) ? 2 : 1;
                    collectContent(flag);
                }
            }
        }
    };
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSharePopup("detail_bot");
        }
    };

    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            scrollToCommentList();
        }
    };

    /**
     * Saves the ids for the success branch and tags the request with the path string that
     * resolveResultData matches. tag2 carries the position to remove from mData.
     */
    private void deleteComment(CommentEntity entity, int clickPosition) {
        DeleteCommentParam deleteCommentParam = new DeleteCommentParam();
        deletingCommId = entity.commId;
        deletingParentCommId = entity.parentCommId;
        deleteCommentParam.commId = entity.commId;
        deleteCommentParam.contentId = contentId;
        deleteCommentParam.contentType = ContentTypeUtils.toServerType(contentTypeCode);

        deleteCommentParam.setTag("/client/comment/del.do");
        deleteCommentParam.setTag2(String.valueOf(clickPosition));
        taskDataParams(deleteCommentParam);
    }

    /**
     * Logged-in users get the praise state from the server. Others read the cache entry for
     * contentId, where status 1 means praised, and a missing entry counts as 0.
     */
    private void queryPraiseStatus() {
        if (LoginManager.getInstance().isLogin()) {
            QryPraiseStatusParam statusParam = new QryPraiseStatusParam();
            statusParam.contentId = contentId;
            statusParam.contentType = ContentTypeUtils.toServerType(contentTypeCode);
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            taskData(statusParam, false);
        } else {
            PraiseBean praiseBean = (PraiseBean) PraiseCacheUtils.get("PraiseBean1", contentId);
            if (praiseBean != null) {
                int status = NumberUtils.toInt(praiseBean.getStatus());
                isPraised = status == 1;
                onPraiseStateChanged(status, false);
            } else {
                clearLocalPraise("0");
                isPraised = false;
                onPraiseStateChanged(0, false);
            }
        }
    }

    /**
     * Stores the logged-out user's praise state for contentId under the same cache key that
     * queryPraiseStatus reads.
     */
    private void savePraiseLocal(String status) {
        PraiseCacheUtils.save(contentId, status, "", "PraiseBean1");
    }

    private void clearLocalPraise(String status) {
    }

    /**
     * Logged-in only. The author id is sent only when contentResult has a contentBean; otherwise
     * the parameter is left unset.
     */
    private void queryAttentionStatus() {
        if (LoginManager.getInstance().isLogin()) {
            QryAttentionStatusParam statusParam = new QryAttentionStatusParam();
            if (contentResult != null && contentResult.data != null && contentResult.data.contentBean != null) {
                statusParam.authorId = contentResult.data.contentBean.authorId;
            }

            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            taskData(statusParam, false);
        }
    }

    /**
     * 赞
     */
    @Override
    public void onContentPraise() {
        // Works without login; in that case resolveResultData saves the result to the local cache.
        // Type and tag are both 2 to undo an existing praise and 1 to add one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(_mActivity)) {
            ToastUtils.showRes(R.string.network_error);
            return;
        }
        PraiseInfoParam params = new PraiseInfoParam();
        params.contentId = contentId;
        params.contentType = ContentTypeUtils.toServerType(contentTypeCode);
        params.type = isPraised ? 2 : 1;
        params.setTag(isPraised ? "2" : "1");
        taskData(params, false);
    }

    /**
     * 添加关注
     */
    @Override
    public void onAuthorAttention() {
        // Needs network and login, and login for result 101 refreshes the page on return.
        // Unfollowing asks for confirmation first, while following is sent at once. The tag holds
        // the requested state for resolveResultData.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(_mActivity)) {

            ToastUtils.showRes(R.string.network_error);
            return;
        }
        if (LoginManager.getInstance().isLogin()) {
            final AuthorAttentionParam attentionParam = new AuthorAttentionParam();
            if (contentResult != null && contentResult.data != null && contentResult.data.contentBean != null) {
                attentionParam.authorId = contentResult.data.contentBean.authorId;
            }


            if (isAttented) {
                final DialogPopupWindow dialog = new DialogPopupWindow(getContext(), "\u662f\u5426\u786e\u8ba4\u53d6\u6d88\u5173\u6ce8", "", "");
                dialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                dialog.setOnConfirmListener(new DialogPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        attentionParam.flag = !isAttented;
                        attentionParam.setTag(Boolean.toString(!isAttented));
                        taskData(attentionParam, true);
                    }
                });
            } else {
                attentionParam.flag = !isAttented;
                attentionParam.setTag(Boolean.toString(!isAttented));
                taskData(attentionParam, true);
            }

        } else {
            ActivityLauncher.launchLoginForResult(_mActivity, 101);
        }
    }

    /**
     * Maps positions 1, 2 and 3 to WEIXIN_CIRCLE, WEIXIN and SINA. Any other position keeps the
     * shareMedia from an earlier call, or skips sharing if there was none.
     */
    @Override
    public void onShareChannelClick(int position) {
        new ShareActionTask(position, contentTypeCode, contentId, getActivity()).execute();
        if (position == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (position == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (position == 3) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        if (shareMedia != null) {
            if (contentResult == null || contentResult.data == null || contentResult.data.contentBean == null || contentResult.data.contentBean.title == null) {
                ToastUtils.showToast("\u672a\u83b7\u53d6\u5230\u5206\u4eab\u4fe1\u606f");
                return;
            }

            String title = contentResult.data.contentBean.title;

            String url = "";

            // Builds a fresh share entity rather than reusing shareEntity. Here type 7 joins 4, 5
            // and 9 on the video_collection URL, and types 5 and 7 use contentTitleText as title.
            if ("1".equals(contentTypeCode)) {
                url = ShareUrlBuilder.build("news", contentId);
            } else if ("3".equals(contentTypeCode)) {
                url = ShareUrlBuilder.build("video", contentId);
            } else if ("2".equals(contentTypeCode)) {
                url = ShareUrlBuilder.build("images", contentId);
            } else if ("4".equals(contentTypeCode) || "5".equals(contentTypeCode) || "9".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                VideoModel videoModel = new VideoModel();
                videoModel.channelId = collectionId;
                videoModel.videoId = videoId;
                IkanIDBean mIkanIDBean = new IkanIDBean();
                mIkanIDBean.setChannelID(NumberUtils.toInt(videoModel.videoId));

                String paramIds = IkanIdCodec.encodeId(mIkanIDBean);
                url = ShareUrlBuilder.build("video_collection", paramIds);
                if ("5".equals(contentTypeCode) || "7".equals(contentTypeCode)) {
                    title = contentTitleText;
                }

            } else if ("10".equals(contentTypeCode)) {
                url = ShareUrlBuilder.build("short_video", contentId);
            }


            ShareEntity mShareEntity = new ShareEntity();
            if (contentResult.data.contentBean.cover != null && !TextUtils.isEmpty(contentResult.data.contentBean.cover)) {
                mShareEntity.icon = ListUtils.formatUrl(contentResult.data.contentBean.cover);
            }
            mShareEntity.url = url;
            mShareEntity.title = title;
            SharePopupWindow window = new SharePopupWindow(getActivity());
            window.setShareEntity(mShareEntity);
            // Shares only when a URL was built; otherwise it shows the null-share-url message.
            if (!TextUtils.isEmpty(mShareEntity.url)) {
                window.share(shareMedia);
            } else {
                ToastUtils.showRes(R.string.null_share_url);
            }

        }
    }


    /**
     * Only RESULT_OK is handled. 101 and 2002 refresh, 2003 resets the collect icon and refreshes,
     * and 1001 opens the top-level comment dialog after login. 1002 and 1003 copy reply count and
     * like state back from a comment detail screen into the list and hot rows, and 233 takes the
     * picked photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 2002:
                    autoToRefresh();
                    break;
                case 1002:
                    // Needs data carrying the returned CommentEntity, and clickedPosition must
                    // still point at the row that opened the detail screen.
                    CommentEntity replResult = (CommentEntity) data.getParcelableExtra(CommentEntity.class.getSimpleName());
                    syncListLike(replResult);

                    for (int i = 0; i < mData.size(); i++) {
                        if (!TextUtils.isEmpty(replResult.commId) && mData.get(i).commId.equals(replResult.commId)) {
                            mData.get(i).replyNum = replResult.replyNum;
                        }
                    }
                    if (commentListResult != null && commentListResult.data != null && !ListUtils.isEmpty(commentListResult.data.hotCommentList)) {
                        for (int i = 0; i < commentListResult.data.hotCommentList.size(); i++) {
                            if (!TextUtils.isEmpty(replResult.commId) && commentListResult.data.hotCommentList.get(i).commId.equals(replResult.commId)) {
                                commentListResult.data.hotCommentList.get(i).replyNum = replResult.replyNum;
                                hotCommentView.setReposeNum(i);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1003:
                    CommentEntity replResult_test = (CommentEntity) data.getParcelableExtra(CommentEntity.class.getSimpleName());
                    syncHotLike(replResult_test);
                    for (int i = 0; i < mData.size(); i++) {
                        if (!TextUtils.isEmpty(replResult_test.commId) && mData.get(i).commId.equals(replResult_test.commId)) {
                            mData.get(i).replyNum = replResult_test.replyNum;
                        }
                    }
                    if (commentListResult != null && commentListResult.data != null && !ListUtils.isEmpty(commentListResult.data.hotCommentList)) {
                        for (int i = 0; i < commentListResult.data.hotCommentList.size(); i++) {
                            if (!TextUtils.isEmpty(replResult_test.commId) && commentListResult.data.hotCommentList.get(i).commId.equals(replResult_test.commId)) {
                                commentListResult.data.hotCommentList.get(i).replyNum = replResult_test.replyNum;
                                hotCommentView.setReposeNum(i);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1050:
                    LoginJumpUtils.toLogin(getActivity(), ConstantKeys.COMMENT_LOGIN_SOURCE);
                    break;
                case 2003:
                    commentBar.setCollcetIcon(R.mipmap.ic_collect);
                    autoToRefresh();
                    break;
                case 1001:
                    replyTargetComment = null;
                    showReplyDialog(replyTargetComment, 1);

                    break;

                case 233:

                    if (sendCommentDialog != null) {
                        if (data != null) {
                            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                            // A GIF whose size in KB, by integer division, is over 5125 is
                            // rejected with a toast. Example: 5,250,000 bytes gives 5126, so it is
                            // rejected. Other images are accepted at any size, and only the first
                            // picked path is used.
                            if ("gif".equals(ListUtils.getFileExtension(photos.get(0)))) {
                                if ((new File(photos.get(0)).length() / 1024) > 5125) {
                                    ToastUtils.showToast("");
                                    return;
                                }
                                sendCommentDialog.showImage(photos.get(0));
                                uploadFilePath = photos.get(0);

                            } else {

                                sendCommentDialog.showImage(photos.get(0));
                                uploadFilePath = photos.get(0);
                            }

                        }
                    } else if (replyDialog != null) {

                        // Here data is not null-checked, unlike the branch above, and the photo
                        // goes to the reply dialog's preview.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if ("gif".equals(ListUtils.getFileExtension(photos.get(0)))) {
                            if ((new File(photos.get(0)).length() / 1024) > 5125) {
                                ToastUtils.showToast("");
                                return;
                            }
                            replyDialog.showPickedImage(photos.get(0));
                            uploadFilePath = photos.get(0);

                        } else {

                            replyDialog.showPickedImage(photos.get(0));
                            uploadFilePath = photos.get(0);
                        }


                    }
                    break;
            }
        }
    }

    /**
     * Acts only when the returned likeNum differs from the row's. It builds a like result tagged
     * with the returned state and applies it to the visible row's button, which toggles the row's
     * count by one.
     */
    private void syncListLike(CommentEntity replyCommentResponse) {
        if (replyCommentResponse != null && !mData.get(clickedPosition).likeNum.equals(replyCommentResponse.likeNum)) {

            InfoCommentLikeResult likeResult = new InfoCommentLikeResult();
            likeResult.setTag(String.valueOf(replyCommentResponse.isLike));

            if (clickedPosition >= 0) {
                // Converts the data index to a child index: subtract the first visible position
                // and add 1 for the header. Example: clickedPosition 5 with first visible 3 gives
                // child 3.
                final int firstChild = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                final View positionView = mRecyclerView.getChildAt(clickedPosition - firstChild + 1);
                com.zhy.adapter.recyclerview.base.ViewHolder holder = (com.zhy.adapter.recyclerview.base.ViewHolder) mRecyclerView.getChildViewHolder(positionView);
                if (holder != null) {
                    PraiseView praiseView = (PraiseView) holder.getView(R.id.remark_praise_vi);
                    applyLikeState(likeResult, praiseView);
                }
            }
        }

    }

    /**
     * Copies the returned like state and count into the hot entry at clickedPosition, then redraws
     * its button. tag2 "2" makes the new count come from the button's text.
     */
    private void syncHotLike(CommentEntity replyCommentResponse) {
        if (replyCommentResponse != null) {
            CommentEntity cEntity = hotCommentView.getCommentEntity().get(clickedPosition);
            if (!replyCommentResponse.likeNum.equals(cEntity.likeNum)) {
                cEntity.isLike = replyCommentResponse.isLike;
                cEntity.likeNum = replyCommentResponse.likeNum;
                InfoCommentLikeResult likeResult = new InfoCommentLikeResult();
                likeResult.setTag(String.valueOf(replyCommentResponse.isLike));
                likeResult.setTag2("2");
                if (clickedPosition >= 0) {
                    View cView = hotCommentView.getContainer().getChildAt(clickedPosition);
                    if (cView != null) {
                        PraiseView praiseView = (PraiseView) cView.findViewById(R.id.remark_praise_vi);
                        applyLikeState(likeResult, praiseView);
                    }
                }
            }
        }
    }

    private void updateLikeFromResult(InfoCommentLikeResult likeResult) {
        applyLikeState(likeResult, currentPraiseView);
    }

    /**
     * Moves the count one step in the pressed direction, never below 0. Example: "7" pressed gives
     * "8", "1" released gives "0", and "0" released stays "0". A missing tag returns at once and
     * leaves the button disabled.
     */
    private void applyLikeState(InfoCommentLikeResult likeResult, PraiseView praiseView) {
        if (likeResult.getTag() == null) {
            return;
        }
        String likeNum;
        String likeNumSelected;
        boolean pressed = Boolean.parseBoolean((String) likeResult.getTag());

        // Hot-view likes take the count from the button's text, where non-numeric text counts as
        // 0, and change only isLike on the data row at clickedPosition.
        if (likeResult.getTag2() != null && likeResult.getTag2().equals("2")) {
            // 点赞数取自控件上显示的数字
            String countText = praiseView.totalText.getText().toString();
            if (countText != null && ListUtils.isNumeric(countText)) {
                likeNumSelected = countText;
            } else {
                likeNumSelected = "0";
            }

            if (pressed) {
                ((CommentEntity) mDataAdapter.getDatas().get(clickedPosition)).isLike = true;
                likeNum = String.valueOf(Integer.parseInt(likeNumSelected) + 1);
            } else {
                ((CommentEntity) mDataAdapter.getDatas().get(clickedPosition)).isLike = false;
                likeNum = (Integer.parseInt(likeNumSelected) - 1) <= 0 ? "0" : String.valueOf(Integer.parseInt(likeNumSelected) - 1);
            }
        } else {
            // List likes take the count from the data row, again with non-numeric as 0, and store
            // the new count back on that row.
            String likeNumSel = mDataAdapter.getDatas().get(clickedPosition).likeNum;
            if (likeNumSel != null && ListUtils.isNumeric(likeNumSel)) {
                likeNumSelected = likeNumSel;
            } else {
                likeNumSelected = "0";
            }

            if (pressed) {
                ((CommentEntity) mDataAdapter.getDatas().get(clickedPosition)).likeNum = String.valueOf(Integer.parseInt(likeNumSelected) + 1);
            } else {
                if ((Integer.parseInt(likeNumSelected) - 1) <= 0) {
                    ((CommentEntity) mDataAdapter.getDatas().get(clickedPosition)).likeNum = "0";
                } else {
                    ((CommentEntity) mDataAdapter.getDatas().get(clickedPosition)).likeNum = String.valueOf(Integer.parseInt(likeNumSelected) - 1);
                }
            }
            likeNum = mDataAdapter.getDatas().get(clickedPosition).likeNum;
        }

        // Caches the new state under the commId at clickedPosition and mirrors it to the hot row
        // for selectedCommId, so both views agree after redraw.
        if (!ListUtils.isEmpty(mDataAdapter.getDatas())) {
            // 缓存点赞状态
            likeStatusMap.put(mDataAdapter.getDatas().get(clickedPosition).commId, pressed);
        }

        if (hotCommentView != null) {
            hotCommentView.setLiked(selectedCommId, pressed);
        }
        praiseView.animatePraise(likeNum, pressed);
        praiseView.setEnabled(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxBus.get().register(this);
    }

    /**
     * Also unregisters the adapter, sets destroyed for resolveResultData, clears the cached unsent
     * comment and cancels the reply guide.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        RxBus.get().unregister(mDataAdapter);
        destroyed = true;

        AppCacheHolder.getInstance().getCache().put("NO_SENT_COMMENT", "");
        if (replayGuidePopup != null) {
            replayGuidePopup.cancelGuide();
        }
        onDestroyCleanup();
    }

    private void onDestroyCleanup() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sent whether or not a user is logged in; the count reaches onPraiseNumLoaded.
     */
    private void queryPraiseNum() {
        QryPraiseNumParam statusParam = new QryPraiseNumParam();
        statusParam.contentId = contentId;
        statusParam.contentType = ContentTypeUtils.toServerType(contentTypeCode);
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        taskData(statusParam, false);
    }

    private void queryTeamAttention(List<LabelBean> labelBeanList) {
        QryTeamAttentionStatusParam statusParam = new QryTeamAttentionStatusParam();
        statusParam.userLabelList = labelBeanList;
        taskData(statusParam, false);
    }

    /**
     * Queries the collect status on return to the screen while none has been loaded for a
     * logged-in user, for example after logging in elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 尚未取得收藏状态时查询一次
        if (LoginManager.getInstance().isLogin() && collectStatusResult == null) {
            queryCollectStatus();
        }
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    /**
     * Logged-in only. Types 1, 2 and 6 report contentId, while types 3, 4, 5 and 7 report videoId.
     * Because && binds tighter than ||, the non-empty videoId check applies only to type 9.
     */
    private void reportPlayStatistics() {
        if (LoginManager.getInstance().isLogin()) {
            if (contentTypeCode.equals("1") || contentTypeCode.equals("2") || contentTypeCode.equals("6")) {
                ToastUtils.reportTask(InfoaApplication.getAppContext(), contentId, "1", AppUtils.getDeviceId(InfoaApplication.getAppContext()));
            } else if (contentTypeCode.equals("3") || contentTypeCode.equals("4") || contentTypeCode.equals("5") || contentTypeCode.equals("7") ||
                    contentTypeCode.equals("9") && !TextUtils.isEmpty(videoId)) {
                ToastUtils.reportTask(InfoaApplication.getAppContext(), videoId, "1", AppUtils.getDeviceId(InfoaApplication.getAppContext()));
            }
        }
    }

    /**
     * Empty hook that applyCommentList calls with each first-page result.
     */
    public void syncListLikeFromResult(InfoCommentListResult data) {

    }


    /**
     * When another screen posts a successful LoginResultEntity, a top-level comment dialog opens.
     */
    @Subscribe
    public void handleLoginThenComment(LoginResultEntity resultEntity) {
        boolean isLoginSuccess = resultEntity.isLoginSuccess;
        if (isLoginSuccess) {
            replyTargetComment = null;
            showReplyDialog(replyTargetComment, 1);
        }
    }

    /**
     * Applies changes made on a comment detail screen to the matching parent in mData; each case
     * handles only the first match, except case 6. Case 1 falls through to case 2, and both add a
     * sub-comment.
     */
    protected void onCommentUpdated(final CommentsUpdateBean updateBean) {
        if (updateBean != null) {
            switch (updateBean.updateType) {
                case 1:
                    // 添加二级评论
                case 2:
                    CommentEntity commentEntity = new CommentEntity();
                    CommentsDetialData.CommentsEntity newComment = updateBean.commentsEntity;
                    commentEntity.commContent = newComment.commContent;
                    commentEntity.commId = newComment.commId;
                    // Copies the sub-comment's fields. When it had images, only a single
                    // placeholder entry is added, not its own list.
                    if (!CommentCountFormatter.isEmpty(newComment.commImgList) && newComment.commImgList.size() > 0) {
                        commentEntity.commImgList = new ArrayList<ClickImageEntity>();
                        commentEntity.commImgList.add(new ClickImageEntity(""));
                    }
                    commentEntity.createTime = newComment.createTime;
                    commentEntity.likeNum = newComment.likeNum;
                    commentEntity.replyNickName = newComment.replyNickName;
                    commentEntity.replyUserId = newComment.replyUserId;
                    commentEntity.userId = newComment.userId;
                    commentEntity.userNickName = newComment.userNickName;
                    commentEntity.userType = newComment.userType;
                    commentEntity.userheadPic = newComment.userheadPic;
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(updateBean.parentCommId)) {
                            if (entity.subCommentList == null) {
                                entity.subCommentList = new ArrayList<CommentEntity>();
                            }
                            // Keeps at most three preview sub-comments, with the newest first.
                            // Example: [a, b, c] loses c and becomes [n, a, b].
                            if (entity.subCommentList.size() > 2) {
                                entity.subCommentList.remove(2);
                            }
                            // Raises the parent's replyNum, the local count and the bar count by
                            // one each.
                            entity.replyNum = "" + (NumberUtils.toInt(entity.replyNum) + 1);
                            entity.subCommentList.add(0, commentEntity);
                            mAdapter.notifyDataSetChanged();
                            commentCount += 1;
                            Long commentNum = commentBar.getCommentCount();
                            commentBar.setTvCommentCount(String.valueOf(commentNum + 1));
                            if (hotCommentView != null) {
                                hotCommentView.setAllCommentCount(Integer.toString(commentCount));
                            }
                            break;
                        }
                    }
                    break;
                case 3:
                    // 删除评论
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(updateBean.parentCommId)) {
                            // The loop breaks right after removing, which avoids
                            // ConcurrentModificationException from the for-each iterator.
                            mData.remove(entity);
                            mAdapter.notifyDataSetChanged();
                            if (commentCount > 0) {
                                commentCount -= 1;
                            }
                            // Shows the header's empty state once the list is empty; it needs
                            // emptyLayout, which exists only when a header was created.
                            if (mDataAdapter != null && CommentCountFormatter.isEmpty(mDataAdapter.getDatas())) {
                                //无数据时候

                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            Long commentNum = commentBar.getCommentCount();
                            if (commentNum > 0) {
                                commentBar.setTvCommentCount(String.valueOf(commentNum - 1));
                                if (hotCommentView != null) {
                                    hotCommentView.setAllCommentCount(Integer.toString(commentCount));
                                }
                            }
                            break;
                        }
                    }
                    break;
                case 4:
                    // 刷新二级评论列表
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(updateBean.parentCommId)) {
                            if (entity.subCommentList != null && updateBean.mCommentsEntityList != null) {
                                entity.subCommentList.clear();
                                // replyNum becomes the full size of the new list, but only the
                                // first three entries are copied, because the check runs after
                                // each add. Example: five entries set replyNum "5" and keep three.
                                entity.replyNum = "" + updateBean.mCommentsEntityList.size();
                                int count = 0;
                                for (CommentsDetialData.CommentsEntity subComment : (List<CommentsDetialData.CommentsEntity>) (List) updateBean.mCommentsEntityList) {
                                    entity.subCommentList.add(toCommentEntity(subComment));
                                    count++;
                                    if (count > 2) {
                                        break;
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                // The local and bar counts drop by one, the bar only while above
                                // zero.
                                if (commentCount > 0) {
                                    commentCount -= 1;
                                }
                                Long commentNum = commentBar.getCommentCount();
                                if (commentNum > 0) {
                                    commentBar.setTvCommentCount(String.valueOf(commentNum - 1));
                                    if (hotCommentView != null) {
                                        hotCommentView.setAllCommentCount(Integer.toString(commentCount));
                                    }
                                }
                            }
                            break;
                        }
                    }
                    break;
                case 5:
                    // 点赞
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(updateBean.parentCommId)) {
                            entity.isLike = true;
                            // Marks the parent liked, raises its count by one and records the
                            // state in likeStatusMap.
                            entity.likeNum = "" + (NumberUtils.toInt(entity.likeNum) + 1);
                            likeStatusMap.put(entity.commId, entity.isLike);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 6:
                    // 取消赞
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(updateBean.parentCommId)) {
                            entity.isLike = false;
                            // Marks the parent unliked and lowers its count by one. This case has
                            // no break, so every row whose commId matches is updated.
                            entity.likeNum = "" + (NumberUtils.toInt(entity.likeNum) - 1);
                            likeStatusMap.put(entity.commId, entity.isLike);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCommentSaved(String commentStr) {
        updateCommentHint(commentStr);
    }

    /**
     * Appends the draft text when it is not empty. With empty text, the bar's text and hint are
     * reset; otherwise the builder is set as the bar's text with a ForegroundColorSpan in
     * common_red_tag.
     */
    public void updateCommentHint(String commentStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        if (!TextUtils.isEmpty(commentStr)) {
            ssb.append(commentStr);
        }
        if (!TextUtils.isEmpty(AppCacheHolder.getInstance().getCache().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", ""))) {
            ssb.append("");
        }
        if (TextUtils.equals("", ssb.toString())) {
            commentBar.setCommentText("");
            commentBar.setCommentHint("");
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(InfoaApplication.getAppContext(), R.color.common_red_tag));
            ssb.setSpan(span, 0, "".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            commentBar.setCommentText(ssb);
        }
    }

    /**
     * Same field mapping as the add case in onCommentUpdated; images again become a single
     * placeholder entry when the source list is not empty.
     */
    private CommentEntity toCommentEntity(CommentsDetialData.CommentsEntity newComment) {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commContent = newComment.commContent;
        commentEntity.commId = newComment.commId;
        if (!CommentCountFormatter.isEmpty(newComment.commImgList) && newComment.commImgList.size() > 0) {
            commentEntity.commImgList = new ArrayList<>();
            commentEntity.commImgList.add(new ClickImageEntity(""));
        }
        commentEntity.createTime = newComment.createTime;
        commentEntity.likeNum = newComment.likeNum;
        commentEntity.replyNickName = newComment.replyNickName;
        commentEntity.replyUserId = newComment.replyUserId;
        commentEntity.userId = newComment.userId;
        commentEntity.userNickName = newComment.userNickName;
        commentEntity.userType = newComment.userType;
        commentEntity.userheadPic = newComment.userheadPic;
        return commentEntity;
    }
}
