/*
 * Shows the detail page for an on-demand video item: a header view holds the article, ad, hot
 * comments and related or same-collection videos, with the comment list inherited from
 * BaseInfoRemarkFragment below it. Arguments from newInstance are read in initView and initExtra.
 * onContentResult then sets the real video and collection ids and asks for either the collection
 * list or a related-video list. Every network reply comes back through resolveResultData, which
 * fills the header and tells the hosting InfoVideoPlayActivity what to play or list. Two bus
 * subscribers react to comment changes and to the comment box being hidden.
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
import com.mivaro.infoa.entity.RelativeInfoEntity;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.param.AdDetailParam;
import com.mivaro.infoa.entity.param.VideoRelativeParam;
import com.mivaro.infoa.entity.param.VideoSetParam;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.entity.result.VideoRelativeResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.activity.InfoVideoPlayActivity;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.view.CommentHotView;
import com.mivaro.infoa.view.InfoImageTextHeadView;
import com.mivaro.infoa.view.RelatedInfosView;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.bean.CommentsViewRefershEntity;
import com.mivaro.sports.modulepublic.statistics.AnalyticsTracker;
import com.mivaro.sports.modulepublic.stats.PageTracker;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * description: info新闻页fragment 类(视频)
 */
public class InfoNormalVideoFragment extends BaseInfoRemarkFragment {

    /**
     * Last ad reply; the related-video branch of resolveResultData only fills the header while
     * this is non-null, so its arrival order matters.
     */
    AdDetailResult adDetailResult;

    /**
     * Created in createHeaderView and set to null in onDestroyView; only some callbacks check it
     * for null before use.
     */
    private InfoImageTextHeadView headView;

    private CommentHotView hotCommentView;

    /**
     * Starts playback at most once from these paths. initExtra clears it when the arguments
     * already hold a video id, and otherwise the first related-video reply or collection reply
     * with a play list clears it. By that time onContentResult has supplied videoId.
     */
    private boolean autoPlayPending = true;


    /**
     * Packs every input into the arguments Bundle so the fragment can be rebuilt by the system.
     * Note the key pairing: the title goes under "version", shareTag under "amv" and sourceTag
     * under "isrm". waitingScroll goes under the activity's fromCommentKey.
     */
    public static InfoNormalVideoFragment newInstance(String videoId, String contentId, String collectionId, String contentTyp
            , String contentTitle, String sourceTag, String shareTag, boolean waitingScroll) {
        InfoNormalVideoFragment infoNormalVideoFragment = new InfoNormalVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", contentTyp);
        bundle.putString("vid", videoId);
        bundle.putString("content_id", contentId);
        bundle.putString("collectionId", collectionId);
        bundle.putString("version", contentTitle);
        bundle.putString("amv", shareTag);
        bundle.putString("isrm", sourceTag);
        bundle.putString("pageType", "资讯模块-资讯详情页-点播详情页-");
        bundle.putBoolean(InfoVideoPlayActivity.fromCommentKey, waitingScroll);
        infoNormalVideoFragment.setArguments(bundle);
        return infoNormalVideoFragment;
    }

    @Override
    protected int bindLayout() {
        // Inflates the shared base layout; this class only adds its own header.
        return R.layout.fragment_base_info;
    }

    @Override
    protected int getHeaderCount() {
        // One header row, the view from createHeaderView, sits ahead of the comment items in the
        // list.
        return 1;
    }

    @Override
    protected void initView(View view) {
        // Set before super.initView so that anything the base reads during that call already sees
        // code "3".
        contentTypeCode = "3";
        super.initView(view);
        Bundle bundle = getArguments();
        contentId = bundle.getString("content_id");
        videoId = bundle.getString("vid");
        collectionId = bundle.getString("collectionId");
        waitingScroll = bundle.getBoolean(InfoVideoPlayActivity.fromCommentKey, false);
    }

    @Override
    protected void initExtra() {
        contentTypeCode = "3";
        ((CommentAdapter) mDataAdapter).setFromType(contentTypeCode);
        Bundle bundle = getArguments();
        contentId = bundle.getString("content_id");
        videoId = bundle.getString("vid");
        collectionId = bundle.getString("collectionId");
        contentTitle = bundle.getString("version");
        super.initExtra();
        headView.setPraiseClickListener(this);
        headView.setParams("10000031", "资讯模块-资讯详情页-点播详情页-", contentId);
        // When the caller passed a video id, playback starts at once and the later auto-play in
        // resolveResultData is turned off.
        if (videoId != null) {
            autoPlayPending = false;
            VideoModel videoModel = new VideoModel();
            videoModel.videoId = videoId;
            videoModel.channelId = collectionId;
            videoModel.isAutoNext = false;
            ((InfoVideoPlayActivity) _mActivity).playVideo(videoModel);
        }
        // Once the user starts dragging the list, any open praise popup in the header is closed;
        // the other scroll states do nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指在屏幕上滚动，此时还没释放
                        if (headView.getPrasieAndShareView().getPraiseView().getVisibility() == View.VISIBLE) {
                            headView.getPrasieAndShareView().hidePraiseView();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动，此时手指已经离开屏幕，不滚动了
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指离开屏幕，继续滚动
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected View createHeaderView() {
        // Inflated with no parent, so the list adapter owns its layout; the hot-comment view is
        // found inside the header view itself.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.info_image_text_headview2, null);
        headView = (InfoImageTextHeadView) headerView.findViewById(R.id.head_view);
        hotCommentView = (CommentHotView) headView.findViewById(R.id.comment_hot_view);
        return headerView;
    }

    @Override
    public void onCommentListUpdated(InfoCommentListResult result) {
        // Only the praise-and-share bar refreshes here; the comment rows are refreshed by
        // onCommentListLoaded.
        headView.getPrasieAndShareView().refresh();

    }

    /**
     * 设置内容
     *
     * @param appContentInfo 内容详情
     */
    @Override
    protected void onContentResult(QryInfoResult appContentInfo, String update) {
        // The base handles the shared content first, then the header, share parameters and adapter
        // get the same result.
        super.onContentResult(appContentInfo, update);
        headView.setInfoData(appContentInfo, update);
        headView.setInfoResult(appContentInfo);
        // shareTag is a string and is turned into an int for the share setup.
        headView.setShareParams(contentId, NumberUtils.toInt(shareTag), sourceTag, videoId);
        if (mDataAdapter != null) {
            ((CommentAdapter) mDataAdapter).setInfoResult(appContentInfo);
        }
        // The content reply replaces videoId and collectionId from the arguments, so requests made
        // after this use the server's ids. Nothing here runs when the content bean is missing.
        if (appContentInfo != null && appContentInfo.data != null && appContentInfo.data.contentBean != null) {
            if (appContentInfo.data.contentBean.title != null) {
                contentTitleText = appContentInfo.data.contentBean.title;
            }
            videoId = appContentInfo.data.contentBean.videoId;
            collectionId = appContentInfo.data.contentBean.vedioSetId;
            setHotCommentContent(collectionId);
        }

    }

    /**
     * 获取评论列表成功
     *
     * @param data 评论列表
     */
    @Override
    protected void onCommentListLoaded(InfoCommentListResult data) {
        // Passes the author id first, so the header can set up the comment rows for the content's
        // author.
        headView.setAuthorId(authorId);
        headView.setCommentList(data, hotCommentClickListener, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }

    @Override
    protected void onLikeStatusLoaded(Map<String, Boolean> likeResult) {
        // Re-applies the reply listener after the like map is set, the same order as in
        // onCommentListLoaded.
        headView.setCommentMap(likeResult, praiseClickListener);
        headView.setOnReplyClickListener(commentActionListener);
    }

    /**
     * 点赞成功
     *
     * @param praiseNum
     * @param islike
     */
    @Override
    protected void onPraiseStateChanged(int praiseNum, boolean islike) {
        headView.setPraiseState(praiseNum, islike);
    }

    @Override
    protected void onLoginStateChanged(boolean canAttention) {
        headView.setAttentionBtnStatus(canAttention);
    }

    @Override
    protected void onTeamLabelsLoaded(List<LabelBean> result) {
        headView.setTeamAttentionStatus(result);
    }

    /**
     * 下拉刷新
     *
     * @param frame ptrClassicFrameLayout
     */
    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout frame) {
        // After the base refresh, the ad request is sent again, so the ad block reloads on every
        // pull.
        super.onPullDownToRefresh(frame);
        scrollToCommentList();
    }

    /**
     * 主动刷新广告信息
     */
    private void scrollToCommentList() {
        // The string passed to the constructor selects the ad slots. The reply arrives as an
        // AdDetailResult in resolveResultData, and the flag false is passed through to taskData.
        AdDetailParam adDetailParam = new AdDetailParam("510083_510087");
        PerfLogger.log("forTime_consuming", getClass().getSimpleName()+"请求广告");
        adDetailParam.sid = videoId;
        adDetailParam.imgflag = "0";
        adDetailParam.dpid = AppUtils.getDeviceId();
        taskData(adDetailParam, false);
    }


    private void setHotCommentContent(final String collectionId) {
        // A non-empty collection id asks for that collection's list, here starting at "1" with a
        // count of "50". An empty or null id falls back to related videos for the single video,
        // with the current video listed to be left out.
        if (!TextUtils.isEmpty(collectionId)) {
            VideoSetParam videoSetParam = new VideoSetParam();
            videoSetParam.vid = collectionId;
            videoSetParam.appver = AppUtils.getVersionName();
            videoSetParam.token = LoginManager.getInstance().getToken();
            videoSetParam.username = LoginManager.getInstance().getUserName();
            videoSetParam.ppi = com.zalnera.module.login.util.PpiUtils.getPpi(InfoaApplication.getInstance());
            videoSetParam.s = "1";
            videoSetParam.c = "50";
            PerfLogger.log("forTime_consuming", getClass().getSimpleName()+"请求视频合集");
            taskData(videoSetParam, false);
        } else {
            VideoRelativeParam videoRelativeParam = new VideoRelativeParam();
            videoRelativeParam.video = videoId; //视频id
            videoRelativeParam.appver = AppUtils.getVersionName();
            videoRelativeParam.ppi = com.zalnera.module.login.util.PpiUtils.getPpi(InfoaApplication.getInstance());
            videoRelativeParam.removeVideoIds = videoId; //视频id
            // A logged-in user is identified by user name and a guest by device id.
            if (LoginManager.getInstance().isLogin()) {
                videoRelativeParam.uid = LoginManager.getInstance().getUserName();
            } else {
                videoRelativeParam.uid = AppUtils.getDeviceId();
            }
            PerfLogger.log("forTime_consuming", getClass().getSimpleName()+"请求相关视频");
            taskData(videoRelativeParam, false);
        }

    }

    @Override
    public void resolveResultData(IResult result) {
        // The base handles its own result types first; each branch here handles one result type
        // that this class requested.
        super.resolveResultData(result);
        if (result != null) {
            if (result instanceof AdDetailResult) {
                PerfLogger.log("forTime_consuming", getClass().getSimpleName()+"获取广告信息");
                adDetailResult = (AdDetailResult) result;
                if (_mActivity != null && adDetailResult != null && headView != null) {
                    headView.setAdData(adDetailResult, _mActivity.getRequestedOrientation());
                    headView.setAadData(adDetailResult);
                }
            } else if (result instanceof VideoRelativeResult) {
                PerfLogger.log("forTime_consuming", getClass().getSimpleName()+"获得相关视频 recommand" + contentTypeCode);
                List<VideoRelativeResult.ItemsBean> videoRelative = ((VideoRelativeResult) result).items;
                // When the related reply comes back before the ad reply, the related rows,
                // exposure events and activity filtering are all skipped, but auto-play below
                // still runs.
                if (adDetailResult != null && headView != null) {
                    List<RelativeInfoEntity> hotRecommend = headView.setRelativeInfos(videoRelative, contentTypeCode, new RelatedInfosView.RelatedInfoClickListener() {
                        @Override
                        public void onRelatedInfoClick(String relativeInfoId, int position) {
                            // A click is tracked and then asks the activity to load the chosen
                            // item as the new content with source code "4"; the related id is
                            // passed for both id arguments.
                            AnalyticsTracker.trackClick("10000083",
                                    "资讯模块-资讯详情页-点播详情页-" + videoId,
                                    videoId,
                                    getActivity());
                            ((InfoVideoPlayActivity) _mActivity).loadContent(relativeInfoId, relativeInfoId,
                                    collectionId, "4"); //切换视频
                        }
                    });
                    if (videoRelative != null && videoRelative.size() > 0) {
                        // One exposure event is sent for each returned item, keyed by its id.
                        for (int i = 0; i < videoRelative.size(); i++) {
                            AnalyticsTracker.trackExposure("10000094", "资讯模块-资讯详情页-点播详情页-" + contentId,
                                    videoRelative.get(i).id + "", getActivity());
                        }
                    }
                    ((InfoVideoPlayActivity) _mActivity).filterRelativeList(hotRecommend);
                }

                if (autoPlayPending) {
                    autoPlayPending = false;
                    if (videoId != null) {
                        VideoModel videoModel = new VideoModel();
                        videoModel.videoId = videoId;
                        videoModel.channelId = collectionId;
                        videoModel.isAutoNext = false;
                        ((InfoVideoPlayActivity) _mActivity).playVideo(videoModel);
                    }
                }
            } else if (result instanceof VideoSetResult) {
                PerfLogger.log("forTime_consuming", getClass().getSimpleName()+"相关视频 detail.api");
                VideoSetResult videoSetResult = (VideoSetResult) result;
                // Any missing level of the reply skips the whole branch, including the auto-play
                // step.
                if (videoSetResult.v != null && videoSetResult.v.video_list!=null && videoSetResult.v.video_list.playlink2!=null) {
                    VideoSetResult.VBean.VideoListBean videoListBean = videoSetResult.v.video_list;
                    List<VideoSetResult.VBean.VideoListBean.Playlink2Bean> playlists = videoListBean.playlink2;

                    List<String> uploadVidList = new ArrayList<>();
                    // The current video id always goes first in the list handed to
                    // onFullScreenSelect.
                    uploadVidList.add(videoId); //传递当前正在播放的视频
                    int index = -1;
                    List<VideoSetEntity> videoSetEntities = new ArrayList<>();
                    // Splits the list into the current video and the others. For example, with ids
                    // [a, b, c] and videoId b, index becomes 1, the entities hold a and c, and
                    // after the remove below the header shows only a and c. If the id repeats,
                    // index keeps the last match and only that one is removed.
                    for (int i = 0; i < playlists.size(); i++) {
                        VideoSetResult.VBean.VideoListBean.Playlink2Bean.AttributesBeanXXX attributesBean = playlists.get(i)._attributes;
                        if (attributesBean.id.equals(videoId)) {
                            index = i;
                        } else {
                            VideoSetEntity videoSetEntity = new VideoSetEntity();
                            videoSetEntity.title = attributesBean.title;
                            videoSetEntity.duration = attributesBean.durationSecond;
                            videoSetEntity.pay = attributesBean.pay;
                            videoSetEntity.sloturl = attributesBean.sloturl;
                            videoSetEntity.vid = attributesBean.id;
                            videoSetEntities.add(videoSetEntity);
                        }
                    }
                    if (-1 != index) {
                        // Removing after the loop keeps the loop's indexes stable; with no match,
                        // the full list is shown.
                        playlists.remove(index);
                    }
                    if (headView != null) {
                        // Clicking a collection row loads that video under the same collection
                        // with source code "5".
                        headView.setVideoSetRelatives(playlists, "5", new RelatedInfosView.RelatedInfoClickListener() {
                            @Override
                            public void onRelatedInfoClick(String relativeInfoId, int position) {
                                ((InfoVideoPlayActivity) _mActivity).loadContent(relativeInfoId, relativeInfoId,
                                        collectionId, "5"); //切换视频
                            }
                        });
                    }
                    ((InfoVideoPlayActivity) _mActivity).onFullScreenSelect(uploadVidList, videoSetEntities);

                    if (autoPlayPending) {
                        autoPlayPending = false;
                        if (videoId != null) {
                            VideoModel videoModel = new VideoModel();
                            videoModel.videoId = videoId;
                            videoModel.channelId = collectionId;
                            videoModel.isAutoNext = false;
                            ((InfoVideoPlayActivity) _mActivity).playVideo(videoModel);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The page name here matches the one in onPause, so each start has a matching end; a
            // JSONException is only printed.
            PageTracker.onPageStart("资讯模块-资讯详情页-点播详情页-" + contentId, 0, sourceTag, getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            PageTracker.onPageEnd("资讯模块-资讯详情页-点播详情页-" + contentId, 0, sourceTag, getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headView != null) {
            // The header's web view is released before the reference is dropped; later replies see
            // null and skip their header updates.
            headView.releaseWebView();
            headView = null;
        }
    }

    @Subscribe
    public void handleCommentChange(CommentsUpdateBean commentsUpdateBean) {
        // Comment changes posted on the bus go to the base handler.
        onCommentUpdated(commentsUpdateBean);
    }

    @Subscribe
    public void handleHide(CommentsViewRefershEntity bg) {
        // Only a hide event puts the saved draft back in the comment hint, taken from the app
        // cache with "" as the default; a show event does nothing.
        if(bg.isHide) {
            updateCommentHint(AppCacheHolder.getInstance().getCache().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", ""));
        }
    }
}
