/*
 * Base fragment for a content detail page that shows comments in a paged RecyclerView and drives
 * the bottom comment bar for posting, replying, liking, collecting, sharing and reporting.
 * Requests go out through the base class loader or Rx helpers with a tag. resolveResultData then
 * routes each response by result type and tag into list, counter and bar updates. The comment
 * total, the like-state map and the page number are shared state that those paths keep in step. A
 * reply with an image first uploads the file, and the outcome comes back through the handler
 * before the reply is sent. initView must run before initExtra and any loading, because it reads
 * the arguments and creates the adapter that the later steps cast and use.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ViewActionCallback;
import com.mivaro.infoa.entity.CommentsDetialData;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.LikeSetEntity;
import com.mivaro.infoa.entity.param.CollectInfoParam;
import com.mivaro.infoa.entity.param.InfoCommentListMoreByGetParam;
import com.mivaro.infoa.entity.param.InfoCommentPraiseParam;
import com.mivaro.infoa.entity.param.ReportInfoParam;
import com.mivaro.infoa.entity.result.InfoCommentLikeResult;
import com.mivaro.infoa.entity.result.InfoLikeRelResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoCommentBar;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_detail.InfoCustomView.LoadMoreFooter;
import com.mivaro.infoa.info_detail.entity.InfoDetailPosition;
import com.mivaro.infoa.info_detail.entity.InfoPraiseTag;
import com.mivaro.infoa.info_detail.entity.param.InfoReplyParam;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.adapter.CommentListAdapter;
import com.mivaro.infoa.request.LikeSetRequest;
import com.mivaro.infoa.request.ShareEntityRequest;
import com.mivaro.infoa.utils.ContentTypeUtils;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.infoa.view.PraiseView;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.infoa.view.popuwindow.ReportPopupWindow;
import com.mivaro.infoa.view.stat.CommentBarTracker;
import com.mivaro.infoa.view.stat.CommentSubmitTracker;
import com.mivaro.infoa.view.stat.DetailPageStat;
import com.mivaro.infoa.view.stat.ReportStatTracker;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.ShareStatusEntity;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.config.UrlConfig;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InfoBaseCommentFragment extends BaseRvLazyFragment<CommentEntity> implements InfoCommentBar.OnChildViewClickListener, CommentsView.CommentChangeListener, CommentsSendReplyDialog.OnCommentSaveListener {

    //发表回复评论  区别于用户点击回复评论
    private static final String REPLY_COMMENT_TAG = "REPLY_COMMENT";

    // 发表评论  区别于用户点击 发表评论
    private static final String SEND_COMMENT_TAG = "SEND_COMMENT";

    //用户点击收藏
    private static final String COLLECT_TAG = "DO_COLLCET";

    //用户点击取消收藏
    private static final String CANCEL_COLLECT_TAG = "CANCEL_COLLCET";


    /**
     * Told the formatted total each time updateCommentCount runs; when null, nobody is told.
     */
    private CommentCountListener countListener;
    /**
     * Running comment total. It is set from the server total on a non-empty first page and set to
     * 0 on an empty one. Posted replies and sub-replies add one, and deletions subtract one but
     * never go below zero.
     */
    protected int commentCount;

    protected String contentId;
    /**
     * Raw content type, converted with ContentTypeUtils before it goes into any request;
     * getContentId also switches on it, so it should be set before ids are asked for.
     */
    protected String contentType;
    protected String contentTitle;
    //评论最新更新时间
    private String versionTimestamp;
    /**
     * Set by the host through setCommentsViewStub and inflated only on the first showCommentsView
     * call, so it must be set before any comment row is tapped.
     */
    protected ViewStub commentsViewStub;
    protected View commentsViewInflated;
    protected CommentsView commentsView;

    protected String authId;
    protected int authType;

    protected String shareId;
    protected String shareExtra;

    protected String programId;
    /**
     * Used in place of contentId for content types that getContentId does not map to contentId,
     * and checked together with contentId in initExtra to decide whether anything can load.
     */
    protected String fallbackContentId;

    protected ViewGroup rootView;
    protected InfoLoadingView loadingView;
    protected LinearLayout errorLayout;
    protected ViewGroup contentContainer;
    protected InfoCommentBar commentBar;
    protected ImageView loadingImage;
    protected LinearLayout loadingLayout;
    /**
     * The chosen share platform. Each share listener sets it before calling requestShareEntity,
     * which reads it both for the fetch and for the popup share.
     */
    protected SHARE_MEDIA shareMedia = null;

    protected InfoDetailPosition topPosition;   // 回到第一条的时候保存的position信息
    protected InfoDetailPosition savedPosition; // 滑动到第一条的时候滚动的信息
    /**
     * When true, a fetched share entity goes to onShareLoaded instead of the popup. showSharePopup
     * resets it to false, and this class never sets it to true itself.
     */
    protected boolean shareDirect;

    protected TextView errorText;
    /**
     * Comment id of the last accepted like tap. requestPraise sends it, and a successful like
     * reports it through ToastUtils.reportTask.
     */
    protected String selectedCommId;
    /**
     * Like state keyed by comment id. It merges like-status queries and local like or unlike
     * results, and is handed to the adapter so rows show the user's own likes. Entries are
     * overwritten but never removed.
     */
    protected Map<String, Boolean> likeStatusMap = new HashMap<>();
    protected String shareContentId;

    /**
     * Count label in the list header; setCommentCountText hides it when the count is empty or "0".
     */
    private TextView commentCountView;

    protected LinearLayout emptyLayout; //空内容
    /**
     * Rebuilt on every showReplyDialog call. It is closed on any reply result, and
     * onActivityResult shows picked images in it.
     */
    protected CommentsSendReplyDialog replyDialog;
    /**
     * Replaced on every showSharePopup call. Whether it exists decides, in resolveResultData,
     * whether collect feedback goes through the popup or through a toast.
     */
    protected SharePopupWindow sharePopup;

    /**
     * Text typed in the send dialog. It is held while an image uploads so the handler can send it
     * once the upload URL arrives.
     */
    private String pendingCommContent;
    /**
     * Next page to request. It is reset to 1 for a fresh load and incremented by handleCommentList
     * after each page, so after the first page the next load-more asks for page 2.
     */
    protected int pageNo = 1;
    private boolean isRefresh;
    /**
     * When "1", handleFirstCommentList scrolls to the first comment after the first page arrives;
     * the default is "0".
     */
    private String locationCommentFlag = "0";
    /**
     * Shown when a comment is submitted. It is dismissed on the reply result, on upload failure,
     * on a missing file, or when there is no title to send with.
     */
    private LoadingDialog sendLoadingDialog;
    private LoadingDialog shareLoadingDialog;
    /**
     * The comment being replied to, or null for a new top-level comment. It is set each time the
     * reply dialog opens and read both when the request is built and when the result is added to
     * the list.
     */
    private CommentEntity replyTarget;
    /**
     * URL returned by the image upload. It is cleared before each submit, so addReplyToList only
     * attaches an image uploaded for the current reply.
     */
    private String uploadedImageUrl = "";
    /**
     * Local path of the picked image; empty means no image. It is preselected the next time the
     * picker opens.
     */
    private String imagePath;

    /**
     * Time of the last accepted like tap; any tap within one second of it is dropped.
     */
    private long lastClickTime = 0;
    private View headerView;
    protected static final String TAG = "InfoBaseCommentFragment";
    /**
     * Raised when the user asks to collect, so the collect can still be sent after a login
     * succeeds. Only onLoginSucceeded clears it.
     */
    private boolean pendingCollect = false;

    public void setCommentsViewStub(ViewStub commentsViewStub) {
        this.commentsViewStub = commentsViewStub;
    }

    public void setContentContainer(ViewGroup contentContainer) {
        this.contentContainer = contentContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so a collect requested before login can resume
        // while the fragment lives.
        PPUserAccessObserver.subscribe(loginSubscriber);
    }

    /**
     * 加载等待对话框
     */
    protected LoadingDialog getLoadingDialog() {
        // The dialog is shown right away and then returned. A back key press dismisses it, and the
        // listener returns false so the key event is not consumed.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        dialog.setMessage("");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // 返回键关闭对话框
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK)
                    dialog.dismiss();
                return false;
            }
        });
        return dialog;
    }

    /**
     * Binds the views, reads the arguments and builds the comment adapter. Fields already filled
     * by setters or a subclass keep their values, and bundle values only fill the empty ones.
     * contentId and the share fields are always taken from the bundle, and locationCommentFlag
     * whenever the key is present. A null bundle shows the network error and leaves the adapter
     * unset.
     */
    protected void initView(View view) {
        LogUtils.i(TAG, "InfoBaseCommentFragment ================》》》》》  # initView");
        rootView = (ViewGroup) view.findViewById(R.id.root_view);
        commentBar = (InfoCommentBar) view.findViewById(R.id.info_reply_comment);
        commentBar.setOnChildViewClick(this);
        commentBar.setStyleType(0);

        // The header is inflated without a parent, and addHeaderView later attaches it to the
        // wrapper. Tapping its empty placeholder opens a new top-level comment dialog.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_info_comment_header, null);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.empty_layout);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(null, 1);
            }
        });

        commentCountView = (TextView) headerView.findViewById(R.id.tv_comment_count);

        // mPullLayout and mRecyclerView belong to the base list fragment, which uses them for
        // paging and adapters.
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mPullLayout.setLoadMoreEnable(true);
        // Load-more stays on while the pull layout itself is disabled, so the list pages at the
        // bottom but offers no pull-down refresh.
        mPullLayout.setEnabled(false); // 禁用下拉刷新
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);

        Bundle bundle = getArguments();
        if (bundle == null) {
            showNetworkError();
        } else {
            contentId = bundle.getString("content_id");
            if (this.contentType == null && bundle.containsKey("contenttype")) {
                contentType = bundle.getString("contenttype");
            }
            if (TextUtils.isEmpty(this.programId) && bundle.containsKey("programId")) {
                programId = bundle.getString("programId");
            }
            if (this.contentTitle == null && bundle.containsKey("params_info_title")) {
                contentTitle = bundle.getString("params_info_title");
            }
            if (this.authId == null && bundle.containsKey("photo_detail_auth_id")) {
                authId = bundle.getString("photo_detail_auth_id");
            }
            if (this.authType == 0 && bundle.containsKey("photo_detail_auth_type")) {
                authType = bundle.getInt("photo_detail_auth_type");
            }
            if (bundle.containsKey("locationCommentFlag")) {
                locationCommentFlag = bundle.getString("locationCommentFlag");
            }
            if(TextUtils.isEmpty(this.fallbackContentId) && bundle.containsKey("")) {
                this.fallbackContentId = bundle.getString("");
            }
            this.shareExtra = bundle.getString("");
            this.shareId = bundle.getString("");
            isRefresh = bundle.getBoolean("isRefresh");

            // The adapter shares mData with the fragment, which is why addReplyToList and
            // handleCommentUpdate can edit mData directly. Any row action opens the comments panel
            // for that comment, whatever the action arguments are.
            CommentListAdapter adapter = new CommentListAdapter(_mActivity, R.layout.item_remark_info, mData, contentType, getContentId());
            mDataAdapter = adapter;
            adapter.setActionListener(new CommentListAdapter.CommentActionListener() {
                @Override
                public void onCommentAction(String action, String type, CommentEntity data, String content, int position) {
                    showCommentsView(data);
                }
            });

            // One share loading dialog is reused for every share fetch and closed by
            // dismissShareLoading.
            shareLoadingDialog = new LoadingDialog(getActivity());//加载对话框

            ((CommentListAdapter) mDataAdapter).setPraiseListener(new ViewActionCallback() {// 点赞回调
                @Override
                public void onViewAction(View view, int position, String content, boolean parseBoolean) {
                    // Taps within 1000 ms of the last accepted one are dropped. The flag from the
                    // row is inverted, so the request asks for the opposite state: a row reporting
                    // true sends isLike false. The button is disabled until a response or error
                    // re-enables it, except offline, where requestPraise re-enables it at once.
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - lastClickTime) > 1000) {
                        lastClickTime = currentTime;
                        if (parseBoolean) {
                            parseBoolean = false;
                        } else {
                            parseBoolean = true;
                        }
                        view.setEnabled(false);
                        // Adapter positions include the headers, so the header count is subtracted
                        // to index the data list; with one header, row 3 becomes data index 2.
                        int positionTemp = position - getHeaderCount();
                        selectedCommId = mDataAdapter.getDatas().get(positionTemp).commId;
                        requestPraise(positionTemp, parseBoolean, view);
                    }
                }
            });
        }
    }

    /**
     * 获取分享内容并分享到当前选择的平台
     */
    public void requestShareEntity() {
        // Fetches the share content for the current platform and shows the loading dialog until it
        // arrives or fails. With shareDirect set, the entity goes to onShareLoaded. Otherwise the
        // existing popup is reused, or a new one is created while the activity is alive, and it
        // shares to shareMedia. A failure only closes the dialog.
        if (shareLoadingDialog != null) {
            shareLoadingDialog.show();
        }
        ShareEntityRequest.fetchShareEntity(ContentTypeUtils.toShareType(contentType), getContentId(), shareContentId,
                contentTitle, shareMedia, "", getActivity())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    public void accept(ShareEntity shareEntity) throws Exception {
                        dismissShareLoading();
                        if (shareDirect) {
                            onShareLoaded(shareEntity);
                        } else {
                            if (sharePopup == null && getActivity() != null && !getActivity().isFinishing()) {
                                sharePopup = new SharePopupWindow(getActivity());
                            }
                            if (sharePopup != null) {
                                sharePopup.setShareEntity(shareEntity);
                                sharePopup.share(shareMedia);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        dismissShareLoading();
                    }
                });
    }

    /**
     * Dismisses only when the dialog is showing, so both the success and error paths can call it.
     */
    private void dismissShareLoading() {
        if (shareLoadingDialog != null && shareLoadingDialog.isShowing()) {
            shareLoadingDialog.dismiss();
        }
    }

    /**
     * 显示未发送的评论草稿
     */
    protected void initData() {
        // Restores an unsent draft saved in preferences into the comment bar. Draft text, a draft
        // picture, or both put a red draft label into the bar. With neither, the bar text is
        // cleared.
        String draftComment = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        String draftPicture = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        if (!TextUtils.isEmpty(draftComment)) {
            if (TextUtils.isEmpty(draftPicture)) {
                commentBar.setCommentText(buildDraftLabel("").append(draftComment));
            } else {
                commentBar.setCommentText(buildDraftLabel("").append(draftComment + ""));
            }
        } else if (!TextUtils.isEmpty(draftPicture)) {
            commentBar.setCommentText(buildDraftLabel("").append(""));
        } else {
            commentBar.setCommentText("");
        }
    }

    public SpannableStringBuilder buildDraftLabel(String text) {
        // The clickable span has an empty click handler. It is there to paint the whole text in
        // the red tag color with no underline.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(ContextCompat.getColor(InfoaApplication.getContext(), R.color.common_red_tag));
                paint.setUnderlineText(false);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(span, 0, builder.length(), 33);
        return builder;
    }

    @Override
    protected void initExtra() {
        // Runs after initView. It gives the adapter the content type and the id picked for that
        // type, and starts a load when isRefresh is set. When both contentId and fallbackContentId
        // are empty, it shows the network error instead of installing the load-more footer.
        super.initExtra();
        ((CommentListAdapter) mDataAdapter).setSourceInfo(contentType,
                InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), shareId, shareExtra);
        if (isRefresh) {
            autoToRefresh();
        }
        if (TextUtils.isEmpty(contentId) && TextUtils.isEmpty(fallbackContentId)) {
            showNetworkError();
        } else {
            mFooterView = new LoadMoreFooter();
            mPullLayout.setFooterView(mFooterView);
            if (InfoCommonUtil.isNotEmptyText(contentId) && InfoCommonUtil.isNotEmptyText(contentType)) {
                LogUtils.i(TAG, "InfoBaseCommentFragment # initExtra  contentid:" + contentId + "  contenttype:" + contentType);
            }
        }
    }

    @Override
    protected void autoToRefresh() {
        // Resets to page 1, covers the list with the loading view, and clears and notifies the old
        // rows before loading, so old comments are gone before the first page arrives.
        pageNo = 1;
        showLoading();
        if (mAdapter != null && mDataAdapter != null) {
            mDataAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        loadFirstPage();
    }

    protected void showLoading() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // A new loading view is created and attached on every call. hideLoading dismisses only the
        // one held in loadingView at that moment.
        loadingView = InfoLoadingView.create(getActivity()).attachTo(rootView, layoutParams);
        loadingView.show();
    }

    protected void showLoadingSpinner() {
        // Builds a full-size overlay with a centered image that spins from 0 to 360 degrees around
        // its own center every 800 ms without end. A new overlay is added to the root on each
        // call, and hideLoadingSpinner hides only the last one created.
        loadingLayout = new LinearLayout(getActivity());
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingLayout.setBackgroundColor(Color.parseColor(""));  // 加载的背景色
        rootView.addView(loadingLayout);
        loadingLayout.setPadding(0, DensityUtils.dip2px(60), 0, 0);
        loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingImage = new ImageView(getActivity());
        loadingImage.setImageResource(R.drawable.loadding_juhua);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingImage.setLayoutParams(imageParam);
        loadingLayout.addView(loadingImage);
        RotateAnimation rotateAnima = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnima.setRepeatCount(-1);// 重复次数 -1为无穷大
        rotateAnima.setDuration(800);
        rotateAnima.setInterpolator(new LinearInterpolator());
        loadingImage.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.startAnimation(rotateAnima);
    }

    protected void showRetryView() {
        // The error layout and its text are built and added only the first time; later calls leave
        // the existing layout as it is.
        if (errorLayout == null) {
            errorLayout = new LinearLayout(getActivity());
            errorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            errorLayout.setBackgroundColor(Color.parseColor(""));
            rootView.addView(errorLayout);
            errorLayout.setPadding(0, DensityUtils.dip2px(60), 0, 0);
            errorLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            errorText = new TextView(getActivity());
            errorText.setTextColor(Color.parseColor(""));
            errorText.setTextSize(14.0f);
            errorText.setText("");
            errorText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            errorText.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.addView(errorText);
            errorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are ignored, so one tap starts one reload from page 1.
                    if (!ClickUtils.isFastClick()) {
                        retryLoad();
                    }
                }
            });
        }
    }

    protected void retryLoad() {
        autoToRefresh();
    }

    @Override
    public void onChildViewClick(int viewType) {
        switch (viewType) {
            case 1:
            case 2:
                showReplyDialog(null, 1); //评论内容
                CommentBarTracker.trackCommentEntry(InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), contentType, getActivity());
                break;
            case 3:
                showReplyDialog(null, 2); //发表评论  回复评论
                CommentBarTracker.trackCommentSend(InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), contentType, getActivity());
                break;
            case 4:// 收藏
                // The pending flag is raised before the login check so onLoginSucceeded can send
                // the collect after the user logs in. A current status of 1 sends 2 (cancel); any
                // other status sends 1 (collect).
                pendingCollect = true;
                if (!PPUserAccessManager.isLogin()) {
                    SchemeRouter.toLogin(getActivity());
                } else {
                    requestCollect(commentBar.getCollectStatus() == 1 ? 2 : 1);
                }
                break;
            case 5:// 分享
                showSharePopup("detail_bot");
                break;
            case 6:
                toggleScrollPosition();
                CommentBarTracker.trackMoreClick(InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), contentType, getActivity());
                break;
            default:
                break;
        }
    }

    protected void showNetworkError() {
        // Any running pull refresh and the loading overlay are ended first. The no-data error view
        // is then shown 200 ms later through the fragment handler.
        if (mPullLayout != null && mPullLayout.isRefreshing()) {
            mPullLayout.refreshComplete();
        }
        hideLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNoDataView(NoDataView.NoDataType.TYPE_NET_ERROR);
                setEmptyView();
            }
        }, 200L);
    }

    protected void addHeaderView() {
        // Adds the header only when initView created it; mWrapper must already exist.
        if (headerView != null){
            mWrapper.addHeaderView(headerView);
        }
    }

    /**
     * 初次加载评论
     */
    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // Resets to page 1 so the next result is treated as a first page and replaces the list.
        pageNo = 1;
        loadFirstPage();
    }

    /**
     * 加载更多评论
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Offline, a toast is shown and the footer is completed with hasMore true, so the user can
        // try again; otherwise the next page is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.circle_network_error);
            mPullLayout.loadMoreComplete(true);
        } else {
            loadMoreComments();
        }
    }

    /**
     * 首次加载评论列表
     */
    protected void loadFirstPage() {
        LogUtils.i(TAG, "loadComments  # 加载评论 第一次 ");
        // Offline, no request is made and the error is shown instead. The result is delivered on
        // the main thread. A failure hides the loading and error views before showing the network
        // error.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNetworkError();
        } else {
            requestCommentList()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .subscribe(new Consumer<IResult>() {
                        public void accept(IResult iResult) throws Exception {
                            if (isRefresh && iResult instanceof InfoCommentListResult) {
                                LogUtils.i(TAG, "loadComment # handleCommentList");
                                handleCommentList((InfoCommentListResult) iResult);
                                hideLoading();
                                removeErrorView();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable) throws Exception {
                            hideLoading();
                            removeErrorView();
                            showNetworkError();
                        }
                    });
        }
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    protected void hideLoadingSpinner() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    protected void removeErrorView() {
        if (errorLayout != null) {
            rootView.removeView(errorLayout);
        }
    }

    protected io.reactivex.Observable<IResult> requestCommentList() {
        // refreshData marks the next result as a first page, so handleCommentList replaces the
        // list rather than appending to it. The params also become the base class's current
        // mParams.
        this.refreshData = true;
        LogUtils.i(TAG, "loadComments  # 加载评论 第一次 ");
        pageNo = 1;
        mParams = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) mParams).contentId = getContentId();
        ((InfoCommentListMoreByGetParam) mParams).contentType = ContentTypeUtils.toServerType(contentType);
        ((InfoCommentListMoreByGetParam) mParams).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) mParams).pageSize = String.valueOf(PAGE_SIZE);
        // The "0" tag is set here and nowhere else in this class.
        mParams.setTag("0");
        return RxRequestHelper.fetchResult(mParams, false);
    }

    private void loadMoreComments() {
        // Asks for the current pageNo using the versionTimestamp from the first page. When no
        // timestamp was received, it falls back to the current time in milliseconds, so a second
        // page is still requested consistently.
        mParams = new InfoCommentListMoreByGetParam();
        ((InfoCommentListMoreByGetParam) mParams).contentId = getContentId();
        ((InfoCommentListMoreByGetParam) mParams).contentType = ContentTypeUtils.toServerType(contentType);
        ((InfoCommentListMoreByGetParam) mParams).pageNo = String.valueOf(pageNo);
        ((InfoCommentListMoreByGetParam) mParams).pageSize = String.valueOf(PAGE_SIZE);
        ((InfoCommentListMoreByGetParam) mParams).versionTimestamp = !TextUtils.isEmpty(versionTimestamp) ? versionTimestamp : Long.toString(System.currentTimeMillis());
        taskData(mParams, false);
    }

    // 查询用户点赞状态
    public void queryLikeStatus(StringBuilder commIds) {
        // commIds is a comma-joined id list built by handleCommentList. Results are dropped when
        // the fragment is no longer added. Otherwise they are merged into likeStatusMap and pushed
        // to the adapter, and every row after the headers is notified.
        LikeSetRequest.fetchLikeSets(commIds.toString())//获取到点赞信息
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LikeSetEntity>>() {
                    public void accept(List<LikeSetEntity> likeSetEntityList) throws Exception {
                        //将点赞信息存储起来
                        if (!isAdded()) {
                            return;
                        }
                        if (!InfoCommonUtil.isEmptyCollection(likeSetEntityList)) {
                            for (int i = 0; i < likeSetEntityList.size(); i++) {
                                likeStatusMap.put(likeSetEntityList.get(i).commId, Boolean.parseBoolean(likeSetEntityList.get(i).isLike));
                            }
                        }
                        ((CommentListAdapter) mDataAdapter).setLikeStates(likeStatusMap);
                        int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                        notifyItemsChangedFrom(headerCount);
                    }
                });
    }


    //评论点赞
    protected void requestPraise(int position, boolean isLike, View view) {
        // Offline, the button is re-enabled at once and nothing is sent. The tag carries the data
        // position, the requested state and the view. updateLikeState, restorePraiseView or
        // onRequestError read them back to update the row and re-enable the button.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_error);
            view.setEnabled(true);
        } else {
            InfoCommentPraiseParam params = new InfoCommentPraiseParam();
            if (getActivity() != null) {
                params.srcStr = ListUtils.getSrcStr(getActivity().getApplication(), Collector.SCENE.OTHER);
            }
            // The device token is added only when the provider instance exists; the request is
            // sent either way.
            if (FpTokenProvider.instance != null) {
                params.deviceToken = FpTokenProvider.instance.getToken();
            }
            params.commId = selectedCommId;
            params.contentId = getContentId();
            params.contentType = ContentTypeUtils.toServerType(contentType);
            params.isLike = String.valueOf(isLike);
            InfoPraiseTag tag = new InfoPraiseTag();
            tag.setIsLike(String.valueOf(isLike));
            tag.setPosition(position);
            tag.setView(view);
            params.setTag(tag);
            taskDataParams(params, false);

        }
    }

    /**
     * 发表回复
     */
    private void sendReply(String content, ClickImageEntity entity) {
        // Without a title nothing is sent, and the loading dialog closes. replyTarget decides
        // whether a parent id and reply user go out, and which tag is set. An uploaded image goes
        // as a one-item list. The request goes out only when the user is logged in.
        String title = this.contentTitle;
        if (TextUtils.isEmpty(title)) {//文章标题不存在
            if (sendLoadingDialog != null && sendLoadingDialog.isShowing()) {
                sendLoadingDialog.dismiss();
            }
            return;
        }
        InfoReplyParam params = new InfoReplyParam();
        params.contentType = ContentTypeUtils.toServerType(contentType);
        params.contentId = getContentId();
        params.commContent = content;
        //回复评论时
        params.parentCommId = replyTarget != null ? replyTarget.commId : "";
        params.replyUserId = replyTarget != null ? replyTarget.replyUserId : "";
        params.contentTitle = title;
        params.authId = authId;
        if (getActivity() != null) {
            params.srcStr = ListUtils.getSrcStr(getActivity().getApplication(), Collector.SCENE.OTHER);
        }
        if (FpTokenProvider.instance != null) {
            params.deviceToken = FpTokenProvider.instance.getToken();
        }
        if (entity != null) {
            List<ClickImageEntity> list = new ArrayList<>();
            list.add(entity);
            params.commImgList = list;
        }
        // The tag follows replyTarget, so a reply and a new comment are told apart when the result
        // is tracked in addReplyToList.
        params.setTag(replyTarget != null ? REPLY_COMMENT_TAG : SEND_COMMENT_TAG);
        if (PPUserAccessManager.isLogin()) {
            taskDataParam(params);
        }
    }

    /**
     * 收藏或取消收藏
     * @param collectStatus 1 为收藏，其它为取消收藏
     */
    private void requestCollect(int collectStatus) {
        // Offline, only a toast is shown. Otherwise the type field carries the status, and the tag
        // tells resolveResultData which animation and message to use.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            CollectInfoParam params = new CollectInfoParam();
            params.contentId = getContentId();
            params.contentType = ContentTypeUtils.toServerType(contentType);
            params.type = String.valueOf(collectStatus);
            params.setTag(collectStatus == 1 ? COLLECT_TAG : CANCEL_COLLECT_TAG);
            taskDataParams(params, false);
        }
    }

    /**
     * 举报
     */
    private void requestReport(String type, ShareStatusEntity data) {
        // Takes the content id and type from the share status entity rather than from the fragment
        // fields. The endpoint path doubles as the tag, so resolveResultData can log the report.
        ReportInfoParam params = new ReportInfoParam();
        params.contentType = String.valueOf(data.contentType);
        params.contentId = data.contentId;
        params.reportReason = type;
        params.userType = "1";
        params.setTag("/client/contentReport.do");
        taskDataParams(params);
    }

    protected String getContentId() {
        // Content types "1", "2", "3", "6", "8" and "10" use contentId, and every other type uses
        // fallbackContentId. For example, type "4" returns fallbackContentId even when contentId
        // is set.
        switch (contentType) {
            case "1":
            case "2":
            case "6":
            case "8":
            case "10":
            case "3":
                return contentId;
        }

        return fallbackContentId;
    }

    @Override
    public void resolveResultData(IResult result) {
        // Dispatches by result class, and a retCode of "0" means success for each typed result.
        // The plain BaseResult branch is tested last, so it only receives results not matched
        // above. It tells collect, cancel and report apart by the tag read as a String.
        if (result instanceof InfoCommentListResult) {//加载评论列表
            InfoCommentListResult commentListResult = (InfoCommentListResult) result;
            if ("0".equals(commentListResult.retCode)) {
                LogUtils.i(TAG, "resolveResultData  # handleCommentList ");
                //处理评论列表
                handleCommentList(commentListResult);
            } else {
                // A failed list load is only reported as a business error; the list is left as it
                // was.
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001, "");
            }
        } else if (result instanceof InfoLikeRelResult) {
            InfoLikeRelResult likeRelResult = (InfoLikeRelResult) result;
            if ("0".equals(likeRelResult.retCode)) {
                // Like relations are merged into the shared map the same way as in
                // queryLikeStatus, and then every row after the headers is notified.
                if (likeRelResult.data.likeSet != null) {
                    for (int i = 0; i < likeRelResult.data.likeSet.size(); i++) {
                        likeStatusMap.put(likeRelResult.data.likeSet.get(i).commId, Boolean.parseBoolean(likeRelResult.data.likeSet.get(i).isLike));
                    }
                }
                ((CommentListAdapter) mDataAdapter).setLikeStates(likeStatusMap);
                int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                notifyItemsChangedFrom(headerCount);
            }
        } else if (result instanceof ReplyCommentResult) {//回复评论（文字）
            // The dialog closes on any reply result, successful or not, and the loading dialog
            // closes at the end of this branch in both cases.
            if (replyDialog != null) {
                replyDialog.dismissAllowingStateLoss();
            }
            ReplyCommentResult replyResult = (ReplyCommentResult) result;
            if ("0".equals(replyResult.retCode)) {
                // On success the reply goes to the top of the list, and a task report is sent that
                // depends on the first-comment flag. Both saved drafts are then cleared, and
                // onCommentSaved resets the bar text.
                addReplyToList(replyResult); //处理回复评论
                if (replyResult != null && replyResult.data != null && replyResult.data.firstCommFlag) {
                    ToastUtils.reportTask(InfoaApplication.getContext(), "1", "5", ScreenUtils.getDeviceCode());//首次评论上报
                } else {
                    ToastUtils.reportTask(InfoaApplication.getContext(), "0", "5", ScreenUtils.getDeviceCode());//非首次评论上报
                }
                AppConfig.getInstance().getPrefs().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
                AppConfig.getInstance().getPrefs().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
                onCommentSaved("");
            } else {
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1005, "");
                ToastUtils.showToast(replyResult.retMsg);
            }
            //取消Loading
            if (sendLoadingDialog != null && sendLoadingDialog.isShowing()) {
                sendLoadingDialog.dismiss();
            }
        } else if (result instanceof InfoCommentLikeResult) {//评论点赞
            InfoCommentLikeResult likeResult = (InfoCommentLikeResult) result;
            if ("0".equals(likeResult.retCode)) {
                // A successful like updates the row and the map and, for logged-in users, reports
                // the liked comment id. A failed one only re-enables the button, so the count
                // stays as it was.
                updateLikeState(likeResult);
                if (PPUserAccessManager.isLogin()) {
                    ToastUtils.reportTask(InfoaApplication.getContext(), selectedCommId, "4", ScreenUtils.getDeviceCode());
                }
            } else {
                restorePraiseView(likeResult);
                LogUtils.i(TAG, likeResult.retMsg + "");
            }
        } else if (result instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) result;
            if (baseResult != null && baseResult.getTag() != null) {
                String tag = (String) baseResult.getTag();
                if (COLLECT_TAG.equals(tag)) {//收藏
                    // When a share popup exists, it shows its own collect-success state with the
                    // content and source info. Otherwise a toast and a page stat are sent.
                    commentBar.playFavoriteAnimation(1);
                    if (sharePopup != null) {
                        sharePopup.setContentInfo(contentType, contentId);//设置类型和id
                        sharePopup.setSourceInfo(shareId, shareExtra);
                        sharePopup.showCollectSuccess();
                    } else {
                        ToastUtils.showToast("");
                        DetailPageStat.sendByType(contentType, contentId, shareId, shareExtra, getActivity());
                    }
                } else if (CANCEL_COLLECT_TAG.equals(tag)) {//取消收藏
                    // A toast is shown only when no share popup exists, since the popup shows its
                    // own state.
                    commentBar.playFavoriteAnimation(2);
                    if (sharePopup == null) {
                        ToastUtils.showToast("取消收藏成功");
                    }
                } else if ("/client/contentReport.do".equals(tag)) {//举报
                    ReportStatTracker.trackReport(contentId, contentType, getActivity());
                }
            }
        }
    }

    /**
     * Re-enables the like button stored in the tag. It does nothing for a null result or a tag
     * that is not an InfoPraiseTag.
     */
    private void restorePraiseView(InfoCommentLikeResult likeResult) {
        if (likeResult != null) {
            Object tag = likeResult.getTag();
            if (tag instanceof InfoPraiseTag) {
                InfoPraiseTag infoPraiseTag = (InfoPraiseTag) tag;
                if (infoPraiseTag.getView() != null) {
                    infoPraiseTag.getView().setEnabled(true);
                }
            }
        }
    }

    /**
     * Hook that receives the fetched entity when shareDirect is set; it does nothing here.
     */
    protected void onShareLoaded(ShareEntity shareEntity) {

    }

    /**
     * 因为有可能存在评论一来，就滚动到某个位置
     */
    protected void handleFirstCommentList(InfoCommentListResult commentListResult) {
        // Handles the page like handleCommentList. When locationCommentFlag is "1", it then
        // scrolls so the first comment sits under the header. A null result does nothing.
        if (commentListResult != null) {
            LogUtils.i(TAG, "handleFirstCommentList  # handleCommentList");
            handleCommentList(commentListResult);
            if (locationCommentFlag != null && "1".equals(locationCommentFlag)) {
                scrollToTop();
            }
        }
    }

    /**
     * authId绑定到适配器
     */
    protected void bindAuthId() {
        // The author id goes to the adapter only when it is set; an empty one leaves the adapter
        // unchanged.
        if (mDataAdapter != null && !TextUtils.isEmpty(authId)) {
            ((CommentListAdapter) mDataAdapter).setCurrentUserId(authId);
        }
    }

    @Override
    protected void notifyData() {
        // Reports every data row as inserted right after the headers. With one header and 20
        // comments, positions 1 to 20 are inserted.
        int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
        mAdapter.notifyItemRangeInserted(headerCount, mDataAdapter.getDatas().size());
    }


    //处理评论
    protected void handleCommentList(InfoCommentListResult commentListResult) {
        //查询列表中 点赞的状态
        if (PPUserAccessManager.isLogin()) {
            // Logged-in users get the like state for this page's ids, sent as a comma-joined list
            // with a trailing comma, such as "a,b,".
            if (commentListResult != null && commentListResult.data != null && !ListUtils.isEmpty(commentListResult.data.commentList)) {
                StringBuilder commIds = new StringBuilder();
                List<CommentEntity> list = commentListResult.data.commentList;
                for (int i = 0; i < list.size(); i++) {
                    commIds.append(list.get(i).commId).append(",");
                }
                if (!TextUtils.isEmpty(commIds)) {
                    queryLikeStatus(commIds);
                }
            }
        }
        // The page counter advances for every result, empty or not, before the first-page and
        // append branches run.
        pageNo++;
        // refreshData, set by requestCommentList, marks a first page; any other result is appended
        // as a later page.
        if (refreshData) {// 重置了页码
            LogUtils.i(TAG, "InfoBaseCommentFragment处理第一页评论");
            if (commentListResult != null
                    && commentListResult.data != null
                    && !ListUtils
                    .isEmpty(commentListResult.data.commentList)) {//有数据

                ((CommentListAdapter) mDataAdapter)
                        .setLikeStates(likeStatusMap);
                bindAuthId();

                // 获取评论热点列表
                List<CommentEntity> hotCommentlist = commentListResult.data.hotCommentList;
                List<CommentEntity> commentslist = commentListResult.data.commentList;

                // Hot comments from the response are cleared and not shown.
                if (hotCommentlist != null) {
                    hotCommentlist.clear();
                }

                ((CommentListAdapter) mDataAdapter).clearExpandStates();

                // On a non-empty first page the bar is shown and the server total becomes
                // commentCount. The old rows are cleared, and the timestamp is kept for later
                // pages before the new rows are handed to requestBackOperate.
                setCommentBarVisibility(View.VISIBLE);
                // 设置评论总数
                commentCount = NumberUtils
                        .parseInt(commentListResult.data.allCommentTotal);
                updateCommentCount(commentCount);
                LogUtils.i(TAG, "InfoBaseCommentFragmentset comment count:"
                        + commentCount);
                // 将上次显示的数据清除
                mDataAdapter.clear();
                versionTimestamp = commentListResult.data.versionTimestamp;
                requestBackOperate(commentslist);
                if (emptyLayout != null){
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {//没有数据
                // An empty first page sets the adapter total to zero. When the placeholder exists,
                // it also shows the placeholder, ends the refresh and turns off load-more.
                commentCount = 0;
                ((CommentListAdapter) mDataAdapter).setItemTotal(commentCount);
                if (emptyLayout != null){
                    emptyLayout.setVisibility(View.VISIBLE);
                    mPullLayout.refreshComplete();
                    mPullLayout.setLoadMoreEnable(false);
                }
            }
        } else {//未重置页码
            if (commentListResult != null
                    && commentListResult.data != null
                    && !ListUtils
                    .isEmpty(commentListResult.data.commentList)) {//有请求的数据
                requestBackOperate(commentListResult.data.commentList);
            } else {
                // An empty later page ends load-more with hasMore false.
                if (mPullLayout != null) {
                    mPullLayout.loadMoreComplete(false);
                }
            }
        }
    }

    /**
     * Uses the tag position to update the data row. A missing or non-numeric count counts as "0".
     * A like adds one, so "5" becomes "6". An unlike subtracts one but stops at "0", so "1" and
     * "0" both give "0". The new state goes into likeStatusMap, and a PraiseView animates to the
     * new count and is re-enabled.
     */
    private void updateLikeState(InfoCommentLikeResult likeResult) {
        Object tag = likeResult.getTag();
        if (tag != null && tag instanceof InfoPraiseTag) {
            InfoPraiseTag infoPraiseTag = (InfoPraiseTag) tag;
            boolean isLike = Boolean.parseBoolean(infoPraiseTag.getIsLike());
            int position = infoPraiseTag.getPosition();
            String likeNumStr = mDataAdapter.getDatas().get(position).likeNum;
            if (likeNumStr == null || !ListUtils.isNumeric(likeNumStr)) {
                likeNumStr = "0";
            }
            if (isLike) {// 点赞成功
                mDataAdapter.getDatas().get(position).likeNum = String.valueOf(Integer.parseInt(likeNumStr) + 1);
                mDataAdapter.getDatas().get(position).isLike = true;
            } else {// 取消点赞
                if (Integer.parseInt(likeNumStr) - 1 <= 0) {
                    mDataAdapter.getDatas().get(position).likeNum = "0";
                } else {
                    mDataAdapter.getDatas().get(position).likeNum = String.valueOf(Integer.parseInt(likeNumStr) - 1);
                }
                mDataAdapter.getDatas().get(position).isLike = false;
            }
            String likeNum = mDataAdapter.getDatas().get(position).likeNum;
            if (!ListUtils.isEmpty(mDataAdapter.getDatas())) {
                likeStatusMap
                        .put(mDataAdapter.getDatas().get(position).commId,
                                isLike);
            }

            View praiseView = ((InfoPraiseTag) tag).getView();
            if (praiseView instanceof PraiseView) {
                ((PraiseView) praiseView).animatePraise(likeNum, isLike);
                ((PraiseView) praiseView).setEnabled(true);
            }
        }
    }

    /**
     * An empty count or "0" hides the label; any other value is shown as text.
     */
    protected void setCommentCountText(String count) {
        if (TextUtils.isEmpty(count) || TextUtils.equals("0", count)) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setText(count + "");
            commentCountView.setVisibility(View.VISIBLE);
        }
    }

    public void setCommentBarVisibility(int visibility) {
        commentBar.setVisibility(visibility);
    }

    /**
     * Posts the change to a new Handler on the calling thread's looper, so it runs after the
     * current work rather than inside it. The range starts after the headers and covers the
     * adapter's item count.
     */
    private void notifyItemsChangedFrom(final int headerCount) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemRangeChanged(headerCount, mDataAdapter.getItemCount());
            }
        });
    }

    /**
     * 回复点击
     * 子评论回复也用此接口
     */
    protected void showReplyDialog(CommentEntity commData, int commentType) {
        // Each call builds a fresh dialog and resets the reply target and the picked image; a null
        // commData means a new top-level comment. Submitting shows a loading dialog. With an
        // image, the file is uploaded first and the fragment handler sends the reply when the
        // upload finishes; otherwise the text is sent at once.
        replyDialog = null;
        replyTarget = commData;
        imagePath = "";
        replyDialog = new CommentsSendReplyDialog(getActivity(), commentType, this);
        replyDialog.show(getActivity().getFragmentManager(), "infoSend");

        replyDialog.setHintName("");
        replyDialog.setCommentSendListener(new CommentsSendReplyDialog.OnCommentSendListener() {
            @Override
            public void onCommentSubmitted(String content, String imagePath) {
                sendLoadingDialog = getLoadingDialog();
                InfoBaseCommentFragment.this.imagePath = imagePath;
                pendingCommContent = content;//发送对话框中的评论
                uploadedImageUrl = "";
                if (!TextUtils.isEmpty(InfoBaseCommentFragment.this.imagePath)) {//先上传图片
                    // The upload result comes back as a message to the fragment handler, not as a
                    // return value.
                    mDataLoader.uploadFile(UrlConfig.BASE_URL + "/client/uploadFile.do", null, InfoBaseCommentFragment.this.imagePath, handler, null);
                } else {
                    sendReply(content, (ClickImageEntity) null);
                }
            }
        });
        replyDialog.setPhotoPickListener(new CommentsSendReplyDialog.OnPhotoPickListener() {
            @Override
            public void onPhotoPickClicked() {
                // The current image is preselected, and at most one photo may be picked, with
                // camera and gif allowed. 233 is the request code that onActivityResult checks.
                ArrayList<String> pickedPhotos = new ArrayList<>();
                if (!TextUtils.isEmpty(imagePath)) {
                    pickedPhotos.add(imagePath);
                }
                LogUtils.i("mImagePath", imagePath);

                com.gong.photoPicker.PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setSelected(pickedPhotos)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(getActivity(), 233);
            }

        });
        replyDialog.setImageRemoveListener(new CommentsSendReplyDialog.OnImageRemoveListener() {
            @Override
            public void onImageRemoved() {
                // Clearing the path means the picker no longer preselects the removed image.
                imagePath = "";
            }
        });
    }

    public void setCommentCountListener(CommentCountListener listener) {
        this.countListener = listener;
    }

    /**
     * 用于存草稿箱
     */
    @Override
    public void onCommentSaved(String comment) {
        // Rebuilds the bar text from the given draft text and the saved draft picture. When
        // nothing was built, the bar is cleared; otherwise a red foreground span is set and the
        // styled text shown.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (!TextUtils.isEmpty(comment)) {
            builder.append(comment);
        }
        String commentPicture = AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        if (!TextUtils.isEmpty(commentPicture)) {
            builder.append("");

        }
        if (TextUtils.equals("", builder.toString())) {
            commentBar.setCommentText("");
        } else {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(InfoaApplication.getContext(), R.color.common_red_tag)),
                    0, "".length(), 34);
            commentBar.setCommentText(builder);
        }
    }


    private void addReplyToList(ReplyCommentResult result) {
        // Logs the submit with the result tag. It then builds an entry from the result plus the
        // current user's nickname, avatar and name, adding the uploaded image if there is one. For
        // a reply it links the parent and bumps the parent's reply count: "3" becomes "4", and an
        // empty count or "0" becomes "1". The reply nickname is set only when the target came from
        // a detail reply.
        CommentSubmitTracker tracker = new CommentSubmitTracker((String) result.getTag(), REPLY_COMMENT_TAG,
                contentType,
                InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId),
                shareId,
                shareExtra,
                NumberUtils.parseInt(programId),
                getActivity());
        tracker.onSubmitResult();
        //构造实体
        CommentEntity newEntity = new CommentEntity(result);
        newEntity.userNickName = PPUserAccessManager.getUser().getNicknameWithStatus();//用户昵称

        newEntity.userheadPic = PPUserAccessManager.getUser().getAvatar();
        newEntity.userId = PPUserAccessManager.getUser().getName();
        if (!TextUtils.isEmpty(uploadedImageUrl)) {//添加上传的图片
            ClickImageEntity imageData = new ClickImageEntity(uploadedImageUrl);
            List<ClickImageEntity> imageList = new ArrayList<>();
            imageList.add(imageData);

            newEntity.commImgList = imageList;
        }
        if (replyTarget != null) {//处于回复评论
            newEntity.parentComment = replyTarget;
            newEntity.replyUserId = replyTarget.replyUserId;
            newEntity.parentCommId = replyTarget.commId;
            if (mData != null) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).commId.equals(newEntity.parentCommId)) {
                        if (!TextUtils.isEmpty(mData.get(i).replyNum) && !mData.get(i).replyNum.equals("0")) {
                            mData.get(i).replyNum = (Integer.valueOf(mData.get(i).replyNum) + 1) + "";
                        } else {
                            mData.get(i).replyNum = "1";
                        }
                        break;
                    }
                }
            }
            if (replyTarget.isInDetailReply) {
                newEntity.replyNickName = replyTarget.userNickName;
            } else {
                newEntity.replyNickName = "";
            }
        }
        // The new entry is placed first, ahead of a copy of the old rows, because
        // mDataAdapter.clear() would otherwise empty the shared list being copied. The total then
        // grows by one, and the list scrolls to the new entry.
        List<CommentEntity> list = new ArrayList<>();
        list.add(newEntity);
        list.addAll(mData);//旧数据
        mDataAdapter.clear();
        mDataAdapter.addAll(list);//将新数据放在第一个

        commentCount++;
        updateCommentCount(commentCount);
        mAdapter.notifyDataSetChanged();
        scrollToTop();
    }

    protected void setCollectIcon(int isCollect) {
        commentBar.setCollcetIcon(isCollect);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks with request code 233 are handled. With the comments panel open,
        // the image goes to the panel. Otherwise a gif over 5125 KB by integer division is refused
        // and its path cleared (5,249,024 bytes gives 5126), and any other image is shown in the
        // reply dialog.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 233://图片
                    ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imagePath = paths.get(0);
                    if (commentsView != null && commentsView.isShowing()) {
                        commentsView.setCommentDialo(imagePath);
                    } else {
                        if ("gif".equals(ListUtils.getFileExtension(paths.get(0)))) {//选择文件为gif
                            long fileLength = new File(paths.get(0)).length();
                            if (fileLength / 1024 > 5125) {// gif过大时不发送
                                ToastUtils.showToast("");
                                imagePath = "";
                            } else {
                                replyDialog.showPickedImage(imagePath);
                            }

                        } else {
                            replyDialog.showPickedImage(imagePath);
                        }
                    }
                    break;
            }
        }
    }

    protected void toggleScrollPosition() {
        // Jumps between two saved places. When any item past the headers is visible, the current
        // place is kept in topPosition and the list jumps to savedPosition, or to position 0 if
        // none is saved. Otherwise the current place is kept in savedPosition and the list returns
        // to topPosition, or to the first comment through scrollToTop on the first use. Offsets
        // are the first view's hidden top, negated for scrollToPositionWithOffset.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        Rect rect = new Rect();
        if (lastVisiblePosition > getHeaderCount() - 1) {
            View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
            topPosition = new InfoDetailPosition();
            topPosition.setPosition(firstVisiblePosition);
            firstView.getLocalVisibleRect(rect);
            topPosition.setOffset(rect.top);
            int lastPosition = 0;
            int lastOffSet = 0;
            if (savedPosition != null) {
                lastPosition = savedPosition.getPosition();
                lastOffSet = savedPosition.getOffset();
            }
            layoutManager.scrollToPositionWithOffset(lastPosition, -lastOffSet);
            mRecyclerView.smoothScrollBy(0, 1);
        } else {//回到顶部
            savedPosition = new InfoDetailPosition();
            savedPosition.setPosition(firstVisiblePosition);
            View child = layoutManager.findViewByPosition(firstVisiblePosition);
            child.getLocalVisibleRect(rect);
            savedPosition.setOffset(rect.top);
            if (topPosition == null) {//第一次初始化为null
                scrollToTop();
            } else {//不是第一次有值
                layoutManager.scrollToPositionWithOffset(topPosition.getPosition(),
                        -topPosition.getOffset());
            }
        }
    }

    protected void scrollToTop() {
        // Posted so it runs after pending layout. With data, it puts the first comment, just after
        // the headers, at an offset of the count label's height, or 50 dp when the label has no
        // height yet. With no data, it goes to position 0 shifted by getHeaderOffset.
        post(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    if (mRecyclerView.getLayoutManager() != null
                            && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                                .getLayoutManager();

                        int itemHeight = 0;
                        if (commentCountView != null) {
                            itemHeight = commentCountView.getHeight();
                        }
                        itemHeight = itemHeight > 0 ? itemHeight : DensityUtils.dip2px(50);
                        if (mDataAdapter.getDatas() != null && mDataAdapter.getDatas().size() > 0) {
                            layoutManager.scrollToPositionWithOffset(getHeaderCount(), itemHeight);

                        } else {
                            layoutManager.scrollToPositionWithOffset(0, -getHeaderOffset());
                        }
                    }
                }
            }
        });
    }

    /**
     * Offset used by scrollToTop when the list is empty; 0 here.
     */
    protected int getHeaderOffset() {
        return 0;
    }

    protected int getHeaderCount() {
        return mWrapper != null ? mWrapper.getHeadersCount() : 0;
    }

    /**
     * Pushes the count to the adapter, the bar and the header label, and gives the listener a
     * formatted string. A count of zero or less shows the empty placeholder, and a positive count
     * hides it. emptyLayout must already exist, which initView ensures.
     */
    protected void updateCommentCount(int count) {
        ((CommentListAdapter) mDataAdapter).setItemTotal(count);
        String commentCount = InfoCommonUtil.formatLikeCount(count, "0");
        commentBar.setTvCommentCount(count);
        setCommentCountText(count+"");
        if (countListener != null) {
            countListener.onCommentCountChanged(commentCount);
        }
        if (count <= 0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
    }


    public void showCommentsView(final CommentEntity entity) {
        // The stub is inflated once, and the view is kept only if it is a CommentsView. The bind
        // and show run 200 ms later on the handler with the current content ids, and are skipped
        // if no panel was kept.
        if (commentsViewInflated == null) {
            commentsViewInflated = commentsViewStub.inflate();
            if (commentsViewInflated instanceof CommentsView) {
                commentsView = (CommentsView) commentsViewInflated;
                commentsView.setOnCommentChangeListener(this);
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentsView != null) {
                    commentsView.bindCommentEntity(entity, getContentId(), contentType, contentTitle, authId);
                    commentsView.setSourceInfo(shareId, shareExtra, programId, fallbackContentId);
                    commentsView.show(0, ScreenUtils.getScreenHeight());
                }
            }
        }, 200);
    }

    /**
     * 处理回复评论相关情况
     */
    protected void handleCommentUpdate(CommentsUpdateBean commentsUpdateBean) {
        // Applies a change from the comments panel to the top-level comment whose id equals
        // parentCommId. Types 1 and 2 add a sub-reply at the front, 3 removes the comment, 4
        // replaces the sub-replies, 5 likes and 6 unlikes. A null bean or any other type does
        // nothing.
        if (commentsUpdateBean != null) {
            int updateType = commentsUpdateBean.updateType;
            switch (updateType) {
                case 1:
                case 2:
                    CommentEntity commentEntity = toCommentEntity(commentsUpdateBean.commentsEntity);//将返回的数据转换为评论体
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(commentsUpdateBean.parentCommId)) {//找到父评论id
                            if (entity.subCommentList == null) {
                                entity.subCommentList = new ArrayList<>();
                            }
                            // A list of more than two loses its third entry before the new one
                            // goes in front, so three entries stay three and two become three. The
                            // reply count and the total each grow by one.
                            if (entity.subCommentList.size() > 2) {
                                entity.subCommentList.remove(2);
                            }
                            entity.replyNum = "" + (NumberUtils.parseInt(entity.replyNum) + 1);//加1
                            entity.subCommentList.add(0, commentEntity);
                            int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                            notifyItemsChangedFrom(headerCount);
                            //评论数量++
                            commentCount++;
                            updateCommentCount(commentCount);
                            break;
                        }
                    }
                    break;
                case 3:
                    // An index loop is used so the removal is reported at the right adapter
                    // position, shifted by the headers, and the rows after it are rebound.
                    for (int i = 0; i < mData.size(); i++) {
                        CommentEntity entity = mData.get(i);
                        if (entity != null && entity.commId.equals(commentsUpdateBean.parentCommId)) {
                            mData.remove(entity);
                            int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                            mAdapter.notifyItemRemoved(i + headerCount);
                            mAdapter.notifyItemRangeChanged(i + headerCount, mData.size());
                            if (commentCount > 0) {
                                //评论--
                                commentCount--;
                            }
                            updateCommentCount(commentCount);
                            break;
                        }
                    }
                    break;
                case 4:
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(commentsUpdateBean.parentCommId)) {
                            if (entity.subCommentList != null && commentsUpdateBean.mCommentsEntityList != null) {
                                entity.subCommentList.clear();
                                // The reply count becomes the full size of the new list, but at
                                // most three entries are copied, because the loop stops once index
                                // passes 2. The total drops by one, but not below zero, and
                                // nothing happens when either list is null.
                                entity.replyNum = "" + commentsUpdateBean.mCommentsEntityList.size();
                                int index = 0;
                                for (CommentsDetialData.CommentsEntity commEnti : commentsUpdateBean.mCommentsEntityList) {
                                    entity.subCommentList.add(toCommentEntity(commEnti));//加到list中
                                    ++index;
                                    if (index > 2){
                                        break;
                                    }
                                }
                                int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                                notifyItemsChangedFrom(headerCount);

                                if (commentCount > 0) {
                                    commentCount--;
                                }
                                updateCommentCount(commentCount);
                            }
                            break;
                        }
                    }
                    break;
                case 5:
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(commentsUpdateBean.parentCommId)) {
                            entity.isLike = true;
                            // The like count grows by one from its parsed value, and the map is
                            // updated so rows rebound later keep the liked state.
                            entity.likeNum = "" + (NumberUtils.parseInt(entity.likeNum)+1);
                            likeStatusMap.put(entity.commId, entity.isLike);
                            int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                            notifyItemsChangedFrom(headerCount);
                            break;
                        }
                    }
                    break;
                case 6:
                    for (CommentEntity entity : mData) {
                        if (entity != null && entity.commId.equals(commentsUpdateBean.parentCommId)) {
                            entity.isLike = false;
                            int currentCount = NumberUtils.parseInt(entity.likeNum);
                            currentCount = currentCount - 1;//点赞数--
                            // A count below zero becomes 0, so "0" stays "0" rather than "-1".
                            // This loop has no break, so every matching entry is updated.
                            entity.likeNum = "" + (currentCount > -1 ? currentCount : 0);//防止负数
                            likeStatusMap.put(entity.commId, entity.isLike);
                            int headerCount = mWrapper != null ? mWrapper.getHeadersCount() : 0;
                            notifyItemsChangedFrom(headerCount);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 将返回的数据转换为评论体
     */
    private CommentEntity toCommentEntity(CommentsDetialData.CommentsEntity commEntity) {
        // Copies the text, id, time, like count, reply fields and user fields into a new
        // CommentEntity; sub-replies and parent links are left unset.
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.commContent = commEntity.commContent;
        commentEntity.commId = commEntity.commId;
        if (!InfoCommonUtil.isEmptyCollection(commEntity.commImgList)) {
            if (commEntity.commImgList.size() > 0) {
                commentEntity.commImgList = new ArrayList<>();
                commentEntity.commImgList.add(new ClickImageEntity(""));
            }

        }
        commentEntity.createTime = commEntity.createTime;
        commentEntity.likeNum = commEntity.likeNum;
        commentEntity.replyNickName = commEntity.replyNickName;
        commentEntity.replyUserId = commEntity.replyUserId;
        commentEntity.userId = commEntity.userId;
        commentEntity.userNickName = commEntity.userNickName;
        commentEntity.userType = commEntity.userType;
        commentEntity.userheadPic = commEntity.userheadPic;
        return commentEntity;
    }

    @Override
    public void onCommentUpdated(CommentsUpdateBean commentsUpdateBean) {
        handleCommentUpdate(commentsUpdateBean);
    }

    @Override
    public void onCommentsClosed() {
        // When the panel closes, the bar shows the draft text saved in preferences again.
        onCommentSaved(AppConfig.getInstance().getPrefs().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", ""));
    }

    /**
     * 下面是消耗返回键，并处理点击返回时候的操作
     */
    @Override
    public boolean onBackPressedSupport() {
        // The back key is consumed to close the comments panel while it is showing; otherwise the
        // base class handles it.
        if (commentsView != null && commentsView.isShowing()) {
            commentsView.hide();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    public int getCollectStatus() {
        return commentBar.getCollectStatus();
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * 分享弹窗
     */
    protected void showSharePopup(final String source) {
        // Fast taps are dropped. Each call creates a new popup with the content id and type and
        // the current collect state. Each platform tap sets shareMedia before fetching and logs a
        // share with the given source. A collect from the popup uses the same pending-flag path as
        // the bar, and a report requires login.
        if (ClickUtils.isFastClick()) {
            return;
        }
        shareDirect = false;
        final ShareStatusEntity statusEntity = new ShareStatusEntity();
        String contentIdStr = InfoCommonUtil.selectByTypeFull(contentType, programId + "", contentId, fallbackContentId, "", "");
        statusEntity.contentId = contentIdStr;
        statusEntity.contentType = Integer.parseInt(ContentTypeUtils.toServerType(contentType));
        sharePopup = new SharePopupWindow(getActivity());
        sharePopup.setShareStatus(statusEntity);
        boolean isCollect = commentBar.getCollectStatus() == 1;//已经收藏
        sharePopup.setCollected(isCollect);
        sharePopup.setShowCollect(true);
        sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The popup's collect state is mirrored into the bar icon as 1 for collected and 2
        // otherwise.
        sharePopup.setOnCollectChangeListener(new SharePopupWindow.OnCollectChangeListener() {//用于显示收藏状态
            @Override
            public void onCollectChange(boolean isCollect) {
                if (isCollect) {
                    commentBar.setCollcetIcon(1);
                } else {
                    commentBar.setCollcetIcon(2);
                }
            }
        });
        sharePopup.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onWeixinListener() { // 微信好友
                shareMedia = SHARE_MEDIA.WEIXIN;
                requestShareEntity(); //显示分享中
                new ShareTracker(SHARE_MEDIA.WEIXIN, contentType, contentId,
                        getActivity(), NumberUtils.parseInt(shareId), shareExtra, fallbackContentId, source, "").share();
            }

            @Override
            public void onWeixinFriendListener() { // 朋友圈
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                requestShareEntity(); //显示分享中
                new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                        getActivity(), NumberUtils.parseInt(shareId), shareExtra, fallbackContentId, source, "").share();
            }

            @Override
            public void onSinaListener() { // 新浪
                shareMedia = SHARE_MEDIA.SINA;
                requestShareEntity(); //显示分享中
                new ShareTracker(SHARE_MEDIA.SINA, contentType, contentId,
                        getActivity(), NumberUtils.parseInt(shareId), shareExtra, fallbackContentId, source, "").share();
            }

            @Override
            public void onCollectionListener() { // 收藏
                pendingCollect = true;
                if (PPUserAccessManager.isLogin()) {
                    requestCollect(commentBar.getCollectStatus() == 1 ? 2 : 1);
                } else {
                    SchemeRouter.toLogin(getActivity());
                }
            }

            @Override
            public void onAccuseListener() { // 举报
                if (!PPUserAccessManager.isLogin()) {
                    SchemeRouter.toLogin(getActivity());
                } else {
                    ReportPopupWindow window = new ReportPopupWindow(getActivity());
                    window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    window.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
                        @Override
                        public void onReportSubmit(String str) {
                            requestReport(str, statusEntity);
                        }
                    });
                }
            }

            @Override
            public void onComplainListener() {
            }

        });
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
        if (volleyError != null) {
            Object obj = volleyError.getTag();
            if (obj instanceof InfoPraiseTag) {
                InfoPraiseTag tag = (InfoPraiseTag) obj;
                if (tag.getView() != null) {
                    tag.getView().setEnabled(true);
                }
            }
        }
    }

    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {
        @Override
        public void onLoginSuccess() {
            onLoginSucceeded();
        }
    };

    /**
     * Resumes a collect requested before login. The flag is cleared first, so the collect runs
     * once per login event.
     */
    protected void onLoginSucceeded() {
        if (commentBar != null && pendingCollect) {// 登录成功后若暂存中存有 收藏 则进行收藏操作
            pendingCollect = false;
            requestCollect(commentBar.getCollectStatus() == 1 ? 2 : 1);
        }
    }

    /**
     * Hook for building a share entity from a URL; this class returns null.
     */
    protected ShareEntity createShareEntity(String url) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, which is why handler case 6 checks it for null before cancelling.
        mDataLoader = null;
    }

    @Override
    public void onDestroy() {
        // The login listener is removed before super.onDestroy. The later cleanup is wrapped, so a
        // failure there is only printed.
        PPUserAccessObserver.unSubscribe(loginSubscriber);
        super.onDestroy();
        try {
            hideLoading();
            ((CommentListAdapter) mDataAdapter).unregisterLoginObserver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the panel was never inflated or is not showing.
     */
    public boolean isCommentViewHidden() {
        return commentsView == null || !commentsView.isShowing();
    }

    public interface CommentCountListener {
        void onCommentCountChanged(String commentCount);
    }


    /**
     * Receives the upload outcome and also runs the delayed posts. Case 4 carries the uploaded
     * URL, which is kept for addReplyToList and sent as a 250 by 250 image with the pending text.
     * Case 5 closes the loader and reports an error, and case 6 closes the loader and cancels the
     * data loader if it still exists.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    if (msg.obj != null) {
                        uploadedImageUrl = (String) msg.obj;
                        ClickImageEntity clickImageEntity = new ClickImageEntity((String) msg.obj);
                        clickImageEntity.imgHeight = "250";
                        clickImageEntity.imgWidth = "250";
                        sendReply(pendingCommContent, clickImageEntity);//发表回复
                    }
                    break;
                case 5:
                    if (sendLoadingDialog != null && sendLoadingDialog.isShowing()) {
                        sendLoadingDialog.dismiss();
                    }
                    BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1006, BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004, "");
                    ToastUtils.showToast("");
                    break;
                case 6:
                    if (sendLoadingDialog != null && sendLoadingDialog.isShowing()) {
                        sendLoadingDialog.dismiss();
                    }
                    if (mDataLoader != null) {
                        mDataLoader.cancel();
                        ToastUtils.showToast("图片不存在，请重新选择");
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
