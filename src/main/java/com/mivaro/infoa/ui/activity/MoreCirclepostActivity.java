/*
 * Shows search results for a keyword as one list of circles (localType "6") and posts (localType
 * "7"), loaded page by page from SearchResultParam requests. Pull-down reloads page 1 with scope
 * "6,7", and pull-up asks for the next page with scope "7". resolveResultData handles each reply
 * by its type: a SearchResult builds the list and asks for the posts' author profiles, a
 * UsersPorfileResult fills in author names and pictures, and a MyClubsResult marks circles the
 * user follows. Circles beyond the first three stay behind a "show all" row until it is tapped.
 * Follow changes made on the circle detail screen come back through onActivityResult and are
 * copied onto the matching beans.
 */
package com.mivaro.infoa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ClubBean;
import com.mivaro.infoa.entity.ClubShowMoreBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TopicBean;
import com.mivaro.infoa.entity.param.CircleAttentionParam;
import com.mivaro.infoa.entity.param.MultiUserProfileParam;
import com.mivaro.infoa.entity.param.MyClubsParam;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.MyClubsResult;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.entity.result.UsersPorfileResult;
import com.mivaro.infoa.ui.adapter.SearchResultAdapter;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.base.BaseRvActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面搜索更多圈子帖子的页面
 */

public class MoreCirclepostActivity extends BaseRvActivity{

    private LinearLayoutManager layoutManager;

    private int pageNo = 1;// 页数

    private String keyword;// 关键字

    private String scope;//查询类型

    /**
     * The first three circles of page 1, shown directly; a subList view of the circle list from
     * that reply.
     */
    private List<ClubBean> topClubs;

    /**
     * Circles after the first three on page 1, kept out of dataList until the "show all" row is
     * tapped, so follow-state updates must also walk this list.
     */
    private List<ClubBean> moreClubs;

    @Override
    public void handleMessage(BaseNmActivity activity, Message msg) {

    }

    /**
     * Registered in onCreate and removed in onDestroy; after a login it requests the user's
     * circles so the MyClubsResult branch can mark followed circles.
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber(){

        @Override
        public void onLoginSuccess() {
            MyClubsParam myClubsParam = new MyClubsParam();
            myClubsParam.userId = PPUserAccessManager.getUser().getName();
            loadData(myClubsParam, false);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_circlepost;
    }

    @Override
    protected void initViews() {
        ptrLayout = (PtrClassicFrameLayout) this.findViewById(R.id.pull_lo);
        recyclerView = (RecyclerView) this.findViewById(R.id.general_rv);
        // The same manager is stored in the base class's listLayoutManager field and in this
        // class's own field.
        listLayoutManager=layoutManager=new LinearLayoutManager(this);
        // 14dp is converted to pixels for the spacing between rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration2(this, DensityUtils.dip2px(14.0F)));
        titleBar.setTitle("更多圈子帖子");
        // Sets the base class's pageSize field to 20.
        pageSize=20;
    }

    @Override
    protected void initData() {
        searchAdapter = new SearchResultAdapter(this,dataList);
        // keyword and scope come from the launching intent; both refresh handlers overwrite scope
        // before each request.
        keyword = getIntent().getStringExtra("kw");
        scope = getIntent().getStringExtra("scope");
        // A placeholder parameter; loadSearchResults replaces it with a SearchResultParam on every
        // load.
        requestParam=new CircleAttentionParam();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Click positions are forwarded to this class's own onItemClick, which chooses the action
        // by each bean's localType.
        listAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder uVh, int position) {
                Intent intent = new Intent();
                MoreCirclepostActivity.this.onItemClick(position);
            }
        });

        autoRefresh();
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        ptrLayout.setEnabled(false);
        // A pull-down always restarts at page 1 and asks for circles and posts together ("6,7").
        pageNo = 1;
        scope = "6,7";
        loadSearchResults();
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        // Later pages ask only for posts ("7"), since circles are only read from page 1.
        pageNo++;
        scope = "7";
        loadSearchResults();
    }

    @Override
    public void resolveResultData(IResult result) {
        if (result instanceof SearchResult) {
            SearchResult searchResult = (SearchResult) result;
            List<SearchTypeBean> searchTypeBeanList = new ArrayList<SearchTypeBean>();
            StringBuilder usersBuilder;
            if (searchResult.retMap != null) {
                // 圈子的json结构 单独解析
                if (pageNo == 1 && searchResult.retMap.club != null && searchResult.retMap.club.result != null && !searchResult.retMap.club.result.isEmpty()) {
                    // Only reached on page 1 with a non-empty circle list, so circles on later
                    // pages are ignored.
                    List<ClubBean> clubList = searchResult.retMap.club.result;
                    if (clubList != null && !clubList.isEmpty()) {
                        // When logged in, the user's circles are requested so their follow flags
                        // can be set once the MyClubsResult arrives.
                        if(PPUserAccessManager.isLogin()) {
                            MyClubsParam myClubsParam = new MyClubsParam();
                            myClubsParam.userId = PPUserAccessManager.getUser().getName();
                            loadData(myClubsParam, false);
                        }
                        // Example: 5 circles give rows circle0, circle1, circle2, then a "show
                        // all" row, with circle3 and circle4 held in moreClubs; 3 or fewer circles
                        // are all added and no "show all" row is made.
                        if(clubList.size()>3){
                            topClubs = clubList.subList(0,3);
                            moreClubs = clubList.subList(3,clubList.size());
                            searchTypeBeanList.addAll(topClubs);
                            ClubShowMoreBean showMoreBean = new ClubShowMoreBean();
                            showMoreBean.setShowMoreName("展示全部");
                            searchTypeBeanList.add(showMoreBean);
                            // The hidden circles are not in searchTypeBeanList, so the tagging
                            // loop below never reaches them; they get the keywords and type "6"
                            // here.
                            for(ClubBean bean:moreClubs){
                                bean.keywords = searchResult.keywords;
                                bean.localType = "6";
                            }
                        }else{
                            searchTypeBeanList.addAll(clubList);
                        }
                    }
                }
                //话题json
                if (searchResult.retMap.topic != null) {
                    List<TopicBean> topicList = searchResult.retMap.topic.result;
                    if (!ListUtils.isEmpty(topicList)) {
                        searchTypeBeanList.addAll(topicList);
                    }
                }
                // Collects the author names of all posts into one comma-separated string, e.g.
                // authors a and b give "a,b," with a trailing comma.
                usersBuilder = new StringBuilder();
                int ssSize = searchTypeBeanList.size();
                SearchTypeBean searchTypeBean = null;
                for (int i = 0; i < ssSize; i++) {
                    searchTypeBean = searchTypeBeanList.get(i);
                    if (searchTypeBean != null) {
                        searchTypeBean.keywords = searchResult.keywords;// 关键字
                    }
                    // localType decides both the row kind and the click action: "6" is a circle,
                    // "7" a post and "10" the "show all" row.
                    if (searchTypeBean instanceof ClubBean) {
                        searchTypeBean.localType = "6";
                    } else if (searchTypeBean instanceof TopicBean) {
                        searchTypeBean.localType = "7";
                        TopicBean topicBean = (TopicBean) searchTypeBean;
                        usersBuilder.append(topicBean.createBy).append(",");
                    } else if(searchTypeBean instanceof ClubShowMoreBean) {
                        searchTypeBean.localType = "10";
                    }

                }

                // An empty page 1 shows the no-data view; an empty later page is still passed to
                // onDataLoaded.
                if (searchTypeBeanList.isEmpty()) {
                    if (pageNo == 1) {
                        showNoDataView();
                    } else {
                        onDataLoaded(searchTypeBeanList);
                    }

                } else {
                    onDataLoaded(searchTypeBeanList);
                }

                // 获取用户取profile数据
                if (!TextUtils.isEmpty(usersBuilder.toString())) {
                    // When posts exist, finishing the refresh waits for the profile reply, which
                    // calls refreshComplete itself; otherwise it finishes here.
                    requestUserProfiles(usersBuilder.toString());
                } else {
                    ptrLayout.refreshComplete();
                }
            } else {
                if (pageNo == 1) {
                    showNoDataView();
                } else {
                    onDataLoaded(searchTypeBeanList);
                }
                ptrLayout.refreshComplete();
            }

        } else if (result instanceof UsersPorfileResult) {
            // Finishes the refresh that the SearchResult branch left open while profiles were
            // being fetched.
            ptrLayout.refreshComplete();
            UsersPorfileResult userProfileResult = (UsersPorfileResult) result;
            if ("0".equals(userProfileResult.errorCode)) {
                List<UsersPorfileResult.MultiUserInfo> multiUserInfos = userProfileResult.result;
                // 转码
                List<SearchTypeBean> searchTypeBeanList = this.dataList;
                int len1 = searchTypeBeanList.size();
                String createByName = null;
                // Every post in dataList is checked against every returned profile, including
                // posts from earlier pages.
                for (int i = 0; i < len1; i++) {
                    SearchTypeBean typeBean = searchTypeBeanList.get(i);
                    if (typeBean instanceof TopicBean) {
                        TopicBean topicBean = (TopicBean) typeBean;
                        createByName = topicBean.createBy;
                        for (int j = 0; j < multiUserInfos.size(); j++) {
                            UsersPorfileResult.MultiUserInfo multiUserInfoBean = multiUserInfos.get(j);
                            if (!TextUtils.isEmpty(multiUserInfoBean.username)) {
                                try {
                                    // Usernames arrive URL-encoded and are decoded before
                                    // comparing with the post's createBy; on a match the nickname
                                    // and picture are decoded too.
                                    String nameDecode = URLDecoder.decode(multiUserInfoBean.username, "utf-8");
                                    if (!TextUtils.isEmpty(nameDecode)) {
                                        if (nameDecode.equals(createByName)) {
                                            topicBean.nickname = URLDecoder.decode(multiUserInfoBean.nickname, "utf-8");
                                            topicBean.profilePicture = URLDecoder.decode(multiUserInfoBean.facePic, "utf-8");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }

        } else if (result instanceof MyClubsResult) {
            MyClubsResult myClubsResult = (MyClubsResult) result;
            if (myClubsResult.data != null) {
                List<MyClubsResult.ClubInfo> clubInfos = myClubsResult.data.list;
                if (clubInfos != null && !clubInfos.isEmpty()) {
                    List<SearchTypeBean> allList = this.dataList;
                    int len1 = allList.size();
                    String clubId = null;
                    int len2 = clubInfos.size();
                    // Only sets isFollowed to true; a circle missing from the user's list keeps
                    // whatever flag it already had.
                    for (int i = 0; i < len1; i++) {
                        SearchTypeBean clubBeanTemp = allList.get(i);
                        if (clubBeanTemp instanceof ClubBean) {
                            ClubBean clubBean = (ClubBean) clubBeanTemp;
                            clubId = clubBean.id;
                            for (int j = 0; j < len2; j++) {
                                MyClubsResult.ClubInfo userClubInfoBean = clubInfos.get(j);
                                if (!TextUtils.isEmpty(userClubInfoBean.id) && !TextUtils.isEmpty(clubId)) {
                                    if (clubId.equals(userClubInfoBean.id)) {
                                        clubBean.isFollowed = true;
                                    }
                                }
                            }
                        }
                    }

                    // Hidden circles are not in dataList yet, so they are marked separately to
                    // show the right state once expanded.
                    if(moreClubs!=null && !moreClubs.isEmpty()){
                        for (int i = 0; i < moreClubs.size(); i++) {
                            SearchTypeBean clubBeanTemp = moreClubs.get(i);
                            if (clubBeanTemp instanceof ClubBean) {
                                ClubBean clubBean = (ClubBean) clubBeanTemp;
                                clubId = clubBean.id;
                                for (int j = 0; j < clubInfos.size(); j++) {
                                    MyClubsResult.ClubInfo userClubInfoBean = clubInfos.get(j);
                                    if (userClubInfoBean != null && !TextUtils.isEmpty(userClubInfoBean.id) && !TextUtils.isEmpty(clubId)) {
                                        if (clubId.equals(userClubInfoBean.id)) {
                                            clubBean.isFollowed = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 获取用户取profile数据
    private void requestUserProfiles(String ids) {
        // ids is the comma-separated author string built in resolveResultData.
        MultiUserProfileParam multiUserProfileParam = new MultiUserProfileParam();
        multiUserProfileParam.users = ids;
        multiUserProfileParam.version = AppUtils.getVersionName();
        requestData(multiUserProfileParam);
    }

    // 重新加载检索结果
    private void loadSearchResults() {
        // A new parameter object is built on every load from the current keyword, scope and
        // pageNo.
        requestParam=new SearchResultParam();
        ((SearchResultParam)requestParam).kw=keyword;
        ((SearchResultParam)requestParam).scope=scope;
        ((SearchResultParam)requestParam).pn=pageNo;
        ((SearchResultParam)requestParam).appver=AppUtils.getVersionName();
        requestData(requestParam);
    }

    private void onItemClick(int position) {
        // The position indexes the adapter's data, and the bean's localType picks which branch
        // runs.
        SearchTypeBean searchTypeBean = (SearchTypeBean) searchAdapter.getDatas().get(position);
        String msgType = searchTypeBean.localType;
        if ("6".equals(msgType)) {
            ClubBean clubbean = (ClubBean) searchTypeBean;
            Intent intent = ActivityLauncher.getCircleDetailIntent(this);
            intent.putExtra("id", clubbean.id);
            Analytics.sendClickByVdid("10000170", "资讯模块-搜索结果列表页-更多圈子帖子页", "圈子模块" + "_" + clubbean.id, this);
            // Request code 6 is matched in onActivityResult to read back the circle's follow
            // state.
            startActivityForResult(intent, 6);
        } else if ("7".equals(msgType)) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/post/show/?");
            TopicBean topicBean = (TopicBean) searchTypeBean;
            // A post without an id is ignored: no analytics click is sent and no page opens.
            if (!TextUtils.isEmpty(topicBean.id)) {
                builder.setContentId(topicBean.id);
                Analytics.sendClickByVdid("10000171", "资讯模块-搜索结果列表页-更多圈子帖子页", "帖子模块" + "_" + topicBean.id, this);
                SchemeRouter.route(builder.build().buildUrl(), this, "native", false);
            }
        }else if ("10".equals(msgType)) {
            // 用剩余的圈子替换“展示全部”项
            dataList.remove(3);
            // Relies on the "show all" row being at index 3, right after the three top circles; it
            // is removed and the hidden circles are inserted in its place. Example: with 5 hidden
            // circles they take indexes 3 to 7 and the posts shift down.
            dataList.addAll(3,moreClubs);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the circle detail screen (request code 6) with an "id"
        // extra updates anything.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                if (data != null) {
                    String id = data.getStringExtra("id");
                    String followState = data.getStringExtra("type");
                    if (id != null) {
                        if (this.dataList != null) {
                            int len1 = this.dataList.size();
                            for (int i = 0; i < len1; i++) {
                                SearchTypeBean typeBean = (SearchTypeBean) this.dataList.get(i);
                                if (typeBean instanceof ClubBean) {
                                    ClubBean cb = (ClubBean) typeBean;
                                    if (!TextUtils.isEmpty(cb.id)) {
                                        if (cb.id.equals(id)) {
                                            // "on" sets followed and "off" clears it; any other
                                            // "type" value leaves the flag as it was.
                                            if ("on".equals(followState)) {
                                                cb.isFollowed = true;
                                            } else if ("off".equals(followState)) {
                                                cb.isFollowed = false;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // Also updates the hidden circles so the change shows after the list is
                        // expanded.
                        if(moreClubs!=null && !moreClubs.isEmpty()){
                            for (int i = 0; i < moreClubs.size(); i++) {
                                SearchTypeBean clubBeanTemp = moreClubs.get(i);
                                if (clubBeanTemp instanceof ClubBean) {
                                    ClubBean clubBean = (ClubBean) clubBeanTemp;
                                    String clubId = clubBean.id;
                                    if(!TextUtils.isEmpty(clubId)){
                                        if(clubId.equals(id)){
                                            if ("on".equals(followState)) {
                                                clubBean.isFollowed = true;
                                            } else if ("off".equals(followState)) {
                                                clubBean.isFollowed = false;
                                            }
                                        }
                                    }
                                    

                                }
                            }
                        }
                        listAdapter.notifyDataSetChanged();

                    }
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name sent on pause matches the one sent on resume.
        Analytics.sendPause("资讯模块-搜索-更多圈子帖子页", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.sendResume("资讯模块-搜索-更多圈子帖子页", this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy, so the login callback is only registered while
        // the activity exists.
        PPUserAccessObserver.subscribe(loginSubscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PPUserAccessObserver.unSubscribe(loginSubscriber);
    }
}
