/*
 * Shows share buttons for three channels. On a tap it starts the share through a SharePopupWindow
 * and notifies an optional click listener. It then either passes the share data to an
 * IntellectActions listener or, when none is set, sends a ShareTracker. The popup is built in the
 * constructor from the Activity context. setShareEntity supplies the entity and installs
 * umShareCallback, which turns the outcome into toasts, result-listener calls and, for logged-in
 * users, a task report. setShareData sets the values that onClick forwards.
 */
package com.mivaro.infoa.view.Widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.intellect.contract.IntellectActions;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.listener.ShareClickListener;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Row of three share buttons for moments, WeChat friends and Weibo. Each button shares through
 * SharePopupWindow and also runs either the video listener or a ShareTracker.
 */
public class QuickShareViewForPlayer extends RelativeLayout implements View.OnClickListener {
    /**
     * Filled by setShareData and passed unchanged to the video listener or the tracker in onClick.
     */
    public String shareTitle;
    public String shareLink;
    public String shareDesc;
    public int shareSource;
    public String shareExtra;
    private Activity activity;
    private ImageView pyqImage;//朋友圈
    private ImageView friendsImage;//微信好友
    private ImageView weiboImage;//微博
    /**
     * Selects the event code in onClick: player_end when true, positn_rig otherwise.
     */
    private boolean isEndShare = false;
    /*** 分享渠道 ***/
    private LinearLayout pyqLayout;
    private LinearLayout wechatLayout;
    private LinearLayout weiboLayout;
    private SharePopupWindow sharePopupWindow;
    private IntellectActions videoShareClickListener;
    private SharePopupWindow.OnShareResultListener shareSuccessListener;
    private UMShareListener shareListener;
    private ShareClickListener shareViewClickListener;

    public void setOnVideoItemShareClickListener(IntellectActions listener) {
        this.videoShareClickListener = listener;
    }

    public void setShareSuccessListener(SharePopupWindow.OnShareResultListener listener) {
        this.shareSuccessListener = listener;
    }

    public void setOnShareListener(UMShareListener listener) {
        this.shareListener = listener;
    }


    public QuickShareViewForPlayer(Context context) {
        this(context, null);
    }

    public QuickShareViewForPlayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickShareViewForPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public QuickShareViewForPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity or this cast throws; the popup is created once and
        // reused for every share.
        activity = (Activity) context;
        sharePopupWindow = new SharePopupWindow(activity);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pyqImage = (ImageView) findViewById(R.id.img_share_pyq);
        friendsImage = (ImageView) findViewById(R.id.img_share_friends);
        weiboImage = (ImageView) findViewById(R.id.img_share_wb);
        pyqLayout = (LinearLayout) findViewById(R.id.ll_share_pyq);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_share_wechat);
        weiboLayout = (LinearLayout) findViewById(R.id.ll_share_wb);
        // The icon and its enclosing layout of each channel both route here, and onClick accepts
        // either id.
        pyqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        pyqImage.setOnClickListener(this);
        friendsImage.setOnClickListener(this);
        weiboImage.setOnClickListener(this);
    }

    public void setShareData(String title, String link, String desc, int shareFrom, String extra) {
        shareTitle = title;
        shareLink = link;
        shareDesc = desc;
        shareSource = shareFrom;
        shareExtra = extra;
    }

    @Override
    public void onClick(View view) {
        String eventCode = "positn_rig";
        if (isEndShare) {
            eventCode = "player_end";
        }
        // Each branch starts the popup share first. The click listener and the tracking call still
        // run when the fast-click guard has suppressed that share.
        int id = view.getId();
        if (id == R.id.img_share_pyq || id == R.id.ll_share_pyq) {
            shareToPyq();
            if (shareViewClickListener != null) {
                shareViewClickListener.onShareClick();
            }
            // A video listener takes the place of the tracker, so only one of the two runs for a
            // given tap.
            if (videoShareClickListener != null){
                videoShareClickListener.share(getContext(),shareTitle,shareDesc,shareLink,shareSource,shareExtra,eventCode, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ShareTracker tracker = new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle,shareDesc,view.getContext(),shareSource,shareExtra,shareLink,eventCode,"");
                tracker.share();
            }
        } else if (id == R.id.img_share_friends || id == R.id.ll_share_wechat) {
            shareToWechat();
            if (shareViewClickListener != null) {
                shareViewClickListener.onShareClick();
            }
            if (videoShareClickListener != null){
                videoShareClickListener.share(getContext(),shareTitle,shareDesc,shareLink,shareSource,shareExtra,eventCode, SHARE_MEDIA.WEIXIN);
            } else {
                ShareTracker tracker = new ShareTracker(SHARE_MEDIA.WEIXIN,shareTitle,shareDesc,view.getContext(),shareSource,shareExtra,shareLink,eventCode,"");
                tracker.share();
            }
        } else if (id == R.id.img_share_wb || id == R.id.ll_share_wb) {
            shareToWeibo();
            if (shareViewClickListener != null) {
                shareViewClickListener.onShareClick();
            }
            if (videoShareClickListener != null){
                videoShareClickListener.share(getContext(),shareTitle,shareDesc,shareLink,shareSource,shareExtra,eventCode, SHARE_MEDIA.SINA);
            } else {
                ShareTracker tracker = new ShareTracker(SHARE_MEDIA.SINA,shareTitle,shareDesc,view.getContext(),shareSource,shareExtra,shareLink,eventCode,"");
                tracker.share();
            }
        }
    }

    /**
     * A null entity is ignored and leaves any earlier entity and callback in place;
     * umShareCallback is installed only here.
     */
    public void setShareEntity(ShareEntity shareEntity){
        if (shareEntity != null) {
            sharePopupWindow.setShareEntity(shareEntity);
            sharePopupWindow.setShareListener(umShareCallback);
        }
    }

    // 分享到朋友圈
    private void shareToPyq() {
        // Skips the share whenever ClickUtils.isFastClick(1000) returns true.
        if (!ClickUtils.isFastClick(1000)) {
            sharePopupWindow.share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    // 分享到微信好友
    private void shareToWechat() {
        if (!ClickUtils.isFastClick(1000)) {
            sharePopupWindow.share(SHARE_MEDIA.WEIXIN);
        }
    }

    // 分享到微博
    private void shareToWeibo() {
        // Weibo is guarded by ClickUtils.isDoubleClick, not by the isFastClick(1000) check used
        // for the two WeChat channels.
        if (!ClickUtils.isDoubleClick()) {
            sharePopupWindow.share(SHARE_MEDIA.SINA);
        }
    }

    public interface ShareCallback {
        void onShare();
    }

    public void setIsEndShare(boolean isEndShare) {
        this.isEndShare = isEndShare;
    }

    public String buildShareKey(String shareNo) {
        if ("100".equals(shareTitle)) {
        }
        return "";
    }

    public void setShareViewClickListener(ShareClickListener listener) {
        shareViewClickListener = listener;
    }

    /**
     * Receives the share outcome from the popup once setShareEntity has installed it; each result
     * goes to shareSuccessListener when set and is then shown as a toast.
     */
    private UMShareListener umShareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The start of a share notifies the same click listener that onClick notifies.
            if (shareViewClickListener != null) {
                shareViewClickListener.onShareClick();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareSuccessListener != null) {
                shareSuccessListener.onSuccess(share_media);
            }
            ToastUtils.showToast("分享成功");
            // The share task is reported only for logged-in users, with the user id from
            // AppConfig, the fixed code 7 and the screen info.
            if (PPUserAccessManager.isLogin()) {
                ToastUtils.reportShareTask(AppConfig.getInstance().getUserId(),"","7", ScreenUtils.getScreenInfo());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (shareSuccessListener != null) {
                shareSuccessListener.onError(share_media);
            }
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (shareSuccessListener != null) {
                shareSuccessListener.onCancel(share_media);
            }
            ToastUtils.showToast("分享取消");
        }
    };
}
