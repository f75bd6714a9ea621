/*
 * Shows a plain red-packet card. onFinishInflate looks up the amount, time and year-image
 * children, and setData fills them from a RedPacketEntry using the base class helpers. setData
 * writes to the views found at inflation, so it must be called after onFinishInflate.
 */
package com.mivaro.infoa.info_red_packets.stars.item_view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.RedPacketEntry;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 红包普通卡片
 */
public class RedPacketTicketCommonView extends RedPacketTicketBaseView {
    private static final String tag = RedPacketTicketCommonView.class.getSimpleName();
    private TextView amountView;
    private TextView getTimeView;
    private ImageView yearImage;
    public RedPacketTicketCommonView(@NonNull Context context) {
        super(context);
    }

    public RedPacketTicketCommonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketTicketCommonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPacketTicketCommonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        amountView = (TextView) findViewById(R.id.tv_redpackets_amount);
        getTimeView = (TextView) findViewById(R.id.tv_redpacket_gettime);
        yearImage = (ImageView) findViewById(R.id.iv_redpacket_china_year);
    }

    /**
     * Fills the amount and day image through the base helpers. The award time is read as epoch
     * milliseconds and formatted as year.month.day with unpadded month and day, then 24-hour time
     * with seconds. A new formatter is made on each call and uses the device's default locale and
     * time zone.
     */
    public void setData(RedPacketEntry entry) {
        setAmountText(amountView, entry.getAwardRecordAmount());
        setDayImage(yearImage,entry.getNewYearDay());
        SimpleDateFormat sbf = new SimpleDateFormat("yyyy.M.d HH:mm:ss");
        getTimeView.setText(sbf.format(new Date(NumberUtils.parseLong(entry.getAwardRecordTime()))));

    }

}
