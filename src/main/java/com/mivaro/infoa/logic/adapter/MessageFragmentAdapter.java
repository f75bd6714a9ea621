/*
 * Shows a caller-owned list of fragments in a ViewPager. getItem and getCount read that list
 * directly by index and size, so it must not change without notifying the pager.
 */
package com.mivaro.infoa.logic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPageAdapter
 * 
 */
public class MessageFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MessageFragmentAdapter(FragmentManager fm,List<Fragment> listFragment) {
        super(fm);

        this.fragments = listFragment;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
}
