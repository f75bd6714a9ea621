/*
 * Program-schedule page showing a scrollable strip of 21 date tabs above a ViewPager with one list
 * fragment per day. initData builds four parallel lists: weekday names, day labels, date strings
 * and timestamps, all in chronological order. Pages and tabs are then created from them. A delayed
 * task selects today's tab. Tab selection and page swipes both pass through this class, which
 * keeps pager position and tab styling in step. Each page change also sends an analytics event
 * with that day's date string. Page resume and pause are reported in onCreate and onDestroy.
 */
package com.mivaro.infoa.info_detail.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.fragment.InfoProgramScheduleContentFragment;
import com.mivaro.infoa.logic.adapter.HomeViewPagerAdapter;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:节目单详情页
 **/
public class InfoProgramScheduleActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String logTag = InfoProgramScheduleActivity.class.getSimpleName();
    /**
     * 头部左边返回按钮
     */
    private ImageView backView;
    /**
     * 日历tab
     */
    private TabLayout dateTabLayout;
    /**
     * 一天的节目列表内容
     */
    private ViewPager contentViewPager;
    /**
     * 日历标签，日期标签布局
     */
    private View tabItemView;
    /**
     * 星期
     */
    private TextView dayOfWeekText;
    /**
     * 日期
     */
    private TextView dayOfMonthText;
    /**
     * 当前选中的位置
     */
    private int selectedPosition;
    /**
     * 当前选中的fragment
     */
    private Fragment currentFragment;
    /**
     * 今天的日期位置
     */
    private int todayPosition;
    /**
     * 日期字符串
     */
    private List<String> dateStrings = new ArrayList<>();
    /**
     * 星期名称
     */
    private List<String> weekDayNames = new ArrayList<>();
    /**
     * 日期标签
     */
    private List<String> dayOfMonthLabels = new ArrayList<>();
    /**
     * 每天的节目列表fragment
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    /**
     * 时间戳
     */
    private List<Long> dateTimestamps = new ArrayList<>();
    /**
     * 适配器
     */
    private HomeViewPagerAdapter pagerAdapter;
    /**
     * 统计参数
     */
    private Map<String, String> trackingParams = new HashMap<>();

    /**
     * The resume report here pairs with the pause report sent from onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity_info_program_schdule);
        trackPageState(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pause is reported after the base teardown has run.
        trackPageState(true);
    }

    private void trackPageState(boolean isPaused) {
        if (isPaused) {
            StatisticsReporter.reportPagePauseWithTitle("", "", "", this);
        } else {
            StatisticsReporter.reportPageResumeWithTitle("", "", "", this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        backView = (ImageView) findViewById(R.id.iv_program_schedule_back);
        dateTabLayout = (TabLayout) findViewById(R.id.tl_program_schedule_date);
        contentViewPager = (ViewPager) findViewById(R.id.vp_program_schedule_container);
        // Linking happens before any adapter is set, so the tabs only appear once setupViewPager
        // sets the adapter.
        dateTabLayout.setupWithViewPager(contentViewPager);
        // 添加选中监听;
        dateTabLayout.setOnTabSelectedListener(this);
        // Page changes drive currentFragment, the fling setting and analytics in onPageSelected.
        contentViewPager.setOnPageChangeListener(this);
        // Scrollable mode lets 21 fixed-width tabs run past the screen edge.
        dateTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        backView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // buildDateTabs must fill the lists first, because createPages and the tab setup read
        // them.
        buildDateTabs();
        createPages();
    }

    /**
     * Builds the lists from today in three runs: earlier days, today, then later days through next
     * week's Sunday.
     */
    private void buildDateTabs() {
        Date currentDate = new Date();
        Calendar forward = Calendar.getInstance();
        forward.setTime(currentDate);
        Calendar backward = Calendar.getInstance();
        backward.setTime(currentDate);
        // Calendar numbers Sunday as 1, so subtracting 1 and mapping 0 to 7 gives Monday 1 through
        // Sunday 7.
        int currentDayInt = forward.get(Calendar.DAY_OF_WEEK) - 1;
        currentDayInt = currentDayInt == 0 ? 7 : currentDayInt;

        // 日历共21天：今天往后到下周日，其余为今天之前的日期
        int forwardDayCount = 7 - currentDayInt + 7;
        // On a Wednesday (3), forward is 14 − 3 = 11 and backward is 20 − 11 = 9, so 9 + 1 + 11 =
        // 21 days. On a Sunday (7) the counts are 7 and 13.
        int backwardDayCount = 20 - forwardDayCount;
        SimpleDateFormat dayFormat = new SimpleDateFormat("");
        SimpleDateFormat dateFormat = new SimpleDateFormat("");

        // Each pass steps one more day into the past, so these entries are added newest first.
        for (int i = 0; i < backwardDayCount; i++) {
            backward.add(Calendar.DATE, -1);
            weekDayNames.add(getWeekDayName(backward.getTime()));
            dayOfMonthLabels.add(dayFormat.format(backward.getTime()).split("")[1].startsWith("") ? dayFormat.format(backward.getTime()).split("")[0] + "" + dayFormat.format(backward.getTime()).split("")[1].charAt(1) : dayFormat.format(backward.getTime()));
            dateStrings.add(dateFormat.format(backward.getTime()));
            dateTimestamps.add(backward.getTimeInMillis());
        }
        // All four lists are reversed together, which keeps their indexes aligned and puts the
        // earlier days oldest first.
        Collections.reverse(weekDayNames);
        Collections.reverse(dayOfMonthLabels);
        Collections.reverse(dateTimestamps);
        Collections.reverse(dateStrings);

        // Today goes right after the earlier days, at index backwardDayCount.
        weekDayNames.add(getWeekDayName(currentDate));
        dayOfMonthLabels.add(dayFormat.format(currentDate).split("")[1].startsWith("") ? dayFormat.format(currentDate).split("")[0] + "" + dayFormat.format(currentDate).split("")[1].charAt(1) : dayFormat.format(currentDate));
        dateStrings.add(dateFormat.format(currentDate.getTime()));
        // Today's timestamp is the current instant. The other days come from shifting the same
        // Calendar time, so every entry has the same time of day.
        dateTimestamps.add(currentDate.getTime());

        // Later days are already in order, so no reverse is needed here.
        for (int i = 0; i < forwardDayCount; i++) {
            forward.add(Calendar.DATE, 1);
            weekDayNames.add(getWeekDayName(forward.getTime()));
            dayOfMonthLabels.add(dayFormat.format(forward.getTime()).split("")[1].startsWith("") ? dayFormat.format(forward.getTime()).split("")[0] + "" + dayFormat.format(forward.getTime()).split("")[1].charAt(1) : dayFormat.format(forward.getTime()));
            dateStrings.add(dateFormat.format(forward.getTime()));
            dateTimestamps.add(forward.getTimeInMillis());
        }

        // todayPosition is the first label equal to today's label, which is backwardDayCount when
        // no earlier label matches.
        todayPosition = dayOfMonthLabels.indexOf(dayFormat.format(currentDate).split("")[1].startsWith("") ? dayFormat.format(currentDate).split("")[0] + "" + dayFormat.format(currentDate).split("")[1].charAt(1) : dayFormat.format(currentDate));

        // These builders exist only for the log line below, which holds all labels and then all
        // timestamps.
        StringBuilder strings = new StringBuilder();
        StringBuilder strings1 = new StringBuilder();
        for (int i = 0; i < dayOfMonthLabels.size(); i++) {
            strings.append(dayOfMonthLabels.get(i)+"");
            strings1.append(String.valueOf(dateTimestamps.get(i))+"");
        }
        Log.i(logTag, strings.toString() + "\n" + strings1.toString());
    }

    /**
     * The index is DAY_OF_WEEK − 1, so array slot 0 is the name used for Sunday and slot 6 the
     * name for Saturday.
     */
    private String getWeekDayName(final Date date) {
        final String[] weekDays = {"", "", "", "", "", "", ""};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayNameIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[dayNameIndex >= 0 ? dayNameIndex : 0];
    }

    private void createPages() {
        // Fragments are built only when both label lists hold exactly 21 entries; otherwise
        // pageFragments stays empty.
        if (!ListUtils.isEmpty(weekDayNames) && !ListUtils.isEmpty(dayOfMonthLabels) && weekDayNames.size() == dayOfMonthLabels.size() && weekDayNames.size() == 21) {
            for (int i = 0; i < weekDayNames.size(); i++) {
                //每天一个节目列表fragment
                addContentFragment(i);
            }
        }
        // The adapter is still set up when the list is empty, in which case the pager has no
        // pages.
        setupViewPager();
    }

    /**
     * 日历下的节目列表fragment
     */
    private void addContentFragment(int index) {
        // Each day's fragment gets the timestamp at the same index, so page i shows the day of tab
        // i.
        InfoProgramScheduleContentFragment contentFragment = (InfoProgramScheduleContentFragment) InfoProgramScheduleContentFragment.newInstance(dateTimestamps.get(index));
        pageFragments.add(contentFragment);
    }

    private void setupViewPager() {
        if (contentViewPager != null) {
            // Setting the adapter makes the linked TabLayout create one tab per page, which
            // setupTabs then fills.
            pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), pageFragments);
            contentViewPager.setAdapter(pagerAdapter);
            setupTabs();
            //延时选中今天的标签
            dateTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Selecting the tab calls onTabSelected, which moves the pager to today and
                    // restyles the tabs.
                    dateTabLayout.getTabAt(todayPosition).select();
                }
            }, 100L);
        }
    }

    private void setupTabs() {
        // Tabs are customized only when at least 21 labels exist.
        if (!dayOfMonthLabels.isEmpty() && dayOfMonthLabels.size() >= 21) {
            for (int i = 0; i < dayOfMonthLabels.size(); i++) {
                TabLayout.Tab currentTab = dateTabLayout.getTabAt(i);
                if (currentTab != null) {
                    bindTabView(currentTab, i);
                }
                // The first styling pass marks today as the selected tab, matching the selection
                // posted in setupViewPager.
                updateTabStyle(currentTab, (i == todayPosition), i == todayPosition);
            }
            // Width adjustment is posted, so it runs after the custom views are attached.
            adjustTabWidths();
        }
    }

    /**
     * 调整日历item宽度
     */
    private void adjustTabWidths() {
        // Posting defers the resize until the tab strip has taken its children.
        dateTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A private field of TabLayout is read by reflection and taken as the
                    // container of tab views. Any failure is caught below, and the tabs keep their
                    // default size.
                    Field declaredField = dateTabLayout.getClass().getDeclaredField("");
                    declaredField.setAccessible(true);
                    LinearLayout tabContainer = (LinearLayout) declaredField.get(dateTabLayout);
                    for (int i = 0; i < tabContainer.getChildCount(); i++) {
                        View tabView = tabContainer.getChildAt(i);
                        tabView.setPadding(0, 0, 0, 0);
                        // 54 dp matches the width given to each custom tab view in bindTabView.
                        int width = DensityUtils.dip2px(54f);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each call inflates a new view. tabItemView and the two text fields are overwritten each
     * time, so after setup they refer to the last tab.
     */
    private void bindTabView(TabLayout.Tab tab, int index) {
        tabItemView = LayoutInflater.from(this).inflate(R.layout.info_tab_layout_item_date, null);
        // A height of −1 is MATCH_PARENT.
        tabItemView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(54f), -1));
        dayOfWeekText = (TextView) tabItemView.findViewById(R.id.tv_item_day_of_week);
        dayOfMonthText = (TextView) tabItemView.findViewById(R.id.tv_item_day_of_month);
        dayOfWeekText.setText(weekDayNames.get(index));
        dayOfMonthText.setText(dayOfMonthLabels.get(index));

        View childAt = tabItemView.findViewById(R.id.ll_date_container);
        // The date block inside the tab is fixed at 40 × 40 dp, so selected backgrounds have the
        // same size on every tab.
        childAt.getLayoutParams().height = DensityUtils.dip2px(40f);
        childAt.getLayoutParams().width = DensityUtils.dip2px(40f);
        childAt.requestLayout();
        tab.setCustomView(tabItemView);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager is moved and the tabs are restyled only when exactly 21 labels exist;
        // otherwise only selectedPosition changes.
        selectedPosition = tab.getPosition();
        if (!ListUtils.isEmpty(dayOfMonthLabels) && dayOfMonthLabels.size() == 21) {
            contentViewPager.setCurrentItem(selectedPosition);
            for (String s : dayOfMonthLabels) {
                // Every tab is restyled, with today and selection compared by index, so the
                // previous selection loses its highlight.
                updateTabStyle(dateTabLayout.getTabAt(dayOfMonthLabels.indexOf(s)), (dayOfMonthLabels.indexOf(s) == todayPosition), dayOfMonthLabels.indexOf(s) == selectedPosition);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 更新日历标签样式
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isToday, boolean isSelected) {
        // Tabs without a custom view are left unchanged. Selected tabs get a drawable background
        // and a bold weekday. Unselected tabs get a plain background color and normal weight.
        // Today and other days each have their own drawables and colors.
        if (dateTabLayout != null && tab.getCustomView() != null) {
            if (isToday) {
                //今天
                if (isSelected) {
                    //选中
                    tab.getCustomView().findViewById(R.id.ll_date_container).setBackground(getResources().getDrawable(R.drawable.info_tabs_bg_today_selected));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).setTextColor(Color.parseColor(""));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).getPaint().setFakeBoldText(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_month)).setTextColor(Color.parseColor(""));
                } else {
                    //未选中
                    tab.getCustomView().findViewById(R.id.ll_date_container).setBackgroundColor(Color.parseColor(""));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).setTextColor(Color.parseColor(""));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).getPaint().setFakeBoldText(false);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_month)).setTextColor(Color.parseColor(""));
                }
            } else {
                //非今天
                if (isSelected) {
                    //选中
                    tab.getCustomView().findViewById(R.id.ll_date_container).setBackground(getResources().getDrawable(R.drawable.info_tabs_bg_other_day_selected));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).setTextColor(Color.parseColor(""));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).getPaint().setFakeBoldText(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_month)).setTextColor(Color.parseColor(""));
                } else {
                    //未选中
                    tab.getCustomView().findViewById(R.id.ll_date_container).setBackgroundColor(Color.parseColor(""));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).setTextColor(Color.parseColor(""));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_week)).getPaint().setFakeBoldText(false);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_item_day_of_month)).setTextColor(Color.parseColor(""));
                }
            }
        }
    }

    /**
     * 页面滑动监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面选中监听
     */
    @Override
    public void onPageSelected(int position) {
        // currentFragment and the fling setting change only when pages exist.
        if (!ListUtils.isEmpty(pageFragments)) {
            currentFragment = pageFragments.get(position);
            if (position == 0) {
                // Fling is turned on only on the first page and off on every other page.
                setFlingEnabled(true);
            } else {
                setFlingEnabled(false);
            }
        }
        if (!ListUtils.isEmpty(dateStrings) && position >= 0 && position < dateStrings.size()) {
            //统计
            trackingParams.put("", dateStrings.get(position));
            // An event is sent only for positions inside dateStrings.
            Analytics.trackEvent(this, "", "", trackingParams);
            // Clearing the map means each event carries only that page's date.
            trackingParams.clear();
        }
    }

    @Override
    public boolean isTrackingEnabled() {
        // Returns false to the base class; this activity reports page state through
        // trackPageState.
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the header back button is handled here, and it closes the page.
        if (v.getId() == R.id.iv_program_schedule_back) {
            super.finish();
        }
    }
}
