/*
 * Keeps a horizontal row of video-set items in step with a list. selectPosition rebuilds the row
 * through bindItems when the list changes, marks one item selected, and can report that item
 * through notifyClick and scroll to it. Each item's tap routes back into selectPosition with play
 * on, so taps and selections made in code share one path. The videos field and the container's
 * children are kept index-aligned, and notifyClick relies on that.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;

import java.util.List;

/**
 * The videos of a video set in one scrolling row: cover and title per video, the playing one
 * selected. A tap, or a selection asked to play, reports the video to the listener.
 */
public class HorizontalScrollViewForVideSet extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; holds one inflated item per entry of videos, in the same
     * order.
     */
    private LinearLayout container;
    /**
     * The list last bound; selectPosition compares it by reference to decide whether to rebuild.
     */
    private List<VideoSetEntity> videos;
    private OnVideoSetClickListener listener;

    public HorizontalScrollViewForVideSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void setListener(OnVideoSetClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the list (built again when it is another list), selects the video at position, plays
     * it through the listener when play is set, and scrolls it into view when autoScroll is set.
     */
    public void selectPosition(List<VideoSetEntity> list, int position, boolean play, boolean autoScroll) {
        // Rebuilds when a different list object is passed or the same list changed size; passing
        // the bound list again with the same 5 entries keeps the existing item views.
        if (list != videos || container.getChildCount() != list.size()) {
            videos = list;
            bindItems();
        }
        // Checked after any rebuild, so a negative or too-large position still leaves the new list
        // shown but selects and reports nothing.
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        // Exactly one item ends up selected, so the previous selection's state does not linger.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
        if (play) {
            notifyClick(position);
        }
        if (autoScroll) {
            final View child = container.getChildAt(position);
            // Posted rather than run now so that items just added by bindItems are laid out before
            // their left edge is read.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(child.getLeft(), 0);
                }
            });
        }
    }

    private void bindItems() {
        container.removeAllViews();
        for (int i = 0; i < videos.size(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int index = i;
            VideoSetEntity entity = videos.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_video_set_item, container, false);
            ((TextView) item.findViewById(R.id.video_set_item_title)).setText(entity.title);
            ImageLoadHelper.loadImage(getContext(), (ImageView) item.findViewById(R.id.video_set_item_cover), entity.sloturl, R.drawable.placeholder_grey, R.drawable.placeholder_grey);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps pass the bound list, so no rebuild happens; play is on and autoScroll
                    // off.
                    selectPosition(videos, index, true, false);
                }
            });
            container.addView(item);
        }
    }

    private void notifyClick(int position) {
        if (listener == null) {
            return;
        }
        // Position was already range-checked by selectPosition against the children, which match
        // videos in count.
        VideoSetEntity entity = videos.get(position);
        VideoModel video = new VideoModel();
        video.videoId = entity.vid;
        video.title = entity.title;
        video.imageUrl = entity.sloturl;
        listener.onItemClick(video, position, entity.vid, entity.sloturl);
    }

    public interface OnVideoSetClickListener {
        void onItemClick(VideoModel video, int index, String videoId, String videoPic);
    }
}
