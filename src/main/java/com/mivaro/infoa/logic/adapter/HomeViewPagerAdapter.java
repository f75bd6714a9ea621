/*
 * Pages a fixed set of fragments in a ViewPager. The fragments are copied into the adapter's own
 * list at construction, so later changes to the caller's list do not reach the pager.
 */
package com.mivaro.infoa.logic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pp.sports.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (this.fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are fragment hashCodes, which FragmentPagerAdapter uses in the tag it stores
        // each fragment under.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Logs each page removal, then lets the base class detach the fragment.
        LogUtils.e("ViewPagerAdapter", "destroyItem " + position + " " + object);
        super.destroyItem(container, position, object);
    }
}
