/*
 * Draws a skeleton of six blocks on a white background and pulses them while content loads.
 * onMeasure sizes the blocks from the measured height so that they fill the view from top to
 * bottom. Once show() has set running, onDraw creates the inner animator. Each animator update
 * triggers a redraw, and each repeat moves the highlighted block one step down the list. Callers
 * chain create, attachTo and show, then call dismiss later; detaching from the window stops the
 * animator and drops it.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class InfoLoadingView extends View {

    private Paint paint;
    private boolean running;
    private int viewWidth;
    private int viewHeight;
    /**
     * Holds one Path per skeleton block, in order from top to bottom. A block's index in this list
     * is the frame index the animator highlights, and the list is rebuilt on every measure.
     */
    private List<Path> paths = new ArrayList<>();

    private LoadingAnimator loadingAnimator;

    public InfoLoadingView(Context context) {
        super(context);
        initView();
    }

    public InfoLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);

        paint = new Paint();
        paint.setColor(Color.parseColor("#F8F8F8"));
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // Registering any listener makes the view clickable, so touches on the overlay do not fall
        // through to the views underneath it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费掉点击事件
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Block geometry depends only on the measured size, so the paths are rebuilt each time the
        // view is measured.
        buildPaths();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (running) {
            // The animator is created on the first draw after show(), not in show() itself, and
            // its constructor starts the animation at once.
            if (loadingAnimator == null) loadingAnimator = new LoadingAnimator();
            loadingAnimator.drawPaths(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the endless update listener from invalidating a view that is gone.
        // Nulling the field lets a later draw create a fresh animator.
        if (loadingAnimator != null) {
            loadingAnimator.stop();
            loadingAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    public static InfoLoadingView create(Context context) {
        InfoLoadingView loadingView = new InfoLoadingView(context);
        return loadingView;
    }

    public InfoLoadingView attachTo(ViewGroup container, ViewGroup.LayoutParams  params) {
        container.addView(this, params);
        return this;
    }

    /**
     * Only sets the flag and requests a draw; the animation itself starts in onDraw.
     */
    public InfoLoadingView show() {
        running = true;
        invalidate();
        return this;
    }

    /**
     * Stops the pulse and removes the view from its parent. Removal from an attached parent also
     * runs onDetachedFromWindow, which drops the animator.
     */
    public void dismiss() {
        if (loadingAnimator != null) loadingAnimator.stop();
        if (getParent() != null) {
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    /**
     * Rounds to the nearest pixel. At density 3, 14dp gives 14 * 3 + 0.5 = 42.5, which truncates
     * to 42.
     */
    public int dpToPx(int dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    private void buildPaths() {
        paths.clear();

        int left = dpToPx(14);
        int top  = dpToPx(21);
        int bottom = dpToPx(30);
        int marginVertical = dpToPx(15);
        // The seven row heights below sum to 100 + 110 + 290 + 40 + 40 + 40 + 200 = 820 units,
        // with six gaps between rows. Dividing by 820 therefore makes rows and gaps exactly fill
        // the space between the insets. Example: at density 2 and a height of 1000 px, (1000 - 42
        // - 60 - 180) / 820 ≈ 0.876, so the first row is (int) 87.6 = 87 px. A view shorter than
        // the insets plus gaps gives a negative ratio.
        float ratio = ( viewHeight - top - bottom - marginVertical * 6 ) / 820.f;

        int currentTop = top;
        int currentBottom = currentTop + (int) (100 * ratio);
        Path path1 = new Path();
        path1.addRect(left, currentTop, viewWidth - left, currentBottom,Path.Direction.CCW);
        paths.add(path1);

        currentTop = currentBottom + marginVertical;
        currentBottom = currentTop + (int) (110 * ratio);
        Path path2 = new Path();
        // The second block is a square whose side equals the row height, followed by two bars to
        // its right.
        path2.addRect(left, currentTop, left + ((currentBottom - currentTop)), currentBottom,Path.Direction.CCW);
        // The upper bar starts one gap right of the square and ends 45dp short of the right inset.
        // It is half of (row height minus gap) tall.
        path2.addRect(left + ((currentBottom - currentTop)) + marginVertical, currentTop, viewWidth -  left - dpToPx(45), currentTop + ((currentBottom - currentTop) - marginVertical )/2,Path.Direction.CCW);
        // The lower bar mirrors the upper one from the row bottom and ends 90dp short, which
        // leaves one gap between the two bars.
        path2.addRect(left + ((currentBottom - currentTop)) + marginVertical, currentBottom - ((currentBottom - currentTop) - marginVertical )/2, viewWidth -  left - dpToPx(90), currentBottom,Path.Direction.CCW);
        paths.add(path2);

        currentTop = currentBottom + marginVertical;
        currentBottom = currentTop + (int) (290 * ratio);
        Path path3 = new Path();
        path3.addRect(left, currentTop, viewWidth - left, currentBottom,Path.Direction.CCW);
        paths.add(path3);

        currentTop = currentBottom + marginVertical;
        currentBottom = currentTop + (int) (40 * ratio);
        Path path4 = new Path();
        path4.addRect(left, currentTop, viewWidth - left, currentBottom,Path.Direction.CCW);
        paths.add(path4);

        currentTop = currentBottom + marginVertical;
        currentBottom = currentTop + (int) (40 * ratio);
        Path path5 = new Path();
        // Both rows go into one Path, so they pulse together as a single frame; the second row is
        // another 61dp narrower.
        path5.addRect(left, currentTop, viewWidth - left - dpToPx(61), currentBottom,Path.Direction.CCW);
        currentTop = currentBottom + marginVertical;
        currentBottom = currentTop + (int) (40 * ratio);
        path5.addRect(left, currentTop, viewWidth - left - dpToPx(61) * 2, currentBottom,Path.Direction.CCW);
        paths.add(path5);

        currentTop = currentBottom + marginVertical;
        currentBottom = currentTop + (int) (200 * ratio);
        Path path6 = new Path();
        path6.addRect(left, currentTop, viewWidth - left, currentBottom,Path.Direction.CCW);
        paths.add(path6);
    }

    /**
     * One ValueAnimator sweeps alpha from 90 to 255 in 330 ms and repeats, and each repeat moves
     * currentIndex to the next block. It reads paths and paint from the enclosing view.
     */
    private class LoadingAnimator {

        private final ValueAnimator animator;
        private static final int REPEAT_COUNT = Integer.MAX_VALUE;
        /**
         * Matches the six Paths built in buildPaths; currentIndex wraps back to 0 on reaching this
         * count.
         */
        private static final int FRAME_COUNT = 6;
        private float alpha;
        private int minAlpha = 90,maxAlpha = 255,currentIndex = 0;

        public LoadingAnimator() {
            animator = ValueAnimator.ofFloat(minAlpha, maxAlpha);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(330L);
            animator.setRepeatCount(REPEAT_COUNT);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Stores the new alpha and requests a redraw, which passes it to drawPaths.
                    alpha = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Advances the highlighted block on every repeat, so after index 5 the pulse
                    // starts again at the top block.
                    currentIndex ++;
                    if(currentIndex >= FRAME_COUNT ) {
                        currentIndex = 0;
                    }
                }
            });

            animator.start();
        }

        public void drawPaths(Canvas canvas) {
            // 当前块与下一块使用两种相反变化的透明度，其余块保持不透明
            if(alpha == Integer.MAX_VALUE) {
                // stop() leaves Integer.MAX_VALUE in alpha as a marker, so nothing is drawn
                // afterwards and only the white background remains.
                return;
            }

            // With currentIndex 2, the block at index 3 gets the complementary alpha.
            int nextIndex = currentIndex == FRAME_COUNT ? 0 : currentIndex + 1;

            for (int i = 0; i < paths.size(); i++) {

                if(i == currentIndex) {
                    paint.setAlpha((int) alpha);
                    canvas.drawPath(paths.get(i), paint);
                    continue;
                }

                if(i == nextIndex) {
                    // The complementary alpha is minAlpha + maxAlpha - alpha = 345 - alpha. While
                    // the current block rises from 90 to 255, the next one falls from 255 to 90;
                    // at alpha 200 it is 145.
                    int subAlpha = (maxAlpha + (minAlpha-(int) alpha));
                    paint.setAlpha(subAlpha);
                    canvas.drawPath(paths.get(i), paint);
                    continue;
                }

                // The shared paint keeps the last alpha it was given, so every other block gets
                // full opacity set explicitly.
                paint.setAlpha(maxAlpha);
                canvas.drawPath(paths.get(i), paint);
            }
        }

        public void stop() {
            // clearAnimation clears the outer view's view animation, and cancel stops the value
            // animator so no further updates or repeats fire.
            clearAnimation();
            animator.cancel();
            alpha = Integer.MAX_VALUE;
        }
    }

}
