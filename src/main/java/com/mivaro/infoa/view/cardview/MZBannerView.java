/*
 * Shows a list of items as ViewPager pages with a row of dot indicators and timed page turns.
 * setPages builds every page view up front through the creator's holders, hands them to an adapter
 * that only attaches and detaches them, and rebuilds the dots; it also pauses turning, so start
 * must be called again afterwards. Turning runs as a self-reposting main-thread runnable gated by
 * playState, which start sets to 1 and pause sets to 0. The current page can be queried for a
 * BannerItemCallback, either the page view itself or its first child, to read the item or video
 * shown.
 */
package com.mivaro.infoa.view.cardview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gong.mzbanner.MZHolderCreator;
import com.gong.mzbanner.MZViewHolder;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.info_player.model.VideoInfo;
import com.pp.sports.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner at the top of a channel: pages made by a holder creator, turned every few seconds
 * while it plays, with a dot per page. A page that plays its video in place stops the turning
 * until the video stops.
 */
public class MZBannerView extends FrameLayout {

    /**
     * Milliseconds between page turns, used both for the first turn after start and for each
     * repost.
     */
    private static final long TURN_DELAY = 3000;

    public CustomViewPager viewPager;
    /**
     * 1 while the pages turn by themselves, 0 while they don't.
     */
    public int playState;

    /**
     * Dots, one per page, pinned to the bottom of the frame above the pager.
     */
    private LinearLayout indicatorLayout;
    private boolean indicatorVisible = true;
    private boolean autoPlay = true;
    /**
     * The bound items; after setPages only its size is read, to count turns and dots.
     */
    private List<?> pages = new ArrayList<>();
    /**
     * Page views built once in setPages and index-aligned with pages; the adapter reuses them
     * instead of inflating.
     */
    private final List<View> pageViews = new ArrayList<>();
    /**
     * Main-looper handler, so turns and the view changes they cause run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Checked again on each run, so a pause between posts ends the chain without a turn.
            if (playState == 1 && pages.size() > 1) {
                // Wraps to the first page: with 3 pages, current page 2 gives (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                // Reposts itself; start clears any pending post before posting, so at most one
                // turn is waiting at a time.
                handler.postDelayed(this, TURN_DELAY);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomViewPager(context, null);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit 8dp above the bottom edge, centred until setIndicatorAlign changes the gravity.
        params.bottomMargin = DensityUtils.dip2px(8.0F);
        addView(indicatorLayout, params);
        // Keeps the bright dot on the selected page whether the user swiped or the timer turned
        // it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows the items, one page each, built and bound by the creator's holders.
     */
    public void setPages(List<?> items, final MZHolderCreator creator) {
        // Stops any turn aimed at the old pages; turning resumes only on a later start.
        pause();
        // Null becomes an empty list, so the loops below and the size checks elsewhere see zero
        // pages.
        pages = items == null ? new ArrayList<>() : items;
        pageViews.clear();
        for (int i = 0; i < pages.size(); i++) {
            // A fresh holder per page; each view is bound once here with its index and item, not
            // again when the pager shows it.
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), i, pages.get(i));
            pageViews.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pageViews.get(position);
                // A view kept in pageViews may still have a parent from an earlier instantiate;
                // detaching it first avoids adding a view that already has a parent, which Android
                // rejects.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches; the view stays in pageViews for the next instantiate.
                container.removeView((View) object);
            }
        });
        buildIndicators();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        // Each dot is 6dp square with 3dp on each side, so neighbouring dots are 6dp apart.
        int size = DensityUtils.dip2px(6.0F);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setBackgroundColor(0x80FFFFFF);
            indicatorLayout.addView(dot, params);
        }
        // A single page or none gets no dots even when indicators are on.
        indicatorLayout.setVisibility(indicatorVisible && pages.size() > 1 ? VISIBLE : GONE);
        // Lights the dot matching the pager's current item.
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        this.indicatorVisible = visible;
        // Same rule as buildIndicators: hidden for fewer than two pages.
        indicatorLayout.setVisibility(visible && pages.size() > 1 ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Anything but LEFT or RIGHT, including null, centres the dots.
        int horizontal = align == IndicatorAlign.LEFT ? Gravity.LEFT : align == IndicatorAlign.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        // Both side margins become 10dp whatever alignment is chosen, while the 8dp bottom margin
        // from the constructor stays.
        params.leftMargin = params.rightMargin = DensityUtils.dip2px(10.0F);
        indicatorLayout.setLayoutParams(params);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Turning auto play off also stops the current chain; turning it on starts nothing until
        // start is called.
        if (!autoPlay) {
            pause();
        }
    }

    /**
     * Starts turning the pages when there is more than one and auto play is on.
     */
    public void start() {
        // Clears any pending turn first so repeated starts never stack two chains.
        handler.removeCallbacks(turnPage);
        // With auto play off or fewer than two pages nothing is posted, so no turn happens.
        if (autoPlay && pages.size() > 1) {
            playState = 1;
            handler.postDelayed(turnPage, TURN_DELAY);
        }
    }

    public void pause() {
        playState = 0;
        handler.removeCallbacks(turnPage);
    }

    /**
     * The banner turns only while its page of the home screen is shown.
     */
    public void onFragmentSelected(boolean selected) {
        if (selected) {
            start();
        } else {
            pause();
        }
    }

    public void onVideoStarted() {
        pause();
    }

    public void onVideoStopped() {
        // Resumes through start, so the same auto-play and page-count checks apply.
        start();
    }

    /**
     * The view of the page shown, or null when there is none.
     */
    protected View getCurrentPageView() {
        int index = viewPager.getCurrentItem();
        // Guards an empty banner, where the pager's current item has no page view.
        return index >= 0 && index < pageViews.size() ? pageViews.get(index) : null;
    }

    private BannerItemCallback getCurrentCallback() {
        View page = getCurrentPageView();
        if (page instanceof BannerItemCallback) {
            return (BannerItemCallback) page;
        }
        // A callback is also found as the first child of a ViewGroup page; deeper nesting is not
        // searched.
        if (page instanceof ViewGroup && ((ViewGroup) page).getChildAt(0) instanceof BannerItemCallback) {
            return (BannerItemCallback) ((ViewGroup) page).getChildAt(0);
        }
        return null;
    }

    /**
     * The item of the page shown, when that page is one that can play a video.
     */
    public InfoItemModelBannerItem getCurrentItem() {
        BannerItemCallback callback = getCurrentCallback();
        return callback == null ? null : callback.getItem();
    }

    /**
     * The video of the page shown, for the list player, or null when the page has none.
     */
    public VideoModel getCurrentVideoModel() {
        BannerItemCallback callback = getCurrentCallback();
        VideoInfo video = callback == null ? null : callback.getVideo();
        if (video == null) {
            return null;
        }
        VideoModel model = new VideoModel();
        model.videoId = video.videoId;
        model.title = video.title;
        // Prefers imageUrl and playUrl, falling back to cover and video when those are null.
        model.imageUrl = video.imageUrl != null ? video.imageUrl : video.cover;
        model.playUrl = video.playUrl != null ? video.playUrl : video.video;
        model.videoType = video.videoType;
        return model;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending turn once the view leaves the window, so the handler keeps no turn
        // queued for a detached banner.
        pause();
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    /**
     * A banner page that can play its video in place.
     */
    public interface BannerItemCallback {
        VideoInfo getVideo();

        InfoItemModelBannerItem getItem();
    }
}
