/*
 * Shows the detail screen for a single video, a program or a series. hideRefreshAnim picks a
 * VideoDetailPresenter request from mPageType and from whether a collection id is present, and
 * records the request it chose in loadMode. showItem fills the header from detail data and adds
 * recommended videos, and onPullUpToRefresh uses loadMode to decide how the next page is fetched.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.channel.presenter.VideoDetailPresenter;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoContentView;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.InfoMipDetailData;
import com.mivaro.infoa.info_detail.entity.InfoVideoRecData;
import com.mivaro.sports.modulepublic.widget.AspectFillView;

import java.util.ArrayList;

public class InfoVideoMipFragment extends InfoVideoDetailFragment {
    /**
     * Load modes set by the loaders; loadMode stays 0 when neither is set, as for page type 10 or
     * a load that stopped on an error.
     */
    private static final int MODE_VIDEO_ID = 1;
    private static final int MODE_COLLECTION = 2;

    private int loadMode = 0;

    /**
     * The quickId argument is stored under "vid" and vid under "content_id", the same layout the
     * match fragment uses.
     */
    public static InfoVideoMipFragment newInstance(String categoryId, String vid, String quickId, String collectionId, boolean locationCommentFlag) {
        InfoVideoMipFragment fragment = new InfoVideoMipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", categoryId);
        bundle.putString("vid", quickId);
        bundle.putString("content_id", vid);
        bundle.putString("collectionId", collectionId);
        bundle.putBoolean("locationCommentFlag", locationCommentFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_video_detail;
    }

    /**
     * Inflates the plain video header and binds only the views the base fragment uses; there are
     * no extra rows here.
     */
    @Override
    protected View pauseWhenHidden() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.info_video_head_view, mPullLayout, false);
        lottieContainer = (RelativeLayout) view.findViewById(R.id.header_root_view);
        adView = (AspectFillView) view.findViewById(R.id.ad_layout);
        adImageView = (ImageView) view.findViewById(R.id.img_ad);
        contentView = (InfoVideoContentView) view.findViewById(R.id.info_video_content_view);
        moduleCountView = (TextView) view.findViewById(R.id.tv_recommend_title);
        return view;
    }

    @Override
    protected void getCurrentVideoModule() {

    }

    @Override
    protected void hideRefreshAnim() {
        super.hideRefreshAnim();
        if (!NetworkUtils.isNetworkAvailable()) {
            showError("网络错误");
        } else {
            // Switching on a String throws NullPointerException if mPageType is null; types 4, 3
            // and 10 load program, video and series content, and any other type shows a load
            // error.
            switch (mPageType) {
                default:
                    showError("加载内容失败");
                    break;
                case "4":
                    loadProgramDetail();
                    break;
                case "3"://加载视频内容
                    loadVideoContent();
                    break;
                case "10"://加载系列内容
                    loadCollectionContent();
                    break;
            }
        }
    }

    /**
     * The loaders cast detailPresenter to VideoDetailPresenter, which is created here.
     */
    @Override
    protected void stopRefreshing() {
        detailPresenter = new VideoDetailPresenter(this);
    }

    /**
     * Program pages need mSubCategoryId. With a collection id present, the share request is built
     * and collection mode is set; otherwise the basic video detail is loaded in video-id mode.
     */
    private void loadProgramDetail() {
        if (TextUtils.isEmpty(mSubCategoryId)) {
            showError("加载内容失败");
        } else if (!TextUtils.isEmpty(collectionId)) {
            loadMode = MODE_COLLECTION;
            ((VideoDetailPresenter) detailPresenter).buildShareRequest(mSubCategoryId, mPageType, collectionId);
        } else {
            loadMode = MODE_VIDEO_ID;
            ((VideoDetailPresenter) detailPresenter).loadVideoDetailBasic(mSubCategoryId, mPageType);
        }
    }

    /**
     * Series pages need mCategoryId and leave loadMode as it is, so pull-up falls through to the
     * type-10 branch.
     */
    private void loadCollectionContent() {
        if (TextUtils.isEmpty(mCategoryId)) {
            showError("加载内容失败");
        } else {
            ((VideoDetailPresenter) detailPresenter).loadVideoDetailWithCollection(mCategoryId, mPageType);
        }
    }

    /**
     * Video pages need mCategoryId. A collection id loads the set in collection mode; otherwise
     * the quick lookup uses mSubCategoryId in video-id mode.
     */
    private void loadVideoContent() {
        if (TextUtils.isEmpty(mCategoryId)) {
            showError("加载内容失败");
        } else if (!TextUtils.isEmpty(collectionId)) {
            loadMode = MODE_COLLECTION;
            ((VideoDetailPresenter) detailPresenter).loadVideoDetailWithSet(mCategoryId, collectionId, mPageType);
        } else {
            loadMode = MODE_VIDEO_ID;
            ((VideoDetailPresenter) detailPresenter).loadVideoDetailWithQuick(mSubCategoryId, mCategoryId, mPageType);
        }
    }

    @Override
    public void showItem(InfoBaseDetailData data) {
        super.showItem(data);
        if (data instanceof InfoMipDetailData) {
            playNextVideo();
            InfoMipDetailData mipData = (InfoMipDetailData) data;
            // When no video has played yet and the detail names one, that id becomes
            // mSubCategoryId and starts playing.
            if (!videoPlayed && !TextUtils.isEmpty(mipData.getVideoId())) {
                mSubCategoryId = mipData.getVideoId();
                playVideoById(mSubCategoryId, false);
            }
            introductionData = mipData.getInfoIntroductionData();
            updateVideoInfo(introductionData.getTitle(), mipData.getCover());
            setTitle(introductionData.getTitle());
            setCreateTime(introductionData.getUpdateTime());
            setPlayNum(introductionData.getPlayCount());
            setIntroViewVisibility(TextUtils.isEmpty(introductionData.getIntroduction()) ? View.GONE : View.VISIBLE);

            showAd(mipData.getAdDetailEntity());

            postUpdateDetail(mipData.getCommentNum(), false);
            setPraiseCount(mipData.getPraiseNum());
            // For types 10 and 3 the like and collection icons are not set from this data, and
            // resumeWhenVisible is called instead.
            if (!TextUtils.equals(mPageType, "10") && !TextUtils.equals(mPageType, "3")) {
                contentView.setCollectionIcon(mipData.getCollectionFlag());
                contentView.setPrasieIcon(mipData.getLikeFlag());
            } else {
                resumeWhenVisible();
            }
            handleVideoItems(mipData.getIntellectVideoModules(), false, mipData.isCanLoadMore());//首次加载
            hideLoading2();
            openCategoryPage("1");
        } else if (data instanceof InfoVideoRecData) {
            InfoVideoRecData recData = (InfoVideoRecData) data;
            handleVideoItems(recData.getIntellectVideoModules(), recData.isLoadMore(), recData.isCanLoadMore());//加载更多
        }
    }

    @Override
    public void onPullUpToRefresh(PtrClassicFrameLayout frame) {
        super.onPullUpToRefresh(frame);
        if (loadMode == MODE_VIDEO_ID) {
            // Type 3 pages refresh by mCategoryId and the other page types by mSubCategoryId.
            String refreshId = TextUtils.equals(mPageType, "3") ?
                    mCategoryId : mSubCategoryId;
            detailPresenter.requestVideoRec(mSubCategoryId, true, mPageType, refreshId);
        } else if (loadMode == MODE_COLLECTION) {
            ((VideoDetailPresenter) detailPresenter).loadMoreVideos(mSubCategoryId, collectionId, mPageType, mCategoryId);
        } else if (TextUtils.equals(mPageType, "10")) {
            // When no load mode was set on a series page, an empty list is loaded with both flags
            // false.
            loadVideoItemsWithReset(new ArrayList<>(), false, false);
        }
    }

    @Override
    protected void showShareView() {
        super.showShareView();
    }
}
