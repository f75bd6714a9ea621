/*
 * Lays out RecyclerView items in wrapping rows and scrolls them vertically, recycling views that
 * leave the viewport. onLayoutChildren resets the scroll state and calls fill with dt 0.
 * scrollVerticallyBy clamps each scroll distance, lets fill add and remove views for it, then adds
 * the result to scrollOffset and shifts the children. fill records each placed item's rect in
 * childRects, and scrolling back up re-places items only from those saved rects, so a position
 * must have been laid out going down before it can be restored going up.
 */
package com.mivaro.infoa.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;

/**
 * Places items left to right and wraps to a new row when the next item would pass the available
 * width. scrollOffset holds the total scrolled distance and is added to every saved row rect.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Keyed by adapter position; each rect is the item's layout bounds with the scrollOffset at
     * placing time added to top and bottom, so subtracting the current scrollOffset gives its
     * screen position.
     */
    private SparseArray<Rect> childRects;
    /**
     * Where the downward fill starts when no child is attached and where the upward fill stops;
     * fill raises it as top views are recycled.
     */
    private int firstPosition;
    /**
     * Last position the downward fill may place; fill resets it to the final item and lowers it
     * when a row would start below the bottom edge.
     */
    private int lastPosition;

    private int scrollY;

    private int scrollX;

    private int scrollOffset;

    private static final int ALIGN_START = 0;

    private static final int ALIGN_END = 1;

    public FlowLayoutManager() {
        // Auto-measure lets RecyclerView run this layout to size itself when its own dimensions
        // are wrap_content.
        setAutoMeasureEnabled(true);
        childRects = new SparseArray<Rect>();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //没有child
        if (getItemCount() == 0) {
            // With no items, every attached view is scrapped and nothing is placed.
            detachAndScrapAttachedViews(recycler);
            return;
        }

        //预布局
        if (getChildCount() == 0 && state.isPreLayout()) {
            // A pre-layout pass with nothing attached has no old positions to lay out, so it is
            // skipped.
            return;
        }

        if (!state.isPreLayout()) {
            scrollY = 0;
            scrollX = 0;
        }

        // Every full layout starts over at position 0 with zero offset, so the list reappears from
        // its top.
        scrollOffset = 0;
        firstPosition = 0;
        lastPosition = getItemCount();

        // Scrapping first leaves no attached children, so fill starts at firstPosition at the top
        // padding instead of continuing after a last child.
        detachAndScrapAttachedViews(recycler);
        fillFromStart(recycler, state);
    }

    private void prepareChild(View view) {
        addView(view);

        //作为RecycleView的内容，一定有一个LayoutParams的
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
    }

    public void b(RecyclerView view, int newX, int newY) {
        scrollX = newX;
        scrollY = newY;
    }

    private void fillFromStart(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state, 0);
    }

    private int fill(RecyclerView.Recycler recycler, RecyclerView.State state, int dt) {
        int currentTop = getPaddingTop();

        if (getChildCount() > 0) {
            // Walks children from last to first so removing one does not shift the indexes still
            // to be visited.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View childView = getChildAt(i);
                //我们向下滑动时，dt>0，已经过去的头部过去出屏时，remove它们
                if (dt > 0) {
                    // Positions are checked as they will be after the scroll, because
                    // scrollVerticallyBy shifts children by -dt only after fill returns. Example:
                    // bottom 40, dt 60, top padding 0 gives -20, so the view is recycled.
                    if (getDecoratedBottom(childView) - dt < currentTop) {
                        removeAndRecycleView(childView, recycler);
                        firstPosition++;
                    }
                } else if (dt < 0) {
                    //向上滑动时，将滑出的底部的view移除掉
                    if (getDecoratedTop(childView) - dt > getHeight() - getPaddingBottom()) {
                        // Same prediction for the bottom edge: a view whose top would pass below
                        // the bottom padding after the shift is recycled.
                        removeAndRecycleView(childView, recycler);
                        lastPosition--;
                    }
                }
            }
        }

        SparseArray<View> viewCache = new SparseArray<>(getChildCount());
        int currentLeft = getPaddingLeft();
        if (dt < 0) {
            //向上滚
            int mFillStart = getItemCount() - 1;
            // Reset to 0 so the loop can run down to the first item; the stop check below sets the
            // real first position.
            firstPosition = 0;
            for (int i = getChildCount() > 0 ? getPosition(getChildAt(0)) - 1 : mFillStart; i >= firstPosition; i--) {
                // Stops at the first saved rect that would lie fully above the top padding after
                // the scroll. Example: bottom 240, scrollOffset 300, dt -50 gives 240 - 300 + 50 =
                // -10, under padding 0, so firstPosition becomes i + 1.
                if (childRects.get(i).bottom - scrollOffset - dt < getPaddingTop()) {
                    firstPosition = i + 1;
                    return dt;
                }
                //从RecyclerView的缓存中取出上方的View，加到最前面
                View view = recycler.getViewForPosition(i);
                // Index 0 with descending positions keeps child order ascending by adapter
                // position.
                addView(view, 0);
                measureChildWithMargins(view, 0, 0);
                // Reuses the saved rect instead of a new flow, subtracting scrollOffset to get
                // current screen coordinates.
                layoutDecoratedWithMargins(view, childRects.get(i).left, childRects.get(i).top - scrollOffset, childRects.get(i).right, childRects.get(i).bottom - scrollOffset);
            }
            return dt;
        }

        int currentStartPosition = firstPosition;
        lastPosition = getItemCount() - 1;
        int currentHeight;
        if (getChildCount() > 0) {
            //从最后一个可见的view之后继续摆放
            View lastView = getChildAt(getChildCount() - 1);
            // Placement resumes right of the last child, taking that child's height as the row
            // height so far.
            currentStartPosition = getPosition(lastView) + 1;
            currentTop = getDecoratedTop(lastView);
            currentLeft = getDecoratedRight(lastView);
            currentHeight = Math.max(0, getChildHeightWithMargins(lastView));
        } else {
            currentHeight = 0;
        }

        // The current children are remembered and taken out before placing. The loop at the end
        // attaches the same views again, ahead of the ones placed here.
        for (int i = 0; i < getChildCount(); i++) {
            viewCache.put(i, getChildAt(i));
        }
        for (int i = 0; i < viewCache.size(); i++) {
            detachView(viewCache.valueAt(i));
        }
        //开始顺序摆放view
        for (; currentStartPosition <= lastPosition; currentStartPosition++) {
            View view = recycler.getViewForPosition(currentStartPosition);
            addView(view);
            TextView textView = view.findViewById(R.id.attenetion_channel_name);
            String str = textView.getText().toString();
            //测量view(带着item的间距)
            measureChildWithMargins(view, 0, 0);
            // The item stays on the row when its width with margins plus currentLeft is at most
            // getAvailableWidth(). Example with no padding and width 1000: at currentLeft 700 an
            // item of 250 fits (950), one of 350 wraps (1050).
            if (getChildWidthWithMargins(view) + currentLeft <= getAvailableWidth()) {
                //(1)该行还可以放得下,
                Rect frame = new Rect(currentLeft, scrollOffset + currentTop, getChildWidthWithMargins(view) + currentLeft, getChildHeightWithMargins(view) + currentTop + scrollOffset);
                childRects.put(currentStartPosition, frame);
                measureChildWithMargins(view, 0, 0);

                int childTop = currentTop;
                int chilRright = currentLeft + getChildWidthWithMargins(view);
                //摆放用屏幕坐标，偏移量只记在childRects里
                int childBottom = getChildHeightWithMargins(view) + currentTop;
                // Row height becomes the tallest item on the row so far and is added to currentTop
                // when the next row starts.
                layoutDecoratedWithMargins(view, currentLeft, childTop, chilRright, childBottom);

                //累加宽度
                currentLeft += getChildWidthWithMargins(view);
                //记录行高
                currentHeight = Math.max(currentHeight, getChildHeightWithMargins(view));
            } else {
                //换行
                currentLeft = getPaddingLeft();
                // A wrapped item is placed on the new row without a width check, so an item wider
                // than the row gets a row to itself.
                currentTop += currentHeight;

                // Like the recycling checks, the new row top is compared as it will be after the
                // scroll by dt.
                if (currentTop - dt > getHeight() - getPaddingBottom()) {
                    //超出底部，不再摆放
                    removeAndRecycleView(view, recycler);
                    // Setting lastPosition to the current position minus one ends the loop after
                    // this step.
                    lastPosition = currentStartPosition - 1;
                    currentHeight = 0;
                } else {
                    Rect frame = new Rect(currentLeft, scrollOffset + currentTop, getChildWidthWithMargins(view) + currentLeft, getChildHeightWithMargins(view) + currentTop + scrollOffset);
                    childRects.put(currentStartPosition, frame);
                    measureChildWithMargins(view, 0, 0);

                    int childTop = currentTop;
                    int chilRright = currentLeft + getChildWidthWithMargins(view);
                    //摆放用屏幕坐标，偏移量只记在childRects里
                    int childBottom = getChildHeightWithMargins(view) + currentTop;
                    // After this item the row height restarts from it alone, not from the previous
                    // row's maximum.
                    layoutDecoratedWithMargins(view, currentLeft, childTop, chilRright, childBottom);

                    //累加宽度
                    currentLeft += getChildWidthWithMargins(view);
                    //记录行高
                    currentHeight = Math.max(0, getChildHeightWithMargins(view));
                }
            }
        }

        //最后一个条目已显示且底部未填满时，修正dt
        View currentView = getChildAt(getChildCount() - 1);
        // If the last item is shown and a gap remains below it, dt is reduced by that gap. When no
        // view was placed here, dt stands (scrollVerticallyBy caps it once the last item is shown).
        if (currentView != null && getPosition(currentView) == getItemCount() - 1) {
            // Gap between the final item's bottom and the bottom padding edge, measured before
            // children are shifted by dt.
            int diff = getHeight() - getPaddingBottom() - getDecoratedBottom(currentView);
            if (diff > 0) {
                // Example: dt 150 with a gap of 100 returns 50. onLayoutChildren ignores this
                // return value.
                dt = dt - diff;
            }
        }

        //重新挂上之前分离的view
        for (int i = 0; i < viewCache.size(); i++) {
            // Reattaching at indexes 0..n-1 puts the earlier views ahead of the new ones, so the
            // first and last child stay the lowest and highest positions.
            attachView(viewCache.valueAt(i), i);
        }

        return dt;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public int scrollVerticallyBy(int dt, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int resultDt = 0;
        if (dt != 0 && getChildCount() != 0) {
            //不能滚过顶部；滚到最后一个条目时限制向下滚动的距离
            if (scrollOffset + dt < 0) {
                // Clamps upward scrolling at the top: with scrollOffset 30 and dt -50, dt becomes
                // -30 and scrollOffset ends at 0.
                dt = -scrollOffset;
            } else if (dt > 0) {
                View lastView = getChildAt(getChildCount() - 1);
                int layoutPosition = getPosition(lastView);
                // Downward scrolling is limited only when the final item is attached, by diff, the
                // space left below it.
                if (layoutPosition == getItemCount() - 1) {
                    int diff = getHeight() - getPaddingBottom() - getDecoratedBottom(lastView);
                    if (diff > 0) {
                        // A gap below the final item turns dt negative, scrolling back by the gap.
                        dt = -diff;
                    } else if (diff == 0) {
                        dt = 0;
                    } else {
                        // The final item extends -diff past the edge, so the scroll is capped
                        // there. Example: diff -80 and dt 120 give 80.
                        dt = Math.min(dt, -diff);
                    }
                }
            }

            // fill runs before the shift because its checks predict positions after scrolling by
            // dt; its return may lower dt further.
            dt = fill(recycler, state, dt);
            scrollOffset += dt;
            offsetChildrenVertical(-dt);
            resultDt = dt;
        }
        return resultDt;
    }

    public int getChildWidthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Decorated size includes item decoration insets, and margins are added on both sides.
        int width = getDecoratedMeasuredWidth(child) + lp.leftMargin;
        return lp.rightMargin + width;
    }

    public int getChildHeightWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int height = getDecoratedMeasuredHeight(child) + lp.topMargin;
        return lp.bottomMargin + height;
    }

    /**
     * 获取item的可用高度
     *
     * @return 考虑到padding
     */
    public int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 获取item的可用宽度
     *
     * @return 考虑到padding
     */
    public int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
