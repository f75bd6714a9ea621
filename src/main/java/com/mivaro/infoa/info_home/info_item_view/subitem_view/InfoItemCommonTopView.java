/*
 * Shows an item's author header (avatar, verified flag, name, label) and a follow button whose
 * state comes from the server. setItemModel stores the model, wires the clicks and calls
 * updateView, which fills the fields and, when online and logged in, queries the follow state. Two
 * callback classes hold the view weakly and report results through setAttentionStatus. A
 * successful toggle posts an AouthorAttentionEntity on the bus, so every attached header for that
 * author updates through hidle. Bus registration and the login subscription last only from attach
 * to detach.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionQueryJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 通用模板
 */

public class InfoItemCommonTopView extends RelativeLayout implements View.OnClickListener {
    private ImageView authorIcon;
    private TextView authorName;
    private TextView authorLabel;
    private ImageView vFlagIcon;
    private InfoFollowView followView;
    /**
     * Last follow state confirmed by the server. A click asks for its opposite, and only
     * setAttentionStatus changes it.
     */
    private boolean attention = false;  //关注状态
    /**
     * Used for image loading, toasts, the login prompt and starting the author page; the page
     * opens only when this is an Activity.
     */
    private Context context;

    /**
     * Null until setItemModel receives a common model. The refresh after login checks it, and the
     * click handlers read it once listeners are wired.
     */
    private InfoItemCommonModel model;

    public InfoItemCommonTopView(Context context) {
        // Both shorter constructors chain into the three-argument one, so every path stores the
        // context.
        this(context, null);
    }

    public InfoItemCommonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemCommonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveContext(context);
    }

    /**
     * Needs API 21, where the four-argument View constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoItemCommonTopView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        saveContext(context);
    }

    /**
     * 保存Context
     */
    private void saveContext(Context context) {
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
     * 使用Model 刷新界面
     */
    public void setItemModel(InfoItemAllBaseModel baseModel) {
        // Any other model type, or null, is ignored, so the previous model and views stay as they
        // were.
        if (baseModel != null && baseModel instanceof InfoItemCommonModel) {
            this.model = (InfoItemCommonModel) baseModel;
            setupListeners();
            updateView();
        }
    }

    /**
     * 设置事件监听
     */
    public void setupListeners() {
        // The flag is hidden here and then shown again by updateView only when vFlag is 1.
        vFlagIcon.setVisibility(View.GONE);
        followView.setOnClickListener(this);
        authorIcon.setOnClickListener(this);
    }

    /**
     * 更新界面
     */
    public void updateView() {
        // An empty URL shows the placeholder, and the loader uses the same placeholder when
        // loading fails.
        if (!TextUtils.isEmpty(model.getHeadPic())) {
            ImageLoadHelper.loadImageWithErrorFallback(context, model.getHeadPic(),
                    authorIcon, R.drawable.ic_avatar_null);
        } else {
            authorIcon.setImageResource(R.drawable.ic_avatar_null);
        }
        if (model.getvFlag() == 1) {
            vFlagIcon.setVisibility(View.VISIBLE);
        } else {
            vFlagIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getAuthorName())) {
            authorName.setText(model.getAuthorName());
        } else {
            authorName.setText("");
        }
        if (!TextUtils.isEmpty(model.getAuthorLabel())) {
            authorLabel.setVisibility(VISIBLE);
            authorLabel.setText(model.getAuthorLabel());
        } else {
            authorLabel.setVisibility(GONE);
        }

        // Online and logged in: the follow state is queried asynchronously. Logged out: the button
        // shows not-following, but the attention field is not changed. Offline: the button is made
        // visible without a query and keeps whatever status it had.
        if (NetworkUtils.isNetworkAvailable()) {
            if (PPUserAccessManager.isLogin()) {
                AuthorRequester.requestAuthor(new
                        AttentionQueryCallback(this), String.valueOf(model.getAuthorId()));
            } else {
                followView.setFollowStatus(false);
            }
        } else {
            followView.setVisibility(VISIBLE);
        }
    }

    /**
     * Every result path ends here, so this is what records the state, shows the button and
     * re-enables it after loading.
     */
    private void setAttentionStatus(boolean attention) {
        this.attention = attention;
        followView.setFollowStatus(attention);
        followView.setVisibility(View.VISIBLE);
        followView.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.img_author_icon) {
            //点击头像
            String authorId = model.getAuthorId();
            if (TextUtils.isEmpty(authorId)) {
                return;
            }

            Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
            intent.putExtra("username", authorId);
            // With a non-Activity context nothing is launched.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 2003);
            }
        } else if (v.getId() == R.id.info_follow_view) {
            //点击关注
            if (!followView.isEnabled()) {
                return;
            }

            if(!NetworkUtils.isNetworkAvailable()){
                ToastUtils.showToast("网络异常，请检查网络设置");
                return;
            }

            // 未登录时拉起登录页
            if (!LoginChecker.ensureLogin(context, 718, "请您登录后再关注", "取消", "登录")) {
                // No request is sent while logged out. After a later login, onLoginSuccess runs
                // updateView again and re-queries the state.
                return;
            }

            // Disabling the button before sending blocks a second toggle until a callback calls
            // setAttentionStatus, which re-enables it.
            followView.setEnabled(false);
            followView.showLoading(attention);
            // Sends the negation of the confirmed state; for example, attention false asks the
            // server to follow.
            AuthorRequester.requestAuthorWithFlag(new AttentionUpdateCallback
                    (InfoItemCommonTopView.this), String.valueOf(model.getAuthorId()), !attention);
        }
    }

    /**
     * Only events whose author id matches this view's model are applied. The posting view is
     * registered too, so it receives its own post and re-applies the value it already set.
     */
    @Subscribe(tags = {@Tag("aouthor_attention_info")}, thread = EventThread
            .MAIN_THREAD)
    public void hidle(AouthorAttentionEntity entity) {
        if (entity == null || model == null || model.getAuthorId() == null) {
            return;
        }
        if (entity != null && model.getAuthorId().equals(entity.authorId)) {
            setAttentionStatus(entity.isAttention);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means only views currently in a window
        // receive bus events and login changes.
        RxBus.get().register(this);
        PPUserAccessObserver.subscribe(loginSubscriber);

    }

    /**
     * After a login, the author details and follow state are refreshed only if a model has already
     * been set.
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {

        public void onLoginSuccess() {
            if (model != null) {
                updateView();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
        PPUserAccessObserver.unSubscribe(loginSubscriber);
    }

    /**
     * Holds the view weakly so a pending request does not keep it alive; once the view is
     * collected, every callback does nothing.
     */
    private static class AttentionUpdateCallback implements RequestHelper.HttpCallback {
        private WeakReference<InfoItemCommonTopView> viewRef;

        public AttentionUpdateCallback(InfoItemCommonTopView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            InfoAuthorAttentionUpdateJson json = null;
            // Malformed JSON is swallowed, which leaves json null and is answered as a refusal.
            try {
                json = gson.fromJson(result, InfoAuthorAttentionUpdateJson.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (json != null && json.isSuccess()) {
                InfoItemCommonTopView view = viewRef.get();
                if (view != null) {
                    // The state is flipped relative to the current value: attention true with a
                    // successful reply becomes false, and false is posted for this author.
                    view.setAttentionStatus(!view.attention);
                    AouthorAttentionEntity entity = new AouthorAttentionEntity();
                    entity.isAttention = view.attention;
                    entity.authorId = view.model.getAuthorId();
                    RxBus.get().post("aouthor_attention_info", entity);
                }
            } else {
                InfoItemCommonTopView view = viewRef.get();
                if (view != null) {
                    // A refusal, an empty or an unreadable answer restores the unchanged state
                    // and re-enables the button.
                    view.setAttentionStatus(view.attention);
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
            // A failed request keeps the old state, re-enables the button and tells the user the
            // follow failed.
            InfoItemCommonTopView view = viewRef.get();
            if (view != null) {
                view.setAttentionStatus(view.attention);
                Toast.makeText(view.context, "关注失败！请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A successful reply with data sets the button from the server's flag. A refusal, missing data
     * or unreadable JSON changes nothing.
     */
    private static class AttentionQueryCallback implements RequestHelper.HttpCallback {
        private WeakReference<InfoItemCommonTopView> viewRef;

        public AttentionQueryCallback(InfoItemCommonTopView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            InfoAuthorAttentionQueryJson json = null;
            try {
                json = gson.fromJson(result, InfoAuthorAttentionQueryJson.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (json != null && json.isSuccess() && json.getData() != null) {
                InfoItemCommonTopView view = viewRef.get();
                if (view != null) {
                    view.setAttentionStatus(json.getData().isbFlag());
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
            InfoItemCommonTopView view = viewRef.get();
            if (view != null) {
                // A failed query shows not-following and makes the button usable.
                view.setAttentionStatus(false);
            }
        }
    }
}
