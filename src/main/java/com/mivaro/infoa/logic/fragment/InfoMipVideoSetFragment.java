/*
 * Shows one video of a collection inside InfoVideoPlayActivity, with a header that carries the
 * article info, hot comments, praise and share controls, an ad area and a horizontal strip of the
 * collection's videos. initView and initExtra read the ids from the fragment arguments and start
 * playback through the activity. The base class then delivers content, comments, like state and
 * the video list through the overridden callbacks, which fill the header. Tapping a strip item
 * switches videoId and contentId to that video, plays it and re-runs the comment, status and ad
 * queries. The ad request goes out through taskData and its reply comes back in resolveResultData.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.HorizontalScrollViewForVideSet;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.StringUtil;
import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoMipVideoSetFragment extends BaseInfoRemarkFragment {
    private InfoImageTextHeadView headView;
    /**
     * Set from whether the "vid" argument is non-empty. onVideoIdChanged reads it so that, when
     * the page started without an id, its ad query runs only on the first id change.
     */
    private boolean hasVideoId = false;
    private boolean initialLoad = true;
    private CommentHotView hotCommentView;
    /**
     * Null until onVideoListLoaded runs. Strip clicks index into it for the cover URL, and
     * selectVideo does nothing while it is null or empty.
     */
    private List<VideoSetEntity> videoSets;
    /**
     * Rebuilt on each video list load in the same order as videoSets, then handed to the activity
     * as the playlist.
     */
    private List<String> videoIds;
    private HorizontalScrollViewForVideSet videoListView;

    /**
     * The Bundle keys written here must match the keys that initView and initExtra read back.
     */
    public static InfoMipVideoSetFragment newInstance(String videoId, String contentId,
            String collectionId, String contentTypeCode, String version, String isRm, String amv,
            boolean fromHotMessage) {
        InfoMipVideoSetFragment f = new InfoMipVideoSetFragment();
        Bundle b = new Bundle();
        b.putString("contenttype", contentTypeCode);
        b.putString("vid", videoId);
        b.putString("vid", contentId);
        b.putString("collectionId", collectionId);
        b.putString("isrm", isRm);
        b.putString("amv", amv);
        b.putString("pageType",
                "资讯模块-视频详情页-合集视频页-");
        b.putString("version", version);
        b.putBoolean(InfoVideoPlayActivity.fromCommentKey, fromHotMessage);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected int getHeaderCount() {
        // Returns 1 for the single header view that createHeaderView returns.
        return 1;
    }

    @Override
    protected void initView(View rootView) {
        Bundle b = getArguments();
        // The content type is assigned before super.initView, so it is already in place during the
        // base setup.
        contentTypeCode = b.getString("contenttype");
        super.initView(rootView);
        // videoId and contentId share one value here. A missing or empty "vid" leaves hasVideoId
        // false.
        videoId = contentId = b.getString("vid");
        collectionId = b.getString("collectionId");
        if (!StringUtil.isEmpty(videoId)) {
            hasVideoId = true;
        } else {
            hasVideoId = false;
        }
        // True when the page was opened from a hot-comment message. The default is false when the
        // key is absent.
        waitingScroll = b.getBoolean(InfoVideoPlayActivity.fromCommentKey, false);
    }

    @Override
    protected void initExtra() {
        Bundle b = getArguments();
        contentTypeCode = b.getString("contenttype");
        ((CommentAdapter) mDataAdapter).setFromType(contentTypeCode);
        videoId = contentId = b.getString("vid");
        if (!StringUtil.isEmpty(videoId)) {
            hasVideoId = true;
        } else {
            hasVideoId = false;
        }
        collectionId = b.getString("collectionId");
        contentTitle = b.getString("version");
        // The ids and the title are assigned before super.initExtra, so the base setup works with
        // this video's values.
        super.initExtra();
        // headView comes from createHeaderView, which has to run before this point or the call
        // fails on null.
        headView.setPraiseClickListener(this);
        headView.setParams("10000038",
                "资讯模块-视频详情页-合集视频页-", videoId);

        // Playback starts at once with collectionId as the channel and isAutoNext set to true.
        VideoModel videoModel = new VideoModel();
        videoModel.videoId = videoId;
        videoModel.channelId = collectionId;
        videoModel.isAutoNext = true;
        ((InfoVideoPlayActivity) _mActivity).playVideo(videoModel);
        // When the user starts dragging while the praise view is visible, that view is hidden.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState
                        && headView.getPrasieAndShareView().getPraiseView()
                        .getVisibility() == View.VISIBLE) {
                    headView.getPrasieAndShareView().hidePraiseView();
                }
            }
        });
    }

    @Override
    protected View createHeaderView() {
        // The header is inflated without a parent. The hot comment view and the video strip are
        // looked up inside headView, not inside the outer root.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.info_image_text_headview2,
                null);
        headView = (InfoImageTextHeadView) headerView.findViewById(R.id.head_view);
        hotCommentView = (CommentHotView) headView.findViewById(R.id.comment_hot_view);
        videoListView = (HorizontalScrollViewForVideSet) headView.findViewById(R.id.horizontal_video_list);
        videoListView.setListener(new HorizontalScrollViewForVideSet.OnVideoSetClickListener() {
            @Override
            public void onItemClick(VideoModel video, int index, String videoId, String videoPic) {
                headView.getPrasieAndShareView().hidePraiseView();
                // The fragment ids and the activity id are updated before playing and refreshing,
                // so refreshCommentAndStatus and the ad query use the clicked video.
                InfoMipVideoSetFragment.this.videoId = videoId;
                contentId = videoId;
                ((InfoVideoPlayActivity) _mActivity).setVideoId(videoId);
                // The clicked model gets the same channel and auto-next settings that initExtra
                // uses for the first video.
                video.channelId = collectionId;
                video.isAutoNext = true;
                ((InfoVideoPlayActivity) _mActivity).playVideo(video);
                // Assumes index is within the currently loaded videoSets list.
                updateCover(videoSets.get(index).sloturl);

                if (contentTypeCode.equals("4")) {
                }
                // Updating the title and the cover keeps getContentTitle and the content bean in
                // line with the clicked video.
                contentTitleText = video.title;
                contentResult.data.contentBean.cover = videoPic;
                // Runs the base refresh and then queryCollectStatus, so the ad request carries the
                // newly clicked videoId.
                refreshCommentAndStatus();
            }
        });
        return headerView;
    }

    @Override
    public void onCommentListUpdated(InfoCommentListResult result) {
        headView.getPrasieAndShareView().refresh();
    }

    @Override
    protected void onContentResult(QryInfoResult result, String msg) {
        // The base class handles the result first, and then the header is filled from it.
        super.onContentResult(result, msg);
        headView.setInfoData(result, msg);
        headView.setInfoResult(result);
        // The share parameters use collectionId as the id. shareTag is converted to an int by
        // NumberUtils.toInt.
        headView.setShareParams(collectionId, NumberUtils.toInt(shareTag),
                sourceTag, videoId);
        if (mDataAdapter != null) {
            ((CommentAdapter) mDataAdapter).setInfoResult(result);
        }
    }

    @Override
    protected void onCommentListLoaded(InfoCommentListResult result) {
        // The author id has to be set before the comment list so the header can match comments
        // against it.
        headView.setAuthorId(authorId);
        headView.setCommentList(result, hotCommentClickListener, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }

    @Override
    protected void onLikeStatusLoaded(Map<String, Boolean> likeMap) {
        headView.setCommentMap(likeMap, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }

    @Override
    protected void onPraiseStateChanged(int posion, boolean isPraise) {
        headView.setPraiseState(posion, isPraise);
    }

    @Override
    protected void onLoginStateChanged(boolean isLogin) {
        headView.setAttentionBtnStatus(isLogin);
    }

    @Override
    protected String getContentTitle() {
        return contentTitleText;
    }

    @Override
    protected void onPraiseNumLoaded(int praiseCount) {
        headView.setPraiseNum(praiseCount);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        // A pull-down refresh also sends a new ad request.
        queryCollectStatus();
    }

    @Override
    protected void refreshCommentAndStatus() {
        super.refreshCommentAndStatus();
        queryCollectStatus();
    }

    /**
     * Builds and sends the ad detail request for the current video, with sid = videoId, the device
     * id as dpid and imgflag "0". Nothing is sent while videoId is null or empty. The reply
     * arrives in resolveResultData.
     */
    private void queryCollectStatus() {
        PerfLogger.debug("forTime_consuming",
                this.getClass().getSimpleName() + "请求广告");
        if (!StringUtil.isEmpty(videoId)) {
            AdDetailParam adParam = new AdDetailParam("510083_510087");
            adParam.sid = videoId;
            adParam.dpid = AppUtils.getDeviceId();
            adParam.imgflag = "0";
            taskData(adParam, false);
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Results of other types are left to the superclass. The ad is applied only while the
        // activity and headView still exist, so a reply that arrives after onDestroyView has
        // cleared headView is dropped.
        if (result != null && result instanceof AdDetailResult) {
            PerfLogger.debug("forTime_consuming",
                    this.getClass().getSimpleName() + "获取广告详情");
            AdDetailResult adDetailResult = (AdDetailResult) result;
            if (_mActivity != null && adDetailResult != null && headView != null) {
                headView.setAdData(adDetailResult,
                        _mActivity.getRequestedOrientation());
            }
        }
    }

    @Override
    protected void onVideoListLoaded(String videoSetUrl, String title,
            List<VideoSetEntity> videos) {
        // Loops over the list, collecting each vid, stamping mContentType with collectionId and
        // telling the activity the index whose vid equals videoId. For example, with videoId "b"
        // and vids a, b, c, setCurrentIndex(1) is called and the playlist is [a, b, c]. A null
        // list skips the playlist, but the header still receives it.
        videoSets = videos;
        videoIds = new ArrayList<>();
        if (videoSets != null) {
            for (int i = 0; i < videoSets.size(); i++) {
                videoIds.add(videoSets.get(i).vid);
                videoSets.get(i).mContentType = collectionId;
                if (videoId != null && videoId
                        .equals(videoSets.get(i).vid)) {
                    if (_mActivity != null) {
                        ((InfoVideoPlayActivity) _mActivity).setCurrentIndex(i);
                    }
                }
            }
            ((InfoVideoPlayActivity) _mActivity).setPlaylist(videoIds, videoSets);
        }
        headView.setVideoSet(videoSetUrl, videos, videoId, contentTypeCode,
                ((InfoVideoPlayActivity) _mActivity).isPortrait());
        // The collection title becomes the title that getContentTitle returns.
        contentTitleText = title;
    }

    /**
     * 选中某个视频
     */
    public void selectVideo(int position, boolean isAutoScroll) {
        // Does nothing before the header strip exists or while no video list has loaded. The third
        // argument is always true.
        if (videoListView != null && !ListUtils.isEmpty(videoSets)) {
            videoListView.selectPosition(videoSets, position, true, isAutoScroll);
        }
    }

    public void setHotCommentContent(String videoId) {
        // Only reassigns the ids. No request is made here.
        contentId = videoId;
        this.videoId = videoId;
    }

    public void scrollToCommentList() {
        // Scrolls to adapter position 0 with zero offset, then reloads comments, status and the
        // ad.
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
        refreshCommentAndStatus();
    }

    public void savePraiseLocal(String title) {
        contentTitleText = title;
    }

    @Override
    protected void onVideoIdChanged(String newVideoId) {
        // The first id change on a page that started without an id triggers the ad query once.
        // After that the flag keeps this branch from running again.
        if (!hasVideoId) {
            queryCollectStatus();
            hasVideoId = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header's web view is released and the reference cleared, so later callbacks that
        // check headView != null skip their header updates.
        if (headView != null) {
            headView.releaseWebView();
            headView = null;
        }
    }

    @Subscribe
    public void handleCommentChange(CommentsUpdateBean bean) {
        onCommentUpdated(bean);
    }

    @Subscribe
    public void handleHide(CommentsViewRefershEntity bean) {
        // When the comment view is hidden, the saved unsent comment text is shown as the input
        // hint. The stored default is an empty string.
        if (bean.isHide) {
            String content = AppConfig.getInstance().getPreferences()
                    .getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
            updateCommentHint(content);
        }
    }

}
