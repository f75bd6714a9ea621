/*
 * Lists paged search results of PP entries for one keyword, on top of the pull-to-refresh list in
 * BaseRvActivity. Pull-down resets page to 1 and pull-up advances it; both build a
 * SearchResultParam from the shared page and keyword fields and pass it to requestData.
 * resolveResultData gives each returned PPBean the highlight words from the intent and hands the
 * list to showData. The error hooks step page back, so a failed load-more is retried at the same
 * page.
 */
package com.mivaro.infoa.logic.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.PPBean;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.logic.adapter.SearchTypeAdapter2;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:SearchMorePPActivity
 * Description: 更多PP号页面
 */
public class SearchMorePPActivity extends BaseRvActivity {

    /**
     * Current result page. It is 1 after a pull-down, raised by pull-up, and lowered again by the
     * error handlers only while it is above 1.
     */
    private int page;
    /**
     * Search text sent as kw. It is read from the "kw" intent extra in initData.
     */
    private String keyword;
    /**
     * Words from the "kws" intent extra. They are copied onto every non-null returned bean and are
     * not sent with the request.
     */
    private String[] keywords;

    @Override
    public void handleMessage(BaseNmActivity baseNmActivity, Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more_pp;
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        velocityTracker.setEnabled(false);
        page = 1;
        loadSearchResults();
    }

    /**
     * Pull-up asks for the next page. page is incremented before the request and rolled back if
     * that request fails.
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        page++;
        loadSearchResults();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is built before the intent extras are read and is kept in the inherited
        // authorType field.
        authorType = new SearchTypeAdapter2(this, currentPosition);
        keyword = getIntent().getStringExtra("kw");
        keywords = getIntent().getStringArrayExtra("kws");
    }

    private void loadSearchResults() {
        // A new parameter object is built for each request, so kw and pn always carry the current
        // keyword and page. scope "4" is the only field that differs from the other search-more
        // pages in this document.
        commentNum = new SearchResultParam();
        ((SearchResultParam) commentNum).appver = AppUtils.getVersionName();
        ((SearchResultParam) commentNum).kw = keyword;
        ((SearchResultParam) commentNum).scope = "4";
        ((SearchResultParam) commentNum).pn = page;
        requestData(commentNum, false);
    }

    @Override
    protected void afterViewsInit() {
        super.afterViewsInit();
        autoRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        title = (RecyclerView) findViewById(R.id.general_rv);
        // Item spacing is 14dp, converted to pixels by DensityUtils.
        title.addItemDecoration(new SpaceItemDecoration2(this, DensityUtils.dip2px(14.0F)));
        titleBar.setTitle("更多PP号");
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof SearchResult) {
            SearchResult searchResult = (SearchResult) result;
            // The result counts as empty when retMap or retMap.pp is null, or when ListUtils
            // reports the pp result list empty. On a later page this ends load-more with false;
            // for example, an empty page 3 calls loadMoreComplete(false). On page 1 it shows the
            // empty view instead.
            if (!(searchResult.retMap != null
                && searchResult.retMap.pp != null
                && !ListUtils.isEmpty(searchResult.retMap.pp.result))) {
                if (page > 1)
                    velocityTracker.loadMoreComplete(false);
                else
                    showEmptyView();
            }

            if (searchResult.retMap != null) {
                // This is a raw List so the adapter can take it as built. On this page it only
                // ever holds PPBean items.
                List list = new ArrayList<>();

                // PP号
                if (searchResult.retMap.pp != null) {
                    List<PPBean> circleBeans = searchResult.retMap.pp.result;
                    if (!ListUtils.isEmpty(circleBeans)) {
                        // Null entries are skipped when the keywords are stamped, but addAll below
                        // still adds them to the list.
                        for (int i = 0; i < circleBeans.size(); i++)
                            if (circleBeans.get(i) != null)
                                circleBeans.get(i).kws = keywords;
                        list.addAll(circleBeans);
                    }
                }
                // This is reached whenever retMap is present, even when the list is empty. So on
                // page 1 both showEmptyView above and showData can run.
                showData(list);
            }
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        if (error != null) {
            Object obj = error.getTag2();
            // An error whose tag2 is the string "doSort" only shows a toast and returns. page is
            // left unchanged and the base error handling is skipped.
            if (obj instanceof String && TextUtils.equals("doSort", String.valueOf(obj))) {
                ToastUtils.showRequestError(error, getString(R.string.circle_load_error));
                return;
            }
        }
        // Undoes the increment from onPullUpToRefresh. A failed page-1 refresh keeps page at 1.
        if (page > 1)
            page--;
        super.onRequestError(error);
    }

    @Override
    protected void onNetworkError() {
        if (page > 1)
            page--;
        super.onNetworkError();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity directly and returns false, instead of passing the
                // key to the superclass.
                closePage();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void closePage() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report the same page label, so the two analytics calls pair up.
        Analytics.sendPause("资讯模块-搜索-更多PP号页", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.sendResume("资讯模块-搜索-更多PP号页", this);
    }
}
