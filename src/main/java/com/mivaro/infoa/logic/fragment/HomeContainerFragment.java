/*
 * Holds the info tab's home pages in a ViewPager. initData fills the static fragments list with a
 * HomeFragment, and also a WorldCupFragment when configured. It picks the start page from homeType
 * and copies it into AppCacheHolder.infoTabIndex and MainInfoActivity.currentTab. A flip
 * transformer also listens for page changes and keeps those indexes in step with swipes. RxBus
 * events registered from onCreate to onDestroy move between pages through selectTab, which also
 * posts a SwitchABBean. fragments and currentIndex are static, so they are shared by every
 * instance.
 */
package com.mivaro.infoa.logic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.entity.ChangeBChannelBean;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.entity.viewmodel.SwitchTobBean;
import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.adapter.ContainnerPagerAdapter;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.bean.InfoChangeBean;
import com.mivaro.sports.modulepublic.utils.ViewPagerScrollUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页内容容器viewpager
 */

public class HomeContainerFragment extends com.mivaro.infoa.logic.fragment.BaseFragment {
    private Context context;
    /**
     * MainInfoActivity.tabList refers to this same list object, so it is cleared and refilled
     * rather than replaced. Index 0 is always a HomeFragment, and index 1, when present, a
     * WorldCupFragment.
     */
    public static List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    public static int currentIndex = 0;
    private ContainnerPagerAdapter pagerAdapter;
    private View rootView;
    private boolean configured;
    private int homeType;

    /**
     * The flags go both into the arguments, which survive recreation, and straight into the
     * fields; onCreate re-reads them from the arguments.
     */
    public static HomeContainerFragment newInstance(boolean configed, int type) {
        HomeContainerFragment fragment = new HomeContainerFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_configed", configed);
        args.putInt("home_type", type);
        fragment.setConfig(configed, type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfig(boolean configed, int type) {
        this.configured = configed;
        this.homeType = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            configured = getArguments().getBoolean("is_configed", false);
            // A missing home_type defaults to 1, which later selects page A.
            homeType = getArguments().getInt("home_type", 1);
        }
        context = getActivity();

        // The registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);
    }

    protected int bindLayout() {
        return R.layout.info_info_container;
    }

    @RequiresApi
    @Override
    protected void initView(View view) {
        rootView = view;
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager_container);
        ViewPagerScrollUtils.setDuration(viewPager, 800);
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeated initData calls from piling up pages in the shared list.
        fragments.clear();
        if (configured) {
            HomeFragment mFragment = new HomeFragment();
            WorldCupFragment scoreInfoFragment = new WorldCupFragment();
            if (getArguments() != null) {
                // Both pages receive the container's own arguments, including is_configed and
                // home_type.
                mFragment.setArguments(this.getArguments());
                scoreInfoFragment.setArguments(this.getArguments());
            }
            fragments.add(mFragment);
            fragments.add(scoreInfoFragment);
            // Only homeType 1 opens on page A; any other value, such as 2, opens on page B.
            if (homeType == 1) {
                currentIndex = 0;
            } else {
                currentIndex = 1;
            }
        } else {
            HomeFragment mFragment = new HomeFragment();
            if (getArguments() != null) {
                mFragment.setArguments(this.getArguments());
            }
            fragments.add(mFragment);
            currentIndex = 0;
        }
        AppCacheHolder.infoTabIndex = currentIndex;
        MainInfoActivity.currentTab = currentIndex;

        setupViewPager();
    }

    private void setupViewPager() {
        // Pages are nested in this fragment, so they are managed by the child fragment manager.
        pagerAdapter = new ContainnerPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        // One object serves as both the page-change listener and the transformer, drawn in reverse
        // order.
        FlipHorizontalTransformer flip = new FlipHorizontalTransformer();
        viewPager.addOnPageChangeListener(flip);
        viewPager.setPageTransformer(true, flip);
        ViewPagerScrollUtils.setDuration(viewPager, 800);
    }

    protected void initExtra() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * 滑动到某个tab
     */
    public void selectTab(int index) {
        // Scrolls smoothly to the page. If the page changes, onPageSelected updates the indexes.
        // The bean posted afterwards carries the requested index.
        viewPager.setCurrentItem(index, true);
        SwitchABBean tabClickBean = new SwitchABBean();
        tabClickBean.mCurrentIndex = index;
        RxBus.get().post(tabClickBean);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void tabClickRefersh(InfoChangeBean bean) {
        if (bean.isChange) {
            if (bean.type == 1) {
                currentIndex = 0;
                AppCacheHolder.infoTabIndex = currentIndex;
                this.selectTab(currentIndex);
                ((HomeFragment) fragments.get(currentIndex)).stopVideoPlayer();
            } else if (bean.type == 2 && fragments.size() > 1) {
                currentIndex = 1;
                AppCacheHolder.infoTabIndex = currentIndex;
                this.selectTab(currentIndex);
                ((WorldCupFragment) fragments.get(currentIndex)).setVideoPause();
            }
        }
    }

    /**
     * Pages rotate about their vertical centre by 180 times position degrees. Translating by minus
     * position times the width cancels the pager's own slide, so pages turn in place. At position
     * 0.3 the angle is 54, so the page is opaque and visible. At 0.6 the angle is 108, so the page
     * is hidden. At exactly 0.5 the alpha is 1 but the page is invisible.
     */
    public class FlipHorizontalTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            float angle = 180f * (position);

            view.setTranslationX(-position * (view.getWidth()));
            if (angle > 90F || angle < -90F) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
            }

            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setRotationY(angle);

            if (position > -0.5f && position < 0.5F) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps all three index copies in step with the page actually shown.
            currentIndex = position;
            AppCacheHolder.infoTabIndex = currentIndex;
            MainInfoActivity.currentTab = currentIndex;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each page receives every result; the code does not filter by request code.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 切换回A部分
     */
    @Subscribe(tags = {@Tag("tag_info_tab_change")}, thread = EventThread.MAIN_THREAD)
    public void tabChange(String tag) {
        // The string argument is not read; the tag alone leads here.
        currentIndex = 0;
        AppCacheHolder.infoTabIndex = currentIndex;
        selectTab(0);
    }

    /**
     * 路由切换到B部分
     */
    @Subscribe(tags = {@Tag("tag_info_show_b_part")}, thread = EventThread.MAIN_THREAD)
    public void routerWorldCup(SwitchTobBean bean) {
        // Acts only with exactly two pages. Channel id and type both 0 mean just switch to B.
        // Otherwise the switch is followed by a ChangeBChannelBean carrying the channel for page
        // B.
        if (bean.isSwitchToB && fragments != null && fragments.size() == 2) {
            int id = bean.channelId;
            int type = bean.channelType;
            if (id == 0 && type == 0) {
                selectTab(1);
            } else {
                selectTab(1);
                ChangeBChannelBean bean1 = new ChangeBChannelBean();
                bean1.isSwitchToB = true;
                bean1.channelId = id;
                bean1.channellType = type;
                RxBus.get().post(bean1);
            }
        }
    }

    @Subscribe(tags = {@Tag("tag_info_show_a_part")}, thread = EventThread.MAIN_THREAD)
    public void routerAPart(String bean) {
        // The string is ignored; currentIndex is updated through onPageSelected.
        selectTab(0);
    }
}
