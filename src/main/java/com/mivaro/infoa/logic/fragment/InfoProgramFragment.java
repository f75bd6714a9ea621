/*
 * Drives a program's video collection page: a header with content details, a term picker, a
 * horizontal video list, ads and hot comments, placed above the comment list inherited from
 * BaseInfoRemarkFragment. newInstance packs the ids into arguments, initView reads them back, and
 * initExtra starts playback through the hosting InfoVideoPlayActivity, which the code casts to for
 * every playback step. Loaded program details restore the selected term, and loaded program
 * content becomes the video set. showVideoSet then picks the playing video, hands the playlist to
 * the activity and reloads content and comments. The current video id is kept in both videoId and
 * contentId, and every place that switches video updates both.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.param.ProgramParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.ProgramContentResult;
import com.mivaro.infoa.entity.result.ProgramDetailResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.BriefIntroduction;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.HorizontalScrollViewForVideSet;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.pp.sports.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoProgramFragment extends BaseInfoRemarkFragment implements BriefIntroduction.OnTermSelectedListener {
    private HorizontalScrollViewForVideSet videoListView;
    /**
     * Cleared only in initView and set by buildShareEntity, so at most one ad request is sent
     * until the view is created again.
     */
    private boolean adRequested;
    private String currentTitle;
    private InfoImageTextHeadView headView;
    private List<VideoSetEntity> videoSetList;
    /**
     * Ids of videoSetList in the same order, handed to the activity as its playlist.
     */
    private List<String> vidList;
    /**
     * Zero means no term chosen yet; onProgramDetailLoaded then adopts the server's term, and
     * onTermSelected overwrites it with the user's pick.
     */
    private int term;
    /**
     * True once showVideoSet finds videoId in the set; otherwise it falls back to the first item.
     */
    private boolean hasMatchedVideo;
    private CommentHotView commentHotView;
    private BriefIntroduction briefIntroduction;
    private boolean contentTypeReady = false;
    /**
     * The column goes under "contenttype", channelId under "collectionId" and version under
     * "version", which initView later puts into contentTitle; waitingScroll is stored under the
     * activity's fromCommentKey.
     */
    public static InfoProgramFragment newInstance(String videoId, String resourcesId, String channelId, String column, String version, String isrm, String amv, int programId, int term, boolean waitingScroll) {
        InfoProgramFragment f = new InfoProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", column);
        bundle.putString("vid", videoId);
        bundle.putString("resourcesId", resourcesId);
        bundle.putString("collectionId", channelId);
        bundle.putString("isrm", isrm);
        bundle.putString("amv", amv);
        bundle.putInt("programId", programId);
        bundle.putInt("term", term);
        bundle.putString("pageType", "资讯模块-视频详情页-合集视频页-");
        bundle.putString("version", version);
        bundle.putBoolean(InfoVideoPlayActivity.fromCommentKey, waitingScroll);
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected int bindLayout() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected int getHeaderCount() {
        return 1;
    }

    @Override
    protected void initView(View root) {
        Bundle arguments = getArguments();
        contentTypeCode = arguments.getString("contenttype");
        // At this point videoId holds whatever the field held before this method, because it is
        // assigned from the arguments only further down.
        if(!StringUtil.isEmpty(videoId)) {
            contentTypeReady = true;
        } else {
            contentTypeReady = false;
        }
        adRequested = false;
        // collectionId, programId and term are set before super.initView runs, while videoId,
        // contentId and waitingScroll are set only after it returns.
        collectionId = arguments.getString("collectionId");
        contentTitle = arguments.getString("version");
        programId = arguments.getInt("programId");
        term = arguments.getInt("term");
        super.initView(root);
        videoId = contentId = arguments.getString("vid");
        waitingScroll = arguments.getBoolean(InfoVideoPlayActivity.fromCommentKey, false);
    }
    @Override
    protected void initExtra() {
        super.initExtra();
        ((CommentAdapter)mDataAdapter).setFromType(contentTypeCode);
        headView.setPraiseClickListener(this);
        // Playback starts immediately only when an id was passed in; otherwise showVideoSet later
        // picks the first video of the set.
        if (!TextUtils.isEmpty(videoId)) {
            VideoModel videoItem = new VideoModel();
            videoItem.videoId = videoId;
            videoItem.channelId = collectionId;
            videoItem.isAutoNext = true;
            ((InfoVideoPlayActivity)_mActivity).playVideo(videoItem);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the praise popup closes as
                // soon as the user starts dragging the list.
                if (1 == state) {
                    //手指滑动，分享消失
                    if (headView.getPrasieAndShareView().getPraiseView().getVisibility() == View.VISIBLE) {
                        headView.getPrasieAndShareView().hidePraiseView();
                    }
                }

            }

        });
        List<ProgramDetailResult.term> termList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ProgramDetailResult.term termItem = new ProgramDetailResult.term();
            termItem.term = i + 1;
            termList.add(termItem);
        }
    }

    @Override
    protected View createHeaderView() {
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.info_image_text_headview2, null);
        headView = (InfoImageTextHeadView) headerView.findViewById(R.id.head_view);
        commentHotView = (CommentHotView) headView.findViewById(R.id.comment_hot_view);
        briefIntroduction = (BriefIntroduction)headView.findViewById(R.id.brief_introduction);
        briefIntroduction.setOnBriefIntroductionChangedListener(this);
        videoListView = (HorizontalScrollViewForVideSet) headView.findViewById(R.id.horizontal_video_list);
        videoListView.setListener(new HorizontalScrollViewForVideSet.OnVideoSetClickListener() {
            @Override
            public void onItemClick(VideoModel videoItem, int position, String videoId, String sloturl) {
                AnalyticsTracker.trackClick("10000201",
                        "资讯模块-自制节目播放详情页-" + programId, videoId, getActivity());
                headView.getPrasieAndShareView().hidePraiseView();
                // Both id fields and the activity are updated before playback and the reload, so
                // the content and comment requests use the clicked video.
                InfoProgramFragment.this.videoId = videoId;
                contentId = videoId;
                ((InfoVideoPlayActivity)_mActivity).setVideoId(videoId);
                videoItem.channelId = collectionId;
                videoItem.isAutoNext = true;
                ((InfoVideoPlayActivity)_mActivity).playVideo(videoItem);
                // Indexes the list stored by showVideoSet, so the position must come from that
                // same list.
                updateCover(videoSetList.get(position).sloturl);
                currentTitle = contentTitleText = videoItem.title;
                headView.setTitle(contentTitleText);
                // Patches the cover on the already loaded content result with the clicked item's
                // slot url; this assumes a content result is present.
                contentResult.data.contentBean.cover = sloturl;
                // refreshContentDetail reloads content and comments, which now use the new video id set
                // above.
                refreshContentDetail();
            }
        });
        return headerView;
    }

    @Override
    public void onCommentListUpdated(InfoCommentListResult result) {
        headView.getPrasieAndShareView().refresh();
    }
    @Override
    protected void onContentResult(QryInfoResult body, String contentCover) {
        super.onContentResult(body, contentCover);
        headView.setInfoData(body, contentCover);
        headView.setInfoResult(body);
        // shareTag is a string that NumberUtils converts to an int for the share parameters.
        headView.setShareParams(collectionId, NumberUtils.toInt(shareTag), sourceTag, videoId);
        if (mDataAdapter != null) {
            ((CommentAdapter)mDataAdapter).setInfoResult(body);
        }
    }
    @Override
    protected void onCommentListLoaded(InfoCommentListResult body) {
        headView.setAuthorId(authorId);
        headView.setCommentList(body, hotCommentClickListener, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }
    @Override
    protected void onLikeStatusLoaded(Map<String, Boolean> body) {
        headView.setCommentMap(body, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }
    @Override
    protected void onPraiseStateChanged(int position, boolean isPraise) {
        headView.setPraiseState(position, isPraise);
    }
    @Override
    protected void onLoginStateChanged(boolean isLoginStatus) {
        headView.setAttentionBtnStatus(isLoginStatus);
    }
    @Override
    protected String getContentTitle() {
        return contentTitleText;
    }

    @Override
    protected void onPraiseNumLoaded(int praiseNum) {
        headView.setPraiseNum(praiseNum);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        // Pull-to-refresh also asks for the ad, but after the first request the guard in
        // buildShareEntity makes this do nothing.
        buildShareEntity();
    }

    @Override
    protected void refreshContentDetail() {
        super.refreshContentDetail();
    }

    private void buildShareEntity() {
        PerfLogger.debug("forTime_consuming",this.getClass().getSimpleName()+"请求广告");
        // No ad request is made without a video id, or when one has already been sent.
        if (StringUtil.isEmpty(videoId) || adRequested) {
            return;
        }
        adRequested = true;
        // The ad detail request is keyed by the current video id and the device id, and its
        // response arrives in resolveResultData.
        AdDetailParam param = new AdDetailParam("510083");
        param.sid = videoId;
        param.dpid = AppUtils.getDeviceId();
        param.imgflag = "0";
        taskData(param, false);
    }
    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // The result can arrive after the fragment is detached, and onDestroyView nulls headView,
        // so both are checked; other result types are left to the base class.
        if (isAdded() && result != null && result instanceof AdDetailResult) {
            PerfLogger.debug("forTime_consuming",this.getClass().getSimpleName()+"获取广告详情");
            AdDetailResult mResult = (AdDetailResult) result;
            if(_mActivity != null && mResult != null && headView != null)
                headView.setAdData(mResult, _mActivity.getRequestedOrientation());
        }
    }
    private void showTerms(List<ProgramDetailResult.term> body, String introduction) {
        headView.setProgramTerms(introduction, body, programId);
    }

    @Override
    protected void onProgramContentLoaded(ProgramContentResult body) {
        if (body != null) {
            // A local list that shadows the field; only showVideoSet stores it into the field.
            List<VideoSetEntity> videoSetList = new ArrayList<>();
            // An empty content list leaves the video set, the playlist and the current video
            // unchanged.
            if (body.data.programContentList.size() > 0) {
                for (int i = 0; i < body.data.programContentList.size(); i++) {
                    VideoSetEntity item = new VideoSetEntity();
                    item.type = body.data.programContentList.get(i).type;
                    item.title = body.data.programContentList.get(i).contentTitle;
                    item.duration = body.data.programContentList.get(i).contentLengthTime;
                    item.sloturl = body.data.programContentList.get(i).contentCover;
                    // The numeric content id becomes a string so showVideoSet can compare it with
                    // videoId.
                    item.vid = String.valueOf(body.data.programContentList.get(i).contentId);
                    item.programId = programId;
                    videoSetList.add(item);
                }
                showVideoSet("", "", videoSetList);
            }
        }
    }

    @Override
    protected void onProgramDetailLoaded(ProgramDetailResult body) {
        if (body != null && body.data.termList != null && body.data.termList.size() > 0){
            showTerms(body.data.termList, body.data.introduction);
            // 状态还原
            if(term == 0){
                term = body.data.term;
            }
            // For example, with term 3 and terms 1 to 5, the check moves to index 2, and an
            // exposure is tracked for each of the five terms.
            if(term > 0) {
                for (int i = 0; i < body.data.termList.size(); i++) {
                    if ( term == body.data.termList.get(i).term) {
                        briefIntroduction.setCheckPosition(i);
                    }
                    AnalyticsTracker.trackExposure("10000138",
                            "资讯模块-自制节目详情页-" + programId, "" + body.data.termList.get(i).term, getActivity());
                }
            }
            if (!TextUtils.isEmpty(body.data.name)) {
                ((InfoVideoPlayActivity)_mActivity).setActionBarTitle(body.data.name);
            }
        }
    }

    /**
     * Returns the title of the current video as last set by showVideoSet or by a list click.
     */
    public String scrollToCommentList() {
        return currentTitle;
    }

    /**
     * Stores the set, builds the playlist ids and tags each item with the content type. It marks
     * the item matching videoId as current, or plays the first item when none matches. The titles
     * passed in are used only when the list is empty.
     */
    protected void showVideoSet(String title, String headTitle, List<VideoSetEntity> body) {
        videoSetList = body;
        hasMatchedVideo = false;
        vidList = new ArrayList<>();
        if (!ListUtils.isEmpty(videoSetList)) {
            for(int i = 0; i < videoSetList.size(); i++) {
                vidList.add(videoSetList.get(i).vid);
                videoSetList.get(i).mContentType = contentTypeCode;
                // If several items match, setCurrentIndex is called for each and the title of the
                // last match wins.
                if (videoId != null && videoId.equals(videoSetList.get(i).vid) && _mActivity != null) {
                    ((InfoVideoPlayActivity)_mActivity).setCurrentIndex(i);
                    hasMatchedVideo = true;
                    currentTitle = headTitle = videoSetList.get(i).title;
                    title = headTitle;
                }
            }
            // For example, with vids "11", "12", "13" and videoId "12", index 1 is current; with
            // videoId "99" nothing matches, so "11" is played, its cover shown and the ad
            // requested.
            if (!hasMatchedVideo) {
                VideoModel videoItem = new VideoModel();
                videoId = videoItem.videoId = videoSetList.get(0).vid;
                contentId = videoId;
                videoItem.channelId = collectionId;
                videoItem.isAutoNext = true;
                currentTitle = headTitle = videoSetList.get(0).title;
                ((InfoVideoPlayActivity)_mActivity).playVideo(videoItem);
                ((InfoVideoPlayActivity)_mActivity).setVideoId(videoId);
                updateCover(videoSetList.get(0).sloturl);
                buildShareEntity();
                title = headTitle;
            }
            ((InfoVideoPlayActivity)_mActivity).setPlaylist(vidList, videoSetList);
            // Reloads content and comments for the video chosen above.
            refreshContentDetail();
        }
        // Runs even for an empty list, so the header still receives the caller's title and the
        // current orientation.
        headView.setVideoSet(title, body, videoId, contentTypeCode, ((InfoVideoPlayActivity)_mActivity).isPortrait());
        // After a non-empty list, headTitle is the chosen video's title; after an empty list, it
        // is the caller's value.
        currentTitle = contentTitleText = headTitle;
    }
    /**
     * Moves the horizontal list to a position in the stored set; autoNext is passed on to the list
     * view.
     */
    public void scrollToVideoSetItem(int position, boolean autoNext) {
        videoListView.selectPosition(videoSetList, position, true, autoNext);
    }
    /**
     * Only switches the ids; nothing is reloaded until a later refresh.
     */
    public void setHotCommentContent(String  vid) {
        contentId = vid;
        videoId = vid;
    }
    /**
     * Scrolls back to the top before refreshing comments and status, so the header is visible.
     */
    public void queryCollectStatus() {
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
        refreshCommentAndStatus();
    }
    public void savePraiseLocal(String title) {
        contentTitleText = title;
    }

    @Override
    protected void onVideoIdChanged(String vid) {
        // Only ever sets the flag to true; initView is the place that can clear it.
        if (!contentTypeReady) {
            contentTypeReady = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, which is built from programId, so each visit
        // is paired.
        AnalyticsTracker.onPageStart("资讯模块-自制节目播放详情页-" + programId, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("资讯模块-自制节目播放详情页-" + programId, getActivity());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's web view and drops the reference, so late results skip the header
        // because of the null checks in resolveResultData.
        if (headView != null) {
            headView.releaseWebView();
            headView = null;
        }
    }
    @Override
    public void onTermSelected(int position, String term) {
        AnalyticsTracker.trackClick("10000200", "资讯模块-自制节目播放详情页-" + programId, term
                , getActivity());
        ProgramParam param = new ProgramParam();
        // The term string is parsed with Integer.parseInt, which throws NumberFormatException on
        // non-numeric text. It is stored so that onProgramDetailLoaded keeps this selection
        // instead of the server's term.
        this.term = Integer.parseInt(term);
        param.term = this.term;
        param.programId = programId;
        taskData(param, false);
    }

    @Subscribe
    public void handleCommentChange(CommentsUpdateBean commentsUpdate) {
        onCommentUpdated(commentsUpdate);
    }


    @Subscribe
    public void handleHide(CommentsViewRefershEntity refershEntity) {
        // When the comment input is hidden, the unsent comment draft saved in preferences, or ""
        // if there is none, becomes the input hint.
        if (refershEntity.isHide) {
            String commentCache = AppCacheHolder.getInstance().getPreferences().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
            updateCommentHint(commentCache);
        }
    }

}
