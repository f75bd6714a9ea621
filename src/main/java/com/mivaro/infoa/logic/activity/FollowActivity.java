/*
 * Two-step follow screen: first channels are picked in AttentionChannelFragment, then teams and
 * stars in FollowTeamOrStarFragment, both in one container and on the back stack. The type extra
 * (default TYPE_NORMAL) sets which steps appear, the title-bar texts and how back is handled.
 * TYPE_FOLLOW_STAR opens straight on the second step. The right title-bar button is rebound on
 * each step, and mTeamStarSelected records which step is showing so onBackPressedSupport can
 * react.
 */
package com.mivaro.infoa.logic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pp.sports.utils.SpUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.fragment.AttentionChannelFragment;
import com.mivaro.infoa.logic.fragment.FollowTeamOrStarFragment;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ONBOARDING = 2;
    public static final int TYPE_FOLLOW_STAR = 3;
    private AttentionChannelFragment mAttentionFragment;

    private int mFollowType;

    public static final String EXTRA_FOLLOW_TYPE_KEY = "FollowActivity.EXTRA_FOLLOW_TYPE";

    /**
     * True while the team/star step shows. configureTopBar sets it false again when step one is
     * restored.
     */
    private boolean mTeamStarSelected = false;

    /**
     * 启动FollowActivity
     *
     * @param context
     * @param type    展示的类型
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra(EXTRA_FOLLOW_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void startInNewTask(Context context, int type) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FOLLOW_TYPE_KEY, type);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, FollowActivity.class);
        intent.putExtra(EXTRA_FOLLOW_TYPE_KEY, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 1, the value of TYPE_NORMAL.
        mFollowType = getIntent().getIntExtra(EXTRA_FOLLOW_TYPE_KEY, 1);
        setContentView(R.layout.activity_attention_channel);
    }

    @Override
    protected void initView() {
        if (mFollowType == TYPE_FOLLOW_STAR) {
            showTeamStarPage();
        } else {
            configureTopBar();
            mAttentionFragment = AttentionChannelFragment.newInstance();
            // Added to the back stack, so a later back press pops the fragments in order.
            getSupportFragmentManager().beginTransaction().add(R.id.attenetion_channel_container, mAttentionFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void configureTopBar() {
        mTeamStarSelected = false;
        setTitleText(getString(R.string.attention_channel));
        // The left button is hidden only for TYPE_NORMAL, so that type cannot go back from step
        // one through it.
        titleBar.getLeftLayout().setVisibility(mFollowType != TYPE_NORMAL ? View.VISIBLE : View.GONE);
        titleBar.getRightBtn().setVisibility(View.VISIBLE);
        titleBar.getRightBtn().setText(mFollowType == TYPE_ONBOARDING ? R.string.home_focus_finish : R.string.next_step);
        titleBar.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The onboarding type saves the channels and ends here once the selection is
                // valid. Every other type moves on to the team/star step, which checks the
                // selection again.
                if (mFollowType == TYPE_ONBOARDING) {
                    if (!mAttentionFragment.isSelectionValid()) {
                        ToastUtils.showLong("至少选择4个关注的赛事");
                    } else {
                        mAttentionFragment.saveChannels();
                    }

                    // 点击进入下一个界面
                } else {
                    showTeamStarPage();
                }
            }
        });
    }

    /**
     * next 展示球队界面
     */
    private void showTeamStarPage() {
        // 传递关注的频道id
        final List<InfoCustomBean> selectedChannels = new ArrayList<>();
        // mAttentionFragment is null when the screen opens straight on this step, so validation is
        // skipped and the channel list stays empty.
        if (mAttentionFragment != null) {
            if (!mAttentionFragment.isSelectionValid()) {
                ToastUtils.showLong("至少选择4个关注的赛事");
                return;
            }
            mAttentionFragment.collectChannels(selectedChannels);
        }
        final FollowTeamOrStarFragment starFragment = FollowTeamOrStarFragment.newInstance(PPUserAccessManager.getUser()
                .getName());
        getSupportFragmentManager().beginTransaction().add(R.id.attenetion_channel_container, starFragment)
                .addToBackStack(null)
                .commit();
        mTeamStarSelected = true;
        titleBar.getRightBtn().setVisibility(View.VISIBLE);
        titleBar.getLeftLayout().setVisibility(View.VISIBLE);
        titleBar.setRightBtnText(getString(R.string.home_focus_finish));
        titleBar.setTitle(getString(R.string.select_follow_team_and_star));
        titleBar.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = PPUserAccessManager.isLogin();
                // Only TYPE_NORMAL launches the main activity, and that happens before the follows
                // are saved.
                if (mFollowType == TYPE_NORMAL) {
                    Intent intent = new Intent();
                    intent.setClassName(FollowActivity.this, "com.zalnera.androidphone.sport.ui.MainActivity");
                    startActivity(intent);
                }

                // 未上传数据，则上传本地数据
                if (!SpUtils.getBoolean("already_upload")) {
                    starFragment.submitAttention(isLogin, selectedChannels);
                } else {
                    starFragment.syncLocalAttention(selectedChannels);
                }


            }
        });
    }


    @Override
    protected void onLeftButtonClick() {

        onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        // On the team/star step, TYPE_NORMAL restores the step-one title bar before the pop. On
        // step one, only onboarding can leave, and it returns RESULT_CANCELED; other types are
        // held with a toast.
        if (mTeamStarSelected) {
            if (mFollowType == TYPE_NORMAL) {
                configureTopBar();
            }
            super.onBackPressedSupport();
        } else {

            if (mFollowType == TYPE_ONBOARDING) {
                setResult(RESULT_CANCELED);
                super.onBackPressedSupport();
            } else {
                ToastUtils.showLong("请点击 下一步");
            }

        }
    }

    protected boolean isLoginRequired() {
        return false;
    }

    public boolean isToolbarHidden() {
        return false;
    }
}
