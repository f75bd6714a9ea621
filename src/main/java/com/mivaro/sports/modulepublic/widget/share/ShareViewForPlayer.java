/*
 * Builds the end screen entirely in code as one vertical, centred column on a translucent black
 * background: the header row, a replay button and a row of three share buttons. The page hosting
 * it supplies the behaviour through setters. The replay listener handles replay taps, and the
 * share listener, once set, takes over every share tap. The entity set with setShareEntity is used
 * only when no share listener is set. The header row and the share row are public fields, so the
 * page can show them or reach a button directly.
 */
package com.mivaro.sports.modulepublic.widget.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * End screen of a finished video: a header (back, close; hidden until a page shows it), "replay"
 * and the WeChat, Moments and Weibo buttons. A share tap
 * goes to the OnShareClickListener when there is one, otherwise the set entity is shared to that
 * platform.
 */
public class ShareViewForPlayer extends LinearLayout {

    public interface RepeatPlayListener {
        void onRepeatPlay();
    }

    public interface OnShareClickListener {
        void onWeixinClick();

        void onWeixinCircleClick();

        void onSinaClick();
    }

    /**
     * Starts as GONE, so the screen opens with only replay and the share row. No click listeners
     * are attached here to back or close; the page that shows the header wires them.
     */
    public final LinearLayout headerView;
    public final TextView backButton;
    public final TextView closeButton;
    /**
     * Children are added in the fixed order WeChat, Moments, Weibo, so getChildAt(0) is always the
     * WeChat button.
     */
    public final LinearLayout shareView;
    private RepeatPlayListener repeatPlayListener;
    private OnShareClickListener shareClickListener;
    private ShareEntity shareEntity;
    private boolean mIsInfo;
    private String contentType;
    private String contentId;
    private int shareSource;
    private String shareExtra;
    private String videoId;
    private int programId;

    public ShareViewForPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        headerView = new LinearLayout(context);
        headerView.setVisibility(GONE);
        backButton = button(context, R.string.widgets_back);
        // A width of 0 with weight 1 makes the back button take all the spare width, which pushes
        // the close button to the row's right end.
        headerView.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeButton = button(context, R.string.widgets_close);
        headerView.addView(closeButton);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView replay = button(context, R.string.widgets_share_replay);
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a replay tap does nothing.
                if (repeatPlayListener != null) {
                    repeatPlayListener.onRepeatPlay();
                }
            }
        });
        addView(replay);
        shareView = new LinearLayout(context);
        shareView.setGravity(Gravity.CENTER);
        shareView.addView(shareButton(context, R.string.widgets_share_weixin, SHARE_MEDIA.WEIXIN));
        shareView.addView(shareButton(context, R.string.widgets_share_circle, SHARE_MEDIA.WEIXIN_CIRCLE));
        shareView.addView(shareButton(context, R.string.widgets_share_sina, SHARE_MEDIA.SINA));
        addView(shareView);
    }

    private static TextView button(Context context, int textId) {
        TextView view = new TextView(context);
        // Converts 12 dp to pixels with the display's density and truncates the result. For
        // example, at density 2.0 the padding is 24 px on every side, and at 1.5 it is 18 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setText(textId);
        return view;
    }

    /**
     * Each share button captures its platform in the click handler. The same listener method then
     * serves all three buttons, and the platform decides which path runs.
     */
    private TextView shareButton(Context context, int textId, final SHARE_MEDIA media) {
        TextView view = button(context, textId);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default share runs only while no share listener is set. Once a listener is
                // set, the view never shares by itself and leaves that entirely to the listener.
                if (shareClickListener == null) {
                    share(media);
                } else if (media == SHARE_MEDIA.WEIXIN) {
                    shareClickListener.onWeixinClick();
                } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareClickListener.onWeixinCircleClick();
                } else {
                    // Every platform other than the two WeChat ones falls here. Only three buttons
                    // are built, so in practice this branch is the Weibo button.
                    shareClickListener.onSinaClick();
                }
            }
        });
        return view;
    }

    public void setRepeatPlayListener(RepeatPlayListener listener) {
        this.repeatPlayListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public void setmIsInfo(boolean isInfo) {
        this.mIsInfo = isInfo;
    }

    public void setShareEntity(ShareEntity entity) {
        this.shareEntity = entity;
    }

    /**
     * Only stores these six values; nothing in this class reads them back.
     */
    public void setShareParams(String contentType, String contentId, int shareSource, String shareExtra, String videoId, int programId) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.shareSource = shareSource;
        this.shareExtra = shareExtra;
        this.videoId = videoId;
        this.programId = programId;
    }

    public void share(SHARE_MEDIA media) {
        // Does nothing when no entity has been set or when the view's context is not an Activity,
        // for example an application context. The share API's doShare needs an Activity.
        if (shareEntity != null && getContext() instanceof Activity) {
            UMShareAPI.get(getContext()).doShare((Activity) getContext(), media, shareEntity, null);
        }
    }
}
