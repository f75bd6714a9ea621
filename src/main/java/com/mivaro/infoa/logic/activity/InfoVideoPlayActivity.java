package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.fragment.RemoteFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerConfig;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.security.device.DeviceInfo;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.entity.IkanIDBean;
import com.mivaro.infoa.entity.RelativeInfoEntity;
import com.mivaro.infoa.entity.param.ReportInfoParam;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.param.CollectInfoParam;
import com.mivaro.infoa.entity.result.InfoResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.zalnera.module.login.utils.AccountManager;
import com.mivaro.infoa.common.ShareUrlBuilder;
import com.mivaro.infoa.common2.IkanIdCodec;
import com.mivaro.infoa.info_detail.utils.CommentCountFormatter;
import com.mivaro.infoa.logic.fragment.BaseInfoRemarkFragment;
import com.mivaro.infoa.logic.fragment.InfoMipVideoFragment;
import com.mivaro.infoa.logic.fragment.InfoMipVideoSetFragment;
import com.mivaro.infoa.logic.fragment.InfoNShortVideoFragment;
import com.mivaro.infoa.logic.fragment.InfoNormalVideoFragment;
import com.mivaro.infoa.logic.fragment.InfoProgramFragment;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.infoa.view.popuwindow.ReportPopupWindow;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.bean.DeviceFingerprintParam;
import com.mivaro.sports.modulepublic.bean.DeviceFingerprintResult;
import com.mivaro.sports.modulepublic.bean.QryCollectStatusParam;
import com.mivaro.sports.modulepublic.bean.QryCollectStatusResult;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.ShareStatusEntity;
import com.mivaro.sports.modulepublic.bean.StarCardInfoEntity;
import com.mivaro.sports.modulepublic.bean.SurpriseCardParam;
import com.mivaro.sports.modulepublic.bean.SurpriseCardResult;
import com.mivaro.sports.modulepublic.common.ConstantKeys;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.mivaro.sports.modulepublic.task.ShareActionTask;
import com.mivaro.sports.modulepublic.task.ShareContentTask;
import com.mivaro.sports.modulepublic.listener.ICompleteShareListener;
import com.mivaro.sports.modulepublic.listener.IInitListener;
import com.mivaro.sports.modulepublic.listener.IOnPlayerIndexChange;
import com.mivaro.sports.modulepublic.listener.IPlayPauseListener;
import com.mivaro.sports.modulepublic.listener.IPlayStatusListener;
import com.mivaro.sports.modulepublic.listener.ParcelableClickListener;
import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ContentTypeUtils;
import com.pp.sports.utils.DisplayUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.LoginJumpUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.mivaro.sports.modulepublic.widget.FootBallStarCardPopWindow;
import com.mivaro.sports.modulepublic.widget.SmallCardView;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoVideoPlayActivity extends BaseActivity implements SmallCardView.OnSmallCardListener {
    /**
     * These extra keys are shared by the launchers and parseIntent. When missing, ads default to
     * on and from-comment defaults to off.
     */
    public static String loadAdKey = "is_load_ad";
    public static String fromCommentKey = "is_from_comment";

    private String contentType;
    private String collectionId;
    private String rmFlag;//冷热
    private String amvValue;//大数据
    private int programId;
    private int term;//第几期

    private String contentId;
    private String videoId;
    private String channelSource;
    private AspectFillView playerView;

    private QryInfoResult contentInfo;
    private RemoteFragment remoteFragment;

    private boolean needReloadOnResume;
    private boolean isNewIntent = false;
    private String version;
    private Context context;
    private boolean loadAd = true;
    private boolean fromComment = false;
    private boolean fingerprintRequested = false;
    private String deviceToken;
    private boolean collected;
    private boolean collectStatusLoaded;
    private int currentIndex = 0; //当前播放列表index
    private SharePopupWindow sharePopupWindow;
    private List<String> playList; // 处理全屏断点播放列表
    private List<VideoSetEntity> videoSetList;//处理全屏播放列表index

    private boolean isPortrait = true;
    private FrameLayout subContainer;
    private BaseInfoRemarkFragment remarkFragment;

    private int screenHeight;
    private long startTime;

    private SmallCardView starCardView;
    public View commentsContainer;
    public CommentsView commentsView;
    public ShareViewForPlayer shareViewForPlayer;
    public ViewStub commentsViewStub;

    private StarCardInfoEntity starCardInfo;
    public static void startNormalVideo(Context context, String ntesNewsId, String ntesVid) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "3");
        bundle.putString("content_id", ntesNewsId);
        bundle.putString("vid", ntesVid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startNormalVideoWithOptions(Context context, String ntesNewsId, String ntesVid,
                                                    int rmFlag, String amvValue, boolean loadAd, boolean fromComment) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "3");
        bundle.putString("content_id", ntesNewsId);
        bundle.putString("vid", ntesVid);
        bundle.putString("amv", amvValue);
        bundle.putBoolean(loadAdKey, loadAd);
        bundle.putBoolean(fromCommentKey, fromComment);
        // An rmFlag of 0 is stored as a null extra. parseIntent then reads null, and
        // NumberUtils.toInt(rmFlag) is used to turn it back into a number.
        if (rmFlag == 0) {
            bundle.putString("isrm", null);
        } else {
            bundle.putString("isrm", String.valueOf(rmFlag));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startMipVideo(Context context, String ntesVid) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "4");
        bundle.putString("vid", ntesVid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startMipVideoWithOptions(Context context, String ntesVid, int rmFlag, String amvValue, boolean loadAd, boolean fromComment) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "4");
        bundle.putString("vid", ntesVid);
        bundle.putString("amv", amvValue);
        bundle.putBoolean(loadAdKey, loadAd);
        bundle.putBoolean(fromCommentKey, fromComment);
        if (rmFlag == 0) {
            bundle.putString("isrm", null);
        } else {
            bundle.putString("isrm", String.valueOf(rmFlag));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startVideoSet(Context context, String collectionId) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "5");
        bundle.putString("collectionId", collectionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startVideoSetWithOptions(Context context, String collectionId, String ntesVid, int rmFlag, String amvValue) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString("vid", ntesVid);
        bundle.putString("contenttype", "5");
        bundle.putString("collectionId", collectionId);
        bundle.putString("amv", amvValue);
        if (rmFlag == 0) {
            bundle.putString("isrm", null);
        } else {
            bundle.putString("isrm", String.valueOf(rmFlag));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startProgram(Context context, String collectionId, String ntesVid, int rmFlag, String amvValue, int programId, int term, String programDetails, boolean loadAd, boolean fromComment, boolean isNewTask) {
        // This launcher builds its own intent so it can add FLAG_ACTIVITY_NEW_TASK. Android needs
        // that flag when the context passed in is not an Activity.
        Intent intent = new Intent(context, InfoVideoPlayActivity.class);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        Bundle bundle = new Bundle();
        bundle.putString("vid", ntesVid);
        bundle.putString("contenttype", "7");
        bundle.putString("collectionId", collectionId);
        bundle.putString("amv", amvValue);
        bundle.putString("program_details",programDetails);
        bundle.putInt("programId",programId);
        bundle.putInt("term",term);
        bundle.putBoolean(loadAdKey, loadAd);
        bundle.putBoolean(fromCommentKey, fromComment);
        if (rmFlag == 0) {
            bundle.putString("isrm", null);
        } else {
            bundle.putString("isrm", String.valueOf(rmFlag));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, InfoVideoPlayActivity.class);
    }

    public void setContentInfo(QryInfoResult result) {
        this.contentInfo = result;
        // Types "3" and "10" ask for the device fingerprint as soon as content info arrives, on
        // every call. Types "4" and "5" ask instead on the first status 1007 from the player.
        if(contentType.equals("3") || contentType.equals("10")){
            requestDeviceFingerprint();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_video_play);
        context = this;
        startTime = System.currentTimeMillis();
        screenHeight = (int) getWindowManager().getDefaultDisplay().getHeight();
        RxBus.get().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old video UI is reset right away, but the new extras are parsed later in
        // onPostResume through isNewIntent. That way the fragment transaction runs while the
        // activity is resumed.
        callRemote("resetVideoUI", null, null);
        setIntent(intent);
        isNewIntent = true;
    }

    public FrameLayout getSubContainer() {
        return subContainer;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setCommentsDialog(CommentsSendReplyDialog replyDialog) {
        if (remarkFragment != null) {
            remarkFragment.replyDialog = replyDialog;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both playlists start empty. setPlaylist fills them again later, keeping them the same
        // length.
        playList = new ArrayList<String>();
        videoSetList = new ArrayList<VideoSetEntity>();
        subContainer = (FrameLayout) findViewById(R.id.fl_data_sub_container);
        playerView = (AspectFillView) findViewById(R.id.video_detail_player);
        shareViewForPlayer = (ShareViewForPlayer) findViewById(R.id.infoShareViewForPlayer);
        shareViewForPlayer.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
            @Override
            public void onRepeatPlay() {
                shareViewForPlayer.setVisibility(View.GONE);
                callRemote("showReplayBtn", null, null);
                callRemote("replay", null, null);
            }
        });
        requestRemoteFragment();
        starCardView = (SmallCardView)findViewById(R.id.star_small_card);
        commentsViewStub = (ViewStub) findViewById(R.id.viewstub_comments);
    }

    private void requestRemoteFragment() {
        Intent intent = new Intent("atlas.fragment.intent.action.VIDEO_PLAYER_FRAGMENT");
        RemoteFactory.requestRemote(RemoteFragment.class, this, intent
                , new RemoteFactory.OnRemoteStateListener<RemoteFragment>() {
                    @Override
                    public void onRemotePrepared(RemoteFragment fragment) {
                        onRemoteFragmentReady(fragment);
                    }

                    @Override
                    public void onFailed(String s) {
                        reportAtlasError(s);
                        onRemoteFragmentReady(null);
                    }
                });
    }

    private void onRemoteFragmentReady(final RemoteFragment fragment) {
        this.remoteFragment = fragment;
        if (this.remoteFragment != null && !(this.remoteFragment.getRemoteTarget() != null)) {
            this.remoteFragment = null;
            reportAtlasError("RemoteFragment.targetFragment == null");
        }

        if (this.remoteFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showShare", true);
            bundle.putInt("shareResId", R.drawable.player_gengduo);
            bundle.putSerializable("completeShareListener", new ICompleteShareListener() {
                @Override
                public void onCompleteShareVisible(boolean completeVisible) {
                    // The end-of-play share screen applies only to types other than "7", "9" and
                    // "5". For those types it forces portrait and turns off the sensor so the
                    // overlay stays upright.
                    if (!(contentType.equals("7") || contentType.equals("9") || contentType.equals("5"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        callRemote("setSensorDisable", null, null);
                        showShareButton();
                    }
                }
            });
            this.callRemote("initParams", bundle, null);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.video_detail_player, remoteFragment)
                    .commitAllowingStateLoss();
        }
        // The intent is parsed only after the remote player has either loaded or failed. The
        // content fragment below the player is therefore built on both paths, and a missing player
        // never blocks the page.
        Intent intent = getIntent();
        version = intent.getStringExtra("version");
        parseIntent(intent);

        // The collect state is reset for each player load, so onResume queries it again for the
        // content just parsed.
        collected = false;
        collectStatusLoaded = false;
        sendInitParams();
    }

    public void reportAtlasError(String s) {
        try {
            Map<String, String> extendMap = new HashMap<String, String>();
            extendMap.put("appid", InfoaApplication.getInstance().getPackageName());
            extendMap.put("phoneType", "1");
            extendMap.put("appVersion", "5.1.1");
            extendMap.put("devId", DeviceUtils.getDeviceImei(InfoaApplication.getInstance()));
            extendMap.put("devName", Build.MODEL);
            extendMap.put("devSdk", Build.VERSION.SDK_INT + "");

            extendMap.put("errormsg", s);
            CloudytraceStatisticsProcessor.setCustomData("info", "ppsports_atlas_error_player_fragment", extendMap, true, true);

        } catch (Exception e) {
            PerfLogger.error("AtlasErrorStatistic", "Exception = " + e.toString());
        }

    }

    private void sendInitParams() {
        Bundle initListenerBundle = new Bundle();
        initListenerBundle.putSerializable("initListener", new IInitListener() {

            @Override
            public void initListener() {
                registerStatusListener();
            }
        });
        // The "starCup" call only hands over the init listener. The play status listener is
        // registered once the player reports it has finished initialising.
        callRemote("starCup", initListenerBundle, null);
    }

    private void registerStatusListener(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("IPlayStatusListener", new IPlayStatusListener() {
            @Override
            public void statusCallback(int playStatus) {
                // Status 1007 hides the end-of-play share overlay. For types "4" and "5" with a
                // logged-in user, it also asks for the device fingerprint, at most once per
                // activity.
                if (playStatus == 1007) {
                    shareViewForPlayer.setVisibility(View.GONE);
                    if (!fingerprintRequested && (contentType.equals("4") || contentType.equals("5")) && AccountManager.getInstance().isLogin()) {
                        fingerprintRequested = true;
                        requestDeviceFingerprint();
                    }
                }else if (playStatus == 1004){
                    if (remarkFragment instanceof InfoProgramFragment) {
                        // The index is taken from the position of the current videoId. If the id
                        // is not in the list, currentIndex keeps its previous value and still
                        // moves one step forward.
                        for (int i = 0; i < playList.size(); i++) {
                            if (!TextUtils.isEmpty(playList.get(i)) && !TextUtils.isEmpty(videoId)) {
                                if (playList.get(i).equals(videoId)) {
                                    currentIndex = i;
                                    break;
                                }
                            }
                        }
                        // The index wraps at the end. With 3 entries and the current video at
                        // index 2, it becomes 3, which is past the end, so it resets to 0.
                        currentIndex = currentIndex + 1;

                        if (currentIndex > playList.size() - 1) {
                            currentIndex = 0;
                        }

                        if (!ListUtils.isEmpty(videoSetList)) {
                            VideoModel videoModel1 = new VideoModel();
                            if (!ListUtils.isEmpty(videoSetList)) {
                                // The index comes from playList but is used to read videoSetList,
                                // so both lists must stay the same length and order. setPlaylist
                                // keeps them in step by clearing and refilling both together.
                                videoId = videoModel1.videoId = videoSetList.get(currentIndex).vid;
                                // For programs, the content id follows the video id, so comments
                                // and collect queries target the new episode.
                                contentId = videoId;
                                videoModel1.channelId = collectionId;
                                // The next episode is loaded with autoPlay off.
                                videoModel1.autoPlay = false;
                                playVideo(videoModel1);
                                ((InfoProgramFragment) remarkFragment).setHotCommentContent(videoSetList.get(currentIndex).vid);
                                // The episode list is scrolled only in portrait. In landscape the
                                // list is hidden behind the fullscreen player.
                                if (isPortrait) {
                                    ((InfoProgramFragment) remarkFragment).scrollToVideoSetItem(currentIndex, true);
                                }
                                ((InfoProgramFragment) remarkFragment).updateCover(videoSetList.get(currentIndex).sloturl);
                                ((InfoProgramFragment) remarkFragment).savePraiseLocal(videoSetList.get(currentIndex).title);
                                ((InfoProgramFragment) remarkFragment).queryCollectStatus();
                            }
                        }
                    }
                }
            }
        });
        callRemote("starCup", bundle, null);
    }

    public void setActionBarTitle(String title) {
        this.titleBar.setTitle(title);
    }

    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            ToastUtils.showToast("找不到相关页面");
            finish();
            return;
        }

        contentType = bundle.getString("contenttype");
        collectionId = bundle.getString("collectionId");
        channelSource = bundle.getString("channelid_source");
        rmFlag = bundle.getString("isrm");
        amvValue = bundle.getString("amv");
        String program_details = bundle.getString("program_details");
        programId = bundle.getInt("programId");
        loadAd = bundle.getBoolean(loadAdKey, true);
        fromComment = bundle.getBoolean(fromCommentKey, false);
        term = bundle.getInt("term");

        // The title bar is set up before the empty-type check. A null type simply hides the title
        // bar before finish().
        if ("7".equals(contentType)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.getRightImg().setVisibility(View.VISIBLE);
            titleBar.getRightImg().setImageResource(R.mipmap.gengduo);
            titleBar.getRightLayout().setOnClickListener(backClickListener);
            titleBar.getRightLayout().setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(program_details)){
                titleBar.setTitle(program_details);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // A missing type closes the page. Every later switch on contentType depends on it being
        // non-null.
        if (TextUtils.isEmpty(contentType)) {
            ToastUtils.showToast("找不到相关页面");
            finish();
            return;
        }

        switch (contentType) {
            case "3":
                this.contentId = bundle.getString("content_id");
                videoId = bundle.getString("vid");
                break;
            case "4":
                // For types "4", "5" and "7" the content id is the video id itself. Types "3" and
                // "10" carry a separate content_id.
                this.contentId = videoId = bundle.getString("vid");
                break;
            case "5":
                this.contentId = videoId = bundle.getString("vid");
                break;
            case "9":
                // For type "9" the "vid" extra holds the collection id. videoId and contentId stay
                // unset, and the fragment gets empty strings for them.
                this.collectionId = bundle.getString("vid");
                break;
            case "10":
                this.contentId = bundle.getString("content_id");
                videoId = bundle.getString("vid");
                break;
            case "7":
                this.contentId = videoId = bundle.getString("vid");
                break;

        }

        replaceContentFragment();
    }

    public void loadContent(String videoId, String contentId, String collectionId, String contentType) {
        this.videoId = videoId;
        this.contentId = contentId;
        this.collectionId = collectionId;
        this.contentType = contentType;
        replaceContentFragment();
    }

    private void replaceContentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // An unknown type matches no case. It keeps the previous remarkFragment, or leaves it null
        // on first load.
        switch (contentType) {
            case "3":
                remarkFragment = InfoNormalVideoFragment.newInstance(videoId, contentId, collectionId, contentType, version, rmFlag,amvValue, fromComment);
                break;
            case "4":
                if (TextUtils.isEmpty(collectionId)) {
                    remarkFragment = InfoMipVideoFragment.newInstance(videoId, contentId, collectionId, contentType, version, rmFlag,amvValue, fromComment);
                } else{
                    remarkFragment = InfoMipVideoSetFragment.newInstance(videoId, contentId, collectionId, contentType, version, rmFlag,amvValue, fromComment);
                }
                break;
            case "10":
                remarkFragment = InfoNShortVideoFragment.newInstance(videoId, contentId, collectionId, contentType, version, rmFlag,amvValue, fromComment);
                break;
            case "5":
                remarkFragment = InfoMipVideoSetFragment.newInstance(videoId, contentId, collectionId, contentType, version, rmFlag,amvValue, fromComment);
                break;
            case "9":
                remarkFragment = InfoMipVideoSetFragment.newInstance("", "", collectionId, contentType, version, rmFlag,amvValue, fromComment);
                break;
            case "7":
                remarkFragment = InfoProgramFragment.newInstance(videoId,contentId,collectionId,contentType,version,rmFlag,amvValue,programId,term, fromComment);
                break;
        }
        // The content fragment uses plain commit(), while the player fragment uses
        // commitAllowingStateLoss().
        fm.beginTransaction().replace(R.id.fl_data_sub_container, remarkFragment).commit();
        PerfLogger.info("forTime_consuming",getClass().getSimpleName() + "======> mContentType: " + contentType + " mvid: " + videoId + " mContentId: " + contentId + " mCollectionId: " + collectionId);
    }

    public void playVideo(VideoModel videoModel) {
        shareViewForPlayer.setVisibility(View.GONE);
        if (videoModel != null) {
            Bundle param = new Bundle();
            param.putString("setArgs", new Gson().toJson(videoModel));
            callRemote("setArgs", param, null);
            Bundle param2 = new Bundle();
            param2.putBoolean("hideAndDisableController", false);
            param2.putBoolean("autoPlayNext", videoModel.isAutoNext);
            param2.putBoolean("loadAd", this.loadAd);
            param2.putBoolean("isVideoPlay", true);
            // Programs hide the player's back and share buttons and show its ad break. Sharing for
            // programs goes through the title bar instead.
            if("7".equals(contentType)){
                param2.putBoolean("hideBack", true);
                param2.putBoolean("hideAdBreak", false);
                param2.putBoolean("showShare", false);
            }else {
                param2.putBoolean("showShare", true);
                param2.putBoolean("hideBack", false);
                param2.putBoolean("hideAdBreak", true);
                param2.putInt("shareResId", R.drawable.player_gengduo);
                param2.putSerializable("shareClick", backClickListener);
            }
            // The video id list is cleared here. setPlaylist or filterPlayList supplies it again
            // afterwards.
            param2.putParcelable("videoIds", null);
            this.callRemote("initParams", param2, null);
            setSourceParams();
            shareViewForPlayer.setVisibility(View.GONE);
            // Auto-next playback drops the last frame between videos. A single video keeps its
            // last frame on screen after it ends.
            if (videoModel.isAutoNext){
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("setKeepLastFrame", false);
                this.callRemote("setKeepLastFrame", bundle2, null);
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("setKeepLastFrame", true);
                this.callRemote("setKeepLastFrame", bundle2, null);
            }
            this.callRemote("prepareAndPlay", null, null);
            PerfLogger.info("forTime_consuming", getClass().getSimpleName() + " contenttype: " + contentType + " playVideo ===>  videoid: " + videoModel.videoId + " channelid: " + videoModel.channelId);
            if ("7".equals(contentType)){
                AnalyticsTracker.trackPageEvent("10000137"
                        , "资讯模块-自制节目详情页-"+ programId
                        , "" + videoId, this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IPlayPauseListener", new IPlayPauseListener() {
                    @Override
                    public void chicked(boolean mIsStartPlay) {
                        if (mIsStartPlay){
                            AnalyticsTracker.trackClickEvent("10000199"
                                    , "资讯模块-自制节目播放详情页-"+ programId
                                    , "" + videoId, InfoVideoPlayActivity.this);
                        }
                    }
                });
                callRemote("playController", bundle, null);
            }
        }
    }

    private void setSourceParams() {
        Bundle param;
        switch (contentType) {
            case "3": // 普通视频
                param = new Bundle();
                param.putString("source", "news_tabid_6");
                this.callRemote("initParams", param, null);
                break;
            case "4": // 合集视频
                param = new Bundle();
                param.putString("source", "news_tabid_7");
                this.callRemote("initParams", param, null);
                break;
            case "5": // 视频专辑
            case "9": // 精彩集锦
                param = new Bundle();
                param.putString("source", "news_tabid_8");
                this.callRemote("initParams", param, null);
                break;
            case "7":
                param = new Bundle();
                param.putString("source", "news_tabid_9");
                this.callRemote("initParams", param, null);
                break;
            case "10":
                // Short videos also switch the shared player config to scene 3 before the source
                // is set.
                VideoPlayerConfig.getInstance(getContext()).setPlayScene(3);
                param = new Bundle();
                param.putString("source", "short_video_1");
                this.callRemote("initParams", param, null);
                break;
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPlaylist(final List<String> playList, final List<VideoSetEntity> videoSetEntityList) {
        // Only programs keep their own copies of the lists, because they advance episodes
        // themselves on status 1004. All other types give the list and the index listener to the
        // remote player.
        if ("7".equals(contentType)){
            this.playList.clear();
            this.videoSetList.clear();
            this.playList.addAll(playList);
            this.videoSetList.addAll(videoSetEntityList);
        }
        IOnPlayerIndexChange listener = new IOnPlayerIndexChange() {
            @Override
            public void onPlayerIndex(int index) {
                // Indexes past the end of the list are ignored, which guards against the player
                // reporting against a longer list than the one given here.
                if (!ListUtils.isEmpty(videoSetEntityList) && index < videoSetEntityList.size()) {
                    videoId = videoSetEntityList.get(index).vid;
                    contentId = videoSetEntityList.get(index).vid;
                    if (InfoVideoPlayActivity.this.remarkFragment instanceof InfoMipVideoSetFragment) {
                        InfoVideoPlayActivity.this.currentIndex = index;
                        ((InfoMipVideoSetFragment) InfoVideoPlayActivity.this.remarkFragment).setHotCommentContent(videoSetEntityList.get(index).vid);
                        if (isPortrait) {
                            ((InfoMipVideoSetFragment) InfoVideoPlayActivity.this.remarkFragment).selectVideo(index, true);
                        }
                        ((InfoMipVideoSetFragment) InfoVideoPlayActivity.this.remarkFragment).updateCover(videoSetEntityList.get(index).sloturl);
                        ((InfoMipVideoSetFragment) InfoVideoPlayActivity.this.remarkFragment).savePraiseLocal(videoSetEntityList.get(index).title);
                        ((InfoMipVideoSetFragment) InfoVideoPlayActivity.this.remarkFragment).scrollToCommentList();
                    }
                    // An open share popup is closed when the video changes, so it never shares the
                    // previous video.
                    if(sharePopupWindow != null && sharePopupWindow.isShowing()){
                        sharePopupWindow.dismiss();
                    }
                }
            }
        };
        if (!"7".equals(contentType)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("onPlayIndexListener", listener);
            this.callRemote("initParams", bundle, null);
            bundle = new Bundle();
            // The cast requires callers to pass an ArrayList. Any other List implementation throws
            // ClassCastException.
            bundle.putStringArrayList("filterPlayList", (ArrayList<String>) playList);
            this.callRemote("filterPlayList", bundle, null);
            bundle = new Bundle();
            bundle.putBoolean("autoPlayNext", true);
            this.callRemote("initParams", bundle, null);
            PerfLogger.info("forTime_consuming", getClass().getSimpleName() + "    setids  type == 9 || type == 5 || type == 4 && 有合集 自动播放下一个");
        }
    }

    /**
     * The argument is not read. The player is limited to the current video only, with auto-next
     * off.
     */
    public void filterRelativeList(List<RelativeInfoEntity> relativeInfoEntities) {
        List<String> playList = new ArrayList<>();
        playList.add(videoId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("autoPlayNext", false);
        this.callRemote("initParams", bundle, null);
        bundle = new Bundle();
        bundle.putStringArrayList("filterPlayList", (ArrayList<String>) playList);
        this.callRemote("filterPlayList", bundle, null);

    }

    /**
     * Selecting a video in fullscreen replaces the player's list and turns off auto-next.
     */
    public void onFullScreenSelect(List<String> playList, List<VideoSetEntity> videoSetEntities) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("autoPlayNext", false);
        this.callRemote("initParams", bundle, null);
        bundle = new Bundle();
        bundle.putStringArrayList("filterPlayList", (ArrayList<String>) playList);
        this.callRemote("filterPlayList", bundle, null);

        PerfLogger.info("forTime_consuming_setids", getClass().getSimpleName() + "    setids type == 3 有合集 监听全屏选择视频播放");
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        this.contentId = videoId;
    }

    @Override
    public void showCommentsTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle("评论");
        }
    }

    /**
     * 获取屏幕方向类型
     */
    private int getOrientationType() {

        int mConfigurationOrientation = this.getResources().getConfiguration().orientation;

        // The result is 0 when the orientation is neither landscape nor portrait. The share
        // listeners send no content report in that case.
        int mOrientationType = 0;

        if (mConfigurationOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mOrientationType = 1;
        } else if (mConfigurationOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mOrientationType = 2;
        }
        return mOrientationType;
    }

    protected void showSharePopup() {
        String url = "";
        String title = "";
        if (contentInfo != null && contentInfo.data != null && contentInfo.data.contentBean != null)
            title = contentInfo.data.contentBean.title;
        if ("1".equals(contentType)) {//普通稿件
            url = ShareUrlBuilder.build("news", contentId);
        } else if ("3".equals(contentType)) {
            url = ShareUrlBuilder.build("video", contentId);
        } else if ("2".equals(contentType)) {
            url = ShareUrlBuilder.build("images", contentId);
        } else if ("4".equals(contentType) || "5".equals(contentType) || "9".equals(contentType)) {
            VideoModel videoModel = new VideoModel();
            videoModel.channelId = this.collectionId;
            videoModel.videoId = this.videoId;
            IkanIDBean bean = new IkanIDBean();
            bean.setChannelID(NumberUtils.parseInt(videoModel.videoId));
            // Collection-style types build their share link from the encoded ikan id, with the
            // channel parsed from the video id.
            url = ShareUrlBuilder.build("video_collection", IkanIdCodec.encodeId(bean));
            if ("5".equals(contentType)) {
                title = remarkFragment.getContentTitleText();
            }
        } else if ("7".equals(contentType)){
            if (programId != 0) {
                url = ShareUrlBuilder.build("program", String.valueOf(programId));
            }
            if (remarkFragment instanceof InfoProgramFragment) {
                title = ((InfoProgramFragment) remarkFragment).getContentTitleText();
            }

        }else if ("10".equals(contentType)) {//短视频
            url = ShareUrlBuilder.build("short_video", contentId);
        }

        String coverUrl = "";
        if (contentInfo != null && contentInfo.data != null) {
            if (contentInfo.data.contentBean != null && contentInfo.data.contentBean.cover != null) {
                coverUrl = contentInfo.data.contentBean.cover;
            }
        }
        ShareEntity sharedEntity = new ShareEntity();
        sharedEntity.url = url;
        sharedEntity.icon = ListUtils.formatUrl(coverUrl);
        sharedEntity.title = title;

        final ShareStatusEntity statusEntity = new ShareStatusEntity();
        statusEntity.contentId = contentId;
        // parseInt throws NumberFormatException if the server type for this contentType is not
        // numeric.
        statusEntity.contentType = Integer.parseInt(ContentTypeUtils.toServerType(contentType));
        sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.setShareStatus(statusEntity);
        sharePopupWindow.setShowCollect(true);
        sharePopupWindow.setShareEntity(sharedEntity);
        sharePopupWindow.setOnCollectChangeListener(new SharePopupWindow.OnCollectChangeListener() {
            @Override
            public void onCollectChange(boolean collected) {
                if (collected) {
                    // Flag "1" means collected and "2" means not collected, matching the flag
                    // checked in resolveResultData.
                    remarkFragment.setCollectFlag("1");
                    remarkFragment.setCollectIcon(R.mipmap.ic_collection_red);
                } else {
                    remarkFragment.setCollectFlag("2");
                    remarkFragment.setCollectIcon(R.mipmap.ic_collect);
                }
            }
        });
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {

            // The orientation is read once, when the popup is built. Rotating while the popup is
            // open does not change what gets reported.
            int orientation = getOrientationType();

            @Override
            public void onWeixinListener() {
                new ShareActionTask(contentType, contentId, InfoVideoPlayActivity.this).shareWeixin();
                if ("4".equals(contentType) || "5".equals(contentType)) {
                    if ("4".equals(contentType)) {//合集
                        if (orientation == 1) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId,
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                        } else if (orientation == 2) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId,
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                        }
                    } else {//专辑
                        if (orientation == 1) {
                            // Album shares of type "5" report an empty content id and only the
                            // video id.
                            new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, "",
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                        } else if (orientation == 2) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, "",
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                        }
                    }
                } else {
                    if (orientation == 1) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId,
                                InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                    } else if (orientation == 2) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, contentType, contentId,
                                InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                    }
                }
            }

            @Override
            public void onWeixinFriendListener() {
                new ShareActionTask(contentType, contentId, InfoVideoPlayActivity.this).shareWeixinCircle();
                if ("4".equals(contentType) || "5".equals(contentType)) {
                    if ("4".equals(contentType)) {//合集
                        if (orientation == 1) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                        } else if (orientation == 2) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                        }
                    } else {//专辑
                        if (orientation == 1) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, "",
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                        } else if (orientation == 2) {
                            new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, "",
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                        }
                    }
                } else {
                    if (orientation == 1) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                                InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                    } else if (orientation == 2) {
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                                InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                    }
                }
            }

            @Override
            public void onSinaListener() {
                new ShareActionTask(contentType, contentId, InfoVideoPlayActivity.this).shareSina();
                if ("4".equals(contentType) || "5".equals(contentType)) {
                    if ("4".equals(contentType)) {//合集
                        if (orientation == 1) {
                            // Sina shares for types "4" and "5" send an empty video id, unlike the
                            // WeChat paths.
                            new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId,
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, "", "player_lan", programId).execute();
                        } else if (orientation == 2) {
                            new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId,
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, "", "player_por", programId).execute();
                        }
                    } else {//专辑
                        if (orientation == 1) {
                            new ShareContentTask(SHARE_MEDIA.SINA, contentType, "",
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, "", "player_lan", programId).execute();
                        } else if (orientation == 2) {
                            new ShareContentTask(SHARE_MEDIA.SINA, contentType, "",
                                    InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, "", "player_por", programId).execute();
                        }
                    }
                } else {
                    if (orientation == 1) {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId,
                                InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_lan", programId).execute();
                    } else if (orientation == 2) {
                        new ShareContentTask(SHARE_MEDIA.SINA, contentType, contentId,
                                InfoVideoPlayActivity.this, NumberUtils.toInt(rmFlag), amvValue, videoId, "player_por", programId).execute();
                    }
                }
            }

            @Override
            public void onCollectionListener() {
                if (AccountManager.getInstance().isLogin()) {
                    // The request type toggles the current state: 2 cancels a collect and 1 adds
                    // one.
                    if (collected)
                        requestCollect(2);
                    else
                        requestCollect(1);
                } else {
                    LoginJumpUtils.toLogin(InfoVideoPlayActivity.this);
                }
            }

            @Override
            public void onAccuseListener() {
                if (!AccountManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(InfoVideoPlayActivity.this);
                    return;
                }
                final ReportPopupWindow popupWindow = new ReportPopupWindow(InfoVideoPlayActivity.this);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popupWindow.setReportListener(new ReportPopupWindow.ReportSubmitListener() {
                    @Override
                    public void onReportSubmit(String reportInfo) {
                        requestReport(reportInfo, statusEntity);
                    }
                });

            }

            @Override
            public void onComplainListener() {

            }
        });

        sharePopupWindow.setOnCollectStatusListener(new SharePopupWindow.OnCollectStatusListener() {
            @Override
            public void onCollectStatus(boolean flag) {
                // The popup's own status check can override the state loaded here.
                collected = flag;
            }
        });
    }

    private void requestCollectStatus() {
        QryCollectStatusParam collectStatusParam = new QryCollectStatusParam();
        if (contentType == null) {
            collectStatusParam.contentType = "2";
        } else {
            // Only type "3" maps to "1". Every other type, including null, is queried as "2".
            collectStatusParam.contentType = contentType.equals("3") ? "1" : "2";
        }
        collectStatusParam.contentId = contentId;
        collectStatusParam.token = AccountManager.getInstance().getToken();
        collectStatusParam.username = AccountManager.getInstance().getUsername();
        this.sendRequest(collectStatusParam);
    }

    private void requestCollect(int doType) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showRes(R.string.network_error);
        } else {
            CollectInfoParam param = new CollectInfoParam();
            param.contentId = this.contentId;
            param.contentType = ContentTypeUtils.toServerType(this.contentType);
            param.type = String.valueOf(doType);
            // The tag is the only thing that tells collect, cancel and report results apart in
            // resolveResultData.
            param.setTag((doType == 1) ? "DO_COLLCET" : "CANCEL_COLLCET");
            this.sendRequest(param, false);
        }
    }

    private void requestReport(String reportReason, ShareStatusEntity statusEntity) {
        ReportInfoParam reportInfoParam = new ReportInfoParam();
        reportInfoParam.contentType = String.valueOf(statusEntity.contentType);
        reportInfoParam.contentId = statusEntity.contentId;
        reportInfoParam.reportReason = reportReason;
        reportInfoParam.userType = "1";
        reportInfoParam.setTag("/client/contentReport.do");
        this.postData(reportInfoParam);
    }

    @Override
    public void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
    }

    @Override
    public void resolveResultData(IResult mResultVO) {
        if (mResultVO instanceof QryCollectStatusResult) {
            QryCollectStatusResult result = (QryCollectStatusResult) mResultVO;
            // Only retCode "0" marks the state as loaded. Any other code leaves it unloaded, so
            // onResume asks again.
            if ("0".equals(result.retCode)) {
                collectStatusLoaded = true;
                if (TextUtils.equals(result.data.flag, "1")) {
                    this.collected = true;
                } else {
                    this.collected = false;
                }
            }
        } else if (mResultVO instanceof SurpriseCardResult) {
            SurpriseCardResult result = (SurpriseCardResult) mResultVO;
            // A star card is shown only when the response carries a main card.
            if (result != null && "0".equals(result.retCode) && result.data != null && result.data.mainCardInfo != null) {
                starCardInfo = result.data;
                handleStarCard(result.data);
            }
        } else if(mResultVO instanceof BaseResult){
            BaseResult result = (BaseResult) mResultVO;
            // Requests sent without a tag reach none of the branches below.
            String tag = (String) result.getTag();
            if ("DO_COLLCET".equals(tag)) {
                collected = true;
                if (sharePopupWindow != null) {
                    sharePopupWindow.setContentInfo(contentType, contentId);
                    sharePopupWindow.setSourceInfo(rmFlag, amvValue);
                    sharePopupWindow.resolveResultData(result);
                }
            } else if ("CANCEL_COLLCET".equals(tag)) {
                collected = false;
                if (sharePopupWindow != null) {
                    sharePopupWindow.resolveResultData(result);
                }
            } else if ("/client/contentReport.do".equals(tag)) {
                ToastUtils.showToast("举报成功");
            }
        } else if (mResultVO instanceof DeviceFingerprintResult) {
            onDeviceFingerprint((DeviceFingerprintResult) mResultVO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsent comment drafts and pictures are cleared when the page is destroyed.
        AppCacheHolder.getInstance().getCache().put("NO_SENT_COMMENT", "");
        AppCacheHolder.getInstance().getCache().put("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        AppCacheHolder.getInstance().getCache().put("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        RxBus.get().unregister(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A pending new intent takes priority. needReloadOnResume is not cleared in that case, so
        // the reload still happens on a later resume.
        if (isNewIntent) {
            parseIntent(getIntent());
            isNewIntent = false;
        } else if (needReloadOnResume) {
            // This replays the current video after returning from request 2003, with auto-next off
            // so the last frame is kept.
            VideoModel videoModel = new VideoModel();
            videoModel.videoId = videoId;
            videoModel.channelId = collectionId;
            videoModel.isAutoNext = false;
            playVideo(videoModel);
            needReloadOnResume = false;
        }
    }

    @Override
    protected void onResume() {
        // This must run before super.onResume. While the reply dialog is showing, the player is
        // told it is not in the foreground, so it does not resume playback behind the dialog.
        if (remarkFragment != null && remarkFragment.replyDialog != null && remarkFragment.replyDialog.isVisible()) {
            Bundle param = new Bundle();
            param.putBoolean("isForeground", false);
            if (remoteFragment != null) {
                remoteFragment.call("isForeground", param, null);
            }
        }
        super.onResume();
        // The collect state is fetched on each resume until a request with retCode "0" arrives.
        // This also covers a user who logs in from another screen.
        if (!collectStatusLoaded && AccountManager.getInstance().isLogin()) {
            requestCollectStatus();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        int flag = 0;
        // Any orientation other than portrait is treated as fullscreen. The title bar is hidden,
        // the share entity goes to the player, and the status and navigation bars are hidden.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isPortrait = false;
            titleBar.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putSerializable("setShareEntity", remarkFragment.getShareEntity());
            callRemote("setShareEntity",bundle,null);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            } else {
                flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            // Immersive sticky exists from API 19 onward. It lets swiped-in bars hide again on
            // their own.
            if (Build.VERSION.SDK_INT >= 19) {
                flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

        } else {
            isPortrait = true;
            if("7".equals(contentType)){
                titleBar.setVisibility(View.VISIBLE);
            }else {
                titleBar.setVisibility(View.GONE);
            }
            // Going back to portrait reselects the playing item, so the list matches any index
            // change made in fullscreen.
            if(remarkFragment instanceof InfoMipVideoSetFragment){
                ((InfoMipVideoSetFragment) remarkFragment).selectVideo(currentIndex, true);
            }
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            flag = 0;
        }
        // Any orientation request closes the comments panel and its reply dialog. Neither is laid
        // out for the other orientation.
        if (commentsView != null && commentsView.isShowing()) {
            if (remarkFragment != null && remarkFragment.replyDialog != null) {
                remarkFragment.replyDialog.dismiss();
                remarkFragment.replyDialog = null;
            }
            commentsView.hide();
        }
        if (playerView != null) {
            playerView.setSystemUiVisibility(flag);
        }

        // super is called last, after the window and UI flags are already set for the new
        // orientation.
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This local value shadows the field. Only setRequestedOrientation updates the field
        // isPortrait.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;//true竖屏
        if (!isPortrait) {
            if (commentsView != null && commentsView.isShowing()) {
                commentsView.hide();
            }
            // Rotating to landscape from the system closes the comments panel and reply dialog,
            // the same as a requested rotation.
            if (remarkFragment != null && remarkFragment.replyDialog != null && remarkFragment.replyDialog.isVisible()) {
                remarkFragment.replyDialog.dismiss();
            }
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Back first leaves fullscreen, then closes the comments panel, and only then exits.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (commentsView != null && commentsView.isShowing()) {
            commentsView.hide();
        } else {
            // Presses within 2000 ms of onCreate are ignored. A back press arriving right after
            // launch does not close the page.
            if (System.currentTimeMillis() - startTime <= 2000) {
                return;
            }
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2003 triggers a replay on the next resume. All results are still
        // forwarded to both the player and the content fragment.
        if (requestCode == 2003) {
            needReloadOnResume = true;
        }
        if (remoteFragment != null) {
            remoteFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (remarkFragment != null) {
            remarkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on pause so it does not stay open over the next screen.
        DisplayUtils.hideSoftInput(this);
    }

    protected View getPlayerView() {
        return playerView;
    }

    protected void setPlayerRatio(float ratio) {
        if (getPlayerView() != null && getPlayerView() instanceof AspectFillView) {
            ((AspectFillView) getPlayerView()).setWidthHeigthRatio(ratio);
        }
    }

    public void showShareButton() {
        int isShow = 0;
        if (remoteFragment != null) {
            this.callRemote("hideReplayBtn", null, null);
        }
        switch (contentType) {
            case "3": // 普通视频
                isShow = 1;
                break;
            case "4": // 合集视频
                // A type "4" video gets the end-of-play share view only when it belongs to a
                // collection. Types "5", "9", "7" and any unknown type never get it.
                isShow = CommentCountFormatter.isEmpty(collectionId) ? 0 : 1;
                break;
            case "5": // 视频专辑
            case "9": // 精彩集锦
                isShow = 0;
                break;
            case "10": // 短视频
                isShow = 1;
                break;

        }
        if (isShow == 1 && shareViewForPlayer != null) {
            shareViewForPlayer.setVisibility(View.VISIBLE);
            // Both buttons on the share overlay leave the page rather than just hiding the
            // overlay.
            shareViewForPlayer.backButton.setVisibility(View.VISIBLE);

            shareViewForPlayer.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            shareViewForPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            String url = "";
            String title = "";
            if (contentInfo != null && contentInfo.data != null && contentInfo.data.contentBean != null)
                title = contentInfo.data.contentBean.title;
            if ("1".equals(contentType)) {//普通稿件
                url = ShareUrlBuilder.build("news", contentId);
            } else if ("3".equals(contentType)) {
                url = ShareUrlBuilder.build("video", contentId);
            } else if ("2".equals(contentType)) {
                url = ShareUrlBuilder.build("images", contentId);
            } else if ("4".equals(contentType) || "5".equals(contentType) || "9".equals(contentType)) {
                VideoModel videoModel = new VideoModel();
                videoModel.channelId = this.collectionId;
                videoModel.videoId = this.videoId;
                IkanIDBean bean = new IkanIDBean();
                bean.setChannelID(NumberUtils.parseInt(videoModel.videoId));
                url = ShareUrlBuilder.build("video_collection", IkanIdCodec.encodeId(bean));
                if ("5".equals(contentType)) {
                    title = remarkFragment.getContentTitleText();
                }
            } else if ("10".equals(contentType)) {//短视频
                url = ShareUrlBuilder.build("short_video", contentId);
            }

            String coverUrl = "";
            if (contentInfo != null && contentInfo.data != null) {
                if (contentInfo.data.contentBean != null && contentInfo.data.contentBean.cover != null) {
                    coverUrl = contentInfo.data.contentBean.cover;
                }
            }
            ShareEntity sharedEntity = new ShareEntity();
            sharedEntity.url = url;
            sharedEntity.icon = ListUtils.formatUrl(coverUrl);
            sharedEntity.title = title;

            shareViewForPlayer.setShareEntity(sharedEntity);
            shareViewForPlayer.setShareParams(contentType, contentId, NumberUtils.toInt(rmFlag),amvValue, videoId, programId);
        }
    }

    protected ParcelableClickListener backClickListener = new ParcelableClickListener() {
        @Override
        public void onClick(View v) {
            showSharePopup();
        }
    };

    private void requestDeviceFingerprint() {
        if(AccountManager.getInstance().isLogin()) {
            DeviceFingerprintParam param = new DeviceFingerprintParam();
            // The odin value is the imei, android id and mac fields of the param joined in that
            // order.
            param.odin = param.imei+param.androidId+param.mac;
            param.setTag(ConstantKeys.DEVICE_FINGERPRINT);
            this.sendRequest(param);
        }
    }

    private void requestSurpriseCard(String taskType) {
        SurpriseCardParam param = new SurpriseCardParam();
        param.deviceId = AppUtils.getDeviceId();
        param.deviceToken = deviceToken;
        param.srcStr = getSrcString();
        param.taskType = taskType;
        this.sendRequest(param, false);
    }

    private String getSrcString() {
        String srcStr = "";
        try {
            srcStr = DeviceInfo.getSrcStr();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return srcStr;
    }

    private void onDeviceFingerprint(DeviceFingerprintResult result) {
        if(result != null && result.success){
            deviceToken = ListUtils.decodeKey(result.key);
            // Types "4" and "5" ask for card task "17", and types "3" and "10" ask for task "1".
            // Other types get no card.
            if (contentType.equals("4")||contentType.equals("5")) {
                requestSurpriseCard("17");
            } else if (contentType.equals("3") || contentType.equals("10")) {
                requestSurpriseCard("1");
            }
        }
    }

    public void showStarCardPopup(boolean showStarCupDialog) {
        starCardView.setVisibility(View.GONE);
        if (showStarCupDialog){
            FootBallStarCardPopWindow footBallStarCardPopWindow = new FootBallStarCardPopWindow(this, new FootBallStarCardPopWindow.OnCardActionListener() {
                @Override
                public void onClose() {
                }
            });
            footBallStarCardPopWindow.setStarCardInfo(starCardInfo);
            footBallStarCardPopWindow.show((RelativeLayout) findViewById(R.id.rl_root));
        }
    }

    private void handleStarCard(StarCardInfoEntity starCardInfo) {
        Configuration configuration = getResources().getConfiguration();
        // In landscape the card is drawn by the fullscreen player. In portrait the small card view
        // in this layout shows it.
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            Bundle bundlerCup = new Bundle();
            bundlerCup.putSerializable("showStarCard", this.starCardInfo);
            callRemote("starCup", bundlerCup, null);
        } else {
            starCardView.setVisibility(View.VISIBLE);
            // A remote fragment without a target counts as a failed load. It is reported and
            // dropped, so every later callRemote does nothing instead of calling into an empty
            // fragment.
            starCardView.loadCard(this,"" + starCardInfo.mainCardInfo.mainCardId);
        }
    }

    /**
     * Every player call goes through here and does nothing while the remote fragment is missing.
     */
    private void callRemote(String method, Bundle request, IRemoteTransactor.IResponse callback) {
        if (remoteFragment != null) {
            remoteFragment.call(method, request, callback);
        }
    }

    @Subscribe
    public void dealFullScreen(CommentsDetailFullScreenBean commentsDetailFullScreenBean) {
        // Only events with comment source 1 apply. Dialog type 1 pauses the player and locks
        // rotation, and type 2 restores the foreground state, resumes and unlocks rotation.
        if (commentsDetailFullScreenBean != null && commentsDetailFullScreenBean.commentSource == 1) {
            if (commentsDetailFullScreenBean.dialogType == 1) {
                callRemote("onPause", null, null);
                callRemote("setSensorDisable", null, null);
            } else if (commentsDetailFullScreenBean.dialogType == 2) {
                Bundle param = new Bundle();
                param.putBoolean("isForeground", true);
                if (remoteFragment != null) {
                    remoteFragment.call("isForeground", param, null);
                }
                callRemote("onResume", null, null);
                callRemote("setSenorEnable", null, null);
            }
        }
    }

    @Subscribe
    public void showComments(final CommentEntity entity) {
        // The stub is inflated only once. commentsContainer stays non-null afterwards, so inflate
        // is never called a second time.
        if (commentsContainer == null) {
            commentsContainer = commentsViewStub.inflate();
            if (commentsContainer instanceof CommentsView) {
                commentsView = (CommentsView) commentsContainer;
            }
        }
        if (commentsView != null) {
            // Heights are read 200 ms later, not at once.
            commentsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The panel height above the content includes the title bar when it is
                    // visible. For example, a 120 px title and a 600 px player give 720.
                    int titleHeight = titleBar.getVisibility() == View.VISIBLE ? titleBar.getHeight() : 0;
                    int playerHeight = playerView.getHeight() + titleHeight;
                    int contentHeight = subContainer.getHeight();

                    InfoResult content = contentInfo != null && contentInfo.data != null ? contentInfo.data.contentBean : null;
                    commentsView.bindCommentEntity(entity, contentId, contentType,
                            content != null ? content.title : "", content != null ? content.authorId : "");
                    commentsView.show(playerHeight, contentHeight);

                }
            }, 200);
        }
    }
}
