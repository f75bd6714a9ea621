/*
 * Makes a frame's height follow its width through a width/height ratio. While the ratio is
 * positive, onMeasure replaces the height spec; otherwise the frame measures as usual.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that takes its height from its width and a width/height ratio (none set: measured as
 * usual).
 */
public class AspectFillView extends FrameLayout {

    private float widthHeigthRatio;

    public AspectFillView(Context context) {
        super(context);
    }

    public AspectFillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectFillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidthHeigthRatio(float ratio) {
        this.widthHeigthRatio = ratio;
        // The new ratio takes effect only at the next measure, hence the layout request.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthHeigthRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Uses the width spec's size whatever its mode. With width 1080 and ratio 16/9 (about
            // 1.778), height is 1080 / 1.778 = 607.5, cut to 607 and forced exact.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / widthHeigthRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
