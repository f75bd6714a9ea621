/*
 * A ViewPager whose swipe paging stays off until setScanScroll(true) is called, because both touch
 * hooks return false while scrollEnabled is false.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    //值为true 表示可以滑动
    private boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置是否可以左右滑动
    public void setScanScroll(boolean isScroll) {
        this.scrollEnabled = isScroll;
    }

    // 重写父类方法
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is off ViewPager never receives the event at all.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    // 重写父类方法
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

}
