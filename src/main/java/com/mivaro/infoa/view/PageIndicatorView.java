/*
 * Row of small dots, one per page, with the selected page's dot in a different background.
 * setPageCount must run before setSelectedPage, because the dot list is created there.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;

import java.util.ArrayList;
import java.util.List;

/***
 * ViewPager一个界面用的圆点指示器
 *
 */

public class PageIndicatorView extends LinearLayout {

    private Context context = null;

    /**
     * Both sizes start in dp. initIndicator overwrites them with pixel values once, in the
     * constructor.
     */
    private int indicatorSize = 3;// 每个小圆点的背景大小，以dp为单位
    private int indicatorMargin = 4;// 每个小圆点的外边距，以dp为单位
    /**
     * Stays null until the first setPageCount call.
     */
    private List<View> indicatorViews = null;// 容纳每个小圆点对象View的集合

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndicator(context);
    }
    public PageIndicatorView(Context context) {
      this(context,null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * 初始化圆点指示器
     */
    private void initIndicator(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        indicatorSize = DensityUtils.dip2px(indicatorSize);
        indicatorMargin = DensityUtils.dip2px(indicatorMargin);
    }

    /**
     * 根据ViewPager的Item数量设置PageIndicatorView中的小圆点
     */
    public void setPageCount(int pageSize) {
        // 创建指示器时首先清除指示器中原有指示器
        if (indicatorViews == null) {
            // Later calls empty both the list and the layout first, so the dots always match the
            // latest count.
            indicatorViews = new ArrayList<View>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }

        // All dots share this one square params object, with the same margin on every side.
        LayoutParams layoutParams = new LayoutParams(indicatorSize, indicatorSize);
        layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);

        // 逐个添加指示器
        for (int i = 0; i < pageSize; i++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.circle_indicator_nomal);
            addView(indicator, layoutParams);
            indicatorViews.add(indicator);
        }

        // A count of zero leaves no dots. Otherwise the first dot starts selected.
        if (indicatorViews.size() > 0) {
            indicatorViews.get(0).setBackgroundResource(R.drawable.circle_indicator_select);
        }
    }

    /**
     * 设置当前页所在的圆点指示器
     */
    public void setSelectedPage(int position) {
        // Each dot is reset, so exactly one is selected for a valid position. A position out of
        // range leaves every dot in the normal style.
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position) {
                indicatorViews.get(i).setBackgroundResource(R.drawable.circle_indicator_select);
            } else {
                indicatorViews.get(i).setBackgroundResource(R.drawable.circle_indicator_nomal);
            }
        }
    }

}
