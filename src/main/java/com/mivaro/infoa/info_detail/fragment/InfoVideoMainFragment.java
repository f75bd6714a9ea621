/*
 * Runs a video detail screen that puts a player child fragment in a collapsing app bar above a
 * detail child fragment. initView reads the arguments packed by newInstance, sets up the cover
 * layer and share overlay, and builds the first player. initExtra then attaches the detail
 * fragment below the player. Bus events posted elsewhere drive playback: play requests, quick-play
 * of another item, the end-of-video share overlay, the cover image, the title and pausing for
 * dialogs. Player callbacks write playerState, and playerState decides whether the app bar may
 * collapse. The collapse setting in turn decides whether onOffsetChanged fades and swaps the
 * toolbar.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerParams;
import com.zalnera.sdk.PPTVPlayInfo;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.entity.InfoVideoModel;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.info_detail.entity.InfoCommentNeed;
import com.mivaro.infoa.info_detail.entity.InfoUpdateDataForRxBus;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sport.player.base.PlayerListener;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.listener.ParcelableClickListener;
import com.mivaro.sports.modulepublic.widget.AspectFillView;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InfoVideoMainFragment extends BaseRvLazyFragment implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * Set by the share buttons wired in showShare and read by doShare when "tag_do_share" arrives;
     * it stays null until one of those buttons is tapped.
     */
    private SHARE_MEDIA selectedShareMedia = null;
    /**
     * Compared in handleDialogStatus against the string posted on "tag_change_video_status"; this
     * one pauses the player.
     */
    private static final String DIALOG_SHOW_TAG = "dialogShow";
    /**
     * The matching string that resumes the player, but only while the fragment is visible.
     */
    private static final String DIALOG_DISMISS_TAG = "dialogDismiss";
    private AspectFillView playerAspectView;
    private String contentId;
    private String videoId;
    private String programId;
    private String competitionId;
    private String matchId;
    private int issue;
    private String collectionId;
    private String contentType;
    /**
     * Created once in initExtra and never cleared here; most calls null-check it because bus
     * events can arrive before initExtra has run.
     */
    private InfoVideoFragment videoFragment;
    /**
     * Replaced on every createPlayer call, removed by onQuickPlaying and nulled in onDestroyView,
     * so it can change or vanish between events.
     */
    private InfoVideoPlayerFragment playerFragment;
    private AppBarLayout appBarLayout;
    private ConstraintLayout topBar;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Last view state reported through the player listener; onQuickPlaying resets it to -1 so the
     * next report always counts as a change.
     */
    private int playerState;
    /**
     * Null until the first offset callback, so before that updateToolbarMargin takes the
     * non-collapsed branch and uses playerHeight.
     */
    private CollapsingToolbarLayoutState toolbarState;
    /**
     * Decides which callback runs onPlaybackFinished: onEndAdFinished when the end ad succeeded,
     * otherwise onCompletion, so the detail page is paused once per finish.
     */
    private boolean endAdSuccess;
    /**
     * Player height for a 16:9 area, filled in initView and used as the pop container's top margin
     * and as the divisor for fade alpha.
     */
    private int playerHeight;
    /**
     * Previous collapse setting; setCanCollapse compares against it to tell the detail fragment
     * whether the setting changed.
     */
    private boolean lastCanCollapse = true;
    /**
     * Current collapse setting; both updateCanCollapse and setCanCollapse write it.
     */
    private boolean canCollapse = false;
    private ConstraintLayout coverLayout;
    private ImageView playCover, cover;
    private LinearLayout popContainer;
    private TextView playText;
    private ImageView playIcon, leftImg, leftBackImg;
    public ShareViewForPlayer shareView;
    /**
     * True from onQuickPlaying until the next createPlayer call; while it is set there is no
     * player, and play actions rebuild one instead of replaying.
     */
    private boolean isQuickPlaying;
    /**
     * Last model received on "tag_play_video"; createPlayer plays it again after a quick-play
     * rebuild.
     */
    private InfoVideoModel videoModel;
    private boolean locationCommentEnabled;
    //是否加载广告
    private boolean loadAd;
    /**
     * Forwards a click to the detail fragment's language switch, the same action the player's
     * share-id click triggers in setPlayerListener.
     */
    protected ParcelableClickListener shareClickListener = new ParcelableClickListener() {
        public void onClick(View view) {
            if (videoFragment != null) {
                videoFragment.switchPlayerLanguage();
            }
        }
    };

    /**
     * Packs every argument under a string key; initView reads the same keys back, so a renamed key
     * here must also be renamed there.
     */
    public static InfoVideoMainFragment newInstance(String contentType, String contentId,
                                                    String videoId, String programId,
                                                    String collectionId, String matchId,
                                                    String competitionId, int issue,
                                                    boolean locationCommentEnabled,
                                                    boolean b_load_ad) {

        InfoVideoMainFragment infoVideoMainFragment = new InfoVideoMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contenttype", contentType);
        bundle.putString("vid", videoId);
        bundle.putString("content_id", contentId);
        bundle.putString("programId", programId);
        bundle.putString("collectionId", collectionId);
        bundle.putString("match_id", matchId);
        bundle.putString("competition_id", competitionId);
        bundle.putInt("issue", issue);
        bundle.putBoolean("b_load_ad", b_load_ad);
        bundle.putBoolean("locationCommentFlag", locationCommentEnabled);
        infoVideoMainFragment.setArguments(bundle);
        return infoVideoMainFragment;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_video_main;
    }

    /**
     * Registration here pairs with unregister in onDestroy, so bus handlers stay subscribed for
     * the whole fragment life, including times when no view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Clears the player reference before super so that bus handlers firing after the view is gone
     * see null and skip the player.
     */
    @Override
    public void onDestroyView() {
        playerFragment = null;
        mDataLoader = null;
        super.onDestroyView();
    }

    /**
     * 停止并释放播放器
     */
    private void releasePlayer() {
        if (playerFragment != null) {
            playerFragment.stopVideo();
            playerFragment.releasePlayer();
        }
    }

    /**
     * Calls the player's onPause directly instead of waiting for the child fragment lifecycle.
     */
    public void pausePlayer() {
        if (playerFragment != null) {
            playerFragment.onPause();
        }
    }

    /**
     * Reads the arguments packed by newInstance; a missing "b_load_ad" defaults to true, so ads
     * load unless disabled on purpose.
     */
    @Override
    protected void initView(View mView) {
        Bundle bundle = getArguments();
        contentType = bundle.getString("contenttype");
        contentId = bundle.getString("content_id");
        videoId = bundle.getString("vid");
        programId = bundle.getString("programId");
        issue = bundle.getInt("issue");
        collectionId = bundle.getString("collectionId");
        matchId = bundle.getString("match_id");
        competitionId = bundle.getString("competition_id");
        locationCommentEnabled = bundle.getBoolean("locationCommentFlag");
        loadAd = bundle.getBoolean("b_load_ad",true);

        playerAspectView = (AspectFillView) mView.findViewById(R.id.player_aspect_view);
        playCover = (ImageView) mView.findViewById(R.id.iv_play_cover);
        leftImg = (ImageView) mView.findViewById(R.id.iv_left_img);
        leftBackImg = (ImageView) mView.findViewById(R.id.left_img);
        playText = (TextView) mView.findViewById(R.id.tv_play);
        playIcon = (ImageView) mView.findViewById(R.id.iv_play_icon);
        cover = (ImageView) mView.findViewById(R.id.iv_cover);
        coverLayout = (ConstraintLayout) mView.findViewById(R.id.player_cover_layout);
        popContainer = (LinearLayout) mView.findViewById(R.id.pop_container);
        collapsingToolbar = (CollapsingToolbarLayout) mView.findViewById(R.id.collapse);
        appBarLayout = (AppBarLayout) mView.findViewById(R.id.app_bar_layout);
        topBar = (ConstraintLayout) mView.findViewById(R.id.top_bar);
        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        // Derives a 16:9 height from the screen width, e.g. 1080 px / 1.778 = 607.4, truncated to
        // 607.
        playerHeight = (int) (ScreenUtils.getScreenWidth() / 1.778);

        // toolbarState is still null here, so this sets the pop container's top margin to
        // playerHeight and places it under the player.
        updateToolbarMargin();

        shareView = (ShareViewForPlayer) mView.findViewById(R.id.infoShareViewForPlayer);
        // Works like the play branch of onClick: after a quick-play it resumes the detail and
        // rebuilds the player, otherwise it replays the current one; then it hides the overlay and
        // cover.
        shareView.setRepeatPlayListener(new ShareViewForPlayer.RepeatPlayListener() {
            @Override
            public void onRepeatPlay() {
                if (isQuickPlaying) {
                    if (videoFragment != null) {
                        videoFragment.resumeDetail();
                    }
                    createPlayer();
                } else {
                    if (playerFragment != null) {
                        playerFragment.replayVideo();
                    }
                }

                shareView.setVisibility(View.GONE);
                setCoverMode(3);
            }
        });

        playText.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        leftBackImg.setOnClickListener(this);
        leftImg.setOnClickListener(this);
        playCover.setOnClickListener(this);

        // Mode 4 shows the back button and the cover image and hides the play overlay until a
        // video starts.
        setCoverMode(4);

        RxBus.get().post("tag_other_activity_play_video", "InfoVideoDetailActivity");
        createPlayer();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the detail fragment with the same identifiers and hands it the pop container. App bar
     * scrolling starts forbidden; setCanCollapse switches it later.
     */
    @Override
    protected void initExtra() {
        videoFragment = InfoVideoFragment.newInstance(contentType, contentId,
                videoId, programId,
                collectionId, matchId,
                competitionId, issue,locationCommentEnabled);
        videoFragment.setParentContainer(popContainer);
        getChildFragmentManager().beginTransaction().replace(R.id.video_below_container, videoFragment).commitAllowingStateLoss();
        InfoCommonUtil.setAppBarScrollForbidden(true, appBarLayout);
    }

    /**
     * Returns null while quick-playing, because the player has been removed and this view has
     * nothing in it.
     */
    public AspectFillView getPlayerAspectView() {
        return isQuickPlaying ? null : playerAspectView;
    }

    /**
     * Play taps are checked in priority order: rebuild after quick-play, replay when the share
     * overlay is up, pause when the state is 105. Every play tap then expands the app bar and puts
     * the pop container back under the player.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_icon || v.getId() == R.id.tv_play || v.getId() == R.id.iv_play_cover) {
            if (isQuickPlaying) {
                if (videoFragment != null) {
                    videoFragment.resumeDetail();
                }
                createPlayer();
            } else if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                if (playerFragment != null) {
                    playerFragment.replayVideo();
                }
                shareView.setVisibility(View.GONE);
                setCoverMode(3);
            } else if (playerState == 105 && playerFragment != null) {
                playerFragment.pauseVideo();
            }
            LogUtils.log("infovideomainfragment:", "onClick -> setCanCollapse: false");
            if (null != appBarLayout) {
                appBarLayout.setExpanded(true);
            }
            ((CoordinatorLayout.LayoutParams)popContainer.getLayoutParams()).topMargin = playerHeight;
            popContainer.requestLayout();
        } else if (v.getId() == R.id.iv_left_img || v.getId() == R.id.left_img) {
            // Both back images hand control to the activity's back handling, which reaches
            // onBackPressedSupport below.
            getActivity().onBackPressed();
        }
    }

    /**
     * Each call makes a fresh player with autoPlay off. The transaction is only scheduled, so the
     * listener is attached 200 ms later and the queued model plays at 350 ms, after the listener
     * is in place.
     */
    private void createPlayer() {
        playerFragment = InfoVideoPlayerFragment.newInstance();
        VideoPlayerParams videoPlayerParams = new VideoPlayerParams();
        videoPlayerParams.moreIconResId = R.drawable.icon_player_more;
        videoPlayerParams.showMoreButton = false;
        videoPlayerParams.fullScreenEnabled = true;
        //设置是否加载广告
        videoPlayerParams.adEnabled = loadAd;
        videoPlayerParams.autoPlay = false;
        playerFragment.setVideoPlayerParams(videoPlayerParams);
        getChildFragmentManager().beginTransaction().
                replace(R.id.video_play_container, playerFragment).commitAllowingStateLoss();
        playerAspectView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPlayerListener();
            }
        }, 200);
        // This check runs before isQuickPlaying is cleared below, so only a rebuild that follows a
        // quick-play replays the stored model.
        if (isQuickPlaying && videoModel != null) {
            coverLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo(videoModel);
                    setCoverMode(3);
                }
            }, 350);
        }
        isQuickPlaying = false;
    }

    /**
     * Runs on a delay, so the player may already be gone; in that case no listener is attached.
     */
    private void setPlayerListener() {
        if (playerFragment != null) {
            playerFragment.setPlayerListener(new PlayerListener() {
                @Override
                public void onGetFirstKeyFrame(int width, int height, int isOrientationWrong,
                                               PPTVPlayInfo pptvPlayInfo) {
                    super.onGetFirstKeyFrame(width, height, isOrientationWrong, pptvPlayInfo);
                    if (playerFragment != null) {
                        playerFragment.setTopRightViewVisible(false);
                    }
                }

                @Override
                public void onClick(int id) {
                    super.onClick(id);
                    if (id == R.id.linear_share) {
                        if (videoFragment != null) {
                            videoFragment.switchPlayerLanguage();
                        }
                    }
                }

                @Override
                public void onPlayViewStateChanged(int viewState) {
                    super.onPlayViewStateChanged(viewState);
                    // The collapse setting is recomputed only when the state really changes, which
                    // avoids repeated scroll-flag resets and player resets for duplicate reports.
                    if (playerState != viewState) {
                        playerState = viewState;
                        setCanCollapse(updateCanCollapse());
                    }
                    // States 104 and 1007 hide the share overlay and the cover; updateCanCollapse
                    // maps the same two states to false.
                    switch (viewState) {
                        case 104:
                        case 1007:
                            shareView.setVisibility(View.GONE);
                            setCoverMode(3);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onEndAdSuccess(boolean success) {
                    super.onEndAdSuccess(success);
                    endAdSuccess = success;
                }

                public void onEndAdFinished() {
                    if (endAdSuccess) {
                        onPlaybackFinished();
                    }
                }

                @Override
                public void onCompletion() {
                    super.onCompletion();
                    /**
                     * 先监听onCompletion，广告有时候监听不到，
                     * 后onEadAdFinished再调用方法，onPlaybackFinished方法已执行不需要再执行
                     */
                    if(!endAdSuccess){
                        onPlaybackFinished();
                    }
                }
            });
        }
    }

    /**
     * Pauses the detail page when playback ends; it is reached from either the end-ad callback or
     * the completion callback, depending on endAdSuccess.
     */
    private void onPlaybackFinished() {
        if (videoFragment != null) {
            videoFragment.pauseDetail();
        }
    }

    @Override
    protected void onFragmentResume(boolean isFirstVisible, boolean isFragmentVisible_) {
        super.onFragmentResume(isFirstVisible, isFragmentVisible_);

    }


    /**
     * Skips playback only when the model is checked in the detail, has the current videoId and the
     * state is not 106. For example, the same id in state 105 is skipped, but the same id in state
     * 106 plays again.
     */
    private void playIfChanged(InfoVideoModel videoModel_) {
        if (!videoModel_.isCheckInVideoDetail() ||
                !TextUtils.equals(videoId, videoModel_.getPlayerVideoModel().videoId) ||
                playerState == 106) {
            playVideo(videoModel_);
        }
    }

    /**
     * Stores the new id before loading, so updatePlayerStatName builds the stat name from the new
     * videoId. The load is followed by stopPlayback.
     */
    private void playVideo(InfoVideoModel videoModel) {
        setCoverMode(3);
        setVideoId(videoModel.getPlayerVideoModel().videoId);
        shareView.setVisibility(View.GONE);
        if (null != videoModel) {
            playerFragment.loadVideo(videoModel.getPlayerVideoModel());
            updatePlayerStatName();
            shareView.setVisibility(View.GONE);
            playerFragment.stopPlayback();
            LogUtils.log("forTime_consuming",this.getClass().getSimpleName()+
                            " contenttype: "+ contentType +" playVideo ===>  videoid: "+
                            videoModel.getPlayerVideoModel().videoId+" channelid: "+
                            videoModel.getPlayerVideoModel().channelId );

        }
    }


    /**
     * Keeps this fragment and the detail fragment on the same id; updateChildData matches incoming
     * updates against videoId.
     */
    private void setVideoId(String videoId_) {
        videoId = videoId_;
        if(videoFragment != null) {
            videoFragment.setVid(videoId_);
        }
    }

    /**
     * Replaces a null or empty contentType with "", because a switch on a null String throws. For
     * example, type "4" with videoId "123" gives "news_video_123"; unknown types leave statName
     * unchanged.
     */
    private void updatePlayerStatName() {
        if (TextUtils.isEmpty(contentType)) {
            contentType = "";
        }

        if (playerFragment != null && playerFragment.getVideoPlayerParams() != null) {
            switch (contentType) {
                case "3":
                    playerFragment.getVideoPlayerParams().statName = String.format("news_videoarticle_%s", contentId);
                    break;
                case "4":
                    playerFragment.getVideoPlayerParams().statName = String.format("news_video_%s", videoId);
                    break;
                case "16":
                    playerFragment.getVideoPlayerParams().statName = String.format("news_program_%s", programId);
                    break;
                case "10":
                    playerFragment.getVideoPlayerParams().statName = String.format("news_pgc_%s", contentId);
                    break;
                case "19":
                    playerFragment.getVideoPlayerParams().statName = String.format("news_matchvideo_%s", matchId);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Only receives offsets while setCanCollapse(true) has registered it. It sorts the offset into
     * expanded, fully collapsed or in between, and changes toolbar visibility only when that band
     * changes.
     */
    @Override
    public void onOffsetChanged(AppBarLayout parent, int verticalOffset) {
        if (verticalOffset == 0) {
            // Expanded
            if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                topBar.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                updateToolbarMargin();
            }
        } else if (Math.abs(verticalOffset) >= parent.getTotalScrollRange()) {
            // Collapsed
            if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                topBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                updateToolbarMargin();
            }
        } else {
            // Intermediate
            float fraction = -verticalOffset * 1.0f / playerHeight;
            int alpha = (int) (fraction * 255);
            playText.setAlpha(fraction);
            leftBackImg.setAlpha(alpha);
            playIcon.setAlpha(alpha);
            topBar.getBackground().setAlpha(alpha);
            if (toolbarState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                if (toolbarState == CollapsingToolbarLayoutState.COLLAPSED) {
                    topBar.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                }
                topBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                toolbarState = CollapsingToolbarLayoutState.INTERMEDIATE;
            }
        }
        // Reports every offset to the detail fragment, together with whether the toolbar is
        // showing and the current collapse setting.
        if (videoFragment != null) {
            videoFragment.onPanelOffset(toolbar.getVisibility() == View.VISIBLE,
                    canCollapse, false, verticalOffset);
        }
    }

    /**
     * With the bar collapsed the pop container sits under the top bar; in every other case, null
     * included, it sits under the full player height. Only the margin is set here; no layout is
     * requested.
     */
    private void updateToolbarMargin() {
        if (toolbarState == CollapsingToolbarLayoutState.COLLAPSED) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)popContainer.getLayoutParams();
            layoutParams.topMargin = topBar.getHeight();
        } else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)popContainer.getLayoutParams();
            layoutParams.topMargin = playerHeight;
        }
    }

    /**
     * canCollapse is written before the try, so it keeps the new value even if a later step
     * throws. Anything thrown, including from the player calls, is printed and swallowed.
     */
    private void setCanCollapse(boolean status) {
        LogUtils.log("infovideomainfragment:", "=======> setCanCollapse: " + status);
        canCollapse = status;
        final AppBarLayout localAppbar = appBarLayout;
        if (null != localAppbar) {
            try {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                if (layoutParams != null) {
                    // Enabling collapse turns on scrolling, starts listening to offsets, expands
                    // the bar and stops the video. Disabling turns scrolling off, stops listening,
                    // resets the video and hides both bars.
                    if (status) {
                        // scroll | exitUntilCollapsed | snap
                        layoutParams.setScrollFlags(19);
                        appBarLayout.addOnOffsetChangedListener(InfoVideoMainFragment.this);
                        appBarLayout.setExpanded(true);
                        playerFragment.stopVideo();
                    } else {
                        layoutParams.setScrollFlags(0);
                        appBarLayout.removeOnOffsetChangedListener(InfoVideoMainFragment.this);
                        playerFragment.resetVideo();
                        if (null != toolbar && null != topBar) {
                            topBar.setVisibility(View.GONE);
                            toolbar.setVisibility(View.GONE);
                        }
                        appBarLayout.requestLayout();
                    }
                    // The third argument tells the detail fragment whether the setting is
                    // unchanged from the previous call.
                    if (videoFragment != null) {
                        videoFragment.onPanelOffsetBy(toolbar.getVisibility() == View.VISIBLE, status,
                                lastCanCollapse == status);
                        lastCanCollapse = status;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps the listed states to true and states 104 and 1007 to false; any other state keeps the
     * previous canCollapse value.
     */
    private boolean updateCanCollapse() {
        switch (playerState) {
            case 102:
            case 103:
            case 105:
            case 106:
            case 1004:
            case 1013:
                canCollapse = true;
                break;
            case 104:
            case 1007:
                canCollapse = false;
                break;
            default:
                break;
        }
        return canCollapse;
    }


    /**
     * Forwards results to the detail fragment, which is hosted as a child of this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (videoFragment != null) {
            videoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 回复中的PopWin是否可见
     */
    public boolean isPopVisible() {
        return popContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 回复中的PopWin是否不可见
     */
    public boolean isPopInvisible() {
        // Checks only for INVISIBLE, so a GONE container returns false from both this method and
        // isPopVisible.
        return popContainer.getVisibility() == View.INVISIBLE;
    }

    /**
     * 设置回复中的PopWin的可见性
     */
    public void setPopVisibility(int visibility) {
        // Cancels any running view animation first, so the new visibility is not left under an
        // animation still in progress.
        popContainer.clearAnimation();
        popContainer.setVisibility(visibility);
    }

    /**
     * Only dismisses the detail fragment's comments and does not touch the player.
     */
    public void resetVideo() {
        if (videoFragment != null) {
            videoFragment.dismissComments();
        }
    }

    /**
     * Hands the chosen platform to the detail fragment, which runs the share.
     */
    private void shareTo(SHARE_MEDIA share_media) {
        if (videoFragment != null) {
            videoFragment.shareDetail(true, share_media);
        }
    }

    /**
     * Mode 1 shows the whole cover with its back and play images. Mode 2 shows the cover image
     * without them, mode 3 hides the layer, and mode 4 shows back and cover without play. Modes 1,
     * 2 and 4 set all four views; mode 3 hides only the layout; other values do nothing.
     */
    private void setCoverMode(int mode) {
        switch (mode) {
            case 1:
                leftImg.setVisibility(View.VISIBLE);
                playCover.setVisibility(View.VISIBLE);
                cover.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                leftImg.setVisibility(View.GONE);
                playCover.setVisibility(View.GONE);
                cover.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                coverLayout.setVisibility(View.GONE);
                break;
            case 4:
                leftImg.setVisibility(View.VISIBLE);
                playCover.setVisibility(View.GONE);
                cover.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }


    @Subscribe(
            tags = {
                    @Tag("tag_play_video")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void toPlayVideo(InfoVideoModel videoModel_) {
        // Events arriving while the activity is finishing or detached are dropped before anything
        // is stored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        videoModel = videoModel_;
        if (isQuickPlaying) {
            if (videoFragment != null) {
                videoFragment.resumeDetail();
            }
            createPlayer();
        } else {
            playIfChanged(videoModel);
        }
        LogUtils.log("infovideomainfragment:", "toPlayVideo -> setCanCollapse: false");
        // Every play request turns collapsing off, which also resets the player and hides the
        // bars; the pop container then goes back under the player.
        setCanCollapse(false);
        ((CoordinatorLayout.LayoutParams)popContainer.getLayoutParams()).topMargin = playerHeight;
        popContainer.requestLayout();
    }


    @Subscribe(
            tags = {
                    @Tag("tag_update_comment_info")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void toUpdateComment(InfoCommentNeed need) {
        if (videoFragment != null) {
            videoFragment.applyCommentNeed(need);
        }
    }


    @Subscribe(
            tags = {
                    @Tag("tag_update_detail_data")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void updateChildData(InfoUpdateDataForRxBus infoUpdateDataForRxBus_) {
        if ((TextUtils.equals(videoId, infoUpdateDataForRxBus_.getId())
                || TextUtils.equals(contentId, infoUpdateDataForRxBus_.getId()))
                && videoFragment != null) {
            videoFragment.onCommentDataUpdated(infoUpdateDataForRxBus_);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("tag_collections_play_video")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onQuickPlaying(IntellectVideoModule intellectVideoModule) {
        isQuickPlaying = true;
        if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
            setCoverMode(2);
        } else {
            setCoverMode(1);
        }
        LogUtils.log("infovideomainfragment:", "onQuickPlaying -> setCanCollapse: false");
        setCanCollapse(true);
        appBarLayout.setExpanded(false);
        playerState = -1;
        releasePlayer();
        if (playerFragment != null) {
            getChildFragmentManager().beginTransaction().remove(playerFragment).commitNowAllowingStateLoss();
        }
        if (videoFragment != null) {
            videoFragment.setIntellectSupport(intellectVideoModule);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("tag_show_share_view")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void showShare(String message) {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (playerFragment != null) {
                playerFragment.stopVideo();
            }

        }


        setCoverMode(2);
        shareView.setVisibility(View.VISIBLE);
        shareView.headerView.setVisibility(View.VISIBLE);
        shareView.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        shareView.setmIsInfo(true);
        shareView.setOnShareClickListener(new ShareViewForPlayer.OnShareClickListener() {
            @Override
            public void onWeixinClick() {
                // Each share button records its platform for doShare, asks the detail fragment to
                // share, and logs the share with the "player_end" position.
                selectedShareMedia = SHARE_MEDIA.WEIXIN;
                shareTo(SHARE_MEDIA.WEIXIN);
                new ShareTracker(SHARE_MEDIA.WEIXIN, contentType, contentId,
                        getContext(), MatchInfoHolder.isRm, MatchInfoHolder.amv, videoId,
                        "player_end", "", programId, "main", matchId).share();
            }

            @Override
            public void onWeixinCircleClick() {
                selectedShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareTo(selectedShareMedia);
                new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, contentType, contentId,
                        getContext(), MatchInfoHolder.isRm, MatchInfoHolder.amv, videoId,
                        "player_end", "", programId, "main", matchId).share();

            }

            @Override
            public void onSinaClick() {
                selectedShareMedia = SHARE_MEDIA.SINA;
                shareTo(selectedShareMedia);
                new ShareTracker(SHARE_MEDIA.SINA, contentType, contentId,
                        getContext(), MatchInfoHolder.isRm, MatchInfoHolder.amv, videoId,
                        "player_end", "", programId, "main", matchId).share();
            }

        });

    }

    @Subscribe(
            tags = {
                    @Tag("tag_do_share")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void doShare(ShareEntity shareEntity) {
        shareView.setShareEntity(shareEntity);
        shareView.share(selectedShareMedia);
    }

    @Subscribe(
            tags = {
                    @Tag("tag_load_cover")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void updateCover(String url) {
        if (cover == null || url == null) {
            return;
        }
        url = ImageLoadHelper.stripCpSuffix(url);
        ImageLoader.with(getActivity()).asBitmap().loadType(1).load(url).into(cover);
        playerFragment.setCoverImage(url);
    }

    @Subscribe(
            tags = {
                    @Tag("tag_update_video_model_title")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void updateVideoModelTitle(String title_) {
        if (TextUtils.isEmpty(title_)) {
            return;
        }
        playerFragment.setVideoTitle(title_);
    }

    /**
     * 处理回复时全屏状态 显示
     */
    @Subscribe
    public void dealFullScreen(CommentsDetailFullScreenBean bean) {
        if (bean == null) {
            return;
        }
        int commentSource = bean.commentSource;
        if (commentSource != 1) {
            return;
        }
        int dialogType = bean.dialogType;
        if (dialogType == 1) {
            Bundle commentBundle = new Bundle();
            commentBundle.putBoolean("isForeground", false);
            if (playerFragment != null) {
                playerFragment.setIsForeground(false);
                playerFragment.onPause();
                playerFragment.stopVideo();
            }

        } else if (dialogType == 2) {
            Bundle commentBundle = new Bundle();
            commentBundle.putBoolean("isForeground", true);
            if (playerFragment != null) {
                playerFragment.setIsForeground(true);

                playerFragment.onResume();

                if (playerState == 104) {
                    playerFragment.resetVideo();
                }
            }
        }

    }

    /**
     * 改变Video状态
     *
     * @param finish : Dialog弹框状态
     */
    @Subscribe(
            tags = {
                    @Tag("tag_change_video_status")
        }, thread = EventThread.MAIN_THREAD)
    public void changeStatus(String finish) {
        // Does nothing while no player exists; handleDialogStatus repeats the null check for
        // callers that reach it directly.
        if (playerFragment != null) {
            handleDialogStatus(finish);
        }
    }

    /**
     * 处理Dialog弹框状态
     */
    protected void handleDialogStatus(String finish) {
        switch (finish) {
            case DIALOG_SHOW_TAG:
                if (playerFragment != null) {
                    playerFragment.onPause();
                }
                break;
            case DIALOG_DISMISS_TAG:
                if (playerFragment != null && isFragmentVisible()) {
                    playerFragment.onResume();
                }

                break;
            default:
                break;
        }

    }

    /**
     * 折叠栏状态
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    /**
     * The detail fragment decides first whenever it exists; the base behaviour runs only when no
     * detail fragment has been created.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (videoFragment != null) {
            return videoFragment.onBackPressedSupport();
        }
        return super.onBackPressedSupport();
    }
}
