/*
 * Base class for red-packet card views, offering helpers that subclasses call from their setData.
 * One helper fills an amount TextView with a trimmed amount plus a smaller unit in the app font;
 * the other picks a day image from a string. It holds no per-view state, and each subclass finds
 * its own child views in onFinishInflate.
 */
package com.mivaro.infoa.info_red_packets.stars.item_view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.utils.FontProvider;

/**
 * 红包卡片样式
 */
public abstract class RedPacketTicketBaseView extends FrameLayout {

    private static final String tag = RedPacketTicketBaseView.class.getSimpleName();

    public RedPacketTicketBaseView(@NonNull Context context) {
        super(context);
    }

    public RedPacketTicketBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketTicketBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPacketTicketBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Compares value against a chain of fixed strings, and the first match sets its drawable. A
     * value matching none of them gets the stars_redpackets_jihai drawable and is logged as an
     * error.
     */
    protected void setDayImage(ImageView image, String value) {
        if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chuxi);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chuyi);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chuer);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chusan);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chusi);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chuwu);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chuliu);
        } else if (TextUtils.equals("", value)) {
            image.setImageResource(R.drawable.stars_redpackets_chuqi);
        } else {
            image.setImageResource(R.drawable.stars_redpackets_jihai);
            LogUtils.error(tag, "" + value);
        }
    }

    //金额数字，用字体设计图。并且把单位设置为小一点字体
    protected void setAmountText(TextView view, String text) {
        // The amount is trimmed by formatAmount and then placed into the redpacket_money_unit
        // format string. Only the last character of the result gets the smaller size, so the unit
        // is shrunk only when the format string ends with it.
        String afterTrim = getContext().getString(R.string.redpacket_money_unit, formatAmount(text));
        SpannableString spanString = new SpannableString(afterTrim);
        // AbsoluteSizeSpan(int) takes pixels, so 10dp is converted with dip2px first.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtils.dip2px(10.0F));
        spanString.setSpan(span, afterTrim.length() - 1, afterTrim.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
        // The typeface is applied to the whole text, so the digits and the unit share the custom
        // font and differ only in size.
        view.setTypeface(FontProvider.getInstance().getTypeface(getContext()));
    }

    /**
     * A null or empty amount becomes "0". Otherwise the first ".0" is found, and if everything
     * after the dot is zeros, the dot and the zeros are cut off. For example, "12.00" becomes "12"
     * and "1.0" becomes "1", while "12.05" is left as is because "05" is not all zeros. "12.50" is
     * also unchanged, since it contains no ".0".
     */
    protected String formatAmount(String movement) {
        if (TextUtils.isEmpty(movement)) {
            movement = "0";
        } else {
            int point = movement.indexOf(".0");
            if (point != -1 && movement.substring(point + 1).matches("0+")) {
                movement = movement.substring(0, point);
            }
        }
        return movement;
    }

}
