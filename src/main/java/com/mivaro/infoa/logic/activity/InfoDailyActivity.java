/*
 * Runs a daily-detail page in which a web-view header sits above a comment RecyclerView, and adds
 * ad slots, a video player, author follow controls in the title bar and a comments panel. initData
 * shows a loading view and sends the detail, comment-count and ad requests; replies come back
 * through resolveResultData and the onXxxLoaded overrides, and the web page's load state arrives
 * through onStateChanged or onReset. onPlayVideo removes any current player and asks RemoteFactory
 * for a new one. The playerRequest field lets only the latest request attach its fragment, and
 * loadFirstPageComments or onDestroy clears that field. Orientation changes switch fullscreen
 * window flags and hide or show the page chrome. The paused flag blocks video and follow actions
 * while the page is in the background.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.fragment.RemoteFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.IkanIDBean;
import com.mivaro.infoa.entity.result.InfoResult;
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.infoa.common2.IkanIdCodec;
import com.mivaro.infoa.common.ShareUrlBuilder;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.infoa.view.InfoPictureTextHeadView;
import com.mivaro.sports.modulepublic.config.ApiUrls;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.StarCardInfoEntity;
import com.mivaro.sports.modulepublic.listener.ICompleteShareListener;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.stats.PageTracker;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.mivaro.sports.modulepublic.widget.FootBallStarCardPopWindow;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.SmallCardView;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Many fields used here, such as remoteFragment, infoResult, contentId, contentType, titleBar,
 * adapter, refreshLayout and handler, are inherited from BaseInfoRemarkActivity.
 */
public class InfoDailyActivity extends BaseInfoRemarkActivity implements BaseInfoRemarkActivity.StateListener, SmallCardView.OnSmallCardListener {
    private AspectFillView playerAspectView;
    private ShareViewForPlayer shareViewForPlayer;
    private SmallCardView starSmallCard;
    /**
     * Set in onPause and cleared in onResume; while it is true, onPlayVideo and onFollowAuthor
     * return without doing anything.
     */
    private boolean paused = false;
    private FragmentManager fragmentManager;
    /**
     * Stays empty until the web view reports the author's username; the title-bar author click
     * does nothing while it is empty, and onResume only re-queries attention once it is set.
     */
    private String authorUsername = "";
    /**
     * Records whether the title bar currently shows the author layout, so the scroll listener
     * changes visibility only when the threshold is crossed and not on every scroll event.
     */
    private boolean authorLayoutShown = false;
    /**
     * Read once when the activity is constructed; the scroll listener compares the scrolled height
     * against a third of it.
     */
    private int screenHeight = DensityUtils.getScreenHeight();
    private ProgressBar webLoadProgressBar;
    /**
     * True from initViews until the first onPause, so the first onResume skips the attention
     * query; every later resume re-queries it for authorUsername.
     */
    private boolean loadOnResume;
    /**
     * Its visibility also marks whether a video is open: loadFirstPageComments only tears the
     * player down while this layout is visible.
     */
    private FrameLayout closeVideoLayout;
    /**
     * Id of the video last passed to onPlayVideo; the player reads it when it becomes ready, and
     * the share overlay and the header's share info use it too.
     */
    private String videoId2;
    /**
     * The player request still awaited: closing the video, a newer request or leaving the page drops it.
     */
    private Intent playerRequest;

    /**
     * Null until the first showComments event inflates the stub, and it stays null if the inflated
     * view is not a CommentsView.
     */
    private CommentsView commentsView;
    private ViewStub commentsViewStub;
    /**
     * Holds the inflated stub result so that ViewStub.inflate, which cannot be called twice on the
     * same stub, runs only once.
     */
    private View inflatedCommentsView;
    private FrameLayout contentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_daily;
    }

    @Override
    protected View getHeaderView() {
        // Inflated without a parent view; pictureTextHead, which the listeners and callbacks below
        // use throughout, is looked up here.
        headerView = LayoutInflater.from(this).inflate(R.layout.info_picture_text_headview2, null);
        pictureTextHead = (InfoPictureTextHeadView) headerView.findViewById(R.id.head_view);
        return headerView;
    }

    @Override
    protected void initViews() {
        commentCountText = (TextView) findViewById(R.id.tv_send_comment);
        super.initViews();
        loadOnResume = true;
        // The value "8" selects the daily share URL branch in scrollToComment; it is set before
        // the adapter receives it on the next line.
        contentType = "8";
        emptyContainer = (RelativeLayout) findViewById(R.id.rl_root);
        ((CommentAdapter) adapter).setFromType(contentType);
        closeVideoLayout = (FrameLayout) findViewById(R.id.fl_close_video);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        playerAspectView = (AspectFillView) findViewById(R.id.player_aspect_view);
        shareViewForPlayer = (ShareViewForPlayer) findViewById(R.id.infoShareViewForPlayer);
        // A replay hides the share overlay that scrollToComment showed, then asks the player to
        // show its replay button and replay the video.
        shareViewForPlayer.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
            @Override
            public void onRepeatPlay() {
                shareViewForPlayer.setVisibility(View.GONE);
                if (remoteFragment != null) {
                    remoteFragment.call("showReplayBtn", null, null);
                    remoteFragment.call("replay", null, null);
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        webLoadProgressBar = (ProgressBar) findViewById(R.id.pb_web_load);
        // Tapping the close button tears the player down through loadFirstPageComments.
        closeVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPageComments();
            }
        });
        titleBar.setBottomViewVisibility(View.GONE);
        // Opens the personal center for the author reported by the web view, with request code
        // 2003; once the page resumes after that, onResume re-queries the attention state.
        titleBar.getAuthorLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(authorUsername)) {
                    Intent intent = ActivityLauncher.getPersonalCenterIntent(InfoDailyActivity.this);
                    intent.putExtra("username", authorUsername);
                    startActivityForResult(intent, 2003);
                }
            }
        });
        titleBar.getAttentionLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAuthorAttention(authorUsername);
            }
        });
        // Swaps the title-bar image for the author layout once the header has been scrolled past a
        // third of the screen height.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (infoResult == null || infoResult.data == null || infoResult.data.contentBean == null) {
                    return;
                }
                InfoResult contentBean = infoResult.data.contentBean;
                // && binds tighter than ||, so authorType 2 always qualifies, authorType 1
                // qualifies unless showType is 5, and any other author type never changes the
                // title bar.
                if (contentBean.authorType == 2 || contentBean.authorType == 1 && contentBean.showType != 5) {
                    int scrolledHeight = getScrolledHeight(recyclerView);
                    // -1 means item 0 is not laid out (it is scrolled far out of view), so the
                    // current title-bar state is kept.
                    if (scrolledHeight == -1) {
                        return;
                    }
                    // Integer thresholds: with screenHeight 1920 the limit is 640, so a scrolled
                    // height of 700 shows the author layout and 600 hides it again. A value of
                    // exactly 640 matches neither branch and leaves the state unchanged.
                    if (scrolledHeight > screenHeight / 3 && !authorLayoutShown) {
                        authorLayoutShown = true;
                        titleBar.getAuthorLayout().setVisibility(View.VISIBLE);
                        titleBar.setTitleImgVisible(false);
                    }
                    if (scrolledHeight < screenHeight / 3 && authorLayoutShown) {
                        authorLayoutShown = false;
                        titleBar.getAuthorLayout().setVisibility(View.GONE);
                        titleBar.setTitleImgVisible(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        starSmallCard = (SmallCardView) findViewById(R.id.star_small_card);
        commentsViewStub = (ViewStub) findViewById(R.id.viewstub_comments);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        pictureTextHead.setPraiseClickListener(this);
        pictureTextHead.setPageFinishListener(this);
        pictureTextHead.setProgressBar(webLoadProgressBar);
        // When the web page reports the author's username, the attention state is queried and the
        // username is stored for the title-bar clicks and onResume.
        pictureTextHead.getWebView().setGetFollowRelListener(new BaseWebView.getFollowRelListener() {
            @Override
            public void getFollowRelOnBack(String strUserName) {
                if (!TextUtils.isEmpty(strUserName)) {
                    queryAuthorAttention(strUserName);
                    authorUsername = strUserName;
                    setFollowAuthorId(strUserName);
                }
            }
        });
        // Without a network the page is not requested, and needLoad is cleared instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String url = ApiUrls.DAILY_DETAIL_URL + contentId;
            pictureTextHead.loadContent(url);
        } else {
            needLoad = false;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-down refresh is turned off here, while loading more comments at the bottom stays
        // on.
        refreshLayout.setEnabled(false);
        refreshLayout.setLoadMoreEnable(true);
        pageNo = 1;
        emptyContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 44dp top margin keeps the top strip of the root layout uncovered by the loading
        // view.
        layoutParams.topMargin = DensityUtils.dip2px(this, 44.0F);
        loadingView = InfoLoadingView.create(this).attachTo(emptyContainer, layoutParams).show();
        // Starts the detail request, then the comment-count and ad requests; their replies arrive
        // later through the base class callbacks and resolveResultData.
        requestDetail();
        refreshCommentCount();
        queryCollectStatus();
    }

    /**
     * Sends an ad-position request with the device id; the reply is handled in resolveResultData,
     * where entries for this position id are routed to showAdFragment.
     */
    private void queryCollectStatus() {
        AdDetailParam param = new AdDetailParam("510097");
        param.imgflag = "1";
        param.dpid = AppUtils.getDeviceId();
        sendRequest(param, false);
    }

    /**
     * Resets paging, removes any no-data view so the list is the content view again, repeats the
     * three requests of initData and always reloads the web page.
     */
    protected void reloadContent() {
        pageNo = 1;
        if (noDataView != null) {
            pictureTextHead.setVisibility(View.GONE);
            refreshLayout.removeView(noDataView);
            refreshLayout.attachContentView(recyclerView);
            noDataView = null;
        }
        requestDetail();
        refreshCommentCount();
        queryCollectStatus();
        pictureTextHead.loadContent(ApiUrls.DAILY_DETAIL_URL + contentId);
    }

    @Override
    protected int getHeaderCount() {
        return 1;
    }

    /**
     * Matches reloadContent, except that the header stays visible and the web page is reloaded
     * only if it has not finished loading.
     */
    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        pageNo = 1;
        if (noDataView != null) {
            refreshLayout.removeView(noDataView);
            refreshLayout.attachContentView(recyclerView);
            noDataView = null;
        }
        requestDetail();
        refreshCommentCount();
        queryCollectStatus();
        if (!pictureTextHead.getWebView().isPageLoaded()) {
            pictureTextHead.loadContent(ApiUrls.DAILY_DETAIL_URL + contentId);
        }
    }

    /**
     * Requests the other ad positions; their entries in the reply go to showAdList in
     * resolveResultData.
     */
    private void refreshCommentCount() {
        AdDetailParam param2 = new AdDetailParam("510083_510087");
        param2.imgflag = "1";
        param2.dpid = AppUtils.getDeviceId();
        sendRequest(param2, false);
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.BASE)
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Each entry in data triggers one call with the whole result: a reply with one "510097"
        // entry and one other entry calls showAdFragment once and showAdList once.
        if (result != null && result instanceof AdDetailResult) {
            AdDetailResult adDetailResult = (AdDetailResult) result;
            if (adDetailResult != null && pictureTextHead != null && adDetailResult.data != null) {
                for (int i = 0; i < adDetailResult.data.size(); i++) {
                    if (("" + ((AdDetailEntity) adDetailResult.data.get(i)).posid).equals("510097")) {
                        pictureTextHead.showAdFragment(adDetailResult, getRequestedOrientation());
                    } else {
                        pictureTextHead.showAdList(adDetailResult, getRequestedOrientation());
                    }
                }
            }
        }
    }

    @Override
    protected void onInfoLoaded(QryInfoResult info, String content) {
        super.onInfoLoaded(info, content);
        pictureTextHead.setInfoData(info, content);
        pictureTextHead.setInfoResult(info);
        // shareSource is stored as a string and converted here with NumberUtils.parseInt.
        pictureTextHead.setShareInfo(contentId, NumberUtils.parseInt(shareSource), shareExtra, videoId2);
        if (adapter != null) {
            ((CommentAdapter) adapter).setInfoResult(info);
        }
        if (info != null && info.data != null && info.data.contentBean != null) {
            titleBar.getAuthorName().setText(info.data.contentBean.nickName);
            // Only vFlag 1 shows the verified badge next to the author's name; any other value
            // hides it.
            if (info.data.contentBean.vFlag == 1) {
                titleBar.getAuthorVPic().setVisibility(View.VISIBLE);
            } else {
                titleBar.getAuthorVPic().setVisibility(View.GONE);
            }
            if (PhotoPickerUtils.canLoadImage(this)) {
                // The disk cache is off, so the avatar is refetched each time. It is skipped once the
                // activity is finishing.
                Glide.with(this).load(info.data.contentBean.headPic).asBitmap().
                        diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(titleBar.getAuthorHeadPic());
            }
        }
    }

    @Override
    protected void onCommentListLoaded(InfoCommentListResult result) {
        // Comment data goes to the header view rather than the list, together with the praise and
        // reply listeners from the base class.
        pictureTextHead.setCommentData(result, hotPraiseClickListener, praiseListener, false);
        pictureTextHead.setOnReplyClickListener(replyOpListener);
    }

    /**
     * Intentionally left empty: like statuses are not used on this page.
     */
    @Override
    protected void onLikeStatusLoaded(Map<String, Boolean> map) {

    }

    @Override
    protected void onPraiseChanged(int position, boolean value) {
        pictureTextHead.setPraiseState(position, value);
    }

    @Override
    protected void onAuthorFollowChanged(boolean status) {
        pictureTextHead.setAttentionBtnStatus(status);
        titleBar.setAttentionBtnStatus(status);
    }

    @Override
    protected void updateFollowButton(boolean followed) {
        // pageReady and followed must be set before syncFollowState so the header applies the new
        // follow state.
        pictureTextHead.pageReady = true;
        pictureTextHead.followed = followed;
        pictureTextHead.syncFollowState();
    }

    @Override
    protected void onLabelsLoaded(List<LabelBean> result) {
        pictureTextHead.setTeamAttentionStatus(result);
    }

    @Override
    public void onCommentsLoaded(InfoCommentListResult result) {
        // Only marks the guide popup for delayed showing; the comment list itself is handled in
        // onCommentListLoaded.
        guidePopup.delayedShow = true;
    }

    @Override
    public void onStateChanged(boolean content) {
        // content is true when the web page loaded. The loading view is hidden and pageReady is
        // set in either case.
        hideLoading();
        pictureTextHead.pageReady = true;
        needLoad = content;
        PerfLogger.log("baseinfore_log", "loadh5 + " + content);
        if (content) {
            recyclerView.setVisibility(View.VISIBLE);
            // When the detail result came back before the page finished loading and no refresh is
            // running, the page is filled in from it now.
            if (!isRefreshing && infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
                onInfoResult();
                updateHeaderVisibility();
                PerfLogger.log("baseinfore_log", "wait detail result");
            }
            pictureTextHead.syncFollowState();
            guidePopup.showWhenAttached = true;
        } else {
            // The error view is only shown while the activity is alive. A finishing page is left
            // as it is.
            if (PhotoPickerUtils.canLoadImage(this)) {
                showEmptyView(NoDataView.NoDataType.TYPE_NET_ERROR);
                onDataEmpty();
                PerfLogger.log("baseinfore_log", "setempty2");
            }
        }
    }

    /**
     * Treated like a failed page load: the loading view goes away and the network-error view is
     * shown.
     */
    @Override
    public void onReset() {
        hideLoading();
        if (PhotoPickerUtils.canLoadImage(this)) {
            showEmptyView(NoDataView.NoDataType.TYPE_NET_ERROR);
            onDataEmpty();
            PerfLogger.log("baseinfore_log", "setempty3");
        }
    }

    /**
     * Requests a video player fragment through RemoteFactory and, once it is prepared, attaches it
     * to video_play_container and configures it for videoId2.
     */
    private void loadMoreComments() {
        final Intent intent = new Intent("atlas.fragment.intent.action.VIDEO_PLAYER_FRAGMENT");
        // This intent is the token for the current request; onPlayVideo replaces it, while
        // loadFirstPageComments and onDestroy set it to null.
        playerRequest = intent;
        RemoteFactory.requestRemote(RemoteFragment.class, this, intent, new RemoteFactory.OnRemoteStateListener<RemoteFragment>() {
            @Override
            public void onRemotePrepared(RemoteFragment iRemoteContext) {
                onRemoteFragmentReady((RemoteFragment) iRemoteContext);
            }

            public void onRemoteFragmentReady(RemoteFragment remoteFragment) {
                // A player that comes after the video was closed, another was asked for or the
                // page was destroyed is not attached.
                if (playerRequest != intent) {
                    return;
                }
                InfoDailyActivity.this.remoteFragment = remoteFragment;
                // A synchronous commit attaches the fragment before the calls below reach it;
                // allowing state loss keeps the commit from failing if it runs after the activity
                // state was saved.
                fragmentManager.beginTransaction().replace(R.id.video_play_container, InfoDailyActivity.this.remoteFragment).commitNowAllowingStateLoss();
                Bundle bundle = new Bundle();
                bundle.putString("source", "news_tabid_5");
                bundle.putBoolean("hideBack", true);
                bundle.putBoolean("showShare", false);
                bundle.putBoolean("isDailyVideo", true);
                bundle.putBoolean("loadAd", false);
                bundle.putBoolean("autoPlayNext", false);
                // When the player signals that the share view should appear, the page is forced
                // back to portrait, the orientation sensor is turned off and the share overlay is
                // shown.
                bundle.putSerializable("completeShareListener", new ICompleteShareListener() {
                    @Override
                    public void onCompleteShareVisible(boolean isShare) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        InfoDailyActivity.this.remoteFragment.call("setSensorDisable", null, null);
                        scrollToComment();
                    }

                });
                remoteFragment.call("initParams", bundle, null);
                Bundle argsBundle9 = new Bundle();
                argsBundle9.putBoolean("setVideoPlayVisibility", false);
                remoteFragment.call("setVideoPlayVisibility", argsBundle9, null);

                VideoModel videoModel = new VideoModel();
                // videoId2 is read when the player becomes ready, not when it was requested; the
                // token check above makes sure it still belongs to this request.
                videoModel.videoId = videoId2;
                Bundle argsBundle = new Bundle();
                argsBundle.putString("setArgs", new Gson().toJson(videoModel));
                remoteFragment.call("setArgs", argsBundle, null);
                Bundle argsBundle7 = new Bundle();
                argsBundle7.putBoolean("setShareVisibility", false);
                remoteFragment.call("setShareVisibility", argsBundle7, null);
                Bundle argsBundle8 = new Bundle();
                argsBundle8.putInt("setTopRightAdPadding", DensityUtils.dip2px(30f));
                remoteFragment.call("setTopRightAdPadding", argsBundle8, null);
                // Reuses argsBundle8 from the padding call as its arguments.
                remoteFragment.call("prepareAndPlay", argsBundle8, null);
            }

            // Nothing happens on failure, so the aspect view and close button set by onPlayVideo
            // stay visible until the video is closed.
            @Override
            public void onFailed(String s) {
            }
        });
    }

    @Override
    public void onPlayVideo(String videoId) {
        // Ignored while paused or when taps come too quickly in a row, which prevents several
        // players from being requested at once.
        if (paused || ClickUtils.isFastClick()) {
            return;
        }
        // The old player is stopped and removed before a new one is requested, so at most one
        // player fragment sits in the container.
        if (remoteFragment != null) {
            remoteFragment.call("onDestoryVideo", null, null);
            fragmentManager.beginTransaction().remove(remoteFragment).commitNowAllowingStateLoss();
        }
        remoteFragment = null;
        this.videoId2 = videoId;
        loadMoreComments();
        shareViewForPlayer.setVisibility(View.GONE);
        playerAspectView.setVisibility(View.VISIBLE);
        closeVideoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseVideo() {
        loadFirstPageComments();
    }

    @Override
    public void onFollowAuthor(String strUserName) {
        if (paused) {
            return;
        }
        toggleAuthorAttention(strUserName);
    }


    @Override
    protected void onNetworkError() {
        super.onNetworkError();
        hideLoading();
        refreshLayout.refreshComplete();
        showNoDataView(NoDataView.NoDataType.TYPE_NET_ERROR);
    }

    @Override
    protected void onDestroy() {
        // Both references are dropped so a player that becomes ready later fails the token check
        // and is not attached.
        super.onDestroy();
        remoteFragment = null;
        playerRequest = null;
        // createInstance has to come before CookieSyncManager.getInstance, which throws if no
        // instance was created; all web cookies are removed and synced when the page closes.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        pictureTextHead.releaseWebView();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume: while the comments panel is open, the player is told it is
        // not in the foreground.
        if (commentsView != null && commentsView.isShowing()) {
            Bundle isForeground = new Bundle();
            isForeground.putBoolean("isForeground", false);
            if (remoteFragment != null) {
                remoteFragment.call("isForeground", isForeground, null);
            }
        }
        super.onResume();
        paused = false;
        if (!loadOnResume && !TextUtils.isEmpty(authorUsername)) {
            queryAuthorAttention(authorUsername);
        }
        try {
            // The page name is this fixed prefix plus contentId; onPause uses the same name so
            // start and end events pair up.
            PageTracker.onPageStart("\u8d44\u8baf\u6a21\u5757-\u8d44\u8baf\u8be6\u60c5\u9875-\u65e5\u62a5\u8be6\u60c5\u9875-" + contentId, 0, shareExtra, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From now on every resume re-queries the author's attention state.
        loadOnResume = false;
        paused = true;
        try {
            PageTracker.onPageEnd("\u8d44\u8baf\u6a21\u5757-\u8d44\u8baf\u8be6\u60c5\u9875-\u65e5\u62a5\u8be6\u60c5\u9875-" + contentId, 0, shareExtra, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestFailed() {
        super.onRequestFailed();
        hideLoading();
        refreshLayout.refreshComplete();
        showNoDataView(NoDataView.NoDataType.TYPE_LOAD_FAIL);
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
        hideLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In portrait the close button, title bar, comment count and comments view come back; in
        // landscape they are hidden, and an open comments panel or reply dialog is closed.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            closeVideoLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            commentCountText.setVisibility(View.VISIBLE);
            if (commentsView != null) {
                commentsView.setVisibility(View.VISIBLE);
            }
        } else {
            closeVideoLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            commentCountText.setVisibility(View.GONE);
            if (commentsView != null && commentsView.isShowing()) {
                commentsView.hide();
            }
            if (replyDialog != null) {
                replyDialog.dismiss();
            }
        }
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // It stays 0 for portrait, which clears the system UI flags that landscape set on the
        // aspect view.
        int visibility = 0;
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            // Before API 16 only the navigation bar is hidden; from API 16 the layout also extends
            // under the hidden bars, and from API 19 the sticky immersive mode is added.
            visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        } else {
            // Portrait removes the fullscreen flag so the status bar shows again.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (playerAspectView != null) {
            playerAspectView.setSystemUiVisibility(visibility);
        }
        // The window flags and visibility are applied first, and only then is the orientation
        // change requested.
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves landscape, then closes the comments panel, and only after both leaves
        // the page.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (commentsView != null && commentsView.isShowing()) {
            commentsView.hide();
        } else {
            super.onBackPressedSupport();
        }
    }


    private void loadFirstPageComments() {
        // Only acts while a video is open: it hides the player area, stops and removes the
        // fragment and clears the request token, so a pending player is never attached.
        if (closeVideoLayout.getVisibility() == View.VISIBLE) {
            playerAspectView.setVisibility(View.GONE);
            closeVideoLayout.setVisibility(View.GONE);
            if (remoteFragment != null) {
                remoteFragment.call("setSensorDisable", null, null);
                remoteFragment.call("onDestoryVideo", null, null);
                fragmentManager.beginTransaction().remove(remoteFragment).commitNowAllowingStateLoss();
            }
            remoteFragment = null;
            playerRequest = null;
            shareViewForPlayer.setVisibility(View.GONE);
        }
    }

    protected View getAspectView() {
        return playerAspectView;
    }

    /**
     * Only an AspectFillView gets the new width-to-height ratio; for a null view this does
     * nothing.
     */
    protected void setAspectRatio(float ratio) {
        if (getAspectView() != null && getAspectView() instanceof AspectFillView) {
            ((AspectFillView) getAspectView()).setWidthHeigthRatio(ratio);
        }
    }


    private int getScrolledHeight(RecyclerView recyclerView) {
        // Uses the view at adapter position 0; when it is not laid out the method returns -1.
        View firstView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
        if (firstView == null) {
            return -1;
        }
        int top = recyclerView.getLayoutManager().getDecoratedBottom(firstView);
        // (firstVisible + 1) * height - bottom: with item 0 visible, a height of 1500 and a bottom
        // edge of 900 give 1 * 1500 - 900 = 600 pixels scrolled.
        return (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1) * firstView.getHeight() - top;
    }


    public void scrollToComment() {
        // Shows the share overlay after playback and, when the detail result is present, fills it
        // with a share URL, a title and an icon chosen by contentType.
        if (shareViewForPlayer != null) {
            if (remoteFragment != null) {
                remoteFragment.call("hideReplayBtn", null, null);
            }
            shareViewForPlayer.setVisibility(View.VISIBLE);
            if (infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
                String url = "";
                String icon;
                String title = infoResult.data.contentBean.title;
                // Types 1, 3, 2 and 8 build a URL from contentId with their own path name; any
                // other type leaves the URL empty.
                if ("1".equals(contentType)) {
                    url = ShareUrlBuilder.build("news", contentId);
                } else if ("3".equals(contentType)) {
                    url = ShareUrlBuilder.build("video", contentId);
                } else if ("2".equals(contentType)) {
                    url = ShareUrlBuilder.build("images", contentId);
                } else if ("4".equals(contentType) || "5".equals(contentType)) {
                    // Types 4 and 5 encode the parsed videoId as a channel id with IkanIdCodec;
                    // type 5 also uses videoTitle as the share title.
                    VideoModel videoModel = new VideoModel();
                    videoModel.channelId = collectionId;
                    videoModel.videoId = videoId;
                    IkanIDBean ikanIDBean = new IkanIDBean();
                    ikanIDBean.setChannelID(NumberUtils.parseInt(videoModel.videoId));
                    url = ShareUrlBuilder.build("video_collection", IkanIdCodec.encodeId(ikanIDBean));
                    if ("5".equals(contentType)) {
                        title = videoTitle;
                    }
                } else if ("8".equals(contentType)) {
                    url = ShareUrlBuilder.build("daily", contentId);
                }
                // A null or empty cover gives an empty icon string, which is then passed through
                // ListUtils.formatUrl.
                icon = (infoResult.data.contentBean.cover != null && !TextUtils.isEmpty(infoResult.data.contentBean.cover)) ? infoResult.data.contentBean.cover : "";
                if (pageType == null) {
                    pageType = "";
                }
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.url = url;
                shareEntity.icon = ListUtils.formatUrl(icon);
                shareEntity.title = title;
                shareViewForPlayer.setShareEntity(shareEntity);
                // Share parameters are set only when shareSource is present; it is parsed to an
                // int like in onInfoLoaded.
                if (!TextUtils.isEmpty(shareSource)) {
                    shareViewForPlayer.setShareParams(contentType, contentId, NumberUtils.parseInt(shareSource), shareExtra, videoId2, 0);
                }
            }
        }
    }

    @Override
    protected void onStarCardLoaded(final StarCardInfoEntity cardInfo, String authorId) {
        String starId;
        // A null card, or one without mainCardInfo, leaves the small card as it is; otherwise the
        // card is shown and loaded by its main card id as a string.
        if (cardInfo != null && cardInfo.mainCardInfo != null) {
            starSmallCard.setVisibility(View.VISIBLE);
            starId = cardInfo.mainCardInfo.mainCardId + "";
            starSmallCard.loadCard(this, starId);
        }
    }

    public void showStarCardPopup(boolean before) {
        starSmallCard.setVisibility(View.GONE);
        // The small card is always hidden; the popup over rl_root opens only when before is true,
        // and it uses the inherited starCardInfo.
        if (before) {
            FootBallStarCardPopWindow window = new FootBallStarCardPopWindow(this, new FootBallStarCardPopWindow.OnCardActionListener() {
                @Override
                public void onClose() {
                }
            });
            window.setStarCardInfo(starCardInfo);
            window.show((RelativeLayout) findViewById(R.id.rl_root));
        }
    }

    protected void setupHotComments(String action) {
        // "dialogShow" pauses the player and enables the super prop, "dialogDismiss" resumes it
        // and disables it again; any other action is ignored.
        switch (action) {
            case "dialogShow":
                if (remoteFragment != null) {
                    remoteFragment.call("onPause", null, null);
                    Bundle argsBundle = new Bundle();
                    argsBundle.putBoolean("isEnable", true);
                    remoteFragment.call("setShowSuperProp", argsBundle, null);
                }
                break;
            case "dialogDismiss":
                if (remoteFragment != null) {
                    remoteFragment.call("onResume", null, null);
                    Bundle argsBundle = new Bundle();
                    argsBundle.putBoolean("isEnable", false);
                    remoteFragment.call("setShowSuperProp", argsBundle, null);
                }
                break;
        }
    }


    /**
     * Receives bus events with this tag on the main thread and forwards them only while a player
     * exists.
     */
    @Subscribe(tags = {@Tag("tag_change_video_status")}, thread = EventThread.MAIN_THREAD)
    public void changeStatus(String action) {
        if (remoteFragment != null) {
            setupHotComments(action);
        }
    }

    @Subscribe
    public void showComments(final CommentEntity comment) {
        // The stub is inflated on the first event only; later events reuse the same panel.
        if (inflatedCommentsView == null) {
            inflatedCommentsView = commentsViewStub.inflate();
            if (inflatedCommentsView instanceof CommentsView) {
                commentsView = (CommentsView) inflatedCommentsView;
            }
        }
        // Binds and shows the panel after a 200 ms delay on the inherited handler; if the inflated
        // view was not a CommentsView, the runnable does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentsView != null) {
                    commentsView.bindCommentEntity(comment, contentId, contentType, getContentTitle(), authorId);
                    commentsView.show(0, DensityUtils.getScreenHeight());
                }
            }
        }, 200);

    }

    @Subscribe
    public void handleCommentChange(CommentsUpdateBean evt) {
        handleCommentsUpdate(evt);
    }

    @Override
    @Subscribe
    public void handleHide(CommentsViewRefershEntity evt) {
        // When the panel is hidden, the hint shows the comment text saved in preferences under
        // that key, or an empty string if nothing is saved.
        if (evt.isHide == true) {
            String content = AppConfig.getInstance().getPreferences().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
            updateCommentHint(content);
        }
    }

    @Subscribe
    public void dealFullScreen(CommentsDetailFullScreenBean evt) {
        handleFullScreen(evt);
    }
}
