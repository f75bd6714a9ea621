/*
 * Shows a program's brief introduction in a collapsed or expanded panel, followed by a row of
 * selectable term buttons built from a list. bindIntroduction fills both text views and rebuilds
 * the radio group. Tapping the collapsed panel expands it, and tapping the right image collapses
 * it again. Choosing a term passes the button id, which is its list index, and the term text
 * without its suffix to the listener set through setOnBriefIntroductionChangedListener.
 * setCheckPosition reads buttons that bindIntroduction creates, so it must run after a bind.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.infoa.entity.result.ProgramDetailResult;
import com.mivaro.infoa.R;
import com.pp.sports.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Title:节目简介
 */
public class BriefIntroduction extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private LinearLayout hideParent;
    private LinearLayout showParent;
    private TextView leftContent;
    private TextView bottomContent;
    private RadioGroup termGroup;
    private TextView allContent;
    private ImageView rightImage;
    private Context context;
    /**
     * Fixed pixel height of every term button, converted once from 44dp in initView and reused for
     * each button's layout params.
     */
    private int itemHeight;
    private OnTermSelectedListener termListener;

    public BriefIntroduction(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BriefIntroduction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.brief_introduction, this, true);
        hideParent = (LinearLayout) view.findViewById(R.id.brief_parent_hide);
        showParent = (LinearLayout) view.findViewById(R.id.brief_parent_show);
        leftContent = (TextView) view.findViewById(R.id.brief_introduction_left_content);
        bottomContent = (TextView) view.findViewById(R.id.brief_introduction_bottom_content);
        termGroup = (RadioGroup) view.findViewById(R.id.program_period_parent);
        termGroup.setOnCheckedChangeListener(this);
        allContent = (TextView) view.findViewById(R.id.all_content);
        rightImage = (ImageView) view.findViewById(R.id.brief_introduction_right_img);
        rightImage.setOnClickListener(this);
        hideParent.setOnClickListener(this);
        itemHeight = DensityUtils.dip2px(44.0F);
    }

    public void bindIntroduction(String briefIntroduction, List<ProgramDetailResult.term> items) {
        // Clearing first makes each bind replace the term buttons instead of appending to the ones
        // from an earlier call.
        termGroup.removeAllViews();

        // Null or empty text hides both panels; otherwise each bind resets to the collapsed panel,
        // whatever the user had expanded before.
        if (TextUtils.isEmpty(briefIntroduction)) {
            hideParent.setVisibility(View.GONE);
            showParent.setVisibility(View.GONE);
        } else {
            hideParent.setVisibility(View.VISIBLE);
            showParent.setVisibility(View.GONE);
            leftContent.setText(briefIntroduction);
            bottomContent.setText(briefIntroduction);
        }

        // items must not be null; an empty list hides allContent and leaves the group with no
        // buttons.
        if (items.size() > 0) {
            allContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < items.size(); i++) {
                RadioButton button = new RadioButton(context);
                // Ids run 0..n-1, so an id equals the item's list index; onCheckedChanged forwards
                // it as the position and setCheckPosition indexes children the same way.
                button.setId(i);
                // The "期" suffix is what onCheckedChanged cuts off again, e.g. term "12" shows as
                // "12期" and is reported back as "12".
                button.setText(items.get(i).term + "期");
                button.setButtonDrawable(null);
                button.setPadding(DensityUtils.dip2px(10.0F), 0, DensityUtils.dip2px(10.0F), 0);
                button.setBackgroundResource(R.drawable.bg_brief_introduction);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                button.setGravity(Gravity.CENTER_VERTICAL);
                button.setTextColor(getResources().getColorStateList(R.color.program_category_text_color_selector));
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    // older platforms still draw the default radio circle, so clear it via reflection
                    try {
                        Field mButtonDrawable = button.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                        mButtonDrawable.setAccessible(true);
                        mButtonDrawable.set(button, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Width wraps the text while the height stays at itemHeight, and a 14dp right
                // margin spaces the buttons apart.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                params.rightMargin = DensityUtils.dip2px(14.0F);
                termGroup.addView(button, params);
            }
        } else {
            allContent.setVisibility(View.GONE);
        }
    }

    public void setOnBriefIntroductionChangedListener(OnTermSelectedListener listener) {
        termListener = listener;
    }

    /**
     * position must be within 0..childCount-1, otherwise getChildAt gives null and setChecked
     * throws; checking a button also fires onCheckedChanged, so the listener is notified.
     */
    public void setCheckPosition(int position) {
        RadioButton radioButton = (RadioButton) termGroup.getChildAt(position);
        radioButton.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // The two click targets toggle the same pair of panels in opposite directions, so exactly
        // one of them stays visible while text is bound.
        if (v.getId() == R.id.brief_parent_hide) {
            hideParent.setVisibility(GONE);
            showParent.setVisibility(VISIBLE);
        } else if (v.getId() == R.id.brief_introduction_right_img) {
            hideParent.setVisibility(VISIBLE);
            showParent.setVisibility(GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // With no listener registered, selections only change the checked state and nothing is
        // reported.
        if (termListener != null) {
            // The checked button is found by id within this view, relying on the index ids
            // assigned in bindIntroduction.
            int checkedRadioButtonId = termGroup.getCheckedRadioButtonId();
            View view = findViewById(checkedRadioButtonId);
            RadioButton radioButton = (RadioButton) view;
            radioButton.setChecked(true);
            String programTerm = radioButton.getText().toString();
            if (!TextUtils.isEmpty(programTerm)) {
                // Every button built in bindIntroduction contains "期", so this keeps only the text
                // before its first occurrence.
                programTerm = programTerm.substring(0, programTerm.indexOf("期"));
            }

            // checkedId is passed as the position because ids were set to list indexes.
            termListener.onTermSelected(checkedId, programTerm);
        }
    }

    public interface OnTermSelectedListener {
        void onTermSelected(int position, String term);
    }
}
