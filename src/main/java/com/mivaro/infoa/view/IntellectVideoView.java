/*
 * Renders one video card in a feed list on top of IntellectView, which supplies the player holder,
 * the bottom layer and shared fields such as videoItemClickListener, infoGatherUtils, layoutMode
 * and defaultPosition. setModule binds an IntellectVideoModule to the counters, tag, author views
 * and share widgets. Once a player is attached, onPlayerAttached and createVideoModel configure it
 * from that same module. A praise tap flows from the RadioButton through onCheckedChanged to a
 * local count update, and then either to the list listener or to a DataLoader request. Share
 * actions first ask SharePresenter for InfoShareData, and showShareData uses layoutMode to send
 * the reply to the popup dialog or to the quick and end share views.
 */
package com.mivaro.infoa.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.PraiseInfoParam;
import com.mivaro.infoa.info_detail.entity.InfoShareData;
import com.mivaro.infoa.info_detail.share.contract.ShareContract;
import com.mivaro.infoa.info_detail.share.presenter.SharePresenter;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.view.Widget.QuickShareViewForPlayer;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.config.UrlConfig;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Implements the click and checked-change listeners for its own controls, ICallBackData for the
 * praise request, and ShareContract.ShareView so SharePresenter can call back showShareData and
 * isActive.
 */
public class IntellectVideoView extends IntellectView implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ICallBackData, ShareContract.ShareView {
    /**
     * The bound item stays null until setModule runs. Handlers such as onLinkClick,
     * resolveContentId and the share paths read it directly, so setModule must come before any of
     * them fires.
     */
    protected IntellectVideoModule module;
    /**
     * 点赞相关
     */
    private RadioButton praiseButton;
    /**
     * Floating label that playPraiseAnimation moves up and fades out on each new praise.
     */
    private TextView praiseGifView;
    private TextView commentCountView;
    private TextView praiseCountView;
    private ImageView commentIcon;
    private ImageView shareIcon;
    private TextView tagView;
    private TextView playCountView;
    private TextView durationView;
    /**
     * Share row shown after playback ends. clearForeground shows it and onModuleBound hides it
     * again.
     */
    private QuickShareViewForPlayer endShareView;
    /**
     * Created on the first showShareDialog and reused by later calls.
     */
    private SharePopupWindow sharePopupWindow;
    private View preLayout;
    private QuickShareViewForPlayer quickShareView;
    /**
     * Entity shared by the quick and end share views. fillEndShareEntity builds it only while it
     * is null, and onModuleBound and onShown reset it so the next share builds it again.
     */
    private ShareEntity endShareEntity;
    private ImageView avatarView;
    /**
     * Makes expandShare run its slide only once, until onShown clears the flag.
     */
    private boolean shareExpanded;
    /**
     * Created in onAttachedToWindow and null before that, so each share request below is skipped
     * until the view has been attached.
     */
    private ShareContract.ShareRequestPresenter infoPresenter;
    private ImageView shareMomentsIcon;
    /**
     * Secondary WEIXIN payload filled by fillShareEntity. It is attached as shareItem only when
     * its path is non-empty.
     */
    private ShareEntity wechatShareEntity = new ShareEntity();
    /**
     * Last non-null reply from showShareData. Once it holds a non-empty contentPath, the share
     * entry points reuse it instead of asking the presenter again.
     */
    private InfoShareData shareData;

    public IntellectVideoView(Context context) {
        super(context);
    }

    public IntellectVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IntellectVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // Pre-play overlay whose children are shown and hidden by onAttached, onRecycled,
        // onDetached, showCoverOnly and hideTitleAndPlay.
        preLayout = findViewById(R.id.pre_layout);
        avatarView = (ImageView) findViewById(R.id.intellect_player_avatar);
        avatarView.setOnClickListener(this);
        playCountView = (TextView) findViewById(R.id.category_video_play_count);
        durationView = (TextView) findViewById(R.id.category_video_duration);
        preLayout.findViewById(R.id.img_play).setOnClickListener(this);
        commentCountView = (TextView) findViewById(R.id.intellect_player_comment);
        commentIcon = (ImageView) findViewById(R.id.iv_intellect_player_comment);
        commentIcon.setOnClickListener(this);
        praiseButton = (RadioButton) findViewById(R.id.intellect_player_praise);
        praiseCountView = (TextView) findViewById(R.id.tv_praise_count);
        praiseGifView = (TextView) findViewById(R.id.praise_gif);
        tagView = (TextView) findViewById(R.id.intellect_player_showname);
        quickShareView = (QuickShareViewForPlayer) findViewById(R.id.quick_share_view_player);
        shareMomentsIcon = (ImageView) quickShareView.findViewById(R.id.img_share_pyq);
        //set listener
        praiseButton.setOnCheckedChangeListener(this);
        // The tag holds the intended checked state, so a tap flips it and setChecked then fires
        // onCheckedChanged; this is what lets a second tap uncheck the button. The tag is first
        // set by setPraisedSilently, so setModule must run before the first tap.
        praiseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = (Boolean) praiseButton.getTag();
                praiseButton.setChecked(!isChecked);
                praiseButton.setTag(!isChecked);
            }
        });
        shareIcon = (ImageView) findViewById(R.id.intellect_player_share);
        shareIcon.setOnClickListener(this);
        tagView.setClickable(false);
        endShareView = (QuickShareViewForPlayer) findViewById(R.id.end_share_view_player);
        // The replay control restarts the player and puts the overlays back in their pre-play
        // state.
        findViewById(R.id.ll_replay).setOnClickListener(getOnReplayerClickListener());
        super.initViews();
    }

    @NonNull
    private OnClickListener getOnReplayerClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                resumePlayer();
                onModuleBound();
                onRecycled();
            }
        };
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        int id = v.getId();
        if (id == R.id.iv_intellect_player_comment) {
            if (infoGatherUtils != null) {
                infoGatherUtils.onVideoEnd(module);
            }
            // A true result means the tap only toggled the bottom overlay, so no page is opened.
            if (!toggleBottomLayer()) {
                if (videoItemClickListener != null) {
                    videoItemClickListener.openDetailWithComment(v.getContext(), module);
                } else {
                    openComments(true);
                }
            }
        }
    }

    /**
     * Binds an item to all labels and share widgets. The play count and duration are read from the
     * argument before the field is assigned, and everything after that reads the field.
     */
    public void setModule(IntellectVideoModule intellectModule) {
        //播放次数
        if (TextUtils.isEmpty(intellectModule.getPlayNums())) {
            // An empty play count hides the label.
            playCountView.setVisibility(GONE);
        } else if (TextUtils.equals("0", intellectModule.getPlayNum()) && intellectModule
                .getModuleName() != 3 && intellectModule.getModuleName() != 6) {
            // A count of "0" is hidden, except for module names 3 and 6, which still show it.
            playCountView.setVisibility(GONE);
        } else {
            playCountView.setText(getContext().getString(R.string.recommend_video_play_number,
                    intellectModule.getPlayNum()));
        }
        //播放时长
        if (TextUtils.equals(intellectModule.getDuration(), "0:00")
                || TextUtils.equals(intellectModule.getDuration(), "0:0")) {
            // Zero durations such as "0:00" or "0:0" show as blank instead of a zero length.
            durationView.setText("");
        } else {
            durationView.setText(intellectModule.getDuration());
        }

        module = intellectModule;
        //评论数
        if (NumberUtils.parseInt(module.getCommentNum()) > 0) {
            commentCountView.setVisibility(VISIBLE);
            // Counts above 999 are capped: 1500 comments shows "999+", while 999 shows "999".
            if (NumberUtils.parseInt(module.getCommentNum()) <= 999) {
                commentCountView.setText(module.getCommentNum());
            } else {
                commentCountView.setText("999+");
            }
        } else {
            commentCountView.setVisibility(GONE);
            commentCountView.setText("");
        }
        //点赞数
        if (intellectModule.isPraised()) {
            // The count color reflects whether the current user has praised the item.
            praiseCountView.setTextColor(Color.parseColor("#FD4440"));
        } else {
            praiseCountView.setTextColor(Color.parseColor("#909090"));
        }
        if (NumberUtils.parseInt(module.getLikeNum()) > 0) {
            praiseCountView.setVisibility(VISIBLE);
            praiseCountView.setText(module.getLikeNum());
        } else {
            // With no positive like count, a praised item still shows "1" so the user's own praise
            // is visible. Otherwise "0" is set and hidden.
            praiseCountView.setText(module.isPraised() ? "1" : "0");
            praiseCountView.setVisibility(module.isPraised() ? VISIBLE : GONE);
        }
        //tag
        if (module.getTag() != null && module.getTag().length > 0) {
            tagView.setVisibility(VISIBLE);
            // Only the first tag is shown, cut to four characters plus "...": for example
            // "Champions" becomes "Cham...", while "Golf" stays as it is.
            String tmp = module.getTag()[0];
            StringBuilder sb = new StringBuilder();
            if (tmp.length() > 4) {
                sb.append(tmp.substring(0, 4)).append("...");
            } else {
                sb.append(tmp);
            }
            tagView.setText(sb.toString());
        } else {
            // With no tags, the video label is the fallback, and it is hidden when empty.
            if (TextUtils.isEmpty(module.getVideoLabel())) {
                tagView.setVisibility(GONE);
            } else {
                tagView.setVisibility(VISIBLE);
                tagView.setText(module.getVideoLabel());
            }
        }
        //user icon
        if (TextUtils.isEmpty(intellectModule.getAuthorName())
                || TextUtils.isEmpty(intellectModule.getAuthorId()) || "3".equals(module
                .getSourceId())) {
            // The name and avatar are hidden when either author field is empty or the source id is
            // "3". onLinkClick uses the same "3" check to skip the personal page.
            nameView.setVisibility(GONE);
            avatarView.setVisibility(GONE);
        } else {
            nameView.setVisibility(VISIBLE);
            avatarView.setVisibility(VISIBLE);
            ImageLoadHelper.loadImageOptional(getContext(), module.getAuthorImage(), R.drawable
                    .ic_intellect_video_avatar, avatarView, true);
        }
        // Syncs the button without firing onCheckedChanged, so binding an item never sends a
        // praise request.
        setPraisedSilently(intellectModule.isPraised());
        // Both share rows get the current listeners on every bind, so a recycled card does not
        // keep listeners from earlier.
        quickShareView.setShareViewClickListener(shareViewClickListener);
        quickShareView.setOnVideoItemShareClickListener(videoItemClickListener);
        endShareView.setShareViewClickListener(shareViewClickListener);
        endShareView.setOnVideoItemShareClickListener(videoItemClickListener);
        // Exposure is recorded through the list listener when one exists, or else through
        // infoGatherUtils.
        if (videoItemClickListener != null) {
            videoItemClickListener.recordPlay(intellectModule);
        } else {
            if (infoGatherUtils != null) {
                infoGatherUtils.onItemExposed(intellectModule);
            }
        }
        // The parent setModule runs last, after module and all labels are set.
        super.setModule(intellectModule);
    }

    @Override
    protected void onPlayerAttached(IntellectVideoPlayer player) {
        player.setHideEndView(true);
        player.setPlaying(false);
        player.setMute(false);
        player.setVolume(1);
        String source = "";
        if (module != null) {
            // Module names 3 and 6 build a category-based source, 2 a collection-based one, and
            // all others use the module's own play source. Only 3 turns on play-next; for example,
            // module 3 with category "Top" gives "news_kuaikan_Top".
            if (module.getModuleName() == 3) {
                source = String.format("news_kuaikan_%s", module.getCategoryName());
                player.setPlayNext(true);
            } else if (module.getModuleName() == 6) {
                source = String.format("news_kuaikan_%s", module.getCategoryName());
                player.setPlayNext(false);
            } else if (module.getModuleName() == 2) {
                source = String.format("news_collect_%s", module.getCollectionId());
                player.setPlayNext(false);
            } else {
                // 生成模块来源
                source = module.getPlaySource();
                player.setPlayNext(false);
            }
            LogUtils.debug(TAG, "[initVideoConfigBeforePlay]模块来源：" + module.getModuleName() +
                    ", 快看Tab名称：" + module.getCategoryName() + ", 合集id=" + module
                    .getCollectionId() + ", 播放来源=" + source);
        }
        // When module is null the source stays the empty string and play-next is left unchanged.
        player.setSource(source);// 视频来源
        player.setAutoPlay(false); // 自动播放
        player.setShowCover(false);
    }

    @Override
    public PlayerVideoModel createVideoModel() {
        PlayerVideoModel videoModel = new PlayerVideoModel();
        videoModel.videoId = this.module.getVideoId();
        videoModel.title = this.module.getTitle();
        videoModel.amv = this.module.getAmv();
        videoModel.isRm = this.module.getIsRm();
        // createVideoModel reads module without a null check, so setModule must come first.
        videoModel.imageUrl = ImageLoadHelper.stripCpSuffix(module.getModuleImage());
        InfoCommonUtil.fillEpgSlotUrl(videoModel);
        if (module.getModuleName() == 3 || module.getModuleName() == 6) {
            videoModel.videoSource = 3;
        } else {
            videoModel.videoSource = 2;
        }
        return videoModel;
    }

    @Override
    protected void onLinkClick(View v) {
        if (!"3".equals(module.getSourceId())) {
            Intent intent = ActivityLauncher.getPersonalCenterIntent(getContext());
            intent.putExtra("username", module.getAuthorId());
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onBottomClick() {
        openComments(false);
    }

    public void openComments(boolean forceComments) {
        if (videoItemClickListener != null) {
            videoItemClickListener.openDetail(getContext(), module);
        }
    }

    public IntellectVideoModule getVideoModule() {
        return module;
    }

    /**
     * Reconciles this card with the shared player when the list reports a visible position. Module
     * names 3 and 6, or no module, return at once.
     */
    public void handleVisiblePosition(int pos) {
        if (module == null || module.getModuleName() == 3 || module.getModuleName() == 6) {
            return;
        }
        if (videoContainer != null && videoPlayerHolder != null && videoPlayerHolder.getPlayer() !=
                null) {
            int playerPos = videoPlayerHolder.getPlayer().getPlayerPosition();
            LogUtils.debug(TAG, "[initVideoPlayer]可见的位置:" + pos + ", 播放的位置:" + playerPos);
            // Example: with visible pos 4, the player at 7 and a child still in the container, the
            // first branch clears the container. With pos 7, the second branch runs.
            boolean isEqualPos = playerPos == pos;
            // 不是当前播放的view
            if (videoContainer.getChildCount() > 0 && !isEqualPos) {
                videoContainer.removeAllViews();
                onModuleBound();
                onAttached();
            } else if (isEqualPos) {
                if (videoContainer.getChildCount() <= 0) {
                    // 判断背景VideoPlayerView是否已经添加了子播放View
                    if (videoPlayerHolder.getPlayer().getParent() != null) {
                        ((ViewGroup) (videoPlayerHolder.getPlayer()).getParent())
                                .removeView(videoPlayerHolder.getPlayer());
                    }
                    // When the container is empty, the player is first detached from any old
                    // parent, and then stopped and released if it is still playing.
                    if (videoPlayerHolder.getPlayer().isPlaying()) {
                        // 释放所有播放器
                        stopAndRemove();
                    }
                }
                // onModuleBound and onAttached then restore the top layer, title, counts, play
                // button and cover image.
                onModuleBound();
                onAttached();
            }
        }
    }

    @Override
    public void onPositionChanged(String position) {
        defaultPosition = position;
        // Without a host activity the popup cannot be built, so only the position is stored.
        if (videoPlayerHolder == null || videoPlayerHolder.getActivity2() == null) {
            return;
        }
        if (shareData != null && !TextUtils.isEmpty(shareData.contentPath)) {
            showShareDialog();
        } else {
            layoutMode = 1;
            String contentType = module.getContentType();
            // Content type override: a show id forces "16", or else a match id forces "19".
            // clearForeground and expandShare repeat the same rule before calling
            // resolveContentId.
            if (!TextUtils.isEmpty(module.getShowId())) {
                contentType = "16";
            } else if (!TextUtils.isEmpty(module.getMatchId())) {
                contentType = "19";
            }
            if (infoPresenter != null) {
                infoPresenter.requestShare(resolveContentId(contentType), module.getMatchId(),
                        contentType);
            }
        }

    }

    /**
     * Builds a share entity from the module's share fields and hands it to the popup. Each
     * platform callback starts the share, then reports it either to the list listener or to a
     * ShareTracker tagged with the page id from infoGatherUtils.
     */
    private void showShareDialog() {
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(videoPlayerHolder.getActivity2());
        }
        sharePopupWindow.setShareViewClickListener(shareViewClickListener);
        final ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = module.getShareTitle();
        shareEntity.url = module.getShareUrl();
        shareEntity.icon = module.getShareIcon();
        shareEntity.content = module.getShareContent();
        // This refreshes wechatShareEntity from shareData; the local shareEntity is not changed by
        // it.
        fillShareEntity(shareData);
        sharePopupWindow.setShareEntity(shareEntity);

        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onCollectionListener() {

            }

            @Override
            public void onWeixinListener() {
                // Only the WEIXIN target carries the secondary payload, and only when its path is
                // set.
                shareEntity.shareItem = TextUtils.isEmpty(wechatShareEntity.path) ? null :
                        wechatShareEntity;
                sharePopupWindow.startShare(shareEntity);
                if (videoItemClickListener != null) {
                    videoItemClickListener.share(getContext(), module.getContentType(), module
                            .getContentId(), module.getVideoId(), module.getIsRm(), module
                            .getAmv(), defaultPosition, SHARE_MEDIA.WEIXIN);
                }else {
                    new ShareTracker(SHARE_MEDIA.WEIXIN,
                            infoGatherUtils == null ? "" : infoGatherUtils.getPageId(), module.getContentId(),
                            videoPlayerHolder.getActivity2(), module.getIsRm(), module.getAmv(), module
                            .getVideoId(), defaultPosition, "").share();
                }
            }

            @Override
            public void onWeixinFriendListener() {
                // shareEntity is one final object reused by every callback, so clearing shareItem
                // here stops a payload left by an earlier WEIXIN tap from going to another
                // platform.
                shareEntity.shareItem = null;
                sharePopupWindow.startShare(shareEntity);
                if (videoItemClickListener != null) {
                    videoItemClickListener.share(getContext(), module.getContentType(), module
                            .getContentId(), module.getVideoId(), module.getIsRm(), module
                            .getAmv(), defaultPosition, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE,
                            infoGatherUtils == null ? "" : infoGatherUtils.getPageId(),
                            module.getContentId(),
                            videoPlayerHolder.getActivity2(), module.getIsRm(), module.getAmv(), module
                            .getVideoId(), defaultPosition, "").share();
                }
            }

            @Override
            public void onSinaListener() {
                shareEntity.shareItem = null;
                // The SINA share also clears shareItem, for the same reason as the friend-circle
                // share.
                sharePopupWindow.startShare(shareEntity);
                if (videoItemClickListener != null) {
                    videoItemClickListener.share(getContext(), module.getContentType(), module
                            .getContentId(), module.getVideoId(), module.getIsRm(), module
                            .getAmv(), defaultPosition, SHARE_MEDIA.SINA);
                } else {
                    new ShareTracker(SHARE_MEDIA.SINA,
                            infoGatherUtils == null ? "" : infoGatherUtils.getPageId(),
                           module.getContentId(),
                            videoPlayerHolder.getActivity2(), module.getIsRm(), module.getAmv(), module
                            .getVideoId(), defaultPosition, "").share();
                }
            }

            @Override
            public void onAccuseListener() {

            }

            @Override
            public void onComplainListener() {

            }
        });
        // The listener is set before show, so taps in the popup reach the callbacks above.
        sharePopupWindow.show(shareEntity);
    }

    @Override
    public void onModuleBound() {
        endShareView.setVisibility(GONE);
        showTopLayer();
        endShareEntity = null;
    }

    /**
     * Switches to the end-of-play look: end share row shown and top layer hidden. It then fills
     * the share views from cached data, or requests data with layoutMode 2 so showShareData fills
     * them later.
     */
    public void clearForeground() {
        endShareView.setVisibility(VISIBLE);
        hideTopLayer();
        if (shareData != null && !TextUtils.isEmpty(shareData.contentPath)) {
            fillEndShareEntity();
        } else {
            layoutMode = 2;
            String contentType = module.getContentType();
            if (!TextUtils.isEmpty(module.getShowId())) {
                contentType = "16";
            } else if (!TextUtils.isEmpty(module.getMatchId())) {
                contentType = "19";
            }

            if (infoPresenter != null) {
                infoPresenter.requestShare(resolveContentId(contentType), module.getMatchId(),
                        contentType + "");
            }
        }

    }

    /**
     * Swaps the share icon for the quick share row and slides the moments icon 39dp left over 500
     * ms. shareExpanded keeps a second call from animating again.
     */
    public void expandShare() {
        if (shareExpanded) {
            return;
        }
        shareExpanded = true;
        // The bottom height is read before the animation so the row can take that height when it
        // ends. A height of 0, as before layout, falls back to MATCH_PARENT.
        final int bottomHeight = bottomParent.getHeight();
        shareIcon.setVisibility(GONE);
        quickShareView.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(shareMomentsIcon, "translationX", 0,
                -DensityUtils.dip2px(39));
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bottomHeight != 0) {
                    quickShareView.setLayoutParams(new RelativeLayout.LayoutParams
                            (LayoutParams.WRAP_CONTENT, bottomHeight));
                } else {
                    quickShareView.setLayoutParams(new RelativeLayout.LayoutParams
                            (LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The animation starts in both branches; only where the share data comes from differs.
        if (shareData != null && !TextUtils.isEmpty(shareData.contentPath)) {
            animator.start();
            fillEndShareEntity();
        } else {
            animator.start();
            layoutMode = 2;
            String contentType = module.getContentType();
            if (!TextUtils.isEmpty(module.getShowId())) {
                contentType = "16";
            } else if (!TextUtils.isEmpty(module.getMatchId())) {
                contentType = "19";
            }

            if (infoPresenter != null) {
                infoPresenter.requestShare(resolveContentId(contentType), module.getMatchId(),
                        contentType + "");
            }
        }
    }

    /**
     * Builds endShareEntity once per cycle and gives it to both the quick and end share views.
     * With a null module, an empty entity is stored and later calls skip everything until it is
     * reset.
     */
    private void fillEndShareEntity() {
        if (endShareEntity == null) {
            endShareEntity = new ShareEntity();
            if (module != null) {
                endShareEntity.title = module.getTitle();
                if (!TextUtils.isEmpty(module.getModuleImage())) {
                    // The icon uses the formatted module image, or an empty string when there is
                    // none.
                    endShareEntity.icon = ListUtils.formatUrl(module.getModuleImage());
                } else {
                    endShareEntity.icon = "";
                }
                endShareEntity.url = module.getShareUrl();
                // Refreshes wechatShareEntity first, so the shareItem check on the next line sees
                // the current path.
                fillShareEntity(shareData);
                endShareEntity.shareItem = TextUtils.isEmpty(wechatShareEntity.path) ? null :
                        wechatShareEntity;
                quickShareView.setShareEntity(endShareEntity);

                String gatherId = infoGatherUtils == null ? "" : infoGatherUtils.getPageId();
                // With a list listener, the views get the content type and content id. Otherwise
                // the same argument slots get the page id and the related id.
                if (videoItemClickListener != null) {
                    quickShareView.setShareData(module.getContentType(), module.getVideoId(),
                            module.getContentId(), module.getIsRm(), module.getAmv());
                    endShareView.setShareData(module.getContentType(), module.getVideoId(),
                            module.getContentId(), module.getIsRm(), module.getAmv());
                } else {
                    quickShareView.setShareData(gatherId, module.getVideoId(), module
                            .getRelatedId(), module.getIsRm(), module.getAmv());
                    endShareView.setShareData(gatherId, module.getVideoId(), module.getRelatedId
                            (), module.getIsRm(), module.getAmv());
                }
                // End share page
                endShareView.setShareEntity(endShareEntity);
                endShareView.setIsEndShare(true);
            }
        }
    }

    /**
     * Copies InfoShareData into wechatShareEntity, falling back to the module title and share icon
     * when the data's title or cover is empty. A null argument leaves the previous values in
     * place.
     */
    private void fillShareEntity(InfoShareData infoShareData) {
        if (infoShareData != null) {
            wechatShareEntity.title = TextUtils.isEmpty(infoShareData.title) ? module.getTitle
                    () : infoShareData.title;
            wechatShareEntity.icon = TextUtils.isEmpty(infoShareData.cover) ? module
                    .getShareIcon() : ImageLoadHelper.stripCpSuffix(infoShareData.cover);
            wechatShareEntity.url = infoShareData.contentPath;
            wechatShareEntity.content = module.getShareContent();
            wechatShareEntity.path = infoShareData.wechatPath;
        }
    }

    public void onVideoStateChanged(boolean isPlaying, boolean isPaused) {
    }

    /**
     * For module names 3 and 6 with content type "3", the related id replaces the content id.
     * InfoCommonUtil then picks among the show id, that id and the video id according to the
     * content type.
     */
    private String resolveContentId(String contentType) {
        String contentId = module.getContentId();
        if ((module.getModuleName() == 3 || module.getModuleName() == 6) && TextUtils.equals
                (contentType, "3")) {
            contentId = module.getRelatedId();
        }
        return InfoCommonUtil.selectByTypeWithDefault(contentType,
                module.getShowId(),
                contentId, module.getVideoId());
    }

    @Override
    public void setPresenter(InfoPresenter presenter) {
    }

    @Override
    public void showShareData(InfoShareData data, String shareData) {
        if (data == null) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.network_error);
            } else {
                ToastUtils.showToast(shareData);
            }

            return;
        }
        this.shareData = data;
        // On success the data is cached, the module's share URL becomes contentPath, and an empty
        // share title or icon is filled from the title or the formatted module image.
        module.setShareUrl(data.contentPath);
        if (TextUtils.isEmpty(module.getShareTitle())) {
            module.setShareTitle(module.getTitle());
        }
        if (TextUtils.isEmpty(module.getShareIcon())) {
            module.setShareIcon(ListUtils.formatUrl(ImageLoadHelper.stripCpSuffix(module
                    .getModuleImage())));
        }
        // layoutMode 1 opens the dialog and 2 fills the share views. Any other value only caches
        // the data.
        switch (layoutMode) {
            case 1:
                showShareDialog();
                break;
            case 2:
                fillEndShareEntity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (toggleBottomLayer()) {
            praiseButton.setChecked(false);
        } else {
            if (module == null) {
                return;
            }
            if (infoGatherUtils != null) {
                infoGatherUtils.onItemCollect(module);
            }
            updatePraiseState(isChecked);
        }

    }

    /**
     * Derives the new count from the label text, not from the module. Checking "12" gives "13",
     * and unchecking "1" gives 0, which hides the label. The module's praised flag and like count
     * are kept in step before the request is sent.
     */
    private void updatePraiseState(boolean isChecked) {
        if (isChecked) {
            playPraiseAnimation();
            module.setPraised(true);

            String count = String.valueOf(NumberUtils.parseInt(praiseCountView.getText().toString())
                    + 1);
            praiseCountView.setVisibility(VISIBLE);
            praiseCountView.setText(count);
            module.setLikeNum(count);
        } else {
            module.setPraised(false);
            int tmp = NumberUtils.parseInt(praiseCountView.getText().toString()) - 1;
            if (tmp > 0) {
                praiseCountView.setVisibility(VISIBLE);
                // The unpraised color is set here because the end of the animation only recolors
                // praised items.
                praiseCountView.setTextColor(Color.parseColor("#909090"));
                praiseCountView.setText("" + tmp);
                module.setLikeNum("" + tmp);
            } else {
                praiseCountView.setText("0");
                praiseCountView.setVisibility(GONE);
                module.setLikeNum("0");
                praiseCountView.setText("0");
            }
        }
        sendPraiseRequest();
    }

    /**
     * Floats praiseGifView up by its own height while fading it over 400 ms. At the same time it
     * pops the button to 1.4x and back in two 200 ms steps, chained by the listener below.
     */
    private void playPraiseAnimation() {
        praiseGifView.setVisibility(VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        TranslateAnimation translateAnimation = new TranslateAnimation
                (Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The count label is hidden during the float. It reappears at the end only if the
                // item is still praised and has a positive count.
                praiseCountView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                praiseGifView.setVisibility(GONE);
                int likeNum = NumberUtils.parseInt(module.getLikeNum());
                if (module.isPraised() && likeNum > 0) {
                    praiseCountView.setTextColor(Color.parseColor("#FD4440"));
                    praiseCountView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        praiseGifView.startAnimation(animationSet);

        PropertyValuesHolder scaleXUp = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f);
        PropertyValuesHolder scaleYUp = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f);
        PropertyValuesHolder scaleXDown = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1.0f);
        PropertyValuesHolder scaleYDown = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1.0f);
        final ObjectAnimator scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(praiseButton,
                scaleXUp, scaleYUp);
        final ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder
                (praiseButton, scaleXDown, scaleYDown);
        scaleUpAnimator.setDuration(200);
        scaleDownAnimator.setDuration(200);
        scaleUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scaleDownAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleUpAnimator.start();
    }

    /**
     * Drops fast repeat taps and offline taps, after the local label has already changed. With a
     * list listener the request is handed off; otherwise a PraiseInfoParam is built here.
     */
    private void sendPraiseRequest() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        if (videoItemClickListener != null) {
            videoItemClickListener.praise(getContext(), module);
            return;
        }
        PraiseInfoParam indexParam = new PraiseInfoParam();
        indexParam.srcStr = ListUtils.getSrcStr(InfoaApplication.getInstance(), Collector.SCENE.OTHER);
        if (FpTokenProvider.instance != null) {
            indexParam.deviceToken = FpTokenProvider.instance.getToken();
        }
        // Source id "3" praises the video. Source id "1" praises the related item if there is one,
        // or else the video. An empty source id praises the video.
        if (!TextUtils.isEmpty(module.getSourceId())) {
            switch (module.getSourceId()) {
                case "3":
                    indexParam.contentId = module.getVideoId();
                    indexParam.contentType = "2";
                    break;
                case "1":
                    if (!TextUtils.isEmpty(module.getRelatedId())) {
                        indexParam.contentType = "1";
                        indexParam.contentId = module.getRelatedId();
                    } else {
                        indexParam.contentType = "2";
                        indexParam.contentId = module.getVideoId();
                    }
                    break;
                // Any other source id leaves contentId and contentType unset.
                default:
                    break;
            }
        } else {
            indexParam.contentId = module.getVideoId();
            indexParam.contentType = "2";
        }
        // Type 1 sends a praise and type 2 withdraws one, based on the flag updatePraiseState just
        // wrote.
        indexParam.type = module.isPraised() ? 1 : 2;
        createRequest(indexParam);
    }

    /**
     * Removes the listener around setChecked so that binding never counts as a user praise. It
     * also stores the same state in the tag that the click listener reads.
     */
    private void setPraisedSilently(boolean onChecked) {
        praiseButton.setOnCheckedChangeListener(null);
        praiseButton.setChecked(onChecked);
        praiseButton.setTag(onChecked);
        praiseButton.setOnCheckedChangeListener(this);
    }

    /**
     * Returns null when offline. Otherwise it starts a DataLoader against the base host with this
     * view as callback; resolveResultData and onRequestError below leave the reply unhandled.
     */
    private DataLoader createRequest(IParams iParams) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return null;
        }
        DataLoader mDataLoader = new DataLoader(this, false);
        mDataLoader.setBaseUrl(UrlConfig.BASE_HOST);
        mDataLoader.execute(iParams);
        return mDataLoader;
    }

    @Override
    public void resolveResultData(IResult result) {

    }

    @Override
    public void onRequestError(VolleyError volleyError) {

    }

    /**
     * Leaves only the cover image visible in the pre-play overlay.
     */
    public void showCoverOnly() {
        preLayout.findViewById(R.id.intellect_player_title).setVisibility(GONE);
        preLayout.findViewById(R.id.category_video_play_count).setVisibility(GONE);
        preLayout.findViewById(R.id.hide_forever).setVisibility(GONE);
        preLayout.findViewById(R.id.img_play).setVisibility(GONE);
        preLayout.findViewById(R.id.title_countnum).setVisibility(GONE);
        preLayout.findViewById(R.id.intellect_player_image).setVisibility(VISIBLE);
    }

    @Override
    public void onAttached() {
        onShown();
        preLayout.findViewById(R.id.intellect_player_title).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.category_video_play_count).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.hide_forever).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.img_play).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.title_countnum).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.intellect_player_image).setVisibility(VISIBLE);
    }

    @Override
    public void onRecycled() {
        preLayout.findViewById(R.id.intellect_player_title).setVisibility(GONE);
        preLayout.findViewById(R.id.category_video_play_count).setVisibility(GONE);
        preLayout.findViewById(R.id.hide_forever).setVisibility(GONE);
        preLayout.findViewById(R.id.img_play).setVisibility(GONE);
        preLayout.findViewById(R.id.title_countnum).setVisibility(GONE);
        preLayout.findViewById(R.id.intellect_player_image).setVisibility(GONE);

    }

    @Override
    public void onDetached() {
        if (videoPlayerHolder.getPlayer() == null || !videoPlayerHolder.getPlayer().isPaused()) {
            return;
        }
        preLayout.findViewById(R.id.intellect_player_title).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.category_video_play_count).setVisibility(VISIBLE);
        preLayout.findViewById(R.id.title_countnum).setVisibility(VISIBLE);
    }

    /**
     * Hides the title, play button and counts but keeps the cover image.
     */
    public void hideTitleAndPlay() {
        preLayout.findViewById(R.id.intellect_player_title).setVisibility(GONE);
        preLayout.findViewById(R.id.img_play).setVisibility(GONE);
        preLayout.findViewById(R.id.category_video_play_count).setVisibility(GONE);
        preLayout.findViewById(R.id.title_countnum).setVisibility(GONE);
    }

    @Override
    public void onShown() {
        quickShareView.setVisibility(GONE);
        shareExpanded = false;
        shareIcon.setVisibility(VISIBLE);
        endShareEntity = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        infoPresenter = new SharePresenter(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
