/*
 * Shows one video card in a feed (cover image, title, author name, top and bottom overlays) and
 * plays its video in a player that an IntellectPlayerHolder supplies and that can move between
 * cards. setModule binds the data and sizes the play area. The visibility checks compare the
 * container's visible rectangle with that size, so a caller can decide when to play, pause or
 * release. playVideo and startPlayback start the player with the model from createVideoModel and
 * set the playing flag; onAttached, onDetached, releasePlayer and stopAndRemove clear it. Clicks
 * go through onViewClicked to the optional listeners and to empty hooks for subclasses.
 * setVideoPlayerHolder must be called before the play, pause or removal methods, because most of
 * them use the holder without a null check.
 */
package com.mivaro.infoa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.mivaro.infoa.R;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.IntellectSupport;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.info_detail.intellect.contract.IntellectActions;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.sports.modulepublic.listener.ShareClickListener;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.ItemLabelView;

public class IntellectView extends LinearLayout implements View.OnClickListener {
    /**
     * layoutMode starts at MODE_NONE, and nothing in this class changes it.
     */
    protected static final int MODE_NONE = 0;
    protected static final int MODE_PORTRAIT = 1;
    protected static final int MODE_LANDSCAPE = 2;

    public static final String PLAYER_PORTRAIT_KEY = "player_por";
    public static final String PLAYER_LANDSCAPE_KEY = "player_lan";
    /**
     * Used as the starting defaultPosition and passed to onPositionChanged after a share click
     * hides the bottom layer.
     */
    public static final String POSITION_RIGHT_KEY = "positn_rig";
    protected static final String TAG = IntellectView.class.getSimpleName();
    /**
     * Both sizes are computed once when the class loads, and every card shares them. For a
     * 1080-pixel-wide screen the play area is (int)(1080 * 0.56) = 604 pixels high.
     */
    private static int screenWidth = ScreenUtils.getScreenWidth();
    private static int videoHeight = (int) (screenWidth * 0.56);

    //整个播放层
    protected View topParent;
    /**
     * Stays null until setModule gets a non-null value. While it is null, getAdapterPosition
     * returns -1 and playVideo returns before it touches the player.
     */
    private IntellectSupport module;
    //播放容器高度的一半
    private int halfHeight;

    /**
     * Full play-area height from setModule. isFullyVisible needs the visible rectangle to reach
     * down to it.
     */
    private int containerHeight;
    /**
     * One rectangle that every visibility check reuses and overwrites, so no allocation happens
     * during scrolling.
     */
    private Rect visibleRect = new Rect();
    //播放控件
    protected ImageView coverImage;
    protected FrameLayout videoContainer;
    protected IntellectLayerView topLayer;
    protected TextView titleView;
    protected TextView nameView;
    protected ItemLabelView adLabel;
    protected TextView adLabelText;
    protected View bottomParent;
    protected IntellectLayerView bottomLayer;
    /**
     * Supplies the player. Only isPlayerShowing checks it for null.
     */
    protected IntellectPlayerHolder videoPlayerHolder;
    /**
     * Tracks whether this card has started the player, not the player's own state. Only playVideo,
     * startPlayback and setIsPlaying set it; the attach, detach, release and stop paths clear it.
     */
    protected boolean playing;
    /**
     * Gets this card after each successful play start in playVideo or startPlayback.
     */
    IntellectPlayerChangeListener itemChangedListener;

    protected IntellectInfoListener infoGatherUtils;
    public IntellectActions videoItemClickListener;

    protected int layoutMode = MODE_NONE;
    protected String defaultPosition = POSITION_RIGHT_KEY;

    public IntellectView(Context context) {
        super(context);
    }

    public IntellectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IntellectView(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation finishes, so the lookups in initViews must run
        // here and not in a constructor.
        initViews();
    }

    /**
     * The layout must contain these ids, because the listener and paint calls below fail on a
     * missing view. Only the cover, title, name and bottom bar are given this view as click
     * listener here.
     */
    protected void initViews() {
        topParent = findViewById(R.id.intellect_player_top_parent);
        coverImage = (ImageView) findViewById(R.id.intellect_player_image);
        coverImage.setOnClickListener(this);
        videoContainer = (FrameLayout) findViewById(R.id.intellect_player_video_container);
        topLayer = (IntellectLayerView) findViewById(R.id.intellect_player_top_layer);
        titleView = (TextView) findViewById(R.id.intellect_player_title);
        titleView.setOnClickListener(this);
        titleView.getPaint().setFakeBoldText(true);
        nameView = (TextView) findViewById(R.id.intellect_player_name);
        nameView.setOnClickListener(this);
        adLabel = (ItemLabelView) findViewById(R.id.intellect_ad_label);
        adLabelText = (TextView) findViewById(R.id.tv_intellect_ad_lable);
        //播放时的控制条
        bottomParent = findViewById(R.id.intellect_player_bottom_parent);
        bottomParent.setOnClickListener(this);
        bottomLayer = (IntellectLayerView) findViewById(R.id.intellect_player_bottom_layer);

    }

    public void setModule(IntellectSupport module) {
        this.module = module;
        // A null module still replaces the stored one, but the cover, texts and size keep their
        // old values.
        if (module != null) {
            String imageURI = ImageLoadHelper.stripCpSuffix(module.getModuleImage());
            ImageLoadHelper.loadImageWithSize(getContext(), imageURI, R.color.color_eeeeee, R.drawable.img_bg_default, 1, coverImage);
            // The cast requires topParent to sit inside a LinearLayout. The existing params object
            // is changed in place without setLayoutParams, so the new size applies at the next
            // layout pass.
            ViewGroup.LayoutParams lp = topParent.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
            params.width = screenWidth;
            params.height = videoHeight;
            containerHeight = params.height;
            halfHeight = params.height / 2;

            titleView.setText(module.getTitle());
            nameView.setText(module.getAuthorName());
            // Runs after the image, size and texts are set, so an override sees a fully bound
            // card.
            onModuleBound();
        }
    }

    public void showTopLayer() {
        topLayer.show();
    }

    public void hideTopLayer() {
        topLayer.hide();
    }

    /**
     * @return 播放layout是否是在可见区域的一半。
     */
    public boolean isHalfVisible() {
        // getLocalVisibleRect fills the unclipped part of the container in its own coordinates.
        // The result is true only if that part is non-empty and contains the row at halfHeight.
        // Example: height 604, half 302, with the top 350 pixels scrolled away, top is 350 > 302,
        // so the result is false.
        if (videoContainer != null) {
            videoContainer.getLocalVisibleRect(visibleRect);
            if ((visibleRect.left < visibleRect.right) && (visibleRect.top < visibleRect.bottom)) {
                if ((halfHeight >= visibleRect.top) && (halfHeight <= visibleRect.bottom)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return 播放Layout是否全部暴露出来。
     */
    public boolean isFullyVisible() {
        //取此视图相对于自身坐标的可见区域
        if (videoContainer != null) {
            // Fully visible means nothing is clipped at either edge. Example: with containerHeight
            // 604, a rectangle from 0 to 604 passes, and one from 0 to 580 fails.
            videoContainer.getLocalVisibleRect(visibleRect);
            if ((visibleRect.left < visibleRect.right) && (visibleRect.top < visibleRect.bottom)) {
                if ((visibleRect.top <= 0) && (visibleRect.bottom >= containerHeight)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return 播放layout是否不可见了。
     */
    public boolean isOutOfView() {
        if (videoContainer != null) {
            // getLocalVisibleRect returns false when no part shows. A strip less than 10 pixels
            // tall at the container's top edge also counts as out of view. With no container the
            // result is false.
            return !videoContainer.getLocalVisibleRect(visibleRect) || visibleRect.bottom < 10;
        }

        return false;
    }

    /**
     * 开始播放
     */
    public void startPlayer() {
        // Only resumes the player and marks it playing. This card's playing flag and container are
        // left as they are.
        if (videoPlayerHolder.getPlayer() != null) {
            videoPlayerHolder.getPlayer().onResume();
            videoPlayerHolder.getPlayer().setPlaying(true);
        }
    }

    /**
     * 暂停播放
     */
    public boolean pausePlayer() {
        // Returns true only when a player exists and is playing or paused. The card's playing flag
        // stays set, so the player is paused but still belongs to this card.
        if ((videoPlayerHolder.getPlayer() != null) && videoPlayerHolder.getPlayer().isPlayingOrPaused()) {
            videoPlayerHolder.getPlayer().setPlaying(false);
            //播放器暂停
            videoPlayerHolder.getPlayer().onPause();
            return true;
        }

        return false;
    }


    /**
     * A card marked playing from an earlier binding has its sound unmuted and its player marked
     * not playing and not foreground, then the player is removed. Clearing the flag lets the next
     * playVideo start again.
     */
    public void onAttached() {
        if (playing) {
            clearForeground();
            removePlayerView();
            playing = false;
        }
    }

    /**
     * Same cleanup as onAttached but without the mute and playing reset.
     */
    public void onDetached() {
        if (playing) {
            removePlayerView();
            playing = false;
        }
    }

    /**
     * The foreground flag is cleared only if the first child really is the shared player. The
     * container is emptied in any case.
     */
    protected void removePlayerView() {
        if ((videoContainer.getChildCount() > 0) && (videoContainer.getChildAt(0) == videoPlayerHolder.getPlayer())) {
            videoPlayerHolder.getPlayer().setIsForeground(false);
        }

        videoContainer.removeAllViews();
    }

    /**
     * Lets go of the page's shared player: pauses it if this card still shows it, drops it from
     * the container and clears the playing mark, so the next play of this card starts it again.
     */
    public void releasePlayer() {
        if (isPlayerShowing()) {
            videoPlayerHolder.getPlayer().onPause();
        }
        removePlayerView();
        playing = false;
    }

    /**
     * Like releasePlayer, but it acts only when the player is playing or paused, and it reports
     * whether it did anything.
     */
    public boolean stopAndRemove() {
        if ((videoPlayerHolder.getPlayer() != null) && videoPlayerHolder.getPlayer().isPlayingOrPaused()) {
            videoPlayerHolder.getPlayer().onPause();
            videoPlayerHolder.getPlayer().setPlaying(false);
            removePlayerView();
            playing = false;
            return true;
        }

        return false;
    }

    public void resumePlayer() {
        if (videoPlayerHolder.getPlayer() != null) {
            videoPlayerHolder.getPlayer().onResumeAndPlay();
            videoPlayerHolder.getPlayer().setPlaying(true);
        }
    }

    /**
     * 清除前景
     */
    private void clearForeground() {
        // Acts only while this card's container holds the shared player, so it never resets a
        // player that another card now shows.
        if (videoContainer.getChildCount() > 0 && videoContainer.getChildAt(0) == videoPlayerHolder
                .getPlayer()) {
            videoPlayerHolder.getPlayer().setMute(false);
            videoPlayerHolder.getPlayer().setPlaying(false);
        }
    }

    /**
     * 播放画面是否显示
     *
     * @return true 显示 false 不显示
     */
    public boolean isPlayerShowing() {
        // Null-safe in every step. The result is true only when the holder's player is the
        // container's first child.
        return videoContainer != null && videoPlayerHolder != null && videoPlayerHolder
                .getPlayer() != null
                && videoContainer.getChildCount() > 0 && videoContainer.getChildAt(0) == videoPlayerHolder
                .getPlayer();
    }

    /**
     * 网络可用时播放
     */
    public void tryPlay() {
        // With no network the call does nothing, and no toast is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            playVideo();
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        // The playing guard stops a repeated tap from restarting a video that this card already
        // started.
        if (!playing) {

            if (videoPlayerHolder == null || videoPlayerHolder.getPlayer() == null) {
                ToastUtils.showToast(R.string.play_error);
                return;
            }

            if (module == null) {
                return;
            }
            // The bus message carries the module and is posted before any player set-up.
            RxBus.get().post("tag_collections_play_video", module);

            IntellectVideoPlayer player = videoPlayerHolder.getPlayer();
            // Recording the card position lets refreshLayout recognise this card later and put the
            // player back.
            player.setPlayerPosition(getAdapterPosition());

            // module is known to be non-null here.
            String imageURI = InfoItemFactory.stripCp120(module.getModuleImage());
            // Stream info is set only for video modules. Other module types start without it.
            if (module instanceof IntellectVideoModule) {
                player.setStreamInfo(imageURI, R.drawable.img_bg_default);
            }
            player.setIsForeground(true);

            // A view can have only one parent, and addView throws if the player already has one.
            // So when it sits in another container, that container is emptied first. When it is
            // already in this container, nothing is added.
            if (player.getParent() == null) {
                videoContainer.addView(player);
            } else if (player.getParent() != videoContainer) {
                ((ViewGroup) player.getParent()).removeAllViews();
                videoContainer.addView(player);
            }
            // The hook runs after the player is in the container and before play, so a subclass
            // can set it up.
            onPlayerAttached(player);
            player.play(createVideoModel());
            // Width divided by height: a 1280 by 720 module gives about 1.78.
            player.setNewVideoWidthHeightRation(((float) module.getWidth()) / module.getHeight());
            playing = true;

            // Runs last, once the card is marked playing.
            if (itemChangedListener != null) {
                itemChangedListener.onPlayerItemChanged(this);
            }

        }
    }

    /**
     * performClick runs onClick with the cover's id, which takes the same path as a real tap on
     * the cover.
     */
    public void clickCover() {
        if (coverImage != null) {
            coverImage.performClick();
        }
    }


    /**
     * 播放器属于当前位置且容器为空时，把播放器重新放回容器。
     */
    public void refreshLayout() {
        // The -1 from getAdapterPosition with no module and the -2 used here for no player never
        // match, so a missing player or module never passes the position check.
        IntellectVideoPlayer player = videoPlayerHolder.getPlayer();
        int visiblePos = getAdapterPosition();
        int playerPos = player == null ? -2 : player.getPlayerPosition();
        LogUtils.debug(TAG, "visiblePosition=" + visiblePos + ", playerPosition=" + playerPos
                + ", getChildCount=" + (videoContainer == null ? -1 : videoContainer.getChildCount()));
        // The player is put back only if it was last started for this card position and the
        // container is empty.
        if (player != null && visiblePos == playerPos) {
            if ((videoContainer != null)
                    && (videoContainer.getChildCount() <= 0)) {
                if (player.getParent() != null) {
                    ((ViewGroup) player.getParent()).removeView(player);
                }

                videoContainer.addView(player);
                if (!player.isPlaying()) {
                    player.setPlaying(true);
                }
            }
        }

        // The size is applied again the same way setModule does it.
        ViewGroup.LayoutParams para = topParent.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) para;
        params.width = screenWidth;
        params.height = videoHeight;
    }

    /**
     * Unlike playVideo, this method does not check the playing flag or add the player to
     * videoContainer. It also opens recommendations or reports the play click even when no player
     * exists.
     */
    public void startPlayback() {
        if (module != null) {
            RxBus.get().post("tag_collections_play_video", module);
        }
        // A null player skips playback and shows the error toast.
        IntellectVideoPlayer player = videoPlayerHolder.getPlayer();
        if (player != null) {
            player.setPlayerPosition(getAdapterPosition());
            String imageURI = InfoItemFactory.stripCp120(module.getModuleImage());
            if (module instanceof IntellectVideoModule) {
                player.setStreamInfo(imageURI, R.drawable.img_bg_default);
            }
            onPlayerAttached(player);

            player.play(createVideoModel());
            //设置播放器的宽高比例。
            player.setNewVideoWidthHeightRation(((float) module.getWidth()) / module.getHeight());
            playing = true;
            // The player is marked playing as well as the card.
            videoPlayerHolder.getPlayer().setPlaying(true);
            if (itemChangedListener != null) {
                itemChangedListener.onPlayerItemChanged(this);
            }
        } else {
            ToastUtils.showToast(R.string.play_error);
        }

        // openRecommend takes priority. onPlayClick is reported only when there is no action
        // listener.
        if (videoItemClickListener != null && module instanceof IntellectVideoModule) {
            videoItemClickListener.openRecommend(getContext(), module);
        } else if (infoGatherUtils != null && module instanceof IntellectVideoModule) {
            infoGatherUtils.onPlayClick((IntellectVideoModule) module);
        }
    }



    //播放器显示具体的view
    protected void onPlayerAttached(IntellectVideoPlayer player) {
        // do nothing
    }


    /**
     * Returns null unless a subclass overrides it. That null is what gets passed to player.play.
     */
    protected PlayerVideoModel createVideoModel() {
        // do nothing
        return null;
    }

    /**
     * Returns true when the layer was hidden and is now shown. Returns false when a visible layer
     * was just hidden. Callers act only on false, so a first tap only reveals the layer and a
     * second tap hides it and runs the action.
     */
    protected boolean toggleBottomLayer() {
        boolean shown = bottomLayer.isHidden();
        if (shown) {
            bottomLayer.show();
        } else {
            bottomLayer.hide();
        }
        return shown;
    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    /**
     * Clicks are handled only for IntellectVideoModule and ignored for every other module type.
     */
    protected void onViewClicked(View v) {
        if (module instanceof IntellectVideoModule) {
            int id = v.getId();
            if (id == R.id.img_play || id == R.id.intellect_player_image || id == R.id.fl_video_player_layer) {
                // Play taps count only while the top layer is shown.
                if (!topLayer.isHidden()) {
                    // When the card is already playing and getModuleName() returns 3, the tap goes
                    // to onBottomClick instead of restarting.
                    if (isPlaying() && module.getModuleName() == 3) {
                        onBottomClick();
                    } else {
                        playVideo();
                        if (videoItemClickListener != null && module instanceof IntellectVideoModule) {
                            videoItemClickListener.openRecommend(getContext(), module);
                        } else if (infoGatherUtils != null) {
                            infoGatherUtils.onPlayClick((IntellectVideoModule) module);
                        }

                    }
                }
            } else if (id == R.id.intellect_player_title || id == R.id.intellect_player_bottom_parent) {
                // The title and the bottom bar share the toggle rule. Each then reports its own
                // log callback.
                if (!toggleBottomLayer()) {
                    onBottomClick();
                    if (id == R.id.intellect_player_title && infoGatherUtils != null) {
                        infoGatherUtils.onTitleClick((IntellectVideoModule) module);
                    }
                    if (id == R.id.intellect_player_bottom_parent && infoGatherUtils != null) {
                        infoGatherUtils.onBottomClickInfo((IntellectVideoModule) module);
                    }
                }
            } else if (id == R.id.intellect_player_share) {
                // The share tap is logged before the toggle, so it is logged even when the tap
                // only reveals the layer.
                if (infoGatherUtils != null) {
                    infoGatherUtils.onShareClick((IntellectVideoModule) module);
                }
                if (!toggleBottomLayer()) {
                    onPositionChanged(POSITION_RIGHT_KEY);
                }
            } else if (id == R.id.intellect_player_avatar || id == R.id.intellect_player_name) {
                if (!toggleBottomLayer()) {
                    onLinkClick(v);
                    if (infoGatherUtils != null) {
                        infoGatherUtils.onAvatarClick((IntellectVideoModule) module);
                    }
                }
            }
        }
    }

    /**
     * onBottomClick, onLinkClick and onPositionChanged are empty here. They run only through the
     * click paths above.
     */
    protected void onBottomClick() {

    }

    protected void onLinkClick(View v) {

    }

    public void onPositionChanged(String position) {

    }

    public void setVideoPlayerHolder(IntellectPlayerHolder holder) {
        this.videoPlayerHolder = holder;
    }

    /**
     * 获取当前可见的position。
     *
     * @return 没有数据时返回 -1
     */
    public int getAdapterPosition() {
        // -1 means no module is bound. Otherwise the value is the position stored in the module.
        return module == null ? -1 : module.getPosInAdapter();
    }


    /**
     * These lifecycle hooks are empty here. Nothing in this class calls them.
     */
    public void onShown() {
    }

    public void onModuleBound() {
    }

    public void onRecycled() {

    }

    public void onStart() {

    }

    public void onPause() {

    }

    /**
     * Reports this card's flag, which can differ from the shared player's own state.
     */
    public boolean isPlaying() {
        return this.playing;
    }

    public void setPlayerItemChangedListener(IntellectPlayerChangeListener listener) {
        this.itemChangedListener = listener;
    }


    /**
     * Sets the card flag without touching the player or the container.
     */
    public void setIsPlaying(boolean isplaying) {
        playing = isplaying;
    }


    public void setInfoGatherUtils(IntellectInfoListener infoManager) {
        this.infoGatherUtils = infoManager;
    }


    public void setOnVideoItemClickListener(IntellectActions listener) {
        this.videoItemClickListener = listener;
    }


    /**
     * 获取播放视频标题
     */
    public String getTitle() {
        // Requires setModule to have been called with a non-null module.
        return module.getTitle();
    }

    /**
     * Stored for subclasses or callers. This class never reads it.
     */
    protected ShareClickListener shareViewClickListener;


    public void setShareViewClickListener(ShareClickListener listener) {
        this.shareViewClickListener = listener;
    }

    /**
     * Logging callbacks. This class calls only the avatar, share, title, play and bottom-area
     * ones, each with the bound video module.
     */
    public interface IntellectInfoListener {

        String getPageId();

        void onItemExposed(IntellectVideoModule module);

        String getPageName();

        /**
         * 头像或作者名点击时的日志收集
         */
        void onAvatarClick(IntellectVideoModule module);

        void onItemAdClick(IntellectVideoModule module);

        /**
         * 分享按钮点击时的日志收集
         */
        void onShareClick(IntellectVideoModule module);

        void onVideoEnd(IntellectVideoModule module);

        /**
         * 标题点击时的日志收集
         */
        void onTitleClick(IntellectVideoModule module);

        /**
         * 点击播放时的日志收集
         */
        void onPlayClick(IntellectVideoModule module);

        void onVideoStart(IntellectVideoModule module);

        void onItemCollect(IntellectVideoModule module);

        void onItemComplete(IntellectVideoModule module);

        /**
         * 底部区域点击时的日志收集
         */
        void onBottomClickInfo(IntellectVideoModule module);

    }

    /**
     * Called after a card starts the player, so the receiver can tell which card now owns it.
     */
    public interface IntellectPlayerChangeListener {
        void onPlayerItemChanged(IntellectView view);
    }

    /**
     * 传递一些playitem需要用的信息给viewholder。
     */
    public interface IntellectPlayerHolder {

        /**
         * May return null. playVideo then shows an error toast, and the pause, resume and start
         * methods do nothing.
         */
        IntellectVideoPlayer getPlayer();

        Activity getActivity2();

        boolean isActivityAlive();
    }

}
