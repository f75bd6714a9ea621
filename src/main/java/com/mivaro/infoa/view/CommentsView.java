/*
 * A sliding comment-thread panel that shows one main comment and its replies, with pull-to-refresh
 * and paging, a reply dialog with optional image upload, like, delete and report actions on rows,
 * and swipe-to-dismiss. Either bind method resets paging, builds a new adapter chain
 * (CommentsAdapter inside a header/footer wrapper inside a load-more adapter) and calls
 * loadComments, whose results are laid out with the main comment at index 0 and a separator or
 * placeholder row at index 1. A submitted reply either uploads its image first, with the upload
 * result arriving in messageHandler and then calling sendComment, or goes straight to sendComment;
 * on success addReplyToList inserts it locally. List changes are posted on RxBus as
 * CommentsUpdateBean and passed to the CommentChangeListener. The static likeStates map is shared
 * by every instance and is cleared on each bindCommentEntity, hide and hideHorizontally.
 */
package com.mivaro.infoa.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.gong.photoPicker.PhotoPicker;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.CommentActionListener;
import com.mivaro.infoa.callback.CommentLikeCallback;
import com.mivaro.infoa.common.InfoLinearLayoutManager;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.entity.CommentsDetialData;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.LikeSetEntity;
import com.mivaro.infoa.entity.param.CommentsDetailParam;
import com.mivaro.infoa.entity.param.CommentsReplyParam;
import com.mivaro.infoa.entity.param.DeleteCommentParam;
import com.mivaro.infoa.entity.param.InfoCommentPraiseParam;
import com.mivaro.infoa.entity.param.ReportCommentParam;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;
import com.mivaro.infoa.info_comment_detail.callback.CommentsReplyCallback;
import com.mivaro.infoa.info_comment_detail.view.InfoCommentsRespDetailActivity;
import com.mivaro.infoa.info_detail.activity.InfoBaseDetailActivity;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.adapter.CommentsAdapter;
import com.mivaro.infoa.request.LikeSetRequest;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.Widget.ScrollDirectionListener;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.infoa.view.popuwindow.ReportPopupWindow;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.CommentSubmitTracker;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;
import com.mivaro.sports.modulepublic.config.ServerConfig;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.FooterView;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.popwindow.DialogPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表View
 */

public class CommentsView extends LinearLayout implements CommentsSendReplyDialog.OnCommentSaveListener {

    /**
     * Used as the request tag whenever sendComment has a non-null reply target, and handed to
     * CommentSubmitTracker after a successful submission.
     */
    private static final String REPLY_TAG = "REPLY_COMMENT";//回复评论请求tag
    private static final String SEND_TAG = "SEND_COMMENT";//发送评论请求tag
    private static final int PICK_REQUEST_CODE = 1001;
    public static final String PLACEHOLDER_TEXT = "";//占位评论文字
    public static final String PLACEHOLDER_IMAGE_TEXT = "";//评论输入区图片占位文字
    public static final String NO_COMMENT_TEXT = "还没有人评论过TA";//评论为空提示
    /**
     * Dialog types passed to CommentsSendReplyDialog; the bottom bar and the emoji button pass the
     * literals 1 and 2, which equal REPLY_TYPE and SEND_TYPE.
     */
    public static final int REPLY_TYPE = 1;//回复类型
    public static final int SEND_TYPE = 2;
    /**
     * Static, so every CommentsView shares one map keyed by commId. It is filled by
     * bindCommentEntity, updateLikeState and queryLikeState, and emptied by bindCommentEntity,
     * hide and hideHorizontally.
     */
    public static Map<String, Boolean> likeStates = new HashMap<>();//点赞状态

    /**
     * Id of the comment whose replies loadComments requests; set by bindComments and
     * bindCommentEntity, and also prefixed into the analytics calls in show and hide.
     */
    public String commId;//主评论Id
    /**
     * Reset to empty for every first page, sent with each page request, and replaced by the
     * server's value only when that value is non-empty.
     */
    public String versionTimestamp;//版本时间戳
    /**
     * Always placed at row 0 when the list is rebuilt. Its commId decides whether a reply carries
     * replyCommId (a reply to a sub-comment) and whether a deletion removes one row or closes the
     * whole panel.
     */
    public CommentsDetialData.CommentsEntity parentComment;//父亲评论
    private CommentsSendReplyDialog sendDialog;//评论回复输入框

    /**
     * UI控件
     */
    private View rootView;//根View
    public ConstraintLayout bottomReplyLayout;//底部回复区域布局
    public ImageView closeButton;//关闭
    private ImageView emojiButton;//Emoji
    private TextView replyInput;//输入框
    public TextView replyCountView;//评论数量View
    private PtrClassicFrameLayout refreshLayout;//刷新控件
    private RecyclerView recyclerView;//列表View
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF loadMoreAdapter;//加载更多
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;//添加头部
    private CommentsAdapter adapter;//列表适配器
    private LinearLayoutManager layoutManager;//LinearLayoutManager


    /**
     * True for a first page or pull refresh, false once loadMore runs. An empty page or an error
     * rebuilds the list only while this is true; otherwise it just ends the load-more state.
     */
    boolean isRefreshing = true; // 控制参数，是否执行刷新操作，默认为true
    /**
     * The first page after a bind may open the reply dialog automatically; this flag makes that
     * happen once, and hide resets it.
     */
    boolean firstLoad = true; //第一次加载数据显示键盘
    private List<CommentsDetialData.CommentsEntity> commentList = new ArrayList<>();//评论集合
    /**
     * When true, a full-page replace turns load-more on before reporting whether more pages exist.
     */
    protected boolean loadMoreEnabled = true;


    /**
     * Forces the next successful page to replace the list even when the pull layout is not in a
     * refresh; set by both bind methods and cleared once a page or error is handled.
     */
    public boolean needRefresh;//刷新开关
    protected String authId;//作者ID
    /**
     * One-based page number; loadComments advances it only when a page returns at least ten
     * comments.
     */
    public int page = 1;//页数
    protected String contentId;//文章id
    protected String contentSource;//文章类型
    protected String contentTitle;//文章标题
    protected String contentType;//contentType
    public NoDataView noDataView; // 没有数据显示的view
    public String imagePath;//键盘图片路径
    private boolean isShowing;//是否展示
    public DataLoader uploadTask;//图片上传
    /**
     * The translationY that show slides to and hide slides from; a value of 0 also triggers the
     * full-screen open and close notifications.
     */
    private int targetY;//纵向
    private BaseActivity activity;//activity
    private CommentChangeListener commentChangeListener;//评论更新监听
    /**
     * Set true only by the listener's onScrollToBottom callback and false by the other three;
     * dispatchTouchEvent lets a vertical drag move the panel only while it is true.
     */
    private boolean isAtTop;
    private String sourceId;
    private String sourceName;
    private String sourceCount;
    private String sourceExtra;
    private LoadingDialog loadingDialog;
    private DialogPopupWindow confirmDialog;
    /**
     * False when the host is InfoCommentsRespDetailActivity, in which case dispatchTouchEvent
     * skips all custom swipe handling.
     */
    private boolean showInDetailPage;

    /**
     * When true, setCommentDetail may adopt the main comment returned by the server, and the reply
     * dialog is not opened automatically on first load.
     */
    private boolean fromMessageCenter;

    private CommentsReplyCallback replyDataCallback;

    /**
     * 图片上传结果回调
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives upload outcomes from uploadTask.uploadFile. A no-argument Handler binds to
            // the looper of the thread that builds this view, so the cases below run on that
            // thread. Case 4 carries the uploaded image URL, case 5 an upload failure and case 6 a
            // missing local file.
            switch (msg.what) {
                case 4:
                    if (msg.obj != null) {
                        // Clears the stored draft image so later draft restores in
                        // bindCommentEntity, setCommentDetail and onCommentSaved no longer add the
                        // image marker.
                        AppConfig.getInstance().getPrefs().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
                        // addReplyToList reads this to attach the image to the reply it inserts
                        // locally.
                        pendingImageUrl = (String) msg.obj;//记录发送的图片
                        ClickImageEntity imageEntity = new ClickImageEntity((String) msg.obj);
                        // The image is sent with a fixed 250 by 250 size rather than the picked
                        // file's real dimensions.
                        imageEntity.imgHeight = "250";
                        imageEntity.imgWidth = "250";
                        // Uses the target and text stored by onCommentSubmitted before the upload
                        // started, so the comment goes out only after the image URL is known.
                        sendComment(pendingReplyTarget, replyContent, imageEntity);//图片上传成功后发表评论
                    }
                    break;
                case 5:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS,
                            BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                            BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004,
                            "");
                    ToastUtils.showToast("");
                    break;
                case 6:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    //图片不存在
                    if (uploadTask != null) {
                        uploadTask.cancel();
                        ToastUtils.showToast("图片不存在，请重新选择");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by sendComment to the comment being answered; addReplyToList compares its commId with
     * parentComment to decide whether the new row shows a quoted reply.
     */
    private CommentsDetialData.CommentsEntity pendingParentComment;//回复的目标评论实体
    private String replyContent;// 待上传的回复内容
    private CommentsDetialData.CommentsEntity pendingReplyTarget;//待回复的目标评论实体
    private String pendingImageUrl;//待发送的图片


    /**
     * 评论Item的事件监听
     */
    CommentActionListener itemListener = new CommentActionListener() {
        @Override
        public void onViewAction(View view, int action, String value, boolean isReplyNull) {

        }

        @Override
        public void onPraise(InfoCommentPraiseParam praiseParam, final CommentLikeCallback callback) {
            // Sends the like request and hands the result to the row's callback. The result tag
            // carries the new like state as text; after the callback, a CommentsUpdateBean of type
            // 5 (tag "true") or 6 (anything else) is posted on RxBus and to commentChangeListener,
            // whether or not retCode was "0".
            DataLoader dataLoader = new DataLoader(new ICallBackData() {
                @Override
                public void resolveResultData(IResult result) {
                    InfoCommentLikeResult likeResult = (InfoCommentLikeResult) result;
                    // Boolean.parseBoolean yields true only for "true" in any letter case; null or
                    // any other text yields false, which selects update type 6.
                    boolean isLikeState = Boolean.parseBoolean((String) likeResult.getTag());
                    if ("0".equals(likeResult.retCode)) {
                        callback.onLikeResult(likeResult);
                    } else {
                        callback.onFailure();
                    }
                    // Without a commId there is nothing for listeners to match, so no update is
                    // broadcast.
                    if (praiseParam == null || TextUtils.isEmpty(praiseParam.commId)) {
                        return;
                    }
                    CommentsUpdateBean bean = new CommentsUpdateBean();
                    if (isLikeState) {
                        bean.updateType = 5;
                    } else {
                        bean.updateType = 6;
                    }
                    bean.parentCommId = praiseParam.commId;
                    RxBus.get().post(bean);
                    if (commentChangeListener != null) {
                        commentChangeListener.onCommentUpdated(bean);
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }

                @Override
                public void onRequestError(VolleyError error) {
                    callback.onFailure();
                }
            }, false);
            dataLoader.setBaseUrl(UrlConfig.snsisApiBaseUrl);
            dataLoader.execute(praiseParam);
        }

        @Override
        public void onItemAction(int action, final int position, final CommentsDetialData.CommentsEntity entity) {
            // Action 1 is delete and action 2 is report; any other value does nothing. Delete
            // needs a network, then asks for confirmation in a popup centred on outer_layout
            // before calling deleteComment with the row position.
            if (action == 1) {
                //删除评论
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast("");
                    return;
                }
                confirmDialog = new DialogPopupWindow(activity, "是否确认删除这条评论", "", "");
                confirmDialog.showAtLocation((View) CommentsView.this.findViewById(R.id.outer_layout),
                        Gravity.CENTER, 0, 0);
                confirmDialog.setOnConfirmListener(new DialogPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteComment(position, entity);
                        confirmDialog.dismiss();
                    }
                });
            } else if (action == 2) {
                //举报
                ReportPopupWindow reportPopup = new ReportPopupWindow(activity);
                reportPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                reportPopup.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
                    @Override
                    public void onReportSubmit(String reason) {
                        ReportCommentParam param = new ReportCommentParam();
                        param.contentType = contentType;
                        param.contentId = contentId;
                        param.reportReason = reason;
                        param.commId = entity.commId;
                        param.setTag("/client/comment/report.do");
                        DataLoader dataLoader = new DataLoader(new ICallBackData() {
                            @Override
                            public void resolveResultData(IResult result) {
                                BaseResult baseResult = (BaseResult) result;
                                String tag = (String) baseResult.getTag();
                                // Success is shown only when both retCode is "0" and the tag
                                // matches the report path; request errors are ignored without a
                                // message.
                                if ("0".equals(baseResult.retCode) && "/client/comment/report.do".equals(tag)) {
                                    ToastUtils.showToast("举报评论成功");
                                }

                            }

                            @Override
                            public Context getContext() {
                                return null;
                            }

                            @Override
                            public void onRequestError(VolleyError error) {

                            }
                        }, false);
                        dataLoader.setBaseUrl(UrlConfig.snsisApiBaseUrl);
                        dataLoader.execute(param);
                    }
                });
            }
        }

        @Override
        public void onIntent(Intent intent) {
            activity.startActivity(intent);
        }

        @Override
        public void onRefresh() {
            // Calls stopRefresh, which schedules a new automatic refresh rather than stopping one.
            stopRefresh();
        }

        @Override
        public void onCommentSelected(CommentsDetialData.CommentsEntity entity) {
            // Tapping a row opens the reply dialog aimed at that row, so the reply is sent with
            // replyCommId set to it.
            showSendDialog(entity, REPLY_TYPE);
        }
    };
    /**
     * downX and downY are overwritten with each processed move point, so deltaX and deltaY hold
     * the step since the last event, not the total drag.
     */
    private int downY = 0;//手指按下的坐标
    private int downX = 0;
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * Release thresholds: a horizontal drag past one fifth of the screen width or a vertical drag
     * past one eighth of its height dismisses the panel.
     */
    private int maxHorizontalSwipe = 0;
    private int maxVerticalSwipe = 0;
    private boolean isVerticalSwipe = true;//是否是纵向滑动。false为横向
    private boolean isDirectionUndecided = true;

    /**
     * 登录成功后刷新列表
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {
        @Override
        public void onLoginSuccess() {
            loadMoreAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Reply count shown in the header; seeded from the entity's replyNum, overwritten by each
     * page's totalCount, and adjusted by one on local add and delete.
     */
    public int totalCount;

    public CommentsView(Context context) {
        super(context);
        init(context);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {
        // The context must be a BaseActivity; any other context makes this cast throw when the
        // view is built.
        activity = (BaseActivity) context;
        showInDetailPage = !(activity instanceof InfoCommentsRespDetailActivity);
        // Example: a 1920 px tall, 1080 px wide screen gives a 240 px vertical and a 216 px
        // horizontal dismiss threshold.
        maxVerticalSwipe = ScreenUtils.getScreenHeight() / 8;
        maxHorizontalSwipe = ScreenUtils.getScreenWidth() / 5;
        // Inflating with attachToRoot true returns the root passed in, so rootView is this
        // CommentsView itself; its layout params and visibility are this view's own.
        rootView = LayoutInflater.from(context).inflate(R.layout.comments_detail, this, true);
        refreshLayout = rootView.findViewById(R.id.pull_lo);
        recyclerView = rootView.findViewById(R.id.general_rv);
        recyclerView.setNestedScrollingEnabled(false);
        replyCountView = rootView.findViewById(R.id.tv_comment_reply_count);
        closeButton = rootView.findViewById(R.id.img_comments_close);
        bottomReplyLayout = rootView.findViewById(R.id.constraint_bottom_reply);
        emojiButton = rootView.findViewById(R.id.img_bottom_emoji);
        replyInput = rootView.findViewById(R.id.tv_reply);
        layoutManager = new InfoLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Pull gestures call refresh and load-more calls loadMore. Both start disabled here;
        // loadComments turns load-more on after a full page, and stopRefresh can still start a
        // refresh through autoRefresh.
        refreshLayout.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CommentsView.this.loadMore(refreshLayout);
            }
        });
        refreshLayout.setEnabled(false);
        refreshLayout.setFooterView(new FooterView());
        refreshLayout.setLoadMoreEnable(false);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        // The scroll listener only maintains isAtTop for the drag-to-dismiss logic.
        recyclerView.addOnScrollListener(new ScrollDirectionListener() {
            @Override
            public void onScrollToTop() {
                isAtTop = false;
            }

            @Override
            public void onScrollUp() {
                isAtTop = false;
            }

            @Override
            public void onScrollToBottom() {
                isAtTop = true;
            }


            @Override
            public void onScrollDown() {
                isAtTop = false;
            }
        });
        // The bottom bar and emoji button open the dialog aimed at the main comment; before a bind
        // parentComment is null and showSendDialog returns without doing anything.
        bottomReplyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendDialog(parentComment, 1);
            }
        });
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendDialog(parentComment, 2);
            }
        });
    }

    /**
     * 展示评论输入框
     */
    private void showSendDialog(final CommentsDetialData.CommentsEntity entity, final int dialogType) {
        // entity is the comment the reply will answer; a null target means nothing can be sent, so
        // no dialog opens.
        if (entity == null) {
            return;
        }
        // Each opening starts with a new dialog and no picked image, so a picture chosen for an
        // earlier reply is not reused.
        sendDialog = null;
        imagePath = "";
        // A finishing activity cannot take a new fragment, so the panel closes instead.
        if (activity.isFinishing()) {
            hide();
            return;
        }
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
        // appears, so the panel keeps its layout behind the dialog.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        sendDialog = new CommentsSendReplyDialog(activity, dialogType, this);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(sendDialog, CommentsSendReplyDialog.class.getSimpleName());
        // commitAllowingStateLoss does not throw if the activity has already saved its state; in
        // that case the dialog can be lost on restore.
        ft.commitAllowingStateLoss();
        String hintNickName = entity.userNickName;
        if (TextUtils.isEmpty(hintNickName)) {
            hintNickName = "";
        }
        //设置hint
        sendDialog.setHintName(hintNickName);
        //发送评论
        sendDialog.setCommentSendListener(new CommentsSendReplyDialog.OnCommentSendListener() {
            @Override
            public void onCommentSubmitted(String comment, final String imagePath1) {
                // A new loading dialog is shown per submission; it is closed by handler cases 5
                // and 6, by the send result, or by a request error.
                loadingDialog = getLoadingDialog();
                imagePath = imagePath1;
                pendingReplyTarget = entity;
                replyContent = comment;
                //图片
                pendingImageUrl = "";
                //上传成功之后再发布
                if (!TextUtils.isEmpty(imagePath)) {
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
                    uploadTask.uploadFile(ServerConfig.UPLOAD_HOST + "/client/uploadFile.do", null, imagePath, messageHandler, null);
                } else {
                    sendComment(entity, comment, null);
                }
            }
        });
        //选择图片
        sendDialog.setPhotoPickListener(new CommentsSendReplyDialog.OnPhotoPickListener() {
            @Override
            public void onPhotoPickClicked() {
                // The picker allows one photo and pre-selects the current one. Its result goes to
                // the activity under request code 233, not to this view.
                ArrayList<String> selectedPhotos = new ArrayList<>();
                if (!TextUtils.isEmpty(imagePath)) {
                    selectedPhotos.add(imagePath);
                }
                PhotoPicker
                        .builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setSelected(selectedPhotos)//设置选中图片路径列表
                        .setSingleType(true)
                        .setShowSend(true)
                        .start(activity, 233);
            }
        });
        sendDialog.setImageRemoveListener(new CommentsSendReplyDialog.OnImageRemoveListener() {
            @Override
            public void onImageRemoved() {
                // Removing the image only forgets the path here; the dialog updates its own
                // display.
                imagePath = "";
            }
        });
    }

    /**
     * loading临时组件
     */
    private LoadingDialog getLoadingDialog() {
        // Builds and shows a new dialog on every call. A back key press dismisses it; returning
        // false lets the key continue its normal handling.
        final LoadingDialog tempDialog = new LoadingDialog(activity);
        tempDialog.show();
        tempDialog.setMessage("");
        tempDialog.setCancelable(true);
        tempDialog.setCanceledOnTouchOutside(false);
        tempDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tempDialog.dismiss();
                }
                return false;
            }
        });
        return tempDialog;
    }

    /**
     * 设置统计相关信息
     */
    public void setSourceInfo(String sourceName, String sourceId, String sourceCount, String sourceExtra) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourceCount = sourceCount;
        this.sourceExtra = sourceExtra;
    }

    /**
     * 发送评论与回复
     */
    private void sendComment(CommentsDetialData.CommentsEntity replyComment, String comment, ClickImageEntity imageEntity) {
        // Builds the reply request. parentCommId is always the main comment; replyCommId and
        // replyUserId are added only for a sub-comment target. Example: main "A", target "B" gives
        // parentCommId A and replyCommId B; target "A" sets neither. parentComment and
        // replyComment must both be set, as their commIds are read here.
        pendingParentComment = replyComment;
        CommentsReplyParam param = new CommentsReplyParam();
        if (activity != null) {
            param.srcStr = ListUtils.getSrcStr(activity.getApplication(), Collector.SCENE.OTHER);
        }
        // The device token is attached only when a token client has been created.
        if (FpTokenProvider.tokenClient != null) {
            param.deviceToken = FpTokenProvider.tokenClient.getToken();
        }
        param.authId = authId;
        param.commContent = comment;
        param.contentId = contentId;
        param.contentTitle = contentTitle;
        param.contentType = contentType;
        param.parentCommId = parentComment.commId;
        if (!parentComment.commId.equals(replyComment.commId)) {
            param.replyCommId = replyComment != null ? replyComment.commId : "";
            param.replyUserId = replyComment != null ? replyComment.userId : "";
        }
        param.token = PPUserAccessManager.getAccess().getToken();
        if (imageEntity != null) {
            List<CommentsReplyParam.CommentsImg> imgList = new ArrayList<>();
            CommentsReplyParam.CommentsImg img = new CommentsReplyParam.CommentsImg();
            img.imgHeight = imageEntity.imgHeight;
            img.imgWidth = imageEntity.imgWidth;
            img.imgUrl = imageEntity.imgUrl;
            imgList.add(img);
            param.commImgList = imgList;
        }
        // Any non-null target is tagged as a reply; the tag comes back on the result and is passed
        // to CommentSubmitTracker.
        param.setTag(replyComment != null ? REPLY_TAG : SEND_TAG);
        // The request is sent only for a logged-in user; otherwise this method sends nothing.
        if (PPUserAccessManager.isLogin()) {
            DataLoader dataLoader = new DataLoader(new ICallBackData() {
                @Override
                public void resolveResultData(IResult result) {
                    // Any ReplyCommentResult closes a visible dialog and posts the full-screen
                    // close notice; a retCode of "0" inserts the reply and records it, while any
                    // other code reports an error. The loading dialog is dismissed for every
                    // result type.
                    if (result instanceof ReplyCommentResult) {
                        if (sendDialog != null) {
                            if (sendDialog.isVisible()) {
                                sendDialog.dismissAllowingStateLoss();
                            }
                            notifyFullScreenComments(2);//通知全屏
                        }
                        ReplyCommentResult replyCommentResult = (ReplyCommentResult) result;
                        String retCode = replyCommentResult.retCode;
                        if ("0".equals(retCode)) {
                            addReplyToList(replyCommentResult);
                            CommentSubmitTracker tracker = new CommentSubmitTracker((String) replyCommentResult.getTag(),
                                    REPLY_TAG,
                                    contentSource,
                                    InfoCommonUtil.selectByType(contentSource, contentId, sourceExtra),
                                    sourceName,
                                    sourceId,
                                    NumberUtils.toInt(sourceCount),
                                    activity
                            );
                            tracker.onSubmitResult();
                        } else {
                            BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS,
                                    BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006,
                                    BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005,
                                    "");
                        }
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }

                @Override
                public void onRequestError(VolleyError error) {
                    // After a network error the dialog closes and its full-screen and send
                    // controls are re-enabled, and the loading dialog is dismissed.
                    if (sendDialog != null) {
                        sendDialog.dismissAllowingStateLoss();
                        sendDialog.fullscreenButton.setEnabled(true);
                        sendDialog.sendTextView.setEnabled(true);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, false);
            dataLoader.setLoadingMessage("");
            dataLoader.setBaseUrl(UrlConfig.snsisApiBaseUrl);
            dataLoader.execute(param);
        }
    }

    /**
     * 回复成功并刷新列表
     */
    private void addReplyToList(ReplyCommentResult result) {
        // Builds the new row from the server response plus the current user's name, nickname and
        // avatar, with zero likes, then inserts it, broadcasts it and scrolls to it.
        CommentsDetialData.CommentsEntity newComment = new CommentsDetialData.CommentsEntity();
        newComment.commId = result.data.commId;
        newComment.commContent = result.data.commContent;
        newComment.createTime = result.data.createTime;
        newComment.userType = result.data.userType;
        newComment.userId = PPUserAccessManager.getUser().getName();
        newComment.likeNum = "0";
        //设置图片
        if (!TextUtils.isEmpty(pendingImageUrl)) {
            CommentsDetialData.CommImg img = new CommentsDetialData.CommImg();
            img.imgUrl = pendingImageUrl;
            List<CommentsDetialData.CommImg> imgList = new ArrayList<>();
            imgList.add(img);
            newComment.commImgList = imgList;
        }
        // Only a reply to a sub-comment gets the quoted reply block and reply nickname; a reply to
        // the main comment shows none.
        if (!TextUtils.isEmpty(pendingParentComment.commId)) {
            //回复的不是主评论时，记录被回复的评论
            if (!pendingParentComment.commId.equals(parentComment.commId)) {
                newComment.replyNickName = pendingParentComment.userNickName;
                CommentsDetialData.ReplyComment replyComment = new CommentsDetialData.ReplyComment();
                replyComment.commContent = pendingParentComment.commContent;
                replyComment.commId = pendingParentComment.commId;
                replyComment.commImgList = pendingParentComment.commImgList;
                newComment.replyUserId = pendingParentComment.userId;
                newComment.replyComment = replyComment;
            }
        }
        newComment.userNickName = PPUserAccessManager.getUser().getNickname();
        newComment.userheadPic = PPUserAccessManager.getUser().getAvatar();
        //刷新列表
        totalCount++;
        setPageTitle(totalCount);
        List<CommentsDetialData.CommentsEntity> datas = adapter.getDatas();
        // Row 0 is the main comment and row 1 a separator with empty commId. One row: a separator
        // with NO_COMMENT_TEXT is added and the reply goes to 2. Two rows: a NO_COMMENT_TEXT
        // separator is blanked and the reply goes to 2; a blank separator is removed and the reply
        // goes to 1. More rows: a NO_COMMENT_TEXT separator is blanked and the reply goes to 2.
        int insertIndex = 2;
        if (datas.size() == 1) { //首次评论
            CommentsDetialData.CommentsEntity lineComment = new CommentsDetialData.CommentsEntity();
            lineComment.commId = "";
            lineComment.commContent = NO_COMMENT_TEXT;
            datas.add(1, lineComment);
            insertIndex = 2;
        } else {
            CommentsDetialData.CommentsEntity lineComment = datas.get(1);
            if (datas.size() == 2) {
                if (NO_COMMENT_TEXT.equals(lineComment.commContent)) {
                    lineComment.commContent = "";
                    insertIndex = 2;
                } else if ("".equals(lineComment.commContent)){
                    datas.remove(1);//移除空格
                    insertIndex = 1;
                } else {
                    insertIndex = 2;
                }
            } else {
                if (NO_COMMENT_TEXT.equals(lineComment.commContent)) { //首次评论
                    lineComment.commContent = "";
                    insertIndex = 2;
                }
            }
        }
        datas.add(insertIndex, newComment);
        // Update type 1 announces an added reply, carrying the new entity and both ids, on RxBus
        // and to commentChangeListener.
        CommentsUpdateBean commentsUpdateBean = new CommentsUpdateBean();
        commentsUpdateBean.commentsEntity = newComment;
        commentsUpdateBean.updateType = 1;
        commentsUpdateBean.parentCommId = parentComment.commId;
        commentsUpdateBean.commId = newComment.commId;
        RxBus.get().post(commentsUpdateBean);
        if (commentChangeListener != null) {
            commentChangeListener.onCommentUpdated(commentsUpdateBean);
        }
        // Notifying the outermost adapter refreshes the whole chain, including the wrappers' extra
        // rows.
        loadMoreAdapter.notifyDataSetChanged();
        scrollToFirstComment();
        //清空输入框
        AppConfig.getInstance().getPrefs().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        AppConfig.getInstance().getPrefs().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        replyInput.setText("");
        String replyName = TextUtils.isEmpty(parentComment.userNickName) ? "" : parentComment.userNickName;
        replyInput.setHint("@" + replyName);
    }

    /**
     * 滚动到首条评论
     */
    private void scrollToFirstComment() {
        // Scrolls to position 1 of the outer adapter, the row just below the main comment; it does
        // nothing without a RecyclerView or a LinearLayoutManager.
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        // 判断LayoutManager是否为LinearLayoutManager的子类
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager;
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPosition(1);
        }
    }

    /**
     * 更新全屏的评论信息
     *
     * @param type 1.打开 不为1的话都表示关闭
     */
    public void notifyFullScreenComments(int type) {
        // Posts a full-screen notice only for the two detail activity types; source 2 for
        // InfoBaseDetailActivity and 1 for InfoVideoDetailActivity. The base type is checked
        // first, so a host matching both gets source 2, and any other host gets nothing.
        if (activity instanceof InfoBaseDetailActivity) {
            CommentsDetailFullScreenBean fullScreenBean = new CommentsDetailFullScreenBean();
            fullScreenBean.dialogType = type;
            fullScreenBean.commentSource = 2;
            RxBus.get().post(fullScreenBean);
        } else if (activity instanceof InfoVideoDetailActivity) {
            CommentsDetailFullScreenBean fullScreenBean = new CommentsDetailFullScreenBean();
            fullScreenBean.dialogType = type;
            fullScreenBean.commentSource = 1;
            RxBus.get().post(fullScreenBean);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore(PtrClassicFrameLayout frame) {
        // Keeps the current page and versionTimestamp, so the request continues from where the
        // last full page advanced page.
        isRefreshing = false;
        loadComments();
    }

    /**
     * 刷新
     */
    private void refresh(PtrClassicFrameLayout frame) {
        // Starts again from page 1 with no timestamp, and marks the load as a refresh so an empty
        // or failed result rebuilds the list.
        page = 1;
        versionTimestamp = "";
        isRefreshing = true;//刷新的前提条件
        loadComments();
    }

    /**
     * 删除评论
     */
    private void deleteComment(final int position, final CommentsDetialData.CommentsEntity entity) {
        // position is only stored as tag2 on the request; the row removed on success is found by
        // commId instead. A deleted sub-comment updates the count, the list and listeners with
        // type 4; a deleted main comment sends type 3 and closes the panel.
        DeleteCommentParam param = new DeleteCommentParam();
        final String commentId = entity.commId;
        param.commId = entity.commId;
        param.contentId = contentId;
        param.contentType = contentType;
        param.setTag("/client/comment/del.do");
        param.setTag2(String.valueOf(position));//标记删除位置
        DataLoader dataLoader = new DataLoader(new ICallBackData() {
            @Override
            public void resolveResultData(IResult result) {
                BaseResult baseResult = (BaseResult) result;
                String tag = (String) baseResult.getTag();
                if ("0".equals(baseResult.retCode) && "/client/comment/del.do".equals(tag)) {
                    ToastUtils.showToast("评论删除成功");
                    if (!parentComment.commId.equals(commentId)) {
                        totalCount--;
                        setPageTitle(totalCount);
                        List<CommentsDetialData.CommentsEntity> datas = adapter.getDatas();
                        for (int i = 0; i < datas.size(); i++) {
                            CommentsDetialData.CommentsEntity temp = datas.get(i);
                            // The first row with the same non-empty commId is removed, which finds
                            // the right row even if the list changed after the tap.
                            if (!TextUtils.isEmpty(commentId) && commentId.equals(temp.commId)) {
                                datas.remove(i);//移除评论
                                break;
                            }
                        }
                        // When only the main comment and a blank separator remain, the separator
                        // turns back into the no-comments notice.
                        if (datas.size() == 2) {
                            CommentsDetialData.CommentsEntity lineComment = datas.get(1);
                            if ("".equals(lineComment.commContent)) {
                                lineComment.commContent = NO_COMMENT_TEXT;
                            }
                        }
                        loadMoreAdapter.notifyDataSetChanged();
                        //更新返回父评论
                        List<CommentsDetialData.CommentsEntity> subComments = new ArrayList<>();
                        // The remaining replies are sent with the update, skipping row 0 and any
                        // row without a commId such as the separator.
                        for (int i = 0; i < datas.size(); i++) {
                            CommentsDetialData.CommentsEntity temp = datas.get(i);
                            if (i == 0 || TextUtils.isEmpty(temp.commId)) { //过滤掉父评论，空评论
                                continue;
                            }
                            subComments.add(temp);
                        }
                        CommentsUpdateBean commentsUpdateBean = new CommentsUpdateBean();
                        commentsUpdateBean.updateType = 4;
                        commentsUpdateBean.parentCommId = parentComment.commId;
                        commentsUpdateBean.commId = commentId;
                        commentsUpdateBean.mCommentsEntityList = subComments;
                        RxBus.get().post(commentsUpdateBean);
                        if (commentChangeListener != null) {
                            commentChangeListener.onCommentUpdated(commentsUpdateBean);
                        }
                    } else {//删掉的是主评论 更新返回主评论
                        CommentsUpdateBean commentsUpdateBean = new CommentsUpdateBean();
                        commentsUpdateBean.updateType = 3;
                        // For a main-comment deletion parentCommId carries the deleted id itself,
                        // so listeners can drop the whole thread.
                        commentsUpdateBean.parentCommId = commentId;
                        RxBus.get().post(commentsUpdateBean);
                        if (commentChangeListener != null) {
                            commentChangeListener.onCommentUpdated(commentsUpdateBean);
                        }
                        hide();
                    }
                }
            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void onRequestError(VolleyError error) {
                ToastUtils.showToast("网络不佳，请稍后重试");
            }
        }, false);
        dataLoader.setBaseUrl(UrlConfig.snsisApiBaseUrl);
        dataLoader.execute(param);
    }

    /**
     * 加载评论数据
     *
     * @param commentId 评论Id
     */
    public void bindComments(String commentId) {
        // Offline, the list is reset to a single placeholder row; online, commentList is left as
        // it is and the page load fills the adapter.
        if (!NetworkUtils.isNetworkAvailable()) {
            commentList.clear();
            //设置占位评论
            CommentsDetialData.CommentsEntity temp = new CommentsDetialData.CommentsEntity();
            temp.commContent = PLACEHOLDER_TEXT;
            commentList.add(temp);
        }
        // This path sets no parentComment; setCommentDetail can adopt one from the server only
        // while it is null and fromMessageCenter is true.
        adapter = new CommentsAdapter(activity, itemListener, commentList, commentId, fromMessageCenter);
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(adapter);
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(headerAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        this.commId = commentId;
        page = 1;
        versionTimestamp = "";
        isRefreshing = true;//刷新的前提条件
        firstLoad = true;//第一次加载
        needRefresh = true;//加载之后强制刷新
        loadComments();
    }

    /**
     * 更新点赞状态
     *
     * @param commentId 评论Id
     * @param likeState 点赞状态
     */
    public void updateLikeState(@NonNull String commentId, String likeState) {
        // Only the inner adapter's row 0, the main comment, is redrawn; other rows show the new
        // state at their next bind.
        likeStates.put(commentId, Boolean.parseBoolean(likeState));
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * 加载数据入口,主评论不为空，都会从头加载数据
     */
    public void bindCommentEntity(CommentEntity enity, String contentId, String contentSource, String title, String authId) {
        // Entry point for a known main comment: clears all like states, stores the content info,
        // rebuilds parentComment from the entity, restores any draft, resets paging and loads page
        // 1 with a forced replace.
        likeStates.clear();
        this.contentId = contentId;
        this.contentSource = contentSource;
        // contentType is derived from contentSource by ContentConstants.toSourceGroup, and null
        // titles become empty.
        this.contentType = ContentConstants.toSourceGroup(this.contentSource);
        this.contentTitle = title == null ? "" : title;
        this.authId = authId;
        //解析主评论
        parentComment = new CommentsDetialData.CommentsEntity();
        parentComment.userheadPic = enity.userheadPic;
        parentComment.userNickName = enity.userNickName;
        parentComment.commContent = enity.commContent;
        parentComment.createTime = enity.createTime;
        parentComment.commId = enity.commId;
        parentComment.likeNum = enity.likeNum;
        parentComment.userId = enity.userId;
        this.totalCount = NumberUtils.toInt(enity.replyNum);
        List<ClickImageEntity> commImgList = enity.commImgList;
        // Only the first image of the entity is copied, with its URL and size.
        if (commImgList != null && !commImgList.isEmpty()) {
            List<CommentsDetialData.CommImg> imgList = new ArrayList<>();
            CommentsDetialData.CommImg commImg = new CommentsDetialData.CommImg();
            ClickImageEntity picImage = commImgList.get(0);
            commImg.imgUrl = picImage.imgUrl;
            commImg.imgWidth = picImage.imgWidth;
            commImg.imgHeight = picImage.imgHeight;
            imgList.add(commImg);
            parentComment.commImgList = imgList;
        }
        //初始化点赞状态
        likeStates.put(parentComment.commId, enity.isLike);
        //刷新页面title
        setPageTitle(totalCount);
        //显示未发送的评论
        String unSendComment = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        String unSendImage = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        //未发送的评论，优先显示文字
        if (!TextUtils.isEmpty(unSendComment)) {
            if (TextUtils.isEmpty(unSendImage)) {
                replyInput.setText(buildHintSpan(PLACEHOLDER_IMAGE_TEXT).append(unSendComment));
            } else {
                replyInput.setText(buildHintSpan(PLACEHOLDER_IMAGE_TEXT).append(unSendComment + PLACEHOLDER_IMAGE_TEXT));
            }
        } else if (!TextUtils.isEmpty(unSendImage)) {
            replyInput.setText(buildHintSpan(PLACEHOLDER_IMAGE_TEXT).append(PLACEHOLDER_IMAGE_TEXT));
        } else {
            replyInput.setText("");
            String replyName = TextUtils.isEmpty(parentComment.userNickName) ? "" : parentComment.userNickName;
            replyInput.setHint("@" + replyName);
        }
        //填充数据
        this.commId = enity.commId;
        page = 1;
        versionTimestamp = "";
        // Offline, the list shows the main comment plus a placeholder row right away, since no
        // page will arrive.
        if (!NetworkUtils.isNetworkAvailable()) {
            commentList.clear();
            commentList.add(parentComment);
            CommentsDetialData.CommentsEntity temp = new CommentsDetialData.CommentsEntity();
            temp.commContent = PLACEHOLDER_TEXT;
            commentList.add(temp);
        }
        //更新参数
        adapter = new CommentsAdapter(activity, itemListener, commentList, this.contentSource, this.contentId, enity.userId, this.authId, this.commId, fromMessageCenter);
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(adapter);
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(headerAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        // A new adapter chain is built on every bind, so rows from an earlier thread are not
        // reused.
        loadMoreAdapter.notifyDataSetChanged();
        isRefreshing = true;//刷新的前提条件
        firstLoad = true;//第一次加载
        needRefresh = true;//加载之后强制刷新
        loadComments();
    }

    /**
     * 设置评论详情
     */
    private void setCommentDetail(CommentsDetialData.CommentsEntity entity, String commentCall) {
        // Acts only while no main comment is known, the entity is present and the view came from
        // the message center; the server's comment then becomes the main comment and supplies the
        // content id, type, title and author.
        if (parentComment != null || entity == null || !fromMessageCenter) {
            return;//没有主评论时，才显示返回的主评论信息
        }
        parentComment = entity;
        parentComment.commentCall = commentCall;
        contentId = entity.commTitleId;
        contentType = entity.commTitleType;
        contentTitle = entity.commTitle;
        authId = entity.authId;
        //显示未发送的评论
        String unSendComment = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        String unSendImage = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        //未发送的评论，优先显示文字
        if (!TextUtils.isEmpty(unSendComment)) {
            if (TextUtils.isEmpty(unSendImage)) {
                replyInput.setText(buildHintSpan(PLACEHOLDER_IMAGE_TEXT).append(unSendComment));
            } else {
                replyInput.setText(buildHintSpan(PLACEHOLDER_IMAGE_TEXT).append(unSendComment + PLACEHOLDER_IMAGE_TEXT));
            }
        } else if (!TextUtils.isEmpty(unSendImage)) {
            replyInput.setText(buildHintSpan(PLACEHOLDER_IMAGE_TEXT).append(PLACEHOLDER_IMAGE_TEXT));
        } else {
            replyInput.setText("");
            String replyName = TextUtils.isEmpty(parentComment.userNickName) ? "" : parentComment.userNickName;
            replyInput.setHint("@" + replyName);
        }
        //刷新页面title
        setPageTitle(NumberUtils.toInt(entity.replyNum));
        // The adapter gets the adopted content info and author so its rows use the same values as
        // this view.
        adapter.updateParams(contentId, contentType, entity.userId, authId);
    }

    /**
     * 查询子评论的点赞状态
     */
    public void queryLikeState(List<CommentsDetialData.CommentsEntity> childList) {
        // Only a logged-in user's likes are queried. The ids are comma-joined with a trailing
        // comma; after a full refresh the list holds the main comment and the blank separator, so
        // ids A, r1, r2 give "A,,r1,r2,".
        if (PPUserAccessManager.isLogin()) {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < childList.size(); i++) {
                sb.append(childList.get(i).commId).append(",");
            }
            LikeSetRequest.fetchLikeSets(sb.toString())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<List<LikeSetEntity>>() {
                        @Override
                        public void accept(List<LikeSetEntity> result) throws Exception {
                            // A non-empty result records each like state and redraws the list; an
                            // empty result ends the refresh and shows the error rows.
                            if (!InfoCommonUtil.isEmptyCollection((Collection) result)) {
                                for (int i = 0; i < result.size(); i++) {
                                    likeStates.put(result.get(i).commId, Boolean.parseBoolean(result.get(i).isLike));
                                }
                                loadMoreAdapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.refreshComplete();
                                showLoadError();
                            }
                        }
                    });
        }
    }

    /**
     * 获取评论列表
     */
    public void loadComments() {
        // Requests one page for commId using the current page and versionTimestamp; all list
        // building happens in the callbacks below.
        CommentsDetailParam commentsDetailParam = new CommentsDetailParam(commId, page, versionTimestamp);
        DataLoader loader = new DataLoader(new ICallBackData() {
            @Override
            public void resolveResultData(IResult result) {
                // A result of another type reports failure through replyDataCallback only.
                if (result instanceof CommentsDetialData) {
                    CommentsDetialData data = (CommentsDetialData) result;
                    if ("0".equals(data.retCode)) {
                        CommentsDetialData.CommentsDetialModel model = data.data;
                        if (model != null) {
                            // Runs before the list is built so parentComment may be filled from
                            // the server before it is placed at row 0.
                            setCommentDetail(model.comment, model.commentCall);
                            if (!TextUtils.isEmpty(model.versionTimestamp)) {
                                versionTimestamp = model.versionTimestamp;
                            }
                            totalCount = model.totalCount;
                            List<CommentsDetialData.CommentsEntity> realComments = model.commentList;
                            if (realComments != null && !realComments.isEmpty()) {
                                //不足一页时关闭加载更多
                                boolean isLoadMoreEnabled = true;
                                // Ten comments mark a full page. Example: page 1 returning 10
                                // comments moves page to 2 and keeps load-more on; returning 7
                                // leaves page at 1 and turns load-more off.
                                if (realComments.size() < 10) {
                                    isLoadMoreEnabled = false;
                                } else {
                                    page++;
                                    isLoadMoreEnabled = true;
                                }
                                //刷新普通评论
                                if (refreshLayout.isRefreshing() || needRefresh) {
                                    if (refreshLayout != null) {
                                        refreshLayout.refreshComplete();
                                    }
                                    needRefresh = false;
                                    adapter.clear();
                                    realComments.add(0, parentComment);
                                    CommentsDetialData.CommentsEntity lineComment = new CommentsDetialData.CommentsEntity();
                                    lineComment.commId = "";
                                    lineComment.commContent = "";
                                    realComments.add(1, lineComment);
                                    adapter.addAll(realComments);
                                    if (loadMoreEnabled) {
                                        refreshLayout.setLoadMoreEnable(true);
                                    }
                                    // loadMoreComplete receives whether another page exists, then
                                    // load-more is enabled only if it does.
                                    if (refreshLayout.isLoadMoreEnable()) {
                                        if (isLoadMoreEnabled) {
                                            refreshLayout.loadMoreComplete(true);
                                        } else {
                                            refreshLayout.loadMoreComplete(false);
                                        }
                                    }
                                    refreshLayout.setLoadMoreEnable(isLoadMoreEnabled);
                                    loadMoreAdapter.notifyDataSetChanged();
                                    setPageTitle(totalCount);
                                    if (firstLoad) {
                                        firstLoad = false;
                                        // On the first load the reply dialog opens only when the
                                        // adapter then holds a single row and the view did not
                                        // come from the message center.
                                        if (adapter.getDatas().size() == 1 && !fromMessageCenter) {
                                            showSendDialog(parentComment, REPLY_TYPE);
                                        }
                                    }
                                }
                                //加载更多
                                if (refreshLayout.isLoadingMore()) {
                                    if (realComments == null) {//加载失败
                                        if (refreshLayout != null) {
                                            refreshLayout.loadMoreComplete(false);
                                        }
                                        return;
                                    }
                                    adapter.addAll(realComments);
                                    if (!ListUtils.isEmpty(realComments)) {
                                        loadMoreAdapter.notifyDataSetChanged();
                                    }
                                    if (refreshLayout != null) {
                                        if (isLoadMoreEnabled) {
                                            refreshLayout.loadMoreComplete(true);
                                        } else {
                                            refreshLayout.loadMoreComplete(false);
                                        }
                                        refreshLayout.setLoadMoreEnable(isLoadMoreEnabled);
                                    }
                                }
                                // The like states for this page's ids are fetched after the rows
                                // are placed.
                                queryLikeState(realComments);
                            } else {
                                //空数据逻辑
                                needRefresh = false;
                                List<CommentsDetialData.CommentsEntity> showList = new ArrayList<>();
                                if (isRefreshing) {
                                    adapter.clear();
                                    //没有评论
                                    showList.add(0, parentComment);
                                    CommentsDetialData.CommentsEntity noComment = new CommentsDetialData.CommentsEntity();
                                    noComment.commId = "";
                                    noComment.commContent = NO_COMMENT_TEXT;
                                    showList.add(1, noComment);
                                    adapter.addAll(showList);
                                } else {
                                    refreshLayout.loadMoreComplete(false);
                                    refreshLayout.setLoadMoreEnable(false);
                                }
                                if (refreshLayout != null) {
                                    if (refreshLayout.isRefreshing()) {
                                        refreshLayout.refreshComplete();
                                    } else if (refreshLayout.isLoadingMore()) {
                                        refreshLayout.setLoadMoreEnable(false);
                                    }
                                }
                                loadMoreAdapter.notifyDataSetChanged();
                                // An empty first load opens the reply dialog on the main comment
                                // unless the view came from the message center.
                                if (firstLoad && !fromMessageCenter) {
                                    firstLoad = false;
                                    showSendDialog(parentComment, REPLY_TYPE);
                                }
                            }
                        } else {
                            showLoadError();
                        }
                    } else if ("".equalsIgnoreCase(data.retCode)) {
                        if (activity instanceof InfoCommentsRespDetailActivity) {
                            if (replyDataCallback != null) {
                                replyDataCallback.onLoadFailed("");
                            }
                        } else {
                            showLoadError();
                        }
                    } else {
                        showLoadError();
                    }
                } else {
                    if (replyDataCallback != null) {
                        replyDataCallback.onLoadFailed("");
                    }
                }
            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void onRequestError(VolleyError error) {
                // Errors tagged "doSort" only show a retry toast and leave the list as it is.
                if (error != null) {
                    Object tag2 = error.getTag2();
                    if (tag2 instanceof String && TextUtils.equals("doSort", String.valueOf(tag2))) {
                        ToastUtils.showToast("网络不佳，请稍后重试");
                        return;
                    }
                }
                if (refreshLayout != null) {
                    // A failed refresh or forced load ends the refresh and reports through
                    // replyDataCallback on the reply detail screen or shows the error rows
                    // elsewhere.
                    if (refreshLayout.isRefreshing() || needRefresh) {
                        needRefresh = false;
                        refreshLayout.refreshComplete();
                        if (activity instanceof InfoCommentsRespDetailActivity) {
                            if (replyDataCallback != null) {
                                replyDataCallback.onLoadFailed("");
                            }
                        } else {
                            showLoadError();
                        }
                    } else if (refreshLayout.isLoadingMore()) {
                        ToastUtils.showToast("");
                        // A failed load-more is closed after 500 ms with more pages still
                        // reported, so the user can pull again for the same page.
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete(true);
                            }
                        }, 500);
                    } else {
                        showLoadError();
                        if (PhotoPickerUtils.canLoadImage(activity)) {
                            ToastUtils.showToast("");
                        }
                    }
                }
            }
        }, false);
        loader.setBaseUrl(UrlConfig.snsisApiBaseUrl);
        loader.execute(commentsDetailParam);
    }

    /**
     * 显示加载错误
     */
    private void showLoadError() {
        // On a refresh the list becomes the main comment plus a blank retry row; load-more
        // failures keep the rows already shown. Either way the pull layout's state is closed and
        // the count text is replaced.
        if (isRefreshing) {
            List<CommentsDetialData.CommentsEntity> showList = new ArrayList<>();
            adapter.clear();
            showList.add(0, parentComment);
            CommentsDetialData.CommentsEntity retryComment = new CommentsDetialData.CommentsEntity();
            retryComment.commId = "";
            retryComment.commContent = "";
            showList.add(1, retryComment);
            adapter.addAll(showList);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            } else if (refreshLayout.isLoadingMore()) {
                refreshLayout.loadMoreComplete(true);
            }
        }
        replyCountView.setText("");
    }

    /**
     * 设置加载失败页面
     */
    protected void setEmptyView(RecyclerView recyclerView) {
        // The RecyclerView's parent must be a PtrClassicFrameLayout. The NoDataView is made once,
        // detached from any parent, and set as the pull layout's content only while this view is
        // visible; its button calls stopRefresh.
        PtrClassicFrameLayout parent = (PtrClassicFrameLayout) recyclerView.getParent();
        if (rootView.getVisibility() == View.VISIBLE) { // 当前处于显示状态时，显示网络异常提示控件
            if (noDataView == null) {
                noDataView = new NoDataView(activity);
                noDataView.getRefrushBtn().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopRefresh();
                    }
                });
            }
            if (parent != null) {
                parent.removeView(noDataView);
                PtrClassicFrameLayout p = (PtrClassicFrameLayout) noDataView.getParent();
                if (p != null) {
                    p.removeView(noDataView);
                }
                parent.attachContentView(noDataView);
            }
        }
    }

    /**
     * 停止刷新
     */
    protected void stopRefresh() {
        // Calls autoRefresh(true) on the pull layout after 150 ms, giving a running load time to
        // settle first.
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh(true);
                }
            }, 150);
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 设置评论的展示状态
     */
    public void setIsShow(boolean isShow) {
        this.isShowing = isShow;
    }

    /**
     * 评论列表出现在屏幕上 targetY为要达到的Y轴坐标 height为展开后的高度
     */
    public void show(int targetY, int height) {
        // Sizes the panel to the screen width and the given height, then slides it from the bottom
        // of the screen to targetY over 400 ms.
        setVisibility(View.VISIBLE);
        isShowing = true;
        this.targetY = targetY;
        int screenHeight = ScreenUtils.getScreenHeight();
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = height;
        rootView.setLayoutParams(params);
        //重置横向位置
        int[] location = new int[2];
        rootView.getLocationInWindow(location);
        // getLocationInWindow includes translation, so a panel left at the screen width by
        // hideHorizontally has a non-zero x; a zero-length animation moves it back to 0.
        if (location[0] != 0) {
            ObjectAnimator animator = new ObjectAnimator();
            animator = ObjectAnimator.ofFloat(this, "translationX", ScreenUtils.getScreenWidth(), 0);
            animator.setDuration(0);//无需动画
            animator.start();
        }
        // Clears any offset left by a drag in dispatchTouchEvent.
        scrollTo(0, 0);
        ObjectAnimator animator = new ObjectAnimator();
        animator = ObjectAnimator.ofFloat(this, "translationY", screenHeight, targetY);
        animator.setDuration(400);
        animator.start();
        // String concatenation turns a null commId into the text "null".
        Analytics.sendResume("" + this.commId, activity);
        if (this.targetY == 0) {
            notifyFullScreenComments(1);
        }
        // Turns off the host activity's fling gesture while the panel is up; hide and
        // hideHorizontally turn it back on.
        if (getContext() != null && getContext() instanceof BaseFlingActivity) {
            ((BaseFlingActivity) getContext()).setFlingEnabled(false);
        }
    }

    /**
     * 评论列表消失到屏幕下方
     */
    public void hide() {
        // Resets load flags, clears the shared like states and closes the dialog before telling
        // listeners the panel is closed.
        isShowing = false;
        isRefreshing = true;
        firstLoad = true;
        likeStates.clear();
        if (sendDialog != null) {
            sendDialog.hideKeyboard();
            sendDialog.dismissAllowingStateLoss();
            sendDialog = null;
        }
        CommentsViewRefershEntity entity = new CommentsViewRefershEntity();
        entity.isHide = true;
        RxBus.get().post(entity);
        if (commentChangeListener != null) {
            commentChangeListener.onCommentsClosed();
        }
        if (targetY == 0) {
            notifyFullScreenComments(2);
        }
        Analytics.sendPause("" + this.commId, activity);
        //详情页界面
        if (activity instanceof InfoCommentsRespDetailActivity) {
            activity.finish();
        } else {
            int screenHeight = ScreenUtils.getScreenHeight();
            ObjectAnimator animator = new ObjectAnimator();
            // Slides from targetY to the screen bottom over 400 ms and sets GONE when the
            // animation ends.
            animator = ObjectAnimator.ofFloat(this, "translationY", targetY, screenHeight);
            animator.setDuration(400);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            if (getContext() != null && getContext() instanceof BaseFlingActivity) {
                ((BaseFlingActivity) getContext()).setFlingEnabled(true);
            }
        }
    }

    /**
     * 关闭评论，向右滑出屏幕
     */
    public void hideHorizontally() {
        // Same reset and notifications as hide, but slides right to the screen width and never
        // finishes the activity.
        isShowing = false;
        isRefreshing = true;
        firstLoad = true;
        likeStates.clear();
        if (sendDialog != null) {
            sendDialog.hideKeyboard();
            sendDialog.dismissAllowingStateLoss();
            sendDialog = null;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        ObjectAnimator animator = new ObjectAnimator();
        animator = ObjectAnimator.ofFloat(this, "translationX", 0, screenWidth);
        animator.setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        CommentsViewRefershEntity entity = new CommentsViewRefershEntity();
        entity.isHide = true;
        RxBus.get().post(entity);
        if (commentChangeListener != null) {
            commentChangeListener.onCommentsClosed();
        }
        if (targetY == 0) {
            notifyFullScreenComments(2);
        }
        Analytics.sendPause("" + this.commId, activity);
        if (getContext() != null && getContext() instanceof BaseFlingActivity) {
            ((BaseFlingActivity) getContext()).setFlingEnabled(true);
        }
    }

    /**
     * The span covers only the given text and its click does nothing; it only sets the
     * common_red_tag color and removes underlining. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended
     * draft text in the default style.
     */
    public SpannableStringBuilder buildHintSpan(String text) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(InfoaApplication.getAppContext(), R.color.common_red_tag));
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(span, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 绑定监听回调
     */
    @Override
    protected void onAttachedToWindow() {
        // The login subscription lasts only while the view is in a window, matching the
        // unsubscribe in onDetachedFromWindow.
        super.onAttachedToWindow();
        PPUserAccessObserver.subscribe(loginSubscriber);
    }

    /**
     * 取消绑定监听回调
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PPUserAccessObserver.unSubscribe(loginSubscriber);
    }

    @Override
    public void onCommentSaved(String comment) {
        SpannableStringBuilder sb = buildHintSpan(PLACEHOLDER_IMAGE_TEXT);
        if (!TextUtils.isEmpty(comment)) {
            sb.append(comment);
        }
        String unSendImage = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        if (!TextUtils.isEmpty(unSendImage)) {
            sb.append(PLACEHOLDER_IMAGE_TEXT);
        }
        if (TextUtils.equals(PLACEHOLDER_IMAGE_TEXT, sb.toString())) {
            replyInput.setText("");
            String replyName = TextUtils.isEmpty(parentComment.userNickName) ? "" : parentComment.userNickName;
            replyInput.setHint("@" + replyName);
        } else {
            //展示未发送的评论
            replyInput.setText(sb);
        }
    }

    public void setOnCommentChangeListener(CommentChangeListener onCommentChangeListener) {
        this.commentChangeListener = onCommentChangeListener;
    }

    /**
     * Receives the same CommentsUpdateBean objects posted on RxBus: type 1 for an added reply, 3
     * for a deleted main comment, 4 for a deleted reply, and 5 or 6 after a like toggle.
     */
    public interface CommentChangeListener {
        /**
         * comment update
         *
         * @param bean com.mivaro.infoa.entity.CommentsUpdateBean
         */
        void onCommentUpdated(CommentsUpdateBean bean);

        /**
         * comments hidden
         */
        void onCommentsClosed();
    }


    /**
     * 设置评论数据的回调
     *
     * @param callback 回调接口
     */
    public void setOnCommentsReplyDataCallback(CommentsReplyCallback callback) {
        this.replyDataCallback = callback;
    }

    public void setFlagFromMessageCenter(boolean fromMessageCenter) {
        this.fromMessageCenter = fromMessageCenter;
    }


    /**
     * 按下时记录坐标，
     * 移动时根据开始移动的位移决定纵向还是横向，并跟随手指移动评论列表。
     * 手指抬起时，超过距离隐藏，否则返回初始位置
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On the reply detail screen touches pass straight to the children without drag handling.
        if (!showInDetailPage) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                downX = (int) event.getX();
                // A new gesture starts with no direction decided; a tap without moves leaves
                // isVerticalSwipe false, so handleTouchUp takes its horizontal branch.
                isVerticalSwipe = false;
                isDirectionUndecided = true;
                //关闭按钮区域和顶部以下的区域交给子View处理，顶部其余区域直接消费
                if ((downX < closeButton.getWidth() && downY < closeButton.getHeight())
                        || downY >= closeButton.getHeight()) {
                    break;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                int x = (int) event.getX();
                deltaY = y - downY;
                deltaX = x - downX;
                if (isDirectionUndecided) {
                    // An exact diagonal step leaves the direction undecided and the event goes to
                    // the children; the first unequal step fixes it for the rest of the gesture.
                    if (Math.abs(deltaX) == Math.abs(deltaY)) {
                        return super.dispatchTouchEvent(event);
                    } else {
                        isVerticalSwipe = Math.abs(deltaX) < Math.abs(deltaY);
                    }
                }
                isDirectionUndecided = false;
                downY = y;
                downX = x;
                if (isVerticalSwipe) {
                    if (!isAtTop) {
                        return super.dispatchTouchEvent(event);
                    }
                    //纵向位移 顶部
                    if (getScrollY() < 0 || (getScrollY() == 0 && deltaY > 0)) {
                        int tagerDeltaY = getScrollY() - deltaY >= 0 ? -getScrollY() : -deltaY;
                        scrollBy(0, tagerDeltaY);
                        return true;
                    }
                } else {
                    //横向位移 向右滑动
                    if (getScrollX() < 0 || (getScrollX() == 0 && deltaX > 0)) {
                        int tagerDeltaX = getScrollX() - deltaX >= 0 ? -getScrollX() : -deltaX;
                        scrollBy(tagerDeltaX, 0);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (handleTouchUp()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 处理手指抬起事件
     */
    private boolean handleTouchUp() {
        // Example with a 240 px threshold: release at scrollY -300 hides the panel and consumes
        // the event; release at -200 snaps back to 0. Horizontal drags past the threshold to the
        // right call hideHorizontally, and anything else snaps back.
        if (isVerticalSwipe) {
            if (Math.abs(getScrollY()) < maxVerticalSwipe) {
                setScrollY(0);
            } else if (getScrollY() < 0) {
                hide();
                return true;
            }
        } else {
            if (Math.abs(getScrollX()) < maxHorizontalSwipe) {
                setScrollX(0);
            } else if (getScrollX() < 0) {
                hideHorizontally();
                return true;
            } else { //调整为默认值
                setScrollX(0);
            }
        }
        return false;
    }

    /**
     * Stores the picked path. A GIF over 5125 KB, by whole-kilobyte division, is rejected and the
     * path cleared; e.g. 6,000,000 bytes gives 5859 KB. sendDialog is dereferenced, so this must
     * run while the dialog from showSendDialog is still held.
     */
    public void setCommentDialo(String imgPath) {
        this.imagePath = imgPath;
        String imageSuffix = ListUtils.getFileExtension(imgPath);
        //gif图片
        if ("gif".equals(imageSuffix)) {
            long imageGif = new File(imgPath).length() / 1024L;
            //gif大小超限
            if (imageGif > 5125L) {
                ToastUtils.showToast("");
                imagePath = "";
            } else {
                sendDialog.showPickedImage(imgPath);
            }
        } else {
            sendDialog.showPickedImage(imgPath);
        }
    }

    /**
     * replyDataCallback receives every count, including zero; the header shows digits only for
     * counts above zero.
     */
    private void setPageTitle(int count) {
        if (replyDataCallback != null) {
            replyDataCallback.onCountLoaded(count);
        }
        if (count > 0) {
            replyCountView.setText(String.valueOf(count) + "");
        } else {
            replyCountView.setText("");
        }
    }

    /**
     * Hides the keyboard before dismissing so it does not stay on screen after the dialog goes.
     */
    public void dismissSendDialog() {
        if (sendDialog != null) {
            sendDialog.hideKeyboard();
            sendDialog.dismissAllowingStateLoss();
            sendDialog = null;
        }
    }

    /**
     * 设置详情标题Bar可见性
     */
    public void setTopBarVisible(int visibility) {
        // Looks the bar up on every call and does nothing when the layout has no such view.
        View topBarView = findViewById(R.id.constraint_top_reply);
        if (topBarView != null) {
            topBarView.setVisibility(visibility);
        }
    }
}
