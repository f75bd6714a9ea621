/*
 * Pages a caller-supplied list of fragments in a ViewPager through FragmentPagerAdapter. The list
 * is kept by reference, so getItem and getCount follow whatever it holds when the pager asks,
 * while the other overrides only log or defer to the base class.
 */
package com.mivaro.infoa.logic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pp.sports.utils.LogUtils;

import java.util.List;

public class ContainnerPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ContainnerPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);

        this.fragments = fragments;
    }

    public Fragment getItem(int paramInt) {
        return this.fragments.get(paramInt);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * The id is the fragment's hashCode, not its index, and FragmentPagerAdapter builds the tag it
     * finds each fragment by from this id.
     */
    public long getItemId(int paramInt) {
        return fragments.get(paramInt).hashCode();
    }

    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        LogUtils.e("ViewPagerAdapter", "destroyItem " + position + " " + object);
        super.destroyItem(container, position, object);
    }
}
