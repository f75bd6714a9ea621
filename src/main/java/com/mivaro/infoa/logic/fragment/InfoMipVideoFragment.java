/*
 * Detail page for an on-demand video inside InfoVideoPlayActivity, which _mActivity is cast to
 * throughout. An InfoImageTextHeadView header sits above the comment list and shows the content,
 * author state, hot comments, the video set, ads and related videos. initExtra reads the arguments
 * and starts playback through the host. A content result triggers the related-video request and a
 * pull-down triggers the ad request. Both responses come back through resolveResultData, where the
 * result type decides how the header is filled. Callbacks from the base class about comments,
 * likes, praise and attention are forwarded to the header, and two RxBus subscriptions handle
 * comment updates and hiding.
 */
package com.mivaro.infoa.logic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zalnera.module.login.util.PpiUtils;
import com.mivaro.infoa.entity.CommentsUpdateBean;
import com.mivaro.infoa.entity.RelativeInfoEntity;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.param.VideoRelativeParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.entity.result.VideoRelativeResult;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.infoa.view.RelatedInfosView;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.sports.modulepublic.utils.PerfLogger;

import java.util.List;
import java.util.Map;

public class InfoMipVideoFragment extends BaseInfoRemarkFragment {

    /**
     * The fromComment flag is stored under InfoVideoPlayActivity.fromCommentKey and later becomes
     * waitingScroll; pageType is a fixed page label.
     */
    public static InfoMipVideoFragment newInstance(String vid, String videoId, String collectionId, String contentType, String version, String isrm, String amv, boolean fromComment) {
        InfoMipVideoFragment fragment = new InfoMipVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", contentType);
        bundle.putString("vid", vid);
        bundle.putString("vid", videoId);
        bundle.putString("collectionId", collectionId);
        bundle.putString("pageType", "资讯模块-视频详情页-点播视频页-");
        bundle.putString("version", version);
        bundle.putString("isrm", isrm);
        bundle.putString("amv", amv);
        bundle.putBoolean(InfoVideoPlayActivity.fromCommentKey, fromComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Latest ad response, kept after it has been pushed into the header.
     */
    AdDetailResult adDetailResult;
    private InfoImageTextHeadView headView;
    private CommentHotView hotCommentView;
    private boolean firstLoad = true;
    /**
     * Set from onVideoListLoaded with the video set shown in the header.
     */
    private List<VideoSetEntity> videoSets;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected int getHeaderCount() {

        // One header row, built by createHeaderView, sits ahead of the comments.
        return 1;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();

        // Assigned before the base initView runs, so it is already set there.
        contentTypeCode = bundle.getString("contenttype");

        super.initView(view);
        contentId = bundle.getString("vid");
        videoId = contentId;
        collectionId = bundle.getString("collectionId");
        // True when the page was opened from a comment.
        waitingScroll = bundle.getBoolean(InfoVideoPlayActivity.fromCommentKey, false);
    }

    @Override
    protected void initExtra() {
        Bundle bundle = getArguments();

        // The arguments are read again here. The adapter must be a CommentAdapter for this cast.
        contentTypeCode = bundle.getString("contenttype");
       ((CommentAdapter)mDataAdapter).setFromType(contentTypeCode);

        contentId = bundle.getString("vid");
        videoId = contentId;
        collectionId = bundle.getString("collectionId");
        contentTitle = bundle.getString("version");
        // The base initExtra runs only after the ids and type above are set.
        super.initExtra();
        headView.setPraiseClickListener(this);
        headView.setStatisticsParams("10000045","资讯模块-视频详情页-点播视频页-",videoId);
        // Playback starts at once with auto-next off, under the collection id as channel.
        VideoModel model = new VideoModel();
        model.videoId = videoId;
        model.channelId = collectionId;
        model.isAutoNext = false;
        ((InfoVideoPlayActivity) _mActivity).playVideo(model);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The first drag of the list hides the praise view if it is showing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && headView.getPrasieAndShareView().getPraiseView().getVisibility() == View.VISIBLE){
                    headView.getPrasieAndShareView().hidePraiseView();
                }
            }
        });
    }

    //添加顶部view
    @Override
    protected View createHeaderView() {
        // Inflating with a null parent means the root's layout attributes are not applied.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.info_image_text_headview2, null);
        headView = (InfoImageTextHeadView) headerView.findViewById(R.id.head_view);
        hotCommentView = (CommentHotView) headView.findViewById(R.id.comment_hot_view);
        return headerView;
    }

    @Override
    public void onCommentListUpdated(InfoCommentListResult commentListResult) {
        // A refreshed comment list only triggers a refresh of the praise and share bar.
        headView.getPrasieAndShareView().refresh();
    }
    @Override
    protected void onContentResult(QryInfoResult infoResult,String videoUrl) {
        super.onContentResult(infoResult,videoUrl);
        headView.setInfoData(infoResult,videoUrl);
        headView.setInfoResult(infoResult);
        // shareTag is a string converted to an int.
        headView.setCollectionInfo(this.collectionId, NumberUtils.toInt(this.shareTag),this.sourceTag,this.videoId);
        if (mDataAdapter != null) {
            ((CommentAdapter) mDataAdapter).setInfoResult(infoResult);
        }
        // Despite its name, this call sends the related-video request.
        queryCollectStatus();
    }
    @Override
    protected void onCommentListLoaded(InfoCommentListResult commentListResult) {
        headView.setAuthorId(authorId);
        headView.setCommentList(commentListResult, hotCommentClickListener, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }
    @Override
    protected void onLikeStatusLoaded(Map<String, Boolean> likeMap) {
        headView.setCommentMap(likeMap, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }
    @Override
    protected void onPraiseStateChanged(int id, boolean isLike) {
        headView.setPraiseState(id, isLike);
    }
    @Override
    protected void onLoginStateChanged(boolean isAttention) {

        headView.setAttentionBtnStatus(isAttention);

    }

    @Override
    protected void onPraiseNumLoaded(int id) {
        headView.setPraiseNum(id);
    }
    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        super.onPullDownToRefresh(frame);
        // After the base refresh, the ad request is sent.
        scrollToCommentList();
    }

    private void scrollToCommentList() {
        //请求广告
        PerfLogger.debug("forTime_consuming",this.getClass().getSimpleName()+"请求广告");
        // The two fixed ids are joined with an underscore into one parameter; sid ties the ad to
        // the current video.
        AdDetailParam param = new AdDetailParam("510083" + "_" + "510087");
        param.sid = videoId;
        param.imgflag = "0";
        param.dpid = AppUtils.getDeviceId();
        taskData(param, false);
    }

    /**
     * 请求相关视频
     */
    private void queryCollectStatus() {
        VideoRelativeParam videoRelativeParam = new VideoRelativeParam();
        // The current content id is sent both as the subject and in removeVideoIds. uid is the
        // user id when logged in, otherwise the device id.
        videoRelativeParam.video = contentId;
        videoRelativeParam.removeVideoIds = contentId;
        videoRelativeParam.appver = AppUtils.getVersionName();
        if (LoginManager.getInstance().isLogin()) {
            videoRelativeParam.uid = LoginManager.getInstance().getUserId();
        } else {
            videoRelativeParam.uid = AppUtils.getDeviceId();
        }
        videoRelativeParam.ppi = PpiUtils.getPpi(InfoaApplication.getContext());

        PerfLogger.debug("forTime_consuming",this.getClass().getSimpleName()+"请求相关视频");
        taskData(videoRelativeParam, false);
    }

    @Override
    protected void onVideoListLoaded(String channelname, String channelid, List<VideoSetEntity> beanList) {
        // The header needs the host's orientation; the channel name also becomes contentTitleText.
        videoSets = beanList;
         headView.setVideoSet(channelname, beanList, videoId, contentTypeCode, ((InfoVideoPlayActivity) _mActivity).isPortrait());
        this.contentTitleText=channelname;

    }

    @Override
    public void resolveResultData(IResult result) {
        // The base class handles the result first. Here only ad and related-video results are
        // picked out by type.
        super.resolveResultData(result);
        if (result != null) {
            if (result instanceof AdDetailResult){
                PerfLogger.debug("forTime_consuming",this.getClass().getSimpleName()+"获得广告信息");
                adDetailResult = (AdDetailResult) result;
                // The response can arrive after onDestroyView has nulled headView, or while
                // detached.
                if(_mActivity == null || adDetailResult == null || headView == null){
                    return;
                }

                headView.setAdData(adDetailResult,_mActivity.getRequestedOrientation() );
                headView.setAadData(adDetailResult);
            }else if (result instanceof VideoRelativeResult) {
                PerfLogger.debug("forTime_consuming",this.getClass().getSimpleName()+"获得相关视频 recommand"+contentTypeCode);
                VideoRelativeResult relativeResult = (VideoRelativeResult) result;
                List<VideoRelativeResult.ItemsBean> relativeList = relativeResult.items;
                // relativeList may be null when a response carries no items.
                if (headView == null) {
                    return;
                }
                // On a click, contentId and videoId switch to the clicked id before tracking, so
                // the event reports the new id. The host then loads it with type "4". The entities
                // returned here are then passed to the host's filterRelativeList.
                List<RelativeInfoEntity> infoEntityList = headView.setRelativeInfos(relativeList, contentTypeCode, new RelatedInfosView.RelatedInfoClickListener() {
                    @Override
                    public void onRelatedInfoClick(String id, int type) {
                        InfoMipVideoFragment.this.contentId = id;
                        InfoMipVideoFragment.this.videoId = id;
                        AnalyticsTracker.trackClick("10000085","资讯模块-视频详情页-点播视频页-"+videoId,videoId,getActivity() );

                        ((InfoVideoPlayActivity) _mActivity).loadContent(id, id, collectionId,"4");
                    }
                });
                // Sends one exposure event per related item; a null or empty list sends none.
                if (relativeList != null && relativeList.size() > 0){
                    for (int i = 0; i < relativeList.size(); i++) {
                        AnalyticsTracker.trackExposure("10000096","资讯模块-视频详情页-点播视频页-"+relativeList.get(i).id,relativeList.get(i).id+"",getActivity() );
                    }
                }
                ((InfoVideoPlayActivity)_mActivity).filterRelativeList(infoEntityList);
            }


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
        // Releases the header's web view. Nulling headView is what the null checks in
        // resolveResultData rely on.
        if (headView != null){
            headView.releaseWebView();
            headView = null;
        }
    }
    @Subscribe
    public void handleCommentChange(CommentsUpdateBean bean) {
        // Comment-change events are handled by the base class's onCommentUpdated.
        onCommentUpdated(bean);
    }


    @Subscribe
    public void handleHide(CommentsViewRefershEntity bean) {

        // When the comment view hides, the hint is set from the stored unsent comment, or an empty
        // string if there is none.
        if (bean.isHide) {
            updateCommentHint(AppCacheHolder.getInstance().getPreferences().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", ""));
        }
    }
}
