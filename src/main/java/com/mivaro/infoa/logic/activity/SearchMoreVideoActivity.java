/*
 * Shows paged video search results for a keyword, with two videos per list row. Pull-down reloads
 * from page 1 and pull-up advances the shared page field; both build a SearchResultParam and call
 * requestData. resolveResultData pairs the returned VideoBeans into TwoVideoBean rows that carry
 * the intent's keywords, then hands them to showData. The error hooks step page back, so a failed
 * load-more retries the same page.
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
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.TwoVideoBean;
import com.mivaro.infoa.entity.VideoBean;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.logic.adapter.SearchTypeAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:SearchMoreVideoActivity
 * Description: 更多精彩视频页面
 */
public class SearchMoreVideoActivity extends BaseRvActivity {

    /**
     * Current page. It is 1 after a pull-down and is decremented on failure only while it is above
     * 1.
     */
    private int page;
    private String keyword;
    /**
     * Words from the "kws" intent extra. They are given to every TwoVideoBean row and are not sent
     * with the request.
     */
    private String[] keywords;

    @Override
    public void handleMessage(BaseNmActivity baseNmActivity, Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more_video;
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        velocityTracker.setEnabled(false);
        page = 1;
        loadSearchResults();
    }

    /**
     * page is incremented before the request, and is rolled back if the request fails.
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        page++;
        loadSearchResults();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is kept in the inherited authorType field, and the intent extras are read
        // after it is built.
        authorType = new SearchTypeAdapter(this, currentPosition);
        keyword = getIntent().getStringExtra("kw");
        keywords = getIntent().getStringArrayExtra("kws");
    }

    private void loadSearchResults() {
        // A new parameter object is built per request. scope "5" is the field that sets this
        // page's request apart from the other search-more pages.
        commentNum = new SearchResultParam();
        ((SearchResultParam) commentNum).kw = keyword;
        ((SearchResultParam) commentNum).scope = "5";
        ((SearchResultParam) commentNum).pn = page;
        ((SearchResultParam) commentNum).appver = AppUtils.getVersionName();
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
        titleBar.setTitle("更多精彩视频");
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result instanceof SearchResult) {
            SearchResult searchResult = (SearchResult) result;
            // The result counts as empty when retMap or its video block is null, or when ListUtils
            // reports the video list empty. A later page then ends load-more with false; on page 1
            // the empty view is shown.
            if (!(searchResult.retMap != null
                && searchResult.retMap.video != null
                && !ListUtils.isEmpty(searchResult.retMap.video.result))) {
                if (page > 1)
                    velocityTracker.loadMoreComplete(false);
                else
                    showEmptyView();
            }

            if (searchResult.retMap != null) {
                // This raw list holds TwoVideoBean rows, not single VideoBeans.
                List list = new ArrayList<>();

                // 视频
                if (searchResult.retMap.video != null) {
                    List<VideoBean> videoBean = searchResult.retMap.video.result;
                    if (!ListUtils.isEmpty(videoBean)) {
                        // Pairs indices (2k-2, 2k-1) for k from 1 to size/2. For example, 5 videos
                        // give size/2 = 2 rows, (0,1) and (2,3), and index 4 is left for the odd
                        // case below.
                        for (int k = 1; k <= videoBean.size() / 2; k++) {
                            list.add(new TwoVideoBean(
                                videoBean.get(2 * k - 2),
                                videoBean.get(2 * k - 1),
                                keywords));
                        }
                        // With an odd count, the last video goes into a row of its own with null
                        // as the second video.
                        if (videoBean.size() % 2 == 1) {
                            list.add(new TwoVideoBean(
                                videoBean.get(videoBean.size() - 1),
                                null,
                                keywords));
                        }
                    }
                }
                // This is reached whenever retMap exists, even with no videos, so page 1 can show
                // the empty view and also call showData.
                showData(list);
            }
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        if (error != null) {
            Object obj = error.getTag2();
            // An error whose tag2 is the string "doSort" only shows a toast and returns, leaving
            // page unchanged.
            if (obj instanceof String && TextUtils.equals("doSort", String.valueOf(obj))) {
                ToastUtils.showRequestError(error, getString(R.string.circle_load_error));
                return;
            }
        }
        // Undoes the pull-up increment so the same page is requested next time. A failed page-1
        // refresh keeps page at 1.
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
                // Back finishes the activity directly and returns false, without calling the
                // superclass.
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
        // Pause and resume report the same page label, so the analytics visit pairs up.
        Analytics.sendPause("资讯模块-搜索-更多精彩视频页", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.sendResume("资讯模块-搜索-更多精彩视频页", this);
    }
}
