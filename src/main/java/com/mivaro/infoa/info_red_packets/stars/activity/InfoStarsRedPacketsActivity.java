/*
 * Runs a timed red-packet rain page: it plays a video, fetches the event details, and shows one of
 * four state fragments that share one container. Each show method hides the other three, so only
 * one is visible at a time. When the event is live and not yet launched, it lays an H5 web
 * fragment over the page. Before the start time, it polls once a minute, aligned to the start
 * time's second, and then shows the overlay. When the web fragment reports back, the activity
 * reloads the details and turns the result code into a popup whose buttons lead to sharing or the
 * wallet page. The flags pollPending, hasLaunched, h5Showing and wasLoggedIn are shared with
 * onResume and onPause, which use them to restart polling or reload after a login change.
 */
package com.mivaro.infoa.info_red_packets.stars.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;
import com.mivaro.infoa.entity.result.InfoRedPacketsReportResult;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_red_packets.stars.api.RedPacketApi;
import com.mivaro.infoa.info_red_packets.stars.fragment.InfoContainWebViewFragment;
import com.mivaro.infoa.info_red_packets.stars.fragment.InfoStarsVideoPlayerFragment;
import com.mivaro.infoa.info_red_packets.stars.fragment.StarsRedPacketsExceptionFragment;
import com.mivaro.infoa.info_red_packets.stars.fragment.StarsRedPacketsMineFragment;
import com.mivaro.infoa.info_red_packets.stars.fragment.StarsRedPacketsNoneFragment;
import com.mivaro.infoa.info_red_packets.stars.fragment.StarsRedPacketsOfflineFragment;
import com.mivaro.infoa.info_red_packets.stars.listener.RouteListener;
import com.mivaro.infoa.info_red_packets.stars.popup.InfoRedRainPopupWindow;
import com.mivaro.infoa.info_red_packets.stars.stats.StarsStats;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

/**
 * @desc 红包雨
 */
public class InfoStarsRedPacketsActivity extends BaseActivity implements RouteListener {
    /**
     * 视频ID
     */
    public static final String VIDEO_ID_EXTRA = "video_id";
    private static final String TAG = InfoStarsRedPacketsActivity.class.getSimpleName();
    /**
     * 轮询间隔时间
     */
    private static final long POLL_INTERVAL_MS = 60 * 1000;
    /**
     * 入口点击跳转链接
     */
    public static final String SWELL_PAGE_URL = "https://sale.shop.example/swell/swellPages/index8.html";
    /**
     * 视频ID
     */
    private String videoId;
    /**
     * 视频播放器
     */
    private InfoStarsVideoPlayerFragment videoPlayerFragment;
    /**
     * 已领取红包
     */
    private StarsRedPacketsMineFragment mineFragment;
    /**
     * 红包雨待发起
     */
    private StarsRedPacketsOfflineFragment offlineFragment;
    /**
     * 红包雨已结束
     */
    private StarsRedPacketsNoneFragment noneFragment;
    /**
     * 红包雨活动异常
     */
    private StarsRedPacketsExceptionFragment exceptionFragment;
    /**
     * H5 fragment
     */
    private InfoContainWebViewFragment webViewFragment;
    /**
     * Rebuilt on every onRouteClick, so it holds only the latest share popup.
     */
    private SharePopupWindow sharePopup;
    /**
     * Holds the polling subscription. stopPolling disposes the whole container, which is why
     * startPolling recreates it when it finds it disposed.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * True until the first successful detail response, so the exposure event is reported once per
     * activity instance rather than on every reload.
     */
    private boolean firstLaunch = true;
    /**
     * 是否启动轮询
     */
    private boolean pollPending = false;
    /**
     * 活动开始时间
     */
    private long activityStartTime;
    /**
     * Icon value from the latest detail response; when polling reaches the start time, it is
     * passed to showWebViewFragment as the URL to load.
     */
    private String rainIcon;
    /**
     * Result popup, created once in initView and reconfigured through setStatus before each
     * showing.
     */
    private InfoRedRainPopupWindow redRainPopup;
    /**
     * 分享数据
     */
    private ShareEntity shareEntity;
    /**
     * Set when the overlay is shown or when the details say the event cannot be launched; once
     * true, later reloads never open the overlay again.
     */
    private boolean hasLaunched = false;

    /**
     * Login state at the last detail load; onResume compares it with the current state to decide
     * whether to reload.
     */
    private boolean wasLoggedIn;

    /**
     * True while the H5 overlay is visible; it blocks the login-change reload in onResume until
     * the web fragment reports a result.
     */
    private boolean h5Showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_stars_redpackets_activity);

    }

    /**
     * The order matters: disposables must exist before any polling starts, and parseIntent must
     * run before initVideoPlayer, which reads videoId.
     */
    @Override
    protected void initView() {
        super.initView();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        parseIntent(getIntent());
        initVideoPlayer();
        initFragments();
        bindEntryClick();
        initRedRainPopup();


    }

    /**
     * The entry image reports a click statistic and then opens the fixed SWELL_PAGE_URL as an
     * external link.
     */
    private void bindEntryClick() {
        ((ImageView) findViewById(R.id.iv_suning_entry)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                InfoItemJump.openOutLink(v.getContext(), SWELL_PAGE_URL);
            }
        });
    }

    private void initRedRainPopup() {

        redRainPopup = new InfoRedRainPopupWindow(this);
        // Every branch reports an entry click; only the shareable button and the wallet span do
        // anything more.
        redRainPopup.setListener(new InfoRedRainPopupWindow.RedRainListener() {
            @Override
            public void onButtonClick(View view, int status) {
                if (status == InfoRedRainPopupWindow.STATUS_SHAREABLE) {
                    // shareEntity is filled only by a non-null web result, so before any result
                    // arrives the share button only reports.
                    if (shareEntity != null) {
                        onRouteClick(view, shareEntity);
                    }
                    StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                } else if (status == InfoRedRainPopupWindow.STATUS_RECEIVED) {
                    StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                } else if (status == InfoRedRainPopupWindow.STATUS_SNATCHED_OUT) {
                    StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                }
            }

            @Override
            public void onSpanClick(View view) {
                onMyWalletClick(view);
                StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
            }

            @Override
            public void onCancel(int status) {
                if (status == InfoRedRainPopupWindow.STATUS_SHAREABLE) {
                    StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                } else if (status == InfoRedRainPopupWindow.STATUS_RECEIVED) {
                    StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                } else if (status == InfoRedRainPopupWindow.STATUS_SNATCHED_OUT) {
                    StarsStats.reportEntry("", InfoStarsRedPacketsActivity.this);
                }
            }
        });

    }

    /**
     * 初始化各状态的页面及H5页面
     */
    private void initFragments() {
        // All four state fragments are added to the same container, and the exception fragment
        // stays visible until the first detail response picks a state.
        offlineFragment = StarsRedPacketsOfflineFragment.newInstance();
        noneFragment = StarsRedPacketsNoneFragment.newInstance();
        exceptionFragment = StarsRedPacketsExceptionFragment.newInstance();
        mineFragment = StarsRedPacketsMineFragment.newInstance();
        // The mine fragment routes its share and wallet clicks back to onRouteClick and
        // onMyWalletClick through this activity.
        mineFragment.setListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_redpackets_main, offlineFragment)
                .add(R.id.fl_redpackets_main, exceptionFragment)
                .add(R.id.fl_redpackets_main, mineFragment)
                .add(R.id.fl_redpackets_main, noneFragment)
                .hide(offlineFragment)
                .hide(mineFragment)
                .hide(noneFragment)
                .show(exceptionFragment)
                .commitAllowingStateLoss();


        // The web fragment lives in a separate layer container above the state fragments; its
        // result callback is the only path back into handleWebViewDestroyed.
        webViewFragment = InfoContainWebViewFragment.newInstance();
        webViewFragment.setResultListener(new InfoContainWebViewFragment.ResultListener() {


            @Override
            public void onResult(InfoRedPacketsReportResult result) {

                handleWebViewDestroyed(result);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_redpackets_layer, webViewFragment)
                .hide(webViewFragment)
                .commitAllowingStateLoss();
        // The layer itself is GONE as well as the fragment being hidden, so it cannot cover the
        // page until showWebViewFragment makes it visible.
        findViewById(R.id.fl_redpackets_layer).setVisibility(View.GONE);
        showTitles();
    }

    /**
     * Shows the pending-start state and hands it the detail response to render.
     */
    private void showOfflineState(InfoRedPacketsDetailResult resp) {
        getSupportFragmentManager().beginTransaction()
                .hide(exceptionFragment)
                .hide(mineFragment)
                .hide(noneFragment)
                .show(offlineFragment)
                .commitAllowingStateLoss();
        offlineFragment.showDetail(resp);

        showTitles();
    }

    /**
     * Shows the no-packets state for a logged-in user whose event has started without a recorded
     * award.
     */
    private void showNoneState(InfoRedPacketsDetailResult resp) {
        getSupportFragmentManager().beginTransaction()
                .hide(exceptionFragment)
                .hide(mineFragment)
                .hide(offlineFragment)
                .show(noneFragment)
                .commitAllowingStateLoss();
        noneFragment.showDetail(resp);

        showTitles();
    }

    /**
     * The login state recorded here becomes the baseline that onResume compares against.
     */
    @Override
    protected void initData() {
        loadActivityDetail();
        wasLoggedIn = PPUserAccessManager.isLogin();
    }

    /**
     * 根据获取的活动详情数据，决定状态
     */
    @SuppressLint("CheckResult")
    private void loadActivityDetail() {
        // Two separate decisions follow from one response. The first decides whether to launch the
        // overlay. The second, which runs whatever the first decides, picks the state fragment.
        RedPacketApi.getRedPacketDetail(DeviceUtils.getDeviceImei(getContext()))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoRedPacketsDetailResult>() {
                    @Override
                    public void accept(InfoRedPacketsDetailResult resp) throws Exception {
                        // The response can arrive after the activity starts finishing; touching
                        // fragments then is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        // Static field read by every StarsStats report, so reports sent before the
                        // first response carry the initial empty id.
                        StarsStats.activeId = resp.getActivityId();
                        if (firstLaunch) {
                            firstLaunch = false;
                            StarsStats.reportEvent("", InfoStarsRedPacketsActivity.this);
                        }
                        long currentTimeInMills = System.currentTimeMillis();
                        long endTime = NumberUtils.parseLong(resp.getActivityEndTime());

                        activityStartTime = NumberUtils.parseLong(resp.getActivityStartTime());

                        // The exception check wins over launching, but the login branch below
                        // still runs afterwards and shows one of the other state fragments. For
                        // the launch, isflag must be 1, the end time must not have passed, and
                        // nothing may have been launched yet.
                        if (resp.isShowException()) {
                            showExceptionState();
                        } else if (1 == resp.getIsflag()
                                && endTime >= currentTimeInMills
                                && !hasLaunched) {
                            //活动未结束且没有发起过：未开始则轮询，否则显示webview
                            if (activityStartTime > currentTimeInMills
                                    && !hasLaunched) {
                                // pollPending survives onPause, so onResume can restart the poll
                                // that onPause disposed. Example: a start time two minutes ahead
                                // leads here, while a start time already passed goes to the
                                // overlay.
                                pollPending = true;
                                startPolling(activityStartTime);
                            } else {

                                showWebViewFragment(resp.getRainIcon());
                            }
                        } else {
                            // Ended, not flagged, or already launched events are marked launched
                            // so a later reload cannot open the overlay.
                            hasLaunched = true;
                        }
                        // Stored after the launch branch; the polling callback reads this field
                        // rather than the response.
                        rainIcon = resp.getRainIcon();

                        //登录了，并且判断是否已领取
                        if (PPUserAccessManager.isLogin()) {
                            if (InfoCommonUtil.isNotEmptyCollection(resp.getAwardList())) {
                                //领取过红包
                                showMineState(resp);
                            } else if (activityStartTime > currentTimeInMills) {
                                showOfflineState(resp);
                            } else {
                                showNoneState(resp);
                            }
                        } else {
                            showOfflineState(resp);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request failure falls back to the exception state unless the
                        // activity is finishing.
                        if (!isFinishing()) {
                            showExceptionState();
                        }
                    }
                });
    }

    /**
     * Setting hasLaunched here keeps both later reloads and the poll from opening the overlay a
     * second time.
     */
    private void showWebViewFragment(String url) {
        LogUtils.log(TAG, "[showInfoContainWebViewFragment]" + url);
        h5Showing = true;
        hasLaunched = true;
        webViewFragment.loadUrl(url);
        getSupportFragmentManager().beginTransaction()
                .show(webViewFragment)
                .commitAllowingStateLoss();
        findViewById(R.id.fl_redpackets_layer).setVisibility(View.VISIBLE);
        StarsStats.reportEntry("", this);
    }

    /**
     * The details are reloaded first whatever the result, so the state fragments reflect any new
     * award.
     */
    private void handleWebViewDestroyed(InfoRedPacketsReportResult result) {
        LogUtils.log(TAG, "[handleWebViewFragmentDestory]" + result);

        h5Showing = false;
        loadActivityDetail();
        // A null result only closes the overlay, with no popup and no share data.
        if (null == result) {
            getSupportFragmentManager().beginTransaction()
                    .hide(webViewFragment)
                    .commitAllowingStateLoss();
            findViewById(R.id.fl_redpackets_layer).setVisibility(View.GONE);
        } else {
            //分享数据
            shareEntity = new ShareEntity();
            shareEntity.title = result.getShareTitle();
            shareEntity.content = result.getShareDesc();
            shareEntity.url = result.getShareUrl();
            shareEntity.icon = result.getShareIcon();

            String amount = result.getTotalAmount();
            String singleAmount = result.getFirstAmount();
            // Empty amounts become "0" so the popup never shows a blank value.
            amount = TextUtils.isEmpty(amount) ? "0" : amount;
            singleAmount = TextUtils.isEmpty(singleAmount) ? "0" : singleAmount;

            // Known codes map to popup states: "1001" becomes 1 and shows the received popup with
            // the single amount, while "1002" and "1003" both mean snatched out. Any other code
            // stays at -1 and falls to the toast branch.
            int status = -1;
            switch (result.retCode) {
                case "0":
                    status = 0;
                    break;
                case "1001":
                    status = 1;
                    break;
                case "1002":
                    status = 2;
                    break;
                case "1003":
                    status = 3;
                    break;
            }
            //显示对应弹窗
            switch (status) {
                case 0:
                    redRainPopup.showCashResult(amount, singleAmount);
                    redRainPopup.setStatus(InfoRedRainPopupWindow.STATUS_SHAREABLE);
                    showRedRainPopup();
                    break;
                case 1:
                    redRainPopup.showReceived(singleAmount);
                    redRainPopup.setStatus(InfoRedRainPopupWindow.STATUS_RECEIVED);
                    showRedRainPopup();
                    break;
                case 2:
                case 3:
                    redRainPopup.setStatus(InfoRedRainPopupWindow.STATUS_SNATCHED_OUT);
                    showRedRainPopup();
                    break;
                default:
                    // The toast prefers the server's message and falls back to the generic
                    // exception string.
                    if (TextUtils.isEmpty(result.retMsg)) {
                        ToastUtils.showRes(R.string.redpackets_exception_hint);
                    } else {
                        ToastUtils.showToast(result.retMsg);
                    }
                    break;
            }

            // The overlay is hidden and its layer set to GONE for every non-null result, whichever
            // popup or toast was shown.
            getSupportFragmentManager().beginTransaction()
                    .hide(webViewFragment)
                    .commitAllowingStateLoss();
            findViewById(R.id.fl_redpackets_layer).setVisibility(View.GONE);

        }

    }

    /**
     * Centered on the decor view; it is skipped while finishing because the window is going away.
     */
    private void showRedRainPopup() {
        if (isFinishing()) {
            return;
        }
        redRainPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Used both for a response flagged as an exception and for a failed request.
     */
    private void showExceptionState() {
        getSupportFragmentManager().beginTransaction()
                .hide(noneFragment)
                .hide(mineFragment)
                .hide(offlineFragment)
                .show(exceptionFragment)
                .commitAllowingStateLoss();

        showTitles();
    }

    /**
     * Each state switch calls this, so the title and intro are visible whichever state is shown.
     */
    private void showTitles() {
        findViewById(R.id.tv_game_title).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_activity_intro).setVisibility(View.VISIBLE);
    }

    private void showMineState(InfoRedPacketsDetailResult resp) {
        getSupportFragmentManager().beginTransaction()
                .hide(exceptionFragment)
                .hide(noneFragment)
                .hide(offlineFragment)
                .show(mineFragment)
                .commitAllowingStateLoss();
        mineFragment.showDetail(resp);

        showTitles();
    }

    /**
     * A player already attached to the container is reused, so a second one is not added on top of
     * it; only a new one takes videoId.
     */
    private void initVideoPlayer() {
        videoPlayerFragment = (InfoStarsVideoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.fl_video_player);
        if (null == videoPlayerFragment) {
            videoPlayerFragment = InfoStarsVideoPlayerFragment.newInstance(videoId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_video_player, videoPlayerFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void parseIntent(Intent intent) {
        videoId = intent.getStringExtra(VIDEO_ID_EXTRA);
    }

    @Override
    public void onRouteClick(View view, ShareEntity entity) {
        // A null entity is replaced by an empty one so the popup always has an entity to
        // configure.
        if (null == entity) {
            entity = new ShareEntity();
        }
        // The platform list is written onto the passed entity itself, so shareEntity keeps this
        // value after the first share.
        entity.platforms = "0, 1";
        sharePopup = new SharePopupWindow(this, entity);
        sharePopup.setShareEntity(entity);
        sharePopup.setShareListener(new SharePopupWindow.ShareListener() {
            // Only the two chat-share callbacks report, each with its own channel label; the other
            // callbacks do nothing.
            @Override
            public void onWeixinListener() {
                StarsStats.reportShare("weixin", InfoStarsRedPacketsActivity.this);
            }

            @Override
            public void onWeixinFriendListener() {
                StarsStats.reportShare("pengyouquan", InfoStarsRedPacketsActivity.this);
            }

            @Override
            public void onSinaListener() {

            }

            @Override
            public void onCollectionListener() {

            }

            @Override
            public void onAccuseListener() {

            }

            @Override
            public void onComplainListener() {

            }
        });

    }

    @Override
    public void onMyWalletClick(View view) {
        // The first link is used only when the configured environment is empty; any other
        // environment value selects the second link.
        String action = "pptvsports://page/my/redcash/?URL=https://sports.shop.example/cashGift/mycash.html";
        if (!"".equalsIgnoreCase(AppConfig.getInstance().getEnvironment())) {
            action = "pptvsports://page/my/redcash/?URL=http://sportssit.shop-test.example/cashGift/mycash.html";
        }
        InfoItemJump.openNativeLink(view.getContext(), action);
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }


    @Override
    protected void onResume() {
        // Polling is restarted only if it was still pending when the activity paused.
        super.onResume();
        LogUtils.log(TAG, "[onResume]mStartPoll=" + pollPending + ", mIsLogin=" + wasLoggedIn+", mRedPacketsH5Show="+h5Showing);
        if (pollPending) {
            startPolling(activityStartTime);
        }
        // 如果登录状态改变并且没有H5正在展示，则重新加载
        if (wasLoggedIn != PPUserAccessManager.isLogin()
                && !h5Showing) {
            // Flipping the flag instead of re-reading it makes the reload fire once per login
            // change; while the overlay shows, the change waits until a later resume.
            wasLoggedIn = !wasLoggedIn;
            loadActivityDetail();
        }
    }

    @Override
    protected void onPause() {
        // The pending flag is left set so the next onResume restarts polling.
        super.onPause();
        LogUtils.log(TAG, "[onPause]mStartPoll=" + pollPending);

        if (pollPending) {
            stopPolling();
        }
    }

    /**
     * Emits the start time's second within the minute, turns it into the delay until the clock
     * next reaches that second, and then ticks every 60 seconds. Ticks are handled on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    private void startPolling(final long startTime) {
        LogUtils.log(TAG, "[bindIntervalEvent]" + pollPending + ", " + startTime);
        // 暂停时已释放的容器无法再添加任务，需要重新创建
        if (disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        // Clearing drops any earlier poll, so at most one interval runs.
        disposables.clear();
        disposables.add(
                Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                        //活动开始时间在分钟内的秒数
                        long secondsInMills = startTime % POLL_INTERVAL_MS / 1000;
                        emitter.onNext(secondsInMills);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .flatMap(new Function<Long, io.reactivex.ObservableSource<Long>>() {
                            @Override
                            public io.reactivex.ObservableSource<Long> apply(Long secondsInMills) throws Exception {
                                LogUtils.log(TAG, "[bindIntervalEvent]" + secondsInMills.intValue());
                                //距离下一次到达该秒数所需的秒数，之后每60秒检查一次
                                long startAt = secondsInMills;
                                long currentTimestamp = System.currentTimeMillis() % POLL_INTERVAL_MS / 1000;
                                // With a target second of 20 and a current second of 45, startAt =
                                // 20 + 60 - 45 = 35 s. With a current second of 10 it is 10 s, and
                                // with 20 it is 0, which fires immediately.
                                if (currentTimestamp > startAt) {
                                    startAt += 60 - currentTimestamp;
                                } else {
                                    startAt -= currentTimestamp;
                                }
                                return Observable.interval(startAt, 60L, TimeUnit.SECONDS);

                            }
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                LogUtils.log(TAG, "" + aLong);

                                // A tick before the start time does nothing, so an event several
                                // minutes away is checked once a minute on the same second until
                                // it opens.
                                if (!isFinishing()) {
                                    long currentTimeInMills = System.currentTimeMillis();
                                    if (activityStartTime <= currentTimeInMills) {
                                        LogUtils.log(TAG, "[bindIntervalEvent]"
                                                + "activityStartTime=" + startTime
                                                + ", currentTimeInMills=" + currentTimeInMills);
                                        showWebViewFragment(rainIcon);
                                        // Clearing pollPending before stopping keeps onResume from
                                        // restarting the poll after the overlay opens.
                                        pollPending = false;
                                        stopPolling();
                                    }
                                }

                            }
                        })
        );
    }

    private void stopPolling() {
        // The guard makes repeated calls from onPause and the tick harmless.
        if (!disposables.isDisposed()) {
            LogUtils.log(TAG, "[unbindIntervalEvent]");
            disposables.dispose();
        }
    }
}
