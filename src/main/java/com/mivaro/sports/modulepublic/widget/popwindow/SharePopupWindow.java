/*
 * Bottom share sheet built in code as a platform row, an action row (collect, complain, accuse)
 * hidden until setShowCollect, and a cancel item. A platform tap is kept in selectedMedia until
 * startShare uses it, and the platform just shared is kept in sharedMedia so the next share call
 * for it is skipped once. Collect state lives in collected and the collect label, changes through
 * resolveResultData or showCollectSuccess, and is reported to the change listener.
 */
package com.mivaro.sports.modulepublic.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.request.BaseResult;
import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.bean.ShareStatusEntity;
import com.mivaro.sports.modulepublic.listener.ShareClickListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

/**
 * Bottom share sheet: WeChat, Moments and Weibo, plus collect and complain when collecting is
 * shown. A tap closes the sheet and reports the choice to the ShareListener; a tap on a platform
 * then hands the sheet's entity to the share SDK for that platform, once (see startShare).
 */
public class SharePopupWindow extends PopupWindow {

    public interface ShareListener {
        void onWeixinListener();

        void onWeixinFriendListener();

        void onSinaListener();

        void onCollectionListener();

        void onAccuseListener();

        void onComplainListener();
    }

    public interface OnCollectChangeListener {
        void onCollectChange(boolean collected);
    }

    public interface OnCollectStatusListener {
        void onCollectStatus(boolean collected);
    }

    public interface OnShareResultListener {
        void onSuccess(SHARE_MEDIA media);

        void onError(SHARE_MEDIA media);

        void onCancel(SHARE_MEDIA media);
    }

    private final Context context;
    private final LinearLayout shareRow;
    private final LinearLayout actionRow;
    private final TextView collectView;
    private ShareEntity shareEntity;
    private ShareStatusEntity shareStatus;
    /**
     * resolveResultData flips this value on success, so it has to hold the state in force when the
     * request was made.
     */
    private boolean collected;
    /**
     * Platform of the current tap, pending until startShare uses and clears it.
     */
    private SHARE_MEDIA selectedMedia;
    /**
     * Platform just shared; the next share call for it is skipped and clears this, and any item
     * tap clears it too.
     */
    private SHARE_MEDIA sharedMedia;
    private String contentType;
    private String contentId;
    private String sourceId;
    private String sourceExtra;
    private ShareListener shareListener;
    private UMShareListener umShareListener;
    private ShareClickListener shareViewClickListener;
    private OnCollectChangeListener collectChangeListener;
    private OnCollectStatusListener collectStatusListener;

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        shareRow = row(context);
        shareRow.addView(item(R.string.widgets_share_weixin, SHARE_MEDIA.WEIXIN));
        shareRow.addView(item(R.string.widgets_share_circle, SHARE_MEDIA.WEIXIN_CIRCLE));
        shareRow.addView(item(R.string.widgets_share_sina, SHARE_MEDIA.SINA));
        root.addView(shareRow);
        actionRow = row(context);
        collectView = item(R.string.widgets_share_collect, null);
        actionRow.addView(collectView);
        actionRow.addView(item(R.string.widgets_share_complain, null));
        actionRow.addView(item(R.string.widgets_share_accuse, null));
        actionRow.setVisibility(View.GONE);
        root.addView(actionRow);
        TextView cancel = item(R.string.widgets_share_cancel, null);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Builds the sheet and opens it at once with the entity to share. */
    public SharePopupWindow(Context context, ShareEntity entity) {
        // show runs inside the constructor before any listener can be set, so that first opening
        // makes no collect-status call.
        this(context);
        show(entity);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView item(final int textId, final SHARE_MEDIA media) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(textId);
        // Width 0 with weight 1 splits a row equally; when show hides a platform the other two
        // take half each.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClick(textId, media);
            }
        });
        return view;
    }

    private void onItemClick(int textId, SHARE_MEDIA media) {
        // Any tap ends a skip left by an earlier share, so only a share call made between this tap
        // and the next is skipped.
        sharedMedia = null;
        if (media != null) {
            selectedMedia = media;
            // Non-platform items leave selectedMedia alone and send no click notice.
            if (shareViewClickListener != null) {
                shareViewClickListener.onShareClick();
            }
        }
        if (shareListener != null) {
            if (textId == R.string.widgets_share_weixin) {
                shareListener.onWeixinListener();
            } else if (textId == R.string.widgets_share_circle) {
                shareListener.onWeixinFriendListener();
            } else if (textId == R.string.widgets_share_sina) {
                shareListener.onSinaListener();
            } else if (textId == R.string.widgets_share_collect) {
                shareListener.onCollectionListener();
            } else if (textId == R.string.widgets_share_complain) {
                shareListener.onComplainListener();
            } else if (textId == R.string.widgets_share_accuse) {
                shareListener.onAccuseListener();
            }
        }
        // If the ShareListener already called startShare for this tap, selectedMedia is null by
        // now and this only stores the entity; otherwise it shares the current entity. Cancel and
        // the action items find nothing pending.
        startShare(shareEntity);
    }

    /** Opens the sheet at the bottom of the activity with the entity to share. */
    public void show(ShareEntity entity) {
        setShareEntity(entity);
        // platforms, where given, names the platforms offered by their place in the row: "0, 1" is WeChat and Moments
        for (int i = 0; i < shareRow.getChildCount(); i++) {
            // A null entity or empty platforms offers all three; values are matched as index
            // strings, so anything outside 0 to 2 matches no item and repeats change nothing.
            // Visibility is set again on every show, so an earlier restriction does not carry
            // over.
            boolean offered = entity == null || TextUtils.isEmpty(entity.platforms)
                    || Arrays.asList(entity.platforms.replace(" ", "").split(",")).contains(String.valueOf(i));
            shareRow.getChildAt(i).setVisibility(offered ? View.VISIBLE : View.GONE);
        }
        // Reports the collect state in force before the sheet appears.
        if (collectStatusListener != null) {
            collectStatusListener.onCollectStatus(collected);
        }
        if (context instanceof Activity) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void setShareEntity(ShareEntity entity) {
        this.shareEntity = entity;
    }

    /**
     * Takes the entity to share; while a platform touch is in hand (the listener's call, or the
     * sheet's own after the listener), shares it to that platform, once. A page that fetches a share
     * entity on the touch and shares that platform again once it is back shares nothing more.
     */
    public void startShare(ShareEntity entity) {
        setShareEntity(entity);
        if (selectedMedia != null) {
            share(selectedMedia);
            // Trace: tap on Moments with an entity set, share runs doShare, sharedMedia becomes
            // Moments and selectedMedia null. With no entity, share returns early and sharedMedia
            // stays null, so a later setShareEntity then share(Moments) goes through.
            sharedMedia = shareEntity != null ? selectedMedia : null;
            selectedMedia = null;
        }
    }

    public void share(SHARE_MEDIA media) {
        // The first call for the platform just shared returns here and clears the mark, so a
        // second call would share again.
        if (media == sharedMedia) {
            sharedMedia = null;
            return;
        }
        // Nothing happens without an entity or with a non-Activity context, since the SDK call
        // takes an Activity.
        if (shareEntity == null || !(context instanceof Activity)) {
            return;
        }
        // umShareListener gets the SDK's result callbacks; it is whatever the UMShareListener
        // overload of setShareListener last stored, null if never set.
        UMShareAPI.get(context).doShare((Activity) context, media, shareEntity, umShareListener);
    }

    public void setShareStatus(ShareStatusEntity status) {
        this.shareStatus = status;
    }

    public void setShowCollect(boolean show) {
        actionRow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        collectView.setText(collected ? R.string.widgets_share_collected : R.string.widgets_share_collect);
    }

    public void setContentInfo(String contentType, String contentId) {
        this.contentType = contentType;
        this.contentId = contentId;
    }

    public void setSourceInfo(String sourceId, String sourceExtra) {
        this.sourceId = sourceId;
        this.sourceExtra = sourceExtra;
    }

    /** Takes the reply of a collect or cancel-collect request made after a tap on collect. */
    public void resolveResultData(BaseResult result) {
        // retCode "0" flips the local state, so a collect tap on an uncollected item ends
        // collected; any other code shows retMsg when there is one, and a null result does
        // nothing.
        if (result != null && "0".equals(result.retCode)) {
            changeCollected(!collected);
        } else if (result != null && !TextUtils.isEmpty(result.retMsg)) {
            Toast.makeText(context, result.retMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showCollectSuccess() {
        // Forces the collected state whatever it was, with the same toast and listener call as a
        // flip.
        changeCollected(true);
    }

    private void changeCollected(boolean nowCollected) {
        setCollected(nowCollected);
        Toast.makeText(context, nowCollected ? "收藏成功" : "取消收藏成功", Toast.LENGTH_SHORT).show();
        if (collectChangeListener != null) {
            collectChangeListener.onCollectChange(nowCollected);
        }
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Overload chosen by argument type; a bare null argument is ambiguous and does not compile
     * without a cast.
     */
    public void setShareListener(UMShareListener listener) {
        this.umShareListener = listener;
    }

    public void setShareViewClickListener(ShareClickListener listener) {
        this.shareViewClickListener = listener;
    }

    public void setOnCollectChangeListener(OnCollectChangeListener listener) {
        this.collectChangeListener = listener;
    }

    public void setOnCollectStatusListener(OnCollectStatusListener listener) {
        this.collectStatusListener = listener;
    }
}
