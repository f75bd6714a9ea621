/*
 * Hosts the video and news detail screens. The static launch helpers pack string extras, and
 * handleIntent reads them into fields. initFragment then resolves the content type and installs
 * either an InfoVideoMainFragment or, for collection types, an InfoVideoSetFragment into
 * R.id.root_view. The resolved contentType is shared state: trackPlayEvent reports a page resume
 * right after the fragment is chosen and a page pause from onDestroy, both keyed by that type and
 * its matching id. Orientation, back-press and video-view calls reach the current fragment only
 * when it is an InfoVideoMainFragment, and each new intent repeats the read, resolve, report and
 * log sequence.
 */
package com.mivaro.infoa.info_detail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.info_detail.fragment.InfoVideoMainFragment;
import com.mivaro.infoa.info_detail.videooset.mvp.model.entity.VideoInfoIds;
import com.mivaro.infoa.info_detail.videooset.mvp.ui.InfoVideoSetFragment;
import com.mivaro.infoa.info_utils.ActivityStack;
import com.mivaro.infoa.utils.TextHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.sports.modulepublic.utils.KeyboardUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.AspectFillView;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频详情页
 * 资讯详情页：contenttype = 3
 * 视频详情页(单个视频)：contenttype = 4  / 必传参数：视频ID
 * 视频详情页(合集视频)：contenttype = 5    /必传参数：合集ID、视频ID
 * 短视频详情页：contenttype = 10       /必传参数：资讯ID
 * 自制节目播放详情页：contenttype = 16     /必传参数：节目ID、集次
 * 赛事视频详情页：contenttype = 19 /必传参数： 赛事ID、视频ID
 */


public class InfoVideoDetailActivity extends BaseActivity {

    public static final boolean DEBUG = false;


    private static final String TAG = InfoVideoDetailActivity.class.getSimpleName();
    /**
     * Starts as the "contenttype" extra, with null turned into "". initFragment then rewrites it
     * to the type actually shown, and trackPlayEvent and the log line use that rewritten value.
     */
    private String contentType;

    /**
     * Creation time in milliseconds; onBackPressedSupport ignores back presses until 2000 ms after
     * it.
     */
    private long createTime;
    /**
     * Fragment currently placed in R.id.root_view; it is null until the first initFragment call.
     */
    private BaseFragment currentFragment;
    private String contentId;
    private String programId;
    private String collectionId;
    private String videoId;
    private String matchId;
    private String competitionId;
    private int issue;
    private boolean locationCommentFlag;
    private ImageView bottomImageView;
    private String isFrom;
    /**
     * pauseTime and resumeTime bound the last visible span, which onPause checks against its
     * threshold.
     */
    private long pauseTime;
    private long resumeTime;
    private String isRm;

    private String amv;
    private boolean loadAd;

    /**
     * Returns null until a main fragment exposes its player view, and always returns null for
     * collection pages.
     */
    @Override
    protected View getContentView() {
        return getVideoView();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InfoVideoDetailActivity.class);
    }

    /**
     * 跳转到资讯详情页
     *
     * @param context   上下文
     * @param contentId 资讯id
     * @param vid       视频id
     */

    public static void launchNewsDetail(Context context, String contentId, String vid) {
        // Every launch helper stores its values as strings, because handleIntent reads them back
        // with getString only.
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "3");
        bundle.putString("content_id", contentId);
        bundle.putString("vid", vid);
        Intent intent = new Intent(context, InfoVideoDetailActivity.class);
        // On Android, starting an activity from a non-Activity context such as an application or
        // service context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转到视频详情页
     *
     * @param context 上下文
     * @param vid     视频id
     */

    public static void launchVideoDetail(Context context, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "4");
        bundle.putString("vid", vid);
        Intent intent = new Intent(context, InfoVideoDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到合集视频详情页
     *
     * @param context      上下文
     * @param collectionId 合集id
     */

    public static void launchCollection(Context context, String collectionId) {
        // No "vid" is set here, so initFragment gives the set fragment a null column id and uses
        // the collection id as its video id.
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "5");
        bundle.putString("collectionId", collectionId);
        Intent intent = new Intent(context, InfoVideoDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到合集视频详情页
     *
     * @param context      上下文
     * @param collectionId 合集id
     * @param vid          视频id
     */

    public static void launchCollectionVideo(Context context, String collectionId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "5");
        bundle.putString("collectionId", collectionId);
        bundle.putString("vid", vid);
        Intent intent = new Intent(context, InfoVideoDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到合集视频详情页，并带上 isrm 与 amv 参数
     *
     * @param context      上下文
     * @param collectionId 合集id
     * @param vid          视频id
     */

    public static void launchCollectionWithRm(Context context, String collectionId, String vid, int isRm, String amv) {
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", "5");
        bundle.putString("collectionId", collectionId);
        bundle.putString("vid", vid);
        // The int is turned into a string; handleIntent stores it in isRm and, when it is not
        // empty, parses it back into MatchInfoHolder.isRm.
        bundle.putString("isrm", String.valueOf(isRm));
        bundle.putString("amv", amv);
        Intent intent = new Intent(context, InfoVideoDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before handleIntent so that the back-press guard counts from the very start of
        // creation.
        createTime = System.currentTimeMillis();
        setContentView(R.layout.activity_info_video_detail);
        handleIntent(getIntent());

        // Other detail activities are finished before this one is pushed, so this instance is not
        // on the stack during that call.
        ActivityStack.finishDetailActivities();
        ActivityStack.push(this);
        // Registers the @Subscribe method below; onDestroy unregisters it.
        RxBus.get().register(this);
    }


    @Override
    protected void onResume() {

        super.onResume();
        resumeTime = System.currentTimeMillis();

    }

    @Override
    protected void initViews() {
        super.initViews();
        setImmersive(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Without extras the page shows a toast and finishes, and no fragment is created.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            ToastUtils.showToast("找不到相关页面");
            finish();
        } else {
            contentType = bundle.getString("contenttype");
            programId = bundle.getString("programId");
            contentId = bundle.getString("content_id");
            isFrom = bundle.getString("isFrom");
            issue = NumberUtils.parseInt(bundle.getString("issue"));

            // Accepts either "content_id" or "contentId"; the second is used only when the first
            // is missing or empty.
            if (TextUtils.isEmpty(contentId)) {
                contentId = bundle.getString("contentId");
            }
            videoId = bundle.getString("vid");
            collectionId = bundle.getString("collectionId");
            matchId = bundle.getString("match_id");
            competitionId = bundle.getString("competition_id");
            // Only the exact string "1" turns the flag on.
            locationCommentFlag = TextUtils.equals("1", bundle.getString("locationCommentFlag"));
            isRm = bundle.getString("isrm");
            amv = bundle.getString("amv");
            // Ad loading defaults to true when the extra is absent.
            loadAd = bundle.getBoolean("b_load_ad", true);
            // MatchInfoHolder.isRm keeps its previous value unless a non-empty isrm arrives,
            // whereas amv is overwritten every time, even with null.
            if (!TextUtils.isEmpty(isRm)) {
                MatchInfoHolder.isRm = NumberUtils.parseInt(isRm);
            }
            MatchInfoHolder.amv = amv;

            // Switching on a null String throws a NullPointerException, so a missing type becomes
            // "" and takes initFragment's inference branch.
            if (null == contentType) {
                contentType = "";
            }
            // initFragment must run first because it may rewrite contentType, and the stats and
            // log calls below use the rewritten value.
            initFragment();
            trackPlayEvent(false);
            logBundle(bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // The refresh flag is cleared and isCanContactRecommend stored only when the flag is set
        // and the page stayed resumed for more than 60000 ms.
        if (InfoAppState.isRefreshing && (pauseTime - resumeTime) > 60000) {
            InfoAppState.isRefreshing = false;
            InfoAppState.getInstance().getStatsTracker().putBoolean("isCanContactRecommend", true);
        }

    }

    private void initFragment() {
        // The previous fragment's view teardown is called directly before the replace transaction
        // below swaps it out.
        if (null != currentFragment) {
            currentFragment.onDestroyView();
            currentFragment = null;
        }
        VideoInfoIds param = new VideoInfoIds();

        // For "3", "4" and "10", a program id wins over a match id. For example, "4" with
        // programId "p1" becomes "16" and is reported as a self-made program page.
        switch (contentType) {
            case "3":
            case "4":
            case "10":
                if (!TextUtils.isEmpty(programId)) {
                    contentType = "16";
                } else if (!TextUtils.isEmpty(matchId)) {
                    contentType = "19";
                }
                currentFragment = InfoVideoMainFragment.newInstance(contentType, contentId, videoId, programId, collectionId, matchId, competitionId, issue, locationCommentFlag, loadAd);
                break;
            case "16":
                currentFragment = InfoVideoMainFragment.newInstance(contentType, contentId, videoId, programId, collectionId, matchId, competitionId, issue, locationCommentFlag, loadAd);
                break;
            // Collection types go to the set fragment. Its column id is always the video id, and
            // its video id is the collection id when present, otherwise the video id.
            case "5":
            case "9":
                param.setColumnId(videoId); //就是videoid
                if (TextUtils.isEmpty(collectionId)) {
                    param.setVideoId(videoId);
                } else {
                    param.setVideoId(collectionId);
                }
                param.setContentType(contentType);

                currentFragment = InfoVideoSetFragment.newInstance(param);
                break;
            // Both checks run in order, so an empty match id turns the type into "4" even when a
            // program id has just set it to "16".
            case "19":
                if (!TextUtils.isEmpty(programId)) {
                    contentType = "16";
                }
                if (TextUtils.isEmpty(matchId)) {
                    contentType = "4";
                }
                currentFragment = InfoVideoMainFragment.newInstance(contentType, contentId, videoId, programId, collectionId, matchId, competitionId, issue, locationCommentFlag, loadAd);
                break;
            // With no type, the order is: collection id alone gives "5", else program id gives
            // "16", else match id gives "19", else video id gives "4", else "content_unkown_type".
            case "":
                if ((TextUtils.isEmpty(programId) && TextUtils.isEmpty(matchId)) && (!TextUtils.isEmpty(collectionId))) {
                    // 只有合集id时按合集页重新创建
                    contentType = "5";
                    // The recursive call installs the collection fragment and commits it;
                    // returning here skips the commit below, which that call has already made.
                    initFragment();
                    return;
                }
                if (!TextUtils.isEmpty(programId)) {
                    contentType = "16";
                } else if (!TextUtils.isEmpty(matchId)) {
                    contentType = "19";
                } else if (!TextUtils.isEmpty(videoId)) {
                    contentType = "4";
                } else {
                    contentType = "content_unkown_type";
                }
                currentFragment = InfoVideoMainFragment.newInstance(contentType, contentId, videoId, programId, collectionId, matchId, competitionId, issue, locationCommentFlag, loadAd);
                break;
            default:
                // Unknown types are normalised to "content_unkown_type", for which trackPlayEvent
                // reports nothing.
                contentType = "content_unkown_type";
                currentFragment = InfoVideoMainFragment.newInstance(contentType, contentId, videoId, programId, collectionId, matchId, competitionId, issue, locationCommentFlag, loadAd);
                break;
        }
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, where commit would throw.
        this.getSupportFragmentManager().beginTransaction().
                replace(R.id.root_view, currentFragment).commitAllowingStateLoss();
    }


    @Override
    public void setBottomPreview(View view, boolean visble) {
        // The bottom preview view is looked up once, lazily, and hidden on that first lookup.
        if (bottomImageView == null) {
            bottomImageView = (ImageView) findViewById(R.id.iv_bottom_content);
            bottomImageView.setVisibility(View.GONE);
        }
        if (null != currentFragment || currentFragment instanceof InfoVideoMainFragment) {
            if (visble) {
                if (view != null) {
                    // A snapshot is taken only while the preview is hidden, so repeated show
                    // requests keep the first bitmap until a hide request clears it.
                    if (bottomImageView.getVisibility() == View.GONE) {
                        bottomImageView.setImageBitmap(ListUtils.viewToBitmap(view));
                        bottomImageView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                bottomImageView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A back press outside portrait only returns the screen to portrait; the page itself is
        // left only from portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Back presses within 2000 ms of onCreate are dropped without any effect.
            if ((System.currentTimeMillis() - createTime) > 2000) {
                KeyboardUtils.hideKeyboard(this);

                super.onBackPressedSupport();
            }
        }
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Leaving portrait hides a visible popup and resets the video, while returning to portrait
        // shows the popup again if it was invisible. The fragment is adjusted before the
        // orientation request is passed on.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (currentFragment instanceof InfoVideoMainFragment && ((InfoVideoMainFragment) currentFragment).isPopVisible()) {
                ((InfoVideoMainFragment) currentFragment).setPopVisibility(View.INVISIBLE);
            }
            if (currentFragment instanceof InfoVideoMainFragment) {
                ((InfoVideoMainFragment) currentFragment).resetVideo();
            }


        } else {
            if (currentFragment instanceof InfoVideoMainFragment && ((InfoVideoMainFragment) currentFragment).isPopInvisible()) {
                ((InfoVideoMainFragment) currentFragment).setPopVisibility(View.VISIBLE);
            }
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Null unless the current fragment is an InfoVideoMainFragment that has a player view.
     */
    protected AspectFillView getVideoView() {
        return currentFragment != null && currentFragment instanceof InfoVideoMainFragment &&
                ((InfoVideoMainFragment) currentFragment).getPlayerAspectView() != null ?
                ((InfoVideoMainFragment) currentFragment).getPlayerAspectView() : null;
    }


    protected void setAspectRatio(final float aspectRatio) {
        // Has no effect when there is no player view.
        if (getVideoView() != null && getVideoView() instanceof AspectFillView) {
            ((AspectFillView) getVideoView()).setWidthHeigthRatio(aspectRatio);
        }
    }


    @Override
    protected void onDestroy() {
        // The player is paused before the activity leaves the stack and is torn down.
        if (null != currentFragment && currentFragment instanceof InfoVideoMainFragment) {
            ((InfoVideoMainFragment) currentFragment).pausePlayer();
        }
        ActivityStack.remove(this);
        super.onDestroy();
        // Unsent comment drafts stored under these three keys are cleared to empty strings when
        // the page closes.
        AppConfig.getInstance().getPreferences().putString("NO_SENT_COMMENT", "");
        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");

        // This reports the page pause under the same type and id used at resume.
        trackPlayEvent(true);
        RxBus.get().unregister(this);
    }

    protected boolean isSlideEnabled() {
        return true;
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("tag_item_tab_selected")
            }
    )
    public void controlSwipeBackEnable(final String flag) {
    }

    private void trackPlayEvent(final boolean isDestory) {
        // No report is made for an empty type; "content_unkown_type" also falls through to default
        // and reports nothing.
        if (TextUtils.isEmpty(contentType))
            return;
        // Each page name is a fixed prefix plus the id that fits the type: content id for 3 and
        // 10, video id for 4, program id for 16, match id for 19, and collection id for 5 and 9.
        switch (contentType) {
            case "3":
                if (!isDestory) {
                    StatisticsReporter.reportPageResume("资讯模块-资讯详情页-点播详情页-" + contentId, isRm, amv, this);
                } else {
                    StatisticsReporter.reportPagePause("资讯模块-资讯详情页-点播详情页-" + contentId, isRm, amv, this);
                }
                break;
            case "4":
                if (!isDestory) {
                    StatisticsReporter.reportPageResume("资讯模块-视频详情页-点播视频页-" + videoId, isRm, amv, this);
                } else {
                    StatisticsReporter.reportPagePause("资讯模块-视频详情页-点播视频页-" + videoId, isRm, amv, this);
                }
                break;
            case "10":
                if (!isDestory) {
                    StatisticsReporter.reportPageResume("资讯模块-资讯详情页-短视频资讯详情页-" + contentId, isRm, amv, this);
                } else {
                    StatisticsReporter.reportPagePause("资讯模块-资讯详情页-短视频资讯详情页-" + contentId, isRm, amv, this);
                }
                break;
            case "16":
                if (!isDestory) {
                    // For 16, 19 and the collection types, the resume path also stores the page
                    // name in a StatKeys field; the pause path rebuilds the same string instead of
                    // reading it back.
                    StatKeys.selfProducedProgramDetailPrefix = "资讯模块-自制节目播放详情页-" + programId;
                    StatisticsReporter.reportPageResume(StatKeys.selfProducedProgramDetailPrefix, isRm, amv, this);
                } else {
                    StatisticsReporter.reportPagePause("资讯模块-自制节目播放详情页-" + programId, isRm, amv, this);
                }
                break;
            case "19":
                if (!isDestory) {
                    StatKeys.matchVideoPagePrefix = "资讯模块-视频详情页-比赛视频页-" + matchId;
                    StatisticsReporter.reportPageResume("资讯模块-视频详情页-比赛视频页-" + matchId, isRm, amv, this);
                } else {
                    StatisticsReporter.reportPagePause("资讯模块-视频详情页-比赛视频页-" + matchId, isRm, amv, this);
                }
                break;
            case "5":
            case "9":
                if (!isDestory) {
                    StatKeys.collectionVideoListPrefix = "资讯模块-视频详情页-合集视频列表页-" + collectionId;
                    StatisticsReporter.reportPageResume(StatKeys.collectionVideoListPrefix, isRm, amv, this);
                } else {
                    StatisticsReporter.reportPagePause("资讯模块-视频详情页-合集视频列表页-" + collectionId, isRm, amv, this);
                }
                break;
            default:
                break;
        }

    }

    private void logBundle(final Bundle bunlde) {
        // The log line is built on the computation scheduler and reads the fields when it runs, so
        // it shows the type as resolved by initFragment.
        Observable.just(bunlde)
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Bundle>() {
                    @Override
                    public void call(Bundle bundle) {
                        LogUtils.debug(TAG, contentType + "=" + TextHelper.getContentTypeName(contentType)
                                + ", contentId=" + contentId + ", videoId=" + videoId
                                + " , collectionId=" + collectionId + ", programid=" + programId
                                + ", matchId=" + matchId + ", competitionId=" + competitionId
                                + ", bundle=" + (bundle == null ? "" : bundle.toString()));
                    }
                });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait mode is on only when the new orientation equals the portrait constant; any
        // other value turns it off.
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == newConfig.orientation) {
            setPortraitMode(true);
        } else {
            setPortraitMode(false);
        }

    }
}
