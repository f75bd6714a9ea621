/*
 * Shows a short-video article inside InfoVideoPlayActivity, with a header for the article, hot
 * comments, praise and share, team labels, related items and an ad. The content type is fixed to
 * "10". If the arguments carry a vid, the video plays at once. Otherwise the video id and
 * collection id are taken from the content result, and playback starts once when that result
 * arrives. The ad request goes out through taskData and returns in resolveResultData, and onResume
 * and onPause send matching page start and end events.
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
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.infoa.view.RelatedInfosView;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.stats.ClickEventTracker;
import com.mivaro.sports.modulepublic.stats.PageTracker;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.AppUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class InfoNShortVideoFragment extends BaseInfoRemarkFragment {
    private InfoImageTextHeadView headView;
    /**
     * Holds the most recent ad reply. It is package-private and replaced on every ad result.
     */
    AdDetailResult adDetailResult;
    private CommentHotView hotCommentView;
    /**
     * A one-shot flag for deferred playback. It starts true and is cleared either when initExtra
     * plays from the arguments or on the first scrollToCommentList call, so the content result
     * starts playback at most once.
     */
    private boolean autoNext = true;

    /**
     * Unlike the video id, the content id is stored under its own "content_id" key.
     */
    public static InfoNShortVideoFragment newInstance(String videoId, String contentId,
            String collectionId, String contentTypeCode, String version, String isRm,
            String amv, boolean fromHotMessage) {
        InfoNShortVideoFragment f = new InfoNShortVideoFragment();
        Bundle b = new Bundle();
        b.putString("contenttype", contentTypeCode);
        b.putString("vid", videoId);
        b.putString("content_id", contentId);
        b.putString("collectionId", collectionId);
        b.putString("isrm", isRm);
        b.putString("amv", amv);
        b.putString("pageType",
                "资讯模块-资讯详情页-短视频资讯详情页-");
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
        return 1;
    }

    @Override
    protected void initView(View rootView) {
        // The content type is always "10" here, whatever "contenttype" argument was passed. It is
        // set before super.initView runs.
        contentTypeCode = "10";
        super.initView(rootView);
        Bundle b = getArguments();
        contentId = b.getString("content_id");
        videoId = b.getString("vid");
        collectionId = b.getString("collectionId");
        waitingScroll = b.getBoolean(InfoVideoPlayActivity.fromCommentKey, false);
    }

    @Override
    protected void initExtra() {
        contentTypeCode = "10";
        ((CommentAdapter) mDataAdapter).setFromType(contentTypeCode);
        Bundle b = getArguments();
        contentId = b.getString("content_id");
        videoId = b.getString("vid");
        collectionId = b.getString("collectionId");
        contentTitle = b.getString("version");
        // The ids are assigned before super.initExtra, so the base setup uses these argument
        // values.
        super.initExtra();

        // headView comes from createHeaderView, which has to run before this point or the call
        // fails on null.
        headView.setPraiseClickListener(this);
        headView.setParams("10000091",
                "资讯模块-资讯详情页-短视频资讯详情页-", contentId);
        /**
         * 播放视频
         */
        if (videoId != null) {
            // Playing from the arguments clears autoNext so the later content result does not
            // start the video again. Only null is checked, so an empty vid still reaches
            // playVideo.
            autoNext = false;
            VideoModel videoModel = new VideoModel();
            videoModel.videoId = videoId;
            videoModel.channelId = collectionId;
            videoModel.isAutoNext = false;
            ((InfoVideoPlayActivity) _mActivity).playVideo(videoModel);
        }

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
        // The header is inflated without a parent, and the hot comment view is looked up inside
        // headView.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.info_image_text_headview2,
                null);
        headView = (InfoImageTextHeadView) headerView.findViewById(R.id.head_view);
        hotCommentView = (CommentHotView) headView.findViewById(R.id.comment_hot_view);
        return headerView;
    }

    @Override
    public void onCommentListUpdated(InfoCommentListResult result) {
        headView.getPrasieAndShareView().refresh();
    }

    @Override
    protected void onContentResult(QryInfoResult result, String msg) {
        headView.setInfoData(result, msg);
        headView.setInfoResult(result);
        // The share parameters use contentId as the id, with shareTag converted to an int by
        // NumberUtils.toInt.
        headView.setShareParams(contentId, NumberUtils.toInt(shareTag),
                sourceTag, videoId);
        if (mDataAdapter != null) {
            ((CommentAdapter) mDataAdapter).setInfoResult(result);
        }
        // Runs only when result, data and contentBean are all non-null. A null title keeps the
        // previous contentTitleText.
        if(result != null && result.data != null && result.data.contentBean != null){
            if(result.data.contentBean.title != null){
                contentTitleText = result.data.contentBean.title;
            }
            // videoId and collectionId are overwritten with the content bean's values, which may
            // be null, before scrollToCommentList uses them.
            videoId =result.data.contentBean.videoId;
            collectionId = result.data.contentBean.vedioSetId;
            scrollToCommentList();
        }
    }

    /**
     * Fills the related-items list, filters the activity's related list and, on the first call
     * only, plays the video. It reads the contentResult field rather than the result argument, so
     * contentResult.data has to be non-null.
     */
    private void scrollToCommentList() {
        headView.setRelativeInfoList(contentResult.data.relCollection, contentTypeCode,
                new RelatedInfosView.RelatedInfoClickListener() {
                    @Override
                    public void onRelatedInfoClick(String itemId, int type) {
                        // Types other than 10 and 3 pass itemId as both ids. Types 10 and 3 pass
                        // null as the first id. For example, type 5 with item "x" calls
                        // loadContent("x", "x", collectionId, "5"), while type 3 calls
                        // loadContent(null, "x", collectionId, "3").
                        if (!"10".equals(Integer.toString(type)) && !"3".equals(
                                Integer.toString(type))) {
                            ((InfoVideoPlayActivity) _mActivity)
                                    .loadContent(itemId, itemId, collectionId,
                                            Integer.toString(type));
                        } else {
                            if ("10".equals(Integer.toString(type))) {
                                // Only type 10 also records a click event, with collectionId
                                // appended to the page label.
                                ClickEventTracker.onEvent(
                                        "10000095",
                                        "资讯模块-资讯详情页-短视频资讯详情页-"
                                                + collectionId,
                                        collectionId, getActivity());
                            }
                            ((InfoVideoPlayActivity) _mActivity)
                                    .loadContent(null, itemId,
                                            collectionId, Integer.toString(type));
                        }
                    }
                });
        // Runs only when the content result supplied a non-empty video id.
        if (!TextUtils.isEmpty(videoId)) {
            ((InfoVideoPlayActivity) _mActivity).filterRelativeList(null);
        }
        // Clearing the flag before the null check means a first result without a video id also
        // disables any later automatic playback.
        if (autoNext) {
            autoNext = false;
            if (videoId != null) {
                VideoModel videoModel = new VideoModel();
                videoModel.videoId = videoId;
                videoModel.channelId = collectionId;
                videoModel.isAutoNext = false;
                videoModel.title = contentTitleText;
                ((InfoVideoPlayActivity) _mActivity).playVideo(videoModel);
            }
        }
    }

    @Override
    protected void onCommentListLoaded(InfoCommentListResult result) {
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

    /**
     * The team labels from the base class go straight to the header's follow-state display.
     */
    @Override
    protected void onTeamLabelsLoaded(List<LabelBean> relTeams) {
        headView.setTeamAttentionStatus(relTeams);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        // A pull-down refresh also sends a new ad request.
        queryCollectStatus();
    }

    private void queryCollectStatus() {

        // Unlike the collection page, this request sets no sid and is sent even when videoId is
        // null.
        AdDetailParam adParam = new AdDetailParam("510083_510087");
        PerfLogger.debug("forTime_consuming",
                this.getClass().getSimpleName() + "请求广告");
        adParam.imgflag = "0";
        adParam.dpid = AppUtils.getDeviceId();
        taskData(adParam, false);
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        if (result != null && result instanceof AdDetailResult) {
            PerfLogger.debug("forTime_consuming",
                    this.getClass().getSimpleName() + "获取广告信息");
            // The reply is stored in the field and applied to the header twice, through setAdData
            // with the requested orientation and through setAadData. Both calls are skipped once
            // headView has been cleared.
            adDetailResult = (AdDetailResult) result;
            if (_mActivity != null && adDetailResult != null && headView != null) {
                headView.setAdData(adDetailResult, _mActivity.getRequestedOrientation());
                headView.setAadData(adDetailResult);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The page label ends with contentId. A JSONException from the tracker is printed
            // rather than thrown.
            PageTracker.onPageStart("资讯模块-资讯详情页-短视频资讯详情页-" + contentId, 0,
                    sourceTag, getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Uses the same label as onResume, so start and end events pair up as long as
            // contentId has not changed in between.
            PageTracker.onPageEnd("资讯模块-资讯详情页-短视频资讯详情页-" + contentId, 0,
                    sourceTag, getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headView != null) {
            // The header's web view is released and the reference cleared, so later callbacks that
            // check headView != null skip their header updates.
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
        // hint, with an empty string as the stored default.
        if (bean.isHide) {
            String content = AppConfig.getInstance().getPreferences()
                    .getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
            updateCommentHint(content);
        }
    }

}
