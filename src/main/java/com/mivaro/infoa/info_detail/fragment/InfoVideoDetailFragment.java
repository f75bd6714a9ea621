/*
 * Base screen for a video detail page. It reads content ids from its arguments and builds its
 * views in onCreateView (initView, then initData, then initExtra). It then shows a loading overlay
 * and asks the player to start the current video through the RxBus "tag_play_video" event, while
 * subclasses fetch the video module and supply the list header. User actions from the content and
 * introduction views (praise, collect, follow, labels, share, comment tab) call detailPresenter or
 * post RxBus events, and presenter results come back through showItem. A detail container slides
 * up over the page for the introduction and slides away on back, turning the host activity's fling
 * gesture off while it is open.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.InfoPageCallback;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.channel.presenter.InfoDetailPresenter;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.InfoVideoModel;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoLoadingView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoContentView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoIntroductionView;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoVideoVerticalCommonRv;
import com.mivaro.infoa.info_detail.entity.InfoAttentionData;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.InfoCollectData;
import com.mivaro.infoa.info_detail.entity.InfoCommentNeed;
import com.mivaro.infoa.info_detail.entity.InfoIntroductionData;
import com.mivaro.infoa.info_detail.entity.InfoLabelEntity;
import com.mivaro.infoa.info_detail.entity.InfoPraiseData;
import com.mivaro.infoa.info_detail.entity.InfoUpdateDataForRxBus;
import com.mivaro.infoa.info_detail.entity.InfoUserRelatedEntity;
import com.mivaro.infoa.info_home.activity.InfoNewSubjectActivity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.request.ShareEntityRequest;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.InfoVideoLottieView;
import com.mivaro.infoa.view.stat.DetailPageStat;
import com.mivaro.infoa.view.stat.DetailStatReporter;
import com.mivaro.infoa.view.stat.ItemStatSender;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.base.LoginHook;
import com.mivaro.sports.modulepublic.bean.InfoTeamListEntity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Subclasses must assign contentView before initExtra runs, because it is used there and in
 * several setters without a null check. They must also assign detailPresenter before any login,
 * praise, collect or follow callback can reach it, and provide the three abstract hooks.
 */
public abstract class InfoVideoDetailFragment extends InfoBaseMipVideoFragment implements InfoPageCallback, ChannelSortContract.ChannelSortView<InfoBaseDetailData> {
    /**
     * Set by subclasses; read without a null check in resumeWhenVisible, onLabelAction and
     * onTabSelected.
     */
    protected InfoDetailPresenter detailPresenter;
    /**
     * Copied into the player model built by initFooterView; initData sets it from the page type.
     */
    protected boolean needPlayEndAd;
    protected ViewGroup rootView;
    protected ViewGroup detailContainer;
    protected int detailIndex;
    /**
     * Guards initFooterView so the opening video is posted to the player at most once per fragment
     * instance.
     */
    protected boolean videoPlayed;
    protected InfoVideoContentView contentView;
    protected InfoIntroductionData introductionData;
    protected String programId;
    protected int issue;
    protected String collectionId;
    protected InfoVideoIntroductionView introductionView;
    protected SHARE_MEDIA shareMedia = null;
    protected String imageUrl = "";
    protected String videoTitle = "";
    /**
     * Multiplier of screen width added back to a negative on-screen x in smoothScrollToItem; 0
     * disables that correction.
     */
    protected int scrollOffsetRatio;
    /**
     * When true, a fetched share entity is sent straight through doShare instead of through the
     * share popup; showSharePopup and doShare reset it to false.
     */
    protected boolean directShare;
    protected String matchId;
    protected String competitionId;
    protected boolean locationCommentFlag;
    private ItemStatSender interactionView;
    protected NestedScrollView scrollView;
    protected AspectFillView adView;
    protected ImageView adImageView;
    private SharePopupWindow sharePopupWindow;
    private NoDataView noDataView;
    protected RelativeLayout lottieContainer;
    protected InfoVideoLottieView lottieView;
    private LoadingDialog loadingDialog;
    protected TextView moduleCountView;
    /**
     * Running position counter stamped onto video modules by showSections; reset to 0 only on the
     * non-intellect branch of handleVideoItems.
     */
    private int modulePosition;
    protected InfoLoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built in the fixed order initView, initData, initExtra, because initExtra
        // relies on views found in initView and on needPlayEndAd set in initData. PAGE_SIZE
        // becomes 12 only after all three have run, so code inside them still sees the earlier
        // value.
        View view = inflater.inflate(bindLayout(), container, false);
        initView(view);
        initData();
        initExtra();
        PAGE_SIZE = 12;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unSubscribe in onDestroy; after a login it makes loginSubscriber fetch
        // the user's praise, collect and follow state.
        PPUserAccessObserver.subscribe(loginSubscriber);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // argument bundle.
        Bundle arguments = getArguments();
        locationCommentFlag = arguments.getBoolean("locationCommentFlag");
        mPageType = arguments.getString("contenttype");
        mCategoryId = arguments.getString("content_id");
        // A video id already set through setVideoId before onCreate wins over the "vid" argument;
        // the argument is used only when the field is still empty.
        if (TextUtils.isEmpty(mSubCategoryId)) {
            mSubCategoryId = arguments.getString("vid");
        }
        programId = arguments.getString("programId");
        issue = arguments.getInt("issue");
        collectionId = arguments.getString("collectionId");
        matchId = arguments.getString("match_id");
        competitionId = arguments.getString("competition_id");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        scrollView = (NestedScrollView) view.findViewById(R.id.err_scroll_view);
        noDataView = (NoDataView) view.findViewById(R.id.no_data_view);
        rootView = (ViewGroup) view.findViewById(R.id.root_view);
        // Pull-to-refresh is turned off on this page; loading is shown by the InfoLoadingView
        // overlay instead.
        mPullLayout.setEnabled(false);
        mPullLayout.setPullToRefresh(false);
        loadingDialog = new LoadingDialog(getActivity());

        loadingDialog.setCancelable(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Page types "3" and "4" ask the player for a post-roll ad; every other type, including
        // null, does not.
        if (TextUtils.equals("3", mPageType) || TextUtils.equals("4", mPageType)) {
            needPlayEndAd = true;
        } else {
            needPlayEndAd = false;
        }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (mAdapter != null) {
            // The header view comes from the subclass hook pauseWhenHidden and is added only when
            // the base class created an adapter.
            mAdapter.addHeaderView(pauseWhenHidden());
        }
        contentView.setOnChildClickListener(this);

        // Ad configuration uses one id chosen by page type from programId, mCategoryId and
        // mSubCategoryId; programId is concatenated onto "", so a null programId arrives as the
        // text "null".
        mAdConfig.setup(mPageType, InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId), getActivity());

        initFooterView();

        stopRefreshing();

        hideRefreshAnim();
        // Runs last so the subclass's fetch starts with the loading overlay already showing; the
        // overlay is later dismissed by showNotice or hideLoading2.
        getCurrentVideoModule();
    }

    protected void initFooterView() {
        // Does nothing without a video id. The title and cover used are whatever videoTitle and
        // imageUrl hold at this moment, which are empty strings unless updateVideoInfo has already
        // run.
        if (!TextUtils.isEmpty(mSubCategoryId) && !videoPlayed) {
            videoPlayed = true;
            InfoVideoModel infoVideoModel = new InfoVideoModel();
            PlayerVideoModel videoModel = new PlayerVideoModel();
            videoModel.title = videoTitle;
            videoModel.videoId = mSubCategoryId;
            videoModel.isAutoNext = true;
            videoModel.isNeedPlayEndAd = needPlayEndAd;
            videoModel.videoSource = 2;

            // The cover URL has its size suffix stripped before the player gets it; fillEpgSlotUrl
            // then adds the ad slot URL to the same model.
            videoModel.imageUrl = InfoItemFactory.stripCp120(imageUrl);
            InfoCommonUtil.fillEpgSlotUrl(videoModel);

            infoVideoModel.setPlayerVideoModel(videoModel);

            RxBus.get().post("tag_play_video", infoVideoModel);
        }
    }

    protected abstract void getCurrentVideoModule();

    protected void hideRefreshAnim() {
        // Creates and attaches a new loading overlay on rootView each time, so rootView must
        // already have been found by initView.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView = InfoLoadingView.create(getActivity()).attachTo(rootView, params);
        loadingView.show();
    }

    protected abstract void stopRefreshing();


    @Override
    public void setPresenter(InfoPresenter presenter) {

    }

    protected abstract View pauseWhenHidden();

    /**
     * Fetches collect, praise and follow flags only for a logged-in user; loginSubscriber calls it
     * after a login succeeds.
     */
    protected void resumeWhenVisible() {
        if (PPUserAccessManager.isLogin()) {
            detailPresenter.requestUserRelated(InfoCommonUtil.selectByType(mPageType, mCategoryId, mSubCategoryId), mPageType, getAuthorId(), getAuthorType());
        }
    }

    @Override
    public void showItems(List<InfoBaseDetailData> items) {

    }

    @Override
    public void showItem(InfoBaseDetailData item) {
        // Each result type from the presenter updates a different part of the page; types other
        // than these four are ignored.
        if (item instanceof InfoUserRelatedEntity) {
            InfoUserRelatedEntity entity = (InfoUserRelatedEntity) item;
            contentView.setCollectionIcon(entity.collectionFlag);
            contentView.setPrasieIcon(entity.likeFlag);
            if (introductionData != null) {
                // An authorFlag of exactly 1 means the author is followed; any other value clears
                // the follow state.
                introductionData.setAttention(entity.authorFlag == 1);
            }
        } else if (item instanceof InfoPraiseData) {
            InfoPraiseData entity = (InfoPraiseData) item;
            contentView.setPraiseStatus(entity.getFlag());
            // The praise animation plays only on flag 1 and only after onLabelAction has created
            // lottieView; the task report is sent for any flag.
            if (entity.getFlag() == 1 && lottieView != null) {
                lottieView.setVisibility(View.VISIBLE);
                lottieView.playAnimation();
            }
            ToastUtils.reportTask(getActivity(), InfoCommonUtil.selectByType(mPageType, mCategoryId, mSubCategoryId), "4", ScreenUtils.getScreenHeight());
        } else if (item instanceof InfoCollectData) {
            InfoCollectData entity = (InfoCollectData) item;
            contentView.playCollectAnimation(entity.getFlag());
        } else if (item instanceof InfoAttentionData) {
            InfoAttentionData entity = (InfoAttentionData) item;
            // introductionData is dereferenced without a check here, so a follow result must
            // arrive only after the introduction data is set.
            introductionData.setAttention(entity.isFlag());
            if (introductionView != null) {
                introductionView.setAttentionView(introductionData.isAttention());
            }
        }
    }

    protected void updateVideoInfo(String videoName, String imageUrl) {
        this.videoTitle = videoName;
        // A null URL becomes "" so the split below cannot fail.
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.imageUrl = imageUrl;
        // Only the first ';'-separated entry is kept as the cover, e.g. "a.jpg;b.jpg" leaves
        // imageUrl as "a.jpg".
        String[] arr = this.imageUrl.split(";");
        if (arr.length > 0) {
            this.imageUrl = arr[0];
        }
        // This posts the parameter after the null replacement, which is the whole ';'-joined
        // string rather than the first entry kept in this.imageUrl.
        RxBus.get().post("tag_load_cover", imageUrl);
        InfoCommentNeed commentNeed = new InfoCommentNeed();
        // Author id and type come from introductionData, so they are "" and 0 when this runs
        // before the introduction data is set.
        commentNeed.setAuthorId(getAuthorId());
        commentNeed.setVideoTitle(videoTitle);
        RxBus.get().post("tag_update_video_model_title", videoTitle);
        commentNeed.setAuthorType(getAuthorType());
        RxBus.get().post("tag_update_comment_info", commentNeed);
    }

    protected void playNextVideo() {
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotice(String msg) {
        // The matched message strings select the failure style: load failure, network error, or
        // the taken-down image and text. Any other message leaves the no-data view as it was but
        // still shows the error scroll view.
        if (loadingView != null)
            loadingView.dismiss();
        switch (msg) {
            case "加载内容失败":
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_LOAD_FAIL);
                break;
            case "网络错误":
                noDataView.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
                break;
            case "已下架":
                noDataView.setNoDataImage(R.drawable.info_already_down);
                noDataView.setNoDataTv("匆匆下架，来不及说一声再见");
                break;
        }

        scrollView.setVisibility(View.VISIBLE);

        // The retry button re-shows the loading overlay unless the tap counts as a fast click; no
        // request is made here.
        noDataView.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    hideRefreshAnim();
                }
            }
        });
    }

    @Override
    public void showError2(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showToast(msg);
    }

    @Override
    public boolean isEmpty2() {
        // Returns true while the fragment is attached to an activity that is not finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void setDetailContainer(ViewGroup container) {
        detailContainer = container;
        detailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击穿透
            }
        });
    }


    /**
     * Unlike initFooterView, this ignores the videoPlayed flag and sends no title, cover or end-ad
     * setting; an empty id is ignored.
     */
    protected void playVideoById(String vid, boolean checkInDetail) {
        if (!TextUtils.isEmpty(vid)) {
            InfoVideoModel infoVideoModel = new InfoVideoModel();
            PlayerVideoModel videoModel = new PlayerVideoModel();
            videoModel.videoId = vid;
            videoModel.isAutoNext = true;
            videoModel.videoSource = 2;

            infoVideoModel.setPlayerVideoModel(videoModel);
            // Tells the receiver whether the new video should be checked against this detail page.
            infoVideoModel.setCheckInVideoDetail(checkInDetail);

            RxBus.get().post("tag_play_video", infoVideoModel);
        }
    }

    protected void setTitle(String title) {
        contentView.setTitle(title);
    }

    protected void setIntroViewVisibility(int visibility) {
        contentView.setIntroViewVisibility(visibility);
    }

    /**
     * The only setter here that tolerates a null contentView.
     */
    protected void setCommentCount(int commentCount) {
        if (contentView != null) {
            contentView.setTvCommentCount(commentCount);
        }
    }

    protected void setPlayNum(long playNum) {
        contentView.setPlayNum(playNum);
    }

    public void setPraiseCount(int praiseCount) {
        contentView.setTvPraiseCount(praiseCount);
    }

    protected void setCreateTime(String time) {
        contentView.setVideoCreateTime(time);
    }

    /**
     * Builds a new introduction view each time with this fragment as its click handler, and keeps
     * it in introductionView for later follow updates and activity results.
     */
    protected void showIntroduction(InfoIntroductionData introductionData) {
        introductionView = new InfoVideoIntroductionView(getActivity());
        introductionView.setOnChildViewClick(InfoVideoDetailFragment.this);
        introductionView.setIntroduction(introductionData);
        showInDetailContainer(introductionView);
    }


    protected void showInDetailContainer(View view) {
        // The container holds one view at a time; any previous panel is removed first.
        if (detailContainer.getChildCount() > 0) {
            detailContainer.removeAllViews();
        }
        detailContainer.addView(view);
        detailContainer.setVisibility(View.VISIBLE);
        // Y runs from 1 to 0 of the container's own height, so the panel slides up from its full
        // height below into place over 300 ms and stays there because of fill-after.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f
                , TranslateAnimation.RELATIVE_TO_SELF, 0
                , TranslateAnimation.RELATIVE_TO_SELF, 1
                , TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        detailContainer.startAnimation(animation);
        // Turns off the activity's fling gesture while the panel is open; showEmpty2 turns it back
        // on.
        if (getActivity() != null && getActivity() instanceof BaseFlingActivity) {
            ((BaseFlingActivity) getActivity()).setFlingEnabled(false);
        }
    }


    public void setVideoId(String videoId) {
        mSubCategoryId = videoId;
    }

    /**
     * Returns a new vertical list view bound to the current activity on each call.
     */
    protected InfoVideoVerticalCommonRv createInfoGatherCallback() {
        return new InfoVideoVerticalCommonRv(getActivity());
    }


    /**
     * The id in the event is chosen by page type from mCategoryId and mSubCategoryId.
     */
    protected void postUpdateDetail(int commentsNum, boolean isIdChange) {
        InfoUpdateDataForRxBus updateItem = new InfoUpdateDataForRxBus();
        updateItem.setCommentNum(commentsNum);
        updateItem.setIdChange(isIdChange);
        updateItem.setId(InfoCommonUtil.selectByType(mPageType, mCategoryId, mSubCategoryId));
        RxBus.get().post("tag_update_detail_data", updateItem);
    }

    protected boolean isFastClick() {
        // Uses a 500 ms window for the fast-click check.
        return ClickUtils.isFastClick(500);
    }

    protected void hideLoading2() {
        if (loadingView != null) loadingView.dismiss();
    }

    /**
     * With intellect data the modules are numbered on from the current counter and loaded even
     * when the list is empty. Without it the counter restarts at 0, and the module count view is
     * shown and data loaded only for a non-empty list.
     */
    protected void handleVideoItems(List<IntellectVideoModule> data, boolean hasIntellect, boolean isIntellect) {
        if (hasIntellect) {
            if (!ListUtils.isEmpty(data)) {
                showSections(data);
            }
            loadVideoItemsWithReset(data, hasIntellect, isIntellect);
        } else {
            modulePosition = 0;
            if (!ListUtils.isEmpty(data)) {
                // Marks the load as a refresh for the base class before the items are loaded.
                refreshData = true;
                moduleCountView.setVisibility(View.VISIBLE);
                showSections(data);
                loadVideoItemsWithReset(data, hasIntellect, isIntellect);
            } else {
                moduleCountView.setVisibility(View.GONE);
            }
        }
    }

    private void showSections(List<IntellectVideoModule> data) {
        // The counter advances for every entry, including nulls, which get no position. For
        // example, three modules after a reset get 1, 2 and 3, and a later intellect page of two
        // continues with 4 and 5.
        for (IntellectVideoModule newsEntity : data) {
            modulePosition++;
            if (newsEntity != null) {
                newsEntity.setPosition(modulePosition);
            }
        }
    }

    protected void doShare(ShareEntity data) {
        // Clears directShare before posting, so a later share result goes through the popup unless
        // requestShare sets the flag again.
        directShare = false;
        RxBus.get().post("tag_do_share", data);
    }

    protected void showShareView() {
        RxBus.get().post("tag_show_share_view", "show");
    }

    /**
     * Closes the detail panel: it slides from 0 down to its full height over 300 ms, and only when
     * the animation ends are its views removed and the container hidden.
     */
    @Override
    public void showEmpty2() {
        TranslateAnimation animation;

        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        animation.setFillAfter(true);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detailContainer.clearAnimation();
                detailContainer.removeAllViews();
                detailContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        detailContainer.startAnimation(animation);
        if (introductionView != null) {
            // Drops the reference so onActivityResult stops updating a closed panel.
            introductionView = null;
        }
        if (getActivity() != null && getActivity() instanceof BaseFlingActivity) {
            ((BaseFlingActivity) getActivity()).setFlingEnabled(true);
        }
    }

    @Override
    public void onFollowChanged(boolean follow) {
        // Without a network only a toast is shown. The follow-click stat at the end is then still
        // sent, as it is for a logged-in user, but not on the login path, which returns early.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!PPUserAccessManager.isLogin()) {
                // A logged-out user is sent to login, and the follow request runs only after login
                // succeeds. That path also posts "aouthor_attention_info" so other screens can
                // update, which the logged-in path below does not.
                LoginHook.login(new LoginHook.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        if (detailPresenter != null && !TextUtils.isEmpty(getAuthorId())) {
                            adjustLandscapeView(follow);
                            AouthorAttentionEntity entity = new AouthorAttentionEntity();
                            entity.authorId = getAuthorId();
                            entity.isAttention = follow;
                            RxBus.get().post("aouthor_attention_info", entity);
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed login puts the follow button back to not-followed.
                        super.onFail();
                        if (introductionView != null) {
                            introductionView.setAttentionView(false);
                        }
                    }
                });
                return;
            } else {
                // Nothing is sent when there is no presenter or the author id is empty.
                if (detailPresenter != null && !TextUtils.isEmpty(getAuthorId())) {
                    adjustLandscapeView(follow);
                }
            }
        } else {
            ToastUtils.showToast("网络异常，请检查网络设置");
        }

        MatchInfoHolder.onFollowClick(mCategoryId, mPageType, getAuthorId(), getActivity());
    }

    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {
        @Override
        public void onLoginSuccess() {
            resumeWhenVisible();
        }
    };

    protected RecyclerView.OnScrollListener flingScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // the list is at its top when the first item is at position 0
            boolean atTop = layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
            // Dragging the list always disables the activity fling. Fling is re-enabled only when
            // scrolling stops with the first item visible, and only for a LinearLayoutManager.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (getActivity() != null && getActivity() instanceof BaseFlingActivity) {
                    ((BaseFlingActivity) getActivity()).setFlingEnabled(false);
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && atTop && getActivity() != null
                    && getActivity() instanceof BaseFlingActivity) {
                ((BaseFlingActivity) getActivity()).setFlingEnabled(true);
            }
        }
    };

    private void adjustLandscapeView(boolean follow) {
        // Sends the follow or unfollow request; the detail stat is reported only for a follow.
        detailPresenter.requestAttention(getAuthorId(), follow);
        if (follow) {
            DetailStatReporter.reportDetailStat(InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId), mPageType, getActivity());
        }
    }

    @Override
    public void showError() {
        // Opens the author's personal center with request code 2004, which onActivityResult reads
        // back. The author-click stat is reported even when there is no author id.
        if (!TextUtils.isEmpty(getAuthorId())) {
            Intent intent = ActivityLauncher.getPersonalCenterIntent(getActivity());
            intent.putExtra("username", getAuthorId());
            getActivity().startActivityForResult(intent, 2004);
        }
        MatchInfoHolder.onAuthorClick(InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId), mPageType, getAuthorId(), getActivity());
    }

    @Override
    public void onLabelSelected(InfoLabelEntity labelEntity) {
        //球队
        if (labelEntity.getLabelType() == 8) {
            InfoTeamListEntity data = new InfoTeamListEntity();
            data.teamName = labelEntity.getLabelName();
            data.teamLogo = labelEntity.getLabelLogo();
            data.teamId = labelEntity.getLabelId();
            SchemeRouter.route(getActivity(), data, "");
        }
        //球员
        else if (labelEntity.getLabelType() == 9) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/player/?").setPlayerId(labelEntity.getLabelId());
            builder.setSubjectUrl("pptvsports://page/news/player/?").setContentType("1");
            String url = builder.build().buildUrl();
            SchemeRouter.route(url, getActivity(), "native", false);
        }
        //专题
        else if (labelEntity.getLabelType() == 4) {
            InfoNewSubjectActivity.start(getActivity(), "" + labelEntity.getSubjectId(), "2", labelEntity.getLabelName());
        }
        MatchInfoHolder.onLabelClick(InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId), mPageType, labelEntity.getLabelName(), getActivity());
    }

    @Override
    public void hideLoading() {
        // Opens the introduction panel from the current introductionData, whatever it holds.
        showIntroduction(introductionData);
        MatchInfoHolder.onIntroductionClick(InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId), mPageType, getActivity());
    }

    @Override
    public void onLabelAction(int what, View target) {
        // Sends the praise request with the action code in what.
        detailPresenter.requestPraise(InfoCommonUtil.selectByType(mPageType, mCategoryId, mSubCategoryId), mPageType, what);
        // The target's x, y, width and height, relative to its parent, place the praise animation
        // inside lottieContainer; lottieView is replaced on every call.
        float[] pos = new float[4];
        pos[0] = target.getX();
        pos[1] = target.getY();
        pos[2] = target.getWidth();
        pos[3] = target.getHeight();
        lottieView = InfoVideoLottieView.create(getActivity()).attachTo(lottieContainer, pos, target);
        if (what == 1) {
            String matchId = "";
            // The stat match id is "" when MatchInfoHolder.isRm is 0 and its decimal text
            // otherwise, e.g. 5 becomes "5". The local variable hides the matchId field.
            if (MatchInfoHolder.isRm == 0) {
                matchId = "";
            } else {
                matchId = "" + MatchInfoHolder.isRm;
            }
            interactionView = new ItemStatSender(mPageType, InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId),
                    matchId, MatchInfoHolder.amv, "main", getActivity());
            interactionView.setIds(mCategoryId, mSubCategoryId);
            interactionView.send();
        }
    }


    @Override
    public void onTabSelected(int tabIndex) {
        String matchId = "";
        // A logged-in user sends the collect request with tabIndex; others are sent to login.
        if (PPUserAccessManager.isLogin()) {
            detailPresenter.requestCollect(InfoCommonUtil.selectByType(mPageType, mCategoryId, mSubCategoryId), mPageType, tabIndex);
        } else {
            SchemeRouter.toLogin(getActivity());
        }

        // The stat for index 1 is sent whether or not the user is logged in.
        if (1 == tabIndex) {
            if (MatchInfoHolder.isRm == 0) {
                matchId = "";
            } else {
                matchId = "" + MatchInfoHolder.isRm;
            }
            DetailPageStat.sendByType(mPageType, InfoCommonUtil.selectByType(mPageType, mCategoryId, mSubCategoryId), matchId, MatchInfoHolder.amv, getActivity());
        }
    }

    @Override
    public void showContent() {
        // Opens the share popup with the "detail_mid" position flag for the share stats.
        showSharePopup("detail_mid");
    }

    @Override
    public void onTabChanged(int index) {
        // Posts the selected comment tab index for the comment fragment to switch to.
        RxBus.get().post("tag_switch_fragment_comment", index);
        MatchInfoHolder.onCommentTabClick(InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId), mPageType, getActivity());
    }

    protected void showSharePopup(String flag) {
        // A new popup is created on every call and shown at the bottom of the activity's window,
        // with collect hidden.
        directShare = false;
        sharePopupWindow = new SharePopupWindow(getActivity());
        sharePopupWindow.setShowCollect(false);
        sharePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {

            @Override
            public void onWeixinListener() {
                // Each of the three share targets fetches the share entity in popup mode and sends
                // a share stat that carries the position flag.
                requestShare(false, SHARE_MEDIA.WEIXIN);
                new ShareTracker(SHARE_MEDIA.WEIXIN, mPageType, mCategoryId, getActivity(), MatchInfoHolder.isRm, MatchInfoHolder.amv, mSubCategoryId, flag, "", programId, "main").share();
            }

            @Override
            public void onWeixinFriendListener() {
                requestShare(false, SHARE_MEDIA.WEIXIN_CIRCLE);
                new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, mPageType, mCategoryId, getActivity(), MatchInfoHolder.isRm, MatchInfoHolder.amv, mSubCategoryId, flag, "", programId, "main").share();
            }

            @Override
            public void onSinaListener() {
                requestShare(false, SHARE_MEDIA.SINA);
                new ShareTracker(SHARE_MEDIA.SINA, mPageType, mCategoryId, getActivity(), MatchInfoHolder.isRm, MatchInfoHolder.amv, mSubCategoryId, flag, "", programId, "main").share();
            }

            @Override
            public void onCollectionListener() {

            }

            @Override
            public void onAccuseListener() {

            }

            @Override
            public void onComplainListener() {

            }
        });

    }

    public void requestShare(boolean directShare, SHARE_MEDIA shareMedia) {
        // The flag is stored on the fragment and read only when the result arrives, so a
        // showSharePopup call in between changes which path the result takes.
        this.directShare = directShare;

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The image sent is imageUrl with its size suffix removed and then formatted; the id is
        // chosen by page type, and matchId is the field from the arguments.
        ShareEntityRequest.fetchShareEntity(ContentConstants.toTypeIndex(mPageType), InfoCommonUtil.selectByTypeWithDefault(mPageType, "" + programId, mCategoryId, mSubCategoryId),
                ListUtils.formatUrl(ImageLoadHelper.stripCpSuffix(imageUrl)), videoTitle, shareMedia, matchId, getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity data) throws Exception {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (InfoVideoDetailFragment.this.directShare) {
                            doShare(data);
                        } else {
                            // Share results can arrive after a direct share, when no popup exists
                            // yet, so one is created to carry out the share.
                            if (sharePopupWindow == null) {
                                sharePopupWindow = new SharePopupWindow(getActivity());
                            }
                            sharePopupWindow.setShareEntity(data);
                            sharePopupWindow.share(shareMedia);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the loading dialog is only closed; no message is shown.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    protected void showAd(AdDetailEntity adEntity) {
        // Nothing is shown unless the ad and both views exist.
        if (adEntity == null || adImageView == null || adView == null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        // The first material image is loaded with the "200w_1l" format only when image loading is
        // allowed, so material must hold at least one entry then. The start monitor is sent either
        // way.
        if (PhotoPickerUtils.canLoadImage(getActivity())) {
            ImageLoader.with(getActivity())
                    .placeholder(R.drawable.banner_ad)
                    .load(ImageUrlUtils.appendFormat(adEntity.material.get(0).img, "200w_1l"))
                    .into(adImageView);
        }
        AdUtils.sendStartMonitor(getActivity(), adEntity);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad clicks within the fast-click window are ignored.
                if (!ClickUtils.isFastClick()) {
                    AdUtils.handleAdClick(getActivity(), adEntity);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the login subscription made in onCreate.
        PPUserAccessObserver.unSubscribe(loginSubscriber);

        if (loadingView != null) loadingView.dismiss();

        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
    }

    /**
     * Scrolls a list horizontally so the item at position sits at screen center. Out-of-range
     * positions are ignored, and the first and last items are jumped to directly.
     */
    public void smoothScrollToItem(final RecyclerView recyclerView, final BaseRecyclerAdapter adapter, final int position) {
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }
        if (position == 0 || position == adapter.getItemCount() - 1) {
            recyclerView.scrollToPosition(position);
            return;
        }
        View view = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        if (view != null) {
            Rect rect = new Rect();
            Point globalOffset = new Point();
            // The item's on-screen left edge lands in globalOffset.x; when it is negative and
            // scrollOffsetRatio is set, screen width times the ratio is added back.
            view.getGlobalVisibleRect(rect, globalOffset);
            if (globalOffset.x < 0 && scrollOffsetRatio != 0) {
                globalOffset.x += ScreenUtils.getScreenWidth() * scrollOffsetRatio;
            }
            // For example, with a 1080 px screen and a 200 px item, centerX is 440; an item at x =
            // 700 scrolls by +260, and one at x = 100 scrolls by -340.
            int centerX = (ScreenUtils.getScreenWidth() - view.getMeasuredWidth()) / 2;
            if (centerX != globalOffset.x) {
                // 进行移动
                if (globalOffset.x > centerX) {
                    recyclerView.smoothScrollBy(globalOffset.x - centerX, 0);
                } else {
                    recyclerView.smoothScrollBy(-(centerX - globalOffset.x), 0);
                }
            }
        } else {
            // An item that is not laid out is first jumped to, then centered by a retry 300 ms
            // later. The retry repeats while findViewByPosition still returns null.
            recyclerView.scrollToPosition(position);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollToItem(recyclerView, adapter, position);
                }
            }, 300);
        }
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getAuthorId() {
        if (introductionData != null && introductionData.getAuthorId() != null) {
            return introductionData.getAuthorId();
        }
        return "";
    }


    public int getAuthorType() {
        // The type is returned only when an author id is present, and is 0 otherwise.
        if (introductionData != null && introductionData.getAuthorId() != null) {
            return introductionData.getAuthorType();
        }

        return 0;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open detail panel and is consumed; only then does it reach the base
        // class.
        if (detailContainer != null && detailContainer.getVisibility() == View.VISIBLE) {
            showEmpty2();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only while an introduction panel is open.
        if (introductionView == null) {
            return;
        }
        // Only the personal-center request (2004) with result code 10 carries the new follow
        // state, read from the "isAttention" extra.
        if (resultCode == 10 && requestCode == 2004
                && data != null && data.getExtras() != null) {
            boolean isAttention = data.getExtras().getBoolean("isAttention");
            introductionView.setAttentionView(isAttention);
        }
    }
}
