/*
 * Pages a ViewPager through a caller-supplied list of RecyclerViews, where each entry is the page
 * itself. instantiateItem adds the entry at that position to the container and returns it as the
 * page key, so isViewFromObject can match by identity, and destroyItem removes the same entry. The
 * list is held rather than copied, so its size at each getCount call sets the page count.
 */
package com.mivaro.infoa.view.popuwindow;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmotionPagerAdapter extends PagerAdapter {
    private List<RecyclerView> recyclerViews;

    public EmotionPagerAdapter(List<RecyclerView> recyclerViews) {
        this.recyclerViews = recyclerViews;
    }

    @Override
    public int getCount() {
        return recyclerViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(recyclerViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(recyclerViews.get(position));
        return recyclerViews.get(position);
    }

}
