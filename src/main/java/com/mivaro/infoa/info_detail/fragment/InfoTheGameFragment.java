/*
 * Shows one match's detail page: a header view with the teams, match time, score, penalty line,
 * hot topics and an ad, above a list of recommended news. Loading starts in initExtra through
 * showLoading, which asks the presenter for the match page. The presenter answers through
 * showItem, first with the match data and later with live-section data. Each call merges into
 * shared fields (matchInfo, liveSection and the phase flags) before the header is redrawn.
 * Failures come back through showNotice, whose refresh button restarts loading, and header and
 * list clicks open team, match, live or news pages through scheme routes and send analytics
 * events.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.channel.presenter.MatchDetailPresenter;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.InfoTheGameEntity;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoThisGameHeadView;
import com.mivaro.infoa.info_detail.adapter.NewsAdapter;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.InfoTheGameMipData;
import com.mivaro.infoa.info_detail.entity.NewsList;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.utils.JsonUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import java.util.List;

/**
 * @类名 InfoTheGameFragment
 * @描述 比赛页面
 */

public class InfoTheGameFragment extends BaseRvLazyFragment implements ChannelSortContract.ChannelSortView<InfoBaseDetailData>,
        InfoThisGameHeadView.OnBasicInfoClickListener,
        InfoThisGameHeadView.OnHeadClickListener,
        NewsAdapter.OnNewsClickListener {

    /**
     * Set from the loaded match info in showItem. onResume reloads the live section only once this
     * is non-null, so no live request is made before the match page has arrived.
     */
    private String matchIdString;
    protected InfoPresenter presenter;
    /**
     * True between onResume and onPause. On any resume after the first, it makes onResume hide the
     * error view.
     */
    private boolean mHasResumed = false;

    private InfoTheGameEntity.Data gameData;
    private InfoTheGameEntity.MatchInfo matchInfo;
    private String matchId;
    private String videoId;
    /**
     * The news list from the latest match response. onNewsClick reads it at the clicked position
     * minus one.
     */
    private List<NewsList> mNewsList;

    /**
     * The latest live-section response. showItem combines it with matchInfo whichever of the two
     * arrives last.
     */
    private LiveSectionData.Data liveSection;

    /**
     * The text-and-image ad from the match response, used when an item of type "AD" is clicked.
     */
    private AdDetailEntity adMipEntity;

    //RecyclerView 的 HeadView
    private InfoThisGameHeadView headView;
    //无数据的页面（加载失败的时候展示）
    private NoDataView noDataView;
    private NestedScrollView errorScrollView;
    //加载圈
    private InfoLoadingView loadingView;
    private ViewGroup rootView;

    /**
     * Match phase flags, worked out in showItem from the section start and end times or from the
     * live-section status code. They keep their values from one showItem call to the next.
     */
    private boolean isNotStart;
    private boolean isLive;
    private boolean isEnd;
    /**
     * Only ever set to true, in showItem, so once a score has been shown it stays shown for the
     * life of the fragment.
     */
    private boolean isShowScore;
    /**
     * Either "live" or "after", passed to headView.setScore; it stays null until the match is
     * found to be live, in analysis or ended.
     */
    private String status;

    //直播中的赛前分析、赛后分析状态
    private boolean isPreAnalysis;
    /**
     * Both are reset to false at the start of each section-id phase check, and only set while the
     * match is live.
     */
    private boolean isPostAnalysis;
    //主队或客队名称为空
    private boolean isMatchError = false;

    /**
     * initView reads back the "matchId" and "mVid" keys, so other callers must put the same keys
     * or both values stay null.
     */
    public static InfoTheGameFragment newInstance(String matchId, String videoId) {
        InfoTheGameFragment fragment = new InfoTheGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        bundle.putString("mVid", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected int bindLayout() {
        return R.layout.fragment_info_the_game;
    }

    protected void initView(View view) {
        // getArguments must not be null here, which holds for fragments built by newInstance.
        matchId = getArguments().getString("matchId");
        videoId = getArguments().getString("mVid");
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_lo);
        mPullLayout.setLoadMoreEnable(true);
        // The pull gesture is switched off, although load-more is enabled on the same layout.
        mPullLayout.setEnabled(false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.general_rv);
        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));


        // This fragment is passed in as the click listener, so item clicks come back to
        // onNewsClick; the adapter also receives videoId.
        mDataAdapter = new NewsAdapter(_mActivity, R.layout.
                info_this_game_recommend_item, mData, this, videoId);

        headView = new InfoThisGameHeadView(getActivity());
        noDataView = (NoDataView) view.findViewById(R.id.no_data_view);
        errorScrollView = (NestedScrollView) view.findViewById(R.id.err_scroll_view);
        rootView = (ViewGroup) view.findViewById(R.id.root_view);

        headView.setOnBasicInfoModeClickListener(this);
        headView.setOnHeadSculptureClickListener(this);

        // The presenter keeps this fragment as its view; later calls cast the stored presenter
        // back to MatchDetailPresenter.
        setPresenter(new MatchDetailPresenter(this));

    }


    protected void initData() {

    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The header is added before showLoading starts the first request, so it is in place when
        // the data arrives.
        mAdapter.addHeaderView(headView);
        showLoading();
    }

    @Override
    public void setPresenter(InfoPresenter presenterInfo) {
        presenter = presenterInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The error view is hidden only on a repeat resume, not on the first one.
        if (mHasResumed) {
            hideErrorView();
        }
        mHasResumed = true;
        if (matchIdString == null) return;
        ((MatchDetailPresenter) presenter).loadLiveSection();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHasResumed = false;
    }

    @Override
    public void showItems(List<InfoBaseDetailData> data) {

    }

    /**
     * With no network, this shows the network-error notice and stops. With an empty matchId
     * nothing is requested and the loading view stays up. The id is trimmed and converted with
     * NumberUtils.toInt.
     */
    private void requestMatchPage() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showNotice("网络错误");
            return;
        }
        if (!TextUtils.isEmpty(matchId)) {
            ((MatchDetailPresenter) presenter).loadMatchPage(NumberUtils.toInt(matchId.trim()), AppUtils.getVersionName());

        }

    }

    @Override
    public void showItem(InfoBaseDetailData data) {
        // Match-page branch: fills the header from the match info and the news list, then asks for
        // the live section.
        if (data instanceof InfoTheGameMipData) {
            if (loadingView != null) {
                loadingView.dismiss();
            }
            hideErrorView();
            gameData = ((InfoTheGameMipData) data).mData;
            matchInfo = gameData.matchInfo;
            // If either team name is empty, the header shows the reduced info layout. The flag is
            // never cleared once set.
            if (TextUtils.isEmpty(matchInfo.guestTeamName) || TextUtils.isEmpty(matchInfo.homeTeamName)) {
                isMatchError = true;
            }
            if (!isMatchError) {
                headView.showBasicInfo();
                if (!TextUtils.isEmpty(matchInfo.showLabel)) {
                    headView.setGameInfoTitle(gameData.matchInfo.showLabel);
                }
            } else {
                headView.showNotGameInfo();
            }
            headView.setHomeCourt(gameData.matchInfo.homeTeamLogo, gameData.matchInfo.homeTeamName);
            headView.setGroundCourt(gameData.matchInfo.guestTeamLogo, gameData.matchInfo.guestTeamName);
            // Storing the id here also lets later onResume calls reload the live section.
            matchIdString = "" + gameData.matchInfo.matchId;
            if (!TextUtils.isEmpty(matchIdString)) {
                ((MatchDetailPresenter) presenter).loadLiveSection();
            }

            // When both section times are present, the phase comes from the clock. Example: start
            // 1000, end 5000 and now 3000 give isLive; now 6000 gives isEnd. A time exactly equal
            // to the start or end sets none of the three flags.
            if (!TextUtils.isEmpty(gameData.matchInfo.
                    sectionStartTime) && !TextUtils.isEmpty(gameData.matchInfo.sectionEndTime)) {
                Long currentTime = System.currentTimeMillis();
                Long endSectionTime = NumberUtils.parseLong(gameData.matchInfo.sectionEndTime);
                Long startSectionTime = NumberUtils.parseLong(gameData.matchInfo.sectionStartTime);
                isNotStart = (currentTime - startSectionTime < 0);
                isLive = (currentTime - startSectionTime > 0 && currentTime - endSectionTime < 0);
                isEnd = (currentTime - endSectionTime > 0);
            } else {
                // Without section times, the phase flags keep their old values and the header only
                // shows the kick-off time, or an empty string if no match time is given.
                String matchTime = "";
                if (!TextUtils.isEmpty(gameData.matchInfo.
                        matchDatetime)) {
                    Long timeStamp = NumberUtils.parseLong(gameData.matchInfo.matchDatetime);
                    // The month-day part has its dashes replaced by slashes before a space and the
                    // hour-minute part are appended.
                    matchTime = DateFormatUtil.format(timeStamp, DateStyle.MM_DD).replace("-", "/") + " " + DateFormatUtil.format(timeStamp, DateStyle.HH_MM);
                }
                headView.setGameTime(matchTime, "no_analysis");
            }

            if (isLive || isEnd) {
                isShowScore = true;
            }
            if (isLive) {
                status = "live";
            } else if (isEnd) {
                status = "after";
            }
            // This first score comes from the full-time scores in the match data. The live-section
            // branch below can overwrite it.
            headView.setScore("" + gameData.matchInfo.homeFullScore, "" + gameData.matchInfo.guestFullScore, isShowScore, status);

            // The penalty line is shown only for a live or ended match when both penalty scores
            // are non-null.
            if ((isLive || isEnd) && matchInfo.homePenaltyScore != null && matchInfo.guestPenaltyScore != null) {
                String homePenScore = "" + matchInfo.homePenaltyScore;
                String guestPenScore = "" + matchInfo.guestPenaltyScore;
                String showPen = "点球" + homePenScore + "-" + guestPenScore;
                headView.setPointSphereSource(showPen, true);
            }

            if (gameData.topicInfo != null) {
                headView.setHotTopics(gameData.topicInfo, videoId);
            } else {
                headView.setHotTopics(null, videoId);
            }

            mNewsList = ((InfoTheGameMipData) data).mNewsList;
            // The recommend section's visibility follows the received list. Items are appended to
            // the adapter only when gameData.newsList is non-null and mNewsList is non-empty.
            headView.setRecommendVisibility(mNewsList);
            if (gameData.newsList != null && mNewsList.size() > 0) {
                mDataAdapter.addAll(mNewsList);
            }
            headView.setAdImage(((InfoTheGameMipData) data).mAdDetailEntityImage);
            adMipEntity = ((InfoTheGameMipData) data).mAdDetailEntityTextAndImage;
        } else if (data instanceof LiveSectionData.Data) {
            liveSection = (LiveSectionData.Data) data;

        }

        // The phase is recomputed on every call once both matchInfo and liveSection are present,
        // whichever of them came in last.
        if (matchInfo != null && liveSection != null) {

            // With a section id, the phase comes from the section times again. While live, the
            // first live entry's status "0" marks pre-match analysis and "2" marks post-match
            // analysis.
            if (matchInfo.sectionId != null) {
                Long currentTime = System.currentTimeMillis();
                Long endSectionTime = NumberUtils.parseLong(gameData.matchInfo.sectionEndTime);
                Long startSectionTime = NumberUtils.parseLong(gameData.matchInfo.sectionStartTime);
                isNotStart = (currentTime - startSectionTime < 0);
                isLive = (currentTime - startSectionTime > 0 && currentTime - endSectionTime < 0);
                isEnd = (currentTime - endSectionTime > 0);
                isPreAnalysis = false;
                isPostAnalysis = false;
                if (isLive) {
                    if (liveSection.list != null && liveSection.list.size() > 0) {
                        if (liveSection.list.get(0).status.equals("0")) {
                            isPreAnalysis = true;
                        } else if (liveSection.list.get(0).status.equals("2")) {
                            isPostAnalysis = true;
                        }
                    }
                }
            } else {
                // Without a section id, the first entry's status code alone decides: "1" means
                // live, "2" means ended, and anything else means not started. The flags are
                // cleared before the entry sets one of them.
                if (liveSection.list != null && liveSection.list.size() > 0) {
                    isLive = false;
                    isEnd = false;
                    isNotStart = false;
                    if (liveSection.list.get(0).status.equals("1")) {
                        isLive = true;
                    } else if (liveSection.list.get(0).status.equals("2")) {
                        isEnd = true;
                    } else {
                        isNotStart = true;
                    }
                }
            }
        }

        // The analysis phases also show the score and count as "live" for the score style.
        if (isLive || isEnd || isPostAnalysis || isPreAnalysis) {
            isShowScore = true;
        }

        if (isLive || isPostAnalysis || isPreAnalysis) {
            status = "live";
        } else if (isEnd) {
            status = "after";
        }


        // When the live section has an entry, its home and guest scores replace the full-time
        // scores set from the match data.
        if (liveSection != null && liveSection.list != null && liveSection.list.size() > 0) {
            headView.setScore(liveSection.list.get(0).homeTeamScore, liveSection.list.get(0).guestTeamScore, isShowScore, status);
        }

        // Penalty scores from the first live entry are shown only when both are non-empty and the
        // match has started.
        if (!isNotStart && (isLive || isEnd || isPreAnalysis || isPostAnalysis)) {
            if (liveSection != null && liveSection.list != null && liveSection.list.size() > 0) {
                LiveSectionData.Lists lists = liveSection.list.get(0);
                if (!TextUtils.isEmpty(lists.guestPenaltyScore) && !TextUtils.isEmpty(lists.homePenaltyScore)) {
                    String showPen = "点球" + lists.homePenaltyScore + "-" + lists.guestPenaltyScore;
                    headView.setPointSphereSource(showPen, true);
                }
            }
        }

        if (gameData.matchInfo == null) {
            return;
        }
        // From here on, the header's time text and the reduced info line are set to match the
        // phase. If no phase flag is set, neither is touched.
        String matchTime = "";
        if (!TextUtils.isEmpty(gameData.matchInfo.matchDatetime)) {
            Long timeStamp = NumberUtils.parseLong(gameData.matchInfo.matchDatetime);
            matchTime = DateFormatUtil.format(timeStamp, DateStyle.MM_DD).replace("-", "/") + " " + DateFormatUtil.format(timeStamp, DateStyle.HH_MM);

        }
        // Example: a match not yet started shows "<MM/DD HH:MM> 未开始". In pre-match analysis the
        // time text is empty and the "game_predict" mode is used.
        if (isNotStart) {
            headView.setGameTime(matchTime + " 未开始", "no_analysis");
            headView.setNotGameInfo(gameData.matchInfo.matchName, matchTime + " 未开始");
        } else if (isLive) {
            if (isPreAnalysis) {
                headView.setGameTime("", "game_predict");
                headView.setNotGameInfo(gameData.matchInfo.matchName, "赛前分析");

            } else if (isPostAnalysis) {
                headView.setGameTime("", "game_analysis");
                headView.setNotGameInfo(gameData.matchInfo.matchName, "赛后分析");

            } else {
                headView.setGameTime(matchTime + " 直播中", "no_analysis");
                headView.setNotGameInfo(gameData.matchInfo.matchName, matchTime + " 直播中");

            }

        } else if (isEnd) {
            headView.setGameTime(matchTime + " 已结束", "no_analysis");
            headView.setNotGameInfo(gameData.matchInfo.matchName, matchTime + " 已结束");

        }
    }

    @Override
    public void showNotice(String str) {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        // Two known notice texts map to the load-failure and network-error types of NoDataView;
        // any other text shows a fixed custom message instead.
        switch (str) {
            case "加载内容失败":
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                break;
            case "网络错误":
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
                break;
            default:
                noDataView.setNoDataTv("匆匆下架，来不及说一声再见");
                break;
        }

        errorScrollView.setVisibility(View.VISIBLE);
        // The refresh button reruns showLoading, which attaches a fresh loading view and repeats
        // the match request.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
            }
        });
    }

    /**
     * Each call creates a new loading view, attaches it over rootView and replaces the stored
     * reference. It then sends the request through requestMatchPage.
     */
    private void showLoading() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView = InfoLoadingView.create(getActivity()).attachTo(rootView, layoutParams);
        loadingView.show();
        requestMatchPage();

    }

    private void hideErrorView() {
        if (errorScrollView != null) {
            errorScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError2(String errMessage) {
    }

    @Override
    public boolean isEmpty2() {
        // Returns true while the host activity exists and is not finishing.
        return !(getActivity() == null || getActivity().isFinishing());
    }

    @Override
    public void onHeadClick(String what) {
        // "homeCourt" and "groundCourt" open the team page for the home or guest team. The team's
        // id, logo and name are passed as JSON under "content", and a click event with that team
        // id is sent. Without matchInfo, nothing is started.
        switch (what) {
            case "homeCourt":
                Intent intentHome = ActivityLauncher.getTeamIntent(getActivity());
                InfoTeamListEntity teamList = new InfoTeamListEntity();
                if (matchInfo == null) {
                    return;
                }
                teamList.teamId = "" + matchInfo.homeTeamId;
                teamList.teamLogo = matchInfo.homeTeamLogo;
                teamList.teamName = matchInfo.homeTeamName;
                intentHome.putExtra("content", JsonUtils.toJson(teamList));
                getActivity().startActivity(intentHome);
                Analytics.sendClickByVdid("10000332", StatKeys.matchVideoPagePrefix, "" + matchInfo.homeTeamId, getActivity());
                break;
            case "groundCourt":
                Intent intentGuest = ActivityLauncher.getTeamIntent(getActivity());
                InfoTeamListEntity teamListGuest = new InfoTeamListEntity();
                if (matchInfo == null) {
                    return;
                }
                teamListGuest.teamId = "" + matchInfo.guestTeamId;
                teamListGuest.teamLogo = matchInfo.guestTeamLogo;
                teamListGuest.teamName = matchInfo.guestTeamName;
                intentGuest.putExtra("content", JsonUtils.toJson(teamListGuest));
                getActivity().startActivity(intentGuest);
                Analytics.sendClickByVdid("10000332", StatKeys.matchVideoPagePrefix, "" + matchInfo.guestTeamId, getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onNewsClick(String who, int what) {
        // who picks the route and what is the 1-based position in mNewsList. Example: what = 1
        // reads mNewsList.get(0).
        if (mNewsList.size() <= 0) {
            return;
        }
        switch (who) {
            case "TUWEN":
                SchemeRouter.route("pptvsports://page/news/detail/?" + "content_id=" + mNewsList.get(
                        what - 1).newsId + "&contenttype=1&" + "is_clean_other_activity=false", getActivity(), "native", false);
                break;
            case "TUJI":
                SchemeRouter.route("pptvsports://page/news/atlas/?" + "image_id=" + mNewsList.get(
                        what - 1).newsId, getActivity(), "native", false);
                break;
            case "AD":
                if (adMipEntity != null) {
                    // Rapid repeat taps on the ad are dropped, and the return also skips the
                    // analytics below.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    AdUtils.handleAdClick(getActivity(), adMipEntity);
                    break;
                }
                break;
            default:
                break;
        }
        // A click event is sent only after the match page has loaded and only for items whose
        // newsType is not 10000. The reported position is what - 1 when what is above 3 and what
        // otherwise; for example, 5 is reported as 4 and 2 as 2.
        if (!TextUtils.isEmpty(matchIdString)&&mNewsList.get(what - 1).newsType != 10000) {
            if (what > 3) {
                Analytics.sendClickWithElement("10000335", StatKeys.matchVideoPagePrefix, "" + mNewsList.get(what - 1).newsId, "", what - 1, getActivity());
            } else {
                Analytics.sendClickWithElement("10000335", StatKeys.matchVideoPagePrefix, "" + mNewsList.get(what - 1).newsId, "", what, getActivity());
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Besides clearing mDataLoader, this dismisses any loading view still shown and detaches
        // the fragment from the presenter.
        mDataLoader = null;
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public void onBasicInfoClick() {
        if (matchInfo == null) {
            return;
        }
        Analytics.sendClickByUpi("10000331", StatKeys.matchVideoPagePrefix, getActivity());
        String url;
        // With a section id, this opens the live detail page for that section; otherwise it opens
        // the match detail page using the matchId from the arguments.
        if (matchInfo.sectionId != null) {
            url = "pptvsports://page/live/detail/?section_id=" + matchInfo.sectionId;
        } else {
            url = "pptvsports://page/live/matchdetail/?match_id=" + matchId;
        }
        SchemeRouter.route(url, getActivity(), "native", false);

    }
}
