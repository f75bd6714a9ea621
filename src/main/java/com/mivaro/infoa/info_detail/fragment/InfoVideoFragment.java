/*
 * Hosts the tabbed pager of a video detail page. The detail tab is chosen by contentType ("16"
 * program, "19" match plus a "本场" tab, otherwise the mip variant), and a comment tab always
 * follows it. The host's panel offset events go to the comment fragment's bar margin and, when the
 * detail tab is current, to the detail fragment's playback. Share, back and activity-result calls
 * are forwarded to the children, and the comment-count badge on the comment tab is kept up to
 * date. The fragment registers on RxBus in initView and unregisters in onDestroyView.
 * parentContainer must be set before initExtra builds the tabs, because it is handed to the
 * children as they are created.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectSupport;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.adapter.InfoDetailFragmentAdapter;
import com.mivaro.infoa.info_detail.entity.InfoCommentNeed;
import com.mivaro.infoa.info_detail.entity.InfoTabTitle;
import com.mivaro.infoa.info_detail.entity.InfoUpdateDataForRxBus;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.sports.modulepublic.widget.FlingLeftViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class InfoVideoFragment extends BaseFragment {

    private TabLayout tabLayout;
    private FlingLeftViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private String vid;
    private String collectionId;
    private String contentType;
    private String contentId;
    private String programId;
    private String matchId;
    private String competitionId;
    /**
     * issue is passed only to the program fragment.
     */
    private int issue;
    private InfoVideoDetailFragment detailFragment;
    private InfoVideoCommentFragment commentFragment;
    /**
     * Copy of locationCommentFlag that trackTab consumes on the first tab selection.
     */
    private boolean commentFlagPending;
    /**
     * fragments and tabTitles are parallel lists; an index in either is a pager position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<InfoTabTitle> tabTitles = new ArrayList<InfoTabTitle>();
    private ViewGroup parentContainer;
    /**
     * -1 until getPanelHeight computes it; this is a separate cache from the comment fragment's.
     */
    private int panelHeight = -1;

    /**
     * commentFlag is stored as "locationCommentFlag" and decides whether the comment tab opens
     * first.
     */
    public static InfoVideoFragment newInstance(String contentType, String contentId, String vid, String programId, String collectionId, String matchId, String competitionId, int issue, boolean commentFlag) {
        InfoVideoFragment fragment = new InfoVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", contentType);
        bundle.putString("content_id", contentId);
        bundle.putString("vid", vid);
        bundle.putString("programId", programId);
        bundle.putString("collectionId", collectionId);
        bundle.putString("match_id", matchId);
        bundle.putString("competition_id", competitionId);
        bundle.putInt("issue", issue);
        bundle.putBoolean("locationCommentFlag", commentFlag);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_video;
    }

    @Override
    protected void initView(View view) {
        // Registration lets switchToCommentFragment receive its tag; onDestroyView balances it.
        RxBus.get().register(this);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // At most three tabs are ever created ("19" gives match, 本场 and comments), so a limit of 2
        // keeps every tab alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnFlingLeftViewPagerListener(new FlingLeftViewPager.OnFlingLeftListener() {
            @Override
            public void onFlingLeft() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
        // The pager has no adapter yet; tabs appear when setupTabs sets one, and bindTabViews then
        // gives them custom views.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataLoader = null;
        RxBus.get().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        Bundle bundle = getArguments();
        contentType = bundle.getString("contenttype");
        contentId = bundle.getString("content_id");
        vid = bundle.getString("vid");
        collectionId = bundle.getString("collectionId");
        programId = bundle.getString("programId");
        issue = bundle.getInt("issue");
        matchId = bundle.getString("match_id");
        competitionId = bundle.getString("competition_id");
        locationCommentFlag = bundle.getBoolean("locationCommentFlag");
        // Taken before setupTabs, because setupTabs may select the comment tab and fire trackTab.
        commentFlagPending = locationCommentFlag;
        setupTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setParentContainer(LinearLayout parentContainer) {
        this.parentContainer = parentContainer;
    }

    private void setupTabs() {
        fragments.clear();
        tabTitles.clear();
        // contentType must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (contentType) {
            case "16":
                addProgramTab();
                // Initial ratio per type; it is later set to 0 when not opening on comments, and
                // to the tab position on every selection.
                detailFragment.scrollOffsetRatio = 1;
                break;
            case "19":
                addMatchTab();
                addTheGameTab();
                detailFragment.scrollOffsetRatio = 2;
                break;
            default:
                addMipTab();
                detailFragment.scrollOffsetRatio = 1;
                break;
        }
        addCommentTab();
        // The adapter needs the child fragment manager, which requires the fragment to be
        // attached.
        if (isAdded()) {
            pagerAdapter = new InfoDetailFragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            bindTabViews();


            // Opening on comments selects that tab and asks it to open comment input if its list
            // is empty.
            if (locationCommentFlag) {
                if (commentFragment != null) {
                    viewPager.setCurrentItem(fragments.indexOf(commentFragment));
                    commentFragment.setCheckEmpty(true);
                }
            } else {
                detailFragment.scrollOffsetRatio = 0;
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void addProgramTab() {
        detailFragment = InfoVideoProgramFragment.newInstance(contentType, contentId, vid, programId, issue, locationCommentFlag);
        detailFragment.setDetailContainer(parentContainer);
        InfoTabTitle videoTab = new InfoTabTitle("视频");
        fragments.add(detailFragment);
        tabTitles.add(videoTab);
    }

    private void addMipTab() {
        detailFragment = InfoVideoMipFragment.newInstance(contentType, contentId, vid, collectionId, locationCommentFlag);
        detailFragment.setDetailContainer(parentContainer);
        InfoTabTitle videoTab = new InfoTabTitle("视频");
        fragments.add(detailFragment);
        tabTitles.add(videoTab);
    }

    private void addCommentTab() {
        // The local matchId holds MatchInfoHolder.isRm as text, or stays empty when isRm is 0, and
        // is passed as the isRm argument. It hides the field of the same name.
        String matchId = "";
        if (MatchInfoHolder.isRm != 0)
            matchId = "" + MatchInfoHolder.isRm;
        // authId "" and authType 0 are kept until applyCommentNeed supplies non-empty or positive
        // values.
        commentFragment = InfoVideoCommentFragment.newInstance(contentId, contentType, "", 0, vid,
                MatchInfoHolder.amv, matchId, true, programId);

        InfoTabTitle commentTab = new InfoTabTitle("评论");
        // The comment fragment receives the same parentContainer that the detail fragments get.
        commentFragment.setContentContainer(parentContainer);

        fragments.add(commentFragment);
        tabTitles.add(commentTab);
    }

    private void addMatchTab() {
        detailFragment = InfoVideoMatchFragment.newInstance(contentType, contentId, vid, matchId, competitionId, locationCommentFlag);
        detailFragment.setDetailContainer(parentContainer);
        InfoTabTitle videoTab = new InfoTabTitle("视频");
        fragments.add(detailFragment);
        tabTitles.add(videoTab);
    }

    private void addTheGameTab() {
        InfoTheGameFragment theGameFragment = InfoTheGameFragment.newInstance(matchId, vid);
        InfoTabTitle theGameTab = new InfoTabTitle("本场");
        fragments.add(theGameFragment);
        tabTitles.add(theGameTab);
    }

    /**
     * Inflates a custom view per tab and initially highlights tab 0; a later setCurrentItem
     * re-highlights through tabListener.
     */
    private void bindTabViews() {
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_info_detail, null);
            TextView textView = view.findViewById(R.id.tab_title);
            TextView textView2 = view.findViewById(R.id.tv_comment_count);
            View tabFlag = view.findViewById(R.id.tab_flag);
            textView.setText(tabTitles.get(i).getTitle());
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setText(tabTitles.get(i).getTitle());
                tabAt.setCustomView(view);
                if (i == 0) {
                    textView.setTextColor(getResources().getColor(R.color.common_30));
                    tabFlag.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.common_60));
                    tabFlag.setVisibility(View.GONE);
                }
            }

        }
    }

    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Order: restyle tabs, report the tab, clear the activity preview, toggle playback,
            // set the scroll ratio.
            highlightSelectedTab(tab);
            trackTab(tab);
            updateActivityPanel(tab.getPosition());
            setDetailSelected(tab);
            setDetailMode(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * The ratio equals the tab position: 0 on the detail tab, 1 or 2 on the tabs after it.
     */
    private void setDetailMode(int position) {
        if (detailFragment != null) {
            detailFragment.scrollOffsetRatio = position;
        }
    }

    private void updateActivityPanel(int position) {
        // Leaving the comment tab clears any bottom preview that adjustBottomMargin set up; the
        // cast assumes the host is InfoVideoDetailActivity.
        if (getActivity() != null && !getActivity().isFinishing() && fragments.get(position) != commentFragment) {
            ((InfoVideoDetailActivity) getActivity()).setBottomPreview(null, false);
        }
    }

    private void setDetailSelected(TabLayout.Tab tab) {
        // Playback is enabled only while the detail tab is selected.
        if (fragments.get(tab.getPosition()) != detailFragment) {
            detailFragment.setPlayEnabled(false);
        } else {
            detailFragment.setPlayEnabled(true);
        }
    }

    private boolean locationCommentFlag;

    private void trackTab(TabLayout.Tab tab) {
        if (tab == null || TextUtils.isEmpty(tab.getText())) {
            return;
        }
        String tabName = (String) tab.getText();
        // The first selection after opening with the comment flag is reported only if it is the
        // comment tab; after that, every selection is reported. Without the flag, all selections
        // are reported.
        if (commentFlagPending) {
            commentFlagPending = false;
            if (tabName.equals("评论")) {
                MatchInfoHolder.trackTabClick(InfoCommonUtil.selectByTypeWithDefault(contentType, "" + programId, contentId, vid), contentType, getActivity(), tabName);
            }
        } else {
            MatchInfoHolder.trackTabClick(InfoCommonUtil.selectByTypeWithDefault(contentType, "" + programId, contentId, vid), contentType, getActivity(), tabName);
        }
    }

    /**
     * Resets every tab to the unselected colour and hides its marker, then marks only the given
     * tab.
     */
    private void highlightSelectedTab(TabLayout.Tab tab) {
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View tabView = tabAt.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tab_title);
                    View tabFlag = tabView.findViewById(R.id.tab_flag);
                    tabFlag.setVisibility(View.GONE);
                    textView.setTextColor(getResources().getColor(R.color.common_60));
                }
            }
        }
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView textView = tabView.findViewById(R.id.tab_title);
            textView.setTextColor(getResources().getColor(R.color.common_30));
            View tabFlag = tabView.findViewById(R.id.tab_flag);
            tabFlag.setVisibility(View.VISIBLE);
        }
    }

    private void updateCommentCount(int commentNum) {
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View tabView = tabAt.getCustomView();
                // The comment tab is found by its title "评论", not by its position.
                if (tabView != null && TextUtils.equals(tabTitles.get(i).getTitle(), "评论")) {
                    TextView textView = tabView.findViewById(R.id.tab_title);
                    textView.setTextColor(getResources().getColor(R.color.common_60));
                    TextView textView2 = tabView.findViewById(R.id.tv_comment_count);
                    // A positive count is shown formatted by formatLikeCountDefault; 0 or less
                    // hides the badge.
                    if (commentNum > 0) {
                        textView2.setText(InfoCommonUtil.formatLikeCountDefault((double) commentNum));
                        textView2.setVisibility(View.VISIBLE);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * @param isOpen    抽屉开关状态
     * @param isDragged 是否正在拖动
     * @param animated  目标位置是否开启动画
     * @param offset    目标偏移量,为开时一般为负数，关时一般为偏移量0
     */
    public void onPanelOffset(boolean isOpen, boolean isDragged, boolean animated, int offset) {
        if (viewPager == null) {
            return;
        }

        final int index = viewPager.getCurrentItem();
        // Guards against an empty tab list, for example before setupTabs has run.
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        final BaseFragment fragment = fragments.get(viewPager.getCurrentItem());

        // The comment bar follows the panel whichever tab is current; the detail fragment gets the
        // event only when it is the current tab.
        if (commentFragment != null) {
            commentFragment.adjustBottomMargin(isOpen, isDragged, animated, offset);
        }

        if (detailFragment != null && fragment == detailFragment) {
            detailFragment.onPlaybackChanged(isOpen, isDragged, animated, offset);
        }
    }

    public void onPanelOffsetBy(final boolean isOpen, boolean isDragged, boolean animated) {
        if (viewPager == null) {
            return;
        }

        final int index = viewPager.getCurrentItem();
        if (index < 0 || index >= fragments.size()) {
            return;
        }

        if (commentFragment != null) {
            // No offset is supplied, so one is derived. When not dragging, adjustBottomMargin
            // ignores the offset and uses isOpen. When dragging, open gives -panel height (the
            // margin-0 case) and closed gives 0 (the panel-height case).
            commentFragment.adjustBottomMargin(isOpen, isDragged, animated, isOpen ? -getPanelHeight() : 0);
        }

    }

    private int getPanelHeight() {
        if (panelHeight == -1) {
            int width = ScreenUtils.getScreenWidth();
            // Same formula as the comment fragment; e.g. width 1080 gives 607 minus dip2px(44).
            panelHeight = (int) (width * 1.0f / 1.778f) - DensityUtils.dip2px(44.0F);
        }
        return panelHeight;
    }

    /**
     * The new vid goes to the detail and comment fragments; the 本场 fragment receives nothing.
     */
    public void setVid(String vid) {
        this.vid = vid;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment baseFragment = fragments.get(i);
            if (baseFragment instanceof InfoVideoDetailFragment) {
                ((InfoVideoDetailFragment) baseFragment).setVideoId(vid);
            } else if (baseFragment instanceof InfoTheGameFragment) {

            } else if (baseFragment instanceof InfoVideoCommentFragment) {
                ((InfoVideoCommentFragment) baseFragment).setVideoId(vid);
            }
        }
    }

    public void onCommentDataUpdated(InfoUpdateDataForRxBus updateData) {
        if (updateData.getCommentNum() == -1) return;//表示没改变数据，不需要重置
        // Updates the tab badge and every detail fragment's count before handling any id change.
        updateCommentCount(updateData.getCommentNum());
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment baseFragment = fragments.get(i);
            if (baseFragment instanceof InfoVideoDetailFragment) {
                ((InfoVideoDetailFragment) baseFragment).setCommentCount(updateData.getCommentNum());
            }
        }
        // The comment list is reloaded for the new id only once both of its adapters exist.
        if (updateData.isIdChange()) {
            if (commentFragment != null) {
                if (commentFragment.dismissShareLoading()) {
                    commentFragment.reloadForId(updateData.getId());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentFragment != null) {
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void pauseDetail() {
        if (detailFragment != null) {
            detailFragment.showShareView();
        }
    }

    public void resumeDetail() {
        if (detailFragment != null) {
            detailFragment.releaseCurrentPlayer();
        }
    }

    public void shareDetail(boolean isCLick, SHARE_MEDIA share_media) {
        if (detailFragment != null) {
            detailFragment.requestShare(isCLick, share_media);
        }
    }

    public void applyCommentNeed(InfoCommentNeed commentNeed) {
        if (commentFragment != null) {
            commentFragment.applyCommentNeed(commentNeed);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (detailFragment != null) {
            return detailFragment.onBackPressedSupport();
        }
        return super.onBackPressedSupport();
    }

    public void switchPlayerLanguage() {
        if (detailFragment != null) {
            detailFragment.showSharePopup("player_lan");
        }
    }

    public void dismissComments() {
        if (commentFragment != null) {
            commentFragment.dismissCommentDialogs();
        }
    }


    /**
     * Delivered on the main thread; channelId is not used. Jumps to the comment tab and requests
     * the empty-list auto-open.
     */
    @Subscribe(
            tags = {@Tag("tag_switch_fragment_comment")},
            thread = EventThread.MAIN_THREAD
    )
    public void switchToCommentFragment(Integer channelId) {
        if (viewPager != null && commentFragment != null) {
            viewPager.setCurrentItem(fragments.indexOf(commentFragment));
            commentFragment.setCheckEmpty(true);
        }
    }

    public void setIntellectSupport(IntellectSupport intellectSupport) {
        if (detailFragment != null) {
            detailFragment.onQuickPlaying(intellectSupport);
        }
    }
}
