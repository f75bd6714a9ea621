/*
 * Runs an article detail page whose body is rendered by a WebView header and filled in by a
 * JavaScript init call that receives the article JSON. Two async loads race: loadH5Page loads the
 * page URL, and loadMoreComments fetches the JSON through WebContentCache. Whichever finishes
 * second triggers callWebInit. When the WebView reports its render is done, the JSON is parsed
 * into an InfoBean and bound to native headers, the top bar and the comment button, and only then
 * may the comment list be shown. Around this core sit an ad banner, author follow, praise and
 * share handling, a device-fingerprint to star-card reward chain, an inline video player, and a
 * read-depth exposure report on destroy.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerParams;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.sdk.PPTVPlayInfo;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.param.AuthorAttentionParam;
import com.mivaro.infoa.entity.param.PraiseInfoParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.entity.result.AuthorAttentionResult;
import com.mivaro.infoa.entity.result.PraiseInfoResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoImageDetailHeadView1;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoImageDetailHeadView2;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoPraiseAndShareView;
import com.mivaro.infoa.info_detail.activity.InfoBaseDetailActivity;
import com.mivaro.infoa.info_detail.entity.InfoDetailEntity;
import com.mivaro.infoa.info_detail.entity.InfoNewUserRelativeEntity;
import com.mivaro.infoa.info_detail.entity.InfoUserRelatedEntity;
import com.mivaro.infoa.info_detail.entity.param.InfoUserRelatedParam;
import com.mivaro.infoa.info_detail.entity.result.InfoBean;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.infoa.info_detail.support.DetailUrlBuilder;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.stat.DetailStatReporter;
import com.mivaro.infoa.view.stat.ItemStatSender;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.mmds.Collector;
import com.mivaro.sport.player.base.PlayerListener;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.LoginHook;
import com.mivaro.sports.modulepublic.bean.DeviceFingerprintParam;
import com.mivaro.sports.modulepublic.bean.DeviceFingerprintResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.StarCardInfoEntity;
import com.mivaro.sports.modulepublic.bean.SurpriseCardParam;
import com.mivaro.sports.modulepublic.bean.SurpriseCardResult;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.sports.modulepublic.web.WebContent;
import com.mivaro.sports.modulepublic.web.WebContentCache;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.mivaro.sports.modulepublic.widget.FootBallStarCardPopWindow;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.SmallCardView;
import com.mivaro.sports.modulepublic.widget.TopBarView;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.mivaro.strategy.entity.ABStrategyResult;
import com.mivaro.strategy.logic.StrategyManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Detail fragment built on InfoBaseCommentFragment. It also receives praise and share clicks from
 * the image-text header and small-card callbacks. State is shared between WebView callbacks, Rx
 * callbacks and click listeners, mostly on the main thread. initView must run before initExtra,
 * because initExtra uses the header views that initView inflates.
 */
public class InfoBaseDetailFragment extends InfoBaseCommentFragment implements InfoPraiseAndShareView.OnPraiseAndShareListener, SmallCardView.OnSmallCardListener {
    /**
     * Status codes for showEmptyState. Any value outside 1 to 4 (the code passes 5) reaches the
     * switch's default branch.
     */
    public static final int STATE_EMPTY = 1;
    public static final int STATE_NET_ERROR = 2;
    public static final int STATE_RETRY = 3;
    public static final int STATE_LOAD_FAILED = 4;
    public static final String TAG2 = InfoBaseDetailFragment.class.getSimpleName();
    protected InfoUserRelatedEntity userRelatedEntity;
    protected InfoImageDetailHeadView1 detailHeadView;
    protected InfoImageDetailHeadView2 imageTextHeadView;
    protected TextView sendCommentView;
    protected RelativeLayout outerLayout;
    protected InfoLoadingView loadingView2;
    protected SmallCardView starSmallCard;
    protected TopBarView topBarView;
    protected String cachedTitle;
    protected StarCardInfoEntity starCardInfo;
    /**
     * Measured height of the article WebView, captured once rendering completes. It stays 0 until
     * then, and 0 makes onDestroy skip the read-depth report.
     */
    protected int webViewHeight;
    /**
     * Largest scroll distance seen so far. It only grows, and onDestroy uses it to estimate how
     * much of the article was read.
     */
    protected int maxScrollY;
    protected String strategyCode;
    private InfoDetailEntity detailEntity;
    private InfoVideoPlayerFragment videoPlayerFragment;
    private PlayerListener playerListener;
    private ShareViewForPlayer playerShareView;
    private ImageView closeVideoView;
    private AspectFillView aspectFillView;
    private FragmentManager fragmentManager;
    private InfoNewUserRelativeEntity newUserRelativeEntity;
    private int screenHeight = ScreenUtils.getScreenHeight();
    /**
     * Tracks whether the top bar currently shows the author layout, so updateAuthorBar switches
     * the bar only on an actual crossing of the threshold.
     */
    private boolean authorBarShown = false;
    protected boolean attentionInProgress = false;
    /**
     * Follow state for the current author. It is set from the related-info response, from the web
     * page's attention callback and from the attention response, and handleAttention sends its
     * inverse as the requested change.
     */
    protected boolean isAttended = false;
    private String apiVersion = "1.2";
    private String childExperimentId;
    private String experimentCode;
    /**
     * Article JSON from WebContentCache. loadMoreComments resets it to empty, callWebInit needs it
     * non-empty, and the render listener parses it into an InfoBean.
     */
    private String webContentJson;
    /**
     * True only after the WebView finished loading without a later error. It is the second
     * condition callWebInit waits for.
     */
    private boolean pageLoaded;
    /**
     * Set once the detail has been bound after rendering. handleFirstCommentList ignores comment
     * results until then.
     */
    private boolean detailReady;
    /**
     * Last comment list received. It is kept so it can be replayed after rendering if it arrived
     * before detailReady was set.
     */
    private InfoCommentListResult commentListResult;
    /**
     * Time of the JavaScript init call, used to measure how long the page took to finish
     * rendering.
     */
    private long loadStartTime;

    protected int bindLayout() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the top bar, creates the headers, and starts the page load and the data load in
     * parallel. It also installs the render listener that completes the detail once the WebView
     * has drawn the content.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        LogUtils.debug(TAG2, TAG2 + " # initView");
        topBarView = rootView.findViewById(R.id.layout_top_bar);
        topBarView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The author area opens the author's personal center. Fast repeated taps are dropped, and
        // nothing happens until authId has been filled in by showDetail or the web page.
        topBarView.getAuthorLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(authId)) {
                    Intent intent2 = ActivityLauncher.getPersonalCenterIntent(getActivity());
                    intent2.putExtra("username", authId);
                    startActivity(intent2);
                }
            }
        });

        mPullLayout.setBackgroundColor(getResources().getColor(R.color.white));
        fragmentManager = _mActivity.getSupportFragmentManager();
        outerLayout = rootView.findViewById(R.id.outer_layout);
        sendCommentView = rootView.findViewById(R.id.tv_send_comment);
        starSmallCard = rootView.findViewById(R.id.star_small_card);
        commentsViewStub = rootView.findViewById(R.id.viewstub_comments);
        // Player views are looked up here, but the player fragment is only created on the first
        // playVideo call.
        initPlayerViews(rootView);
        // Despite its name, this inflates both header views. It must run before loadH5Page and the
        // render listener below, since both dereference detailHeadView without a null check.
        dismissShareLoading();
        loadH5Page();
        loadMoreComments();
        // Fires when the page reports the injected content is rendered. A 200 ms delay, then the
        // main-thread work, then a further 20 ms delay order the follow-up steps.
        detailHeadView.getWebView().setRenderListener(new BaseWebView.WebViewRenderListener() {
            @Override
            public void loadOver(String url) {
                LogUtils.info("LoadH5", "loadOver");
                Observable.just(1)
                        .delay(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Binding happens in a posted runnable. webViewHeight is therefore
                                // read after the content has been laid out in this pass.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.info("LoadH5", "loadOver accept");
                                        // webContentJson is non-empty here whenever callWebInit
                                        // actually ran, since callWebInit only injects when it is
                                        // non-empty.
                                        InfoBean infoBean = new Gson().fromJson(webContentJson, InfoBean.class);
                                        showDetail(infoBean);
                                        detailReady = true;
                                        if (loadingView2 != null) {
                                            loadingView2.dismiss();
                                        }
                                        // Kept for the read-depth ratio computed in onDestroy.
                                        webViewHeight = detailHeadView.getWebView().getMeasuredHeight();
                                    }
                                });
                                // Measured from callWebInit, so it includes the 200 ms delay
                                // above. The report below subtracts that delay. Example: loadTime
                                // 1100 is over 800 and reports overTime 900, while loadTime 700
                                // reports nothing.
                                long loadTime = System.currentTimeMillis() - loadStartTime;
                                LogUtils.debug(TAG2, "loadTime:" + loadTime);
                                if (loadTime > 800) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("overTime", loadTime - 200);
                                    map.put("url", contentId);
                                    CloudytraceStatisticsProcessor.setCustomData("info", "ppsports_h5_render_time", map, true, true);
                                }

                            }
                        })
                        .delay(20L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Runs 20 ms after the binding step is queued. It starts the
                                // fingerprint-to-star-card chain and replays a comment list that
                                // arrived before the detail was ready.
                                requestFingerprint();
                                if (commentListResult != null) handleFirstCommentList(commentListResult);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        });
        if (topBarView != null) {
            topBarView.setTitleImgVisible(true);
        }
        // A second offline check 200 ms after setup. It switches to the network-error view even if
        // the first check passed.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    showEmptyState(STATE_NET_ERROR);
                }
            }
        }, 200);
    }

    /**
     * Looks up the player container, the close button and the end-of-video share overlay. It only
     * wires listeners for views that exist in the layout.
     */
    private void initPlayerViews(View rootView) {
        aspectFillView = rootView.findViewById(R.id.player_aspect_view);
        playerShareView = rootView.findViewById(R.id.infoShareViewForPlayer);
        closeVideoView = rootView.findViewById(R.id.iv_close_video);
        if (closeVideoView != null) {
            closeVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeVideo();
                }
            });
        }
        if (playerShareView != null) { // 重玩
            // Replay hides the overlay and restarts the current video, if a player fragment is
            // still attached.
            playerShareView.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
                @Override
                public void onRepeatPlay() {
                    playerShareView.setVisibility(View.GONE);
                    if (videoPlayerFragment != null) {
                        videoPlayerFragment.replayVideo();
                    }
                }
            });
        }
    }

    /**
     * Adds the headers to the list wrapper, reads the A/B experiment, passes it to the image-text
     * header, and then requests the ad banner and comments.
     */
    @Override
    protected void initExtra() {
        super.initExtra();
        if (InfoCommonUtil.isNotEmptyText(contentId) && InfoCommonUtil.isNotEmptyText(contentType)) {
            LogUtils.debug(TAG2, TAG2 + " # initExtra  contentid:" + contentId + "  contenttype:" + contentType);
        }
        // 绑定Header在Wrapper中
        if (detailHeadView != null) {
            mWrapper.addHeaderView(detailHeadView);
        }
        if (imageTextHeadView != null) {
            mWrapper.addHeaderView(imageTextHeadView);
            imageTextHeadView.setRelatedIds(contentType, contentId);
        }
        // This class overrides the no-argument setEmptyView to do nothing, so this call has no
        // effect here.
        setEmptyView();
        // Must precede setRecommendParams. Otherwise strategyCode, childExperimentId and
        // experimentCode would still be null, as they also stay when no experiment is found.
        loadExperiment();
        // Called without a null check, so imageTextHeadView must already have been inflated in
        // initView.
        imageTextHeadView.setRecommendParams(strategyCode, childExperimentId, experimentCode);
        loadData();
    }

    /**
     * A network error reported by the base class is shown as the no-data view rather than the
     * net-error view.
     */
    @Override
    protected void showNetworkError() {
        showEmptyState(STATE_EMPTY);
    }

    /**
     * Reads one named experiment from StrategyManager. childExperimentId is turned into a string
     * by concatenation, and all three fields keep their previous values when the experiment is
     * absent.
     */
    private void loadExperiment() {
        ABStrategyResult.Experiment experiment = StrategyManager.getInstance().getExperiment("sports-app201800003");
        if (experiment != null) {

            strategyCode = experiment.getStrategyCode();
            childExperimentId = experiment.childExperimentId + "";
            experimentCode = experiment.experimentCode;
        }
    }

    /**
     * Inflates both headers against mPullLayout without attaching them. The image-text header gets
     * this fragment as its praise and share listener, and initExtra adds both to the wrapper.
     */
    protected void dismissShareLoading() {
        imageTextHeadView = (InfoImageDetailHeadView2) LayoutInflater.from(_mActivity)
                .inflate(R.layout.info_view_detail_image_text_header, mPullLayout, false);
        imageTextHeadView.setPraiseAndShareListener(this);
        detailHeadView = (InfoImageDetailHeadView1) LayoutInflater.from(_mActivity)
                .inflate(R.layout.info_view_detail_header, mPullLayout, false);
    }

    /**
     * Despite its name, this loads the article JSON, not comments. It clears the previous JSON
     * first, so a retry cannot inject stale content before the new response arrives.
     */
    protected void loadMoreComments() {
        webContentJson = "";
        // The loading overlay leaves 44 dp at the top and 50 dp at the bottom, so the top bar and
        // the bottom comment bar stay visible during loading.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = DensityUtils.dip2px(50.0F);
        params.topMargin = DensityUtils.dip2px(44.0F);
        loadingView2 = InfoLoadingView.create(getActivity())
                .attachTo(outerLayout, params);
        loadingView2.show();
        // When offline, the overlay just shown is dismissed at once by showEmptyState, and no
        // request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            showEmptyState(STATE_NET_ERROR);
        } else {
            // The cache is keyed by the numeric content id. It is given the detail URL built from
            // the content id and content type as its source.
            WebContentCache.getInstance().getCache(NumberUtils.parseLong(contentId), DetailUrlBuilder.buildContentDetailUrl(contentId, NumberUtils.parseInt(contentType)),
                    new ICallBackData() {
                        @Override
                        public void resolveResultData(IResult result) {
                            if (result instanceof WebContent) {
                                WebContent webContent = (WebContent) result;
                                webContentJson = webContent.data;
                                // An empty body or "{}" shows status 5. That falls through to the
                                // default branch of showEmptyState, which is the taken-down view.
                                if (TextUtils.isEmpty(webContentJson) || "{}".equals(webContentJson)) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showEmptyState(5);
                                        }
                                    });
                                } else {
                                    callWebInit();
                                }
                            }
                        }

                        @Override
                        public Context getContext() {
                            return getActivity();
                        }

                        // A failed request shows the load-failed view. The retry button then
                        // reloads the page, the JSON and the data.
                        @Override
                        public void onRequestError(VolleyError volleyError) {
                            showEmptyState(STATE_LOAD_FAILED);
                        }
                    });
        }


    }

    /**
     * Loads the page URL into the header WebView and registers its load and follow callbacks. It
     * clears pageLoaded first, so a reload waits for the new page before injecting JSON.
     */
    private void loadH5Page() {
        LogUtils.info("LoadH5", "loadH5");
        pageLoaded = false;
        String url = getPageUrl();
        detailHeadView.loadUrl(url);
        detailHeadView.setWebViewLoadListener(new BaseWebView.WebViewLoadListener() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                LogUtils.info("LoadH5", "onPageFinished");
                pageLoaded = true;
                // This is one of the two triggers for injection. The other is the JSON arriving in
                // loadMoreComments, and callWebInit proceeds only once both are present.
                callWebInit();
                // Network images in the WebView are unblocked only after the page has finished
                // loading.
                detailHeadView.setBlockNetworkImage(false);
            }

            @Override
            public void onPageError() {
                pageLoaded = false;
            }


        });

        // The page reports the author id and follow actions back to native code. A non-empty
        // author id replaces authId and refreshes the follow and collect state.
        detailHeadView.getWebView().setGetFollowRelListener(new BaseWebView.getFollowRelListener() {
            @Override
            public void getFollowRelOnBack(String followRel) {
                if (!TextUtils.isEmpty(followRel)) {
                    authId = followRel;
                    requestRelatedInfo();
                }
            }

            // "0" means the page shows the author as not followed, so handleAttention will request
            // a follow. Any other value leads to an unfollow request.
            @Override
            public void doWebAttention(String attentionRel) {
                //进行关注处理
                if ("0".equals(attentionRel)) {
                    isAttended = false;
                } else {
                    isAttended = true;
                }
                handleAttention();
            }
        });
    }

    /**
     * Synchronized because it is reached from both the page-finished callback and the cache
     * callback. Either may arrive first, and only the later one finds both conditions true.
     */
    private synchronized void callWebInit() {
        if (!TextUtils.isEmpty(webContentJson) && pageLoaded) {
            // The environment flag is 1 when AppConfig reports "SIT" and 2 for every other
            // environment.
            int env = TextUtils.equals("SIT", AppConfig.getInstance().getEnvironment()) ? 1 : 2;
            loadStartTime = System.currentTimeMillis();
            // The JSON text is pasted directly into the script as a JavaScript object literal,
            // followed by the environment flag.
            String js = "javascript:initWithEnv(" + webContentJson + ", " + env + ");";
            SNInstrumentation.loadUrl(detailHeadView.getWebView(), js);
        }
    }

    /**
     * Replaces the content with a NoDataView chosen by status. It ends any pull refresh, and its
     * refresh button reruns the full load: page, JSON, ad banner and comments.
     */
    private void showEmptyState(int status) {
        if (loadingView2 != null) loadingView2.dismiss();
        if (mNoDataView == null)
            mNoDataView = new NoDataView(_mActivity);
        // The refresh button is made visible for every status, including the taken-down view.
        mNoDataView.getRefrushBtn().setVisibility(View.VISIBLE);
        mNoDataView.getRefrushBtn().setText("刷新");
        // STATE_RETRY and STATE_EMPTY share the plain no-data view. STATE_NET_ERROR and
        // STATE_LOAD_FAILED get their own types.
        switch (status) {
            case STATE_NET_ERROR:
                mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
                break;
            case STATE_RETRY:
            case STATE_EMPTY:
                mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                break;
            case STATE_LOAD_FAILED:
                mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                break;
            default:
                mNoDataView.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
                mNoDataView.setNoDataImage(R.drawable.info_already_down);
                mNoDataView.setNoDataTv("匆匆下架，来不及说一声再见");
                break;

        }
        // Restores the empty view on the list and stops a running refresh or load-more. Without
        // this the pull spinner would keep going behind the empty state.
        resetPullLayout();
        mNoDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadH5Page();
                loadMoreComments();
                loadData();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        super.onPullUpToRefresh(frame);
    }

    /**
     * Starts the two data requests that do not depend on the WebView. The comment list may finish
     * first, and is then held until detailReady.
     */
    protected void loadData() {
        //加载广告
        loadAdBanner();
        //加载评论列表
        loadCommentList();
    }

    /**
     * The base returns an empty string, which loadH5Page passes straight to loadUrl.
     */
    protected String getPageUrl() {
        return "";
    }

    /**
     * Each call adds a new listener. It records the deepest scroll distance for the read-depth
     * report, and updates the author bar only when isInfo is true.
     */
    private void addScrollListener(final boolean isInfo) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // -1 as the second argument asks for the distance without a cap. Only a larger
                // value replaces maxScrollY, so scrolling back up never lowers it.
                if (InfoCommonUtil.getScrolledDistance(recyclerView, -1) > maxScrollY) {
                    maxScrollY = InfoCommonUtil.getScrolledDistance(recyclerView, -1);
                }
                if (isInfo) {
                    updateAuthorBar(recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    // 列表滚过屏幕三分之一后在顶栏显示作者信息
    private void updateAuthorBar(RecyclerView recyclerView) {
        // Applies to authors of type 2, and to type-1 authors whose show type is not 5.
        if (detailEntity != null && (detailEntity.getAuthorType() == 2 || detailEntity.getAuthorType() == 1 && detailEntity.getShowType() != 5)) {
            // Example: with a 1920 px screen the threshold is 640 and the value passed in is 740.
            // A result of -1 means no distance was available, and the bar is left unchanged.
            int height = InfoCommonUtil.getScrolledDistance(recyclerView, screenHeight / 3 + 100);
            if (height != -1) {
                // Beyond the threshold the top bar shows the author instead of the title image. At
                // exactly the threshold neither branch runs, so the current state is kept.
                if (height > screenHeight / 3 && !authorBarShown) {
                    authorBarShown = true;
                    topBarView.getAuthorLayout().setVisibility(View.VISIBLE);
                    topBarView.setTitleImgVisible(false);
                }
                if (height < screenHeight / 3 && authorBarShown) {
                    authorBarShown = false;
                    topBarView.getAuthorLayout().setVisibility(View.GONE);
                    topBarView.setTitleImgVisible(true);
                }
            }
        }
    }

    /**
     * Fetches the user's follow and collect state for this author and content. Logged-out users
     * get no request, so isAttended stays at whatever was last set.
     */
    private void requestRelatedInfo() {
        if (PPUserAccessManager.isLogin()) {
            InfoUserRelatedParam param = new InfoUserRelatedParam();
            param.authorId = authId;
            param.authorType = authType;
            param.contentId = contentId;
            // The content type sent here is always 1, whatever contentType the fragment was opened
            // with.
            param.contentType = 1;
            taskDataParam(param);
        }
    }

    /**
     * 加载广告
     */
    protected void loadAdBanner() {
        // Builds the banner request on the io scheduler and fetches it through RxRequestHelper. A
        // matching result is handed to the WebView header, and errors are dropped, leaving no
        // banner.
        Observable.create(new ObservableOnSubscribe<AdDetailParam>() {
            @Override
            public void subscribe(ObservableEmitter<AdDetailParam> emitter) throws Exception {
                AdDetailParam param = new AdDetailParam("510097");
                //广告传递title
                if (!TextUtils.isEmpty(AppConfig.appName)) {
                    param.title = AppConfig.appName;
                }
                param.pos = "510097";
                param.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
                param.imgflag = "1";
                emitter.onNext(param);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<AdDetailParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(AdDetailParam adDetailParam) throws Exception {
                return RxRequestHelper.fetchResult(adDetailParam, false);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IResult>() {
            @Override
            public void accept(IResult result) throws Exception {
                // Only an AdDetailResult is used. Any other result type is ignored.
                if (result instanceof AdDetailResult) {
                    detailHeadView.setAdBanner((AdDetailResult) result);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Requests the first page of comments and keeps the result in commentListResult before handing
     * it on. Failures are silently ignored, leaving the list empty until retryLoad.
     */
    private void loadCommentList() {
        requestCommentList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IResult>() {
                    @Override
                    public void accept(IResult result) throws Exception {
                        if (result instanceof InfoCommentListResult) {
                            commentListResult = (InfoCommentListResult) result;
                            handleFirstCommentList(commentListResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Synchronized and gated on detailReady. A list that arrives before rendering is dropped here,
     * and the render listener replays it from commentListResult.
     */
    @Override
    protected synchronized void handleFirstCommentList(InfoCommentListResult commentListResult) {
        if (detailReady) {
            super.handleFirstCommentList(commentListResult);
        }
    }

    /**
     * A retry from the comment area repeats only the comment request, not the page or the JSON
     * load.
     */
    @Override
    protected void retryLoad() {
        loadCommentList();
    }

    /**
     * The comment count is shown by bindCommentButton instead.
     */
    @Override
    public void setCommentBarVisibility(int commentCount) {
        //详情页无需处理
    }

    /**
     * 获取广告数据
     */
    protected Observable<IResult> buildAdRequest() {
        // Builds a second banner request for another ad position. The fields are filled the same
        // way as in loadAdBanner.
        AdDetailParam param = new AdDetailParam("510083_510087");
        //广告传递title
        if (!TextUtils.isEmpty(AppConfig.appName)) {
            param.title = AppConfig.appName;
        }
        param.pos = "510083_510087";
        param.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
        param.imgflag = "1";
        return RxRequestHelper.fetchResult(param, false);
    }

    /**
     * Toggles the follow state. It stops when a request is already in progress or the network is
     * down, and sends logged-out users to login first.
     */
    public void handleAttention() {
        if (attentionInProgress) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        if (!PPUserAccessManager.isLogin()) {
            LoginHook.login(new LoginHook.LoginCallback() {
                @Override
                public void onSuccess() {
                    // After login, only content types "1" and "8" refresh the related info.
                    // Nothing else is retried here, so the user must tap follow again.
                    if ("1".equals(contentType) || "8".equals(contentType)) {
                        if (PPUserAccessManager.isLogin()) {
                            requestRelatedInfo();
                        } else {
                            detailHeadView.setWebAttentionBtnStatus(false);
                        }
                    }
                }

                @Override
                public void onFail() {
                    detailHeadView.setWebAttentionBtnStatus(false);
                }
            });
        } else {
            AuthorAttentionParam param = new AuthorAttentionParam();
            param.authorId = authId;
            // Requests the opposite of the current state. The tag carries the expected new state
            // as "true" or "false". Example: isAttended false gives flag true and tag "true", and
            // resolveResultData then sets isAttended to true on success.
            param.flag = !isAttended;
            param.setTag(isAttended ? false + "" : true + "");
            taskData(param, false);
        }
    }

    /**
     * Binds the parsed article to the fields shared with the base class and to the header, the top
     * bar and the comment button. It also requests related info and reports the view event.
     */
    protected void showDetail(InfoBean info) {
        // Without a content bean the whole binding is skipped, so detailReady can still be set
        // with nothing bound.
        if (info.getContentBean() == null) return;
        detailEntity = info.getContentBean();
        // 头图专用
        shareContentId = info.getContentBean().getCover();
        authId = info.getContentBean().getAuthorId(); // init author Id
        bindAuthId();
        contentTitle = info.getContentBean().getTitle();
        authType = info.getContentBean().getAuthorType();
        // A positive count already known, for example from the comment list, is kept. Only a count
        // of zero or less is replaced by the article's own count.
        if (commentCount <= 0) commentCount = info.getContentBean().getCommentNum();
        sendCommentView.setVisibility(View.VISIBLE);
        imageTextHeadView.setHeadDetail(info.getContentBean());
        // Removes a no-data view left over from an earlier failed load.
        removeNoDataView();
        LogUtils.debug(TAG2, "showDetailAndAd  # handleFirstCommentList ");
        requestRelatedInfo();
        commentBar.setVisibility(View.VISIBLE);
        bindAuthorInfo(detailEntity);
        bindCommentButton(commentCount);
        reportViewEvent();
    }


    /**
     * Detaches the no-data view and reattaches the list, but only while the view is attached and
     * PhotoPickerUtils.canLoadImage allows it. Otherwise the view stays in place.
     */
    private void removeNoDataView() {
        if (mNoDataView != null && mNoDataView.getParent() != null) {
            if (PhotoPickerUtils.canLoadImage(this) && mPullLayout != null) {
                mPullLayout.removeView(mNoDataView);
                mPullLayout.attachContentView(mRecyclerView);
                mNoDataView = null;
            }
        }
    }

    /**
     * Reports the view task only for logged-in users on content types 1, 2, 6 and 8. Praise
     * success reports the same way with task "4".
     */
    private void reportViewEvent() {
        if (PPUserAccessManager.isLogin() &&
                (contentType.equals("1")
                        || contentType.equals("2")
                        || contentType.equals("6")
                        || contentType.equals("8"))) {
            ToastUtils.reportTask(InfoaApplication.getAppContext(), contentId, "1", ScreenUtils.getScreenHeight());
        }
    }

    /**
     * Keeps the bottom button's label and click action in step with each new comment count.
     */
    @Override
    protected void updateCommentCount(int commentCount) {
        super.updateCommentCount(commentCount);
        bindCommentButton(commentCount);
    }

    /**
     * commentCount is captured by the click listener. The listener is therefore replaced each time
     * so that it reflects the latest count.
     */
    private void bindCommentButton(final int commentCount) {
        // Zero shows the "post comment" label. A positive count shows the formatted count plus
        // "评论". A negative count leaves the label unchanged, and the click then does nothing.
        if (commentCount == 0) {
            sendCommentView.setText("发表评论");
        } else if (commentCount > 0) {
            sendCommentView.setText(InfoCommonUtil.formatLikeCountDefault(commentCount) + "评论");
        }
        sendCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCount == 0) {
                    showReplyDialog(null, 1);
                    MatchInfoHolder.onWriteCommentClick(InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), contentType, getActivity());
                } else if (commentCount > 0) {
                    toggleScrollPosition();
                    MatchInfoHolder.onCommentListClick(InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), contentType, getActivity());
                }
            }
        });
    }

    /**
     * After the base scroll, two opposite one-pixel horizontal scrolls are applied. Their net
     * offset is zero, so the position set by the base class is unchanged.
     */
    @Override
    protected void toggleScrollPosition() {
        super.toggleScrollPosition();
        mRecyclerView.scrollBy(1, 0);
        mRecyclerView.scrollBy(-1, 0);
    }

    private void bindAuthorInfo(InfoDetailEntity info) {
        // Authors of type 2, and type-1 authors with show type 6, get their name, badge and avatar
        // in the top bar. Only those get the scroll listener that reveals it.
        if (info.getAuthorType() == 2 || (info.getAuthorType() == 1 && info.getShowType() == 6)) {
            topBarView.getAuthorName().setText(info.getNickName());
            if (info.getvFlag() == 1) {
                topBarView.getAuthorVPic().setVisibility(View.VISIBLE);
            } else {
                topBarView.getAuthorVPic().setVisibility(View.GONE);
            }
            if (PhotoPickerUtils.canLoadImage(this)) {
                ImageLoader.with(getActivity())
                        .load(info.getHeadPic())
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(topBarView.getAuthorHeadPic());
            }
            addScrollListener(true);
        } else {
            addScrollListener(false);
        }
    }

    /**
     * Handles network results after the base class has processed them. The branch is chosen by
     * result type: related info, praise, fingerprint, surprise card or follow response.
     */
    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof InfoUserRelatedResult) {
            InfoUserRelatedResult resultObj = (InfoUserRelatedResult) result;
            // Only retCode "0" with data present updates the state. authorFlag 1 means followed,
            // and any other value means not followed.
            if (InfoCommonUtil.isNotEmptyText(resultObj.retCode) && "0".equals(resultObj.retCode)) {
                if (resultObj.data != null) {
                    userRelatedEntity = resultObj.data;
                    isAttended = userRelatedEntity.authorFlag == 1 ? true : false;
                    detailHeadView.setWebAttentionBtnStatus(isAttended);
                    applyRelatedEntity(userRelatedEntity);
                }
            }
        } else if (result instanceof PraiseInfoResult) {
            PraiseInfoResult praiseInfoResult = (PraiseInfoResult) result;
            if (praiseInfoResult != null && InfoCommonUtil.isNotEmptyText(praiseInfoResult.retCode)) {
                if ("0".equals(praiseInfoResult.retCode)) {
                    handlePraiseResult(praiseInfoResult);
                }
            }
        } else if (result instanceof DeviceFingerprintResult) {
            // Step two of the reward chain started by requestFingerprint after rendering.
            handleFingerprint((DeviceFingerprintResult) result);
        } else if (result instanceof SurpriseCardResult) {
            // Step three: a successful card is stored for the popup and shown as the small card.
            SurpriseCardResult cardResult = (SurpriseCardResult) result;
            if (cardResult != null) {
                if ("0".equals(cardResult.retCode)) {
                    if (cardResult.data != null) {
                        starCardInfo = cardResult.data;
                        showStarCard(cardResult.data, contentType);
                    }
                }
            }
        } else if (result instanceof AuthorAttentionResult) {
            AuthorAttentionResult attentionResult = (AuthorAttentionResult) result;
            if (attentionResult != null) {
                if ("0".equals(attentionResult.retCode)) {
                    // The tag set in handleAttention tells which change succeeded. Only a
                    // successful follow sends the detail stat. Either outcome updates the web
                    // button and posts the new state on RxBus for other screens.
                    if ("true".equals(attentionResult.getTag())) {
                        isAttended = true;
                        DetailStatReporter.reportDetailStat(contentId, contentType, getActivity());
                        detailHeadView.setWebAttentionBtnStatus(isAttended);
                    } else {
                        isAttended = false;
                        detailHeadView.setWebAttentionBtnStatus(isAttended);
                    }
                    AouthorAttentionEntity attentionEntity = new AouthorAttentionEntity();
                    attentionEntity.authorId = authId;
                    attentionEntity.isAttention = isAttended;
                    RxBus.get().post("aouthor_attention_info", attentionEntity);
                } else {
                    ToastUtils.showToast(attentionResult.retMsg);
                }
            }
        }
    }

    /**
     * The tag is the praise type sent in onPraiseClick. Example: a praiseFlag of 0 sends type 1,
     * so the tag "1" fires the stat and updatePraiseState(1). A praiseFlag of 1 sends type 2,
     * which updates without the stat.
     */
    private void handlePraiseResult(PraiseInfoResult praiseInfoResult) {
        String praiseModel = (String) praiseInfoResult.getTag();
        if (praiseModel != null && !TextUtils.isEmpty(praiseModel)) {
            if ("1".equals(praiseModel)) { //进行相关打点处理
                new ItemStatSender(contentType, contentId, shareId, shareExtra, _mActivity).send();
            }
            imageTextHeadView.updatePraiseState(NumberUtils.parseInt(praiseModel));
        }
        // Logged-in users also get a task report with task "4" after a successful praise.
        if (PPUserAccessManager.isLogin()) {
            ToastUtils.reportTask(InfoaApplication.getAppContext(), contentId, "4", ScreenUtils.getScreenHeight());
        }
    }

    /**
     * Shows the small card only when the response includes a main card. The contentType argument
     * is not used here.
     */
    protected void showStarCard(StarCardInfoEntity info, String contentType) {
        if (info != null && info.mainCardInfo != null) {
            starSmallCard.setVisibility(View.VISIBLE);
            starSmallCard.loadCard(this, info.mainCardInfo.mainCardId + "");
        }
    }

    /**
     * Applies the collect flag to the collect icon and passes the related info to the image-text
     * header.
     */
    private void applyRelatedEntity(InfoUserRelatedEntity result) {
        setCollectIcon(result.collectionFlag);
        imageTextHeadView.setUserRelatedResult(result);
    }

    /**
     * Landscape hides the close button, the top bar and the comment entry, and dismisses an open
     * share popup. Portrait shows all three again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            closeVideoView.setVisibility(View.VISIBLE);
            topBarView.setVisibility(View.VISIBLE);
            sendCommentView.setVisibility(View.VISIBLE);
        } else {
            closeVideoView.setVisibility(View.GONE);
            topBarView.setVisibility(View.GONE);
            sendCommentView.setVisibility(View.GONE);
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
        }
    }

    /**
     * Sends a praise toggle. Fast repeat taps and offline taps are dropped. srcStr and deviceToken
     * are left unset when the activity or token provider is missing.
     */
    @Override
    public void onPraiseClick(int praiseFlag) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        PraiseInfoParam param = new PraiseInfoParam();
        if (getActivity() != null)
            param.srcStr = ListUtils.getSrcStr(getActivity().getApplication(), Collector.SCENE.OTHER);
        if (FpTokenProvider.provider != null)
            param.deviceToken = FpTokenProvider.provider.getToken();
        param.contentId = contentId;
        param.contentType = ContentConstants.toSourceGroup(contentType);
        // praiseFlag 1 maps to type 2, and every other value maps to type 1.
        if (praiseFlag == 1) {
            param.type = 2;
        } else {
            param.type = 1;
        }
        param.setTag(param.type + "");
        taskData(param, false);
    }

    /**
     * Maps the share button to a platform: 1 is WeChat Moments, 2 is WeChat and 3 is Weibo. Any
     * other flag keeps the previous shareMedia.
     */
    @Override
    public void onShareClick(int shareFlag) {
        shareDirect = false;
        if (shareFlag == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareFlag == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareFlag == 3) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // The share click is tracked before the null check below, so it is recorded even when no
        // platform is chosen.
        new ShareTracker(shareMedia, contentType, contentId, getActivity(), NumberUtils.parseInt(shareId), shareExtra, "", "detail_mid", "").share();
        // The share entity is requested only when a platform is set. onShareLoaded then shares
        // through the player share view.
        if (shareMedia != null) {
            requestShareEntity();
        }
    }

    /**
     * Starts the reward chain for logged-in users on content types 1, 2, 6 and 8. The tagged
     * response is dispatched in resolveResultData.
     */
    private void requestFingerprint() {
        if (PPUserAccessManager.isLogin() && (contentType.equals("1") || contentType.equals("2") || contentType.equals("6") || contentType.equals("8"))) {
            DeviceFingerprintParam fingerprintParam = new DeviceFingerprintParam();
            fingerprintParam.odin = fingerprintParam.imei + fingerprintParam.androidId + fingerprintParam.mac;
            fingerprintParam.setTag(CommonConstants.FINGERPRINT_TAG);
            taskDataParam(fingerprintParam);
        }
    }

    /**
     * Encodes the returned key as the device token and asks for a surprise card with task type
     * "1". A missing result or a result with success false ends the chain.
     */
    private void handleFingerprint(DeviceFingerprintResult fingerprintResult) {
        if (fingerprintResult != null && fingerprintResult.success) {
            String deviceToken = ListUtils.encode(fingerprintResult.key);
            if (contentType.equals("1") || contentType.equals("2") || contentType.equals("6") || contentType.equals("8")) {
                requestSurpriseCard("1", deviceToken);
            }
        }
    }

    /**
     * The request carries the device id, the encoded token, the source string and the task type.
     */
    private void requestSurpriseCard(String taskType, String deviceToken) {
        SurpriseCardParam param = new SurpriseCardParam();
        param.deviceId = DeviceUtils.getDeviceImei(InfoaApplication.getAppContext());
        param.deviceToken = deviceToken;
        param.srcStr = getSrcString();
        param.taskType = taskType;
        taskDataParams(param, false);
    }

    /**
     * Returns an empty string when building the source string throws, so the card request is still
     * sent.
     */
    private String getSrcString() {
        String temp = "";
        try {
            temp = ListUtils.getSrcStr(InfoaApplication.getInstance(), Collector.SCENE.OTHER);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Always hides the small card. The popup opens only when hasStar is true, using the card
     * stored in starCardInfo.
     */
    public void showStarCardPopup(boolean hasStar) {
        starSmallCard.setVisibility(View.GONE);
        if (hasStar) {
            new FootBallStarCardPopWindow(_mActivity, new FootBallStarCardPopWindow.OnCardActionListener() {
                @Override
                public void onClose() {

                }
            }).setStarCardInfo(starCardInfo).show(_mActivity.getWindow().getDecorView());
        }
    }

    /**
     * Releases the WebView and, for content type "1", reports read depth as a two-decimal fraction
     * of the article height that was seen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailHeadView != null) {
            detailHeadView.destroyWebView();
        }
        if ("1".equals(contentType)) {
            // The visible article area is the screen height minus the top bar and the ad banner.
            int linearHeight = ScreenUtils.getScreenHeight() - topBarView.getMeasuredHeight() - detailHeadView.getAdBannerView().getMeasuredHeight();
            // When the article never rendered, webViewHeight is 0 and no exposure is sent.
            if (webViewHeight > 0) {
                // Example: linearHeight 1500, maxScrollY 1500 and webViewHeight 6000 give
                // (1500+1500)/6000, sent as "0.50". If the article fits on screen or was scrolled
                // to the end, "1" is sent instead.
                if (webViewHeight > linearHeight && webViewHeight > (maxScrollY + linearHeight)) {
                    double scale = (double) (linearHeight + maxScrollY) / (double) (webViewHeight);
                    DecimalFormat df = new DecimalFormat("0.00");
                    String percent = df.format(scale);
                    Analytics.sendExposureByVdid("10000182", "资讯模块-资讯详情页-图文详情页-" + contentId,
                            percent, getActivity());
                } else {
                    Analytics.sendExposureByVdid("10000182", "资讯模块-资讯详情页-图文详情页-" + contentId,
                            "1", getActivity());
                }
            }

        }
    }

    /**
     * Creates the player listener once and reuses it. It announces playback on RxBus and puts a
     * new auto-playing player fragment in the container before loading the video.
     */
    private void initVideoPlayer(String contentId) {
        if (playerListener == null) {
            playerListener = new PlayerListener() {
                @Override
                public void onGetFirstKeyFrame(int videoWidth,
                                               int videoHeight, int playModel, PPTVPlayInfo videoInfo) {
                    super.onGetFirstKeyFrame(videoWidth, videoHeight, playModel, videoInfo);
                    if (videoPlayerFragment != null) {
                        videoPlayerFragment.setTopRightViewVisible(false);
                    }
                }

                @Override
                public void onClick(int viewId) {
                    super.onClick(viewId);
                    if (viewId == R.id.linear_share) { //分享按钮
                        showSharePopup("player_lan");
                    }
                }

                @Override
                public void onCompletion() {
                    super.onCompletion();
                    onVideoEnd();
                }
            };
        }
        // Posted before the player is created, so other screens receive the event first.
        RxBus.get().post("tag_other_activity_play_video", "InfoBaseDetailActivity");
        videoPlayerFragment = InfoVideoPlayerFragment.newInstance();
        final VideoPlayerParams videoPlayerParams = new VideoPlayerParams();
        videoPlayerParams.autoPlay = true;
        videoPlayerParams.showTitle = false;
        videoPlayerParams.showShare = false;
        videoPlayerFragment.setVideoPlayerParams(videoPlayerParams);
        // commitNow attaches the fragment synchronously, so the player is in place before
        // playVideoById calls loadVideo below.
        fragmentManager.beginTransaction().replace(R.id.video_play_container, videoPlayerFragment).commitNowAllowingStateLoss();
        playVideoById(contentId);
    }

    /**
     * Hides the end-of-video overlay, loads the video by id, and attaches the shared listener and
     * stat tag to the current player fragment.
     */
    private void playVideoById(String contentId) {
        playerShareView.setVisibility(View.GONE);
        PlayerVideoModel videoModel = new PlayerVideoModel();
        videoModel.videoId = contentId;
        videoPlayerFragment.loadVideo(videoModel);
        videoPlayerFragment.setPlayerListener(playerListener);
        applyPlayerTag();
        videoPlayerFragment.stopPlayback();
        if (videoPlayerFragment.videoPlayerView != null) {
            videoPlayerFragment.videoPlayerView.setClickable(true);
        }
    }

    /**
     * Sets the player's stat tag for content types 1, 6 and 8. Other types leave the tag
     * unchanged.
     */
    private void applyPlayerTag() {
        // A null contentType is replaced with an empty string, since switching on a null String
        // throws a NullPointerException.
        if (TextUtils.isEmpty(contentType)) contentType = "";
        if (videoPlayerFragment != null && videoPlayerFragment.getVideoPlayerParams() != null) {
            switch (contentType) {
                case "1":
                case "6":
                case "8":
                    videoPlayerFragment.getVideoPlayerParams().statTag = String.format("news_article_%s", contentId);
                    break;
            }
        }
    }

    /**
     * Reacts to full-screen comment dialogs only when the comment source is 2. Type 1 pauses and
     * stops the video. Type 2 resumes it, unless the comments view is still showing.
     */
    protected void handleFullScreenComment(CommentsDetailFullScreenBean fullScreenBean) {
        if (fullScreenBean != null && fullScreenBean.commentSource == 2) {
            if (fullScreenBean.dialogType == 1) {
                if (videoPlayerFragment != null) {
                    videoPlayerFragment.setIsForeground(false);
                    videoPlayerFragment.onPause();
                    videoPlayerFragment.stopVideo();
                }
            } else if (fullScreenBean.dialogType == 2) {
                if (commentsView == null || !commentsView.isShowing()) {
                    if (videoPlayerFragment != null) {
                        videoPlayerFragment.setIsForeground(true);
                        videoPlayerFragment.onResume();
                        videoPlayerFragment.resetVideo();
                    }
                }
            }
        }
    }

    /**
     * Acts only while the close button is visible. It stops and releases the player, removes its
     * fragment, and clears the reference so that the next playVideo creates a new one.
     */
    protected void closeVideo() {
        if (closeVideoView != null && closeVideoView.getVisibility() == View.VISIBLE) {
            aspectFillView.setVisibility(View.GONE);
            closeVideoView.setVisibility(View.GONE);
            if (videoPlayerFragment != null) {
                videoPlayerFragment.stopVideo();
                videoPlayerFragment.releasePlayer();
                fragmentManager.beginTransaction().remove(videoPlayerFragment).commitNowAllowingStateLoss();
            }
            videoPlayerFragment = null;
            playerShareView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the aspect-fill view that holds the video container.
     */
    public View getPlayerContainer() {
        return aspectFillView;
    }

    /**
     * The first call creates the player and shows its container and close button. Later calls
     * switch videos only when the id differs from fallbackContentId, so repeating the same id does
     * nothing.
     */
    protected void playVideo(String contentId) {
        if (ClickUtils.isFastClick()) return;
        if (videoPlayerFragment == null) {
            initVideoPlayer(contentId);
            aspectFillView.setVisibility(View.VISIBLE);
            closeVideoView.setVisibility(View.VISIBLE);
            fallbackContentId = contentId;
        } else if (!TextUtils.equals(contentId, fallbackContentId)) {
            playVideoById(contentId);
            fallbackContentId = contentId;
        }
    }

    /**
     * Shows the share overlay at the end of the video. Its buttons set shareDirect and shareMedia
     * and then request the share entity. In the detail activity, it also returns the screen to
     * portrait.
     */
    public void onVideoEnd() {
        if (playerShareView != null) {
            playerShareView.setmIsInfo(true);
            playerShareView.setVisibility(View.VISIBLE);
            playerShareView.setOnShareClickListener(new ShareViewForPlayer.OnShareClickListener() {

                @Override
                public void onWeixinClick() {//微信分享
                    // shareDirect is set here, and onShareLoaded clears it again once it has
                    // shared.
                    shareDirect = true;
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    requestShareEntity();
                    new ShareTracker(SHARE_MEDIA.WEIXIN, contentType, contentId, getContext(), NumberUtils.parseInt(shareId), shareExtra, "", "player_end", "").share();
                }

                @Override
                public void onWeixinCircleClick() {//朋友圈
                    shareDirect = true;
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    requestShareEntity();
                    new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId, getContext(), NumberUtils.parseInt(shareId), shareExtra, "", "player_end", "").share();
                }

                @Override
                public void onSinaClick() {//微博
                    shareDirect = true;
                    shareMedia = SHARE_MEDIA.SINA;
                    requestShareEntity();
                    new ShareTracker(SHARE_MEDIA.SINA, contentType, contentId, getContext(), NumberUtils.parseInt(shareId), shareExtra, "", "player_end", "").share();
                }
            });
        }
        if (getActivity() instanceof InfoBaseDetailActivity) {
            // Every requested orientation other than portrait and reverse portrait, including
            // unspecified, counts as landscape and is switched to portrait.
            boolean isLandscape = getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                isLandscape = false;
            }
            if (isLandscape) {//转向竖屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    /**
     * Shares the loaded entity to the platform chosen by the last share click, through the player
     * share view.
     */
    @Override
    protected void onShareLoaded(ShareEntity mShareEntity) {
        shareDirect = false;
        playerShareView.setShareEntity(mShareEntity);
        playerShareView.share(shareMedia);
    }

    /**
     * "dialogShow" pauses and mutes the player. "dialogDismiss" resumes it, turns the sound back
     * on and makes the player view clickable again. Other flags are ignored.
     */
    protected void onShareDialogStateChanged(String flag) {
        switch (flag) {
            case "dialogDismiss":
                if (videoPlayerFragment != null) {
                    videoPlayerFragment.onResume();
                    videoPlayerFragment.setSoundEnabled(true);
                    if (videoPlayerFragment.videoPlayerView != null) {
                        videoPlayerFragment.videoPlayerView.setClickable(true);
                    }
                }
                break;
            case "dialogShow":
                if (videoPlayerFragment != null) {
                    videoPlayerFragment.onPause();
                    videoPlayerFragment.setSoundEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the base class empty view on the list, then completes either the running refresh or the
     * load-more, checking refresh first.
     */
    protected void resetPullLayout() {
        if (mRecyclerView != null) {
            setEmptyView(mRecyclerView);
        }
        if (mPullLayout != null) {
            if (mPullLayout.isRefreshing()) {
                mPullLayout.refreshComplete();
            } else if (mPullLayout.isLoadingMore()) {
                mPullLayout.loadMoreComplete(true);
            }
        }
    }

    /**
     * Intentionally empty, so initExtra's call installs no empty view.
     */
    @Override
    protected void setEmptyView() {
        //详情页处理无意义
    }

    /**
     * Height of the list above the comments, as the sum of both header heights. Example: 1200 px
     * and 400 px give 1600, and a header that is absent adds 0.
     */
    @Override
    protected int getHeaderOffset() {
        int z = 0;
        if (detailHeadView != null) {
            z = detailHeadView.getHeight();
        }
        if (imageTextHeadView != null) {
            z += imageTextHeadView.getHeight();
        }
        return z;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
