/*
 * Base activity for a content detail page with a comment list, for news, picture, video and
 * video-set content, chosen by contentType. loadDetail requests the content; its result feeds
 * bindInfo, bindVideoSet or bindVideoDetail, which request the first comment page and the collect,
 * praise, follow and label statuses. Every network reply comes back through resolveResultData,
 * which dispatches on the result class and on the string tags set on each request. Replies can be
 * posted with an optional uploaded image, and comments can be liked, deleted or reported. The
 * dispatch shares state across requests: infoResult, dataList, commentCount, likeStatusMap,
 * currentPosition and the pending-reply fields. Subclasses supply the header view through
 * createHeaderView and react through the empty on* hooks.
 */
package com.mivaro.infoa.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mivaro.security.device.DeviceInfo;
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
import com.mivaro.infoa.entity.param.QryAttentionStatusParam;
import com.mivaro.infoa.entity.param.QryInfoParam;
import com.mivaro.infoa.entity.param.QryPraiseNumParam;
import com.mivaro.infoa.entity.param.QryPraiseStatusParam;
import com.mivaro.infoa.entity.param.QryTeamAttentionStatusParam;
import com.mivaro.info.data.param.ReplyCommentParam;
import com.mivaro.infoa.entity.param.ReportCommentParam;
import com.mivaro.infoa.entity.param.VideoSetParam;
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
import com.mivaro.infoa.common2.IkanIdCodec;
import com.mivaro.infoa.common.ShareUrlBuilder;
import com.mivaro.infoa.info_detail.utils.CommentCountFormatter;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentFatherView;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.HomeInfoGeneralCommentBarForPictureCollection;
import com.mivaro.infoa.view.InfoPictureTextHeadView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.infoa.view.popuwindow.InfoSendCommentDialog;
import com.mivaro.infoa.view.popuwindow.ReplayGuidePopupWindow;
import com.mivaro.infoa.view.popuwindow.ReplyAndReportPopupWindow;
import com.mivaro.infoa.view.popuwindow.ReportPopupWindow;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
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
import com.mivaro.sports.modulepublic.config.ApiUrls;
import com.mivaro.sports.modulepublic.listener.EventBusHelper;
import com.mivaro.sports.modulepublic.listener.NoticeTriggerListener;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.task.CollectTask;
import com.mivaro.sports.modulepublic.task.CommentEventTask;
import com.mivaro.sports.modulepublic.task.PraiseTask;
import com.mivaro.sports.modulepublic.task.ShareActionTask;
import com.mivaro.sports.modulepublic.task.ShareContentTask;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ContentTypeUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.AppUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseInfoRemarkForPhotoCollectionActivity extends BaseRvActivity<CommentEntity> implements View.OnClickListener,
        InfoPictureTextHeadView.PictureTextShareListener, NoticeTriggerListener {

    /**
     * Rebuilt on every showReplyDialog call and dismissed when any ReplyCommentResult arrives.
     * onActivityResult hands a picked image to it when no InfoSendCommentDialog exists.
     */
    public CommentsSendReplyDialog replyDialog;
    /**
     * Optional listener that gets the total as a string after the first comment page loads, after
     * a successful reply, and after each commentCountListener change.
     */
    private CommentCountCallback commentCountCallback;
    /**
     * Local comment total. It is set from allCommentTotal on the first page, incremented on reply,
     * decremented on delete, and pushed to the adapter and to commentCountView.
     */
    public int commentCount;
    /**
     * Created in initView; its guide is cancelled in onDestroy.
     */
    protected ReplayGuidePopupWindow replayGuidePopup;
    /**
     * Id of the hot comment last praised or commented on; updateLikeView uses it to set the praise
     * state shown in commentHotView.
     */
    private String currentCommId;
    /**
     * Last collect-status response; data.flag "1" means collected. While this is null the collect
     * click does nothing, and onResume asks again for logged-in users.
     */
    private QryCollectStatusResult collectStatusResult;
    /**
     * Most recent popup built by showSharePopup. When it is non-null, collect results are
     * forwarded to it instead of showing the bar's own toast.
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * 分享的媒体 微信 微信朋友圈 新浪微博
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Read from the extras; showSharePopup replaces null with an empty string.
     */
    protected String pageType;
    /**
     * Page number sent with comment requests. Each successful comment list response increments it,
     * and pull-down resets it to 1. Example: refresh sends page 1, the reply makes it 2, and the
     * next load-more sends page 2.
     */
    protected int pageNo = 0;
    /**
     * When false, a QryInfoResult is still stored in infoResult, but onDetailLoaded is not run, so
     * nothing is bound.
     */
    protected boolean shouldLoadDetail = true;
    /**
     * 保存点赞状态
     */
    protected Map<String, Boolean> likeStatusMap = new HashMap<String, Boolean>();
    /**
     * 当前点赞评论位置
     */
    protected int currentPosition = 0;
    /**
     * Comment id sent as commId by praiseComment; after a successful like it is also reported
     * through ToastUtils.reportTask.
     */
    protected String praiseTargetCommId;
    /**
     * 评论列表详情头部评论
     */
    private CommentHotView commentHotView;
    /**
     * Whether the content itself is praised. onCommentClick reads it to choose between a praise
     * request and a cancel.
     */
    private boolean isPraised = false;
    /**
     * Author follow state. toggleAuthorAttention reads it to choose between following directly and
     * confirming an unfollow; follow results and web triggers update it.
     */
    private boolean isAuthorFollowed = false;
    /**
     * Timestamp of the last accepted comment praise click. The list listener and the hot-comment
     * listener share it, so together they accept at most one click per 1000 ms.
     */
    private long lastPraiseClickTime = 0L;
    /**
     * 分享标题
     */
    public String shareTitle = "";
    protected String authorId;
    /**
     * Local path of the image picked for the reply being written. It is reset when a dialog opens
     * or the image is removed; a non-empty value makes submit upload the image first.
     */
    private String selectedImagePath;
    /**
     * Server path returned by the image upload. onReplySuccess attaches it to the locally inserted
     * comment; each submit resets it.
     */
    private String pendingImagePath = "";
    protected QryInfoResult infoResult;
    protected HomeInfoGeneralCommentBarForPictureCollection commentBar;
    private InfoSendCommentDialog infoSendCommentDialog;
    protected String contentId;
    protected String contentType;
    protected String version;
    /**
     * Loader for the reply image upload; its result arrives as a handler message, which
     * handleMessage processes.
     */
    private DataLoader uploadTask;
    /**
     * Only created when the intent carries extras; used to save and restore picker state with the
     * instance state.
     */
    private com.gong.photoPicker.utils.PhotoPickerHelper photoPickerHelper;
    protected String collectionId;
    protected String videoId;
    protected String shareTagSource;
    protected String shareSourceId;

    protected StarCardInfoEntity starCardInfo;

    /**
     * Taken from the first comment page that has comments and sent with later pages;
     * loadMoreComments falls back to the current time in milliseconds.
     */
    private String versionTimestamp;
    /**
     * Passed to onAuthorFollowed when a WEB_DO_FOLLOW trigger arrives.
     */
    private String followUserId;

    /**
     * 头部视图，包含空评论布局、全部评论标题、热门评论等
     */
    protected View emptyView;
    protected TextView commentCountView;
    /**
     * 上传图片后待回复的评论
     */
    private CommentEntity pendingImageComment;
    /**
     * Text captured at submit, kept for sending once the image upload finishes.
     */
    private String pendingCommContent;

    protected RelativeLayout emptyLayout;
    /**
     * When true, hot-comment replies are sent as detail replies on a clone carrying detailCommId,
     * and request code 1001 does not reopen the dialog.
     */
    private boolean isInDetailPage = false;
    /**
     * First-page comment response. Its hotCommentList is the data behind the hot comment popup and
     * the reply-count updates after reply, delete or return from a detail page.
     */
    private InfoCommentListResult hotCommentListResult;
    private TextView allCommentTextView;
    /**
     * Parent id of the comment being deleted; the delete success handler decrements that parent's
     * replyNum.
     */
    private String deletedParentCommId;
    private CommentFatherView commentFatherView;
    /**
     * Used as the commId of the cloned reply target when replying from the detail mode.
     */
    protected String detailCommId = "";
    /**
     * Set false when loadDetail starts and true once onDetailLoaded runs.
     */
    protected boolean dataLoaded = false;
    /**
     * Id of the comment being deleted, stored before the request is sent.
     */
    private String deletedCommId;

    /**
     * Opens a top-level comment dialog (replyTarget null, dialog type 1). Logged-out users go to
     * login with request code 1001, and onActivityResult reopens the dialog after a successful
     * login.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this, 1001);
            } else {
                replyTarget = null;
                showReplyDialog(replyTarget, 1);
            }
        }
    };

    /**
     * Same flow as commentClickListener but opens the dialog with type 2.
     */
    private View.OnClickListener emotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this, 1001);
            } else {
                replyTarget = null;
                showReplyDialog(replyTarget, 2);
            }
        }
    };

    /**
     * Toggles collection only after a status has been loaded. A flag of 1 sends type 2, and any
     * other flag sends type 1. Login uses request code 2002, whose result refreshes or re-queries
     * status.
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!LoginManager.getInstance().isLogin()) {
                LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this, 2002);
            } else if (collectStatusResult != null && collectStatusResult.data != null
                    && collectStatusResult.data.flag != null) {
                // Example: flag "1" gives param 2 and the CANCEL_COLLCET tag; flag "0" gives param
                // 1 and the DO_COLLCET tag.
                int param = collectStatusResult != null && Integer.parseInt(collectStatusResult.data.flag) == 1 ? 2 : 1;
                collectContent(param);
            }
        }
    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The source string travels to ShareContentTask, so shares from the bottom bar are
            // told apart from "detail_top".
            showSharePopup("detail_bot");
        }
    };

    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Scrolls so that the first comment, or the empty header, is shown.
            scrollToCommentSection();
        }
    };

    /**
     * 设置评论数变化回调
     *
     * @param callback 回调接口
     */
    public void setCommentCountCallback(CommentCountCallback callback) {
        // Replaces any earlier callback; pass null to stop notifications.
        this.commentCountCallback = callback;
    }

    /**
     * Default of zero header rows for subclasses to override.
     */
    protected int getHeaderCount() {
        return 0;
    }

    /**
     * @return 子类提供的 RecyclerView 头部视图
     */
    protected View createHeaderView() {

        return null;
    }

    /**
     * Number of rows before the comment list in adapter positions; the list praise and comment
     * listeners subtract it to get a dataList index.
     */
    protected int getHeaderOffset() {
        return 0;
    }

    /**
     * The default sends the view statistics; an override that does not call super skips
     * reportStatistics.
     */
    protected void onInfoResult(QryInfoResult result, String contentType) {
        reportStatistics();
    }

    protected void onFollowStateChanged(boolean isFollowed) {
    }

    protected void onAuthorFollowChanged(boolean isFollow) {
    }

    protected void onPraiseStatusChanged(int flag, boolean canUpdate) {

    }

    protected void onCommentListLoaded(InfoCommentListResult result) {

    }

    protected void onLikeStatusLoaded(Map<String, Boolean> likeStatusMap) {

    }

    protected String getContentTitle() {
        // Returns the title only when authorId is non-null. The synthetic results built for videos
        // set authorId to an empty string, so they still yield their title.
        return infoResult != null && infoResult.data != null
                && infoResult.data.contentBean != null
                && infoResult.data.contentBean.authorId != null
                ? infoResult.data.contentBean.title
                : "";
    }

    protected void onPraiseNumLoaded(int likeNum) {
    }

    protected void onUserLabelsLoaded(List<LabelBean> userLabelList) {
    }

    protected void onRequestFailed() {
    }

    protected void onPlayVideo(String videoId) {

    }

    protected void onVideoClosed() {

    }

    /**
     * Pushes the content type and id into the hot comment view and the adapter. It needs
     * commentHotView, so it runs after the header is created in initData.
     */
    private void setContentId(String contentId) {
        commentHotView.setContentType(contentType);
        commentHotView.setContentId(contentId);
        ((CommentAdapter) adapter).setArticleId(contentId);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the RxBus registration happens separately
        // in onCreate.
        EventBusHelper.getInstance().register(this);
        Bundle bundle = getIntent().getExtras();

        // All view wiring happens only when the intent has extras; without them adapter and
        // commentBar stay unset and later calls that use them fail.
        if (null != bundle) {
            photoPickerHelper = new com.gong.photoPicker.utils.PhotoPickerHelper(this);
            pageType = bundle.getString("pageType");
            contentId = bundle.getString("content_id");
            videoId = bundle.getString("");
            collectionId = bundle.getString("collectionId");
            version = bundle.getString("version");
            shareSourceId = bundle.getString("");
            shareTagSource = bundle.getString("");
            // The comment bar is configured with style 0 and show type 11 before its listeners are
            // attached.
            commentBar = (HomeInfoGeneralCommentBarForPictureCollection) findViewById(R.id.info_reply_comment);
            commentBar.setStyleType(0);
            commentBar.setShowType(11);
            // Load-more stays on while pull-to-refresh is turned off on the layout; further pages
            // come from onPullUpToRefresh.
            pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
            pullLayout.setLoadMoreEnable(true);
            pullLayout.setEnabled(false);
            recyclerView = (RecyclerView) findViewById(R.id.general_rv);
            replayGuidePopup = new ReplayGuidePopupWindow(this);
            if (titleBar != null) {
                titleBar.getRightLayout().setVisibility(View.GONE);
            }
            // The adapter wraps dataList, so the later dataList edits in this class change what
            // the adapter shows; it gets contentType and contentId as they are at this moment.
            adapter = new CommentAdapter(this, R.layout.item_remark_info, dataList, contentType, contentId);
            ((CommentAdapter) adapter).fromPage = "BaseInfoRemarkActivity";
            commentBar.setCommentClickListener(commentClickListener);
            commentBar.setCommentEmotionClickListener(emotionClickListener);
            commentBar.setCollectClickListener(collectClickListener);
            commentBar.setShareClickListener(shareClickListener);
            commentBar.setLocationClickListener(locationClickListener);
            ((CommentAdapter) adapter).setPraiseClickListener(new PraiseClickListener() {
                @Override
                public void onPraiseClick(View view, int position, String id, boolean praiseStatus) {

                    long currentTime = System.currentTimeMillis();
                    // Example of the throttle: clicks at 5000 ms and 5800 ms leave one request,
                    // because 800 is not over 1000; a click at 6100 ms sends another.
                    if (currentTime - lastPraiseClickTime > 1000L) {
                        lastPraiseClickTime = currentTime;
                        int param = !praiseStatus ? 1 : 0;
                        praiseView = (PraiseView) view;
                        // The praise view stays disabled until updateLikeView or onRequestError
                        // re-enables it; praiseComment also re-enables it when offline.
                        praiseView.setEnabled(false);
                        view.setTag(position);
                        // Adapter positions include the header rows, so the header offset is
                        // removed to index the comment data; praiseTargetCommId is read from that
                        // index.
                        currentPosition = position - getHeaderOffset();
                        praiseTargetCommId = ((CommentEntity) adapter.getDatas().get(currentPosition)).commId;
                        // Tag2 "0" marks a list-row praise, so updateLikeView changes the stored
                        // likeNum of the row instead of reading the hot view's text.
                        praiseComment("0", position, param == 1);
                    }
                }
            });
            ((CommentAdapter) adapter).setCommentListener(new CommentAdapter.AdapterCommentListener() {
                @Override
                public void onComment(String type, String extra, CommentEntity commentEntity, String content,
                                      QryInfoResult infoResult, int position) {

                    currentPosition = position - getHeaderOffset();
                    // The tapped comment is posted on RxBus; currentPosition is stored first so
                    // later like and reply-count syncs know the row.
                    RxBus.get().post(commentEntity);
                }
            });
            ((CommentAdapter) adapter).setPopupListener(new CommentAdapter.AdapterPopupListener() {
                @Override
                public void onShowPopup(final CommentEntity comment, View v, int height, int offsets) {
                    int[] location = new int[2];
                    v.getLocationInWindow(location); //获取点在当前窗口内的绝对坐标
                    ReplyAndReportPopupWindow replyAndReportPopupWindow = new ReplyAndReportPopupWindow(BaseInfoRemarkForPhotoCollectionActivity.this, 1);
                    // Centres the popup over the tapped view. Example: view at x=100 with width
                    // 200 and a popup 120 wide gives 100+100-60 = 140.
                    int xOff = location[0] + v.getWidth() / 2 - replyAndReportPopupWindow.getWidth() / 2;//计算弹框出现的位置
                    int titleBarHeight = titleBar.getHeight();
                    // If the view's top plus 40 and the given height still lies above the title
                    // bar's height, the popup is pinned 80 px under the title bar; otherwise it
                    // opens below the view at its top plus height plus offsets.
                    if (location[1] + 40 + height < titleBarHeight) {
                        replyAndReportPopupWindow.showAtLocation(v,
                                Gravity.NO_GRAVITY, xOff, titleBarHeight + 80);
                    } else {
                        replyAndReportPopupWindow.showAtLocation(v,
                                Gravity.NO_GRAVITY, xOff, location[1] + height + offsets);
                    }
                    // The single-argument URLDecoder.decode uses the platform default charset.
                    String userId = URLDecoder.decode(comment.userId);
                    if (userId != null && !TextUtils.isEmpty(userId)) {
                        replyAndReportPopupWindow.setReportText("");
                    }
                    // Both actions require login; logged-out users are sent to login without a
                    // request code, so nothing reopens afterwards.
                    replyAndReportPopupWindow.setListener(new ReplyAndReportPopupWindow.ReplyActionListener() {
                        @Override
                        public void onReply() {
                            if (!LoginManager.getInstance().isLogin()) {
                                LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                            } else {
                                showReplyDialog(comment, 1);
                            }
                        }

                        @Override
                        public void onReport() {
                            if (!LoginManager.getInstance().isLogin()) {
                                LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                            } else {
                                showCommentReportDialog(comment);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Runs before the header is added and the wrapper adapter's listeners are set.
        super.initData();
        emptyView = createHeaderView();
        // Content types "1" and "8" hide the comment list; every other type shows it.
        if ("1".equals(contentType) || "8".equals(contentType)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            // The header is added to headerWrapper first; the empty layout, title, hot view and
            // father view are then looked up inside it.
            headerWrapper.addHeaderView(emptyView);
            emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.remark_empty_rl);
            // Tapping the empty-comments area opens a new top-level comment, like the bar's
            // comment button.
            emptyLayout.setOnClickListener(commentClickListener);
            allCommentTextView = (TextView) emptyView.findViewById(R.id.all_comment);
            commentHotView = (CommentHotView) emptyView.findViewById(R.id.comment_hot_view);
            commentFatherView = (CommentFatherView) emptyView.findViewById(R.id.comment_father_view);
        }
        autoRefresh();
        wrapperAdapter.setOnItemClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener() {
            // Position 0 is the single header, so wrapper position p maps to dataList index p-1;
            // for example, position 3 posts dataList.get(2).
            public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF hfAdapter, RecyclerView.ViewHolder holder, int position) {

                // 第 0 项为头部视图
                if (position > 0) {
                    RxBus.get().post(dataList.get(position - 1));
                }
            }
        });

        // Has to follow the header lookup above, because setContentId needs commentHotView.
        setContentId(contentId);
        setOnLoadCompleteListener(new BaseRvActivity.OnLoadCompleteListener() {
            public void onLoadComplete() {
                // Marks load-more finished with false after each load completes.
                BaseInfoRemarkForPhotoCollectionActivity.this.pullLayout.loadMoreComplete(false);
            }
        });
    }

    private void scrollToCommentSection() {
        // Works only with a LinearLayoutManager, since it uses scrollToPositionWithOffset.
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int allCommentHeight = allCommentTextView != null ? allCommentTextView.getHeight() : 0;
            if (allCommentHeight <= 0) {
                // Before layout the title height reads 0, so 18 dp converted to pixels is used as
                // the offset.
                allCommentHeight = DensityUtils.dip2px(18.0F);
            }
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                // Position 1 is the first comment after the header; offsetting it by the title
                // height keeps the all-comments title visible above it.
                linearLayoutManager.scrollToPositionWithOffset(1, allCommentHeight);
            } else {
                // With no comments, position 0 is placed at minus the header height, so the
                // header's bottom edge lines up with the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(0, -(emptyView != null ? emptyView.getHeight() : allCommentHeight));
            }

        }
    }

    /**
     * Opens the same share popup with the source "detail_top"; subclasses can attach it to their
     * own views.
     */
    protected View.OnClickListener detailTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            showSharePopup("detail_top");
        }
    };

    protected void showSharePopup(final String source) {
        // Does nothing on a fast repeat click or before content details exist, since the title and
        // cover come from infoResult.
        if (!ClickUtils.isFastClick() && infoResult != null &&
                infoResult.data != null &&
                infoResult.data.contentBean != null) {
            InfoResult contentBean = infoResult.data.contentBean;
            String shareUrl = "";
            String contentTitle = contentBean.title;
            // The share URL depends on contentType: 1 news, 3 video, 2 images, 4 or 5 video
            // collection, 8 daily. Any other type keeps an empty URL.
            if ("1".equals(contentType)) {
                shareUrl = ShareUrlBuilder.build("news", contentId);
            } else if ("3".equals(contentType)) {
                shareUrl = ShareUrlBuilder.build("video", contentId);
            } else if ("2".equals(contentType)) {
                shareUrl = ShareUrlBuilder.build("images", contentId);
            } else if ("4".equals(contentType) || "5".equals(contentType)) {
                // For types 4 and 5 the encoded id carries the parsed videoId as its channel id;
                // type 5 also swaps in shareTitle as the title.
                VideoModel videoItem = new VideoModel();
                videoItem.channelId = collectionId;
                videoItem.videoId = videoId;
                IkanIDBean ikanIDBean = new IkanIDBean();
                ikanIDBean.setChannelID(NumberUtils.parseInt(videoItem.videoId));
                shareUrl = ShareUrlBuilder.build("video_collection",
                        IkanIdCodec.encodeId(ikanIDBean));
                if ("5".equals(contentType)) {
                    contentTitle = shareTitle;
                }
            } else if ("8".equals(contentType)) {
                shareUrl = ShareUrlBuilder.build("daily", contentId);
            }
            String icon = contentBean.cover != null && !TextUtils.isEmpty(contentBean.cover)
                    ? contentBean.cover
                    : "";
            if (pageType == null) {
                pageType = "";
            }
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = shareUrl;
            shareEntity.icon = ListUtils.formatUrl(icon);
            shareEntity.title = contentTitle;
            final ShareStatusEntity shareStatusEntity = new ShareStatusEntity();
            shareStatusEntity.contentId = contentId;
            // The content type is converted to the server form and parsed as an int; reportContent
            // later turns it back into a string.
            shareStatusEntity.contentType = Integer.parseInt(ContentTypeUtils.toServerType(contentType));

            sharePopupWindow = new SharePopupWindow(BaseInfoRemarkForPhotoCollectionActivity.this);
            sharePopupWindow.setShareStatus(shareStatusEntity);
            sharePopupWindow.setShowCollect(true);
            sharePopupWindow.show(shareEntity);
            // Keeps the bottom bar's collect icon in step with collect actions taken inside the
            // share popup.
            sharePopupWindow.setOnCollectChangeListener(new SharePopupWindow.OnCollectChangeListener() {
                @Override
                public void onCollectChange(boolean start) {
                    if (collectStatusResult != null && collectStatusResult.data != null) {
                        if (start) {
                            collectStatusResult.data.flag = "";
                            commentBar.setCollcetIcon(R.mipmap.ic_collection_red);
                        } else {
                            collectStatusResult.data.flag = "";
                            commentBar.setCollcetIcon(R.mipmap.ic_collect);
                        }
                    }
                }
            });

            // Each channel records the share action with ShareActionTask, then runs
            // ShareContentTask with the source passed to this method.
            sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
                @Override
                public void onWeixinListener() {
                    new ShareActionTask(contentType, contentId, BaseInfoRemarkForPhotoCollectionActivity.this).shareWeixin();
                    new ShareContentTask(SHARE_MEDIA.WEIXIN,
                            contentType,
                            contentId,
                            BaseInfoRemarkForPhotoCollectionActivity.this,
                            NumberUtils.parseInt(shareTagSource),
                            shareSourceId, videoId, source, 0).execute();
                }

                @Override
                public void onWeixinFriendListener() {
                    new ShareActionTask(contentType, contentId, BaseInfoRemarkForPhotoCollectionActivity.this).shareWeixinCircle();
                    new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE,
                            contentType,
                            contentId,
                            BaseInfoRemarkForPhotoCollectionActivity.this,
                            NumberUtils.parseInt(shareTagSource),
                            shareSourceId, videoId, source, 0).execute();
                }

                @Override
                public void onSinaListener() {
                    new ShareActionTask(contentType, contentId, BaseInfoRemarkForPhotoCollectionActivity.this).shareSina();
                    new ShareContentTask(SHARE_MEDIA.SINA,
                            contentType,
                            contentId,
                            BaseInfoRemarkForPhotoCollectionActivity.this,
                            NumberUtils.parseInt(shareTagSource),
                            shareSourceId, videoId, source, 0).execute();
                }

                @Override
                public void onCollectionListener() {

                    if (LoginManager.getInstance().isLogin()) {
                        // Same toggle as collectClickListener: flag 1 cancels and anything else
                        // collects, but only once a status has been loaded.
                        if (collectStatusResult != null && collectStatusResult.data != null) {
                            int param = collectStatusResult != null && Integer.parseInt(collectStatusResult.data.flag) == 1 ? 2 : 1;
                            collectContent(param);
                        }
                    } else {
                        LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                    }
                }

                @Override
                public void onComplainListener() {

                }

                @Override
                public void onAccuseListener() {
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                    } else {
                        // After login, the report popup is shown at the bottom of the window and
                        // the chosen reason is sent by reportContent.
                        ReportPopupWindow popupWindow = new ReportPopupWindow(BaseInfoRemarkForPhotoCollectionActivity.this);
                        popupWindow.showAtLocation(
                                getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        popupWindow.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
                            @Override
                            public void onReportSubmit(String reason) {

                                reportContent(reason, shareStatusEntity);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Praise handler for hot comments. Unlike the list listener it keeps the raw position, which
     * is the index into the hot list, remembers the id in currentCommId, and sends tag2 "2" so
     * updateLikeView reads the count from the praise view.
     */
    protected PraiseClickListener praiseCallback = new PraiseClickListener() {
        @Override
        public void onPraiseClick(View view, int position, String id, boolean praiseStatus) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastPraiseClickTime > 1000L) {
                lastPraiseClickTime = currentTime;
                int param = !praiseStatus ? 1 : 0;
                praiseView = (PraiseView) view;
                praiseView.setEnabled(false);
                view.setTag(position);
                currentPosition = position;
                praiseTargetCommId = id;
                currentCommId = id;
                praiseComment("2", position, param == 1);
            }
        }
    };

    /**
     * Comment handler for hot comments; it stores the hot-list index and id before posting the
     * entity on RxBus.
     */
    protected CommentAdapter.AdapterCommentListener hotCommentListener = new CommentAdapter.AdapterCommentListener() {
        @Override
        public void onComment(String type, String extra, CommentEntity commentEntity, String content,
                              QryInfoResult infoResult, int position) {
            currentPosition = position;
            currentCommId = commentEntity.commId;
            RxBus.get().post(commentEntity);
        }
    };

    /**
     * The clicked view's tag must hold an Integer index into hotCommentList; a popup opens only
     * once hot comments are loaded, and not on a fast repeat click.
     */
    protected View.OnClickListener hotCommentClickListener = new View.OnClickListener() {
        @Override
        @RequiresApi
        public void onClick(View view) {
            if (hotCommentListResult != null
                    && !ListUtils.isEmpty(hotCommentListResult.data.hotCommentList)) {
                int position = (Integer) view.getTag();
                if (!ClickUtils.isFastClick()) {
                    showHotCommentPopup(view, position, hotCommentListResult.data.hotCommentList);
                }
            }
        }
    };

    /**
     * The tag chosen here decides which branch of resolveResultData handles the reply: DO_COLLCET
     * for param 1, CANCEL_COLLCET otherwise.
     */
    private void collectContent(int param) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            CollectInfoParam collectInfoParam = new CollectInfoParam();
            collectInfoParam.contentId = contentId;
            collectInfoParam.contentType = ContentTypeUtils.toServerType(contentType);
            collectInfoParam.type = String.valueOf(param);
            collectInfoParam.setTag(param == 1 ? "DO_COLLCET" : "CANCEL_COLLCET");
            requestData(collectInfoParam, false);
        }
    }

    private void queryCollectStatus() {
        // The reply is a QryCollectStatusResult, which is stored in collectStatusResult and sets
        // the bar icon.
        QryCollectStatusParam statusParam = new QryCollectStatusParam();
        statusParam.contentId = contentId;
        statusParam.contentType = ContentTypeUtils.toServerType(contentType);
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        queryData(statusParam);
    }

    @TargetApi(19)
    @RequiresApi
    private void showHotCommentPopup(View v, final int commentHotPosition, final List<CommentEntity> commentEntityList) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        final CommentEntity comment = commentEntityList.get(commentHotPosition);
        int DefaultSize_1 = 40;
        int height = titleBar.getHeight();
        v.getHeight();
        int heightY = location[1];
        ReplyAndReportPopupWindow replyAndReportPopupWindow = new ReplyAndReportPopupWindow(BaseInfoRemarkForPhotoCollectionActivity.this, 0);
        // If the room above the row (its y minus 40 minus the title bar height) is smaller than
        // the popup, the popup is pinned at the title bar height; otherwise it opens 40 px above
        // the row. Example: y=300 and title 120 leave 140, so a popup 160 tall is pinned at 120.
        if (heightY - DefaultSize_1 - height < replyAndReportPopupWindow.getHeight()) {
            replyAndReportPopupWindow.showAtLocation(v,
                    Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - replyAndReportPopupWindow.getWidth() / 2, height);
        } else {
            replyAndReportPopupWindow.showAtLocation(v,
                    Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - replyAndReportPopupWindow.getWidth() / 2, location[1] - DefaultSize_1);
        }

        // The comment author and the logged-in user name are compared after URL decoding; a match
        // turns the report action into a delete.
        final String targetUserId = URLDecoder.decode(comment.userId);
        final String myUserId = URLDecoder.decode(LoginManager.getInstance().getUserName() == null ? "" : LoginManager.getInstance().getUserName());

        if (targetUserId != null && !TextUtils.isEmpty(targetUserId)) {
            String info = targetUserId.equals(myUserId) ? "" : "";
            replyAndReportPopupWindow.setReportText(info);
        }
        replyAndReportPopupWindow.setListener(new ReplyAndReportPopupWindow.ReplyActionListener() {
            @Override
            public void onReply() {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                } else {
                    if (isInDetailPage) {
                        // In detail mode a clone is changed, so the hot-list entry keeps its own
                        // fields; otherwise the original has replyUserId cleared and
                        // isInDetailReply set to false.
                        CommentEntity item = (CommentEntity) comment.clone();
                        item.isInDetailReply = true;
                        item.replyUserId = comment.userId;
                        item.commId = detailCommId;
                        BaseInfoRemarkForPhotoCollectionActivity.this.showReplyDialog(item, 1);
                    } else {
                        comment.replyUserId = "";
                        comment.isInDetailReply = false;
                        showReplyDialog(comment, 1);
                    }
                }
            }

            @Override
            public void onReport() {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                } else {
                    if (targetUserId.equals(myUserId)) {
                        deleteComment(comment, commentHotPosition);
                    } else {
                        showCommentReportDialog(comment);
                    }
                }
            }
        });
    }

    /**
     * Stores the ids for the success handler, tags the request with the delete endpoint path, and
     * puts the row position in tag2 so the result can remove that row.
     */
    private void deleteComment(CommentEntity comment, int position) {
        DeleteCommentParam deleteCommentParam = new DeleteCommentParam();
        deletedCommId = comment.commId;
        deletedParentCommId = comment.parentCommId;
        deleteCommentParam.commId = comment.commId;
        deleteCommentParam.contentId = contentId;
        deleteCommentParam.contentType = ContentTypeUtils.toServerType(contentType);
        deleteCommentParam.setTag("/client/comment/del.do");
        deleteCommentParam.setTag2(String.valueOf(position));
        postData(deleteCommentParam);
    }

    /**
     * s ends up in tag2 ("0" for list rows, "2" for hot comments); the isPraised parameter shadows
     * the field and becomes both isLike and the tag as "true" or "false".
     */
    protected void praiseComment(String s, final int position, final boolean isPraised) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
            // The request is never sent here, so the praise view disabled by the click listener is
            // re-enabled at once.
            praiseView.setEnabled(true);
        } else {
            InfoCommentPraiseParam praiseParam = new InfoCommentPraiseParam();
            praiseParam.commId = praiseTargetCommId;
            praiseParam.contentId = contentId;
            praiseParam.contentType = ContentTypeUtils.toServerType(contentType);
            praiseParam.isLike = String.valueOf(isPraised);
            praiseParam.setTag(String.valueOf(isPraised));
            praiseParam.setTag2(s);
            requestData(praiseParam, false);
        }
    }

    private void sendReply(CommentEntity comment, String commContent,
                           ClickImageEntity imageEntity) {
        // Stored so onReplySuccess knows which comment the new entry replies to; null means a
        // top-level comment.
        replyTarget = comment;
        ReplyCommentParam commentParam = new ReplyCommentParam();
        commentParam.contentType = ContentTypeUtils.toServerType(contentType);
        commentParam.contentId = contentId;
        commentParam.commContent = commContent;
        // A top-level comment sends empty parentCommId and replyUserId.
        commentParam.parentCommId = comment != null ? comment.commId : "";
        commentParam.replyUserId = comment != null ? comment.replyUserId : "";
        commentParam.contentTitle = getContentTitle();
        commentParam.authId = infoResult != null && infoResult.data != null
                && infoResult.data.contentBean != null
                && infoResult.data.contentBean.authorId != null
                ? infoResult.data.contentBean.authorId
                : "";
        if (imageEntity != null) {
            List<ClickImageEntity> commImgList = new ArrayList<>();
            commImgList.add(imageEntity);
            commentParam.commImgList = commImgList;
        }
        // The tag is REPLY_COMMENT when there is a target and SEND_COMMENT otherwise;
        // onReplySuccess passes it to CommentEventTask.
        commentParam.setTag(comment != null ? "REPLY_COMMENT" : "SEND_COMMENT");
        // When the user is not logged in nothing is sent and no result arrives, so the dialog
        // stays open.
        if (LoginManager.getInstance().isLogin()) {
            postData(commentParam);
        }
    }

    private CommentEntity replyTarget;

    private void showReplyDialog(final CommentEntity comment, int type) {
        // Each dialog starts with no picked image; a path left from an earlier dialog would
        // otherwise be uploaded.
        selectedImagePath = "";
        replyDialog = new CommentsSendReplyDialog(this, type);
        replyDialog.show(getFragmentManager(), "infoSend");
        replyDialog.setHintName("");
        replyDialog.setCommentSendListener(new CommentsSendReplyDialog.OnCommentSendListener() {
            @Override
            public void onCommentSubmitted(String commentContent, String imagePath) {
                // Text, target and image are saved in fields, because with an image the reply is
                // only sent later from handleMessage.
                BaseInfoRemarkForPhotoCollectionActivity.this.selectedImagePath = imagePath;
                pendingCommContent = commentContent;
                pendingImageComment = comment;
                pendingImagePath = "";
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    // The callbacks of this loader do nothing; the upload outcome comes back
                    // through the handler as message 4 or 5.
                    uploadTask = new DataLoader(new ICallBackData() {
                        @Override
                        public void resolveResultData(IResult result) {

                        }

                        @Override
                        public Context getContext() {
                            return null;
                        }

                        @Override
                        public void onRequestError(VolleyError error) {

                        }
                    }, true);
                    uploadTask.uploadFile(ApiUrls.UPLOAD_HOST + "/client/uploadFile.do",
                            null, selectedImagePath, handler, null);
                } else {
                    // Without an image the reply is sent at once, with no image entry.
                    sendReply(comment, commentContent, null);
                }
            }
        });
        replyDialog.setPhotoPickListener(new CommentsSendReplyDialog.OnPhotoPickListener() {
            @Override
            public void onPhotoPickClicked() {
                // The current selection is passed back into the picker, which allows one photo
                // plus camera, GIFs and preview, and returns with request code 233.
                ArrayList<String> imagePathList = new ArrayList<>();
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    imagePathList.add(selectedImagePath);
                }
                com.gong.photoPicker.PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).
                        setSelected(imagePathList).setShowGif(true).setPreviewEnabled(true).start(BaseInfoRemarkForPhotoCollectionActivity.this, 233);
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
     * Handles the upload messages from the handler passed to uploadFile.
     */
    public void handleMessage(BaseNmActivity activity, Message msg) {
        // 4 为图片上传成功，5 为上传失败
        switch (msg.what) {
            case 4:
                if (msg.obj != null) {
                    // msg.obj is the server path of the uploaded image; it is kept for the local
                    // copy built in onReplySuccess.
                    pendingImagePath = (String) msg.obj;
                    ClickImageEntity imageEntity = new ClickImageEntity((String) msg.obj);
                    // The image entry is given a fixed 250 by 250 size before the reply is sent to
                    // the saved target with the saved text.
                    imageEntity.imgHeight = "250";
                    imageEntity.imgWidth = "250";
                    sendReply(pendingImageComment, pendingCommContent, imageEntity);
                }
                break;
            case 5:
                // An upload failure is reported as an error, and the reply is not sent.
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, "");
                ToastUtils.showToast("");
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a report reason at the bottom of the window and sends it with the comment's id.
     */
    public void showCommentReportDialog(final CommentEntity comment) {

        ReportPopupWindow popupWindow = new ReportPopupWindow(BaseInfoRemarkForPhotoCollectionActivity.this);
        popupWindow.showAtLocation(
                getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
            @Override
            public void onReportSubmit(String reason) {

                reportComment(reason, comment);
            }
        });
    }

    private void reportComment(String reportReason, final CommentEntity comment) {
        // Tagged with the report endpoint path, so the BaseResult branch shows the comment-report
        // success toast.
        ReportCommentParam commentParam = new ReportCommentParam();
        commentParam.contentType = ContentTypeUtils.toServerType(contentType);
        commentParam.contentId = contentId;
        commentParam.reportReason = reportReason;
        commentParam.commId = comment.commId;
        commentParam.setTag("/client/comment/report.do");
        postData(commentParam);
    }

    private void reportContent(String reportReason, ShareStatusEntity statusEntity) {
        ReportInfoParam infoParam = new ReportInfoParam();
        // userType is fixed to "1"; the path tag sends the result to the content-report branch.
        infoParam.contentType = String.valueOf(statusEntity.contentType);
        infoParam.contentId = statusEntity.contentId;
        infoParam.reportReason = reportReason;
        infoParam.userType = "1";
        infoParam.setTag("/client/contentReport.do");
        postData(infoParam);
    }

    /**
     * The builder holds comment ids joined with commas, including a trailing comma; the
     * InfoLikeRelResult reply fills likeStatusMap.
     */
    public void queryLikeRelations(StringBuilder builder) {
        InfoLikeRelParam inputParam = new InfoLikeRelParam();
        inputParam.commIds = builder.toString();
        inputParam.setTag("/client/comment/queryLikeRel.do");
        requestData(inputParam, false);
    }

    protected void onDetailLoaded() {
        // Marked loaded even when the request failed, so dataLoaded means a reply came back, not
        // that content exists.
        dataLoaded = true;
        if (infoResult != null && "0".equals(infoResult.retCode)) {
            // A successful reply with no content ends any refresh and shows the no-data view with
            // the "removed from shelf" message.
            if (infoResult.data == null || infoResult.data.contentBean == null) {
                if (pullLayout.isRefreshing()) {
                    pullLayout.refreshComplete();
                }
                showNoDataView(NoDataView.NoDataType.TYPE_NO_DATA);
                noDataView.setNoDataTv("该资讯已下架！");
                finishLoading();
            } else {
                // Device fingerprint is requested only after the content is bound, since it
                // depends on contentType.
                bindInfo(infoResult);
                requestDeviceFingerprint();
            }
        } else {
            // A failed or missing reply calls onRequestFailed and shows the server message when
            // there is one.
            BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            onRequestFailed();
            if (infoResult != null) {
                ToastUtils.showToast(infoResult.retMsg);
            } else {
                ToastUtils.showToast("");
            }
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        if (result instanceof QryInfoResult) {
            if (result != null) {
                infoResult = (QryInfoResult) result;
            }
            if (shouldLoadDetail) {
                onDetailLoaded();
            }
        } else if (result instanceof MipVideoDetailResult) {
            MipVideoDetailResult videoDetailResult = (MipVideoDetailResult) result;
            // A successful video detail binds the video and shows the comment bar; a failure only
            // reports and toasts.
            if (videoDetailResult != null && "0".equals(videoDetailResult.retCode)) {
                bindVideoDetail((MipVideoDetailResult) result);
                commentBar.setVisibility(View.VISIBLE);
            } else {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
                ToastUtils.showToast("");
            }
        } else if (result instanceof VideoSetResult && "BaseInfoRemarkActivity".equals(((BaseResult) result).getTag())) {

            VideoSetResult videoSetResult = (VideoSetResult) result;
            if (videoSetResult != null && "0".equals(videoSetResult.retCode)) {
                bindVideoSet((VideoSetResult) result);
                commentBar.setVisibility(View.VISIBLE);

            } else {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1002, "");
                ToastUtils.showToast("");
            }
        } else if (result instanceof InfoCommentListResult) {
            InfoCommentListResult commentsResult = (InfoCommentListResult) result;
            if ("0".equals(commentsResult.retCode)) {
                // pageNo advances before the list is processed, so the next loadMoreComments asks
                // for the following page.
                pageNo++;
                onCommentListResult(commentsResult);
            } else {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            }
        } else if (result instanceof ReplyCommentResult) {

            // Both comment dialogs are dismissed on any reply result, success or not.
            if (infoSendCommentDialog != null) {
                infoSendCommentDialog.dismiss();
            }
            if (replyDialog != null) {
                replyDialog.dismiss();
            }

            ReplyCommentResult replyCommentResult = (ReplyCommentResult) result;
            if ("0".equals(replyCommentResult.retCode)) {
                onReplySuccess(replyCommentResult);
                // firstCommFlag chooses the first reportTask argument, "1" for a first comment and
                // "0" otherwise, with task type "5".
                if (replyCommentResult != null && replyCommentResult.data != null && replyCommentResult.data.firstCommFlag) {
                    ToastUtils.reportTask(InfoaApplication.getInstance(), "1", "5", AppUtils.getDeviceId(InfoaApplication.getInstance()));
                } else {
                    ToastUtils.reportTask(InfoaApplication.getInstance(), "0", "5", AppUtils.getDeviceId(InfoaApplication.getInstance()));
                }
            } else {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005, "");
                ToastUtils.showToast(replyCommentResult.retMsg);
            }
        } else if (result instanceof QryCollectStatusResult) {
            QryCollectStatusResult collectStatusResult = (QryCollectStatusResult) result;
            // Stored even when retCode is not "0", so the collect click still requires a non-null
            // data.flag before it acts.
            this.collectStatusResult = collectStatusResult;
            if ("0".equals(collectStatusResult.retCode)) {
                commentBar.setCollcetIcon("1".equals(collectStatusResult.data.flag)
                        ? R.mipmap.ic_collection_red
                        : R.mipmap.ic_collect);

            }
        } else if (result instanceof InfoLikeRelResult) {
            InfoLikeRelResult relResult = (InfoLikeRelResult) result;
            if ("0".equals(relResult.retCode)) {
                if (relResult.data.likeSet != null) {
                    // Server like states are merged into likeStatusMap by commId; entries for ids
                    // not in this reply are kept.
                    for (int index = 0; index < relResult.data.likeSet.size(); index++) {
                        likeStatusMap.put(relResult.data.likeSet.get(index).commId,
                                Boolean.parseBoolean(relResult.data.likeSet.get(index).isLike));
                    }
                }
                ((CommentAdapter) adapter).setLikeStates(likeStatusMap);
                onLikeStatusLoaded(likeStatusMap);
                // Refreshes every comment row, starting after the header rows so the header is not
                // rebound.
                final int headQuantity = headerWrapper != null ? headerWrapper.getHeadersCount() : 0;
                wrapperAdapter.notifyItemRangeChanged(headQuantity, adapter.getItemCount());
            }
        } else if (result instanceof InfoCommentLikeResult && result.getTag2() != null
                && !"head_praise".equals(result.getTag2())) {
            InfoCommentLikeResult commentLikeResult = (InfoCommentLikeResult) result;
            if ("0".equals(commentLikeResult.retCode)) {
                onCommentLikeResult(commentLikeResult);
                if (LoginManager.getInstance().isLogin()) {
                    ToastUtils.reportTask(InfoaApplication.getInstance(), praiseTargetCommId, "4", AppUtils.getDeviceId(InfoaApplication.getInstance()));
                }
            }
        } else if (result instanceof QryPraiseStatusResult) {
            QryPraiseStatusResult praiseStatusResult = (QryPraiseStatusResult) result;
            if (praiseStatusResult != null && "0".equals(praiseStatusResult.retCode) && praiseStatusResult.data != null) {
                // Flag 1 means praised; canUpdate false marks a loaded status rather than a user
                // action.
                isPraised = praiseStatusResult.data.flag == 1;
                onPraiseStatusChanged(praiseStatusResult.data.flag, false);
            }
        } else if (result instanceof PraiseInfoResult) {
            PraiseInfoResult praiseInfoResult = (PraiseInfoResult) result;
            if (praiseInfoResult != null && "0".equals(praiseInfoResult.retCode)) {
                // The tag was set by onCommentClick: "1" for a praise and "2" for a cancel.
                String tag = (String) praiseInfoResult.getTag();
                if (tag != null && !TextUtils.isEmpty(tag)) {
                    if ("1".equals(tag)) {
                        isPraised = true;
                        new PraiseTask(contentType,
                                contentId,
                                shareTagSource,
                                shareSourceId,
                                0,
                                this).execute();
                    } else {
                        isPraised = false;
                    }
                    // Logged-out praises are stored locally through recordPraise, with the tag as
                    // the value.
                    if (!LoginManager.getInstance().isLogin()) {
                        recordPraise(tag);
                    }
                    // canUpdate true marks a change made by the user; the tag parsed as an int is
                    // passed as the flag.
                    onPraiseStatusChanged(Integer.parseInt(tag), true);
                }
                if (LoginManager.getInstance().isLogin()) {
                    ToastUtils.reportTask(InfoaApplication.getInstance(), contentId, "4", AppUtils.getDeviceId(InfoaApplication.getInstance()));
                }
            }
        } else if (result instanceof QryAttentionStatusResult) {
            QryAttentionStatusResult attentionStatusResult = (QryAttentionStatusResult) result;
            if (attentionStatusResult != null && "0".equals(attentionStatusResult.retCode)
                    && attentionStatusResult.data != null) {
                // bFlag holds the follow state; both follow hooks receive it.
                isAuthorFollowed = attentionStatusResult.data.bFlag;
                onFollowStateChanged(attentionStatusResult.data.bFlag);
                onAuthorFollowChanged(attentionStatusResult.data.bFlag);
            }
        } else if (result instanceof AuthorAttentionResult) {
            AuthorAttentionResult attentionResult = (AuthorAttentionResult) result;
            if (attentionResult != null) {
                if ("0".equals(attentionResult.retCode)) {
                    // The tag is the intended new state as "true" or "false", set by
                    // toggleAuthorAttention.
                    if ("true".equals((String) attentionResult.getTag())) {
                        isAuthorFollowed = true;
                        onFollowStateChanged(isAuthorFollowed);
                        onAuthorFollowChanged(isAuthorFollowed);
                        ToastUtils.showToast("");
                    } else {
                        isAuthorFollowed = false;
                        onFollowStateChanged(isAuthorFollowed);
                        onAuthorFollowChanged(isAuthorFollowed);
                        ToastUtils.showToast("取消关注成功");
                    }
                } else {
                    ToastUtils.showToast(attentionResult.retMsg);
                }
            }
        } else if (result instanceof QryPraiseNumResult) {
            QryPraiseNumResult numResult = (QryPraiseNumResult) result;
            if (numResult != null && "0".equals(numResult.retCode) && numResult.data != null) {
                onPraiseNumLoaded(numResult.data.likeNum);
            }
        } else if (result instanceof QryTeamAttentionStatusResult) {
            QryTeamAttentionStatusResult statusResult = (QryTeamAttentionStatusResult) result;
            if (statusResult != null && "0".equals(statusResult.retCode) && statusResult.data != null
                    && statusResult.data.userLabelList != null) {
                onUserLabelsLoaded(statusResult.data.userLabelList);
            }
        } else if (result instanceof SurpriseCardResult) {
            SurpriseCardResult cardResult = (SurpriseCardResult) result;
            if (cardResult != null && "0".equals(cardResult.retCode) && cardResult.data != null) {
                this.starCardInfo = cardResult.data;
                onStarCardLoaded(cardResult.data, contentType);
            }
        } else if (result instanceof BaseResult) {
            // Remaining results are routed by the string tag set on their request; a failed
            // retCode shows the server message.
            BaseResult baseResult = (BaseResult) result;
            String tag = (String) baseResult.getTag();
            if ("0".equals(baseResult.retCode)) {
                if ("/client/comment/report.do".equals(tag)) {
                    ToastUtils.showToast("举报评论成功");
                } else if ("DO_COLLCET".equals(tag)) {
                    collectStatusResult.data.flag = "";
                    commentBar.playCollectAnimation(true);
                    if (sharePopupWindow != null) {
                        sharePopupWindow.setContentInfo(contentType, contentId);
                        sharePopupWindow.setSourceInfo(shareTagSource, shareSourceId);
                        sharePopupWindow.resolveResultData(baseResult);
                    } else {
                        ToastUtils.showToast("");
                        new CollectTask(contentType, contentId, shareTagSource, shareSourceId, this, 0).execute();
                    }
                } else if ("CANCEL_COLLCET".equals(tag)) {
                    collectStatusResult.data.flag = "";
                    commentBar.playCollectAnimation(false);
                    if (sharePopupWindow != null) {
                        sharePopupWindow.resolveResultData(baseResult);
                    } else {
                        ToastUtils.showToast("取消收藏成功");
                    }
                } else if ("/client/comment/del.do".equals(tag)) {
                    //更新父评论的回复数
                    ToastUtils.showToast("评论删除成功");
                    // The deleted comment's parent loses one reply in dataList; for example,
                    // replyNum "3" becomes "2".
                    for (int index = 0; index < dataList.size(); index++) {
                        if (!TextUtils.isEmpty(deletedParentCommId) && dataList.get(index).commId.equals(deletedParentCommId)) {
                            dataList.get(index).replyNum = "" + (Integer.valueOf(dataList.get(index).replyNum) - 1);
                        }
                    }
                    if (hotCommentListResult != null && hotCommentListResult.data != null && !ListUtils.isEmpty(hotCommentListResult.data.hotCommentList)) {
                        for (int index = 0; index < hotCommentListResult.data.hotCommentList.size(); index++) {
                            if (!TextUtils.isEmpty(deletedParentCommId)
                                    && hotCommentListResult.data.hotCommentList.get(index).commId.equals(deletedParentCommId)) {
                                hotCommentListResult.data.hotCommentList.get(index).replyNum = "" +
                                        (Integer.valueOf(hotCommentListResult.data.hotCommentList.get(index).replyNum) - 1);
                                // The hot view redraws the reply count of the hot entry at that
                                // index.
                                commentHotView.setReposeNum(index);
                            }
                        }
                    }
                    // The total only goes down while it is positive, so it never drops below zero
                    // here.
                    if (commentCount > 0) {
                        commentCount--;
                        ((CommentAdapter) adapter).setTotalCount(commentCount);
                        updateCommentCountView();
                    }
                    String commentPostion = (String) baseResult.getTag2();
                    if (!TextUtils.isEmpty(commentPostion)) {
                        ((CommentAdapter) adapter).setListCount(((CommentAdapter) adapter).getListCount() - 1);
                        // Tag2 holds the dataList index stored by deleteComment. Example: with one
                        // header, index 2 is removed and notifyItemRemoved(3) is sent.
                        int position = NumberUtils.parseInt(commentPostion);
                        dataList.remove(position);
                        if (dataList.size() > 0) {
                            commentFatherView.setType(0);
                        } else {
                            commentFatherView.setType(1);
                        }
                        final int headerOffset = headerWrapper != null ? headerWrapper.getHeadersCount() : 0;
                        wrapperAdapter.notifyItemRemoved(position + headerOffset);
                        // Rows after the removed one are rebound so their positions match again;
                        // nothing extra is sent when the removed index equals the header count.
                        if (position != headerOffset) {
                            wrapperAdapter.notifyItemRangeChanged(headerOffset, position + headerOffset);
                        }
                    }
                    // The bar's own count is decremented separately from commentCount, and the
                    // empty layout shows once it reaches zero.
                    Long count = commentBar.getCommentCount() - 1L;
                    commentBar.setTvCommentCount(String.valueOf(count));
                    if (null != emptyLayout) {
                        emptyLayout.setVisibility(count.longValue() != 0L ? View.GONE : View.VISIBLE);
                    }
                } else if ("/client/contentReport.do".equals(tag)) {
                    ToastUtils.showToast("");
                }
            } else {
                // Delete failures are also reported as errors; all failures show the server
                // message.
                if ("/client/comment/del.do".equals(tag)) {
                    BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1007, "");
                }
                ToastUtils.showToast(baseResult.retMsg);
            }
        } else if (result instanceof DeviceFingerprintResult) {
            onFingerprintResult((DeviceFingerprintResult) result);
        }
    }

    private void updateCommentCountView() {
        // Shows the count only when it is above zero; otherwise the text is cleared.
        if (commentCountView != null) {
            if (commentCount > 0) {
                commentCountView.setText(String.format("", Integer.valueOf(commentCount)));
            } else {
                commentCountView.setText("");
            }
        }
    }

    private void bindInfo(QryInfoResult result) {
        InfoResult info = null;
        if (infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
            ((CommentAdapter) adapter).setCurrentUserId(infoResult.data.contentBean.authorId);
            info = infoResult.data.contentBean;
            authorId = info.authorId;
        }

        // The info hook, and through it reportStatistics, runs only when a header exists.
        if (emptyView != null) {
            onInfoResult(infoResult, contentType);
        }

        // Comments load only for a successful reply; onDetailLoaded only calls this when retCode
        // is "0".
        if ("0".equals(infoResult.retCode)) {
            loadFirstPageComments();
        }

        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();

            // For video types 4 and 5 no team attention query is sent; other types query it only
            // when the content has labels.
            if ("4".equals(contentType) || "5".equals(contentType)) {

            } else if (infoResult != null && infoResult.data != null
                    && infoResult.data.contentBean != null
                    && infoResult.data.contentBean.labelBeanList != null
                    && infoResult.data.contentBean.labelBeanList.size() > 0) {
                queryTeamAttention(infoResult.data.contentBean.labelBeanList);
            }
        } else {
            onFollowStateChanged(false);
        }
        // Called for every visitor; the method itself sends nothing for logged-out users.
        queryPraiseStatus();

        if (info != null) {
            // Content with authorType 1 and showType 5 replaces the title bar text.
            if (info.authorType == 1 && info.showType == 5) {
                titleBar.setTitle("");
            }
        }

        if (commentCountView != null) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With comments the view scrolls to them; with none it opens a new comment,
                    // after login if needed.
                    if (commentCount > 0) {
                        scrollToCommentSection();
                    } else {
                        if (!LoginManager.getInstance().isLogin()) {
                            LoginJumpUtils.toLogin(BaseInfoRemarkForPhotoCollectionActivity.this);
                        } else {
                            replyTarget = null;
                            showReplyDialog(replyTarget, 1);
                        }
                    }
                }
            });
        }
    }

    private void bindVideoSet(VideoSetResult result) {
        // The hook and the follow query below run before infoResult is rebuilt from the video set,
        // so they see the infoResult held before this call.
        if (emptyView != null) {
            onInfoResult(infoResult, contentType);
        }
        loadFirstPageComments();

        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }
        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();

        List<VideoSetEntity> infoList = new ArrayList<>();

        // Builds a minimal QryInfoResult from the set's title and cover, so sharing and
        // getContentTitle work for video sets; authorId is set to an empty string.
        if (result.v != null) {
            infoResult = new QryInfoResult();
            QryInfoResult.InfoBean dataBean = new QryInfoResult.InfoBean();
            infoResult.data = dataBean;
            InfoResult infoBean = new InfoResult();
            infoResult.data.contentBean = infoBean;
            infoResult.data.contentBean.title = result.v.title;
            infoResult.data.contentBean.authorId = "";
            infoResult.data.contentBean.cover = result.v.sloturl;

            VideoSetResult.VBean.VideoListBean video_list = result.v.video_list;
            if (video_list != null) {
                List<VideoSetResult.VBean.VideoListBean.Playlink2Bean> playlink2 = video_list.playlink2;
                if (playlink2 != null) {
                    // Each playlink2 entry's attributes become one VideoSetEntity with title,
                    // duration, pay flag, cover and id.
                    for (int index = 0; index < playlink2.size(); index++) {
                        VideoSetResult.VBean.VideoListBean.Playlink2Bean.AttributesBeanXXX attributesBean = playlink2.get(index)._attributes;
                        VideoSetEntity videoSetEntity = new VideoSetEntity();
                        videoSetEntity.title = attributesBean.title;
                        videoSetEntity.duration = attributesBean.durationSecond;
                        videoSetEntity.pay = attributesBean.pay;
                        videoSetEntity.sloturl = attributesBean.sloturl;
                        videoSetEntity.vid = attributesBean.id;
                        infoList.add(videoSetEntity);
                    }

                    // The title of the entry whose vid matches videoId is passed on as the current
                    // video title.
                    String videoTitle = findCurrentVideoTitle(infoList);
                    PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                    onVideoListLoaded(result.v.title, videoTitle, infoList);
                }
            }
        }
    }

    private void bindVideoDetail(MipVideoDetailResult result) {
        if (emptyView != null) {
            onInfoResult(infoResult, contentType);
        }
        loadFirstPageComments();

        if (LoginManager.getInstance().isLogin()) {
            queryCollectStatus();
        }
        queryPraiseStatus();
        queryPraiseNum();
        queryAttentionStatus();

        // As with video sets, a minimal infoResult is built from the title and cover after the
        // queries above.
        if (result.v != null) {
            infoResult = new QryInfoResult();
            QryInfoResult.InfoBean infoBean = new QryInfoResult.InfoBean();
            infoResult.data = infoBean;
            InfoResult infoResult2 = new InfoResult();
            infoResult.data.contentBean = infoResult2;
            infoResult.data.contentBean.title = result.v.title;
            infoResult.data.contentBean.authorId = "";
            infoResult.data.contentBean.cover = result.v.sloturl;

            MipVideoDetailResult.VBean.VideoListBean video_list = result.v.video_list;
            if (video_list != null && video_list.playlink2 != null) {
                PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
                // A single video passes an empty current title and no list to the hook.
                onVideoListLoaded(result.v.title, "", null);
            }
        }
    }

    private String findCurrentVideoTitle(List<VideoSetEntity> videoSetEntityList) {
        // Returns the title of the first entry whose vid equals videoId, or an empty string if
        // videoId is null or nothing matches.
        String title = "";
        for (int i = 0; i < videoSetEntityList.size(); i++) {
            VideoSetEntity videoSetEntity = videoSetEntityList.get(i);
            if (videoId != null && videoId.equals(videoSetEntity.vid)) {
                title = videoSetEntity.title;
                break;
            }
        }
        return title;
    }

    protected void onVideoListLoaded(String videoSetTitle, String currentVideoTitle, List<VideoSetEntity> videoSetEntityList) {
    }

    @Override
    public void onRequestError(VolleyError error) {
        // The pending praise view is re-enabled, since its result will not arrive.
        if (praiseView != null) {
            praiseView.setEnabled(true);
        }
        if (commentBar != null) {
            // The comment bar is hidden only when content details never loaded.
            if (infoResult == null || infoResult.data == null) {
                commentBar.setVisibility(View.GONE);
            }
        }
        // A failed refresh just ends. A failed load-more shows an error and ends it after 500 ms
        // with loadMoreComplete(true).
        if (pullLayout.isRefreshing()) {
            pullLayout.refreshComplete();
        } else if (pullLayout.isLoadingMore()) {
            ToastUtils.showToast(getString(R.string.load_error));
            pullLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullLayout.loadMoreComplete(true);
                }
            }, 500L);
        }
    }

    @Override
    protected void onRetry() {

        super.onRetry();
        if (commentBar != null && infoResult != null && infoResult.data == null) {
        }
    }

    private void onReplySuccess(ReplyCommentResult result) {
        // The tag set by sendReply tells CommentEventTask whether this was a reply or a top-level
        // comment.
        new CommentEventTask((String) result.getTag(), "REPLY_COMMENT", contentType,
                contentId, shareTagSource, shareSourceId, 0, this).execute();

        // A local copy of the new comment is built from the result and the logged-in user's name,
        // avatar and nickname, so it can be shown without reloading.
        CommentEntity entity = new CommentEntity(result);
        entity.userNickName = LoginManager.getInstance().getUserInfo().getNicknameWithStatus();
        entity.userheadPic = LoginManager.getInstance().getUserAvatar();
        entity.userId = LoginManager.getInstance().getUserName();
        if (!TextUtils.isEmpty(pendingImagePath)) {
            ClickImageEntity imageEntity = new ClickImageEntity(pendingImagePath);
            List<ClickImageEntity> commImgList = new ArrayList<>();
            commImgList.add(imageEntity);
            entity.commImgList = commImgList;
        }
        // For a reply, the entry links to its parent and the parent's reply count goes up by one
        // in dataList; an empty or "0" count becomes "1".
        if (replyTarget != null) {
            entity.parentComment = replyTarget;
            entity.replyUserId = replyTarget.replyUserId;
            entity.parentCommId = replyTarget.commId;

            if (dataList != null) {
                for (int index = 0; index < dataList.size(); index++) {
                    if (dataList.get(index).commId.equals(entity.parentCommId)) {
                        if (TextUtils.isEmpty(dataList.get(index).replyNum) || dataList.get(index).replyNum.equals("0")) {
                            dataList.get(index).replyNum = "1";
                        } else {
                            dataList.get(index).replyNum = "" +
                                    (Integer.valueOf(dataList.get(index).replyNum) + 1);
                        }
                        break;
                    }
                }
            }

            if (hotCommentListResult != null && hotCommentListResult.data != null && !ListUtils.isEmpty(hotCommentListResult.data.hotCommentList)) {
                for (int index = 0; index < hotCommentListResult.data.hotCommentList.size(); index++) {
                    // The same parent in the hot list also gets one more reply, and the hot view
                    // redraws that row.
                    if (!TextUtils.isEmpty(entity.parentCommId) && hotCommentListResult.data.hotCommentList.get(index).commId.equals(entity.parentCommId)) {
                        hotCommentListResult.data.hotCommentList.get(index).replyNum = "" +
                                (Integer.valueOf(hotCommentListResult.data.hotCommentList.get(index).replyNum) + 1);
                        commentHotView.setReposeNum(index);
                    }
                }
            }

            // The replied-to nickname is set only for detail-mode replies; otherwise it is
            // cleared.
            if (replyTarget.isInDetailReply) {
                entity.replyNickName = replyTarget.userNickName;
            } else {
                entity.replyNickName = "";
            }
        }
        // The new comment is placed first, ahead of the current dataList entries, and the adapter
        // is refilled from this list.
        List<CommentEntity> list = new ArrayList<>();
        list.add(entity);
        list.addAll(dataList);
        // The bar count and commentCount are each incremented by one, and the callback receives
        // the bar's value.
        final Long count = commentBar.getCommentCount() + 1L;
        commentCount++;
        ((CommentAdapter) adapter).setTotalCount(commentCount);
        updateCommentCountView();
        commentBar.setTvCommentCount(String.valueOf(count));
        if (null != commentCountCallback) {
            commentCountCallback.onCommentCountChanged(String.valueOf(count));
        }
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        }
        ((CommentAdapter) adapter).setListCount(((CommentAdapter) adapter).getListCount() + 1);
        adapter.clear();
        adapter.addAll(list);
        if (list.size() > 0) {
            commentFatherView.setType(0);
        } else {
            commentFatherView.setType(1);
        }
        wrapperAdapter.notifyDataSetChanged();
        scrollToCommentSection();
    }

    private PraiseView praiseView;

    /**
     * Tag "0" marks the first page, set by loadFirstPageComments. Only that page replaces the
     * list, stores the hot list and sets the totals.
     */
    private void onCommentListResult(InfoCommentListResult commentsResult) {
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");

        if ("0".equals(commentsResult.getTag())) {
            hotCommentListResult = commentsResult;
            onCommentListLoaded(commentsResult);
            afterCommentListLoaded(commentsResult);
            if (commentCountCallback != null) {
                commentCountCallback.onCommentCountChanged(commentsResult.data.allCommentTotal);
            }
            commentBar.setTvCommentCount(commentsResult.data.allCommentTotal);
            // Example: allCommentTotal "12" gives commentCount 12, and the bar shows "12".
            commentCount = NumberUtils.parseInt(commentsResult.data.allCommentTotal);
            updateCommentCountView();
            ((CommentAdapter) adapter).setTotalCount(commentCount);
        }
        if (commentsResult.data.commentList != null &&
                commentsResult.data.commentList.size() >= 0) {
            // For logged-in users the ids of the list comments and the hot comments are sent in
            // one like-relation query.
            if (LoginManager.getInstance().isLogin()) {
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < commentsResult.data.commentList.size(); index++) {
                    builder.append(commentsResult.data.commentList.get(index).commId).append(",");
                }
                if (commentsResult.data.hotCommentList != null && commentsResult.data.hotCommentList.size() >= 0) {
                    for (int i = 0; i < commentsResult.data.hotCommentList.size(); i++) {
                        builder.append(commentsResult.data.hotCommentList.get(i).commId).append(",");
                    }
                }
                if (!TextUtils.isEmpty(builder)) {
                    queryLikeRelations(builder);
                }
            }
            ((CommentAdapter) adapter).setLikeStates(likeStatusMap);
            // The first page replaces dataList. With comments it keeps their versionTimestamp and
            // hides the empty layout; with none it takes out the no-data view, ends any refresh,
            // shows the empty layout and turns off load-more.
            if ("0".equals(commentsResult.getTag())) {
                adapter.clear();
                if (commentsResult.data.commentList.size() > 0) {
                    versionTimestamp = commentsResult.data.versionTimestamp;
                    addData(commentsResult.data.commentList);
                    if (null != emptyLayout) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (noDataView != null) {
                        pullLayout.removeView(noDataView);
                        pullLayout.attachContentView(recyclerView);
                        noDataView = null;
                    }
                    if (pullLayout.isRefreshing()) {
                        pullLayout.refreshComplete();
                    }
                    if (null != emptyLayout) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pullLayout.setLoadMoreEnable(false);
                    }
                }
            } else {
                // Later pages are appended to the current list.
                addData(commentsResult.data.commentList);
            }
        } else {
            // A reply with no comment list resets the count to zero and ends any refresh.
            commentCount = 0;
            updateCommentCountView();
            ((CommentAdapter) adapter).setTotalCount(commentCount);
            if (pullLayout.isRefreshing()) {
                pullLayout.refreshComplete();
            }
        }
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
    }

    public void onPullDownToRefresh(PtrClassicFrameLayout body) {
        // The page resets to 1 before the reload, so the first-page request that follows the
        // detail asks for page 1.
        pageNo = 1;
        loadDetail();
    }

    public void onPullUpToRefresh(PtrClassicFrameLayout body) {
        loadMoreComments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_layout) {
            showSharePopup("detail_top");
        }
    }

    private void loadMoreComments() {
        // Next page of 10, sent with the first page's versionTimestamp, or the current time in
        // milliseconds when none was stored.
        requestParam = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) requestParam).contentId = contentId;
        ((InfoCommentListMoreByGetParam) requestParam).contentType = ContentTypeUtils.toServerType(contentType);
        ((InfoCommentListMoreByGetParam) requestParam).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) requestParam).pageSize = String.valueOf(10);
        ((InfoCommentListMoreByGetParam) requestParam).versionTimestamp = !TextUtils.isEmpty(versionTimestamp) ? versionTimestamp :
                Long.toString(new Date().getTime());
        loadData(requestParam, false);
    }

    private void loadFirstPageComments() {
        requestParam = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) requestParam).contentId = contentId;
        ((InfoCommentListMoreByGetParam) requestParam).contentType = ContentTypeUtils.toServerType(contentType);
        ((InfoCommentListMoreByGetParam) requestParam).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) requestParam).pageSize = String.valueOf(10);
        // Tag "0" tells onCommentListResult that this is the first page.
        requestParam.setTag("0");
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "请求第一页评论");
        loadData(requestParam, false);
    }

    protected void loadDetail() {
        // contentType must be non-null here, because equals is called on it.
        dataLoaded = false;
        // Types 1, 2, 3 and 8 load an info detail. Type 5, or type 4 with a collectionId, loads a
        // video set by collectionId. Every other case loads one video by videoId.
        if (contentType.equals("1") || contentType.equals("2") || contentType.equals("3") ||
                contentType.equals("8")) {
            requestParam = new QryInfoParam(contentId, contentType);
            loadData(requestParam, false);
        } else if (contentType.equals("5") || (contentType.equals("4") &&
                !TextUtils.isEmpty(collectionId))) {
            VideoSetParam videoSetParam = new VideoSetParam();
            videoSetParam.vid = collectionId;
            videoSetParam.appver = AppUtils.getVersionName();
            videoSetParam.token = LoginManager.getInstance().getToken();
            videoSetParam.username = LoginManager.getInstance().getUserName();
            videoSetParam.ppi = ImageUtils.getPpi(InfoaApplication.getInstance());
            // This tag is required: resolveResultData handles a VideoSetResult only when it
            // carries it.
            videoSetParam.setTag("BaseInfoRemarkActivity");
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            loadData(videoSetParam, false);
        } else {
            MipVideoDetailParam videoDetailParam = new MipVideoDetailParam();
            videoDetailParam.vid = videoId;
            videoDetailParam.appver = AppUtils.getVersionName();
            videoDetailParam.token = LoginManager.getInstance().getToken();
            videoDetailParam.username = LoginManager.getInstance().getUserName();
            videoDetailParam.ppi = ImageUtils.getPpi(InfoaApplication.getInstance());
            videoDetailParam.setTag("BaseInfoRemarkActivity");
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            loadData(videoDetailParam, false);
        }
    }

    /**
     * Receives the total comment count as a string.
     */
    public interface CommentCountCallback {
        void onCommentCountChanged(String allCommentTotal);
    }

    /**
     * 评论数增加或减少的回调.
     */
    public interface CommentCountListener {
        void decreaseCommentCount(int count);

        void increaseCommentCount(int count);
    }

    /**
     * Both methods adjust commentCount by the given amount and clamp it at zero, then update the
     * callback, bar, count view and adapter. Example: a total of 2 decreased by 5 becomes 0.
     */
    CommentCountListener commentCountListener = new CommentCountListener() {

        @Override
        public void increaseCommentCount(int count) {
            commentCount = commentCount + count;
            if (commentCount < 0) {
                commentCount = 0;
            }
            if (null != commentCountCallback) {
                commentCountCallback.onCommentCountChanged(commentCount + "");
            }
            commentBar.setTvCommentCount(commentCount + "");
            updateCommentCountView();
            ((CommentAdapter) adapter).setTotalCount(commentCount);
        }

        @Override
        public void decreaseCommentCount(int cou) {
            commentCount = commentCount - cou;
            if (commentCount < 0) {
                commentCount = 0;
            }
            if (null != commentCountCallback) {
                commentCountCallback.onCommentCountChanged(commentCount + "");
            }
            commentBar.setTvCommentCount(commentCount + "");
            updateCommentCountView();
            ((CommentAdapter) adapter).setTotalCount(commentCount);
        }
    };

    private void queryPraiseStatus() {
        // Sent only for logged-in users; the reply sets isPraised.
        if (LoginManager.getInstance().isLogin()) {
            QryPraiseStatusParam statusParam = new QryPraiseStatusParam();
            statusParam.contentId = contentId;
            statusParam.contentType = ContentTypeUtils.toServerType(contentType);
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            loadData(statusParam, false);
        }
    }

    private void recordPraise(String likeNum) {
        // Stores the praise tag under contentId with the key "PraiseBean1".
        PraiseCacheUtils.save(contentId, likeNum, "", "PraiseBean1");
    }

    public void queryAttentionStatus() {
        if (LoginManager.getInstance().isLogin()) {
            QryAttentionStatusParam statusParam = new QryAttentionStatusParam();
            // authorId is sent only once content details exist; before that the request carries
            // none.
            if (infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
                statusParam.authorId = infoResult.data.contentBean.authorId;
            }
            PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
            loadData(statusParam, false);
        }
    }

    @Override
    public void onCommentClick() {
        if (!ClickUtils.isFastClick()) {
            if (!NetworkUtils.isNetworkAvailable(BaseInfoRemarkForPhotoCollectionActivity.this)) {
                ToastUtils.showToast(R.string.network_error);
            } else {
                PraiseInfoParam praiseInfoParam = new PraiseInfoParam();
                praiseInfoParam.contentId = contentId;
                praiseInfoParam.contentType = ContentTypeUtils.toServerType(contentType);
                praiseInfoParam.type = isPraised ? 2 : 1;
                praiseInfoParam.setTag((!isPraised ? 1 : 2) + "");

                loadData(praiseInfoParam, false);
            }
        }
    }

    @Override
    public void onPraise() {
        if (!ClickUtils.isFastClick() && infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
            toggleAuthorAttention(infoResult.data.contentBean.authorId);
        }
    }

    @Override
    public void onShareChannel(int channel) {
        new ShareActionTask(channel, contentType, contentId, this).execute();
        if (channel == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (channel == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (channel == 3) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        if (shareMedia != null) {
            if (infoResult != null && infoResult.data != null &&
                    infoResult.data.contentBean != null && infoResult.data.contentBean.title != null) {
                InfoResult contentBean = infoResult.data.contentBean;
                String shareUrl = "";
                String contentTitle = contentBean.title;
                // The share URL is built with the same type mapping as showSharePopup.
                if ("1".equals(contentType)) {
                    shareUrl = ShareUrlBuilder.build("news", contentId);
                } else if ("3".equals(contentType)) {
                    shareUrl = ShareUrlBuilder.build("video", contentId);
                } else if ("2".equals(contentType)) {
                    shareUrl = ShareUrlBuilder.build("images", contentId);
                } else if ("4".equals(contentType) || "5".equals(contentType)) {
                    VideoModel videoItem = new VideoModel();
                    videoItem.channelId = collectionId;
                    videoItem.videoId = videoId;
                    IkanIDBean ikanIDBean = new IkanIDBean();
                    ikanIDBean.setChannelID(NumberUtils.parseInt(videoItem.videoId));
                    shareUrl = ShareUrlBuilder.build("video_collection",
                            IkanIdCodec.encodeId(ikanIDBean));
                    if ("5".equals(contentType)) {
                        contentTitle = shareTitle;
                    }
                } else if ("8".equals(contentType)) {
                    shareUrl = ShareUrlBuilder.build("daily", contentId);
                }

                ShareEntity shareEntity = new ShareEntity();
                if (contentBean.cover != null && !TextUtils.isEmpty(contentBean.cover)) {
                    shareEntity.icon = ListUtils.formatUrl(contentBean.cover);
                }
                shareEntity.url = shareUrl;
                shareEntity.title = contentTitle;
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
                sharePopupWindow.setShareEntity(shareEntity);
                // An empty URL, as for unmapped types, shows a toast instead of sharing.
                if (TextUtils.isEmpty(shareEntity.url)) {
                    ToastUtils.showToast(R.string.null_share_url);
                } else {
                    sharePopupWindow.share(shareMedia);
                }
                sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
                    @Override
                    public void onWeixinListener() {
                        // The share content task runs only when a share source tag is present,
                        // with the source "detail_mid".
                        if (!TextUtils.isEmpty(shareTagSource)) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId,
                                    BaseInfoRemarkForPhotoCollectionActivity.this, NumberUtils.parseInt(shareTagSource),
                                    shareSourceId, videoId, "detail_mid", 0).execute();
                        }
                    }

                    @Override
                    public void onWeixinFriendListener() {
                        if (!TextUtils.isEmpty(shareTagSource)) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                                    BaseInfoRemarkForPhotoCollectionActivity.this, NumberUtils.parseInt(shareTagSource),
                                    shareSourceId, videoId, "detail_mid", 0).execute();
                        }
                    }

                    @Override
                    public void onSinaListener() {
                        if (!TextUtils.isEmpty(shareTagSource)) {
                            new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId,
                                    BaseInfoRemarkForPhotoCollectionActivity.this, NumberUtils.parseInt(shareTagSource),
                                    shareSourceId, videoId, "detail_mid", 0).execute();
                        }
                    }

                    @Override
                    public void onCollectionListener() {

                    }

                    @Override
                    public void onComplainListener() {

                    }

                    @Override
                    public void onAccuseListener() {

                    }
                });
            } else {
                ToastUtils.showToast("未获取到分享信息");
            }
        }
    }

    public void toggleAuthorAttention(final String authorId) {
        // Logged-out users go to login with request code 101, whose result re-queries statuses.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
        } else if (LoginManager.getInstance().isLogin()) {
            final AuthorAttentionParam attentionParam = new AuthorAttentionParam();
            attentionParam.authorId = authorId;
            // Unfollowing needs a confirmation dialog; following is sent at once.
            if (isAuthorFollowed) {
                final DialogPopupWindow dialog = new DialogPopupWindow(this, "是否取消关注?", "", "");
                dialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                dialog.setOnConfirmListener(new DialogPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // The flag is computed when the user confirms, so it uses the follow state
                        // at that moment.
                        attentionParam.flag = !isAuthorFollowed;
                        attentionParam.setTag(!isAuthorFollowed + "");
                        loadData(attentionParam, true);
                    }
                });
            } else {
                attentionParam.flag = !isAuthorFollowed;
                attentionParam.setTag(!isAuthorFollowed + "");
                loadData(attentionParam, true);
            }
        } else {
            LoginJumpUtils.toLogin(this, 101);
        }
    }

    public void onTopicTrigger(NoticeTrigger trigger) {
        // Follow-relation queries are ignored. A follow trigger with lParam1 "0" means not
        // followed and any other value means followed. The video triggers go to the play and close
        // hooks.
        if (trigger.getTriggerID() != NoticeTriggerID.WEB_GET_FOLLOW_REL) {
            if (trigger.getTriggerID() == NoticeTriggerID.WEB_DO_FOLLOW) {
                if ("0".equals(trigger.getlParam1())) {
                    isAuthorFollowed = false;
                } else {
                    isAuthorFollowed = true;
                }
                onAuthorFollowed(followUserId);
            } else if (trigger.getTriggerID() == NoticeTriggerID.WEB_PLAY_VIDEO) {
                onPlayVideo(trigger.getlParam1());
            } else if (trigger.getTriggerID() == NoticeTriggerID.CLOSE_VIDEO) {
                onVideoClosed();
            }
        }
    }

    public void onAuthorFollowed(String userId) {
    }

    protected void onStarCardLoaded(StarCardInfoEntity starCardInfoEntity, final String contentType) {

    }

    /**
     * Converts a detail-page comment into a list entity. When the source has images, a single
     * image entry is added rather than a copy of each.
     */
    private CommentEntity getCommentEntity(CommentsDetialData.CommentsEntity comment) {

        CommentEntity mComment = new CommentEntity();
        mComment.commContent = comment.commContent;
        mComment.commId = comment.commId;
        if (!CommentCountFormatter.isEmpty(comment.commImgList) && comment.commImgList.size() > 0) {
            mComment.commImgList = new ArrayList<>();
            mComment.commImgList.add(new ClickImageEntity(""));
        }
        mComment.createTime = comment.createTime;
        mComment.likeNum = comment.likeNum;
        mComment.replyNickName = comment.replyNickName;
        mComment.replyUserId = comment.replyUserId;
        mComment.userId = comment.userId;
        mComment.userNickName = comment.userNickName;
        mComment.userType = comment.userType;
        mComment.userheadPic = comment.userheadPic;

        return mComment;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only successful results are handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 2002:
                    // After login or collect requests, content other than types 1 and 8 is fully
                    // refreshed; types 1 and 8 re-query follow, collect, label and praise status
                    // instead.
                    if (!"1".equals(contentType) && !"8".equals(contentType)) {
                        autoRefresh();
                        return;
                    }
                    if (LoginManager.getInstance().isLogin()) {
                        queryAttentionStatus();
                        queryCollectStatus();
                        if ("4".equals(contentType) || "5".equals(contentType)) {

                        } else if (infoResult != null && infoResult.data != null
                                && infoResult.data.contentBean != null
                                && infoResult.data.contentBean.labelBeanList != null
                                && infoResult.data.contentBean.labelBeanList.size() > 0) {
                            queryTeamAttention(infoResult.data.contentBean.labelBeanList);
                        }
                    } else {
                        onFollowStateChanged(false);
                        onAuthorFollowChanged(false);
                    }
                    queryPraiseStatus();
                    return;
                // The picker result breaks out of the switch to the image handling below.
                case 233:
                    break;
                case 1001: {
                    // After a login started from the comment button, the top-level dialog reopens
                    // unless in detail mode.
                    if (!isInDetailPage) {
                        replyTarget = null;
                        showReplyDialog(replyTarget, 1);
                    }
                }
                return;
                case 1002: {
                    // The returned comment carries the updated counts; its replyNum is copied to
                    // the matching entries in dataList and the hot list.
                    CommentEntity mCommentEntity = data.getParcelableExtra(CommentEntity.class.getSimpleName());
                    updateCommentReplyNum(mCommentEntity);
                    for (int index = 0; index < dataList.size(); index++) {
                        if (!TextUtils.isEmpty(mCommentEntity.commId)
                                && dataList.get(index).commId.equals(mCommentEntity.commId)) {
                            dataList.get(index).replyNum = mCommentEntity.replyNum;
                        }
                    }
                    if (hotCommentListResult != null && hotCommentListResult.data != null && !ListUtils.isEmpty(hotCommentListResult.data.hotCommentList)) {
                        for (int i = 0; i < hotCommentListResult.data.hotCommentList.size(); i++) {
                            if (!TextUtils.isEmpty(mCommentEntity.commId)
                                    && hotCommentListResult.data.hotCommentList.get(i).commId.equals(mCommentEntity.commId)) {
                                hotCommentListResult.data.hotCommentList.get(i).replyNum = mCommentEntity.replyNum;
                                commentHotView.setReposeNum(i);
                            }
                        }
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
                return;
                case 1003: {
                    // Syncs the hot comment's like state first, then copies the reply count the
                    // same way as request code 1002.
                    CommentEntity mCommentEntity = data.getParcelableExtra(CommentEntity.class.getSimpleName());
                    syncLikeResult(mCommentEntity);
                    for (int index = 0; index < dataList.size(); index++) {
                        if (!TextUtils.isEmpty(mCommentEntity.commId)
                                && dataList.get(index).commId.equals(mCommentEntity.commId)) {
                            dataList.get(index).replyNum = mCommentEntity.replyNum;
                        }
                    }
                    if (hotCommentListResult != null && hotCommentListResult.data != null && !ListUtils.isEmpty(hotCommentListResult.data.hotCommentList)) {
                        for (int i = 0; i < hotCommentListResult.data.hotCommentList.size(); i++) {
                            if (!TextUtils.isEmpty(mCommentEntity.commId)
                                    && hotCommentListResult.data.hotCommentList.get(i).commId.equals(mCommentEntity.commId)) {
                                hotCommentListResult.data.hotCommentList.get(i).replyNum = mCommentEntity.replyNum;
                                commentHotView.setReposeNum(i);
                            }
                        }
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
                return;
                case 1050:
                    LoginJumpUtils.toLogin(this, ConstantKeys.REQUEST_CODE_LOGIN);
                    return;
                case 2003:
                    // Resets the collect icon and refreshes, then also runs the image handling
                    // below.
                    commentBar.setCollcetIcon(R.mipmap.ic_collect);
                    autoRefresh();
                    break;
                default:
                    return;
            }
            // 处理选图返回的图片，gif 超过 5125KB 时不使用
            if (data != null) {
                if (infoSendCommentDialog != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if ("gif".equals(ListUtils.getFileExtension(images.get(0)))) {
                        File file = new File(images.get(0));
                        // Size in KB by integer division, compared with 5 * 1025 = 5125. Example:
                        // a 6,000,000-byte GIF is 5859 KB and is refused.
                        long length = file.length() / 1024;
                        if (length > 5 * 1025) {
                            ToastUtils.showToast("");
                        } else {
                            infoSendCommentDialog.showImage(images.get(0));
                            selectedImagePath = images.get(0);
                        }
                    } else {
                        infoSendCommentDialog.showImage(images.get(0));
                        selectedImagePath = images.get(0);
                    }

                } else if (replyDialog != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if ("gif".equals(ListUtils.getFileExtension(images.get(0)))) {
                        File file = new File(images.get(0));
                        long length = file.length() / 1024;
                        if (length > 5 * 1025) {
                            ToastUtils.showToast("");
                        } else {
                            replyDialog.showPickedImage(images.get(0));
                            selectedImagePath = images.get(0);
                        }
                    } else {
                        replyDialog.showPickedImage(images.get(0));
                        selectedImagePath = images.get(0);
                    }

                }
            }
        }
    }

    /**
     * Applies a change made on a comment detail page to dataList, matching the entry by
     * updateBean.parentCommId.
     */
    protected void onCommentsUpdated(CommentsUpdateBean updateBean) {
        if (updateBean != null) {
            Iterator<CommentEntity> iterator;
            switch (updateBean.updateType) {
                case 1:
                case 2: { //添加回复
                    CommentEntity commentEntity = new CommentEntity();
                    CommentsDetialData.CommentsEntity mCommentEntity = updateBean.commentsEntity;
                    commentEntity.commContent = mCommentEntity.commContent;
                    commentEntity.commId = mCommentEntity.commId;
                    if (!CommentCountFormatter.isEmpty(mCommentEntity.commImgList) && mCommentEntity.commImgList.size() > 0) {
                        commentEntity.commImgList = new ArrayList<>();
                        commentEntity.commImgList.add(new ClickImageEntity(""));
                    }
                    commentEntity.createTime = mCommentEntity.createTime;
                    commentEntity.likeNum = mCommentEntity.likeNum;
                    commentEntity.replyNickName = mCommentEntity.replyNickName;
                    commentEntity.replyUserId = mCommentEntity.replyUserId;
                    commentEntity.userId = mCommentEntity.userId;
                    commentEntity.userNickName = mCommentEntity.userNickName;
                    commentEntity.userType = mCommentEntity.userType;
                    commentEntity.userheadPic = mCommentEntity.userheadPic;
                    for (iterator = dataList.iterator(); iterator.hasNext(); ) {
                        CommentEntity commentEntityTemp = iterator.next();
                        // Only the first matching parent is updated.
                        if (commentEntityTemp != null && commentEntityTemp.commId.equals(updateBean.parentCommId)) {
                            if (commentEntityTemp.subCommentList == null) {
                                commentEntityTemp.subCommentList = new ArrayList<>();
                            }
                            // Keeps at most three sub-comments: with three or more, the one at
                            // index 2 is removed before the new reply goes to the front. Example:
                            // three stay three.
                            if (commentEntityTemp.subCommentList.size() > 2) {
                                commentEntityTemp.subCommentList.remove(2);
                            }
                            // The parent's replyNum and the page total both go up by one.
                            commentEntityTemp.replyNum = "" + (NumberUtils.parseInt(commentEntityTemp.replyNum) + 1);
                            commentEntityTemp.subCommentList.add(0, commentEntity);
                            wrapperAdapter.notifyDataSetChanged();
                            if (null != commentCountListener) {
                                commentCountListener.increaseCommentCount(1);
                            }
                            break;
                        }
                    }
                }
                break;
                case 3: { //删除评论
                    for (iterator = dataList.iterator(); iterator.hasNext(); ) {
                        CommentEntity item = iterator.next();
                        if (item != null && item.commId.equals(updateBean.parentCommId)) {
                            // The loop breaks right after removing from dataList, so the iterator
                            // is not advanced again after the list changes.
                            dataList.remove(item);
                            wrapperAdapter.notifyDataSetChanged();
                            if (null != commentCountListener) {
                                if (item.subCommentList != null) {
                                    // A parent with sub-comments removes itself and its replies
                                    // from the total. Example: replyNum "4" takes 5 off.
                                    commentCountListener.decreaseCommentCount(NumberUtils.parseInt(item.replyNum) + 1);
                                } else {
                                    commentCountListener.decreaseCommentCount(1);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
                case 4: { //删除回复
                    //用新的回复列表刷新子评论
                    int num = 0;
                    for (iterator = dataList.iterator(); iterator.hasNext(); ) {
                        CommentEntity item = iterator.next();
                        if (item != null && item.commId.equals(updateBean.parentCommId)) {

                            // The sub-comments are replaced by up to three entries from the new
                            // list, while replyNum is set to the full size of that list.
                            if (item.subCommentList != null && updateBean.mCommentsEntityList != null) {
                                item.subCommentList.clear();
                                item.replyNum = "" + updateBean.mCommentsEntityList.size();
                                for (CommentsDetialData.CommentsEntity entity : updateBean.mCommentsEntityList) {
                                    item.subCommentList.add(getCommentEntity(entity));
                                    num++;
                                    // num is counted after each add, so the loop stops once three
                                    // entries are in.
                                    if (num > 2) {
                                        break;
                                    }
                                }
                                wrapperAdapter.notifyDataSetChanged();
                                if (null != commentCountListener) {
                                    // The page total goes down by one deleted reply.
                                    commentCountListener.decreaseCommentCount(1);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
                case 5: { //赞评论
                    for (iterator = dataList.iterator(); iterator.hasNext(); ) {

                        CommentEntity item = iterator.next();
                        // Marks the comment liked in both the entity and likeStatusMap, then adds
                        // one to its likeNum.
                        if (item != null && item.commId.equals(updateBean.parentCommId)) {
                            item.isLike = true;
                            likeStatusMap.put(item.commId, true);
                            ((CommentAdapter) adapter).setLikeStates(likeStatusMap);
                            item.likeNum = "" + (NumberUtils.parseInt(item.likeNum) + 1);
                            wrapperAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
                case 6: {//取消赞评论
                    // This loop has no break, so every entry with the parent id is unliked.
                    for (iterator = dataList.iterator(); iterator.hasNext(); ) {
                        CommentEntity item = iterator.next();
                        if (item != null && item.commId.equals(updateBean.parentCommId)) {
                            item.isLike = false;
                            likeStatusMap.put(item.commId, false);
                            ((CommentAdapter) adapter).setLikeStates(likeStatusMap);
                            final int likeNum = NumberUtils.parseInt(item.likeNum) - 1;
                            // likeNum is decremented and clamped at zero; for example, "0" stays
                            // "0".
                            item.likeNum = likeNum <= -1 ? 0 + "" : likeNum + "";
                            wrapperAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
                default:
            }
        }
    }

    private void updateLikeView(InfoCommentLikeResult result, PraiseView mPraiseView) {
        // The tag holds the new like state as "true" or "false"; without a tag nothing changes and
        // the praise view stays disabled.
        if (result.getTag() != null) {
            boolean likeStatus = Boolean.parseBoolean((String) result.getTag());
            String count = "0";
            // Any tag2 other than "2" means a list row: the likeNum stored at currentPosition is
            // changed. Example: "5" liked becomes "6"; "1" unliked becomes "0". A null or
            // non-numeric value counts as 0.
            if (result.getTag2() == null || !result.getTag2().equals("2")) {
                String likeNum = ((CommentEntity) adapter.getDatas().get(currentPosition)).likeNum;
                if (likeNum == null || !ListUtils.isNumeric(likeNum)) {
                    likeNum = "0";
                }
                if (likeStatus) {
                    ((CommentEntity) adapter.getDatas().get(currentPosition)).likeNum = Integer.parseInt(likeNum) + 1 + "";
                } else {
                    if (Integer.parseInt(likeNum) - 1 <= 0) {
                        ((CommentEntity) adapter.getDatas().get(currentPosition)).likeNum = 0 + "";
                    } else {
                        ((CommentEntity) adapter.getDatas().get(currentPosition)).likeNum = Integer.parseInt(likeNum) - 1 + "";
                    }
                }
                count = ((CommentEntity) adapter.getDatas().get(currentPosition)).likeNum;
            } else {
                // For hot comments (tag2 "2") the new count comes from the praise view's displayed
                // text, and no entity's likeNum is changed.
                String likeNum = mPraiseView.totalText.getText().toString();
                if (likeNum == null || !ListUtils.isNumeric(likeNum)) {
                    likeNum = "0";
                }
                if (likeStatus) {
                    count = Integer.parseInt(likeNum) + 1 + "";
                } else {
                    if (Integer.parseInt(likeNum) - 1 <= 0) {
                        count = 0 + "";
                    } else {
                        count = Integer.parseInt(likeNum) - 1 + "";
                    }

                }
            }

            // The new state is recorded for the adapter entry at currentPosition.
            if (!ListUtils.isEmpty(adapter.getDatas())) {
                likeStatusMap.put(((CommentEntity) adapter.getDatas().get(currentPosition)).commId, likeStatus);
                ((CommentEntity) adapter.getDatas().get(currentPosition)).isLike = likeStatus;
            }

            if (commentHotView != null) {
                // The hot view is told the state for currentCommId.
                commentHotView.setPraiseStatus(currentCommId, likeStatus);
            }
            // The animation shows the new count, and the view is enabled again for the next click.
            mPraiseView.animatePraise(count, likeStatus);
            mPraiseView.setEnabled(true);
        }
    }

    private void syncLikeResult(CommentEntity mCommentEntity) {
        if (null != mCommentEntity) {
            // Compares the hot comment at currentPosition with the one returned from the detail
            // page; only a different likeNum triggers an update.
            CommentEntity mCommentEntityTemp = (CommentEntity) commentHotView.getCommentEntity().get(currentPosition);
            if (!mCommentEntity.likeNum.equals(mCommentEntityTemp.likeNum)) {
                mCommentEntityTemp.isLike = mCommentEntity.isLike;
                mCommentEntityTemp.likeNum = mCommentEntity.likeNum;
                InfoCommentLikeResult result = new InfoCommentLikeResult();
                result.setTag(String.valueOf(mCommentEntity.isLike));
                // Tag2 "2" makes updateLikeView read the count from the hot row's praise view.
                result.setTag2("2");
                if (currentPosition >= 0) {
                    View childView = commentHotView.getContainer().getChildAt(currentPosition);
                    if (null != childView) {
                        updateLikeView(result, (PraiseView) childView.findViewById(R.id.remark_praise_vi));
                    }
                }
            }
        }

    }

    private void updateCommentReplyNum(CommentEntity mCommentEntityTemp) {
        // Only a list comment whose likeNum differs from the returned one is redrawn.
        if (null != mCommentEntityTemp && !dataList.get(currentPosition).likeNum.equals(mCommentEntityTemp.likeNum)) {
            InfoCommentLikeResult result = new InfoCommentLikeResult();
            result.setTag(String.valueOf(mCommentEntityTemp.isLike));
            if (currentPosition >= 0) {
                int visibleFirstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Maps the data index to a child view; the +1 skips the header row. Example:
                // currentPosition 5 with first visible position 3 gives child 3.
                View childView = recyclerView.getChildAt(currentPosition - visibleFirstPosition + 1);
                com.zhy.adapter.recyclerview.base.ViewHolder itemView = (com.zhy.adapter.recyclerview.base.ViewHolder) recyclerView.getChildViewHolder(childView);
                if (null != itemView) {
                    updateLikeView(result, (PraiseView) itemView.getView(R.id.remark_praise_vi));
                }
            }
        }
    }

    private void onCommentLikeResult(InfoCommentLikeResult result) {
        // Uses the praise view saved by the click listener.
        updateLikeView(result, praiseView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the RxBus and EventBusHelper registrations, clears the unsent-comment caches and
        // cancels the reply guide.
        RxBus.get().unregister(this);
        RxBus.get().unregister(adapter);
        EventBusHelper.getInstance().unregister(this);
        AppCacheHolder.getInstance().getCache().put("NO_SENT_COMMENT", "");
        AppCacheHolder.getInstance().getCache().put("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        AppCacheHolder.getInstance().getCache().put("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        if (replayGuidePopup != null) {
            replayGuidePopup.cancelGuide();
        }
        releaseResources();
    }

    private void releaseResources() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; onDestroy unregisters it, which handleLoginThenComment
        // needs in order to receive events.
        RxBus.get().register(this);
    }

    private void queryPraiseNum() {
        // Sent whether or not the user is logged in; the reply goes to onPraiseNumLoaded.
        QryPraiseNumParam numParam = new QryPraiseNumParam();
        numParam.contentId = contentId;
        numParam.contentType = ContentTypeUtils.toServerType(contentType);
        PerfLogger.log("forTime_consuming", getClass().getSimpleName() + "");
        loadData(numParam, false);

    }

    private void queryTeamAttention(List<LabelBean> labelBeanList) {
        // The content's labels are sent as they are; the reply goes to onUserLabelsLoaded.
        QryTeamAttentionStatusParam statusParam = new QryTeamAttentionStatusParam();
        statusParam.userLabelList = labelBeanList;
        loadData(statusParam, false);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // A logged-in user with no collect status yet, for example after returning from login,
        // gets it queried again.
        if (LoginManager.getInstance().isLogin()) {
            if (collectStatusResult == null) {
                queryCollectStatus();
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The soft keyboard is hidden whenever the page is paused.
        DisplayUtils.hideSoftInput(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Picker state is saved before super and restored before super below, in the same order.
        photoPickerHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        photoPickerHelper.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void reportStatistics() {
        if (LoginManager.getInstance().isLogin()) {
            // Types 1, 2, 6 and 8 report contentId. Types 3, 4 and 5 report videoId; because &&
            // binds tighter than ||, the non-empty videoId check applies only to type 9.
            if (contentType.equals("1") || contentType.equals("2") || contentType.equals("6")
                    || contentType.equals("8")) {
                ToastUtils.reportTask(InfoaApplication.getInstance(), contentId, "1", AppUtils.getDeviceId(InfoaApplication.getInstance()));
            } else if (contentType.equals("3") || contentType.equals("4") || contentType.equals("5")
                    || contentType.equals("9") && !TextUtils.isEmpty(videoId)) {
                ToastUtils.reportTask(InfoaApplication.getInstance(), videoId, "1", AppUtils.getDeviceId(InfoaApplication.getInstance()));
            }
        }
    }

    /**
     * Empty hook, run after onCommentListLoaded when the first page loads.
     */
    public void afterCommentListLoaded(InfoCommentListResult result) {

    }

    private void requestDeviceFingerprint() {
        // Only logged-in users on types 1, 2, 6 or 8 get a fingerprint request; the reply goes to
        // onFingerprintResult.
        if (LoginManager.getInstance().isLogin() && (contentType.equals("1") || contentType.equals("2") || contentType.equals("6")
                || contentType.equals("8"))) {
            DeviceFingerprintParam param = new DeviceFingerprintParam();
            // odin is the param's own imei, androidId and mac fields joined end to end.
            param.odin = param.imei + param.androidId + param.mac;
            param.setTag(ConstantKeys.TAG_DEVICE_FINGERPRINT);
            queryData(param);
        }
    }

    private void requestSurpriseCard(final String taskType, final String deviceToken) {
        // Requests a surprise card for the task type; the reply is stored in starCardInfo and
        // passed to onStarCardLoaded.
        SurpriseCardParam cardParam = new SurpriseCardParam();
        cardParam.deviceId = AppUtils.getDeviceId();
        cardParam.deviceToken = deviceToken;
        cardParam.srcStr = getDeviceSrc();
        cardParam.taskType = taskType;
        requestData(cardParam, false);
    }

    private String getDeviceSrc() {
        String deviceSrc = "";
        // Any Throwable from reading the source string is printed, and an empty string is used
        // instead.
        try {
            deviceSrc = DeviceInfo.getSrcStr();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return deviceSrc;
    }

    private void onFingerprintResult(DeviceFingerprintResult result) {
        if (result != null) {
            if (result.success) {
                // The result key is decoded into the device token, which is sent with a surprise
                // card request of task type "1" for the same content types.
                String deviceToken = ListUtils.decodeKey(result.key);
                if (contentType.equals("1") || contentType.equals("2") || contentType.equals("6")
                        || contentType.equals("8")) {
                    requestSurpriseCard("1", deviceToken);
                }
            }
        }
    }

    @Subscribe
    public void handleLoginThenComment(LoginResultEntity resultEntity) {
        if (resultEntity.isLoginSuccess) {
            replyTarget = null;
            showReplyDialog(replyTarget, 1);
        }
    }
}
