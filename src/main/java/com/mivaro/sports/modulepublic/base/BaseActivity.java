package com.mivaro.sports.modulepublic.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.TopBarView;
import com.pp.sports.utils.NetworkUtils;

/**
 * Base of the module's pages.
 * <p>
 * When the page sets its layout, a page that is not {@link #isTitleBarHidden()} gets a top bar above
 * its layout unless the layout has one (id layout_top_bar). The bar's back button calls
 * {@link #onLeftButtonClick()} and is hidden when not {@link #isNavigationEnabled()}. Then
 * {@link #initView()}, {@link #initViews()} and {@link #initData()} run, and {@link #loadData()} when the page has set
 * {@link #needLoadData} by then.
 * <p>
 * The page sends its requests with {@link #requestData(IParams, boolean)} and gets the answers in
 * {@link #resolveResultData(IResult)} or {@link #onRequestError(VolleyError)}. Back goes to
 * {@link #onBackPressedSupport()}.
 */
public abstract class BaseActivity extends BaseFlingActivity implements ICallBackData {

    /**
     * Static, so a value set by one page is seen by every page in the process.
     */
    private static boolean followChanged;

    /** The layout's top bar; older pages name it titleBar. */
    protected TopBarView topBarView;
    /**
     * Once a bar is found, both fields point to the same bar.
     */
    protected TopBarView titleBar;
    /** Set by the page before the load step when {@link #loadData()} is to run once the views exist. */
    protected boolean needLoadData;

    private DataLoader dataLoader;

    @Override
    public void setContentView(int layoutResID) {
        // By default the layout is used as it is. A layout_top_bar inside it is still wired up
        // below.
        if (isTitleBarHidden()) {
            super.setContentView(layoutResID);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // Inflated against root for its layout params but not attached, because the params are
            // set when it is added.
            View content = getLayoutInflater().inflate(layoutResID, root, false);
            if (content.findViewById(R.id.layout_top_bar) == null) {
                TopBarView bar = new TopBarView(this);
                bar.setId(R.id.layout_top_bar);
                root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Height 0 with weight 1 lets the content fill what the bar leaves.
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                super.setContentView(root);
            } else {
                // A layout with its own bar is set without the wrapper, and root is dropped.
                super.setContentView(content);
            }
        }
        // Runs on both paths. A view with this id that is not a TopBarView is left alone.
        View bar = findViewById(R.id.layout_top_bar);
        if (bar instanceof TopBarView) {
            topBarView = (TopBarView) bar;
            titleBar = topBarView;
            topBarView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftButtonClick();
                }
            });
            topBarView.getLeftLayout().setVisibility(isNavigationEnabled() ? View.VISIBLE : View.GONE);
        }
        // These hooks run inside setContentView. needLoadData must be set before that call or
        // within these hooks, and fields a page sets after setContentView are not yet set here.
        // Calling setContentView again runs them again.
        initView();
        initViews();
        initData();
        if (needLoadData) {
            loadData();
        }
    }

    protected void initView() {
    }

    /** Older pages find their views here; it runs right after {@link #initView()}. */
    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** Whether the page goes without a top bar where its layout has none; list pages show one. */
    public boolean isTitleBarHidden() {
        return true;
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    protected void setTitleText(String text) {
        if (topBarView != null) {
            topBarView.setTitle(text);
        }
    }

    protected void setHeaderTitle(String text) {
        setTitleText(text);
    }

    /** The title of the comments the page shows; by default it goes to the top bar. */
    public void showCommentsTitle(String title) {
        setTitleText(title);
    }

    /** Pages that can show a picture of a view at their bottom, while a panel covers the view, do it here. */
    public void setBottomPreview(View view, boolean visible) {
    }

    /** Whether the user can send comments from this page. */
    public boolean isCommentSendEnabled() {
        return true;
    }

    /** Whether this page reports its showing and hiding under its class name; pages that report it themselves say no. */
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must give the same answer at pause, or the page's resume and pause events are not sent
        // in pairs.
        if (isTrackingEnabled()) {
            Analytics.onPageResume(getClass().getSimpleName(), this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isTrackingEnabled()) {
            Analytics.onPagePause(getClass().getSimpleName(), this);
        }
    }

    /** The top bar's back button; by default the same as the back key. */
    protected void onLeftButtonClick() {
        onBackClick();
    }

    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back goes through onBackPressedSupport. The default there calls the Activity's own back
        // handling, so an override that calls onBackPressed() would loop.
        onBackPressedSupport();
    }

    /** What back does on this page; by default it closes the page. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /** The view that fills the screen in landscape, such as a player; none by default. */
    protected View getContentView() {
        return null;
    }

    /** The frame that keeps the content view's width to height ratio in portrait, if it has one. */
    protected View getAspectFillView() {
        View content = getContentView();
        // The frame is the content view's direct parent. There is none when the page has no
        // content view.
        return content != null && content.getParent() instanceof View ? (View) content.getParent() : null;
    }

    /** Portrait shows the top bar; landscape hides it and the status bar, so the content view fills the screen. */
    protected void setPortraitMode(boolean portrait) {
        // Changes only the window flags and the bar. The screen orientation is not set here.
        if (portrait) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (topBarView != null) {
            topBarView.setVisibility(portrait ? View.VISIBLE : View.GONE);
        }
    }

    /** Marks that the user's follows changed since the main page last showed them. */
    protected void setFollowChanged(boolean changed) {
        followChanged = changed;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sends a request of the page; {@code cancelPrevious} drops the answer of a request still
     * running. Without a network {@link #onNetworkError()} runs instead.
     */
    protected void requestData(IParams params, boolean cancelPrevious) {
        // Without a network, the request is not sent and neither resolveResultData nor
        // onRequestError runs.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            onNetworkError();
            return;
        }
        // One loader, created on first use, serves every request of the page. cancelPrevious
        // therefore drops an answer from any earlier request of this page.
        if (dataLoader == null) {
            dataLoader = new DataLoader(this);
            dataLoader.setConfig(CommonConstants.LOADER_CONFIG);
        }
        dataLoader.setCancelPrevious(cancelPrevious);
        dataLoader.execute(params);
    }

    /**
     * This and the methods below are other names for requestData. Without cancelPrevious, they
     * never drop an earlier answer.
     */
    protected void requestData(IParams params) {
        requestData(params, false);
    }

    protected void loadData(IParams params, boolean cancelPrevious) {
        requestData(params, cancelPrevious);
    }

    protected void executeRequest(IParams params, boolean cancelPrevious) {
        requestData(params, cancelPrevious);
    }

    protected void executeRequest(IParams params) {
        requestData(params, false);
    }

    protected void sendRequest(IParams params, boolean cancelPrevious) {
        requestData(params, cancelPrevious);
    }

    protected void sendRequest(IParams params) {
        requestData(params, false);
    }

    protected void postData(IParams params) {
        requestData(params, false);
    }

    protected void queryData(IParams params) {
        requestData(params, false);
    }

    protected void onNetworkError() {
        ToastUtils.showRes(R.string.circle_network_error);
    }

    @Override
    public void resolveResultData(IResult result) {
    }

    @Override
    public void onRequestError(VolleyError error) {
    }
}
