/*
 * Program-detail screen: it loads a program issue, shows its segments ("本期看点") and past issues
 * ("往期节目") in two horizontal lists, and plays the selected segment. It relies on state from
 * InfoVideoDetailFragment, including detailPresenter, programId, issue, mSubCategoryId and
 * detailIndex. stopRefreshing creates the ProgramDetailPresenter. hideRefreshAnim then requests
 * the data. Results come back through showItem, which handles three payloads: a full program load,
 * a switch to another issue, and extra recommended videos. Clicks in either list, or in their
 * expanded vertical versions, change the playing segment or issue and highlight it.
 */
package com.mivaro.infoa.info_detail.fragment;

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
import com.mivaro.infoa.channel.presenter.ProgramDetailPresenter;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoCommonRv;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoContentView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoVerticalCommonRv;
import com.mivaro.infoa.info_detail.adapter.InfoProgramAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoProgramListAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoScheduleListAdapter;
import com.mivaro.infoa.info_detail.adapter.InfoTermAdapter;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;
import com.mivaro.infoa.info_detail.entity.InfoTermData;
import com.mivaro.infoa.info_detail.entity.InfoUpdateProgramData;
import com.mivaro.infoa.info_detail.entity.InfoVideoProgramData;
import com.mivaro.infoa.info_detail.entity.InfoVideoRecData;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:资讯详情_节目
 */

public class InfoVideoProgramFragment extends InfoVideoDetailFragment {
    public static final String TAG = InfoVideoProgramFragment.class.getSimpleName();
    /**
     * currentRv lists segments of the current issue; beforeRv lists past issues.
     */
    private InfoVideoCommonRv currentRv, beforeRv;
    /**
     * Shared backing lists: the horizontal and vertical adapters all read these same instances, so
     * they are mutated in place and each adapter is notified.
     */
    private List<InfoProgramData> programList = new ArrayList<>();
    private List<InfoTermData> termList = new ArrayList<>();
    private InfoProgramListAdapter currentAdapter;
    private InfoScheduleListAdapter termAdapter;
    /**
     * Set only while the expanded segment list is open; playProgram refreshes it when it is
     * non-null, and showEmpty2 clears it.
     */
    private InfoProgramAdapter verticalAdapter;

    public InfoVideoProgramFragment() {
    }

    /**
     * 本期节目详情界面
     */
    public static InfoVideoProgramFragment newInstance(String contentType, String contentId, String vid,
                                                       String programId, int term, boolean locationCommentFlag) {
        InfoVideoProgramFragment fragment = new InfoVideoProgramFragment();
        Bundle args = new Bundle();
        args.putString("contenttype", contentType);
        args.putString("vid", vid);
        args.putString("content_id", contentId);
        args.putString("programId", programId);
        // The issue number is stored under the key "issue".
        args.putInt("issue", term);
        args.putBoolean("locationCommentFlag", locationCommentFlag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_video_detail;
    }

    @Override
    protected View pauseWhenHidden() {
        // Builds the header that holds the player area, the ad, the content view and both lists.
        // The fields assigned here must exist before getCurrentVideoModule and showItem run.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.info_video_program_head_view, mPullLayout, false);
        lottieContainer = (RelativeLayout) headView.findViewById(R.id.header_root_view);
        adView = (AspectFillView) headView.findViewById(R.id.ad_layout);
        adImageView = (ImageView) headView.findViewById(R.id.img_ad);
        contentView = (InfoVideoContentView) headView.findViewById(R.id.info_video_content_view);
        moduleCountView = (TextView) headView.findViewById(R.id.tv_recommend_title);
        currentRv = (InfoVideoCommonRv) headView.findViewById(R.id.current_view);
        currentRv.setContentTitle("本期看点");
        beforeRv = (InfoVideoCommonRv) headView.findViewById(R.id.before_view);
        beforeRv.setContentTitle("往期节目");
        beforeRv.getView1().setVisibility(View.VISIBLE);
        // Adapters are bound to the list fields themselves, so later addAll or clear calls show up
        // after notifyDataSetChanged.
        currentAdapter = new InfoProgramListAdapter(getActivity(), programList);
        currentRv.setAdapter(currentAdapter);
        termAdapter = new InfoScheduleListAdapter(getActivity(), termList);
        beforeRv.setAdapter(termAdapter);
        currentRv.addScrollListener(flingScrollListener);
        beforeRv.addScrollListener(flingScrollListener);
        return headView;
    }

    @Override
    protected void getCurrentVideoModule() {
        currentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check stops a stale or -1 adapter position from indexing programList;
                // statistics receive a 1-based position.
                if (position >= 0 && position < programList.size()) {
                    playProgramAt(position);
                    MatchInfoHolder.onProgramItemClick(programList.get(position).getContentId(), position + 1, getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        termAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0 && position < termList.size()) {
                    // A null adapter is passed because the horizontal term list is refreshed
                    // through termAdapter inside playTerm.
                    playTerm(position, null);
                    MatchInfoHolder.onTermItemClick(termList.get(position).getTerm() + "", getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        currentRv.setOnChildClick(new InfoVideoCommonRv.OnChildClickListener() {
            @Override
            public void onChildClick() {

                // The expanded vertical list is built anew on each open and scrolled to
                // detailIndex, the segment currently playing.
                if (!isFastClick()) {
                    InfoVideoVerticalCommonRv rv = createInfoGatherCallback();
                    rv.setContentTitle("本期看点");
                    rv.setOnChildViewClick(InfoVideoProgramFragment.this);
                    // Kept in a field, unlike the term adapter below, so that playProgram can
                    // refresh its highlight while the panel is open.
                    verticalAdapter = new InfoProgramAdapter(getActivity(), R.layout.info_item_view_video_vertical, programList);
                    verticalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (position >= 0 && position < programList.size()) {
                                playProgramAt(position);
                                MatchInfoHolder.onProgramItemClick(programList.get(position).getContentId(), position + 1, getActivity());
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rv.setAdapter(verticalAdapter);
                    showInDetailContainer(rv);
                    rv.scrollToPosition(detailIndex);
                    MatchInfoHolder.onProgramMoreClick(getActivity());
                }
            }
        });

        beforeRv.setOnChildClick(new InfoVideoCommonRv.OnChildClickListener() {
            @Override
            public void onChildClick() {
                if (!isFastClick()) {
                    InfoVideoVerticalCommonRv rv = createInfoGatherCallback();
                    rv.setContentTitle("往期节目");
                    rv.setOnChildViewClick(InfoVideoProgramFragment.this);
                    final InfoTermAdapter adapter = new InfoTermAdapter(getActivity(), R.layout.info_item_view_video_vertical, termList);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (position >= 0 && position < termList.size()) {
                                playTerm(position, adapter);
                                // Picking an issue in the expanded list also calls showEmpty2,
                                // which clears verticalAdapter.
                                showEmpty2();
                                MatchInfoHolder.onTermItemClick(termList.get(position).getTerm() + "", getActivity());
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rv.setAdapter(adapter);
                    showInDetailContainer(rv);
                    MatchInfoHolder.onTermMoreClick(getActivity());
                }
            }
        });

    }

    @Override
    protected void hideRefreshAnim() {
        super.hideRefreshAnim();
        // Without a network only a notice is shown and no request is sent. If a segment id is
        // known, a share request is built for it; otherwise the program is loaded by programId and
        // issue.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNotice("网络错误");
            return;
        }
        if (!TextUtils.isEmpty(mSubCategoryId)) {
            ((ProgramDetailPresenter) detailPresenter).buildShareRequest(mSubCategoryId, programId, mPageType);
        } else {
            ((ProgramDetailPresenter) detailPresenter).loadVideoProgram(programId, issue, mPageType);
        }
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        super.onPullUpToRefresh(frame);
        // Pull-up asks for more recommended videos; they arrive as InfoVideoRecData in showItem.
        detailPresenter.requestVideoRec(mSubCategoryId, true, mPageType, programId);
    }

    @Override
    protected void stopRefreshing() {
        // Replaces detailPresenter with a ProgramDetailPresenter; the casts in this class depend
        // on it.
        detailPresenter = new ProgramDetailPresenter(this);
    }

    @Override
    public void showItem(InfoBaseDetailData detailData) {
        super.showItem(detailData);
        if (detailData instanceof InfoVideoProgramData) {
            // Full load: it reads the issue and play index, fills the intro, counts, ad and
            // host/guest line, then fills both lists.
            playNextVideo();
            InfoVideoProgramData data = (InfoVideoProgramData) detailData;
            // issue set here is what playTerm compares against to decide whether a tapped issue is
            // new.
            issue = data.getTerm();
            detailIndex = data.getPlayIndex();
            introductionData = data.getInfoIntroductionData();
            updateVideoInfo(data.getContentTitle(), data.getContentCover());
            setTitle(introductionData.getTitle());
            setIntroViewVisibility(TextUtils.isEmpty(introductionData.getIntroduction()) ? View.GONE : View.VISIBLE);
            setCreateTime(introductionData.getUpdateTime());
            setPlayNum(introductionData.getPlayCount());
            postUpdateDetail(data.getCommentNum(), false);
            setPraiseCount(data.getPraiseNum());
            showAd(data.getAdDetailEntity());
            setProgramPeople(data.getCompere(), data.getGuest());
            if (!ListUtils.isEmpty(data.getProgramContentList())) {
                // The first item is auto-played only if nothing has played yet. Its id becomes
                // mSubCategoryId, which later counts as "already playing" in playProgramAt.
                if (!videoPlayed && data.getProgramContentList().get(0) != null) {
                    mSubCategoryId = data.getProgramContentList().get(0).getContentId();
                    playVideoById(mSubCategoryId, false);
                }
                // Segments are appended, not replaced, here; only the update branch below clears
                // programList first.
                programList.addAll(data.getProgramContentList());
                currentAdapter.notifyDataSetChanged();
                currentRv.setVisibility(View.VISIBLE);
            }
            if (!ListUtils.isEmpty(data.getTermList())) {
                termList.addAll(data.getTermList());
                termAdapter.notifyDataSetChanged();
                beforeRv.setVisibility(View.VISIBLE);
                // Scrolls the past-issues list to the issue flagged as current, or to the first
                // one when none is flagged.
                smoothScrollToItem(beforeRv.getRecyclerView(), termAdapter, showSections(data.getTermList()));
            }

            beforeRv.setTvProgramUpdate(data.getFutureTerm());
            contentView.setPrasieIcon(data.getLikeFlag());
            contentView.setCollectionIcon(data.getCollectionFlag());
            handleVideoItems(data.getIntellectVideoModules(), false, true);
            hideLoading2();
            scrollToPlayIndex();
            openCategoryPage("1");
        } else if (detailData instanceof InfoUpdateProgramData) {
            InfoUpdateProgramData data = (InfoUpdateProgramData) detailData;
            // A term above 0 means the payload belongs to another issue. This branch reads
            // introductionData, so a full load must have run before.
            if (data.getTerm() > 0) {
                issue = data.getTerm();
                updateVideoInfo(data.getContentTitle(), data.getContentCover());
                String title = introductionData.getTitle();
                // Replaces the issue suffix of the title. Example: "Show 第5期" with issue 6 gives
                // index 4, so the result is "Show 第6期". A title without " 第" keeps its full text
                // and gets the suffix appended.
                int index = title.indexOf(" 第");
                if (index < 0) {
                    index = title.length();
                }
                introductionData.setTitle(title.subSequence(0, index) + " 第" + issue + "期");
                setTitle(introductionData.getTitle());
                detailIndex = data.getPlayIndex();
                setProgramPeople(data.getCompere(), data.getGuest());
            }
            if (!ListUtils.isEmpty(data.getProgramContentList())) {
                // The first segment of the new issue starts playing before the list is replaced.
                playVideoById(data.getProgramContentList().get(0).getContentId(), false);
                programList.clear();
                programList.addAll(data.getProgramContentList());
                currentAdapter.notifyDataSetChanged();
            }
            // A comment count or praise count of -1 means the field was not sent; 0 and above is
            // applied.
            if (data.getCommentNum() > -1) {
                postUpdateDetail(data.getCommentNum(), true);
            }
            if (!TextUtils.isEmpty(data.getCreateTime())) {
                introductionData.setUpdateTime(data.getCreateTime());
                setCreateTime(introductionData.getUpdateTime());
            }
            if (data.getPraiseNum() > -1) {
                setPraiseCount(data.getPraiseNum());
            }
            contentView.setPrasieIcon(data.getLikeFlag());
            contentView.setCollectionIcon(data.getCollectionFlag());
        } else if (detailData instanceof InfoVideoRecData) {
            InfoVideoRecData data = (InfoVideoRecData) detailData;
            handleVideoItems(data.getIntellectVideoModules(), data.isLoadMore(), true);
        }
    }

    private void setProgramPeople(String compere, String guest) {
        // Builds the host/guest line; either part is left out when empty, and when both are empty
        // the view gets "".
        String sstr = "";
        if (!TextUtils.isEmpty(compere)) {
            // The host part ends with wide spacing so the guest part that follows stays visually
            // separate.
            sstr = "主持人:" + compere + "\u3000\u2000";
        }
        if (!TextUtils.isEmpty(guest)) {
            sstr += "嘉宾:" + guest;
        }
        contentView.setTvProgramPeople(sstr);
    }

    /**
     * Returns the index of the first term flagged current. It returns 0 for a null list, an empty
     * list, or a list with no flag set.
     */
    private int showSections(List<InfoTermData> termList) {
        if (termList != null) {
            int size = termList.size();
            for (int i = 0; i < size; i++) {
                if (termList.get(i).isCurr()) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void scrollToPlayIndex() {
        // -1 in detailIndex means no segment index is known, so no scroll happens.
        if (detailIndex != -1) {
            smoothScrollToItem(currentRv.getRecyclerView(), currentAdapter, detailIndex);
        }
    }

    /**
     * The video always restarts. Interaction data and highlight updates are skipped when the
     * item's id equals mSubCategoryId.
     */
    private void playProgramAt(int position) {
        if (!isFastClick()) {
            LogUtils.log(TAG, "本期节目 onitemclick");
            String contentId = programList.get(position).getContentId();
            // detailIndex follows the tap before the id comparison, so the expanded list and
            // showShareView use the new position.
            playVideoById(contentId + "", true);
            detailIndex = position;
            if (!TextUtils.equals(mSubCategoryId, contentId + "")) {
                playProgram(position, contentId);
            }
        }
    }

    private void playProgram(int position, String contentId) {
        // Records the playing id first, so a repeated tap on the same segment skips this method.
        // It then loads likes and comments for that segment.
        mSubCategoryId = contentId;
        ((ProgramDetailPresenter) detailPresenter).loadInteractionInfo(contentId, mPageType);
        // Exactly the items whose id matches get the playing flag; the play count and title shown
        // come from the matching item.
        for (InfoProgramData data : programList) {
            if (TextUtils.equals(data.getContentId(), contentId)) {
                data.setPlaying(true);
                introductionData.setPlayCount(data.getPlayNum());
                setPlayNum(introductionData.getPlayCount());
                updateVideoInfo(data.getContentTitle(), data.getContentCover());
            } else
                data.setPlaying(false);
        }
        currentAdapter.notifyDataSetChanged();
        if (verticalAdapter != null) {
            verticalAdapter.notifyDataSetChanged();
        }
        smoothScrollToItem(currentRv.getRecyclerView(), currentAdapter, position);
    }

    private void playTerm(int position, BaseRecyclerAdapter adapter) {
        if (!isFastClick()) {
            boolean play = false;
            // Tapping the issue already shown does nothing. For a new issue the highlight moves
            // and its content is requested; the reply arrives as InfoUpdateProgramData.
            if (issue != termList.get(position).getTerm()) {
                play = true;
            }
            if (play) {
                for (InfoTermData data : termList) {
                    data.setCurr(false);
                }
                termList.get(position).setCurr(true);
                termAdapter.notifyDataSetChanged();
                LogUtils.log(TAG, "往期节目 onitemclick");
                ((ProgramDetailPresenter) detailPresenter).loadTermContent(termList.get(position).getTerm(), programId, mPageType);
                smoothScrollToItem(beforeRv.getRecyclerView(), termAdapter, position);
            }
        }

    }

    @Override
    protected void showShareView() {
        // With two or more segments this advances to the next one and wraps around. Example: 3
        // segments with detailIndex 2 gives 3, which is above 2, so it resets to 0. With one
        // segment or none it falls back to the parent behaviour.
        if (programList != null && programList.size() > 1) {
            detailIndex += 1;
            if (detailIndex > programList.size() - 1)
                detailIndex = 0;
            String contentId = programList.get(detailIndex).getContentId();
            playVideoById(contentId, true);
            playProgram(detailIndex, contentId);
        } else {
            super.showShareView();
        }
    }


    @Override
    public void showEmpty2() {
        super.showEmpty2();
        // Dropping the reference stops playProgram from notifying an adapter whose list is no
        // longer shown.
        if (verticalAdapter != null) {
            verticalAdapter = null;
        }
    }

}
