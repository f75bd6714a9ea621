/*
 * A compound header view for a content page that shows a praise control, a one-time praise guide
 * overlay and three share buttons, and forwards user taps to a PraiseAndShareListener. Taps on the
 * praise control arrive through PraiseView's own callback, and taps on the guide and share buttons
 * arrive through this view's onClick, which dispatches by view id. showPraiseGuide waits three
 * seconds, then checks two preference flags and shows the guide only if neither is set, recording
 * that it was shown. The listener must be set before any praise or share tap is handled, because
 * both paths call it directly.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.module.login.utils.AccountManager;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.common.ConstantKeys;
import com.mivaro.sports.modulepublic.utils.LoginJumpUtils;
import com.mivaro.sports.modulepublic.utils.PreferenceUtils;
import com.mivaro.infoa.view.PraiseView;

public class PraiseAndShareView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private RelativeLayout praiseGuideLayout;
    private LinearLayout shareLayout;
    private ImageButton weiboButton;
    private ImageButton weixinFriendsButton;
    private ImageButton weixinButton;
    /**
     * Receives praise and share events; set through setPraiseAndShareListener and read on every
     * praise tap and share-button tap.
     */
    private PraiseAndShareListener listener;
    private PraiseView praiseView;
    private Context context;

    public PraiseAndShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PraiseAndShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Because attachToRoot is true, inflate returns this view itself, so rootView.findViewById
        // and the plain findViewById used below search the same tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_praise_and_share, this, true);
        weiboButton = (ImageButton) rootView.findViewById(R.id.share_weibo_btn);
        weixinButton = (ImageButton) rootView.findViewById(R.id.share_weixin_btn);
        weixinFriendsButton = (ImageButton) rootView.findViewById(R.id.share_weixin_friends_btn);
        shareLayout  = (LinearLayout) rootView.findViewById(R.id.ll_share_layout);
        praiseView = (PraiseView) rootView.findViewById(R.id.praise_view);
        praiseGuideLayout=(RelativeLayout) findViewById(com.mivaro.sports.modulepublic.R.id.praise_guide);
        // A tap on the praise control reports the praise and also dismisses the guide, so the
        // guide does not stay over a control the user has already used.
        praiseView.setOnPraiseClick(new PraiseView.OnPraiseClickListener() {
            @Override
            public void onPraiseClick() {
                listener.onPraiseClick();
                praiseView.hideGuide();
            }
        });

        // A single listener (this) serves the guide and all three share buttons; onClick tells
        // them apart by view id.
        praiseGuideLayout.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weixinFriendsButton.setOnClickListener(this);
    }

    /**
     * synchronized only covers posting the Runnable; the preference check runs later on the UI
     * thread, 3000 ms after each call. If this is called twice within those 3 seconds, both
     * Runnables run, but the first one stores isShowPraiseGuide = true, so the second sees the
     * flag and skips.
     */
    public synchronized void showPraiseGuide(){
        praiseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isShowPraiseGuide = PreferenceUtils.getInstance(context).getBoolean("isShowPraiseGuide");
                boolean isShowReplayGuide = PreferenceUtils.getInstance(context).getBoolean("isShowingReplayGuide");// 是否正在显示回放指引
                // The guide is shown only when no replay guide is on screen and it has never been
                // shown; after that the stored flag keeps it hidden for as long as the preference
                // holds.
                if(!isShowReplayGuide && !isShowPraiseGuide) {
                    praiseView.showGuide();
                    PreferenceUtils.getInstance(context).putBoolean("isShowPraiseGuide", true);
                }
            }
        },3000);
    }

    public void dismissPraise() {
        praiseView.hideGuide();
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it only to the row
     * of share buttons, leaving the praise control as it is.
     */
    public void setShareLayoutVisbility(int visbility){
        shareLayout.setVisibility(visbility);
     }

    public PraiseView getPraiseView() {
        return praiseView;
    }

    /**
     * Same effect as setPraiseNum; both pass the count straight to PraiseView.
     */
    public void setData(int praiseNum) {
        praiseView.setPraiseNum(praiseNum);
    }

    public void setPraiseState(int praiseNum, boolean isSelected) {
        praiseView.setPraiseState(praiseNum, isSelected);
    }

    public void setPraiseNum(int praiseNum){
        praiseView.setPraiseNum(praiseNum);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_praise) {
            listener.onPraiseClick();
            praiseView.hideGuide();
        } else if (view.getId() == R.id.iv_circle) {
            listener.onPraiseClick();
            praiseView.hideGuide();
        } else if (view.getId() == R.id.share_weixin_friends_btn) {
            listener.onShare(1);
        } else if (view.getId() == R.id.share_weixin_btn) {
            listener.onShare(2);
        } else if (view.getId() == R.id.share_weibo_btn) {
            listener.onShare(3);
        } else if (view.getId()==R.id.praise_guide){
            praiseView.hideGuide();
            /**首次赞逻辑*/
            if (!AccountManager.getInstance().isLogin()){
                ActivityLauncher.launchLoginForResult(context, 0);
            }else {
                LoginJumpUtils.jump(ConstantKeys.PRAISE_GUIDE_PAGE, context, "native", false);
            }
        }
    }

    public void setPraiseAndShareListener(PraiseAndShareListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen; onShare receives 1, 2 or 3 as chosen in onClick, and
     * onPraiseClick fires on every praise tap.
     */
    public interface PraiseAndShareListener {

        void onShare(int channel);

        void onPraiseClick();
    }
}
