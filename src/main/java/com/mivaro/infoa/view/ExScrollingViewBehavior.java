/*
 * A CoordinatorLayout scrolling-view behavior that keeps the standard AppBarLayout scrolling and
 * also passes the top of each dependency view to a BehaviorRecyclerView whenever the dependency
 * check runs. The target list is remembered from nested pre-scroll and pre-fling events. Before
 * any such event, a view stored as a tag on the parent serves as the fallback. Only purely
 * vertical nested scrolls are accepted.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.widget.BehaviorRecyclerView;

public class ExScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public ExScrollingViewBehavior() {
        super();
    }

    public ExScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View scrollTarget;
    private View anchorView;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // This method is used for a side effect: on every call it logs and forwards
        // dependency.getTop to the scroll target, then returns the superclass's answer about
        // whether the view is a dependency.
        LogUtils.debug("ExScrollingViewBehavior", "layoutDependsOn child.getTop = " + dependency.getTop());
        View scroll = scrollTarget;
        // Until a nested scroll or fling has set scrollTarget, the view stored under
        // video_detail_behavior_scroll_tag on the parent is used. If neither exists, or the view
        // is not a BehaviorRecyclerView, nothing is forwarded.
        if (scroll == null && parent != null && parent.getTag(R.id.video_detail_behavior_scroll_tag) != null) {
            scroll = (View) parent.getTag(R.id.video_detail_behavior_scroll_tag);
        }
        if (scroll != null && scroll instanceof BehaviorRecyclerView) {
            ((BehaviorRecyclerView) scroll).updateOffset(0, dependency.getTop());
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate) {
        return super.onRequestChildRectangleOnScreen(coordinatorLayout, child, rectangle, immediate);
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // This compares with equality, so a nested scroll that reports both axes is refused, and
        // returning false means this behavior gets none of that scroll's later nested callbacks.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        if (target != null && target instanceof BehaviorRecyclerView) {
            // Only BehaviorRecyclerView targets are kept, and the latest stays until another
            // replaces it, so after the first such event the parent's tag is no longer read.
            scrollTarget = target;
        }
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout,
                child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        if (target != null && target instanceof BehaviorRecyclerView) {
            scrollTarget = target;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
