/*
 * Shows the author row of a feed item (avatar, verification flag, name, label and a follow button)
 * and keeps the follow button in step with the server. bind stores the item, wires the click
 * listeners and calls refreshViews. When the device is online and the user is logged in,
 * refreshViews starts an asynchronous follow-state query. A click on the follow button sends a
 * request for the opposite of the cached attention flag. On success the flag flips and an event is
 * posted on the bus, so any attached row with the same author id updates through handle. While
 * attached, the view listens to the bus and to login changes; both response callbacks hold the
 * view weakly and drop answers meant for an item the row no longer shows.
 */
package com.mivaro.infoa.view.Widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionQueryJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class InfoItemCommonTopView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept so that image loading, starting the personal-center screen and the toasts shown from
     * callbacks all use the context the view was built with.
     */
    private Context context;
    private InfoItemModelBaseContent content;
    private int position;

    private ImageView authorIcon;
    private ImageView vFlagIcon;
    private TextView authorName;
    private TextView authorLabel;
    private InfoFollowView followView;

    public InfoItemCommonTopView(@NonNull Context context) {
        this(context, null);
    }

    public InfoItemCommonTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemCommonTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoItemCommonTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initContext(context);
    }

    private void initContext(@NonNull Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        authorIcon = (ImageView) findViewById(R.id.img_author_icon);
        authorName = (TextView) findViewById(R.id.tv_author_name);
        authorLabel = (TextView) findViewById(R.id.tv_author_lable);
        followView = (InfoFollowView) findViewById(R.id.info_follow_view);
        vFlagIcon = (ImageView) findViewById(R.id.img_author_vflag);
    }

    /**
     * Stores the item before anything else, because refreshViews and both callbacks read the
     * content field.
     */
    public void bind(@NonNull InfoItemModelBaseContent content, int position) {
        if (content == null)
            return;

        this.content = content;
        this.position = position;

        // Listeners are set first because they also hide the verification flag; refreshViews then
        // shows the flag again only for a verified author.
        setupListeners();
        refreshViews();
    }

    public void setupListeners() {
        // Each bind starts with the flag hidden, so a reused row never keeps a flag from its
        // previous item.
        vFlagIcon.setVisibility(View.GONE);
        followView.setOnClickListener(this);
        authorIcon.setOnClickListener(this);
    }

    public void refreshViews() {
        if (!TextUtils.isEmpty(content.getHeadPic())) {
            ImageLoadHelper.loadImageWithErrorFallback(context, content.getHeadPic(), authorIcon, R.drawable.ic_avatar_null);
        } else {
            authorIcon.setImageResource(R.drawable.ic_avatar_null);
        }
        if (content.getvFlag() == 1) { //认证作者
            vFlagIcon.setVisibility(View.VISIBLE);
        } else {
            vFlagIcon.setVisibility(View.GONE);
        }
        // Clearing the name when it is empty stops a recycled row from showing the previous
        // author.
        if (!TextUtils.isEmpty(content.getAuthorName())) {
            authorName.setText(content.getAuthorName());
        } else {
            authorName.setText("");
        }
        if (!TextUtils.isEmpty(content.getAuthorLabel())) {
            authorLabel.setVisibility(VISIBLE);
            authorLabel.setText(content.getAuthorLabel());
        } else {
            authorLabel.setVisibility(GONE);
        }

        // Online and logged in: ask the server and let AttentionQueryCallback set the state.
        // Online and logged out: show "not followed", which leaves the attention field and the
        // enabled state unchanged. Offline: the button is only made visible and keeps its current
        // status.
        if (NetworkUtils.isNetworkAvailable()) {
            if (PPUserAccessManager.isLogin()) {
                AuthorRequester.requestAuthor(new AttentionQueryCallback(this), String.valueOf(content.getAuthorId()));
            } else {
                followView.setFollowStatus(false); //显示未关注
            }
        } else {
            followView.setVisibility(View.VISIBLE);
            followView.getHeight();
            followView.getWidth();
        }
    }

    /**
     * The last follow state applied through setAttentionStatus; a click asks the server for its
     * opposite.
     */
    private boolean attention = false;

    /**
     * Applies a state and re-enables the button, which ends the loading state that onClick
     * started.
     */
    private void setAttentionStatus(boolean isAttention) {
        attention = isAttention;//最新的状态.
        followView.setFollowStatus(isAttention);
        followView.setVisibility(View.VISIBLE);
        followView.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within ClickUtils' fast-click window are ignored entirely.
        if (ClickUtils.isFastClick())
            return;

        // The avatar opens the author's personal center, passing the author id as the "username"
        // extra. This happens only when the context is an Activity, since startActivityForResult
        // needs one.
        if (view.getId() == R.id.img_author_icon) {
            String authorId = content.getAuthorId();
            if (!TextUtils.isEmpty(authorId)) {
                Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                intent.putExtra("username", authorId);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 2003);
                }
            }
        } else if (view.getId() == R.id.info_follow_view) {
            // The button stays disabled from the moment a request is sent until a callback calls
            // setAttentionStatus, so a second toggle cannot be sent while one is pending.
            if (!followView.isEnabled()) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable()) {
                // The toggle proceeds only when ensureLogin returns true; the strings are the
                // prompt and button texts it is given.
                if (LoginChecker.ensureLogin(context, 718,
                        "请您登录后再关注", "取消", "登录")) {
                    // Example: attention is false, so the request asks to follow (true). On
                    // success setAttentionStatus(!false) shows followed; on failure the old false
                    // is re-applied.
                    followView.setEnabled(false);
                    followView.showLoading(attention);
                    AuthorRequester.requestAuthorWithFlag(new AttentionUpdateCallback(this), String.valueOf(content.getAuthorId()), !attention);
                }
            } else {
                ToastUtils.showToast("网络异常，请检查网络设置");
            }
        }
    }

    /**
     * Holds the view weakly so that a slow response does not keep a detached row alive. When the
     * view is gone, the result is dropped; a success is not applied to a row bound to another item
     * since the request.
     */
    private static class AttentionUpdateCallback implements RequestHelper.HttpCallback {
        /**
         * Captures the item shown when the request was sent, so onSuccess can tell whether the row
         * has since been rebound.
         */
        private WeakReference<InfoItemCommonTopView> viewRef;
        private InfoItemModelBaseContent content;

        public AttentionUpdateCallback(InfoItemCommonTopView view) {
            viewRef = new WeakReference<>(view);
            content = view.content;
        }

        @Override
        public void onSuccess(String response) {
            // As in the query callback, malformed JSON is logged and leaves the model null. A
            // missing or non-success model restores the unchanged state and re-enables the view.
            InfoAuthorAttentionUpdateJson model = null;
            try {
                model = new Gson().fromJson(response, InfoAuthorAttentionUpdateJson.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A reference comparison against the captured item decides whether the flip still
            // belongs to this row.
            if (model != null && model.isSuccess()) {
                InfoItemCommonTopView view = viewRef.get();
                if (view != null && view.content == content) {
                    view.setAttentionStatus(!view.attention);

                    AouthorAttentionEntity aouthorAttentionEntity = new AouthorAttentionEntity();
                    aouthorAttentionEntity.isAttention = view.attention;
                    aouthorAttentionEntity.authorId = view.content.getAuthorId();
                    // Broadcasts the new state to other rows with the same author id. This view is
                    // registered too while attached, so it receives its own event and re-applies
                    // the same state.
                    RxBus.get().post("aouthor_attention_info", aouthorAttentionEntity);
                }
            } else {
                // A missing or failed reply re-applies the unchanged state, which re-enables the
                // button and clears the loading state.
                InfoItemCommonTopView view = viewRef.get();
                if (view != null) {
                    view.setAttentionStatus(view.attention);
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError httpError) {
            // A transport error also restores the previous state, then tells the user with a
            // toast.
            InfoItemCommonTopView view = viewRef.get();
            if (view != null) {
                view.setAttentionStatus(view.attention);
                Toast.makeText(view.context, "关注失败！请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the initial follow state after bind. A parse failure is logged and ignored, and a
     * request error shows "not followed". An answer for an item the row no longer shows is dropped.
     */
    private static class AttentionQueryCallback implements RequestHelper.HttpCallback {
        private WeakReference<InfoItemCommonTopView> viewRef;
        private InfoItemModelBaseContent content;

        public AttentionQueryCallback(InfoItemCommonTopView view) {
            viewRef = new WeakReference<>(view);
            content = view.content;
        }

        @Override
        public void onSuccess(String response) {
            InfoAuthorAttentionQueryJson model = null;
            try {
                model = new Gson().fromJson(response, InfoAuthorAttentionQueryJson.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A follow state is applied only when the reply parsed, reports success and carries
            // data; otherwise the button keeps whatever refreshViews left.
            if (model != null && model.isSuccess() && model.getData() != null) {
                InfoItemCommonTopView view = viewRef.get();
                if (view != null && view.content == content) {
                    view.setAttentionStatus((model.getData().isbFlag()));
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError httpError) {
            InfoItemCommonTopView view = viewRef.get();
            if (view != null && view.content == content) {
                // On an error the button falls back to "not followed" and is re-enabled.
                view.setAttentionStatus(false);
            }
        }
    }

    /**
     * Runs on the main thread for each event posted with this tag. It matches by author id string
     * and ignores null events, null content and a null author id.
     */
    @Subscribe(tags = {
            @Tag("aouthor_attention_info")
    }, thread = EventThread.MAIN_THREAD)
    public void handle(AouthorAttentionEntity aouthorAttentionEntity) {
        if (aouthorAttentionEntity != null
                && content != null
                && content.getAuthorId() != null
                && content.getAuthorId().equals(aouthorAttentionEntity.authorId)) {
            setAttentionStatus(aouthorAttentionEntity.isAttention);
        }
    }

    /**
     * 方法: onAttachedToWindow<br>
     * 描述: bus注册
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregistration in onDetachedFromWindow, so only attached
        // rows receive bus and login events.
        RxBus.get().register(this);
        PPUserAccessObserver.subscribe(loginSubscriber);
    }

    /**
     * 方法: onDetachedFromWindow<br>
     * 描述: bus注销
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without these calls a detached row would stay referenced by the bus and the login
        // observer, and would keep reacting to events.
        RxBus.get().unregister(this);
        PPUserAccessObserver.unSubscribe(loginSubscriber);
    }

    /**
     * After a login, refreshViews runs again so the follow state is queried with the new session;
     * rows not yet bound are skipped.
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {
        @Override
        public void onLoginSuccess() {
            if (content != null ) {
                refreshViews();
            }
        }
    };

}
