/*
 * Daily-report detail page that loads a local H5 page into the shared detail fragment base and
 * reacts to RxBus events. It registers with the bus in onCreate and unregisters in onDestroy, so
 * its subscribers get events only between those calls. Tagged events for share-dialog state, H5
 * video play and close, and playback starting on another screen arrive on the main thread and are
 * passed to base-class video handling. Page pause and resume are reported under a name that
 * includes the content id.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.view.stat.StatisticsReporter;

import java.io.File;

/**
 * Describe: 资讯详情页--日报内容页Fragment
 */

public class InfoOfDailyFragment extends InfoBaseDetailFragment {

    /**
     * 获取InfoOfDailyFragment的新实例
     *
     * @param contentId        资讯id
     */
    public static InfoOfDailyFragment newInstance(String contentId, String amv, String isrm, String locationCommentFlag) {
        // Content type is always "8" for this page; the other values come from the caller.
        InfoOfDailyFragment f = new InfoOfDailyFragment();
        Bundle bundle = new Bundle();
        // 文章id
        bundle.putString("content_id", contentId);
        // 资讯类型
        bundle.putString("contenttype", "8");
        //AMV
        bundle.putString("amv", amv);
        //ISRM
        bundle.putString("isrm", isrm);
        //定位评论
        bundle.putString("locationCommentFlag", locationCommentFlag);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_of_daily;
    }

    @Override
    protected String getPageUrl() {
        // 获取加载页
        if (getActivity() != null) {
            // Prefers a downloaded H5 bundle in the cache directory, for example version "12"
            // gives <cacheDir>/source/h5_source_12/daily/index.html; if that file is absent, or
            // there is no activity, the copy bundled in assets is used.
            String versionNumber = SpUtils.getString("info_h5_source_version", "");
            File path = new File(getActivity().getCacheDir(), "/source/h5_source_" + versionNumber + "/daily" + "/index.html");
            if (path.exists()) {
                return "file://" + path.getAbsolutePath();
            } else {
                return "file:///android_asset/h5_source/daily/index.html";
            }
        }
        return "file:///android_asset/h5_source/daily/index.html";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册RxBus
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("tag_change_video_status")}, thread = EventThread.MAIN_THREAD)
    public void changeStatus(String status) {
        //改变视频状态
        onShareDialogStateChanged(status);
    }

    @Subscribe(tags = {@Tag("tag_webview_play_video")}, thread = EventThread.MAIN_THREAD)
    public void playH5Video(String vid) {
        //播放H5 视频
        this.playVideo(vid);
    }

    @Subscribe(tags = {@Tag("tag_other_activity_play_video")}, thread = EventThread.MAIN_THREAD)
    public void onOtherActivityPlay(String activityName) {
        // Any other activity name closes this page's video; the event naming
        // "InfoBaseDetailActivity" is ignored.
        if (!"InfoBaseDetailActivity".equals(activityName)) {
            closeVideo();
        }
    }

    @Subscribe(tags = {@Tag("tag_webview_close_video")}, thread = EventThread.MAIN_THREAD)
    public void closeTopVideo(String value) {
        closeVideo();
    }

    /**
     * @param entity 处理全屏加评论的事件
     */
    @Subscribe
    public void dealFullScreen(CommentsDetailFullScreenBean entity){
        // Its subscriber annotation sets no tag or thread, unlike the other subscribers here.
        this.handleFullScreenComment(entity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the fixed prefix plus contentId, the same name used in onResume, so
        // pause and resume reports pair up.
        StatisticsReporter.reportPagePause("资讯模块-资讯详情页-日报详情页-" + contentId, shareId, shareExtra, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsReporter.reportPageResume("资讯模块-资讯详情页-日报详情页-" + contentId, shareId, shareExtra, getActivity());
    }
}
