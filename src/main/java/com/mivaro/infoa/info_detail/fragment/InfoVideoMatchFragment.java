/*
 * Builds the match version of the video detail screen: a header with three horizontal rows (this
 * match's highlights, earlier matches of the competition, and hot programs), each filled from a
 * list field of this class. pauseWhenHidden creates the row adapters, so it must run before
 * getCurrentVideoModule wires their clicks and before showItem fills them. hideRefreshAnim asks
 * the MatchDetailLoader that stopRefreshing creates for match detail and live-section data.
 * showItem handles match detail, update, recommendation and live-section data. Playing a
 * highlight, by tap or by the auto-advance in showShareView, moves detailIndex and marks the
 * playing item in both the row and any open vertical list.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.presenter.MatchDetailLoader;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoCurrentMatchRv;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoCommonRv;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoContentView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoMoreVerticalCommonRv;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoVerticalCommonRv;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.adapter.InfoCompetitionItemAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoCompetitionListAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoCurrentMatchAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoHotProgramAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoHotProgramListAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoTermListAdapter;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.InfoCompetitionData;
import com.mivaro.infoa.info_detail.entity.InfoCurrentMatchData;
import com.mivaro.infoa.info_detail.entity.InfoHotProgramData;
import com.mivaro.infoa.info_detail.entity.InfoMatchDetailData;
import com.mivaro.infoa.info_detail.entity.InfoUpdataeMatchData;
import com.mivaro.infoa.info_detail.entity.InfoVideoRecData;
import com.mivaro.infoa.view.decoration.HorizontalItemDecoration;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class InfoVideoMatchFragment extends InfoVideoDetailFragment {

    public final static String TAG = InfoVideoProgramFragment.class.getSimpleName();
    private InfoCurrentMatchRv currentMatchRv;
    private InfoVideoCommonRv beforeMatchRv;
    private InfoVideoCommonRv hotProgramRv;
    /**
     * showItem appends to the list fields below and then calls notifyDataSetChanged on the
     * matching adapter.
     */
    private InfoTermListAdapter currentMatchAdapter;
    private InfoCompetitionListAdapter beforeMatchAdapter;
    private InfoHotProgramListAdapter hotProgramAdapter;
    // data
    private List<InfoCurrentMatchData> currentMatchList = new ArrayList<>();
    private List<InfoCompetitionData> beforeMatchList = new ArrayList<>();
    private List<InfoHotProgramData> hotProgramList = new ArrayList<>();
    /**
     * Adapter of the vertical "more" list for highlights; it is set only after that list has been
     * opened and showEmpty2 has not run since, and updatePlayingMatch refreshes it along with the
     * row.
     */
    private InfoCurrentMatchAdapter verticalMatchAdapter;
    /**
     * Count taken from the match detail data and handed, with the adapter, to the earlier-matches
     * "more" list; it stays 0 until match detail has been shown.
     */
    private int firstSize;
    /**
     * Static, so every instance shares it and it holds the match id of whichever instance last
     * built its header view.
     */
    public static String competitionId2 = "";
    /**
     * Last live-section data received; only the status of its first list entry is read, to choose
     * the highlights title.
     */
    private LiveSectionData.Data sectionData;

    public InfoVideoMatchFragment() {
    }

    /**
     * The quickId argument is stored under "vid" and vid under "content_id", while categoryId goes
     * under "contenttype".
     */
    public static InfoVideoMatchFragment newInstance(String categoryId, String vid, String quickId, String matchId, String competitionId, boolean locationCommentFlag) {
        InfoVideoMatchFragment fragment = new InfoVideoMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", categoryId);
        bundle.putString("vid", quickId);
        bundle.putString("content_id", vid);
        bundle.putString("match_id", matchId);
        bundle.putString("competition_id", competitionId);
        bundle.putBoolean("locationCommentFlag", locationCommentFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_video_detail;
    }

    /**
     * Inflates the match header, binds the views the base fragment uses, and creates the three row
     * adapters over the list fields, all sharing one fling scroll listener.
     */
    @Override
    protected View pauseWhenHidden() {
        competitionId2 = matchId;
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.info_video_match_head_view, mPullLayout, false);
        lottieContainer = (RelativeLayout) view.findViewById(R.id.header_root_view);
        adView = (AspectFillView) view.findViewById(R.id.ad_layout);
        adImageView = (ImageView) view.findViewById(R.id.img_ad);
        moduleCountView = (TextView) view.findViewById(R.id.tv_recommend_title);

        contentView = (InfoVideoContentView) view.findViewById(R.id.info_video_content_view);
        currentMatchRv = (InfoCurrentMatchRv) view.findViewById(R.id.current_view);
        currentMatchRv.addItemDecoration(new HorizontalItemDecoration());
        currentMatchRv.setContentTitle("全场精彩集锦");
        beforeMatchRv = (InfoVideoCommonRv) view.findViewById(R.id.before_view);
        beforeMatchRv.addItemDecoration(new HorizontalItemDecoration());
        beforeMatchRv.setContentTitle("战况回顾");
        hotProgramRv = (InfoVideoCommonRv) view.findViewById(R.id.hot_view);
        hotProgramRv.addItemDecoration(new HorizontalItemDecoration());
        hotProgramRv.setContentTitle("Acme精选");
        currentMatchAdapter = new InfoTermListAdapter(getActivity(), currentMatchList);
        currentMatchRv.setAdapter(currentMatchAdapter);
        beforeMatchAdapter = new InfoCompetitionListAdapter(getActivity(), beforeMatchList);
        beforeMatchRv.setAdapter(beforeMatchAdapter);
        hotProgramAdapter = new InfoHotProgramListAdapter(getActivity(), hotProgramList);
        hotProgramRv.setAdapter(hotProgramAdapter);
        currentMatchRv.addScrollListener(flingScrollListener);
        beforeMatchRv.addScrollListener(flingScrollListener);
        hotProgramRv.addScrollListener(flingScrollListener);
        return view;
    }

    @Override
    protected void initExtra() {
        super.initExtra();

    }

    /**
     * Wires taps for the three rows and their "more" actions; it dereferences the adapters and
     * rows, so pauseWhenHidden must already have run.
     */
    @Override
    protected void getCurrentVideoModule() {
        currentMatchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                onCurrentMatchItemClick(position);
            }
        });
        // The highlights "more" action opens a vertical list over currentMatchList, titled like
        // the row or with the default title when the row has none, and fast repeat taps are
        // ignored.
        currentMatchRv.setOnChildClick(new InfoVideoCommonRv.OnChildClickListener() {
            @Override
            public void onChildClick() {
                if (!isFastClick()) {
                    InfoVideoVerticalCommonRv rv = createInfoGatherCallback();
                    if (!TextUtils.isEmpty(currentMatchRv.getTitle())) {
                        rv.setContentTitle(currentMatchRv.getTitle());
                    } else {
                        rv.setContentTitle("全场精彩集锦");
                    }
                    rv.setOnChildViewClick(InfoVideoMatchFragment.this);
                    verticalMatchAdapter = new InfoCurrentMatchAdapter(getActivity(), R.layout.info_item_view_video_vertical,
                            currentMatchList);
                    verticalMatchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            onCurrentMatchItemClick(position);
                        }
                    });
                    rv.setAdapter(verticalMatchAdapter);
                    showInDetailContainer(rv);
                    // detailIndex is the index of the highlight now playing, so the vertical list
                    // opens on it.
                    rv.scrollToPosition(detailIndex);
                    MatchInfoHolder.trackCurrentMatchMoreClick(getActivity());
                }
            }
        });
        currentMatchRv.setMatchRvClick(new InfoCurrentMatchRv.OnWonderfulClickListener() {
            @Override
            public void onWonderfulClick() {
                MatchInfoHolder.trackWonderfulClick(getActivity());
            }
        });

        beforeMatchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping an earlier match opens a new detail activity for it; no adapter is
                // passed from the row.
                openCompetitionDetail(position, beforeMatchList.get(position), null);
            }
        });
        beforeMatchRv.setOnChildClick(new InfoVideoCommonRv.OnChildClickListener() {
            @Override
            public void onChildClick() {
                if (!isFastClick()) {
                    InfoVideoMoreVerticalCommonRv rv = new InfoVideoMoreVerticalCommonRv(getActivity());
                    rv.setContentTitle(beforeMatchRv.getTitle());
                    rv.setOnChildViewClick(InfoVideoMatchFragment.this);
                    rv.setCompetitionId(competitionId);

                    // The "more" list gets its own copy of beforeMatchList, so adding or removing
                    // items in one list does not change the other.
                    List<InfoCompetitionData> datas = new ArrayList<>();
                    datas.addAll(beforeMatchList);
                    final InfoCompetitionItemAdapter competitionItemAdapter = new InfoCompetitionItemAdapter(getActivity(), R.layout.info_item_view_video_vertical, datas);
                    rv.setOnItemClickListener(new InfoVideoMoreVerticalCommonRv.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, InfoCompetitionData data) {
                            openCompetitionDetail(position, data, competitionItemAdapter);
                            // After opening the match, showEmpty2 runs, which also clears
                            // verticalMatchAdapter.
                            showEmpty2();
                        }
                    });
                    rv.setAdapter(competitionItemAdapter, firstSize);
                    showInDetailContainer(rv);
                    MatchInfoHolder.trackBeforeMatchMoreClick(getActivity());
                }
            }
        });
        hotProgramAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openHotProgram(position);
            }
        });
        hotProgramRv.setOnChildClick(new InfoVideoCommonRv.OnChildClickListener() {
            @Override
            public void onChildClick() {
                if (!isFastClick()) {
                    InfoVideoVerticalCommonRv rv = createInfoGatherCallback();
                    rv.setContentTitle("Acme精选");
                    rv.setOnChildViewClick(InfoVideoMatchFragment.this);
                    // Unlike the earlier-matches list, this vertical adapter is built over
                    // hotProgramList itself, not a copy.
                    InfoHotProgramAdapter verticalHotProgramAdapter = new InfoHotProgramAdapter(getActivity(), R.layout.info_item_view_video_vertical,
                            hotProgramList);
                    verticalHotProgramAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            openHotProgram(position);
                            showEmpty2();
                        }
                    });
                    rv.setAdapter(verticalHotProgramAdapter);
                    showInDetailContainer(rv);
                    MatchInfoHolder.trackHotProgramMoreClick(getActivity());

                }
            }
        });
    }

    /**
     * Without network it shows an error; otherwise it asks for match detail and the live section
     * of matchId. The casts need detailPresenter to be the MatchDetailLoader that stopRefreshing
     * creates.
     */
    @Override
    protected void hideRefreshAnim() {
        super.hideRefreshAnim();
        if (!NetworkUtils.isNetworkAvailable()) {
            showError("网络错误");
        } else {
            ((MatchDetailLoader) detailPresenter).loadMatchDetail(mSubCategoryId, matchId, competitionId, mPageType);
            ((MatchDetailLoader) detailPresenter).loadLiveSection(matchId);
        }
    }

    /**
     * Pull-up requests more recommended videos for this match.
     */
    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        super.onPullUpToRefresh(frame);
        detailPresenter.requestVideoRec(mSubCategoryId, true, mPageType, matchId);
    }

    /**
     * Creates the presenter as a MatchDetailLoader bound to this fragment; every MatchDetailLoader
     * cast in this class depends on it.
     */
    @Override
    protected void stopRefreshing() {
        detailPresenter = new MatchDetailLoader(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (detailPresenter != null) {
            detailPresenter.sync();
        }
    }

    /**
     * Runs the base handling, then branches on the runtime type: match detail fills the whole
     * screen, update data refreshes the playing video's info, recommendation data adds video
     * modules, and live-section data only changes the highlights title.
     */
    @Override
    public void showItem(InfoBaseDetailData data) {
        super.showItem(data);
        if (data instanceof InfoMatchDetailData) {
            InfoMatchDetailData matchData = (InfoMatchDetailData) data;
            // The update branch below writes into introductionData, so it needs this branch to
            // have run first.
            introductionData = matchData.getInfoIntroductionData();
            playNextVideo();
            updateVideoInfo(introductionData.getTitle(), matchData.getContentCover());
            // detailIndex starts at the play index from the match data, and setTvWonderColor is
            // told whether the first highlight is the one playing.
            detailIndex = matchData.getPlayIndex();
            if (currentMatchRv != null) {
                currentMatchRv.setTvWonderColor(detailIndex == 0);
            }
            setTitle(videoTitle);
            setIntroViewVisibility(TextUtils.isEmpty(introductionData.getIntroduction()) ? View.GONE : View.VISIBLE);
            setPraiseCount(matchData.getPraiseNum());
            setPlayNum(introductionData.getPlayCount());
            setCreateTime(introductionData.getUpdateTime());
            postUpdateDetail(matchData.getCommentNum(), false);
            contentView.setPrasieIcon(matchData.getLikeFlag());
            contentView.setCollectionIcon(matchData.getCollectionFlag());

            // Each non-empty list is appended after what the field already holds; a row is shown
            // only when its list has data, and the highlights row scrolls to detailIndex.
            if (!ListUtils.isEmpty(matchData.getCurrentMatchDataList())) {
                currentMatchList.addAll(matchData.getCurrentMatchDataList());
                currentMatchAdapter.notifyDataSetChanged();
                currentMatchRv.setVisibility(View.VISIBLE);
                currentMatchRv.setOpen(matchData.isOpen());
                smoothScrollToItem(currentMatchRv.getRecyclerView(), currentMatchAdapter, detailIndex);
            }

            if (!ListUtils.isEmpty(matchData.getBeforeMatchDataList())) {
                beforeMatchList.addAll(matchData.getBeforeMatchDataList());
                beforeMatchAdapter.notifyDataSetChanged();
                beforeMatchRv.setVisibility(View.VISIBLE);
                firstSize = matchData.getFirstSize();
                // The scroll target is the first earlier match flagged as current, as found by
                // showSections.
                smoothScrollToItem(beforeMatchRv.getRecyclerView(), beforeMatchAdapter, showSections(matchData.getBeforeMatchDataList()));
            }

            if (!ListUtils.isEmpty(matchData.getHotProgramList())) {
                hotProgramList.addAll(matchData.getHotProgramList());
                hotProgramAdapter.notifyDataSetChanged();
                hotProgramRv.setVisibility(View.VISIBLE);
            }

            // A non-empty competition short name is put in front of the review title, replacing
            // the title set in pauseWhenHidden.
            if (!TextUtils.isEmpty(matchData.getCompetitionShortName())) {
                beforeMatchRv.setContentTitle(matchData.getCompetitionShortName() + "战况回顾");
            }

            showAd(matchData.getAdDetailEntity());
            handleVideoItems(matchData.getIntellectVideoModules(), false, true);
            hideLoading2();
            openCategoryPage("1");
        } else if (data instanceof InfoUpdataeMatchData) {
            InfoUpdataeMatchData updateData = (InfoUpdataeMatchData) data;
            introductionData.setTitle(updateData.getVideoTitle());
            updateVideoInfo(updateData.getVideoTitle(), updateData.getCover());
            setTitle(introductionData.getTitle());
            // A count of -1 or less leaves the shown value unchanged, while 0 and up replaces it;
            // for example -1 skips the update and 5 shows 5.
            if (updateData.getCommentNum() > -1) {
                postUpdateDetail(updateData.getCommentNum(), true);
            }
            if (updateData.getPraiseNum() > -1) {
                setPraiseCount(updateData.getPraiseNum());
            }
            introductionData.setPlayCount(updateData.getPlayNum());
            setPlayNum(introductionData.getPlayCount());
            introductionData.setUpdateTime(updateData.getCreateTime());
            setCreateTime(introductionData.getUpdateTime());
            contentView.setPrasieIcon(updateData.getLikeFlag());
            contentView.setCollectionIcon(updateData.getCollectionFlag());
            introductionData.setIntroduction(updateData.getIntroContent());
            setIntroViewVisibility(!TextUtils.isEmpty(introductionData.getIntroduction()) ? View.VISIBLE : View.GONE);
        } else if (data instanceof InfoVideoRecData) {
            InfoVideoRecData recData = (InfoVideoRecData) data;
            // Recommended modules are passed on with the data's isLoadMore flag.
            handleVideoItems(recData.getIntellectVideoModules(), recData.isLoadMore(), true);
        } else if (data instanceof LiveSectionData.Data) {
            if (data == null)
                return;
            sectionData = (LiveSectionData.Data) data;
            // Only the first section's status counts: "0" selects the pre-match title and any
            // other non-empty status the highlights title, while a null or empty list, or an empty
            // status, leaves the title as it is.
            if (sectionData.list != null && sectionData.list.size() > 0 && !TextUtils.isEmpty(sectionData.list.get(0).status)) {
                if (TextUtils.equals(sectionData.list.get(0).status, "0")) {
                    currentMatchRv.setContentTitle("赛前预热");
                } else {
                    currentMatchRv.setContentTitle("全场精彩集锦");
                }
            }
        }
    }

    /**
     * Returns the index of the first entry whose isCurr is true, or 0 when none is or the list is
     * null; for example flags false, true, true give 1.
     */
    private int showSections(List<InfoCompetitionData> sources) {
        if (sources != null) {
            int len = sources.size();
            int index = 0;
            for (int i = 0; i < len; i++) {
                if (sources.get(i).isCurr()) {
                    index = i;
                    break;
                }
            }
            return index;
        }
        return 0;
    }

    /**
     * Ignores fast repeat taps and positions outside currentMatchList. It plays the tapped
     * highlight and makes it detailIndex; the playing-mark update and tracking run only when the
     * item id differs from mSubCategoryId, and tracking gets a 1-based position.
     */
    private void onCurrentMatchItemClick(int position) {
        if (!isFastClick() && position >= 0 && position < currentMatchList.size()) {
            LogUtils.debug(TAG, "本场精彩集锦 onitemclick");
            String itemId = currentMatchList.get(position).getId();
            playVideoById(itemId + "", true);
            detailIndex = position;
            if (currentMatchRv != null) {
                currentMatchRv.setTvWonderColor(detailIndex == 0);
            }
            if (!TextUtils.equals(mSubCategoryId, itemId + "")) {
                updatePlayingMatch(position, itemId);
                MatchInfoHolder.trackCurrentMatchItemClick(currentMatchList.get(position).getId(), position + 1, getActivity());
            }
        }
    }

    /**
     * Starts a new detail activity with content type "19" for the given earlier match, passing its
     * id, competition id and match id, then tracks the tap with a 1-based position.
     */
    private void openCompetitionDetail(int position, InfoCompetitionData data, BaseRecyclerAdapter adapter) {
        if (!isFastClick()) {
            LogUtils.debug(TAG, "赛事战况回顾 onitemclick");
            InfoCompetitionData clickItem = data;
            Intent intent = new Intent(getActivity(), InfoVideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("vid", clickItem.getId());
            bundle.putString("contenttype", "19");
            bundle.putString("competition_id", clickItem.getCompetitionId());
            bundle.putString("match_id", clickItem.getSdspMatchId());
            intent.putExtras(bundle);
            startActivity(intent);
            MatchInfoHolder.trackBeforeMatchItemClick(clickItem.getSdspMatchId(), position + 1, getActivity());
        }
    }

    /**
     * Turns the tapped program's content type into the ids passed to the detail activity: types 3
     * and 10 send content, video and program ids; 16 sends the content id as programId; 5 and 9
     * send it as collectionId; 4 sends the program id with the content id as vid.
     */
    private void openHotProgram(int position) {
        if (!isFastClick()) {
            LogUtils.debug(TAG, "赛事热门节目 onitemclick");
            InfoHotProgramData clickItem = hotProgramList.get(position);
            Intent intent = new Intent(getActivity(), InfoVideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("vid", clickItem.getVedioId());
            String categoryId = clickItem.getContentType();
            String subCatoryId = "";
            String vid = "";
            String program = "";
            String collectionId = "";
            // Switching on a String throws NullPointerException if getContentType returns null;
            // type 19 and any type not listed leave all four ids empty.
            switch (categoryId) {
                case "3":
                    subCatoryId = clickItem.getContentId();
                    vid = clickItem.getVedioId();
                    program = clickItem.getProgramId();
                    break;
                case "10":
                    subCatoryId = clickItem.getContentId();
                    vid = clickItem.getVedioId();
                    program = clickItem.getProgramId();
                    break;
                case "16":
                    program = clickItem.getContentId();
                    vid = clickItem.getVedioId();
                    break;
                case "5":
                case "9":
                    collectionId = clickItem.getContentId();
                    vid = clickItem.getVedioId();
                    break;
                case "19":
                    break;
                case "4":
                    program = clickItem.getProgramId();
                    vid = clickItem.getContentId();
                    break;
            }
            bundle.putString("contenttype", categoryId);
            bundle.putString("content_id", subCatoryId);
            bundle.putString("programId", program);
            // This replaces the "vid" entry put earlier, so a video id is sent only for the types
            // whose case sets vid.
            bundle.putString("vid", vid);
            bundle.putString("collectionId", collectionId);
            bundle.putString("match_id", clickItem.getMatchId());
            bundle.putString("competition_id", clickItem.getCompetitionId());
            intent.putExtras(bundle);
            startActivity(intent);
            // The tracking key joins type and content id, so content type 3 with content id 42
            // gives "3_42".
            MatchInfoHolder.trackHotProgramItemClick(categoryId + "_" + clickItem.getContentId(), position + 1, getActivity());
        }
    }

    /**
     * Requests update info for itemId and marks as playing only the items whose id equals itemId,
     * clearing every other one. It then refreshes the row and, if it is open, the vertical list,
     * and scrolls the row to position.
     */
    private void updatePlayingMatch(int position, String itemId) {
        ((MatchDetailLoader) detailPresenter).loadUpdateInfo(itemId, mPageType);
        for (InfoCurrentMatchData l : currentMatchList) {
            if (TextUtils.equals(l.getId(), itemId)) {
                l.setPlaying(true);
            } else {
                l.setPlaying(false);
            }
        }
        currentMatchAdapter.notifyDataSetChanged();
        if (verticalMatchAdapter != null) {
            verticalMatchAdapter.notifyDataSetChanged();
        }
        smoothScrollToItem(currentMatchRv.getRecyclerView(), currentMatchAdapter, position);
    }

    @Override
    protected void showShareView() {
        //本场精彩集锦自动播放
        if (detailIndex != -1 && currentMatchList != null && currentMatchList.size() > 1) {
            // Auto-advance needs at least two highlights and detailIndex not -1: the index moves
            // to the next item and wraps to 0 after the last, so with three items index 2 becomes
            // 0. In every other case the base behaviour runs.
            detailIndex++;
            if (detailIndex > currentMatchList.size() - 1) {
                detailIndex = 0;
            }
            if (currentMatchRv != null) {
                currentMatchRv.setTvWonderColor(detailIndex == 0);
            }
            String itemId = currentMatchList.get(detailIndex).getId();
            playVideoById(itemId, true);
            updatePlayingMatch(detailIndex, itemId);
        } else
            super.showShareView();
    }

    /**
     * Clears the vertical highlights adapter after the base handling, so updatePlayingMatch stops
     * notifying it.
     */
    @Override
    public void showEmpty2() {
        super.showEmpty2();
        if (verticalMatchAdapter != null) {
            verticalMatchAdapter = null;
        }
    }
}
