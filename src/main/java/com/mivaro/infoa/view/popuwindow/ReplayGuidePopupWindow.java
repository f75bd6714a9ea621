/*
 * Shows a full-screen, transparent popup that nudges the user to post a comment, with a tappable
 * hint whose wording depends on whether replies already exist. Callers first call updateContent to
 * set replyState and the text, then attachToView, which calls scheduleShow under forceShow, or
 * under delayedShow together with showWhenAttached. scheduleShow uses up a one-shot preference
 * flag for the current reply state, sets isShowingReplayGuide, and posts showRunnable to run after
 * three seconds. cancelGuide clears that mark and removes the pending post. A layout listener on
 * the anchor re-shows an open popup so its content stays pinned near the bottom.
 */
package com.mivaro.infoa.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.common.ConstantKeys;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.sports.modulepublic.utils.LoginJumpUtils;
import com.mivaro.sports.modulepublic.utils.PreferenceUtils;

import java.util.List;

/**
 * 引导用户发表评论的弹窗
 */
public class ReplayGuidePopupWindow extends PopupWindow implements View.OnClickListener
{

    private Context context;
    private View rootView;
    private TextView contentText;
    // 弹窗依附的view
    private View anchorView;
    private Handler handler;
    private FrameLayout contentLayout;

    /**
     * attachToView schedules the guide only when both this and delayedShow are true, unless
     * forceShow is set, which schedules it regardless.
     */
    public boolean showWhenAttached = false;
    public boolean delayedShow = false;
    // 是否强制显示
    public boolean forceShow = false;

    /**
     * Stays 0 until updateContent runs, and scheduleShow treats 0 the same as 2.
     */
    private int replyState;  //发评状态 1为无评/2为有评

    /**
     * Gap between the content box and the bottom edge, in dp; it is converted to px each time the
     * layout params are rebuilt.
     */
    private int bottomMarginDp = 40;

    /**
     * Posted by scheduleShow with a 3000 ms delay; it rebuilds the content layout params and then
     * shows the popup.
     */
    Runnable showRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The cast requires context to be an Activity; the check avoids showing onto an
            // activity that is finishing.
            if (context == null || ((Activity) context).isFinishing())
            {
                return;
            }

            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // Copies fl_content's current width and height, then pins it bottom-centre with
            // bottomMarginDp as its bottom margin.
            RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(contentLayout.getLayoutParams());
            paramsContent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsContent.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int marginBottom = bottomMarginDp;
            paramsContent.bottomMargin = DensityUtils.dip2px(marginBottom);
            contentLayout.setLayoutParams(paramsContent);
            // The anchor only supplies the window token; with match-parent size and zero offsets,
            // the popup covers the whole window.
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    };

    public ReplayGuidePopupWindow(Context context)
    {
        this.context = context;
        initView();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopScaleAnimation);
        setFocusable(true);
        // 0x000000 has zero alpha, so everything outside the content box stays see-through.
        setBackgroundDrawable(new ColorDrawable(0x000000));

        // Gets the touches that no child consumed. An ACTION_DOWN outside fl_content dismisses the
        // popup, and returning true consumes every gesture.
        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int top = rootView.findViewById(R.id.fl_content).getTop();
                int bottom = rootView.findViewById(R.id.fl_content).getBottom();
                int left = rootView.findViewById(R.id.fl_content).getLeft();
                int right = rootView.findViewById(R.id.fl_content).getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // getTop/getLeft are relative to fl_content's parent, so this check matches
                    // rootView coordinates only when that parent is rootView.
                    if (y < top || y > bottom || x < left || x > right)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initView()
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_replay_guide, null, false);
        contentText = rootView.findViewById(R.id.tv_content);
        contentLayout = rootView.findViewById(R.id.fl_content);
        contentText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_content:
                // Dismisses first, then sends a logged-out user to login with request code 1050
                // and a logged-in user to the reward rules page.
                dismiss();
                if (!LoginManager.getInstance().isLogin())
                {
                    ActivityLauncher.launchLoginForResult(context, 1050);
                }
                else
                {
                    LoginJumpUtils.jump(context, ConstantKeys.REWARD_RULE_PAGE);
                }
                break;
        }
    }

    /**
     * 更新content
     * listCount不为-1时按回复总数判断，否则按回复列表是否为空判断
     *
     * @param replies   回复列表
     * @param listCount 回复总数
     */
    public void updateContent(List replies, int listCount)
    {
        // -1 means the total is unknown, so the list decides instead. For example, listCount 0
        // gives state 1, listCount 3 gives state 2, and -1 with an empty list gives state 1.
        if (listCount != -1)
        {
            if (listCount > 0)
            {
                replyState = 2;
                contentText.setText(buildUnderlinedText("发表您的观点，还能获得金币奖励哦！\n点击查看奖励规则>"));
            }
            else
            {
                replyState = 1;
                contentText.setText(buildUnderlinedText("抢占沙发，即可立即获取金币奖励！\n点击查看奖励规则>"));
            }
        }
        else if (ListUtils.isEmpty(replies))
        {
            replyState = 1;
            contentText.setText(buildUnderlinedText("抢占沙发，即可立即获取金币奖励！\n点击查看奖励规则>"));
        }
        else
        {
            replyState = 2;
            contentText.setText(buildUnderlinedText("发表您的观点，还能获得金币奖励哦！\n点击查看奖励规则>"));
        }
    }

    /**
     * 设置弹窗依附的view，满足条件时安排延时显示
     */
    public void attachToView(View anchorView)
    {
        // Call updateContent before this, because scheduleShow reads replyState.
        this.anchorView = anchorView;
        if (forceShow)
        {
            scheduleShow();
        }
        else if (delayedShow && showWhenAttached)
        {
            scheduleShow();
        }
    }

    private void scheduleShow()
    {
        // A new listener is added on every scheduleShow call. It acts only when the popup is
        // already showing and both the new and old bottoms are non-zero, dismissing and re-showing
        // so the content is laid out again against the anchor's new bounds.
        anchorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                if (bottom != 0 && oldBottom != 0)
                {
                    if (isShowing())
                    {
                        int[] location = new int[2];
                        anchorView.getLocationOnScreen(location);
                        dismiss();
                        RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(contentLayout.getLayoutParams());
                        paramsContent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        paramsContent.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        int marginBottom = bottomMarginDp;
                        paramsContent.bottomMargin = DensityUtils.dip2px(marginBottom);
                        contentLayout.setLayoutParams(paramsContent);
                        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            }
        });
        // Each preference flag is cleared before the post, so the guide is scheduled at most once
        // per flag until something sets it true again.
        if (replyState == 1)
        {
            if (PreferenceUtils.getInstance(context).getBoolean("ShowReplayGuideForNoneReply"))
            {
                PreferenceUtils.getInstance(context).putBoolean("ShowReplayGuideForNoneReply", false);
                PreferenceUtils.getInstance(context).putBoolean("isShowingReplayGuide", true);
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the main thread.
                handler = new Handler();
                handler.postDelayed(showRunnable, 3000);
            }
        }
        else
        {
            if (PreferenceUtils.getInstance(context).getBoolean("ShowReplayGuideForHaveReply"))
            {
                PreferenceUtils.getInstance(context).putBoolean("ShowReplayGuideForHaveReply", false);
                PreferenceUtils.getInstance(context).putBoolean("isShowingReplayGuide", true);
                handler = new Handler();
                handler.postDelayed(showRunnable, 3000);
            }
        }

    }

    public void cancelGuide()
    {
        // Only cancels a pending show; a popup already on screen stays up. Nulling handler makes a
        // second call skip the removal.
        PreferenceUtils.getInstance(context).putBoolean("isShowingReplayGuide", false);
        if (handler != null)
        {
            handler.removeCallbacks(showRunnable);
            handler = null;
        }
    }

    private SpannableStringBuilder buildUnderlinedText(String text)
    {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(text);
        // Underlines the last five characters, the tail of the reward-rules link. Text shorter
        // than five characters would give a negative span start.
        ss.setSpan(new UnderlineSpan(), text.length() - 5, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

}
