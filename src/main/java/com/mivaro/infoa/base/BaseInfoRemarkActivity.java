/*
 * Base activity for content detail pages that show a comment list under an optional header, with a
 * bottom comment bar for commenting, collecting, sharing and jumping to the comments. initView
 * reads the content ids from the intent extras and wires the adapter and bar listeners, and
 * initData adds the header and calls reload. A pull-down calls requestDetail, which chooses a
 * detail request by contentType. Every network answer comes back through resolveResultData, which
 * dispatches on the result class and on the tag set on the request. A successful detail then
 * starts the first comment page, the collect, praise and follow status queries and the
 * like-relation lookup. Taps store shared state (currentPosition, commId, praiseView, replyTarget)
 * that the later response reads, and subclasses render the header by overriding the many empty
 * hook methods.
 */
package com.mivaro.infoa.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.fragment.RemoteFragment;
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
import com.gong.photoPicker.PhotoPicker;
import com.gong.photoPicker.utils.PhotoPickerHelper;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mivaro.security.device.DeviceInfo;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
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
import com.mivaro.infoa.entity.param.QryAttentionStatusParam;
import com.mivaro.infoa.entity.param.QryInfoParam;
import com.mivaro.infoa.entity.param.QryPraiseNumParam;
import com.mivaro.infoa.entity.param.QryPraiseStatusParam;
import com.mivaro.infoa.entity.param.QryTeamAttentionStatusParam;
import com.mivaro.info.data.param.ReplyCommentParam;
import com.mivaro.infoa.entity.param.ReportCommentParam;
import com.mivaro.infoa.entity.param.VideoSetParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.entity.result.AuthorAttentionResult;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.InfoLikeRelResult;
import com.mivaro.info.data.result.MipVideoDetailResult;
import com.mivaro.infoa.entity.result.PraiseInfoResult;
import com.mivaro.infoa.entity.result.QryAttentionStatusResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.entity.result.QryPraiseNumResult;
import com.mivaro.infoa.entity.result.QryPraiseStatusResult;
import com.mivaro.infoa.entity.result.QryTeamAttentionStatusResult;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.cache.PraiseCacheUtils;
import com.mivaro.infoa.common.ShareUrlBuilder;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.infoa.common2.IkanIdCodec;
import com.mivaro.infoa.info_detail.utils.CommentCountFormatter;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.logic.activity.InfoCommentActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentFatherView;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.HomeInfoGeneralCommentBar;
import com.mivaro.infoa.view.InfoPictureTextHeadView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.infoa.view.popuwindow.InfoSendCommentDialog;
import com.mivaro.infoa.view.popuwindow.ReplayGuidePopupWindow;
import com.mivaro.infoa.view.popuwindow.ReplyAndReportPopupWindow;
import com.mivaro.infoa.view.popuwindow.ReportPopupWindow;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.config.ApiUrls;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.bean.DeviceFingerprintParam;
import com.mivaro.sports.modulepublic.bean.DeviceFingerprintResult;
import com.mivaro.sports.modulepublic.bean.LoginResultEntity;
import com.mivaro.sports.modulepublic.bean.NoticeTrigger;
import com.mivaro.sports.modulepublic.bean.NoticeTriggerID;
import com.mivaro.sports.modulepublic.bean.QryCollectStatusParam;
import com.mivaro.sports.modulepublic.bean.QryCollectStatusResult;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.ShareStatusEntity;
import com.mivaro.sports.modulepublic.bean.StarCardInfoEntity;
import com.mivaro.sports.modulepublic.bean.SurpriseCardParam;
import com.mivaro.sports.modulepublic.bean.SurpriseCardResult;
import com.mivaro.sports.modulepublic.common.ConstantKeys;
import com.mivaro.sports.modulepublic.task.CollectTask;
import com.mivaro.sports.modulepublic.task.CommentEventTask;
import com.mivaro.sports.modulepublic.task.PraiseTask;
import com.mivaro.sports.modulepublic.task.ShareActionTask;
import com.mivaro.sports.modulepublic.task.ShareContentTask;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.listener.EventBusHelper;
import com.mivaro.sports.modulepublic.listener.NoticeTriggerListener;
import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ContentTypeUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.DisplayUtils;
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
 * 评论基类
 */
public abstract class BaseInfoRemarkActivity extends BaseRvActivity<CommentEntity> implements View.OnClickListener,
        InfoPictureTextHeadView.PictureTextShareListener,
        CommentsSendReplyDialog.OnCommentSaveListener, NoticeTriggerListener {

    protected RelativeLayout emptyContainer;
    /**
     * Page type read from the "pageType" extra; shareContent replaces a null value with an empty
     * string before building the share.
     */
    protected String pageType;

    /**
     * Next comment page to request. loadFirstPageComments sets it to 1, and each successful
     * comment-list response increments it before handling, so once page 1 has arrived
     * loadMoreComments asks for page 2.
     */
    protected int pageNo = 0;
    /**
     * When false, a detail result is still stored in infoResult, but onInfoResult is not run, so
     * no comments or status queries follow from it.
     */
    protected boolean needLoad = true;
    /**
     * Client-side content type string that is compared against "1" to "9" throughout and converted
     * with ContentTypeUtils.toServerType for every request; requestDetail and recordPageRead call
     * equals on it, so it must be set before they run.
     */
    protected String contentType;
    /**
     * Id of the shown content, read from the "content_id" extra and sent with nearly every
     * request.
     */
    protected String contentId;
    /**
     * Id of the comment whose like was tapped last; praiseComment sends it, and the task report
     * after a successful like also uses it.
     */
    protected String commId;
    protected String videoId;
    protected String collectionId;
    protected String authorId;
    /**
     * Comment id used as the parent when a hot comment is answered on a detail page; the cloned
     * entity in showHotCommentPopup takes it as its commId, and sendComment sends that as
     * parentCommId.
     */
    protected String replyCommId = "";
    /**
     * Detail of the shown content. For the video types it is rebuilt from the video answer in
     * applyVideoSetResult and applyVideoDetailResult, so that the title, cover and comment code
     * reading contentBean keeps working.
     */
    protected QryInfoResult infoResult;
    /**
     * Comment id mapped to whether the user likes it. It is filled from like-relation answers and
     * from local like changes, and the adapter is given this same map.
     */
    protected Map<String, Boolean> likeMap = new HashMap<String, Boolean>();
    /**
     * Index into the adapter data of the comment last liked or answered; applyLikeToView,
     * refreshListLike and refreshHotLike all read it when their response or result arrives.
     */
    protected int currentPosition = 0;

    protected InfoPictureTextHeadView pictureTextHead;
    protected TextView commentCountText;
    protected RelativeLayout emptyLayout;
    protected HomeInfoGeneralCommentBar commentBar;
    protected View headerView;
    /**
     * Like button whose tap started the pending like request. It is disabled on tap and enabled
     * again by applyLikeToView, by a missing network in praiseComment, or by onRequestError.
     */
    private PraiseView praiseView;
    private SharePopupWindow sharePopup;
    private SHARE_MEDIA shareMedia;
    /**
     * Praise state of the whole content; onCommentClick sends type 2 to undo a praise when it is
     * true and type 1 otherwise.
     */
    private boolean isPraised = false;
    /**
     * Follow state of the author; toggleAuthorAttention asks for confirmation only when it is true
     * and sends its inverse.
     */
    private boolean isFollowing = false;
    private String followAuthorId;
    /**
     * Version stamp from the first comment page that had comments; loadMoreComments sends it so
     * later pages match that first page.
     */
    private String versionTimestamp;
    /**
     * Time of the last accepted like tap. Both praise listeners share it, so a tap on either one
     * within 1000 ms of the last accepted tap on either one is dropped.
     */
    private long lastClickTime = 0;
    /**
     * Total comment count as last loaded or locally adjusted; it feeds the adapter total, the
     * count text and the hot comment view.
     */
    public int commentCount;
    /**
     * Title used by the share code in place of the content title for content type "5".
     */
    public String videoTitle = "";
    public CommentsSendReplyDialog replyDialog;
    private InfoSendCommentDialog sendCommentDialog;
    private PhotoPickerHelper photoHelper;
    private DataLoader uploader;
    /**
     * State of a comment send that may span an image upload: the picked local image, the typed
     * text, and the uploaded image address that onReplySuccess attaches to the local copy.
     */
    private String selectedImagePath, replyText, pendingImageUrl = "";
    /**
     * Target stored when the user presses send, so that handleMessage can finish the send after
     * the upload; replyTargetEntity is the one sendComment records and onReplySuccess reads to
     * link the new comment to its parent.
     */
    private CommentEntity replyTarget;
    private CommentEntity replyTargetEntity;
    /**
     * Comment id that applyLikeToView passes to the hot comment view so it can mark that comment
     * liked or not.
     */
    private String pendingCommId;
    /**
     * Set by deleteComment; on a successful delete the comment whose id equals
     * deletingParentCommId loses one reply in both the list and the hot comments.
     */
    private String deletingCommId, deletingParentCommId;
    /**
     * When set, it receives the total comment count as text after each comment page and after each
     * successful send.
     */
    private TextSubmitListener countListener;
    protected String shareSource, shareExtra, version;
    private CommentHotView hotCommentView;
    private CommentFatherView fatherCommentView;
    /**
     * First comment page as returned; its hot comment list is updated in place when replies are
     * added, deleted or changed elsewhere.
     */
    private InfoCommentListResult hotCommentResult;
    /**
     * Last collect-status answer. It is stored even when it failed, and while it is null onResume
     * queries again for a logged-in user.
     */
    private QryCollectStatusResult collectStatusResult;
    private TextView allCommentText;
    /**
     * Set only by enableDetailReply; it changes how hot-comment replies, the send dialog and the
     * return from login behave.
     */
    private boolean isDetailPage = false;
    protected StarCardInfoEntity starCardInfo;
    protected InfoLoadingView loadingView;
    protected ReplayGuidePopupWindow guidePopup;

    /**
     * Subclasses call this to switch to thread-reply mode: hot-comment replies go to replyCommId
     * and carry the replied user, showSendCommentDialog skips the content check and the reply-to
     * name, and a return from login with code 1001 no longer opens the reply dialog.
     */
    protected void enableDetailReply() {
        isDetailPage = true;
    }

    /**
     * Default layout id of 0; subclasses supply their own.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * A null header means initData adds no header and never finds emptyLayout, allCommentText,
     * hotCommentView or fatherCommentView, so those stay null.
     */
    protected View getHeaderView() {
        return null;
    }

    protected void hideLoading() {
        if (loadingView != null)
            loadingView.dismiss();
    }

    /**
     * Number of rows above the comments; the list praise and comment listeners subtract it to turn
     * an adapter position into a dataList index.
     */
    protected int getHeaderCount() {
        return 0;
    }

    /**
     * Subclasses that override this should call super, or the page-read task report is no longer
     * sent; InfoCommentActivity is excluded from it.
     */
    protected void onInfoLoaded(QryInfoResult result, String type) {
        if (!(this instanceof InfoCommentActivity)) {
            recordPageRead();
        }
    }

    protected void onAdDetailLoaded(AdDetailResult result) {

    }

    protected void onAuthorFollowChanged(boolean following) {

    }

    protected void  updateFollowButton(boolean following){

    }

    protected void onPraiseChanged(int status, boolean needRefresh) {

    }

    protected void onCommentListLoaded(InfoCommentListResult listResult) {

    }

    protected void onLikeStatusLoaded(Map<String, Boolean> likeMap) {

    }

    /**
     * Returns the title only when the content and its authorId are both present; the video results
     * set authorId to an empty string, so their title still comes back.
     */
    protected String getContentTitle() {
        String contentTitle = "";
        if (infoResult != null && infoResult.data != null
                && infoResult.data.contentBean != null && infoResult.data.contentBean.authorId != null) {
            contentTitle = infoResult.data.contentBean.title;
        }
        return contentTitle;
    }

    protected void onPraiseNumLoaded(int likeNum) {

    }

    protected void onLabelsLoaded(List<LabelBean> resultList) {

    }

    protected void onRequestFailed() {

    }

    /**
     * Called from onTopicTrigger with the id the web page asked to play.
     */
    protected void onPlayVideo(String cntId) {
    }

    protected void onCloseVideo() {
    }

    /**
     * Needs hotCommentView, so getHeaderView must return a header holding comment_hot_view; the
     * adapter also gets the content id here.
     */
    private void setupHotComments(String contentId) {
        hotCommentView.setContentType(contentType);
        hotCommentView.setContentId(contentId);
        ((CommentAdapter) adapter).setArticleId(contentId);
    }

    @Override
    protected void initView() {
        // Registration for NoticeTrigger events that arrive in onTopicTrigger; onDestroy
        // unregisters it.
        EventBusHelper.getInstance().register(this);
        Bundle bundle = getIntent().getExtras();

        // Everything in this block, including photoHelper, which onSaveInstanceState uses, and the
        // adapter, is created only when the intent carries extras.
        if (bundle != null) {
            photoHelper = new PhotoPickerHelper(this);
            pageType = bundle.getString("pageType");
            contentId = bundle.getString("content_id");
            videoId = bundle.getString("");
            collectionId = bundle.getString("collectionId");
            version = bundle.getString("version");
            shareExtra = bundle.getString("");
            shareSource = bundle.getString("");

            commentBar = (HomeInfoGeneralCommentBar) findViewById(R.id.info_reply_comment);
            commentBar.setStyleType(0);
            commentBar.setShowType(11);
            refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
            // Loading more at the bottom stays on, while the pull-down gesture is turned off.
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.setEnabled(false);

            recyclerView = (RecyclerView) findViewById(R.id.general_rv);
            // Guide popup, whose guide onDestroy cancels.
            guidePopup = new ReplayGuidePopupWindow(this);
            if (titleBar != null){
                titleBar.getRightLayout().setVisibility(View.GONE);
            }
            // The adapter takes contentType and contentId as they are at this moment.
            adapter = new CommentAdapter(this, R.layout.item_remark_info, dataList, contentType, contentId);
            ((CommentAdapter) adapter).fromPage = "BaseInfoRemarkActivity";

            commentBar.setCommentClickListener(commentClickListener);
            commentBar.setCommentEmotionClickListener(emotionClickListener);
            commentBar.setCollectClickListener(collectClickListener);
            commentBar.setShareClickListener(shareClickListener);
            commentBar.setLocationClickListener(locationClickListener);
            ((CommentAdapter) adapter).setPraiseClickListener(new PraiseClickListener() {
                @Override
                public void onPraiseClick(View v, int position, String commId, boolean isLike) {
                    long current = System.currentTimeMillis();
                    if (current - lastClickTime > 1000){
                        //two click interval more than 1 second , that is valid click
                        lastClickTime = current;
                        boolean newLikeStatus = !isLike;
                        praiseView = (PraiseView) v;
                        praiseView.setEnabled(false);
                        // The adapter position is kept on the view's tag.
                        v.setTag(position);
                        currentPosition = position - getHeaderCount();
                        BaseInfoRemarkActivity.this.commId = ((CommentEntity) adapter.getDatas().get(currentPosition)).commId;
                        praiseComment("0", position, newLikeStatus);
                    }
                }
            });

            ((CommentAdapter) adapter).setCommentListener(new CommentAdapter.AdapterCommentListener() {
                @Override
                public void onComment(String userId, String userName, CommentEntity entity, String type, QryInfoResult result, int position) {
                    currentPosition = position - getHeaderCount();
                    RxBus.get().post(entity);
                }
            });

            ((CommentAdapter) adapter).setPopupListener(new CommentAdapter.AdapterPopupListener() {
                // Action popup for a list comment, centred horizontally over the row. If the row's
                // top plus 40 plus height is still above the title bar's bottom, the popup is
                // pinned 80 px below the bar; otherwise it sits under the row. For example, top
                // -100, height 60 and bar 120 give 0 < 120, so y = 200; top 50 gives 150, so y =
                // 110 + offset.
                @Override
                public void onShowPopup(final CommentEntity entity, View containView, int height, int offset) {
                    int[] loc = new int[2];
                    containView.getLocationInWindow(loc);
                    ReplyAndReportPopupWindow window = new ReplyAndReportPopupWindow(BaseInfoRemarkActivity.this, 1);
                    int left = loc[0] + containView.getWidth() / 2 - window.getWidth() / 2;
                    int top = titleBar.getHeight();
                    if (loc[1] + 40 + height < top) {
                        window.showAtLocation(containView, Gravity.NO_GRAVITY, left, top + 80);
                    } else{
                        window.showAtLocation(containView, Gravity.NO_GRAVITY, left, loc[1] + height + offset);
                    }
                    String userId = URLDecoder.decode(entity.userId);
                    if (userId != null && !TextUtils.isEmpty(userId)) {
                        window.setReportText("");
                    }

                    // Both actions require login and send the user to the login page otherwise.
                    window.setListener(new ReplyAndReportPopupWindow.ReplyActionListener() {
                        @Override
                        public void onReply() {
                            if (!LoginManager.getInstance().isLogin()) {
                                LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                            } else {
                                showReplyDialog(entity, 1);
                            }
                        }

                        @Override
                        public void onReport() {
                            if (!LoginManager.getInstance().isLogin()) {
                                LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                            } else {
                                reportComment(entity);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The base set-up runs first, since recyclerView and headerWrapper are used below.
        super.initData();
        headerView = getHeaderView();
        // The types that build "news" and "daily" share links hide the comment list.
        if ("1".equals(contentType) ||
                "8".equals(contentType)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The header must contain remark_empty_rl, all_comment, comment_hot_view and
        // comment_father_view; later code uses these views without further checks.
        if (headerView != null) {
            headerWrapper.addHeaderView(headerView);
            emptyLayout = (RelativeLayout) headerView.findViewById(R.id.remark_empty_rl);
            // Tapping the empty-comments area opens the comment dialog just like the bar does.
            emptyLayout.setOnClickListener(this.commentClickListener);
            allCommentText = (TextView) headerView.findViewById(R.id.all_comment);
            hotCommentView = (CommentHotView) headerView.findViewById(R.id.comment_hot_view);
            fatherCommentView = (CommentFatherView) headerView.findViewById(R.id.comment_father_view);
        }
        if (titleBar != null) {
            titleBar.setTitleImgVisible(true);
        }
        reload();
        // Position 0 is treated as the header, so a tap at adapter position n posts dataList[n -
        // 1]; this offset is fixed at 1 and does not use getHeaderCount.
        wrappedAdapter.setOnItemClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener() {

            public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                if (position > 0){
                    RxBus.get().post(dataList.get(position - 1));
                }
            }
        });
        // Runs after the header lookup above, because it needs hotCommentView.
        setupHotComments(contentId);
        // A refresh resets the footer through loadMoreComplete(false).
        setRefreshCallback(new BaseRvActivity.RefreshCallback() {

            public void onRefresh() {
                refreshLayout.loadMoreComplete(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the @Subscribe handlers below; onDestroy unregisters both this and the
        // adapter.
        RxBus.get().register(this);
    }


    /**
     * 定位到评论区域
     */
    private void scrollToComment() {
        // Scrolling works only with a LinearLayoutManager. The offset is the height of the "all
        // comments" label, or 18 dp before it is laid out. With comments, row 1, the first comment
        // after the header, is moved down by that offset; without them, row 0 is moved up by the
        // header's height, so a 600 px header gives scrollToPositionWithOffset(0, -600) and shows
        // its bottom, where the empty area is.
        if (recyclerView != null && recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int height = (allCommentText != null) ? allCommentText.getHeight() : 0;
            if (height <= 0) {
                height = DensityUtils.dip2px(18.0F);
            }
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                linearLayoutManager.scrollToPositionWithOffset(1, height);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, -(headerView != null ? headerView.getHeight() : height));
            }
        }
    }


    /**
     * Opens the full share popup; from tells the share report which button opened it, either
     * "detail_top" or "detail_bot".
     */
    protected void shareContent(final String from) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Nothing is shared until the content detail has loaded.
        if (infoResult == null || infoResult.data == null
                || infoResult.data.contentBean == null) {
            return;
        }
        String url = "";
        String title = infoResult.data.contentBean.title;
        // The link depends on the type; any type not listed keeps an empty URL.
        if ("1".equals(contentType)) {
            url = ShareUrlBuilder.build("news", contentId);
        } else if ("3".equals(contentType)) {
            url = ShareUrlBuilder.build("video", contentId);
        } else if ("2".equals(contentType)) {
            url = ShareUrlBuilder.build("images", contentId);
        } else if ("4".equals(contentType) || "5".equals(contentType)) {
            // Video types build an id bean whose channel id is videoId parsed as a number, then
            // encode it into the link; type "5" also uses videoTitle as the share title.
            VideoModel videoModel = new VideoModel();
            videoModel.channelId = collectionId;
            videoModel.videoId = videoId;
            IkanIDBean IKanIDModel = new IkanIDBean();
            IKanIDModel.setChannelID(NumberUtils.toInt(videoModel.videoId));
            url = ShareUrlBuilder.build("video_collection", IkanIdCodec.encodeId(IKanIDModel));
            if ("5".equals(contentType)) {
                title = videoTitle;
            }
        } else if ("8".equals(contentType)) {
            url = ShareUrlBuilder.build("daily", contentId);
        }
        String imgUrl = infoResult.data.contentBean.cover != null
                && !TextUtils.isEmpty(infoResult.data.contentBean.cover)
                ? infoResult.data.contentBean.cover : "";
        if (pageType == null)
            pageType = "";

        ShareEntity entity = new ShareEntity();
        entity.url = url;
        entity.icon = ListUtils.formatUrl(imgUrl);
        entity.title = title;
        // Status entity carrying the server-side type as an int, used both by the popup and by a
        // content report.
        final ShareStatusEntity statusEntity = new ShareStatusEntity();
        statusEntity.contentId = contentId;
        statusEntity.contentType = Integer.parseInt(ContentTypeUtils.toServerType(contentType));
        sharePopup = new SharePopupWindow(BaseInfoRemarkActivity.this);
        sharePopup.setShareStatus(statusEntity);
        sharePopup.setShowCollect(true);
        sharePopup.show(entity);
        // Keeps the bar's collect icon in step when collecting is toggled from inside the popup;
        // it does nothing before a collect status has been loaded.
        sharePopup.setOnCollectChangeListener(new SharePopupWindow.OnCollectChangeListener() {
            public void onCollectChange(boolean isCollected) {

                if (collectStatusResult == null || collectStatusResult.data == null) {
                    return;
                } else {
                    if (isCollected) {
                        collectStatusResult.data.flag = "";
                        commentBar.setCollcetIcon(R.mipmap.ic_collection_red);
                    } else {
                        collectStatusResult.data.flag = "";
                        commentBar.setCollcetIcon(R.mipmap.ic_collect);
                    }
                }
            }
        });
        // Each channel fires two tasks: the share action and a share-content report tagged with
        // shareSource, shareExtra, videoId and from.
        sharePopup.setShareListener(new SharePopupWindow.ShareListener() {
            public void onWeixinListener() {
                new ShareActionTask(contentType, contentId, BaseInfoRemarkActivity.this).shareWeixin();
                new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId, BaseInfoRemarkActivity.this,
                        NumberUtils.toInt(shareSource), shareExtra, videoId, from, 0).execute();
            }

            public void onWeixinFriendListener() {
                new ShareActionTask(contentType, contentId, BaseInfoRemarkActivity.this).shareWeixinCircle();
                new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId, BaseInfoRemarkActivity.this,
                        NumberUtils.toInt(shareSource), shareExtra, videoId, from, 0).execute();
            }

            public void onSinaListener() {
                new ShareActionTask(contentType, contentId, BaseInfoRemarkActivity.this).shareSina();
                new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId, BaseInfoRemarkActivity.this,
                        NumberUtils.toInt(shareSource), shareExtra, videoId, from, 0).execute();
            }

            // Collects when the stored flag is not 1 and sends type 2 to cancel when it is 1; it
            // needs login and a loaded collect status.
            public void onCollectionListener() {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                } else {
                    if (collectStatusResult == null || collectStatusResult.data == null) {
                        return;
                    } else {
                        int type = 1;
                        if (collectStatusResult != null && Integer.parseInt(collectStatusResult.data.flag) == 1) {
                            type = 2;
                        }
                        collectContent(type);
                    }
                }
            }

            public void onComplainListener() {

            }

            // Reports the whole content after login, through submitContentReport.
            public void onAccuseListener() {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                } else {
                    final ReportPopupWindow popupWindow = new ReportPopupWindow(BaseInfoRemarkActivity.this);

                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    popupWindow.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
                        @Override
                        public void onReportSubmit(String reason) {
                            submitContentReport(reason, statusEntity);
                        }
                    });
                }

            }
        });
    }

    /**
     * Type 1 collects and type 2 cancels; the tag set here picks the DO_COLLCET or CANCEL_COLLCET
     * branch in resolveResultData.
     */
    private void collectContent(final int type) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            CollectInfoParam param = new CollectInfoParam();
            param.contentId = contentId;
            param.contentType = ContentTypeUtils.toServerType(contentType);
            param.type = String.valueOf(type);
            param.setTag(type == 1 ? "DO_COLLCET" : "CANCEL_COLLCET");
            sendRequest(param, false);
        }
    }

    /**
     * Its answer is handled in the QryCollectStatusResult branch and stored in
     * collectStatusResult.
     */
    private void queryCollectStatus() {

        QryCollectStatusParam param = new QryCollectStatusParam();
        param.contentId = contentId;
        param.contentType = ContentTypeUtils.toServerType(contentType);
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        sendRequest(param);
    }

    /**
     * Action popup for a hot comment, placed with screen coordinates. If the space above the row
     * (top - 40 - title bar height) is smaller than the popup, it is pinned to the bar's bottom;
     * otherwise it sits 40 px above the row. For example, top 300, bar 120 and popup 150 give 140
     * < 150, so y = 120.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showHotCommentPopup(View v, final int position, List<CommentEntity> hotCommentList) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        final CommentEntity entity = hotCommentList.get(position);
        int bottom = titleBar.getHeight();
        int yTopPadding = 40;
        int top = loc[1];
        ReplyAndReportPopupWindow window = new ReplyAndReportPopupWindow(this, 0);
        if (top - yTopPadding - bottom < window.getHeight()) {
            window.showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + v.getWidth() / 2 - window.getWidth() / 2, bottom);
        } else {
            window.showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + v.getWidth() / 2 - window.getWidth() / 2, loc[1] - yTopPadding);
        }
        // Decoded ids of the comment's author and the current user; they decide whether the second
        // action deletes or reports.
        final String replyUserId = URLDecoder.decode(entity.userId);
        final String userId = URLDecoder.decode(LoginManager.getInstance().getUserId() == null ? "" : LoginManager.getInstance().getUserId());
        if (replyUserId != null && !TextUtils.isEmpty(replyUserId)) {
            window.setReportText(replyUserId.equals(userId) ? "" : "");
        }
        window.setListener(new ReplyAndReportPopupWindow.ReplyActionListener() {
            @Override
            public void onReply() {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                } else {
                    // On a detail page a clone is sent, so the shown hot comment is not changed:
                    // it replies under replyCommId and names the tapped user. Otherwise the tapped
                    // entity itself is sent with replyUserId cleared and no detail flag.
                    if (isDetailPage) {
                        CommentEntity copiedEntity = (CommentEntity) entity.clone();
                        copiedEntity.isInDetailReply = true;
                        copiedEntity.replyUserId = entity.userId;
                        copiedEntity.commId = replyCommId;
                        showReplyDialog(copiedEntity, 1);
                    } else {
                        entity.replyUserId = "";
                        entity.isInDetailReply = false;
                        showReplyDialog(entity, 1);
                    }
                }
            }

            @Override
            public void onReport() {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                } else {
                    // The user's own comment is deleted, with its hot-list position passed along;
                    // anyone else's is reported.
                    if (replyUserId.equals(userId)) {
                        deleteComment(entity, position);
                    } else {
                        reportComment(entity);
                    }
                }
            }
        });
    }

    /**
     * Sends a like or unlike for commId. Tag holds the new state as "true" or "false", which
     * applyLikeToView parses, and tag2 holds the flag. "0" comes from list rows and "2" from
     * praiseListener; "2" makes the new count come from the view's own text. Without network the
     * button is enabled again at once.
     */
    protected void praiseComment(String flag, int position, boolean praised) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
            praiseView.setEnabled(true);
        } else {
            InfoCommentPraiseParam param = new InfoCommentPraiseParam();
            param.commId = commId;
            param.contentId = contentId;
            param.contentType = ContentTypeUtils.toServerType(contentType);
            param.isLike = String.valueOf(praised);
            param.setTag(String.valueOf(praised));
            param.setTag2(flag);
            sendRequest(param, false);
        }
    }

    /**
     * Share from the top of the page, for subclasses to attach to their views.
     */
    protected View.OnClickListener topClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            shareContent("detail_top");
        }
    };
    /**
     * Like listener for rows outside the adapter. Unlike the list listener, the position is used
     * as it is and commId comes from the caller; pendingCommId is also recorded so the hot comment
     * view can be updated. The flag is "2".
     */
    protected PraiseClickListener praiseListener = new PraiseClickListener() {
        @Override
        public void onPraiseClick(View v, int position, String commId, boolean isLike) {
            long current = System.currentTimeMillis();
            if (current - lastClickTime > 1000){
                //two click interval more than 1 second , that is valid click
                lastClickTime = current;
                boolean newLikeStatus = !isLike;
                praiseView = (PraiseView) v;
                praiseView.setEnabled(false);
                v.setTag(position);
                currentPosition = position;
                BaseInfoRemarkActivity.this.commId = commId;
                pendingCommId = commId;
                praiseComment("2", position, newLikeStatus);
            }
        }
    };

    /**
     * Reply listener for subclasses; it records the position as it is and the comment id, then
     * hands the entity to RxBus.
     */
    protected CommentAdapter.AdapterCommentListener replyOpListener = new CommentAdapter.AdapterCommentListener() {

        @Override
        public void onComment(String userId, String userName, CommentEntity entity, String type, QryInfoResult result, int position) {
            currentPosition = position;
            pendingCommId = entity.commId;
            RxBus.get().post(entity);
        }
    };

    /**
     * Opens the hot-comment action popup. The view's tag must hold an Integer index into
     * hotCommentList; a fast second tap is ignored.
     */
    protected View.OnClickListener hotPraiseClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View view) {
            if (hotCommentResult == null
                    || ListUtils.isEmpty(hotCommentResult.data.hotCommentList)) {
                return;
            }
            int position = (int) (view.getTag());
            if (!(ClickUtils.isFastClick())) {
                showHotCommentPopup(view, position, hotCommentResult.data.hotCommentList);
            }
        }
    };

    /**
     * Logged-out users go to login with request code 1001, which onActivityResult answers by
     * reopening this dialog on non-detail pages.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this, 1001);
            } else {
                replyTargetEntity = null;
                showReplyDialog(replyTargetEntity, 1);
            }
        }
    };

    /**
     * Same as the comment button, but opens the dialog as type 2.
     */
    private View.OnClickListener emotionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this, 1001);
            } else {
                replyTargetEntity = null;
                showReplyDialog(replyTargetEntity, 2);
            }
        }
    };

    /**
     * Request code 2002 makes onActivityResult reload or re-query statuses after login; collecting
     * waits for a loaded flag.
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this, 2002);
            } else {
                if (collectStatusResult == null || collectStatusResult.data == null
                        || collectStatusResult.data.flag == null) {
                    return;
                } else {
                    int type = 1;
                    if (collectStatusResult != null && Integer.parseInt(collectStatusResult.data.flag) == 1) {
                        type = 2;
                    }
                    collectContent(type);
                }
            }
        }
    };
    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            shareContent("detail_bot");
        }
    };
    private View.OnClickListener locationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            scrollToComment();
        }
    };

    /**
     * Opens the simple send dialog for a new comment or for a reply to entity. Both branches clear
     * any earlier picked image. On send they store the target and text; with a picked image they
     * upload it first and leave the send to handleMessage, otherwise they send at once. The
     * non-detail branch also needs the content to be loaded and shows the reply-to name.
     */
    public void showSendCommentDialog(final CommentEntity entity) {
        if (isDetailPage) {
            sendCommentDialog = null;
            selectedImagePath = "";
            sendCommentDialog = new InfoSendCommentDialog(BaseInfoRemarkActivity.this);
            sendCommentDialog.show(getFragmentManager(), "infoSend");

            sendCommentDialog.setSendListener(new InfoSendCommentDialog.SendListener() {

                @Override
                public void onSend(String text) {
                    replyTarget = entity;
                    replyText = text;
                    pendingImageUrl = "";
                    if (!TextUtils.isEmpty(selectedImagePath)) {
                        uploader = new DataLoader(BaseInfoRemarkActivity.this, true);
                        uploader.uploadFile(ApiUrls.BASE_URL + "/client/uploadFile.do", null,
                                selectedImagePath, handler, null);
                    } else {
                        sendComment(entity, text, null);
                    }
                }
            });
            // Reopens the picker with the current image selected, one photo at most, under request
            // code 233, which onActivityResult handles by showing the image in whichever dialog is
            // open.
            sendCommentDialog.setPhotoPickListener(new InfoSendCommentDialog.PhotoPickListener() {

                @Override
                public void onPhotoPick() {
                    ArrayList<String> selected = new ArrayList<String>();
                    if (!TextUtils.isEmpty(selectedImagePath)) {
                        selected.add(selectedImagePath);
                    }
                    PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setSelected(selected).setShowGif(true).setPreviewEnabled(true).start(BaseInfoRemarkActivity.this, 233);
                }
            });
            sendCommentDialog.setImageDeleteListener(new InfoSendCommentDialog.ImageDeleteListener() {

                @Override
                public void onImageDelete() {
                    selectedImagePath = "";
                }
            });
        } else {
            if (infoResult == null || infoResult.data == null || infoResult.data.contentBean == null) {
                return;
            }
            sendCommentDialog = null;
            selectedImagePath = "";
            sendCommentDialog = new InfoSendCommentDialog(BaseInfoRemarkActivity.this);
            sendCommentDialog.show(getFragmentManager(), "infoSend");
            if (entity != null) {
                sendCommentDialog.setReplyTo(entity.userNickName);
            } else {
                sendCommentDialog.setReplyTo("");
            }
            sendCommentDialog.setSendListener(new InfoSendCommentDialog.SendListener() {

                @Override
                public void onSend(String text) {
                    replyTarget = entity;
                    replyText = text;
                    pendingImageUrl = "";
                    if (!TextUtils.isEmpty(selectedImagePath)) {
                        uploader = new DataLoader(BaseInfoRemarkActivity.this, true);
                        uploader.uploadFile(ApiUrls.BASE_URL + "/client/uploadFile.do", null,
                                selectedImagePath, handler, null);
                    } else {
                        sendComment(entity, text, null);
                    }
                }
            });
            sendCommentDialog.setPhotoPickListener(new InfoSendCommentDialog.PhotoPickListener() {

                @Override
                public void onPhotoPick() {
                    ArrayList<String> selected = new ArrayList<String>();
                    if (!TextUtils.isEmpty(selectedImagePath)) {
                        selected.add(selectedImagePath);
                    }
                    PhotoPicker.builder().setPhotoCount(1).setSelected(selected).setShowCamera(true).setShowGif(true).setPreviewEnabled(true).start(BaseInfoRemarkActivity.this, 233);
                }
            });
            sendCommentDialog.setImageDeleteListener(new InfoSendCommentDialog.ImageDeleteListener() {

                @Override
                public void onImageDelete() {
                    selectedImagePath = "";
                }
            });
        }
    }

    /**
     * Opens the reply dialog in mode type, where 1 is plain and 2 is from the emotion button, with
     * this activity as its draft-save listener (onCommentSaved). The image path comes from the
     * dialog itself on submit.
     */
    private void showReplyDialog(final CommentEntity entity, int type) {

        selectedImagePath = "";
        replyDialog = new CommentsSendReplyDialog(this, type, this);
        replyDialog.show(getFragmentManager(), "infoSend");
        replyDialog.setHintName("");
        replyDialog.setCommentSendListener(new CommentsSendReplyDialog.OnCommentSendListener() {

            @Override
            public void onCommentSubmitted(String content, String imagePath) {
                replyTarget = entity;
                selectedImagePath = imagePath;
                replyText = content;
                pendingImageUrl = "";
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    // The loader's callbacks do nothing; the upload result reaches the app through
                    // handler.
                    uploader = new DataLoader(new ICallBackData() {
                        public void resolveResultData(IResult result) {

                        }

                        public Context getContext() {
                            return null;
                        }

                        public void onRequestError(VolleyError error) {

                        }
                    }, true);
                    uploader.uploadFile(ApiUrls.BASE_URL + "/client/uploadFile.do", null,
                            selectedImagePath, handler, null);
                } else {
                    sendComment(entity, content, null);
                }
            }
        });
        replyDialog.setPhotoPickListener(new CommentsSendReplyDialog.OnPhotoPickListener() {

            @Override
            public void onPhotoPickClicked() {
                ArrayList<String> selected = new ArrayList<String>();
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    selected.add(selectedImagePath);
                }
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setSelected(selected).setShowGif(true).setPreviewEnabled(true).start(BaseInfoRemarkActivity.this, 233);
            }
        });
        replyDialog.setImageRemoveListener(new CommentsSendReplyDialog.OnImageRemoveListener() {

            @Override
            public void onImageRemoved() {
                selectedImagePath = "";
            }
        });
    }

    /**
     * What 4 treats msg.obj as the uploaded image address, keeps it for onReplySuccess and
     * finishes the send with the target and text stored before the upload; the image size sent is
     * fixed at 250 by 250. What 5 records an upload failure statistic.
     */
    public void handleMessage(BaseNmActivity activity, Message msg) {

        switch (msg.what) {
            case 4:
                if (msg.obj != null) {
                    pendingImageUrl = (String) msg.obj;
                    ClickImageEntity imageEntity = new ClickImageEntity((String) msg.obj);
                    imageEntity.imgHeight = "250";
                    imageEntity.imgWidth = "250";
                    sendComment(replyTarget, replyText, imageEntity);
                }
                break;
            case 5:
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, "");
                ToastUtils.showToast("");
                break;

            default:
                break;
        }
    }

    /**
     * Builds the comment request. A null entity is a top-level comment with an empty parentCommId;
     * otherwise the entity's commId and replyUserId become the parent and the replied user.
     * replyTargetEntity is recorded here for onReplySuccess. A logged-out user sends nothing, so
     * the dialog stays open.
     */
    private void sendComment(CommentEntity entity, String content, ClickImageEntity image) {
        replyTargetEntity = entity;
        ReplyCommentParam commentParam = new ReplyCommentParam();
        commentParam.contentType = ContentTypeUtils.toServerType(contentType);
        commentParam.contentId = contentId;
        commentParam.commContent = content;
        commentParam.parentCommId = entity != null ? entity.commId : "";
        commentParam.replyUserId = entity != null ? entity.replyUserId : "";
        commentParam.contentTitle = getContentTitle();
        if (infoResult != null && infoResult.data != null
                && infoResult.data.contentBean != null && infoResult.data.contentBean.authorId != null) {
            commentParam.authId = infoResult.data.contentBean.authorId;
        } else {
            commentParam.authId = "";
        }
        if (image != null) {
            List<ClickImageEntity> imgList = new ArrayList<ClickImageEntity>();
            imgList.add(image);
            commentParam.commImgList = imgList;
        }
        // The tag travels back on the result and is passed to the comment event task in
        // onReplySuccess.
        commentParam.setTag(entity != null ? "REPLY_COMMENT" : "SEND_COMMENT");
        if (LoginManager.getInstance().isLogin()) {
            executeRequest(commentParam);
        }
    }

    /**
     * Shows the reason picker at the bottom of the window and reports the comment once a reason is
     * chosen.
     */
    public void reportComment(final CommentEntity entity) {
        final ReportPopupWindow popupWindow = new ReportPopupWindow(this);

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
            @Override
            public void onReportSubmit(String reason) {
                submitCommentReport(reason, entity);
            }
        });
    }

    private void submitCommentReport(String reportReason, CommentEntity entity) {
        ReportCommentParam commentParam = new ReportCommentParam();
        commentParam.contentType = ContentTypeUtils.toServerType(contentType);
        commentParam.contentId = contentId;
        commentParam.reportReason = reportReason;
        commentParam.commId = entity.commId;
        // The path tag picks the success toast in the BaseResult branch.
        commentParam.setTag("/client/comment/report.do");
        executeRequest(commentParam);
    }

    private void submitContentReport(String reportReason, ShareStatusEntity entity) {
        ReportInfoParam commentParam = new ReportInfoParam();
        // The status entity already holds the server-side type, so it is not converted again;
        // userType is fixed at "1".
        commentParam.contentType = String.valueOf(entity.contentType);
        commentParam.contentId = entity.contentId;
        commentParam.reportReason = reportReason;
        commentParam.userType = "1";
        commentParam.setTag("/client/contentReport.do");
        executeRequest(commentParam);
    }

    /**
     * Handles a detail answer. Header visibility is updated first, and isRefreshing marks the
     * answer as processed. A missing result or a retCode other than "0" reports a statistic, calls
     * onRequestFailed and shows the server message. A result without content shows the no-data
     * view with the "taken down" text. Only a full result goes on to applyInfoResult and the
     * device-fingerprint query.
     */
    protected void onInfoResult() {
        updateHeaderVisibility();
        isRefreshing = true;
        if (infoResult == null || !"0".equals(infoResult.retCode)) {
            BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005,
                    BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            onRequestFailed();
            if (infoResult != null) {
                ToastUtils.showToast(infoResult.retMsg);
            } else {
                ToastUtils.showToast("");
            }
            return;
        }
        if (infoResult.data == null || infoResult.data.contentBean == null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            }
            showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
            noDataView.setNoDataTv("该资讯已下架！");
            PerfLogger.log("baseinfore_log", "setempty1");
            onDataEmpty();
            return;
        }
        applyInfoResult(infoResult);
        queryDeviceFingerprint();
    }

    /**
     * False while a detail request is out (requestDetail clears it) and true once onInfoResult has
     * handled the answer.
     */
    protected boolean isRefreshing = false;

    /**
     * Posted to the next main-loop turn, so the notify does not run inside the current callback;
     * it marks every row from index on as changed.
     */
    private void notifyItemChanged(final int index) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                wrappedAdapter.notifyItemRangeChanged(index, adapter.getItemCount());
            }
        });
    }

    /**
     * Routes every answer by result class, in order. A class matched earlier never reaches a later
     * branch, so a new result type that extends BaseResult must be placed above the BaseResult
     * branch to get its own handling. Tags set on the requests choose between cases within a
     * branch.
     */
    @Override
    public void resolveResultData(final IResult result) {

        if (result instanceof QryInfoResult) {
            if (result != null) {
                infoResult = (QryInfoResult) result;
            }
            // needLoad lets a subclass keep the answer without running the follow-up requests.
            if (needLoad) {
                onInfoResult();
            }
        } else if (result instanceof MipVideoDetailResult) {
            if (result != null && "0".equals(((MipVideoDetailResult) result).retCode)) {
                applyVideoDetailResult((MipVideoDetailResult) result);
                commentBar.setVisibility(View.VISIBLE);
            } else {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
                ToastUtils.showToast("");
            }
        } else if (result instanceof VideoSetResult
                && "BaseInfoRemarkActivity".equals(((BaseResult) result).getTag())) {
            if (result != null && "0".equals(((VideoSetResult) result).retCode)) {
                applyVideoSetResult((VideoSetResult) result);
                commentBar.setVisibility(View.VISIBLE);
            } else {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
                ToastUtils.showToast("");
            }
        } else if (result instanceof InfoCommentListResult) {
            if ("0".equals(((InfoCommentListResult) result).retCode)) {
                // The page counter moves for first and later pages alike, before the list is
                // applied.
                pageNo++;
                handleCommentList((InfoCommentListResult) result);
            } else {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            }
        } else if (result instanceof ReplyCommentResult) {
            // Both send dialogs close whether or not the send worked.
            if (sendCommentDialog != null) {
                sendCommentDialog.dismiss();
            }

            if (replyDialog != null) {
                replyDialog.dismiss();
            }
            if ("0".equals(((ReplyCommentResult) result).retCode)) {
                onReplySuccess((ReplyCommentResult) result);
                // The first argument of the task report is "1" when the server marks this as the
                // user's first comment and "0" otherwise.
                if (((ReplyCommentResult) result) != null
                        && ((ReplyCommentResult) result).data != null
                        && ((ReplyCommentResult) result).data.firstCommFlag) {
                    ToastUtils.reportTask(InfoaApplication.getAppContext(), "1", "5", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
                } else {
                    ToastUtils.reportTask(InfoaApplication.getAppContext(), "0", "5", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
                }
                // A sent comment clears the saved text and picture drafts and the bar's hint.
                AppCacheHolder.getInstance().getCache().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
                AppCacheHolder.getInstance().getCache().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
                updateCommentHint("");
            } else {
                BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005, "");
                ToastUtils.showToast(((ReplyCommentResult) result).retMsg);
            }
        } else if (result instanceof QryCollectStatusResult) {
            collectStatusResult = (QryCollectStatusResult) result;
            if ("0".equals(((QryCollectStatusResult) result).retCode)) {
                // Flag "1" means collected and shows the red icon.
                boolean collected = ("1".equals(((QryCollectStatusResult) result).data.flag));
                commentBar.setCollcetIcon(collected ? R.mipmap.ic_collection_red : R.mipmap.ic_collect);
            }
        } else if (result instanceof InfoLikeRelResult) {
            // Merges the server's like states into likeMap, keeping earlier entries it does not
            // name, then refreshes every row after the headers.
            if ("0".equals(((InfoLikeRelResult) result).retCode)) {
                if (((InfoLikeRelResult) result).data.likeSet != null) {
                    for (int i = 0; i < ((InfoLikeRelResult) result).data.likeSet.size(); i++) {
                        likeMap.put(((InfoLikeRelResult) result).data.likeSet.get(i).commId, Boolean.parseBoolean(((InfoLikeRelResult) result).data.likeSet.get(i).isLike));
                    }
                }
                ((CommentAdapter) adapter).setLikeStates(likeMap);
                onLikeStatusLoaded(likeMap);
                notifyItemChanged(headerWrapper != null ? headerWrapper.getHeadersCount() : 0);
            }
        } else if (result instanceof InfoCommentLikeResult && result.getTag2() != null
                && !"head_praise".equals(result.getTag2())) {
            if ("0".equals(((InfoCommentLikeResult) result).retCode)) {
                applyLikeResult((InfoCommentLikeResult) result);
                if(LoginManager.getInstance().isLogin()){
                    ToastUtils.reportTask(InfoaApplication.getAppContext(),commId, "4", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
                }
            }
        } else if (result instanceof QryPraiseStatusResult) {
            if (result != null && "0".equals(((QryPraiseStatusResult) result).retCode)
                    && ((QryPraiseStatusResult) result).data != null) {
                // Flag 1 means praised; the subclass gets the raw flag without asking for a
                // refresh.
                isPraised = (((QryPraiseStatusResult) result).data.flag == 1) ? true : false;
                onPraiseChanged(((QryPraiseStatusResult) result).data.flag, false);
            }
        } else if (result instanceof PraiseInfoResult) {

            if (result != null && "0".equals(((PraiseInfoResult) result).retCode)) {
                // The tag is the one onCommentClick set: "1" for a praise, which also starts the
                // praise task, and "2" for an undo. For a logged-out user the state is kept in the
                // praise cache, and the hook receives the tag as a number with a refresh request.
                String tag = (String) result.getTag();
                if (tag != null && !TextUtils.isEmpty(tag)) {
                    if ("1".equals(tag)) {
                        isPraised = true;
                        new PraiseTask(contentType, contentId, shareSource, shareExtra, 0, this).execute();
                    } else {
                        isPraised = false;
                    }
                    if (!LoginManager.getInstance().isLogin()) {
                        recordPraise(tag);
                    }
                    onPraiseChanged(Integer.parseInt(tag), true);
                }
                if (LoginManager.getInstance().isLogin()) {
                    ToastUtils.reportTask(InfoaApplication.getAppContext(), contentId, "4", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
                }
            }
        } else if (result instanceof QryAttentionStatusResult) {
            if (result != null && "0".equals(((QryAttentionStatusResult) result).retCode)
                    && ((QryAttentionStatusResult) result).data != null) {
                // Follow state from the server, passed to both follow hooks.
                isFollowing = ((QryAttentionStatusResult) result).data.bFlag;
                onAuthorFollowChanged(((QryAttentionStatusResult) result).data.bFlag);
                updateFollowButton(((QryAttentionStatusResult) result).data.bFlag);
            }
        } else if (result instanceof AuthorAttentionResult) {
            if (result != null) {
                if ("0".equals(((AuthorAttentionResult) result).retCode)) {
                    // The tag is the new state that toggleAuthorAttention sent, as "true" or
                    // "false".
                    String tag = (String) result.getTag();
                    if ("true".equals(tag)) {
                        isFollowing = true;
                        onAuthorFollowChanged(isFollowing);
                        updateFollowButton(isFollowing);
                        ToastUtils.showToast("");
                    } else {
                        isFollowing = false;
                        onAuthorFollowChanged(isFollowing);
                        updateFollowButton(isFollowing);
                        ToastUtils.showToast("取消关注成功");
                    }
                } else {
                    ToastUtils.showToast(((AuthorAttentionResult) result).retMsg);
                }
            }
        } else if (result instanceof QryPraiseNumResult) {
            if (result != null && "0".equals(((QryPraiseNumResult) result).retCode)
                    && ((QryPraiseNumResult) result).data != null) {
                onPraiseNumLoaded(((QryPraiseNumResult) result).data.likeNum);
            }
        } else if (result instanceof QryTeamAttentionStatusResult) {
            if (result != null
                    && "0".equals(((QryTeamAttentionStatusResult) result).retCode)
                    && ((QryTeamAttentionStatusResult) result).data != null
                    && ((QryTeamAttentionStatusResult) result).data.userLabelList != null) {
                onLabelsLoaded(((QryTeamAttentionStatusResult) result).data.userLabelList);
            }
        } else if (result instanceof SurpriseCardResult) {
            if (result != null && "0".equals(((SurpriseCardResult) result).retCode)
                    && ((SurpriseCardResult) result).data != null) {
                starCardInfo = ((SurpriseCardResult) result).data;
                onStarCardLoaded(((SurpriseCardResult) result).data, contentType);
            }
        } else if (result instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) result;
            String tag = (String) baseResult.getTag();
            if ("0".equals(baseResult.retCode)) {
                if ("/client/comment/report.do".equals(tag)) {
                    ToastUtils.showToast("举报评论成功");
                } else if ("DO_COLLCET".equals(tag)) {
                    collectStatusResult.data.flag = "";
                    commentBar.playCollectAnimation(true);
                    if (sharePopup != null) {
                        sharePopup.setContentInfo(contentType, contentId);
                        sharePopup.setSourceInfo(shareSource, shareExtra);
                        sharePopup.resolveResultData(baseResult);
                    } else {
                        ToastUtils.showToast("");
                        new CollectTask(contentType, contentId, shareSource, shareExtra, BaseInfoRemarkActivity.this, 0).execute();
                    }
                } else if ("CANCEL_COLLCET".equals(tag)) {
                    collectStatusResult.data.flag = "";
                    commentBar.playCollectAnimation(false);
                    if (sharePopup != null) {
                        sharePopup.resolveResultData(baseResult);
                    } else {
                        ToastUtils.showToast("取消收藏成功");
                    }
                } else if ("/client/comment/del.do".equals(tag)) {
                    ToastUtils.showToast("评论删除成功");
                    for (int i = 0; i < dataList.size(); i++) {
                        if (!TextUtils.isEmpty(deletingParentCommId)) {
                            if (dataList.get(i).commId.equals(deletingParentCommId)) {
                                dataList.get(i).replyNum = (Integer.valueOf(dataList.get(i).replyNum) - 1) + "";
                            }
                        }
                    }
                    if (hotCommentResult != null
                            && hotCommentResult.data != null
                            && !ListUtils.isEmpty(hotCommentResult.data.hotCommentList)) {

                        for (int i = 0; i < hotCommentResult.data.hotCommentList.size(); i++) {
                            if (!TextUtils.isEmpty(deletingParentCommId)) {
                                if (hotCommentResult.data.hotCommentList.get(i).commId.equals(deletingParentCommId)) {
                                    hotCommentResult.data.hotCommentList.get(i).replyNum = (Integer.valueOf(hotCommentResult.data.hotCommentList.get(i).replyNum) - 1) + "";
                                    hotCommentView.setReposeNum(i);
                                }
                            }
                        }
                    }
                    if (commentCount > 0) {
                        commentCount--;
                        ((CommentAdapter) adapter).setTotalCount(commentCount);
                        refreshCommentCount();
                    }
                    String index = (String) baseResult.getTag2();
                    if (!TextUtils.isEmpty(index)) {
                        ((CommentAdapter) adapter).setListCount(((CommentAdapter) adapter).getListCount() - 1);
                        int pos = NumberUtils.toInt(index);
                        dataList.remove(pos);
                        if (dataList.size() > 0) {
                            fatherCommentView.setType(0);
                        } else {
                            fatherCommentView.setType(1);
                        }
                        int headCount = headerWrapper != null ? headerWrapper.getHeadersCount() : 0;
                        wrappedAdapter.notifyItemRemoved(pos + headCount);
                        if (pos != headCount) {
                            wrappedAdapter.notifyItemRangeChanged(headCount, pos + headCount);
                        }
                    }
                    Long count = commentBar.getCommentCount();
                    count--;
                    commentBar.setTvCommentCount(String.valueOf(count));
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                    }
                } else if ("/client/contentReport.do".equals(tag)) {
                    ToastUtils.showToast("");
                }
            } else {
                if ("/client/comment/del.do".equals(tag)) {
                    BusinessStatistic.report(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                            BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1007, "");
                }
                ToastUtils.showToast(baseResult.retMsg);
            }
        } else if (result instanceof DeviceFingerprintResult) {
            onFingerprintResult((DeviceFingerprintResult) result);
        }
    }

    /**
     * Updates every comment-count display, but only when the header count text exists. It shows
     * the empty area when the adapter has no data and passes the total to the hot comment view. It
     * then widens the title bar's author area and sets its margins from the count text's measured
     * size plus 20 dp on the right and 10 dp on the left; before the text is measured those sizes
     * are 0.
     */
    private void refreshCommentCount() {
        if (commentCountText != null) {
            if (commentCount > 0) {
                commentCountText.setText(String.format("", CommentCountFormatter.format(commentCount)));
            } else {
                commentCountText.setText("");
            }
            if (adapter != null && CommentCountFormatter.isEmpty(adapter.getDatas())) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (hotCommentView != null) {
                hotCommentView.setAllCommentCount(Integer.toString(commentCount));
            }
            if (commentCountText != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getAuthorLayout().getLayoutParams();
                params.width = RelativeLayout.LayoutParams.FILL_PARENT;
                params.rightMargin = commentCountText.getMeasuredWidth() + DensityUtils.dip2px(this, 20.0F);
                params.leftMargin = commentCountText.getMeasuredHeight() + DensityUtils.dip2px(this, 10.0F);
            }
        }
    }

    /**
     * Applies a full detail answer. The adapter gets the author id, and the header hook runs only
     * when a header exists. Page 1 of the comments is requested. Logged-in users get collect
     * status and, for types other than "4" and "5", team attention for the content's labels;
     * logged-out users get follow state false. The count text scrolls to the comments when there
     * are any and opens the comment dialog otherwise.
     */
    private void applyInfoResult(QryInfoResult result) {
        if (infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
            ((CommentAdapter) adapter).setCurrentUserId(infoResult.data.contentBean.authorId);
            authorId = infoResult.data.contentBean.authorId;
        }
        if (headerView != null) {
            onInfoLoaded(infoResult, contentType);
        }
        if ("0".equals(result.retCode)) {
            loadFirstPageComments();
        }
        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
            if (!"4".equals(contentType) && !"5".equals(contentType) && infoResult != null && infoResult.data != null
                    && infoResult.data.contentBean != null && infoResult.data.contentBean.labelBeanList != null
                    && infoResult.data.contentBean.labelBeanList.size() > 0) {
                queryTeamAttention(infoResult.data.contentBean.labelBeanList);
            }
        } else {
            this.onAuthorFollowChanged(false);
        }
        queryPraiseStatus();
        if (commentCountText != null) {
            commentCountText.setVisibility(View.VISIBLE);
            refreshCommentCount();
            commentCountText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (commentCount > 0) {
                        scrollToComment();
                    } else {
                        if (!LoginManager.getInstance().isLogin()) {
                            LoginJumpUtils.toLogin(BaseInfoRemarkActivity.this);
                        } else {
                            replyTargetEntity = null;
                            showReplyDialog(replyTargetEntity, 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * These requests and the hook read infoResult as it stands before the block below replaces it.
     */
    private void applyVideoSetResult(VideoSetResult result) {
        if (headerView != null) {
            onInfoLoaded(infoResult, contentType);
        }
        loadFirstPageComments();
        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }
        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();
        List<VideoSetEntity> videoSetList = new ArrayList<VideoSetEntity>();
        // A detail result is built from the video set with an empty authorId and the slot image as
        // cover, so the title, share and comment code keeps working. Each playlink2 entry becomes
        // a VideoSetEntity, and the entry whose id equals videoId gives the selected title.
        if (result.v != null) {
            infoResult = new QryInfoResult();
            infoResult.data = new QryInfoResult.InfoBean();
            infoResult.data.contentBean = new InfoResult();
            infoResult.data.contentBean.title = result.v.title;
            infoResult.data.contentBean.authorId = "";
            infoResult.data.contentBean.cover = result.v.sloturl;
            VideoSetResult.VBean.VideoListBean videolist = result.v.video_list;
            if (videolist != null) {
                List<VideoSetResult.VBean.VideoListBean.Playlink2Bean> videoSets = videolist.playlink2;
                if (videoSets != null) {
                    for (int i = 0; i < videoSets.size(); i++) {
                        VideoSetResult.VBean.VideoListBean.Playlink2Bean.AttributesBeanXXX attributes = videoSets.get(i)._attributes;
                        VideoSetEntity entity = new VideoSetEntity();
                        entity.title = attributes.title;
                        entity.duration = attributes.durationSecond;
                        entity.pay = attributes.pay;
                        entity.sloturl = attributes.sloturl;
                        entity.vid = attributes.id;
                        videoSetList.add(entity);
                    }
                    String videoTitle = findVideoTitle(videoSetList);
                    PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                    onVideoSetLoaded(result.v.title, videoTitle, videoSetList);
                }
            }
        }
    }

    /**
     * Same sequence as applyVideoSetResult, but a single video passes no list and an empty
     * selected title to onVideoSetLoaded.
     */
    private void applyVideoDetailResult(MipVideoDetailResult result) {
        if (headerView != null) {
            onInfoLoaded(infoResult, contentType);
        }
        loadFirstPageComments();
        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }
        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();
        if (result.v != null) {
            infoResult = new QryInfoResult();
            infoResult.data = new QryInfoResult.InfoBean();
            infoResult.data.contentBean = new InfoResult();
            infoResult.data.contentBean.title = result.v.title;
            infoResult.data.contentBean.authorId = "";
            infoResult.data.contentBean.cover = result.v.sloturl;
            MipVideoDetailResult.VBean.VideoListBean videolist = result.v.video_list;
            if (videolist != null) {
                if (videolist.playlink2 != null) {
                    PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                    onVideoSetLoaded(result.v.title, "", null);
                }
            }
        }
    }

    /**
     * Linear search that returns the first title whose vid equals videoId, or an empty string when
     * none matches or videoId is null.
     */
    private String findVideoTitle(List<VideoSetEntity> setList) {
        for (int i = 0; i < setList.size(); i++) {
            VideoSetEntity entity = setList.get(i);
            if (videoId != null && videoId.equals(entity.vid)) {
                return entity.title;
            }
        }
        return "";
    }

    protected void onVideoSetLoaded(String videoTitle, String selectedTitle, List<VideoSetEntity> videoSetList) {

    }

    /**
     * Runs for any failed request, not only likes, so the pending like button is always enabled
     * again. A refresh just ends. A failed load-more shows an error and ends the footer after 500
     * ms, leaving more loading possible.
     */
    @Override
    public void onRequestError(VolleyError error) {
        PerfLogger.log("baseinfore_log", "setempty5");
        if (praiseView != null) {
            praiseView.setEnabled(true);
        }
        updateHeaderVisibility();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else if (refreshLayout.isLoadingMore()) {
            ToastUtils.showToast(getString(R.string.load_error));
            refreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshLayout.loadMoreComplete(true);
                }
            }, 500);
        }
    }

    /**
     * pictureTextHead must be set whenever commentBar is, because both are shown only once the
     * detail data is present.
     */
    protected void updateHeaderVisibility() {
        if (commentBar != null) {
            if (infoResult != null && infoResult.data != null) {
                commentBar.setVisibility(View.VISIBLE);
                pictureTextHead.setVisibility(View.VISIBLE);
            } else {
                commentBar.setVisibility(View.GONE);
                pictureTextHead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        PerfLogger.log("baseinfore_log", "setempty7");
        if (commentBar != null && infoResult != null && infoResult.data == null) {
        }
    }

    /**
     * Shows the sent comment without a reload. The local copy is built from the result plus the
     * current user's name, head picture and id, with the uploaded image when there was one. For a
     * reply, the parent's replyNum grows by one, or becomes "1" when it was empty or "0"; for
     * example "4" becomes "5". The hot comments get the same change. The new entry is then put at
     * the top of the list.
     */
    private void onReplySuccess(ReplyCommentResult result) {
        new CommentEventTask((String) result.getTag(), "REPLY_COMMENT", contentType, contentId, shareSource,
                shareExtra, 0, this).execute();

        CommentEntity entity = new CommentEntity(result);
        entity.userNickName = LoginManager.getInstance().getUserInfo().getNicknameWithStatus();
        entity.userheadPic = LoginManager.getInstance().getHeadPic();
        entity.userId = LoginManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(pendingImageUrl)) {
            ClickImageEntity image = new ClickImageEntity(pendingImageUrl);
            List<ClickImageEntity> images = new ArrayList<ClickImageEntity>();
            images.add(image);
            entity.commImgList = images;
        }
        if (replyTargetEntity != null) {
            entity.parentComment = replyTargetEntity;
            entity.replyUserId = replyTargetEntity.replyUserId;
            entity.parentCommId = replyTargetEntity.commId;
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).commId.equals(entity.parentCommId)) {
                        if (!TextUtils.isEmpty(dataList.get(i).replyNum)
                                && !dataList.get(i).replyNum.equals("0")) {
                            dataList.get(i).replyNum = (Integer.valueOf(dataList.get(i).replyNum) + 1) + "";
                        } else {
                            dataList.get(i).replyNum = "1";
                        }
                        break;
                    }
                }
            }
            if (hotCommentResult != null && hotCommentResult.data != null
                    && !ListUtils.isEmpty(hotCommentResult.data.hotCommentList)) {
                for (int i = 0; i < hotCommentResult.data.hotCommentList.size(); i++) {
                    if (!TextUtils.isEmpty(entity.parentCommId)) {
                        if (hotCommentResult.data.hotCommentList.get(i).commId.equals(entity.parentCommId)) {
                            hotCommentResult.data.hotCommentList.get(i).replyNum = (Integer.valueOf(hotCommentResult.data.hotCommentList.get(i).replyNum) + 1) + "";
                            hotCommentView.setReposeNum(i);
                        }
                    }
                }
            }
            // The replied user's name is shown only for thread replies made on a detail page.
            if (replyTargetEntity.isInDetailReply) {
                entity.replyNickName = replyTargetEntity.userNickName;
            } else {
                entity.replyNickName = "";
            }

        }
        // The new entry goes first, followed by the current rows; since the list always holds at
        // least that entry, the father view always gets type 0 below.
        List<CommentEntity> item = new ArrayList<CommentEntity>();
        item.add(entity);
        item.addAll(dataList);
        // The bar count and commentCount each grow by one; the hot view and the listener get the
        // bar's figure.
        Long count = commentBar.getCommentCount();
        count++;
        commentCount++;
        ((CommentAdapter) adapter).setTotalCount(commentCount);
        refreshCommentCount();
        commentBar.setTvCommentCount(String.valueOf(count));
        if (hotCommentView != null) {
            hotCommentView.setAllCommentCount(String.valueOf(count));
        }
        if (countListener != null) {
            countListener.onTextSubmitted(String.valueOf(count));
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        ((CommentAdapter) adapter).setListCount(((CommentAdapter) adapter).getListCount() + 1);
        adapter.clear();
        adapter.addAll(item);
        if (item.size() > 0) {
            fatherCommentView.setType(0);
        } else {
            fatherCommentView.setType(1);
        }
        wrappedAdapter.notifyDataSetChanged();
        scrollToComment();
    }

    /**
     * Applies a comment page. Tag "0", set by loadFirstPageComments, marks page 1: it becomes
     * hotCommentResult, resets expand states and sets every count from allCommentTotal. Other
     * pages are only appended.
     */
    private void handleCommentList(InfoCommentListResult listResult) {
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        if ("0".equals(listResult.getTag())) {
            hotCommentResult = listResult;
            onCommentListLoaded(listResult);
            onCommentsLoaded(listResult);
            ((CommentAdapter) adapter).clearExpandStates();
            commentBar.setTvCommentCount(listResult.data.allCommentTotal);
            commentCount = NumberUtils.toInt(listResult.data.allCommentTotal);
            refreshCommentCount();
            ((CommentAdapter) adapter).setTotalCount(commentCount);
        }
        if (countListener != null) {
            countListener.onTextSubmitted(listResult.data.allCommentTotal);
        }
        // Runs whenever commentList is non-null, including an empty page.
        if (listResult.data.commentList != null && listResult.data.commentList.size() >= 0) {
            if (LoginManager.getInstance().isLogin()) {
                // Builds the comma list of ids for the like lookup from both lists, with a
                // trailing comma; for example ids a and b give "a,b,". When both lists are empty
                // no lookup is sent.
                StringBuilder likeId = new StringBuilder();
                for (int i = 0; i < listResult.data.commentList.size(); i++) {
                    likeId.append(listResult.data.commentList.get(i).commId).append(",");
                }
                if (listResult.data.hotCommentList != null && listResult.data.hotCommentList.size() >= 0) {
                    for (int i = 0; i < listResult.data.hotCommentList.size(); i++) {
                        likeId.append(listResult.data.hotCommentList.get(i).commId).append(",");
                    }
                }
                if (!TextUtils.isEmpty(likeId)) {
                    queryLikeRelation(likeId);
                }
            }

            ((CommentAdapter) adapter).setLikeStates(likeMap);
            // Page 1 replaces the rows. With comments, the version stamp for later pages is kept.
            // Without them, the no-data view is removed, the list is put back and the empty area
            // is shown with load-more turned off.
            if ("0".equals(listResult.getTag())) {
                adapter.clear();
                if (listResult.data.commentList.size() > 0) {
                    versionTimestamp = listResult.data.versionTimestamp;
                    addData(listResult.data.commentList);
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (noDataView != null) {
                        refreshLayout.removeView(noDataView);
                        refreshLayout.attachContentView(recyclerView);
                        noDataView = null;
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.refreshComplete();
                    }
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setLoadMoreEnable(false);
                    }
                }
            } else {
                addData(listResult.data.commentList);
            }

        } else {
            // A page with no comment list sets every count to 0.
            commentCount = 0;
            refreshCommentCount();
            ((CommentAdapter) adapter).setTotalCount(commentCount);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            }
        }
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
    }

    /**
     * Page 1 is set here, and the detail answer requests it again through loadFirstPageComments.
     */
    public void onPullDownToRefresh(PtrClassicFrameLayout refreshView) {
        pageNo = 1;
        requestDetail();
    }

    public void onPullUpToRefresh(PtrClassicFrameLayout refreshView) {
        loadMoreComments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_layout) {
            shareContent("detail_top");
        }
    }

    /**
     * Requests page pageNo, 10 per page, with the first page's version stamp or else the current
     * time in milliseconds. Sending no tag makes handleCommentList append the page.
     */
    private void loadMoreComments() {
        requestParam = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) requestParam).contentId = contentId;
        ((InfoCommentListMoreByGetParam) requestParam).contentType = ContentTypeUtils.toServerType(contentType);
        ((InfoCommentListMoreByGetParam) requestParam).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) requestParam).pageSize = String.valueOf(10);
        ((InfoCommentListMoreByGetParam) requestParam).versionTimestamp = !TextUtils.isEmpty(versionTimestamp) ? versionTimestamp : Long.toString(new Date().getTime());
        executeRequest(requestParam, false);
    }

    private void loadFirstPageComments() {
        // the page may ask for its detail twice: a detail answer that comes after the first comments still asks for page 1
        pageNo = 1;
        requestParam = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) requestParam).contentId = contentId;
        ((InfoCommentListMoreByGetParam) requestParam).contentType = ContentTypeUtils.toServerType(contentType);
        ((InfoCommentListMoreByGetParam) requestParam).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) requestParam).pageSize = String.valueOf(10);
        requestParam.setTag("0");
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "请求第一页评论");
        executeRequest(requestParam, false);
    }

    /**
     * Types "1", "2", "3" and "8" use the info detail request. Type "5", and type "4" with a
     * collection id, use the video-set request keyed by collectionId. Any other type, including
     * "4" without a collection, uses the single video request keyed by videoId. The video requests
     * carry the class-name tag that resolveResultData checks.
     */
    protected void requestDetail() {
        isRefreshing = false;
        if (contentType.equals("1") || contentType.equals("2")
                || contentType.equals("3") || contentType.equals("8")) {
            requestParam = new QryInfoParam(contentId, contentType);
            executeRequest(requestParam, false);
        } else if (contentType.equals("5") ||
                (contentType.equals("4") && !TextUtils.isEmpty(collectionId))) {
            VideoSetParam videoSetParam = new VideoSetParam();
            videoSetParam.vid = collectionId;
            videoSetParam.appver = AppUtils.getVersionName();
            videoSetParam.token = LoginManager.getInstance().getToken();
            videoSetParam.username = LoginManager.getInstance().getUserId();
            videoSetParam.ppi = ImageUtils.getPpi(InfoaApplication.getAppContext());
            videoSetParam.setTag("BaseInfoRemarkActivity");
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            executeRequest(videoSetParam, false);
        } else {
            MipVideoDetailParam videoDetailParam = new MipVideoDetailParam();
            videoDetailParam.vid = videoId;
            videoDetailParam.appver = AppUtils.getVersionName();
            videoDetailParam.token = LoginManager.getInstance().getToken();
            videoDetailParam.username = LoginManager.getInstance().getUserId();
            videoDetailParam.ppi = ImageUtils.getPpi(InfoaApplication.getAppContext());
            videoDetailParam.setTag("BaseInfoRemarkActivity");
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            executeRequest(videoDetailParam, false);
        }
    }

    /**
     * The position is kept in tag2 and read back as the index to remove when the delete succeeds.
     */
    private void deleteComment(CommentEntity entity, int position) {
        DeleteCommentParam commentParam = new DeleteCommentParam();
        deletingCommId = entity.commId;
        deletingParentCommId = entity.parentCommId;
        commentParam.commId = entity.commId;
        commentParam.contentId = contentId;
        commentParam.contentType = ContentTypeUtils.toServerType(contentType);
        commentParam.setTag("/client/comment/del.do");
        commentParam.setTag2(String.valueOf(position));
        executeRequest(commentParam);
    }

    /**
     * Logged-out users keep the default state, since no request is sent.
     */
    private void queryPraiseStatus() {
        if (LoginManager.getInstance().isLogin()) {
            QryPraiseStatusParam statusParam = new QryPraiseStatusParam();
            statusParam.contentId = contentId;
            statusParam.contentType = ContentTypeUtils.toServerType(contentType);
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            executeRequest(statusParam, false);
        }
    }

    /**
     * Keeps a logged-out user's praise type for this content in the praise cache.
     */
    private void recordPraise(String praiseType) {
        PraiseCacheUtils.save(contentId, praiseType, "", "PraiseBean1");
    }

    /**
     * Sends no author id when the content detail has not loaded.
     */
    public void queryAttentionStatus() {
        if (LoginManager.getInstance().isLogin()) {
            QryAttentionStatusParam statusParam = new QryAttentionStatusParam();
            if (infoResult != null && infoResult.data != null
                    && infoResult.data.contentBean != null) {
                statusParam.authorId = infoResult.data.contentBean.authorId;
            }
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            executeRequest(statusParam, false);
        }
    }

    /**
     * Follow query for any author a subclass names; logged-out users just see the unfollowed
     * button.
     */
    public void queryAuthorAttention(String authorId) {
        if (LoginManager.getInstance().isLogin()) {
            QryAttentionStatusParam statusParam = new QryAttentionStatusParam();
            statusParam.authorId = authorId;
            executeRequest(statusParam, false);
        } else {
            this.updateFollowButton(false);
        }
    }

    /**
     * Toggles the praise of the whole content; the tag "1" or "2" tells the PraiseInfoResult
     * branch which way it went.
     */
    @Override
    public void onCommentClick() {
        if (!ClickUtils.isFastClick()) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(R.string.network_error);
            } else {
                PraiseInfoParam infoParam = new PraiseInfoParam();
                infoParam.contentId = contentId;
                infoParam.contentType = ContentTypeUtils.toServerType(contentType);
                infoParam.type = isPraised ? 2 : 1;
                infoParam.setTag(!isPraised ? "1" : "2" + "");
                executeRequest(infoParam, false);
            }
        }
    }

    /**
     * Follows or unfollows the content's author once the detail has loaded.
     */
    @Override
    public void onPraise() {
        if (!ClickUtils.isFastClick()) {
            if (infoResult != null && infoResult.data != null
                    && infoResult.data.contentBean != null) {
                toggleAuthorAttention(infoResult.data.contentBean.authorId);
            }
        }
    }

    /**
     * Direct share from the header. Channel 1 is WeChat moments, 2 is WeChat and 3 is Sina. Any
     * other channel keeps shareMedia from an earlier call, or null on the first, which shares
     * nothing. The link is built as in shareContent, and the reports below go out only when
     * shareSource is set.
     */
    @Override
    public void onShareChannel(int channel) {
        new ShareActionTask(channel, contentType, contentId, BaseInfoRemarkActivity.this).execute();

        if (channel == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (channel == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (channel == 3) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        if (shareMedia != null) {
            if (infoResult == null || infoResult.data == null ||
                    infoResult.data.contentBean == null || infoResult.data.contentBean.title == null) {
                ToastUtils.showToast("未获取到分享信息");
                return;
            }
            String url = "";
            String title = infoResult.data.contentBean.title;
            if ("1".equals(contentType)) {
                url = ShareUrlBuilder.build("news", contentId);
            } else if ("3".equals(contentType)) {
                url = ShareUrlBuilder.build("video", contentId);
            } else if ("2".equals(contentType)) {
                url = ShareUrlBuilder.build("images", contentId);
            } else if ("4".equals(contentType) || "5".equals(contentType)) {
                VideoModel videoModel = new VideoModel();
                videoModel.channelId = collectionId;
                videoModel.videoId = videoId;
                IkanIDBean IKanIDModel = new IkanIDBean();
                IKanIDModel.setChannelID(NumberUtils.toInt(videoModel.videoId));
                url = ShareUrlBuilder.build("video_collection", IkanIdCodec.encodeId(IKanIDModel));
                if ("5".equals(contentType)) {
                    title = videoTitle;
                }
            } else if ("8".equals(contentType)) {
                url = ShareUrlBuilder.build("daily", contentId);
            }
            ShareEntity entity = new ShareEntity();
            if (infoResult.data.contentBean.cover != null
                    && !TextUtils.isEmpty(infoResult.data.contentBean.cover)) {
                entity.icon = ListUtils.formatUrl(infoResult.data.contentBean.cover);
            }
            entity.url = url;
            entity.title = title;

            SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
            sharePopupWindow.setShareEntity(entity);
            if (!TextUtils.isEmpty(entity.url)) {
                sharePopupWindow.share(shareMedia);
            } else {
                ToastUtils.showToast(R.string.null_share_url);
            }

            sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {

                public void onWeixinFriendListener() {
                    if (!TextUtils.isEmpty(shareSource)) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId, BaseInfoRemarkActivity.this,
                                NumberUtils.toInt(shareSource), shareExtra, videoId, "detail_mid", 0).execute();
                    }
                }

                public void onWeixinListener() {
                    if (!TextUtils.isEmpty(shareSource)) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId, BaseInfoRemarkActivity.this,
                                NumberUtils.toInt(shareSource), shareExtra, videoId, "detail_mid", 0).execute();

                    }
                }

                public void onSinaListener() {
                    if (!TextUtils.isEmpty(shareSource)) {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId, BaseInfoRemarkActivity.this,
                                NumberUtils.toInt(shareSource), shareExtra, videoId, "detail_mid", 0).execute();
                    }
                }

                public void onComplainListener() {

                }

                public void onCollectionListener() {

                }

                public void onAccuseListener() {

                }
            });
        }
    }

    /**
     * Needs network and login; request code 101 makes onActivityResult re-query the follow state.
     * Unfollowing asks for confirmation first. The request carries the new state both as its flag
     * and as its tag.
     */
    public void toggleAuthorAttention(String authorId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            if (LoginManager.getInstance().isLogin()) {
                final AuthorAttentionParam param = new AuthorAttentionParam();
                param.authorId = authorId;
                if (isFollowing) {
                    final DialogPopupWindow dialog = new DialogPopupWindow(BaseInfoRemarkActivity.this, "是否取消关注?",
                            "", "");
                    dialog.showAtLocation(getWindow()
                            .getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    dialog.setOnConfirmListener(new DialogPopupWindow.OnConfirmListener() {

                        public void onConfirm() {
                            dialog.dismiss();
                            param.flag = !isFollowing;
                            param.setTag(!isFollowing + "");
                            executeRequest(param, true);
                        }
                    });
                } else {
                    param.flag = !isFollowing;
                    param.setTag(!isFollowing + "");
                    executeRequest(param, true);
                }
            } else {
                LoginJumpUtils.toLogin(this, 101);
            }
        }
    }

    /**
     * Web page events: a follow event sets isFollowing from lParam1 ("0" means not following) and
     * reports it for followAuthorId; the video events call the play and close hooks.
     */
    public void onTopicTrigger(NoticeTrigger trigger) {
        if (trigger.getTriggerID() == NoticeTriggerID.WEB_GET_FOLLOW_REL) {
        } else if (trigger.getTriggerID() == NoticeTriggerID.WEB_DO_FOLLOW) {
            if ("0".equals(trigger.getlParam1())) {
                isFollowing = false;
            } else {
                isFollowing = true;
            }
            onFollowAuthor(followAuthorId);
        } else if (trigger.getTriggerID() == NoticeTriggerID.WEB_PLAY_VIDEO) {
            onPlayVideo(trigger.getlParam1());
        } else if (trigger.getTriggerID() == NoticeTriggerID.CLOSE_VIDEO) {
            onCloseVideo();
        }
    }

    public void setFollowAuthorId(String followAuthorId) {
        this.followAuthorId = followAuthorId;
    }

    public void onFollowAuthor(String followAuthorId) {

    }

    /**
     * Handles only RESULT_OK. Logins for follow (101) or collect (2002) reload the whole page,
     * except for the types that build "news" and "daily" links, which re-query their statuses in
     * place. 1001 reopens the comment dialog. 1002 and 1003 carry an updated comment whose like
     * and reply counts are copied into the list and hot comments. 233 and 2003 go on to the image
     * handling below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 2002:
                    if (!"1".equals(contentType) &&
                            !"8".equals(contentType)) {
                        reload();
                    } else {
                        if (LoginManager.getInstance().isLogin()) {
                            queryAttentionStatus();
                            queryCollectStatus();
                            if (!"4".equals(contentType) && !"5".equals(contentType) && infoResult != null && infoResult.data != null
                                    && infoResult.data.contentBean != null && infoResult.data.contentBean.labelBeanList != null
                                    && infoResult.data.contentBean.labelBeanList.size() > 0) {
                                queryTeamAttention(infoResult.data.contentBean.labelBeanList);
                            }
                        } else {
                            onAuthorFollowChanged(false);
                            updateFollowButton(false);
                        }
                        queryPraiseStatus();

                    }
                    return;
                case 233:
                    break;
                case 1001:
                    if (!isDetailPage) {
                        replyTargetEntity = null;
                        showReplyDialog(replyTargetEntity, 1);
                    }
                    return;
                case 1002: {
                    // The updated comment is stored under the CommentEntity class's simple name.
                    CommentEntity resultEntity = (CommentEntity) data.getParcelableExtra(CommentEntity.class.getSimpleName());
                    refreshListLike(resultEntity);
                    for (int j = 0; j < dataList.size(); j++) {
                        if (!TextUtils.isEmpty(resultEntity.commId)) {
                            if (dataList.get(j).commId.equals(resultEntity.commId)) {
                                dataList.get(j).replyNum = resultEntity.replyNum;
                            }
                        }
                    }
                    if (hotCommentResult != null
                            && hotCommentResult.data != null
                            && !ListUtils.isEmpty(hotCommentResult.data.hotCommentList)) {

                        for (int j = 0; j < hotCommentResult.data.hotCommentList.size(); j++) {
                            if (!TextUtils.isEmpty(resultEntity.commId)) {
                                if (hotCommentResult.data.hotCommentList.get(j).commId.equals(resultEntity.commId)) {
                                    hotCommentResult.data.hotCommentList.get(j).replyNum = resultEntity.replyNum;
                                    hotCommentView.setReposeNum(j);
                                }
                            }
                        }
                    }
                    wrappedAdapter.notifyDataSetChanged();
                    return;
                }
                case 1003: {
                    CommentEntity resultEntity2 = (CommentEntity) data.getParcelableExtra(CommentEntity.class.getSimpleName());
                    refreshHotLike(resultEntity2);
                    for (int j = 0; j < dataList.size(); j++) {
                        if (!TextUtils.isEmpty(resultEntity2.commId)) {
                            if (dataList.get(j).commId.equals(resultEntity2.commId)) {
                                dataList.get(j).replyNum = resultEntity2.replyNum;
                            }
                        }
                    }
                    if (hotCommentResult != null
                            && hotCommentResult.data != null
                            && !ListUtils.isEmpty(hotCommentResult.data.hotCommentList)) {
                        for (int j = 0; j < hotCommentResult.data.hotCommentList.size(); j++) {
                            if (!TextUtils.isEmpty(resultEntity2.commId)) {
                                if (hotCommentResult.data.hotCommentList.get(j).commId.equals(resultEntity2.commId)) {
                                    hotCommentResult.data.hotCommentList.get(j).replyNum = resultEntity2.replyNum;
                                    hotCommentView.setReposeNum(j);
                                }
                            }
                        }
                    }
                    wrappedAdapter.notifyDataSetChanged();
                    return;
                }
                case 1050:
                    LoginJumpUtils.toLogin(this, ConstantKeys.LOGIN_REQUEST_CODE);
                    return;
                case 2003:
                    commentBar.setCollcetIcon(R.mipmap.ic_collect);
                    reload();
                    break;
                default:
                    return;
            }
            // 选图返回（以及收藏登录返回）后，把选中的图片显示到评论框
            if (data != null) {
                if (sendCommentDialog != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if ("gif".equals(ListUtils.getFileExtension(photos.get(0)))) {
                        File file = new File(photos.get(0));
                        long fileSize = file.length();
                        long imageSize = fileSize / 1024;
                        if (imageSize > 5 * 1025) {
                            ToastUtils.showToast("");
                        } else {
                            sendCommentDialog.showImage(photos.get(0));
                            selectedImagePath = photos.get(0);
                        }
                    } else {
                        sendCommentDialog.showImage(photos.get(0));
                        selectedImagePath = photos.get(0);
                    }
                } else if (replyDialog != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if ("gif".equals(ListUtils.getFileExtension(photos.get(0)))) {
                        File file = new File(photos.get(0));
                        long fileSize = file.length();
                        long imageSize = fileSize / 1024;
                        if (imageSize > 5 * 1025) {
                            ToastUtils.showToast("");
                        } else {
                            replyDialog.showPickedImage(photos.get(0));
                            selectedImagePath = photos.get(0);
                        }
                    } else {
                        replyDialog.showPickedImage(photos.get(0));
                        selectedImagePath = photos.get(0);

                    }
                }
            }
        }
    }

    /**
     * Updates a list row's like button after the comment screen returns, when the like count
     * changed. The row view is found relative to the first visible item plus one header: with
     * currentPosition 5 and first visible 3, child 3 is used. With no tag2, applyLikeToView moves
     * the adapter entry's count by one.
     */
    private void refreshListLike(CommentEntity entity) {
        if(entity != null && !dataList.get(currentPosition).likeNum.equals(entity.likeNum)){
            InfoCommentLikeResult result = new InfoCommentLikeResult();
            result.setTag(String.valueOf(entity.isLike));
            if (currentPosition >= 0) {
                LinearLayoutManager lgm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem = lgm.findFirstVisibleItemPosition();
                View firstItemView = recyclerView.getChildAt(currentPosition - firstItem + 1);
                com.zhy.adapter.recyclerview.base.ViewHolder viewHolder = (com.zhy.adapter.recyclerview.base.ViewHolder) recyclerView.getChildViewHolder(firstItemView);
                if (viewHolder != null) {
                    PraiseView praiseView = (PraiseView) viewHolder.getView(R.id.remark_praise_vi);
                    applyLikeToView(result, praiseView);
                }
            }
        }
    }
    /**
     * Copies the returned like state onto the hot comment at currentPosition. With tag2 "2", the
     * shown count is computed from the button's own text.
     */
    private void refreshHotLike(CommentEntity entity) {
        if(entity != null){
            CommentEntity hotEntity = (CommentEntity) hotCommentView.getCommentEntity().get(currentPosition);
            if(!entity.likeNum.equals(hotEntity.likeNum)){
                hotEntity.isLike = entity.isLike;
                hotEntity.likeNum = entity.likeNum;
                InfoCommentLikeResult result = new InfoCommentLikeResult();
                result.setTag(String.valueOf(entity.isLike));
                result.setTag2("2");
                if (currentPosition >= 0) {
                    View itemView = hotCommentView.getContainer().getChildAt(currentPosition);
                    if (itemView != null) {
                        PraiseView praiseView = (PraiseView) itemView.findViewById(R.id.remark_praise_vi);
                        applyLikeToView(result, praiseView);
                    }
                }
            }
        }

    }

    /**
     * Applies a like answer to the button that started it.
     */
    private void applyLikeResult(InfoCommentLikeResult result) {
        applyLikeToView(result, praiseView);
    }

    /**
     * Works out the new like count. With tag2 "2" it comes from the button text: a non-number
     * counts as 0, a like adds one and an unlike subtracts one with a floor of 0, so "12" liked
     * gives "13" and "0" unliked stays "0". Otherwise the adapter entry at currentPosition is
     * changed the same way and its isLike is set.
     */
    private void applyLikeToView(InfoCommentLikeResult result, PraiseView view) {
        if (result.getTag() != null) {
            boolean isLike = Boolean.parseBoolean((String) result.getTag());
            String likeNum = "";
            if (result.getTag2() != null && result.getTag2().equals("2")) {
                String num = view.totalText.getText().toString();
                if (num == null || !ListUtils.isNumeric(num))
                    num = "0";
                if (isLike) {
                    likeNum = (Integer.parseInt(num) + 1) + "";
                } else {
                    likeNum = (Integer.parseInt(num) - 1) <= 0 ? "0" : (Integer.parseInt(num) - 1) + "";

                }

            } else {
                CommentEntity current = (CommentEntity) adapter.getDatas().get(currentPosition);
                String num = current.likeNum;
                if (num == null || !ListUtils.isNumeric(num))
                    num = "0";
                if (isLike) {
                    current.likeNum = (Integer.parseInt(num) + 1) + "";
                    current.isLike = true;
                } else {
                    if ((Integer.parseInt(num) - 1) <= 0) {
                        current.likeNum = "0";
                    } else {
                        current.likeNum = (Integer.parseInt(num) - 1) + "";
                    }
                    current.isLike = false;
                }
                likeNum = current.likeNum;

            }

            // In both branches likeMap is keyed by the adapter entry at currentPosition, and the
            // hot view is keyed by pendingCommId.
            if (!ListUtils.isEmpty(adapter.getDatas()))
                likeMap.put(((CommentEntity) adapter.getDatas().get(currentPosition)).commId, isLike);
            if (hotCommentView != null) {
                hotCommentView.setLiked(pendingCommId, isLike);
            }
            view.animatePraise(likeNum, isLike);
            view.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The catch keeps an RxBus unregister failure from stopping the clean-up that follows.
        try {
            RxBus.get().unregister(this);
            RxBus.get().unregister(adapter);
        } catch (Exception e) {

            e.printStackTrace();
        }
        EventBusHelper.getInstance().unregister(this);
        // Leaving the page drops the saved comment drafts.
        AppCacheHolder.getInstance().getCache().putString("NO_SENT_COMMENT", "");
        AppCacheHolder.getInstance().getCache().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        AppCacheHolder.getInstance().getCache().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        if (guidePopup != null)
            guidePopup.cancelGuide();
        releaseResources();

    }

    private void releaseResources() {

    }

    private void queryPraiseNum() {
        QryPraiseNumParam batchparam = new QryPraiseNumParam();
        batchparam.contentId = contentId;
        batchparam.contentType = ContentTypeUtils.toServerType(contentType);
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        executeRequest(batchparam, false);
    }

    private void queryTeamAttention(List<LabelBean> labelList) {
        QryTeamAttentionStatusParam param = new QryTeamAttentionStatusParam();
        param.userLabelList = labelList;
        executeRequest(param, false);
    }

    public void queryLikeRelation(StringBuilder likeId) {
        InfoLikeRelParam statusParam = new InfoLikeRelParam();
        statusParam.commIds = likeId.toString();
        statusParam.setTag("/client/comment/queryLikeRel.do");
        sendRequest(statusParam, false);

    }

    public interface TextSubmitListener {
        public void onTextSubmitted(String count);
    }

    public interface StateListener {
        public void onStateChanged(boolean enabled);

        public void onReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the collect status once for a user who logged in while the page was in the
        // background.
        if (LoginManager.getInstance().isLogin() && collectStatusResult == null) {
            queryCollectStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DisplayUtils.hideSoftInput(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the photo picker's state, which is restored below, so a pick that spans an
        // activity restart can finish.
        photoHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        photoHelper.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reports a page read for logged-in users: types "1", "2", "6" and "8" by contentId, types
     * "3", "4" and "5" by videoId, and type "9" only when it has a videoId.
     */
    private void recordPageRead() {
        if (LoginManager.getInstance().isLogin()) {
            if (contentType.equals("1") || contentType.equals("2") || contentType.equals("6") || contentType.equals("8")) {
                ToastUtils.reportTask(InfoaApplication.getAppContext(), contentId, "1", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
            } else if (contentType.equals("3") || contentType.equals("4")
                    || contentType.equals("5")) {
                ToastUtils.reportTask(InfoaApplication.getAppContext(), videoId, "1", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
            } else if (contentType.equals("9") && !TextUtils.isEmpty(videoId)) {
                ToastUtils.reportTask(InfoaApplication.getAppContext(), videoId, "1", AppUtils.getDeviceInfo(InfoaApplication.getAppContext()));
            }
        }
    }

    public void onCommentsLoaded(InfoCommentListResult result) {
        //do nothing
    }

    protected void onStarCardLoaded(StarCardInfoEntity starCardInfo, String contentType) {
    }

    /**
     * Starts the surprise-card chain for logged-in users on types "1", "2", "6" and "8". odin
     * joins the param's own imei, androidId and mac fields, and the answer arrives in
     * onFingerprintResult.
     */
    private void queryDeviceFingerprint() {
        if (LoginManager.getInstance().isLogin()) {
            if (contentType.equals("1") || contentType.equals("2") || contentType.equals("6") || contentType.equals("8")) {
                DeviceFingerprintParam param = new DeviceFingerprintParam();
                param.odin = param.imei + param.androidId + param.mac;
                param.setTag(ConstantKeys.DEVICE_FINGERPRINT_TAG);
                sendRequest(param);
            }
        }
    }

    /**
     * Sends the device id, the converted key as token and the device string; the answer is stored
     * as starCardInfo and passed to onStarCardLoaded.
     */
    private void submitSurpriseCard(String ts, String afp) {

        SurpriseCardParam param = new SurpriseCardParam();
        param.deviceId = AppUtils.getDeviceId();
        param.deviceToken = afp;
        param.srcStr = getSrcStr();
        param.taskType = ts;

        sendRequest(param, false);
    }

    /**
     * Catches Throwable, so any failure in DeviceInfo gives an empty string.
     */
    private String getSrcStr() {
        String srcStr = "";
        try {
            srcStr = DeviceInfo.getSrcStr();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return srcStr;
    }

    /**
     * On success the returned key is converted and sent with task type "1", for the same content
     * types as the request.
     */
    private void onFingerprintResult(DeviceFingerprintResult result) {
        if (result != null && result.success) {
            String afp = ListUtils.convertKey(result.key);
            if (contentType.equals("1") || contentType.equals("2") || contentType.equals("6") || contentType.equals("8")) {
                submitSurpriseCard("1", afp);
            }
        }
    }

    /**
     * Any successful login event posted while this page is registered opens the top-level comment
     * dialog.
     */
    @Subscribe
    public void handleLoginThenComment(LoginResultEntity loginResultEntity) {
        if (loginResultEntity.isLoginSuccess) {
            replyTargetEntity = null;
            showReplyDialog(replyTargetEntity, 1);
        }
    }

    /**
     * When the comment view is hidden, the saved draft is shown as the bar's hint.
     */
    @Subscribe
    public void handleHide(CommentsViewRefershEntity entity) {
        if (entity.isHide) {
            String text = AppCacheHolder.getInstance().getCache().getString("COMMENTS_DETAIL_NO_SENT_COMMENT",
                    "");
            updateCommentHint(text);
        }
    }


    /**
     * 根据更新类型同步评论列表
     *
     * @param entity
     */
    protected void handleCommentsUpdate(CommentsUpdateBean entity) {
        // Syncs the list with changes made in the comment thread, matching by parentCommId. Types
        // 1 and 2 add a reply, 3 removes the comment, 4 replaces its replies, and 5 and 6 like and
        // unlike it. Other types are ignored.
        if (entity == null) return;
        switch (entity.updateType) {
            case 1:
            case 2:
                CommentEntity entity1 = toCommentEntity(entity.commentsEntity);
                for (CommentEntity commentEntity : dataList) {
                    if (commentEntity != null && commentEntity.commId.equals(entity.parentCommId)) {
                        if (commentEntity.subCommentList == null) {
                            commentEntity.subCommentList = new ArrayList<>();
                        }
                        // Keeps the preview short: [a, b, c] loses c and then becomes [new, a, b].
                        if (commentEntity.subCommentList.size() > 2) {
                            commentEntity.subCommentList.remove(2);
                        }
                        commentEntity.replyNum = (NumberUtils.toInt(commentEntity.replyNum) + 1) + "";
                        commentEntity.subCommentList.add(0, entity1);

                        wrappedAdapter.notifyDataSetChanged();

                        //更新评论数
                        commentCount++;
                        refreshCommentCount();

                        Long count = commentBar.getCommentCount();
                        count++;
                        commentBar.setTvCommentCount(String.valueOf(count));

                        // Leaving the loop at once also avoids changing dataList while iterating
                        // in case 3.
                        break;
                    }
                }
                break;
            case 3:
                for (CommentEntity commentEntity : dataList) {
                    if (commentEntity != null && commentEntity.commId.equals(entity.parentCommId)) {
                        dataList.remove(commentEntity);

                        wrappedAdapter.notifyDataSetChanged();
                        if (commentCount > 0) {
                            commentCount--;
                        }
                        refreshCommentCount();

                        Long count = commentBar.getCommentCount();
                        if (count > 0) {
                            count--;
                            commentBar.setTvCommentCount(String.valueOf(count));
                        }

                        break;
                    }
                }
                break;
            case 4:
                for (CommentEntity commentEntity : dataList) {
                    if (commentEntity != null &&
                            commentEntity.commId.equals(entity.parentCommId)) {
                        if (commentEntity.subCommentList != null && entity.mCommentsEntityList != null) {
                            commentEntity.subCommentList.clear();
                            commentEntity.replyNum = entity.mCommentsEntityList.size() + "";
                            int count = 0;
                            // Copies up to three replies: the check follows each add, so five
                            // replies give three rows, while replyNum takes the full size of five.
                            for (CommentsDetialData.CommentsEntity commentsEntity : (List<CommentsDetialData.CommentsEntity>) (List) entity.mCommentsEntityList) {
                                commentEntity.subCommentList.add(toCommentEntity(commentsEntity));
                                count++;
                                if (count > 2) {
                                    break;
                                }
                            }

                            wrappedAdapter.notifyDataSetChanged();
                            if (commentCount > 0) {
                                commentCount--;
                            }
                            refreshCommentCount();

                            Long count2 = commentBar.getCommentCount();
                            if (count2 > 0) {
                                commentBar.setTvCommentCount(String.valueOf(count2 - 1));
                            }
                        }
                        break;
                    }
                }

                break;
            case 5:
                for (CommentEntity commentEntity : dataList) {
                    if (commentEntity != null && commentEntity.commId.equals(entity.parentCommId)) {
                        commentEntity.isLike = true;
                        int like = NumberUtils.toInt(commentEntity.likeNum);
                        like++;
                        commentEntity.likeNum = like + "";
                        likeMap.put(commentEntity.commId, commentEntity.isLike);
                        wrappedAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 6:
                for (CommentEntity commentEntity : dataList) {
                    if (commentEntity != null && commentEntity.commId.equals(entity.parentCommId)) {
                        commentEntity.isLike = false;
                        // Count floored at 0: "0" becomes -1 and is stored as "0"; this case
                        // updates every matching entry.
                        int like = NumberUtils.toInt(commentEntity.likeNum);
                        like--;
                        commentEntity.likeNum = (like <= -1 ? 0 : like) + "";
                        likeMap.put(commentEntity.commId, commentEntity.isLike);
                        wrappedAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }


    }

    /**
     * Converts a thread comment into a list entity. When the source has images, the copy gets a
     * one-element image list rather than the source's images. Reply counts and sub-comments are
     * left unset.
     */
    private CommentEntity toCommentEntity(CommentsDetialData.CommentsEntity detailEntity) {
        CommentEntity commentEntity = new CommentEntity();

        commentEntity.commContent = detailEntity.commContent;
        commentEntity.commId = detailEntity.commId;
        if (!CommentCountFormatter.isEmpty(detailEntity.commImgList)) {
            if (detailEntity.commImgList.size() > 0) {
                commentEntity.commImgList = new ArrayList<>();
                commentEntity.commImgList.add(new ClickImageEntity(""));
            }
        }
        commentEntity.createTime = detailEntity.createTime;
        commentEntity.likeNum = detailEntity.likeNum;
        commentEntity.replyNickName = detailEntity.replyNickName;
        commentEntity.replyUserId = detailEntity.replyUserId;
        commentEntity.userId = detailEntity.userId;
        commentEntity.userNickName = detailEntity.userNickName;
        commentEntity.userType = detailEntity.userType;
        commentEntity.userheadPic = detailEntity.userheadPic;

        return commentEntity;
    }

    /**
     * Called by the reply dialog with the draft it saved.
     */
    @Override
    public void onCommentSaved(String commentHint) {
        updateCommentHint(commentHint);
    }

    /**
     * Builds the bar text from the draft and a picture marker when a draft picture is cached; an
     * empty result clears the bar's text and hint, and anything else is set styled with the red
     * tag colour.
     */
    public void updateCommentHint(String commentHint) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (!TextUtils.isEmpty(commentHint)) {
            sb.append(commentHint);
        }
        if (!TextUtils.isEmpty(AppCacheHolder.getInstance().getCache().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", ""))) {
            String HINT = "";

            sb.append(HINT);
        }
        if (TextUtils.equals("", sb.toString())) {
            commentBar.setCommentText("");
            commentBar.setCommentHint("");
        } else {
            ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(InfoaApplication.getAppContext(), R.color.common_red_tag));
            sb.setSpan(span2, 0, "".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            commentBar.setCommentText(sb);
        }
    }

    /*************************************************详情页全屏相关处理*************************************************/

    /**
     * 根据评论弹窗状态暂停或恢复远程页面
     *
     * @param dialogType
     */
    protected void handleFullScreen(final CommentsDetailFullScreenBean dialogType){
        // Only for comments from source 2: dialog type 1 pauses the remote page and turns its
        // sensor off, and type 2 marks it foreground, resumes it and turns the sensor back on.
        if(dialogType != null && dialogType.commentSource == 2){
            if(dialogType.dialogType == 1){//onpause
                callRemote("onPause", null, null);
                callRemote("setSensorDisable", null, null);
            }else if(dialogType.dialogType == 2){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isForeground", true);
                if (remoteFragment != null) {
                    remoteFragment.call("isForeground", bundle, null);
                }
                callRemote("onResume", null, null);
                callRemote("setSenorEnable", null, null);
            }

        }

    }
    /**
     * Remote page that callRemote talks to; while it is null every remote call is skipped.
     */
    protected RemoteFragment remoteFragment;

    private void callRemote(String action, Bundle bundle, final IRemoteTransactor.IResponse response) {
        if (remoteFragment != null) {
            remoteFragment.call(action, bundle, response);
        }
    }
    /*************************************************详情页全屏相关处理*************************************************/
}
