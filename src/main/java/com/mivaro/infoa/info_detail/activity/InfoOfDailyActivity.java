/*
 * Daily-report detail page that adds an InfoOfDailyFragment for the content ID read by the base
 * class. It registers itself on ActivityStack, first closing other detail pages when requested,
 * and removes itself on destroy. Activity results and the player view for aspect-ratio changes are
 * passed to the fragment.
 */
package com.mivaro.infoa.info_detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.fragment.InfoOfDailyFragment;
import com.mivaro.infoa.info_utils.ActivityStack;

/**
 * des:日报详情页面
 **/
public class InfoOfDailyActivity extends InfoBaseDetailActivity {
    private InfoOfDailyFragment dailyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_of_daily);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // With an empty ID no fragment is added and the activity is never pushed.
        if (!TextUtils.isEmpty(contentId)) {
            //contentId可能为空
            dailyFragment = InfoOfDailyFragment.newInstance(contentId, sourceId, sourceType, locationCommentFlag);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, dailyFragment).commit();
            if (cleanOtherActivity) {
                // This runs before this instance is pushed, so it is not yet on the stack being
                // cleared.
                ActivityStack.finishDetailActivities();
            }
            ActivityStack.push(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dailyFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View getAspectFillView() {
        // Stays null until initView has created the fragment.
        return dailyFragment != null ? dailyFragment.getPlayerContainer() : null;
    }
}
