/*
 * Turns a downward drag on content that sits at its top into a taller header and a scaled-up zoom
 * view. onInterceptTouchEvent takes the gesture over once the finger moves down while
 * isReadyForPullStart holds. onTouchEvent then resizes the header from the finger's travel since
 * ACTION_DOWN, and restores it on release or cancel. The zooming flag and the header height caught
 * at takeover link the two methods.
 */
package com.mivaro.sports.modulepublic.widget.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Container whose header picture grows when the content, scrolled to its top, is pulled further
 * down, and springs back on release. Subclasses supply the scrolling content.
 */
public abstract class PullZoomBaseView<T extends View> extends LinearLayout {

    public interface OnPullZoomListener {
        void onPullStart();

        void onPullZooming(float distance);

        void onPullZoomEnd(float distance);
    }

    /**
     * Finger travel is divided by this, so a 120 px pull adds 60 px to the header.
     */
    private static final float FRICTION = 2.0f;

    protected final T rootView;
    private View zoomView;
    private ViewGroup headerContainer;
    private int headerHeight;
    private float lastY;
    private float startY;
    private boolean zooming;
    private OnPullZoomListener onPullZoomListener;

    public PullZoomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rootView = createRootView(context, attrs);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRootView(Context context, AttributeSet attrs);

    /** Whether the content is at its top, so a pull down zooms instead of scrolling. */
    protected abstract boolean isReadyForPullStart();

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
    }

    public void setOnPullZoomListener(OnPullZoomListener listener) {
        this.onPullZoomListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startY stays fixed for the whole gesture, so the zoom distance counts from the
                // down point, not from where the takeover happened.
                startY = lastY = ev.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only on a downward move since the previous event, and only with a
                // header set, which lets zoomTo use it without a check.
                if (headerContainer != null && ev.getY() - lastY > 0 && isReadyForPullStart()) {
                    lastY = ev.getY();
                    zooming = true;
                    // The resting height is caught before any resize, and every zoomTo adds to it.
                    headerHeight = headerContainer.getHeight();
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullStart();
                    }
                    return true;
                }
                lastY = ev.getY();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zooming) {
            return false;
        }
        float distance = (event.getY() - startY) / FRICTION;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving back above the start gives a negative distance. It is clamped so the
                // header never shrinks below its resting height, while the listener still gets the
                // raw value.
                zoomTo(Math.max(0, distance));
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZooming(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                zoomTo(0);
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZoomEnd(distance);
                }
                return true;
        }
        return true;
    }

    private void zoomTo(float distance) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = (int) (headerHeight + distance);
        headerContainer.setLayoutParams(params);
        if (zoomView != null && headerHeight > 0) {
            // With a 300 px header and a distance of 60 the scale is 1.2. Pivot Y 0 keeps the top
            // edge still, and the headerHeight > 0 check avoids dividing by zero.
            float scale = (headerHeight + distance) / headerHeight;
            zoomView.setPivotY(0);
            zoomView.setScaleX(scale);
            zoomView.setScaleY(scale);
        }
    }
}
