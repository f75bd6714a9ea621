/*
 * A full-screen popup asking the user to turn on push notifications. It is shown as soon as it is
 * constructed, and a page-view event is logged. The open button sends the user to this app's
 * system settings page when notifications are off at the system level. Otherwise it turns on the
 * push_switch preference if that is off. Each button logs its own event and dismisses the popup.
 */
package com.mivaro.infoa.view.popuwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.PreferenceUtils;

/**
 * <p> Description:</p>
 * <p> 开启消息推送的弹窗
 */

public class PushOpenPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private View anchorView;
    private TextView openView;  //开启消息推送的按钮
    private TextView closeView; //关闭消息推送的按钮

    /**
     * Construction shows the popup at once against anchorView, so the anchor must already be
     * attached to a window.
     */
    public PushOpenPop(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initView();
        showPopup();

        AnalyticsTracker.trackPage("10000005","资讯模块-消息提醒弹层-01",context);
    }

    /**
     * 初始化view
     */
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.push_open_guide, null);
        openView = (TextView) contentView.findViewById(R.id.open);
        closeView = (TextView) contentView.findViewById(R.id.close);
        openView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open) {
            onOpenClicked();
        } else if (v.getId() == R.id.close) {
            onCloseClicked();
        }
    }

    /**
     * 开启消息推送按钮点击事件
     */
    private void onOpenClicked() {
        //统计
        AnalyticsTracker.trackEvent("10000097","资讯模块-消息提醒弹层-01",
                "消息推送通知弹层",context);
        boolean switchState = PreferenceUtils.getInstance(context).getBoolean("push_switch");
        // The system check comes first: when system notifications are off, the preference is left
        // unchanged even if it is also off.
        if (!ListUtils.isNotificationEnabled(context)) {//通知管理渠道是否已打开
            openAppSettings(context);
        } else if (!switchState) {//app内消息通知是否已打开
            PreferenceUtils.getInstance(context).putBoolean("push_switch", true);
        }
        dismiss();
    }

    /**
     * app应用信息页
     */
    private void openAppSettings(Context context) {
        Intent i = new Intent();
        // Starting an activity from a context that is not an Activity requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On Gingerbread and later, the app details screen is opened by action with a package URI;
        // the older branch names the settings activity directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            i.setAction(Intent.ACTION_VIEW);
            i.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            i.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(i);
    }

    /**
     * 不开启消息推送按钮点击事件
     * 关闭弹窗即可
     */
    private void onCloseClicked() {
        //统计
        AnalyticsTracker.trackEvent("10000096","资讯模块-消息提醒弹层-01",
                "消息推送通知弹层",context);
        dismiss();
    }

    /**
     * 显示弹窗
     */
    private void showPopup() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A background drawable together with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // A match-parent window with zero offsets covers the whole window of the anchor.
        showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
    }
}
