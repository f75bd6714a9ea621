/*
 * Base class for the detail pages, reading the opened item's identifiers and options from the
 * launching Intent during initView for subclasses to use. Subclasses supply getAspectFillView,
 * which setAspectRatio resizes when it is an AspectFillView. Back presses first return the screen
 * to portrait. Destroying the page clears the stored unsent comment drafts.
 */
package com.mivaro.infoa.info_detail.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.widget.AspectFillView;

/**
 * des:详情页面基类
 **/
public class InfoBaseDetailActivity extends BaseActivity {
    /**
     * 资讯ＩＤ
     */
    protected String contentId;
    /**
     * 源ＩＤ
     */
    protected String sourceId;
    /**
     * 源类型
     */
    protected String sourceType;
    /**
     * 版本
     */
    protected String version;
    /**
     * 打开评论输入框标记
     */
    protected String locationCommentFlag;
    /**
     * 是否清除其他详情页面，默认清除
     */
    protected boolean cleanOtherActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reading happens only when an Intent with extras exists; otherwise the string fields stay
        // null and cleanOtherActivity stays false.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                contentId = extras.getString("content_id");
                sourceId = extras.getString("");
                sourceType = extras.getString("");
                version = extras.getString("version");
                locationCommentFlag = extras.getString("locationCommentFlag");
                // A missing key yields true, so other detail pages are cleared unless the caller
                // passes false.
                cleanOtherActivity = extras.getBoolean("is_clean_other_activity", true);
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * 设置宽高比
     *
     * @param widthHeigthRatio 宽高比
     */
    protected void setAspectRatio(float widthHeigthRatio) {
        // Does nothing when the subclass returns no view or a view of another type.
        if (getAspectFillView() != null && getAspectFillView() instanceof AspectFillView) {
            ((AspectFillView) getAspectFillView()).setWidthHeigthRatio(widthHeigthRatio);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // When not in portrait, back only rotates to portrait, so leaving takes a second press.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isCommentSendEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        //通过清空传递的字符串以清空未发送成功的评论
        AppConfig.getInstance().getStorage().put("NO_SENT_COMMENT", "");
        //通过清空传递的字符串以清空二级评论未发送的评论内容
        AppConfig.getInstance().getStorage().put("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        //通过清空传递的字符串以清空二级评论未发送的图片内容
        AppConfig.getInstance().getStorage().put("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        // The drafts are emptied before the base teardown runs.
        super.onDestroy();
    }
}
