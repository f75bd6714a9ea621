/*
 * A plain LinearLayout whose constructors all end by storing the given Context in a field; it adds
 * no children, layout or drawing of its own.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * @des 相关推荐控件
 */
public class InfoRelativeItem extends LinearLayout {


    private Context context;

    public InfoRelativeItem(Context context) {
        this(context, null);
    }

    public InfoRelativeItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoRelativeItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindContext(context);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoRelativeItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindContext(context);
    }

    private void bindContext(Context context) {
        this.context = context;
    }


}
