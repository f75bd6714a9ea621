/*
 * Static helpers that open screens in other modules by class-name string, so this module needs no
 * compile-time reference to those activities. The get...Intent methods only return an Intent, and
 * the caller adds extras and starts it. The launch methods fill in extras and start the activity
 * themselves. The login launchers use startActivityForResult when given an Activity; for any other
 * Context they add FLAG_ACTIVITY_NEW_TASK and call startActivity. launchVideoPlayer packs its
 * arguments into a VideoModel, serializes it to JSON and stores it under EXTRA_VIDEO_MODEL.
 */
package com.mivaro.infoa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.sports.modulepublic.config.PageConfig;

public class ActivityLauncher {

    /**
     * Keys under which launchVideoPlayer and launchCompetitionList store extras; any screen that
     * reads them must use the same strings.
     */
    public static final String EXTRA_VIDEO_MODEL = "extraVideoModel";
    public static final String EXTRA_VIDEO_SOURCE = "extraVideoSource";
    private static final String EXTRA_SELECT_TAB_POSITION = "extra_select_tab_position";
    private static final String EXTRA_LIVE_TYPE = "extraLiveType";
    /**
     * Has the same value as the literal 2 that launchVideoPlayer writes under EXTRA_LIVE_TYPE, but
     * that line doesn't use this constant, so changing one leaves the other as it is.
     */
    public static final int LIVE_TYPE_DEFAULT = 2;
    public static final String EXTRA_COMPETITION_ID = "competition_id";
    public static final String EXTRA_COMPETITION_NAME = "competition_name";
    private static final String EXTRA_FROM_REVIEW = "from_review";


    public static Intent getPersonalCenterIntent(Context context) {
        return new Intent().setClassName(context, "com.zalnera.bundle.account.activity.PersonalCenterActivity");
    }

    /**
     * The target comes from PageConfig.LOGIN_ACTIVITY, so every login launcher below follows that
     * constant.
     */
    public static Intent getLoginIntent(Context context) {
        return new Intent().setClassName(context, PageConfig.LOGIN_ACTIVITY);
    }

    /**
     * Passes -1 as the request code. On an Activity, startActivityForResult with a negative code
     * returns no result to onActivityResult, so this behaves like a plain start.
     */
    public static void launchLogin(Context context) {
        launchLoginForResult(context, -1);
    }

    /**
     * launchSource is also the request code, so the calling Activity gets it back in
     * onActivityResult. Only the value 10010 adds need_sign_status=true; apart from that, both
     * branches start the same login Intent.
     */
    public static void launchLoginForResult(Context context, int launchSource) {
        if (10010 == launchSource) {
            Intent intent = getLoginIntent(context);
            intent.putExtra("need_sign_status", true);
            // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK
            // throws AndroidRuntimeException. Such a context also can't receive a result, so this
            // path starts the screen without asking for one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, launchSource);
            }
        } else {
            Intent intent = getLoginIntent(context);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, launchSource);
            }
        }
    }

    /**
     * Works like launchLoginForResult, but the non-10010 branch also attaches bundle under
     * bundleKey. The 10010 branch sends need_sign_status and leaves bundle out.
     */
    public static void launchWithBundle(Context context, int launchSource, String bundleKey, Bundle bundle) {
        if (10010 == launchSource) {
            Intent intent = getLoginIntent(context);
            intent.putExtra("need_sign_status", true);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, launchSource);
            }
        } else {
            Intent intent = getLoginIntent(context);
            intent.putExtra(bundleKey, bundle);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, launchSource);
            }
        }
    }

    public static Intent getPostsDetailIntent(Context context) {
        return new Intent().setClassName(context, "com.mivaro.community.logic.activity.PostsDetailActivity");
    }

    public static Intent getCircleDetailIntent(Context context) {
        return new Intent().setClassName(context, "com.mivaro.community.logic.activity.CircleDetailActivity");

    }

    public static Intent getPostsVideoIntent(Context context) {
        return new Intent().setClassName(context, "com.mivaro.community.logic.activity.PostsVideoActivity");
    }
    public static Intent getInfoOfDailyIntent(Context context) {
        return new Intent().setClassName(context, "com.mivaro.infoa.info_detail.activity.InfoOfDailyActivity");
    }

    public static Intent getInfoSearchIntent(Context context) {
        return new Intent().setClassName(context, "com.mivaro.infoa.logic.activity.InfoSearchActivity");
    }

    /**
     * 启动视频播放页
     * 无论回放还是直播都通过该方法
     *
     * @param isLive  是否是直播
     */
    public static void launchVideoPlayer(Context context, boolean isLive, String sectionId, String channelId, String videoId, long startTimePosition, String pushId, String videoSource) {
        Intent intent = new Intent().setClassName(context, "com.mivaro.live2.logic.activity.VideoPlayerDetailActivity");
        // The string "0" for videoId or channelId becomes an empty string before it goes into the
        // model, so the player gets no id instead of id 0.
        if ("0".equals(videoId)) {
            videoId = "";
        }
        if ("0".equals(channelId)) {
            channelId = "";
        }
        VideoModel videoModel = new VideoModel();
        videoModel.videoId = videoId;
        videoModel.channelId = channelId;
        videoModel.sectionId = sectionId;
        videoModel.isLive = isLive;
        videoModel.startTimePosition = startTimePosition;
        videoModel.pushId = pushId;
        Bundle bundle = new Bundle();
        // The model is stored as a JSON String through putSerializable, so the receiver must read
        // a String and parse it with Gson rather than cast it to VideoModel.
        bundle.putSerializable(EXTRA_VIDEO_MODEL, new Gson().toJson(videoModel));

        bundle.putString(EXTRA_VIDEO_SOURCE, videoSource);
        // Tab position -1 and live type 2 are set to these fixed values whatever isLive is.
        bundle.putInt(EXTRA_SELECT_TAB_POSITION, -1);
        bundle.putInt(EXTRA_LIVE_TYPE, 2);

        intent.putExtras(bundle);
        // NEW_TASK is added in every case, so this method can be called from any Context,
        // including an Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both ids go into a Bundle under the competition keys. Unlike launchVideoPlayer, no NEW_TASK
     * flag is added, so context is expected to be an Activity.
     */
    public static void launchCompetitionList(Context context, String competitionId, String sectionId) {
        Intent intent = new Intent().setClassName(context, "com.mivaro.live.logic.activity.CompetitionListActivity");
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_COMPETITION_ID, competitionId);
        bundle.putString(EXTRA_COMPETITION_NAME, sectionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent getTeamIntent(Context context) {
        return new Intent().setClassName(context, "com.mivaro.data.logic.activity.TeamActivity");
    }
}
