/*
 * Lists membership goods for a search keyword, built from three chained requests per page. A scope
 * "9" search returns VIP packages; their ids fetch goods groups, whose goods receive the package
 * type, group code and search keywords. The same ids and types then fetch members, whose
 * relate-team value is copied onto goods with a matching group code before the page is shown.
 * packageTypes, goodsList and relateTeamMap carry data between the steps and are cleared once a
 * page is shown, while pageNo drives paging and is rolled back when a request fails.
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
import com.mivaro.infoa.entity.VIPPackageBean;
import com.mivaro.infoa.entity.param.SearchMoreMemberParam;
import com.mivaro.infoa.entity.param.SearchMorePackageInfoParam;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchMemberResult;
import com.mivaro.infoa.entity.result.SearchPackageInfoResult;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.logic.adapter.GoodsListAdapter;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMoreMemberActivity extends BaseRvActivity {

    private String keyword;
    private String[] keywords;
    private List<SearchPackageInfoResult.DataBean.GoodsListBean> goodsList;
    private List<SearchPackageInfoResult.DataBean> packageInfos;
    private List<SearchPackageInfoResult.DataBean.GoodsListBean> bucketGoods;
    private Map<String, String> packageTypes;
    /**
     * currentGoods, currentPackage and currentMember are loop scratch fields whose initial
     * instances are overwritten on first use.
     */
    private SearchPackageInfoResult.DataBean.GoodsListBean currentGoods;
    private VIPPackageBean currentPackage = new VIPPackageBean();
    private List<VIPPackageBean> vipPackages;
    private Map<String, String> relateTeamMap;
    private SearchMemberResult.RootBean.ListBean currentMember;
    /**
     * Members accumulate across pages, so fillRelateTeams re-reads every member loaded so far.
     */
    private List<SearchMemberResult.RootBean.ListBean> members = new ArrayList<>();
    private int pageNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_more_member;
    }

    @Override
    public void onHandleMessage(BaseNmActivity activity, Message msg) {
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // Pull-down restarts from page 1 with velocityTracker disabled.
        velocityTracker.setEnabled(false);
        pageNo = 1;
        requestSearchResults();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Incremented before sending; the error handlers step it back when the request fails.
        pageNo++;
        requestSearchResults();
    }

    @Override
    protected void initData() {
        super.initData();
        authorType = new GoodsListAdapter(this, currentPosition);
        keyword = getIntent().getStringExtra("kw");
        keywords = getIntent().getStringArrayExtra("kws");
        goodsList = new ArrayList<>();
        packageInfos = new ArrayList<>();
        packageTypes = new HashMap<>();
        currentGoods = new SearchPackageInfoResult.DataBean.GoodsListBean();
        relateTeamMap = new HashMap<>();
        currentMember = new SearchMemberResult.RootBean.ListBean();
    }

    private void requestSearchResults() {
        // Replaces commentNum each time; the later steps replace it again with their own
        // parameters.
        commentNum = new SearchResultParam();
        ((SearchResultParam) commentNum).kw = keyword;
        ((SearchResultParam) commentNum).scope = "9";
        ((SearchResultParam) commentNum).pn = pageNo;
        ((SearchResultParam) commentNum).appver = AppUtils.getVersionName();
        requestData(commentNum, false);
    }

    private void requestPackageInfo() {
        // Comma-joins package ids, e.g. ids 7 and 9 give "7,9".
        StringBuilder goodsGroupIds = new StringBuilder();
        for (int i = 0; i < vipPackages.size(); i++) {
            goodsGroupIds.append(vipPackages.get(i).packageId);
            if (i < vipPackages.size() - 1) {
                goodsGroupIds.append(",");
            }
        }
        // Records each package's type by id before the goods reply arrives, since that reply is
        // matched back through this map.
        fillPackageTypes();
        commentNum = new SearchMorePackageInfoParam();
        ((SearchMorePackageInfoParam) commentNum).appver = AppUtils.getVersionName();
        ((SearchMorePackageInfoParam) commentNum).goodsGroupIds = goodsGroupIds.toString();
        requestData(commentNum, false);
    }

    private void fillPackageTypes() {
        for (int i = 0; i < vipPackages.size(); i++) {
            currentPackage = vipPackages.get(i);
            if (currentPackage != null) {
                packageTypes.put(currentPackage.packageId, currentPackage.packageType);
            }
        }
    }

    /**
     * Sends package ids and their types as two parallel comma lists, e.g. packages (7, "a") and
     * (9, "b") give id "7,9" and type "a,b"; null entries are skipped.
     */
    private void requestMembers() {
        StringBuilder goodsGroupIds = new StringBuilder();
        for (int i = 0; i < vipPackages.size(); i++) {
            VIPPackageBean bean = vipPackages.get(i);
            if (bean != null) {
                goodsGroupIds.append(bean.packageId);
                if (i < vipPackages.size() - 1) {
                    goodsGroupIds.append(",");
                }
            }
        }
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < vipPackages.size(); i++) {
            VIPPackageBean bean = vipPackages.get(i);
            if (bean != null) {
                types.append(bean.packageType);
                if (i < vipPackages.size() - 1) {
                    types.append(",");
                }
            }
        }
        commentNum = new SearchMoreMemberParam();
        ((SearchMoreMemberParam) commentNum).id = goodsGroupIds.toString();
        ((SearchMoreMemberParam) commentNum).type = types.toString();
        requestData(commentNum, false);
    }

    private void fillRelateTeams() {
        for (int i = 0; i < members.size(); i++) {
            currentMember = members.get(i);
            if (currentMember != null) {
                // Later members with the same id overwrite earlier ones in the map.
                relateTeamMap.put(currentMember.getId(), currentMember.getIsRelateTeam());
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        displayLives();
    }

    @Override
    protected void initViews() {
        super.initViews();
        velocityTracker = (PtrClassicFrameLayout) findViewById(R.id.pull_lo);
        title = (RecyclerView) findViewById(R.id.general_rv);
        title.addItemDecoration(new SpaceItemDecoration2(this, DensityUtils.dip2px(14)));
        titleBar.setTitle("更多会员观赛");
    }

    @Override
    public void resolveResultData(IResult ret) {
        super.resolveResultData(ret);
        if (ret instanceof SearchResult) {
            SearchResult result = (SearchResult) ret;
            // An empty search page ends paging on later pages but shows the empty view on page 1.
            if (result.retMap == null || result.retMap.vippackage == null || ListUtils.isEmpty(result.retMap.vippackage.result)) {
                if (pageNo > 1) {
                    velocityTracker.loadMoreComplete(false);
                } else {
                    showNoData();
                }
            }
            if (result.retMap != null) {
                if (result.retMap.vippackage != null) {
                    vipPackages = result.retMap.vippackage.result;
                    // The next step starts only when packages came back.
                    if (vipPackages != null && vipPackages.size() > 0) {
                        requestPackageInfo();
                    }
                }
            }
        }
        if (ret instanceof SearchPackageInfoResult) {
            SearchPackageInfoResult packageInfo = (SearchPackageInfoResult) ret;
            if (packageInfo.getCode().equals("0")) {
                if (packageInfo.getData() != null) {
                    packageInfos = packageInfo.getData();
                    if (packageInfos.size() > 0) {
                        for (int i = 0; i < packageInfos.size(); i++) {
                            SearchPackageInfoResult.DataBean bean = packageInfos.get(i);
                            if (bean != null) {
                                // Group codes are stringified to match the package-id keys stored
                                // by fillPackageTypes.
                                if (packageTypes.containsKey(bean.getGoodsGroupCode() + "")) {
                                    bean.setType(packageTypes.get(bean.getGoodsGroupCode() + ""));
                                }
                                // Every goods item inherits its group's type and code plus the
                                // search keywords array.
                                bucketGoods = bean.getGoodsList();
                                for (int j = 0; j < bucketGoods.size(); j++) {
                                    currentGoods = bucketGoods.get(j);
                                    if (currentGoods != null) {
                                        currentGoods.setType(bean.getType());
                                        currentGoods.setGoodsGroupCode(bean.getGoodsGroupCode());
                                        currentGoods.setKws(keywords);
                                    }
                                }
                                // Both branches append the group's goods to the end of goodsList.
                                if (goodsList.size() == 0) {
                                    goodsList.addAll(bucketGoods);
                                } else {
                                    goodsList.addAll(goodsList.size(), bucketGoods);
                                }
                            }
                        }
                    }
                }
                // Runs for any reply whose code is "0", even with no data, so the member step
                // follows the goods step.
                requestMembers();
            }
        }
        if (ret instanceof SearchMemberResult) {
            SearchMemberResult memberResult = (SearchMemberResult) ret;
            if (memberResult.getRoot().getList() != null) {
                // A reply with a null list stops the chain for this page without showing data.
                members.addAll(memberResult.getRoot().getList());
                fillRelateTeams();
                SearchPackageInfoResult.DataBean.GoodsListBean bean = new SearchPackageInfoResult.DataBean.GoodsListBean();
                for (int i = 0; i < goodsList.size(); i++) {
                    bean = goodsList.get(i);
                    if (bean != null) {
                        // relateId is set only on goods whose group code has a member entry.
                        if (relateTeamMap.containsKey(bean.getGoodsGroupCode() + "")) {
                            bean.setRelateId(relateTeamMap.get(bean.getGoodsGroupCode() + ""));
                        }
                    }
                }
                showData(goodsList);
                // Clearing after showData lets the next page start its chain from empty
                // collections.
                goodsList.clear();
                packageTypes.clear();
                relateTeamMap.clear();
            }
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        if (error != null) {
            Object tag2 = error.getTag2();
            // A "doSort" request only shows a toast and leaves pageNo unchanged.
            if ((tag2 instanceof String) && TextUtils.equals("doSort", String.valueOf(tag2))) {
                ToastUtils.showRequestError(error, getString(R.string.circle_load_error));
                return;
            }
        }
        // Stepping back lets the next pull-up request the page that failed again.
        if (pageNo > 1)
            pageNo--;
        super.onRequestError(error);
    }

    @Override
    protected void onNetworkError() {
        if (pageNo > 1)
            pageNo--;
        super.onNetworkError();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        finish();
    }
}
