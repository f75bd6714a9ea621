/*
 * Shows one author result in search: avatar, keyword-highlighted name and introduction, and a
 * follow button whose state comes from the server. Child views are found in onFinishInflate.
 * Either setItemModel overload then stores the bean, keywords and mode, attaches click handlers
 * and calls renderPPBean, which queries the follow state when online and logged in. A follow tap
 * asks AuthorRequester for the opposite of attentionFlag, and a successful change is posted on
 * RxBus under "aouthor_attention_info", updating attached cards with the same author id. A
 * successful login re-renders the card.
 */
package com.mivaro.infoa.view.Widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.zalnera.module.login.utils.RequestHelper.HttpError;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.PPBean;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionQueryJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class SearchtemCommonTopView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ImageView authorIconView;
    private TextView authorNameView;
    private TextView authorLabelView;
    private InfoFollowView followView;

    private PPBean ppBean;
    private String[] keywords;
    private boolean attentionFlag = false;//false没有关注状态，true本地关注状态
    /**
     * False for the PPResult overload and true for the single-bean overload; it only selects which
     * analytics ids and page names the click handler sends.
     */
    boolean isSearchMode;
    /**
     * Stored only by the PPResult overload; the single-bean overload leaves any earlier value in
     * place.
     */
    private SearchResult.RetMapBean.PPResult ppResult;


    public SearchtemCommonTopView(Context context) {
        this(context, null);
    }

    public SearchtemCommonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructors only keep the context and leave the child lookup to onFinishInflate. The
     * card must therefore come from a layout holding these ids, and be inflated, before
     * setItemModel is called.
     */
    public SearchtemCommonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveContext(context);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchtemCommonTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        saveContext(context);

    }

    private void saveContext(Context context) {
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        authorIconView = (ImageView) findViewById(R.id.img_author_icon);
        authorNameView = (TextView) findViewById(R.id.tv_author_name);
        authorLabelView = (TextView) findViewById(R.id.tv_author_lable);
        followView = (InfoFollowView) findViewById(R.id.img_author_follow);
    }

    public void setItemModel(SearchResult.RetMapBean.PPResult modelItem) {

        // Only the first bean of the result list is shown, and its keywords come from the result
        // rather than the bean.
        PPBean ppbean = modelItem.result.get(0);
        if (ppbean != null) {
            isSearchMode = false;
            ppBean = ppbean;
            ppResult = modelItem;
            keywords = ppResult.kws;
            bindListeners();
            renderPPBean();
        }

    }

    public void setItemModel(PPBean ppbean) {


        if (ppbean != null) {
            isSearchMode = true;
            ppBean = ppbean;
            // In this mode the highlight keywords come from the bean itself.
            keywords = ppBean.kws;
            bindListeners();
            renderPPBean();
        }

    }

    /**
     * The avatar and the follow button share this view's onClick, which tells them apart by id.
     */
    public void bindListeners() {
        followView.setOnClickListener(this);
        authorIconView.setOnClickListener(this);
    }

    public void renderPPBean() {

        // ppBean.author may be missing, so each field read below checks it first.
        if (ppBean.author != null && !TextUtils.isEmpty(ppBean.author.facePic)) {
            ImageLoadHelper.loadImageWithFallback(context, ppBean.author.facePic, authorIconView, R.drawable.ic_avatar_null);
        } else {
            authorIconView.setImageResource(R.drawable.ic_avatar_null);
        }

        if (ppBean.author != null && !TextUtils.isEmpty(ppBean.author.name)) {
            authorNameView.setText(KeywordHighlighter.highlight(ppBean.author.name, keywords, Color.parseColor("#FD4440")));
        } else {
            authorNameView.setText("");
        }
        if (ppBean.author != null && !TextUtils.isEmpty(ppBean.author.introduction)) {
            authorLabelView.setVisibility(VISIBLE);
            authorLabelView.setText(KeywordHighlighter.highlight(ppBean.author.introduction, keywords, Color.parseColor("#FD4440")));
        } else {
            authorLabelView.setVisibility(GONE);
        }

        // Offline, the button is only made visible with whatever state it already had. Online but
        // logged out, or with no author id, no query is made and the button is left unchanged.
        if (NetworkUtils.isNetworkAvailable()) {
            if (ppBean.author != null && !TextUtils.isEmpty(ppBean.author.id) && PPUserAccessManager.isLogin()) {
                AuthorRequester.requestAuthor(new AttentionQueryCallback(this), String.valueOf(ppBean.author.id));
            }
        }
        else {
            followView.setVisibility(VISIBLE);
        }
    }


    /**
     * Applies one state to the flag and the button together, and is where the button is shown and
     * re-enabled after a query or a follow request.
     */
    private void setAttentionStatus(boolean attention) {
        if (attention) {
            attentionFlag = true;
            followView.setFollowStatus(true);
        } else {
            attentionFlag = false;
            followView.setFollowStatus(false);
        }
        followView.setVisibility(VISIBLE);
        followView.setEnabled(true);


    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.img_author_icon) {
            if (!ClickUtils.isFastClick()) {
                String authorId = ppBean.author.id;
                if (!TextUtils.isEmpty(authorId)) {
                    // The analytics id and page name depend on the mode, and the label is the
                    // author id behind a fixed prefix.
                    if (!isSearchMode) {
                        Analytics.sendClickByVdid("10000158", "资讯模块-搜索结果列表页-PP号模块", "PP号作者模块_" + authorId, context);
                    } else {
                        Analytics.sendClickByVdid("10000168", "资讯模块-搜索结果列表页-更多PP号页", "PP号作者模块_" + authorId, context);

                    }

                    // The author id goes in as the "username" extra, and the context must be an
                    // Activity for the cast that starts the screen for a result.
                    Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                    intent.putExtra("username", authorId);
                    ((Activity) context).startActivityForResult(intent, 2003);
                }
            }
        } else if (v.getId() == R.id.img_author_follow) {
            // Taps are ignored while a request is pending, because the button stays disabled until
            // setAttentionStatus runs.
            if (!ClickUtils.isFastClick() && followView.isEnabled()) {

                if (NetworkUtils.isNetworkAvailable()) {
                    if (LoginChecker.ensureLogin(context, 718, "请您登录后再关注", "取消", "登录")) {
                        // Only adding a follow is counted, with the analytics id chosen by mode.
                        if (!attentionFlag) {//将加关注加埋点
                            if (isSearchMode) {
                                Analytics.sendClickByVdid("10000136", "资讯模块-搜索结果列表页-更多PP号页", ppBean.author.id, context);
                            } else {
                                Analytics.sendClickByVdid("10000129", "资讯模块-搜索结果列表页-PP号模块", ppBean.author.id, context);


                            }
                        }


                        // The requested state is the inverse of attentionFlag; with attentionFlag
                        // false, the request asks for a follow and the callback carries
                        // targetAttention true.
                        followView.showLoading(attentionFlag);
                        followView.setEnabled(false);
                        AuthorRequester.requestAuthorWithFlag(new AttentionUpdateCallback(this, String.valueOf(ppBean.author.id), !attentionFlag), String.valueOf(ppBean.author.id), !attentionFlag);
                    }
                }
                else {
                    ToastUtils.showToast("网络异常，请检查网络设置") ;
                }
            }
        }
    }

    /**
     * Delivered on the main thread for each post under this tag, including posts from this card's
     * own update callback.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("aouthor_attention_info")
    })
    public void getMassage(AouthorAttentionEntity authorAttentionEntity) {
        if (authorAttentionEntity != null) {
            if (ppBean != null) {
                // For cards showing the same author id, this updates only the button state and the
                // flag, not the button's enabled state or visibility.
                if (TextUtils.equals(authorAttentionEntity.authorId, ppBean.author.id)) {
                    followView.setFollowStatus(authorAttentionEntity.isAttention);
                    attentionFlag = authorAttentionEntity.isAttention;
                }
            }


        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Bus and login registration last only while the view is attached, matching the unregister
        // calls in onDetachedFromWindow.
        RxBus.get().register(this);

        PPUserAccessObserver.subscribe(loginSubscriber);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        RxBus.get().unregister(this);

        PPUserAccessObserver.unSubscribe(loginSubscriber);
    }

    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {

        @Override
        public void onLoginSuccess() {
            // Re-rendering after login lets renderPPBean run the follow-state query that was
            // skipped while logged out.
            if (ppBean != null) {
                renderPPBean();
            }
        }

    };


    /**
     * Static, with a weak view reference, so a pending request does not keep the card alive; if
     * the view has been collected, only the UI update is skipped.
     */
    private static class AttentionUpdateCallback implements HttpCallback {
        private String authorId;
        private boolean targetAttention;
        private WeakReference<SearchtemCommonTopView> viewRef;

        public AttentionUpdateCallback(SearchtemCommonTopView view, String authorId, boolean targetAttention) {
            viewRef = new WeakReference<>(view);
            this.authorId = authorId;
            this.targetAttention = targetAttention;
        }

        @Override
        public void onSuccess(String responseString) {
            Gson json = new Gson();
            InfoAuthorAttentionUpdateJson responseObj = json.fromJson(responseString,
                    InfoAuthorAttentionUpdateJson.class);

            // A successful reply first broadcasts the requested state for the author, then flips
            // this card's current flag and re-enables the button.
            if (responseObj != null && responseObj.isSuccess()) {//关注成功
                AouthorAttentionEntity entity = new AouthorAttentionEntity();
                entity.authorId = authorId;
                entity.isAttention = targetAttention;
                RxBus.get().post("aouthor_attention_info", entity);

                SearchtemCommonTopView view = viewRef.get();
                if (view != null) {//取反再设置
                    view.setAttentionStatus(!view.attentionFlag);
                }
            }
        }

        @Override
        public void onError(HttpError error) {
            // On failure the previous flag is re-applied, which ends the loading state and
            // re-enables the button; a toast is then shown with the card's context.
            SearchtemCommonTopView view = viewRef.get();
            if (view != null) {
                view.setAttentionStatus(view.attentionFlag);
                Toast.makeText(view.context, "关注失败！请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only fetches the display state; it posts nothing on the bus.
     */
    private static class AttentionQueryCallback implements HttpCallback {

        private WeakReference<SearchtemCommonTopView> viewRef;

        public AttentionQueryCallback(SearchtemCommonTopView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess(String responseString) {
            Gson json = new Gson();
            InfoAuthorAttentionQueryJson responseObj = json.fromJson(responseString,
                    InfoAuthorAttentionQueryJson.class);

            // Only a successful reply with data sets the button from isbFlag and enables it; any
            // other reply leaves the button as it was.
            if (responseObj != null && responseObj.isSuccess() && responseObj.getData() != null) {
                SearchtemCommonTopView view = viewRef.get();
                if (view != null) {

                    view.setAttentionStatus(responseObj.getData().isbFlag());
                }

            }
        }

        @Override
        public void onError(HttpError error) {
            SearchtemCommonTopView view = viewRef.get();
            if (view != null) {
                // A failed query shows the author as not followed but keeps the button usable.
                view.setAttentionStatus(false);
            }
        }
    }


}
