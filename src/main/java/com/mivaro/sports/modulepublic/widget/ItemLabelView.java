package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Small text label on a list item (for example "广告").
 */
public class ItemLabelView extends AppCompatTextView {

    /**
     * Only this constructor exists, so the label is made from layout XML.
     */
    public ItemLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
