/*
 * Hosts an InfoCommentFragment for one content item set up from intent extras. It returns the
 * fragment's collect status and comment count to the caller as the activity result when the user
 * goes back. onCreate reads the extras and sets the layout, initView adds the fragment only when
 * an image id was given, and activity results received here are passed on to the fragment.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;

import com.hwangjr.rxbus.RxBus;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.fragment.InfoBaseCommentFragment;
import com.mivaro.infoa.info_detail.fragment.InfoCommentFragment;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseActivity;

/**
 * @title 评论详情
 */

public class InfoCommentDetailActivity extends BaseActivity {
    private String imageId;
    private String contentType;
    private String title;
    private String authId;
    private int authType;
    private String shareImage;
    private ViewStub commentStub;
    private InfoBaseCommentFragment commentFragment;
    private String amv;
    private String isrm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only when an extras bundle exists; without one the content view is
        // never set and every field keeps its default.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                imageId = bundle.getString("image_id");
                contentType = bundle.getString("contenttype");
                title = bundle.getString("params_info_title");
                authId = bundle.getString("photo_detail_auth_id");
                authType = bundle.getInt("photo_detail_auth_type");
                shareImage = bundle.getString("params_photos_share_pic");
                amv = bundle.getString("amv");
                isrm = bundle.getString("isrm");
                setContentView(R.layout.activity_info_comment_detail);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // With no image id no fragment is added, so commentFragment stays null and
        // saveResultAndFinish sets no result.
        if (!TextUtils.isEmpty(imageId)) {
            commentStub = (ViewStub) findViewById(R.id.viewstub_comments);
            commentFragment = InfoCommentFragment.newInstance(imageId, contentType, title, authId, authType, "", amv, isrm, true);
            // The activity's ViewStub is handed to the fragment before the fragment is added to
            // fl_container.
            commentFragment.setCommentsViewStub(commentStub);
            ((InfoCommentFragment) commentFragment).setShareImageUrl(shareImage);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, commentFragment).commit();
        }
    }
    public void setToolbarTitle(String titleText) {
        topBarView.setTitle(titleText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no image id, string concatenation makes the page name end in "null".
        Analytics.sendResume("资讯模块-图集评论列表页-" + imageId, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.sendPause("资讯模块-图集评论列表页-" + imageId, this);
    }

    @Override
    protected void onBackClick() {
        saveResultAndFinish();
        super.onBackClick();
    }

    /**
     * Only sets the result; finishing is left to the super back handlers that each caller runs
     * afterwards. Both back paths call it first, so the result is in place before the activity
     * finishes.
     */
    private void saveResultAndFinish() {
        //在onBackPressed点击返回时保存结果。
        if (commentFragment == null) {
            return;
        }
        int collectStatus = commentFragment.getCollectStatus();
        int commentCount = commentFragment.getCommentCount();
        Intent intent = new Intent();
        // These extra keys are what the caller has to read back from the result intent.
        intent.putExtra("collcet_status", collectStatus);
        intent.putExtra("comment_num", commentCount);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressedSupport() {
        saveResultAndFinish();
        super.onBackPressedSupport();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentFragment != null) {
            // Results delivered to the activity are passed on to the fragment, which reacts to
            // them itself.
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            RxBus.get().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
