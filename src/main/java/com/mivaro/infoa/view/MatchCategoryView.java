/*
 * Builds one radio button per category from MatchCategory.constructList and draws a short line
 * under the checked one. Each button's id is its list index and its tag is the category id, so the
 * group's checked id doubles as both the list index and the child index. onCheckedChanged stores
 * that index, tells the listener and redraws. onDraw then places the line by adding up the
 * measured widths of the buttons before the checked one.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.MatchCategory;

import java.util.List;

/***
 * 比赛分类的RadioButton组，选中项下方绘制指示线
 *
 */
public class MatchCategoryView extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    /**
     * The text size is passed to setTextSize in sp. The two dp sizes are converted to pixels as
     * fields initialise, which happens after the super constructor, so the context is available.
     */
    private int textSize = 14;
    private int indicatorWidth = dpToPx(10);
    private int strokeWidth = dpToPx(3);
    private Paint paint;
    /**
     * -1 means nothing is checked, and onDraw draws no line.
     */
    private int checkedIndex = -1;
    private List<MatchCategory> categories;
    private CategoryChangeListener categoryListener;
    private int paddingTop;
    private int paddingBottom;

    public MatchCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchCategoryView(Context context) {
        this(context, null);
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFD4440"));
        paint.setStrokeWidth(strokeWidth);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener(this);
        categories= MatchCategory.constructList("","");
        addButtons();

    }

    public void setOnCategoryChangedListener(CategoryChangeListener l) {
        categoryListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checkedIndex >= 0) {
            // The line's centre sits strokeWidth above the bottom edge.
            int lineY = getMeasuredHeight() - strokeWidth;


            int childMeasuredWidth = getChildAt(checkedIndex).getMeasuredWidth();
            int left = 0;
            for (int i = 0; i < checkedIndex; i++) {
                left += getChildAt(i).getMeasuredWidth();
            }
            // Centres the indicator within the checked button. Example: button widths 120 and 120,
            // index 1, indicator 30 pixels: left = 120 + (120 - 30) / 2 = 165. The compound
            // assignment truncates the double back to int.
            left += (childMeasuredWidth - indicatorWidth) / 2D;

            canvas.drawLine(left, lineY, left + indicatorWidth, lineY, paint);
        }
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px
    public int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 3, 10 dp gives
        // (int)(30.5) = 30.
        return (int) (getDensity() * dp + 0.5f);
    }

    public float getDensity() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.density;
    }

    public void addButtons() {
        paddingTop = dpToPx(8);
        paddingBottom = dpToPx(8);
        for (int i = 0; i < categories.size(); i++) {
            MatchCategory category = categories.get(i);
            RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_radio_button, null);

            // Setting the id to the list index is what lets onCheckedChanged use the checked id as
            // a list index.
            button.setId(i);

            button.setPadding(0, paddingTop, 0, paddingBottom);
            button.setText(category.getName());
            // The tag holds the category id, which setSelectId later looks up with
            // findViewWithTag.
            button.setTag(category.getId());
            button.setTextColor(getResources().getColorStateList(R.color.video_category_text_color_selector));
            button.setTextSize(textSize);
            button.setGravity(Gravity.CENTER);

            LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The category weight decides how the row's spare width is shared between the buttons.
            layoutParams.weight = category.getWeight();
            addView(button, layoutParams);
        }
    }

    public void setSelectPosition(int position) {
        // Positions at or past the child count are ignored. Checking a button calls
        // onCheckedChanged through the group's listener.
        if (position >= getChildCount()) {
            return;
        }
        if (!((RadioButton) getChildAt(position)).isChecked()) {
            ((RadioButton) getChildAt(position)).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The checked id is stored before the listener runs, so the listener sees the new index in
        // onDraw.
        checkedIndex = checkedId;
        if (categoryListener != null) {
            MatchCategory category=null;
            if (checkedId < categories.size()){
                category = categories.get(checkedId);
            }
            categoryListener.onCategoryChanged(checkedId, category.getId(),category.getName());
        }
        invalidate();
    }

    public interface CategoryChangeListener {
        void onCategoryChanged(int position, int id,String name);
    }

    /**
     * The view is found by the category id stored as its tag, not by the button id. An unknown id
     * changes nothing.
     */
    public void setSelectId(int id) {
        View view = findViewWithTag(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

}
