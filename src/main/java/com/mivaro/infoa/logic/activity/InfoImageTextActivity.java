/*
 * Shows an article detail page whose body is a web view header above a comment list, and plays
 * inline videos in a remote player fragment shown above that content. Setup runs through the base
 * class hooks: initViews binds views and listeners, initListeners starts the web load, and
 * initData shows a loading view and then sends the detail, comment-count and ad requests, whose
 * replies arrive in resolveResultData and onInfoLoaded. The web header reports its load result
 * through onStateChanged, which reveals the list or an error view. onPlayVideo asks RemoteFactory
 * for a player and records the request Intent in playerRequest. The player is attached only while
 * that Intent is still current, and loadFirstPageComments or onDestroy clears it. Orientation
 * changes, back presses and RxBus events keep the player, the comments panel and the title bar in
 * step.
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
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.fragment.RemoteFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.mivaro.infoa.common.ShareUrlBuilder;
import com.mivaro.infoa.common2.IkanIdCodec;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.infoa.view.InfoPictureTextHeadView;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.config.ApiUrls;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.StarCardInfoEntity;
import com.mivaro.sports.modulepublic.listener.ICompleteShareListener;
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
 * 图文资讯详情页
 */
public class InfoImageTextActivity extends BaseInfoRemarkActivity implements BaseInfoRemarkActivity.StateListener, SmallCardView.OnSmallCardListener {
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;
    private FrameLayout closeVideoLayout;
    /**
     * Id of the video most recently passed to onPlayVideo. The player, the share overlay and the
     * header's share info all read it, so it is null until the first video is played.
     */
    private String videoId3;
    /**
     * True from initViews until the first onPause. onResume re-queries the author's follow state
     * only once this is false, which means only on returns to the page and not on the first
     * display.
     */
    private boolean isShowing;
    private ShareViewForPlayer sharePlayerView;
    private SmallCardView starCardView;
    private AspectFillView aspectFillView;
    /**
     * Set in onPause and cleared in onResume. While it is set, onPlayVideo and onFollowAuthor
     * ignore taps.
     */
    private boolean isPaused = false;
    /**
     * Filled by the web view's follow-relation callback. While it is empty, the title bar's author
     * tap and the onResume follow query do nothing.
     */
    private String authorUserName = "";
    /**
     * Mirrors whether the title bar currently shows the author layout, so the scroll listener
     * changes visibility only when the offset crosses the threshold, not on every scroll event.
     */
    private boolean isAuthorBarShown = false;
    /**
     * Read once when the activity is created. A third of it is the scroll offset at which the
     * author bar appears.
     */
    private int screenWidth = DensityUtils.getScreenWidth();
    /**
     * Last ad reply received. resolveResultData overwrites it with each AdDetailResult.
     */
    AdDetailResult adDetailResult;
    private CommentsView commentsView;
    /**
     * The view inflated from commentsViewStub. It stays null until the first showComments event,
     * which also guards against inflating the stub twice.
     */
    private View commentsLayout;
    private ViewStub commentsViewStub;
    /**
     * The player request still awaited: closing the video, a newer request or leaving the page drops it.
     */
    private Intent playerRequest;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_image_text;
    }

    @Override
    protected void initViews() {
        commentCountText = findViewById(R.id.tv_send_comment);
        super.initViews();

        emptyContainer = findViewById(R.id.rl_root);
        isShowing = true;
        // Fixed to "1" for this page. The comment adapter and scrollToComment's share URL choice
        // both depend on this value.
        contentType = "1";
        ((CommentAdapter) adapter).setFromType(contentType);
        closeVideoLayout = findViewById(R.id.fl_close_video);
        aspectFillView = findViewById(R.id.player_aspect_view);
        sharePlayerView = findViewById(R.id.infoShareViewForPlayer);
        // Tapping replay on the share overlay hides the overlay and restarts the current player.
        // Nothing happens to the player when no remote fragment is attached.
        sharePlayerView.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
            @Override
            public void onRepeatPlay() {
                sharePlayerView.setVisibility(View.GONE);
                if (remoteFragment != null) {
                    remoteFragment.call("showReplayBtn", null, null);
                    remoteFragment.call("replay", null, null);
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        progressBar = findViewById(R.id.pb_web_load);
        titleBar.setBottomViewVisibility(View.GONE);
        // Opens the author's personal center with request code 2003. The tap is ignored until the
        // web view has reported a username.
        titleBar.getAuthorLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(authorUserName)) {
                    Intent intent = ActivityLauncher.getPersonalCenterIntent(InfoImageTextActivity.this);
                    intent.putExtra("username", authorUserName);
                    startActivityForResult(intent, 2003);
                }
            }
        });
        titleBar.getAttentionLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAuthorAttention(authorUserName);
            }
        });
        // Tapping the close area tears down the inline player through loadFirstPageComments.
        closeVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPageComments();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The author bar only toggles once detail data has arrived. It applies to
                // authorType 2, or to authorType 1 with a showType other than 5, because && binds
                // tighter than ||.
                if (infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
                    InfoResult contentBean = infoResult.data.contentBean;
                    if (contentBean.authorType == 2 || contentBean.authorType == 1 && contentBean.showType != 5) {
                        int offset = getFirstItemOffset(recyclerView);
                        // -1 means the header item is not laid out, which leaves the bar as it is.
                        // Example: with screenWidth 1080 the threshold is 360. An offset of 400
                        // shows the author layout and hides the title image, and a later offset of
                        // 300 reverts them. An offset of exactly 360 matches neither test, so the
                        // current state stays.
                        if (offset != -1) {
                            if (offset > screenWidth / 3 && !isAuthorBarShown) {
                                isAuthorBarShown = true;
                                titleBar.getAuthorLayout().setVisibility(View.VISIBLE);
                                titleBar.setTitleImgVisible(false);
                            }
                            if (offset < screenWidth / 3 && isAuthorBarShown) {
                                isAuthorBarShown = false;
                                titleBar.getAuthorLayout().setVisibility(View.GONE);
                                titleBar.setTitleImgVisible(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        starCardView = findViewById(R.id.star_small_card);
        commentsViewStub = findViewById(R.id.viewstub_comments);
    }

    @Override
    protected View getHeaderView() {
        // Inflated without a parent. The base class attaches the returned view as the list header,
        // which getHeaderCount counts as one item.
        headerView = LayoutInflater.from(this).inflate(R.layout.info_picture_text_headview2, null);
        pictureTextHead = headerView.findViewById(R.id.head_view);
        return headerView;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        pictureTextHead.setPraiseClickListener(this);
        pictureTextHead.setPageFinishListener(this);
        pictureTextHead.setProgressBar(progressBar);
        // Passes the share info as it stands at this point, so videoId3 is still null here unless
        // a video was already started.
        pictureTextHead.setShareInfo(contentId, NumberUtils.parseInt(shareSource), shareExtra, videoId3);
        // The web page reports the author's username through this callback. A non-empty name
        // triggers the follow-state query and is kept for the title bar's author tap and for
        // onResume.
        pictureTextHead.getWebView().setGetFollowRelListener(new BaseWebView.getFollowRelListener() {
            @Override
            public void getFollowRelOnBack(String username) {
                if (!TextUtils.isEmpty(username)) {
                    queryAuthorAttention(username);
                    authorUserName = username;
                    setFollowAuthorId(username);
                }
            }
        });
        // Without a network the web content is not requested and needLoad is cleared.
        if (NetworkUtils.isNetworkAvailable(this)) {
            pictureTextHead.loadContent(ApiUrls.INFO_DETAIL_URL + contentId);
        } else {
            needLoad = false;
        }
    }

    /**
     * Sends an ad request for position 510097 with the device id. resolveResultData routes a
     * single-item reply with that posid to showAdFragment.
     */
    private void queryCollectStatus() {
        AdDetailParam param = new AdDetailParam("510097");
        param.imgflag = "1";
        param.dpid = AppUtils.getDeviceId();
        sendRequest(param, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-down refresh is turned off and paging of comments stays on. pageNo restarts at the
        // first page.
        refreshLayout.setEnabled(false);
        refreshLayout.setLoadMoreEnable(true);
        pageNo = 1;
        emptyContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading view fills the root container but starts 44dp below its top edge.
        params.topMargin = DensityUtils.dip2px(this, 44.0F);
        loadingView = InfoLoadingView.create(this).attachTo(emptyContainer, params).show();
        // All three requests are sent together, and their replies may arrive in any order.
        // resolveResultData tells the ad replies apart by posid.
        requestDetail();
        refreshCommentCount();
        queryCollectStatus();
    }

    /**
     * Unlike onPullDownToRefresh, this hides the header, swaps the error view back out for the
     * list, and always reloads the web content.
     */
    protected void reloadPage() {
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
        pictureTextHead.loadContent(ApiUrls.INFO_DETAIL_URL + contentId);
    }

    @Override
    protected int getHeaderCount() {
        return 1;
    }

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
        // The web content is reloaded only when the earlier load did not finish, so a loaded
        // article is not fetched again on refresh.
        if (!pictureTextHead.getWebView().isPageLoaded()) {
            pictureTextHead.loadContent(ApiUrls.INFO_DETAIL_URL + contentId);
        }
    }

    /**
     * Requests ad positions 510083 and 510087 together. The reply may hold both, in either order,
     * or just one of them.
     */
    private void refreshCommentCount() {
        AdDetailParam param = new AdDetailParam("510083_510087");
        param.imgflag = "1";
        param.dpid = AppUtils.getDeviceId();
        sendRequest(param, false);
    }

    @RequiresApi
    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result != null && result instanceof AdDetailResult) {
            adDetailResult = (AdDetailResult) result;
            if (adDetailResult != null && pictureTextHead != null && adDetailResult.data != null) {
                // A two-item reply is accepted only when it holds exactly 510083 and 510087, in
                // either order. Both lists are then shown. Any other pair, an empty list or more
                // than two items is ignored.
                if (adDetailResult.data.size() == 2) {
                    int firstId = adDetailResult.data.get(0).posid;
                    int secondId = adDetailResult.data.get(1).posid;
                    if (firstId == 510083 && secondId == 510087) {
                        pictureTextHead.showAdList(adDetailResult, getRequestedOrientation());
                        onAdDetailLoaded(adDetailResult);
                    } else if (firstId == 510087 && secondId == 510083) {
                        pictureTextHead.showAdList(adDetailResult, getRequestedOrientation());
                        onAdDetailLoaded(adDetailResult);
                    }
                } else if (adDetailResult.data.size() == 1) {
                    if (adDetailResult.data.get(0).posid == 510083) {
                        pictureTextHead.showAdList(adDetailResult, getRequestedOrientation());
                    } else if (adDetailResult.data.get(0).posid == 510087) {
                        onAdDetailLoaded(adDetailResult);
                    } else if (adDetailResult.data.get(0).posid == 510097) {
                        pictureTextHead.showAdFragment(adDetailResult, getRequestedOrientation());
                    }
                }
            }
        }
    }

    @Override
    protected void onInfoLoaded(QryInfoResult result, String extra) {
        super.onInfoLoaded(result, extra);
        pictureTextHead.setInfoData(result, extra);
        pictureTextHead.setInfoResult(result);
        if (adapter != null) {
            ((CommentAdapter) adapter).setInfoResult(result);
        }
        // Fills the title bar's author block: the name, the badge shown only when vFlag is 1, and
        // a center-cropped head picture loaded without disk caching. The picture loads only when
        // PhotoPickerUtils.canLoadImage allows it.
        if (result != null && result.data != null && result.data.contentBean != null) {
            titleBar.getAuthorName().setText(result.data.contentBean.nickName);
            if (result.data.contentBean.vFlag == 1) {
                titleBar.getAuthorVPic().setVisibility(View.VISIBLE);
            } else {
                titleBar.getAuthorVPic().setVisibility(View.GONE);
            }
            if (PhotoPickerUtils.canLoadImage(this)) {
                Glide.with(this)
                        .load(result.data.contentBean.headPic)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(titleBar.getAuthorHeadPic());
            }
        }
    }

    @Override
    protected void onAdDetailLoaded(AdDetailResult result) {
        if (result != null) {
            pictureTextHead.applyAdImageText(result);
        }
    }

    @Override
    protected void onCommentListLoaded(InfoCommentListResult result) {
        pictureTextHead.setCommentData(result, hotPraiseClickListener, praiseListener, false);
        pictureTextHead.setOnReplyClickListener(replyOpListener);
    }

    @Override
    protected void onLikeStatusLoaded(Map<String, Boolean> likeMap) {
    }

    @Override
    protected void onPraiseChanged(int position, boolean isPraised) {
        pictureTextHead.setPraiseState(position, isPraised);
    }

    @Override
    protected void onAuthorFollowChanged(boolean attention) {
        pictureTextHead.setAttentionBtnStatus(attention);
        titleBar.setAttentionBtnStatus(attention);
    }

    @Override
    protected void updateFollowButton(boolean attention) {
        // Marks the web page as loaded before syncing, so the header applies the new follow state
        // right away.
        pictureTextHead.webLoaded = true;
        pictureTextHead.followed = attention;
        pictureTextHead.syncFollowState();
    }

    @Override
    protected void onLabelsLoaded(List<LabelBean> labels) {
        pictureTextHead.setTeamAttentionStatus(labels);
    }

    @Override
    public void onCommentsLoaded(InfoCommentListResult result) {
        // The guide popup is told to wait rather than show immediately. Its content is replaced
        // only when the reply has comments, and it is attached to the comment bar in either case.
        guidePopup.delayedShow = true;
        if (!ListUtils.isEmpty(result.data.commentList)) {
            guidePopup.updateContent(result.data.commentList, -1);
        }
        guidePopup.attachToView(commentBar);
    }

    /**
     * Called once the web header finishes or fails to load. The loading view is hidden in both
     * cases, and needLoad records the outcome.
     */
    @Override
    public void onStateChanged(boolean loadSuccess) {
        hideLoading();
        pictureTextHead.pageReady = true;
        needLoad = loadSuccess;
        PerfLogger.log("baseinfore_log", "loadh5 + " + loadSuccess);
        if (loadSuccess) {
            recyclerView.setVisibility(View.VISIBLE);
            // Detail data that arrived before the web page finished is rendered here, but only
            // when no refresh is in progress. Otherwise the detail callback handles it.
            if (!isRefreshing && infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
                onInfoResult();
                updateHeaderVisibility();
                PerfLogger.log("baseinfore_log", "wait detail result");
            }
            pictureTextHead.syncFollowState();
            guidePopup.showWhenAttached = true;
            guidePopup.attachToView(commentBar);
        } else if (PhotoPickerUtils.canLoadImage(this)) {
            showEmptyView(NoDataView.NoDataType.TYPE_NET_ERROR);
            onDataEmpty();
            PerfLogger.log("baseinfore_log", "setempty4");
        }
    }

    @Override
    public void onReset() {
        hideLoading();
        if (PhotoPickerUtils.canLoadImage(this)) {
            showEmptyView(NoDataView.NoDataType.TYPE_NET_ERROR);
            onDataEmpty();
            PerfLogger.log("baseinfore_log", "setempty5");
        }
    }

    /**
     * Asks RemoteFactory for a player fragment and stores the request Intent as playerRequest. The
     * callback compares that Intent by identity, so only the latest request can attach a player.
     */
    private void loadMoreComments() {
        final Intent intent = new Intent("atlas.fragment.intent.action.VIDEO_PLAYER_FRAGMENT");
        playerRequest = intent;
        RemoteFactory.requestRemote(RemoteFragment.class, this, intent, new RemoteFactory.OnRemoteStateListener<RemoteFragment>() {
            @Override
            public void onRemotePrepared(RemoteFragment fragment) {
                // A player that comes after the video was closed, another was asked for or the
                // page was destroyed is not attached.
                if (playerRequest != intent) {
                    return;
                }
                remoteFragment = fragment;
                // Replaces whatever is in video_play_container and commits at once, even after
                // state is saved, so the calls below reach a fragment that is already attached.
                fragmentManager.beginTransaction().replace(R.id.video_play_container, remoteFragment).commitNowAllowingStateLoss();
                Bundle bun = new Bundle();
                bun.putString("source", "news_tabid_5");
                bun.putBoolean("hideBack", true);
                bun.putBoolean("showShare", false);
                bun.putBoolean("isDailyVideo", true);
                bun.putBoolean("loadAd", false);
                bun.putBoolean("autoPlayNext", false);
                // When the player shows its end-of-video share state, the page goes back to
                // portrait, turns off sensor rotation and shows this page's share overlay through
                // scrollToComment.
                bun.putSerializable("completeShareListener", new ICompleteShareListener() {
                    @Override
                    public void onCompleteShareVisible(boolean isShowShare) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        remoteFragment.call("setSensorDisable", null, null);
                        scrollToComment();
                    }
                });
                // The player is configured in this order before playback: initParams, play-button
                // visibility, the video id as JSON in setArgs, share visibility, then the
                // top-right ad padding of 30dp. prepareAndPlay is sent last.
                fragment.call("initParams", bun, null);
                Bundle autoPlayNextBundle = new Bundle();
                autoPlayNextBundle.putBoolean("setVideoPlayVisibility", false);
                fragment.call("setVideoPlayVisibility", autoPlayNextBundle, null);
                VideoModel model = new VideoModel();
                model.videoId = videoId3;
                Bundle args = new Bundle();
                args.putString("setArgs", new Gson().toJson(model));
                fragment.call("setArgs", args, null);
                Bundle shareBundle = new Bundle();
                shareBundle.putBoolean("setShareVisibility", false);
                fragment.call("setShareVisibility", shareBundle, null);
                Bundle padding = new Bundle();
                padding.putInt("setTopRightAdPadding", DensityUtils.dip2px(30.0f));
                fragment.call("setTopRightAdPadding", padding, null);
                fragment.call("prepareAndPlay", padding, null);

            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    /**
     * Ignored while paused or on a rapid repeat tap. Otherwise any current player is told to stop
     * and is removed before a new one is requested, so at most one player sits in the container.
     */
    @Override
    public void onPlayVideo(String videoId) {
        if (isPaused || ClickUtils.isFastClick()) {
            return;
        }
        if (remoteFragment != null) {
            remoteFragment.call("onDestoryVideo", null, null);
            fragmentManager.beginTransaction().remove(remoteFragment).commitNowAllowingStateLoss();
        }
        remoteFragment = null;
        videoId3 = videoId;
        loadMoreComments();
        sharePlayerView.setVisibility(View.GONE);
        // The player area and close control are shown straight away, before the new fragment
        // arrives. This also lets a close tap in the meantime cancel the pending request through
        // loadFirstPageComments.
        aspectFillView.setVisibility(View.VISIBLE);
        closeVideoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseVideo() {
        loadFirstPageComments();
    }

    @Override
    public void onFollowAuthor(String authorId) {
        if (!isPaused) {
            toggleAuthorAttention(authorId);
        }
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
        // Clearing playerRequest makes a player that arrives after destruction be dropped in
        // onRemotePrepared. WebView cookies are removed through CookieSyncManager, which must be
        // created before getInstance, and then the header's web view is released.
        super.onDestroy();
        remoteFragment = null;
        playerRequest = null;
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        pictureTextHead.releaseWebView();
    }

    @Override
    protected void onResume() {
        // While the comments panel is open, the player is told it is not in the foreground before
        // the base resume runs.
        if (commentsView != null && commentsView.isShowing()) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isForeground", false);
            if (remoteFragment != null) {
                remoteFragment.call("isForeground", mBundle, null);
            }
        }
        super.onResume();
        isPaused = false;
        // Only on returns to the page after an onPause does this re-query the follow state, which
        // may have changed elsewhere, such as in the personal center opened with code 2003.
        if (!isShowing && !TextUtils.isEmpty(authorUserName)) {
            queryAuthorAttention(authorUserName);
        }
        try {
            // The page-start event key is the fixed prefix plus contentId. onPause ends the same
            // key.
            PageTracker.onPageStart("\u8d44\u8baf\u6a21\u5757-\u8d44\u8baf\u8be6\u60c5\u9875-\u56fe\u6587\u8be6\u60c5\u9875-"
                    + contentId, 0, shareExtra, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
        isPaused = true;
        try {
            PageTracker.onPageEnd("\u8d44\u8baf\u6a21\u5757-\u8d44\u8baf\u8be6\u60c5\u9875-\u56fe\u6587\u8be6\u60c5\u9875-"
                    + contentId, 0, shareExtra, this);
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
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        hideLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    /**
     * Every orientation change goes through here. A non-portrait request sets fullscreen,
     * layout-in-screen and hidden navigation on the window, adding immersive sticky from KitKat.
     * Portrait clears fullscreen and returns the UI flags to visible. The flags are applied to the
     * player's aspect view before the base call.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        int flag;
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        } else {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            flag = View.SYSTEM_UI_FLAG_VISIBLE;
        }
        if (aspectFillView != null) {
            aspectFillView.setSystemUiVisibility(flag);
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Back first returns a rotated player to portrait, then closes an open comments panel, and
     * only after that leaves the page.
     */
    @Override
    public void onBackPressedSupport() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (commentsView != null && commentsView.isShowing()) {
            commentsView.hide();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Tears down the inline player, but only while the close control is visible. In landscape the
     * control is hidden by onConfigurationChanged, so a call then leaves the player in place.
     */
    private void loadFirstPageComments() {
        boolean isVisible = closeVideoLayout.getVisibility() == View.VISIBLE;
        if (isVisible) {
            aspectFillView.setVisibility(View.GONE);
            closeVideoLayout.setVisibility(View.GONE);
            if (remoteFragment != null) {
                remoteFragment.call("setSensorDisable", null, null);
                remoteFragment.call("onDestoryVideo", null, null);
                fragmentManager.beginTransaction().remove(remoteFragment).commitNowAllowingStateLoss();
            }
            remoteFragment = null;
            // Clearing the request also drops a player that is still being prepared.
            playerRequest = null;
            sharePlayerView.setVisibility(View.GONE);
        }
    }

    protected View getAspectView() {
        return aspectFillView;
    }

    protected void setVideoRatio(float ratio) {
        if (getAspectView() != null && getAspectView() instanceof AspectFillView) {
            ((AspectFillView) getAspectView()).setWidthHeigthRatio(ratio);
        }
    }

    /**
     * Computes how far the list has scrolled past the header as (first visible position + 1) ×
     * header height − header's decorated bottom. Example: position 0, height 600 and bottom 200
     * give 400. When item 0 is not laid out, findViewByPosition returns null and the result is -1.
     */
    private int getFirstItemOffset(RecyclerView recyclerView) {
        View firstVisableChild = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
        if (firstVisableChild != null) {
            int firstItemPositionY = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1)
                    * firstVisableChild.getHeight()
                    - recyclerView.getLayoutManager().getDecoratedBottom(firstVisableChild);
            return firstItemPositionY;
        } else {
            return -1;

        }
    }

    /**
     * Shows the share overlay over the player and hides the player's replay button. The share
     * entity is filled only once detail data has arrived.
     */
    public void scrollToComment() {
        if (sharePlayerView != null) {
            sharePlayerView.setVisibility(View.VISIBLE);
            if (remoteFragment != null) {
                remoteFragment.call("hideReplayBtn", null, null);
            }
            if (infoResult != null && infoResult.data != null && infoResult.data.contentBean != null) {
                String shareUrl = "";
                String title = infoResult.data.contentBean.title;
                // As set in initViews, contentType is "1" here, which selects the article URL.
                if ("1".equals(contentType)) { // 文章
                    shareUrl = ShareUrlBuilder.build("news", contentId);
                } else if ("3".equals(contentType)) { //视频
                    shareUrl = ShareUrlBuilder.build("video", contentId);
                } else if ("2".equals(contentType)) { // 图文
                    shareUrl = ShareUrlBuilder.build("images", contentId);
                } else if ("4".equals(contentType) || "5".equals(contentType)) { // 视频专辑
                    VideoModel model = new VideoModel();
                    model.channelId = collectionId;
                    model.videoId = videoId3;
                    IkanIDBean ikanIDBean = new IkanIDBean();
                    // For album types the channel id of the encoded bean is the parsed current
                    // video id. Type "5" also takes its title from videoTitle.
                    ikanIDBean.setChannelID(NumberUtils.parseInt(model.videoId));
                    shareUrl = ShareUrlBuilder.build("video_collection", IkanIdCodec.encodeId(ikanIDBean));
                    if ("5".equals(contentType)) {
                        title = videoTitle;
                    }
                } else if ("8".equals(contentType)) {
                    shareUrl = ShareUrlBuilder.build("daily", contentId);
                }
                // A null or empty cover becomes an empty icon URL before ListUtils.formatUrl is
                // applied.
                String bitmapUrl = (infoResult.data.contentBean.cover != null && !TextUtils.isEmpty(infoResult.data.contentBean.cover)) ? infoResult.data.contentBean.cover : "";
                if (pageType == null) {
                    pageType = "";
                }
                //设置分享
                ShareEntity entity = new ShareEntity();
                entity.url = shareUrl;
                bitmapUrl = ListUtils.formatUrl(bitmapUrl);
                entity.icon = bitmapUrl;
                entity.title = title;
                sharePlayerView.setShareEntity(entity);
                // Share parameters are passed on only when shareSource is set. The entity is set
                // in either case.
                if (!TextUtils.isEmpty(shareSource)) {
                    sharePlayerView.setShareParams(contentType, contentId, NumberUtils.parseInt(shareSource), shareExtra, videoId3, 0);
                }
            }
        }
    }

    @Override
    protected void onStarCardLoaded(StarCardInfoEntity entity, String privilegeId) {
        // The small card appears only when the reply has a main card. Its id is passed to loadCard
        // as a string.
        if (entity != null && entity.mainCardInfo != null) {
            starCardView.setVisibility(View.VISIBLE);
            starCardView.loadCard(this, entity.mainCardInfo.mainCardId + "");
        }
    }

    /**
     * Always hides the small card. The popup, filled from starCardInfo and anchored to the root
     * layout, opens only when isVoice is true.
     */
    public void showStarCardPopup(boolean isVoice) {
        starCardView.setVisibility(View.GONE);
        if (isVoice) {
            FootBallStarCardPopWindow popWindow = new FootBallStarCardPopWindow(this, new FootBallStarCardPopWindow.OnCardActionListener() {
                @Override
                public void onClose() {

                }
            });
            popWindow.setStarCardInfo(starCardInfo);
            popWindow.show(findViewById(R.id.rl_root));
        }
    }

    /**
     * A dialog showing pauses the player and enables setShowSuperProp. Its dismissal resumes the
     * player and disables it. Any other status is ignored.
     */
    protected void handleVideoStatus(String status) {
        switch (status) {
            case "dialogShow":
                if (remoteFragment != null) {
                    remoteFragment.call("onPause", null, null);
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isEnable", true);
                    remoteFragment.call("setShowSuperProp", mBundle, null);
                }
                break;
            case "dialogDismiss":
                if (remoteFragment != null) {
                    remoteFragment.call("onResume", null, null);
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isEnable", false);
                    remoteFragment.call("setShowSuperProp", mBundle, null);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread by RxBus. Events are ignored when no player is attached.
     */
    @Subscribe(tags = {@Tag(value = "tag_change_video_status")},
            thread = EventThread.MAIN_THREAD)
    public void changeStatus(String status) {
        if (remoteFragment != null) {
            handleVideoStatus(status);
        }
    }

    @Subscribe
    public void showComments(final CommentEntity entity) {
        // The stub is inflated on the first event only. commentsView is set only if the inflated
        // view is a CommentsView, and otherwise later events do nothing.
        if (commentsLayout == null) {
            commentsLayout = commentsViewStub.inflate();
            if (commentsLayout instanceof CommentsView) {
                commentsView = (CommentsView) commentsLayout;
            }
        }
        // Binding and showing wait 200ms, and run only if commentsView exists by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentsView != null) {
                    commentsView.bindCommentEntity(entity, contentId, contentType, getContentTitle(), authorId);
                    commentsView.show(0, DensityUtils.getScreenWidth());
                }
            }
        }, 200);
    }

    @Subscribe
    public void handleCommentChange(CommentsUpdateBean event) {
        handleCommentsUpdate(event);
    }

    @Override
    @Subscribe
    public void handleHide(CommentsViewRefershEntity event) {
        // When the panel is hidden, the comment hint is restored from the stored unsent draft, or
        // empty when none is stored.
        if (event.isHide) {
            updateCommentHint(AppCacheHolder.getInstance().getPreferences().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", ""));
        }
    }

    @Subscribe
    public void dealFullScreen(CommentsDetailFullScreenBean bean) {
        handleFullScreen(bean);
    }

}
