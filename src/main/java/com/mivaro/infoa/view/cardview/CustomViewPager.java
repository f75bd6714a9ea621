/*
 * Draws the pager's children so the one nearest the pager's horizontal centre is drawn last, on
 * top, and the farthest is drawn first. The order is rebuilt from on-screen centres at draw slot
 * 0, or whenever the cached size no longer matches the child count. It is kept in two collections:
 * sorted distances, and a map from distance to child index, which the later slots read.
 */
package com.mivaro.infoa.view.cardview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>Description:</p>
 * <p>   ViewPager的子View的层叠顺序问题<p>
 */
public class CustomViewPager extends ViewPager {
    private ArrayList<Integer> childOrders = new ArrayList<>();
    private SparseArray<Integer> childIndexes = new SparseArray<>();


    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 第一项时或子View数量变化时，按与中心的距离重新计算绘制顺序
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Later slots reuse the order built at slot 0 while the child count matches. Sorted
        // distances are read from the far end, so slot i gets the (i+1)th largest distance.
        // Example: centres 540, 0 and 1080 around a pager centre of 540 give distances 0, 540 and
        // 541 after the tie bump, so children 2, 1 and 0 are drawn in that order.
        if (i != 0 && childIndexes.size() == childCount) {
            return childIndexes.get(childOrders.get(childCount - 1 - i));
        }

        childOrders.clear();
        childIndexes.clear();
        int centerX = getViewCenterX(this);
        for (int j = 0; j < childCount; j++) {
            int viewCenterX = getViewCenterX(getChildAt(j));
            int temp = Math.abs(centerX - viewCenterX);

            // Two children at the same distance would share a key, so the later one is moved one
            // pixel farther away.
            if (childIndexes.get(temp) != null) {
                temp++;
            }

            childOrders.add(temp);
            childIndexes.append(temp, j);
        }

        Collections.sort(childOrders);

        return childIndexes.get(childOrders.get(childCount - 1 - i));
    }

    private int getViewCenterX(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        return location[0] + v.getWidth() / 2;
    }
}
