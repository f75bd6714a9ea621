/*
 * Runs the match-video or highlights screen. It reads the launch extras into one VideoDetailInfo,
 * builds the title bar and a drop-down match menu, embeds InfoMatchesFragment, and attaches a
 * presenter to that fragment. parseIntent stores a page code in matchParams.dateTime, and view
 * setup, presenter choice and page statistics all branch on that code. The fragment reports back
 * through the ViewCallback methods, which update the header, the enter-living button and the menu.
 * A menu pick rewrites matchParams, forwards the item to the fragment and updates the static
 * MatchInfoHolder that the statistics calls read.
 */
package com.mivaro.infoa.info_matches.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.MatchesMenuCallback;
import com.mivaro.infoa.entity.InfoMatchesMenuBean;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.info_home.info_item_view.InfoItemMatchesMenuView;
import com.mivaro.infoa.info_matches.contract.MatchesContract;
import com.mivaro.infoa.info_matches.presenter.CollectionExpressPresenter;
import com.mivaro.infoa.info_matches.presenter.MatchVideosPresenter;
import com.mivaro.infoa.info_matches.service.CollectionExpressRepository;
import com.mivaro.infoa.info_matches.service.MatchInfoRepository;
import com.mivaro.infoa.info_matches.service.model.VideoDetailInfo;
import com.mivaro.infoa.info_matches.view.fragment.InfoMatchesFragment;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Desc:比赛、视频聚锦相关页面
 * <p>
 * Param:
 * vid
 * match_id
 * subject_id
 * liveprogram_id
 * competition_id
 * amv
 * isrm
 */

public class InfoMatchesActivity extends BaseActivity implements InfoMatchesFragment.ViewCallback {

    private static final String TAG = InfoMatchesActivity.class.getSimpleName();
    /**
     * Extras go into reused fields: statusText holds vid, title holds match_id, picUrl holds
     * subject_id, remark holds liveprogram_id, subtitle holds competition_id, and dateTime holds
     * the page code. The same object is passed to the fragment.
     */
    private VideoDetailInfo matchParams = new VideoDetailInfo();
    // 页面view
    private ImageView exceptionTitleView;
    private TextView titleView;
    private ImageView arrowView; //菜单
    private TextView enterLivingView; //进入直播间
    //  视频fragment
    private InfoMatchesFragment matchesFragment;
    /**
     * Parsed from the isrm extra and mirrored into MatchInfoHolder.isRm. trackPage appends it to
     * the report only on page "103" and only when it is nonzero.
     */
    private int rmFlag;

    private String amv;
    /**
     * Reused across clicks. trackMenuClick clears it every time, so a matchid from an earlier
     * report is never resent.
     */
    private Map<String,String> trackParams = new ArrayMap<>();
    /**
     * Holds either CollectionExpressPresenter or MatchVideosPresenter, chosen in initData. The
     * enter-living button acts only when it also implements MatchesContract.MatchesPresenter.
     */
    private InfoPresenter presenter;
    /**
     * Set true by onLoadStart and false by onLoadEnd. The enter-living button uses it to choose
     * between onRetry and onStart.
     */
    private boolean isLiving;

    private InfoItemMatchesMenuView menuView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_matches_activity);
    }

    @Override
    protected void initView() {
        // parseIntent has to run first because initMatchViews and initFragment read
        // matchParams.dateTime and pass matchParams on.
        parseIntent(getIntent());
        initMatchViews();
        initFragment();

        // 菜单
        menuView = (InfoItemMatchesMenuView) findViewById(R.id.match_menu_view);
        // With a non-null item and a working network, the match, live-program and competition ids
        // in matchParams are replaced so later reads see the chosen match. Otherwise only the menu
        // closes and the click report is still sent.
        menuView.setOnItemClickListener(new MatchesMenuCallback() {
            @Override
            public void onMenuSelected(InfoMatchesMenuBean item) {
                if (item != null && NetworkUtils.isNetworkAvailable()) {
                    matchParams.title = item.getMatchId();
                    matchParams.remark = item.getLiveProgramId();
                    matchParams.subtitle = item.getCompetitionId();
                    matchesFragment.updateMatchInfo(item);
                    // Hiding the arrow also stops the title from opening the menu, because the
                    // title listener checks arrowView.isShown(). setMenuEnabled(true) can bring it
                    // back.
                    arrowView.setVisibility(View.GONE);
                    MatchInfoHolder.matchId = matchParams.title;
                }
                setMenuVisibility(View.GONE);

                trackMenuClick();
            }
        });
    }

    private void initFragment() {
        // Reuses a fragment the FragmentManager has already restored instead of adding a second
        // copy. commitAllowingStateLoss lets the add go through even after state has been saved.
        matchesFragment = (InfoMatchesFragment) getSupportFragmentManager().findFragmentById(R.id.fl_matches_container);
        if (matchesFragment == null) {
            matchesFragment = InfoMatchesFragment.newInstance(matchParams);
            getSupportFragmentManager().beginTransaction().add(
                    R.id.fl_matches_container, matchesFragment
            ).commitAllowingStateLoss();
        }
        // Placed outside the null check so a restored fragment is wired to this activity as well.
        matchesFragment.setInfoGatherCallback(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Page code "19" or "103" selects MatchVideosPresenter. Any other code, including "21" and
        // the empty code, selects CollectionExpressPresenter. For example, extras with only
        // match_id give "103" and load match videos. This reads matchParams and matchesFragment,
        // so parseIntent and initFragment must have run first.
        if (!TextUtils.equals("19", matchParams.dateTime) && !TextUtils.equals("103", matchParams.dateTime)) {
            presenter = new CollectionExpressPresenter(new CollectionExpressRepository(), matchParams.dateTime, rmFlag, amv);
        } else {
            presenter = new MatchVideosPresenter(new MatchInfoRepository(), matchParams.dateTime, rmFlag, amv);
        }
        presenter.attachView(matchesFragment);
    }

    private void parseIntent(Intent intent) {
        Bundle mBundle = intent.getExtras();
        // With no extras the page shows a hint and calls finish(). finish() does not return early
        // from initView, so initMatchViews and initFragment still run with matchParams as
        // constructed.
        if (mBundle == null) {
            ToastUtils.showToast(R.string.matches_empty_hint);
            finish();
        } else {
            matchParams.statusText = mBundle.getString("vid");
            matchParams.title = mBundle.getString("match_id");
            matchParams.picUrl = mBundle.getString("subject_id");
            matchParams.remark = mBundle.getString("liveprogram_id");
            matchParams.subtitle = mBundle.getString("competition_id");
            rmFlag = NumberUtils.parseInt(mBundle.getString("isrm"));
            amv = mBundle.getString("amv");
            MatchInfoHolder.isRm = rmFlag;
            MatchInfoHolder.amv = amv;
            // subject_id takes priority over match_id. With both present the code is "21", with
            // only match_id it is "103", and with neither it is empty, which makes trackPage
            // report nothing.
            if (!TextUtils.isEmpty(matchParams.picUrl)) {
                matchParams.dateTime = "21";
            } else if (!TextUtils.isEmpty(matchParams.title)) {
                matchParams.dateTime = "103";
            } else {
                matchParams.dateTime = "";
            }
            LogUtils.debug(TAG, mBundle.toString());

            // Sends the page-resume report once the page code is known. onDestroy sends the
            // matching pause.
            trackPage(false);//统计
        }
    }

    private void initMatchViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        exceptionTitleView = (ImageView) findViewById(R.id.iv_exception_title);
        arrowView = (ImageView) findViewById(R.id.img_arrow);
        titleView = (TextView) findViewById(R.id.tv_title);
        // For "19" and "103" the image title stays visible until showTip supplies text. Every
        // other page gets the fixed highlights title string.
        if (TextUtils.equals("19", matchParams.dateTime) || TextUtils.equals("103", matchParams.dateTime)) {
            exceptionTitleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(R.string.matches_best_video_title);
        }
        enterLivingView = (TextView) findViewById(R.id.tv_enter_living);

        enterLivingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter instanceof MatchesContract.MatchesPresenter) {
                    if (isLiving) {
                        ((MatchesContract.MatchesPresenter) presenter).onRetry();
                    } else {
                        ((MatchesContract.MatchesPresenter) presenter).onStart();
                    }
                }
            }
        });
        // Hidden until onLoadStart or onLoadEnd shows it with the right label.
        enterLivingView.setVisibility(View.GONE);

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title opens the menu only while the arrow is visible, that is, after
                // setMenuEnabled(true) and before a menu pick hides the arrow.
                if (arrowView.isShown()) {
                    toggleMenu();
                }
            }
        });
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });

    }


    private void toggleMenu() {
        if (menuView.isShown()) {
            setMenuVisibility(View.GONE);
        } else {
            setMenuVisibility(View.VISIBLE);
        }
    }

    private void setMenuVisibility(int visibility) {
        menuView.setViewVisiable(visibility);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public void showTip(String content) {
        // Skips the call if the views are not bound yet. The image title is shown only when both
        // content and the current title text are empty. If content is empty but a title exists,
        // the else branch sets the title to empty text.
        if (titleView != null && exceptionTitleView != null) {
            if (TextUtils.isEmpty(content) && TextUtils.isEmpty(titleView.getText().toString())) {
                exceptionTitleView.setVisibility(View.VISIBLE);
            } else {
                exceptionTitleView.setVisibility(View.GONE);
                titleView.setText(content);
            }
        }
    }

    /**
     * Marks the live state and labels the button for entering the live room, so a tap calls
     * onRetry. onLoadEnd does the reverse, and a tap then calls onStart.
     */
    @Override
    public void onLoadStart() {
        isLiving = true;
        enterLivingView.setVisibility(View.VISIBLE);
        enterLivingView.setText(R.string.matches_enter_living);
    }

    @Override
    public void onLoadEnd() {
        isLiving = false;
        enterLivingView.setVisibility(View.VISIBLE);
        enterLivingView.setText(R.string.matches_enter_report);
    }

    @Override
    public void showMenuList(List<InfoMatchesMenuBean> menuList) {
        // A null or empty list leaves the menu's current data in place.
        if (!ListUtils.isEmpty(menuList)) {
            menuView.setData(menuList);
        }
    }

    @Override
    public void showSectionList(final List<LiveSectionData.Lists> datas) {
        final List<InfoMatchesMenuBean> lists = menuView.getData();
        // Merges live section data into the items the menu already holds. Nothing happens if
        // either list is null or empty.
        if (ListUtils.isEmpty(datas) || ListUtils.isEmpty(lists)) return;
        // No scheduler is given, so this runs synchronously on the calling thread. Each menu item
        // with a match id is compared against every section entry.
        Flowable.fromIterable(lists)
                .filter(new Predicate<InfoMatchesMenuBean>() {
                    @Override
                    public boolean test(InfoMatchesMenuBean item) throws Exception {
                        return !TextUtils.isEmpty(item.getMatchId());
                    }
                })
                .subscribe(new Consumer<InfoMatchesMenuBean>() {

                    @Override
                    public void accept(InfoMatchesMenuBean item) throws Exception {
                        for (int j = 0; j < datas.size(); j++) {
                            LiveSectionData.Lists decorator = datas.get(j);

                            if (TextUtils.equals(item.getMatchId(), decorator.matchId)) {
                                // Only non-empty fields overwrite the item, so a blank score,
                                // status, time or period in an update keeps the earlier value.
                                if (!TextUtils.isEmpty(decorator.homeTeamScore)) {
                                    item.setHomeScore(decorator.homeTeamScore);
                                }
                                if (!TextUtils.isEmpty(decorator.guestTeamScore)) {
                                    item.setGuestScore(decorator.guestTeamScore);
                                }
                                if (!TextUtils.isEmpty(decorator.status)) {
                                    item.setMatchStatus(decorator.status);
                                }
                                if (!TextUtils.isEmpty(decorator.playTime)) {
                                    item.setPlayTime(decorator.playTime);
                                }
                                if (!TextUtils.isEmpty(decorator.period)) {
                                    item.setPeriod(decorator.period);
                                }
                                // Redraws the row for each section entry whose match id matches,
                                // so a match id repeated in datas refreshes the same row more than
                                // once.
                                menuView.refreshItem(lists.indexOf(item));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    // This empty error consumer swallows any exception from the merge, and RxJava
                    // does not pass it to its global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    @Override
    public void setMenuEnabled(boolean enable) {
        // The arrow appears only while the title text view is on screen. Otherwise it stays hidden
        // even when enabled.
        if (enable && titleView.isShown()) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the pause report that pairs with the resume sent from parseIntent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        trackPage(true);
    }

    /**
     * isPause chooses between pause and resume reports. Page "103" builds
     * StatKeys.matchVideoListPrefix from match_id on resume and reuses it on pause, adding rmFlag
     * as text only when nonzero (rmFlag 2 gives "2"). Page "21" reports a fixed title, and any
     * other code, including "19", reports nothing.
     */
    private void trackPage(boolean isPause) {
        if (!TextUtils.isEmpty(matchParams.dateTime)) {
            String xmFlag = "";
            switch (matchParams.dateTime) {
                case "103":
                    if (rmFlag != 0) {
                        xmFlag += rmFlag;
                    }
                    if(isPause){
                        StatisticsReporter.reportPagePauseWithTitle(StatKeys.matchVideoListPrefix,xmFlag,amv,this);
                    }else {
                        // Kept in a static so the later pause report and trackMenuClick use the
                        // same page title.
                        StatKeys.matchVideoListPrefix = "资讯模块-视频详情页-比赛视频列表页-" + matchParams.title;
                        MatchInfoHolder.matchId = matchParams.title;
                        StatisticsReporter.reportPageResumeWithTitle(StatKeys.matchVideoListPrefix,xmFlag,amv,this);
                    }
                    break;
                case "21":
                    if(isPause){
                        StatisticsReporter.reportPagePauseWithTitle("资讯模块-视频详情页-集锦视频列表页","","",this);
                    }else {
                        StatisticsReporter.reportPageResumeWithTitle("资讯模块-视频详情页-集锦视频列表页","","",this);
                    }
                    break;

            }
        }
    }

    /**
     * Reports the click with the current MatchInfoHolder.matchId, which a successful menu pick has
     * already updated.
     */
    private void trackMenuClick() {
        trackParams.clear();
        if(!TextUtils.isEmpty(MatchInfoHolder.matchId)){
            trackParams.put("matchid",MatchInfoHolder.matchId);
        }
        StatisticsReporter.reportClick("11000112", StatKeys.matchVideoListPrefix, "", trackParams, this);
    }

}
