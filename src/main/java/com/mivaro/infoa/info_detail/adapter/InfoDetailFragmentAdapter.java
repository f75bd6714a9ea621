/*
 * Pages a list of fragments under tab titles. The fragment list supplies each page, and the title
 * list supplies the page count and labels, so it needs at least as many fragments as titles, in
 * matching order.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mivaro.infoa.info_detail.entity.InfoTabTitle;
import com.mivaro.infoa.logic.fragment.BaseFragment;

import java.util.List;

public class InfoDetailFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<InfoTabTitle> tabTitles;

    public InfoDetailFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<InfoTabTitle> tabTitles) {
        super(fm);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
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
        // The id is the fragment's hash code rather than its position, so a different fragment
        // placed at the same position gets a new id.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the title list; with 3 titles, position 4 reads index
        // 1.
        return tabTitles.get(position % tabTitles.size()).getTitle();
    }
}
