/*
 * Hosts one InfoWithPictureFragment for an article. initViews creates it from the inherited
 * content id, source id, source type and comment-location flag, but only when the content id is
 * non-empty. Only in that case does it push this activity onto ActivityStack, first finishing
 * other detail activities when cleanOtherActivity is set. onDestroy removes the activity from the
 * stack, and the fragment's player container serves as the content view.
 */
package com.mivaro.infoa.info_detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.info_detail.fragment.InfoWithPictureFragment;
import com.mivaro.infoa.info_utils.ActivityStack;

/**
 * 普通详情页
 */

public class InfoWithPictureActivity extends InfoBaseDetailActivity {
    private static final String TAG = InfoWithPictureActivity.class.getSimpleName();
    private InfoWithPictureFragment fragment;

    private String isFrom;
    private long resumeTime;
    private long pauseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_with_picture);
        isFrom = getIntent().getStringExtra("isFrom");

        LogUtils.info(TAG, "onCreate");

    }

    @Override
    protected void onDestroy() {
        LogUtils.info(TAG, "onDestroy");
        ActivityStack.remove(this);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        LogUtils.info(TAG, "onResume");
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }


    @Override
    protected void onPause() {
        LogUtils.info(TAG, "onPause");
        super.onPause();
        pauseTime = System.currentTimeMillis();

        // Same refresh rule as the video page, but with a visible span of more than 15000 ms.
        if (InfoAppState.isRefreshing && (pauseTime - resumeTime) > 15000) {
            InfoAppState.isRefreshing = false;
            InfoAppState.getInstance().getStatsTracker().putBoolean("isCanContactRecommend", true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!TextUtils.isEmpty(contentId)) {
            fragment = InfoWithPictureFragment.newInstance(contentId, sourceId, sourceType, locationCommentFlag);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
            // Other detail activities are finished before this one is pushed, so this instance is
            // not on the stack during that call.
            if (cleanOtherActivity) {
                ActivityStack.finishDetailActivities();
            }
            ActivityStack.push(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected View getContentView() {
        // Null until initViews has created the fragment, and stays null when no content id was
        // given.
        return fragment != null ? fragment.getPlayerContainer() : null;
    }
}
