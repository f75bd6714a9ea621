/*
 * Shows a horizontally scrollable row of category tabs, built as one radio button per category,
 * and reports the selected tab's index and category id to a listener. Spacing, padding and
 * background style come from XML attributes read once in the constructor. setCategoryList rebuilds
 * the buttons from a list and checks the first one. onCheckedChanged maps the checked button id
 * back to its category.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.bean.VideoCategory;

import java.lang.reflect.Field;
import java.util.List;

public class VideoCategoryView extends HorizontalScrollView implements RadioGroup.OnCheckedChangeListener {

    /**
     * The dimension fields hold pixels read from attributes, each defaulting to 0 when unset.
     */
    private int  horizontalSpace;
    private int  paddingLeft;
    private int  paddingRight;
    private int  itemPaddingLeft;
    private int  itemPaddingRight;
    private int  itemPaddingTop;
    private int  itemPaddingBottom;
    private int  itemHeight;//item高度
    private int  textSize;// 字体大小
    private int itemBgType;// 背景样式 0:直约样式 1:世界杯样式
    private int overLengthItemPaddingLeft;
    private int overLengthItemPaddingRight;
    private OnCategoryChangedListener categoryListener;
    private List<VideoCategory> categories;
    /**
     * This group is the scroll view's only child. Every tab button is added to it, so checking one
     * tab unchecks the rest.
     */
    private RadioGroup radioGroup;

    public VideoCategoryView(Context context) {
        this(context, null);
    }

    public VideoCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension converts each attribute to pixels, and the cast truncates any fraction.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoCategoryView, defStyleAttr, 0);
        horizontalSpace = (int) a.getDimension(R.styleable.VideoCategoryView_horizontalSpace, 0);
        paddingLeft = (int) a.getDimension(R.styleable.VideoCategoryView_paddingLeft, 0);
        paddingRight = (int) a.getDimension(R.styleable.VideoCategoryView_paddingRight, 0);
        itemPaddingLeft = (int) a.getDimension(R.styleable.VideoCategoryView_itemPaddingLeft, 0);
        itemPaddingRight = (int) a.getDimension(R.styleable.VideoCategoryView_itemPaddingRight, 0);
        itemPaddingTop = (int) a.getDimension(R.styleable.VideoCategoryView_itemPaddingTop, 0);
        itemPaddingBottom = (int) a.getDimension(R.styleable.VideoCategoryView_itemPaddingBottom, 0);
        overLengthItemPaddingLeft = (int) a.getDimension(R.styleable.VideoCategoryView_overLengthTextItemPaddingLeft, 0);
        overLengthItemPaddingRight = (int) a.getDimension(R.styleable.VideoCategoryView_overLengthTextItemPaddingRight, 0);
        itemBgType = a.getInteger(R.styleable.VideoCategoryView_itemBgType, 0);
        a.recycle();

        itemHeight = DensityUtils.dip2px(24.0f);
        // The value is passed to setTextSize(float), so it is read as 12sp.
        textSize = 12;
        initRadioGroup();
    }

    private void initRadioGroup() {
        radioGroup = new RadioGroup(getContext());
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radioGroup.setOnCheckedChangeListener(this);
        // The view registers itself as the group's listener, so every check change flows into
        // onCheckedChanged.
        addView(radioGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener l) {
        categoryListener = l;
    }

    public void setCategoryList(List<VideoCategory> list) {
        categories = list;
        // Old buttons are removed before the empty check, so a null or empty list leaves no tabs.
        radioGroup.removeAllViews();
        if (categories == null || categories.size() == 0) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // The button id equals its index in categories, and onCheckedChanged relies on this to
            // look up the category.
            radioButton.setId(i);
            // Names of four or more characters use the overLength paddings and a wrap-content
            // width. Shorter names use the normal paddings in a fixed 60dp-wide button.
            if (categories.get(i).getClassifyName().length()>=4) {
                radioButton.setPadding(overLengthItemPaddingLeft, itemPaddingTop, overLengthItemPaddingRight, itemPaddingBottom);
            } else {
                radioButton.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
            }
            radioButton.setText(categories.get(i).getClassifyName());

            // Style 0 uses one selector pair for background and text colour, and any other value
            // uses the other pair.
            if (itemBgType == 0) {
                radioButton.setBackgroundResource(R.drawable.video_category_bg_selector);
                radioButton.setTextColor(getResources().getColorStateList(R.color.video_category_text_color_selector));
            } else {
                radioButton.setBackgroundResource(R.drawable.video_category_wcup_bg_selector);
                radioButton.setTextColor(getResources().getColorStateList(R.color.video_category_wcup_text_color_selector));
            }

            // Both branches remove the radio circle. On API 19 and below this is done by setting
            // CompoundButton's private mButtonDrawable field to null through reflection, and
            // failures are only printed. Above that, setButtonDrawable is used.
            if (Build.VERSION.SDK_INT <= 19) {
                try {
                    Field f_mButtonDrawable = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    f_mButtonDrawable.setAccessible(true);
                    f_mButtonDrawable.set(radioButton, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                radioButton.setButtonDrawable(null);
            }
            radioButton.setTextSize(textSize);
            radioButton.setGravity(Gravity.CENTER);
            // The first tab's left margin is paddingLeft and each later one is horizontalSpace;
            // only the last tab gets paddingRight. Example, three tabs: left margins are
            // paddingLeft, horizontalSpace, horizontalSpace and right margins are 0, 0,
            // paddingRight. A single tab gets both paddingLeft and paddingRight.
            if (categories.get(i).getClassifyName().length()>=4){
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                layoutParams.leftMargin = i == 0 ? paddingLeft : horizontalSpace;
                layoutParams.rightMargin = i == categories.size() - 1 ? paddingRight : 0;
                radioGroup.addView(radioButton, layoutParams);
            } else {
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DensityUtils.dip2px(60.0f), itemHeight);
                layoutParams.leftMargin = i == 0 ? paddingLeft : horizontalSpace;
                layoutParams.rightMargin = i == categories.size() - 1 ? paddingRight : 0;
                radioGroup.addView(radioButton, layoutParams);
            }

        }
        // The first tab is checked only if it is not already. Checking it fires onCheckedChanged
        // with id 0, so a listener set beforehand is told of the initial selection.
        if (!((RadioButton) radioGroup.getChildAt(0)).isChecked()) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int resId) {
        // Without a listener, the change is ignored.
        if (categoryListener != null) {
            VideoCategory category = null;
            // resId is the index given by setId, so it selects the matching category.
            if (resId < categories.size()) {
                category = categories.get(resId);
            }
            categoryListener.onCategoryChanged(resId, category.getClassifyId());
        }
    }

    /**
     * Receives the checked tab's index and that category's classify id.
     */
    public interface OnCategoryChangedListener {
        void onCategoryChanged(int position, String categoryId);
    }
}
