/*
 * Shows a red-packet card that can be shared, with the award amount, remaining amount and award
 * time. The entry's share flag switches the card between a share button with hints and a day image
 * with an arrow. setData stores the entry; the share click handler later reads that entry and the
 * RouteListener from setOnRouteClickListener to build a ShareEntity and route it. Child views are
 * found in onFinishInflate, which must come before setData.
 */
package com.mivaro.infoa.info_red_packets.stars.item_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.RedPacketEntry;
import com.mivaro.infoa.info_red_packets.stars.listener.RouteListener;
import com.mivaro.infoa.info_red_packets.stars.stats.StarsStats;
import com.mivaro.sports.modulepublic.bean.ShareEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的红包，分享卡片
 */

public class RedPacketTicketShareView extends RedPacketTicketBaseView {

    private TextView amountView;//红包金额
    private TextView surplusView;//剩余金额
    private TextView getTimeView;//领取时间
    private ImageView yearImage;//新年日期图片
    private TextView shareHintView;//分享给亲友提示
    private TextView limitTodayView;//今日分享次数限制
    private ImageView shareButton;//可分享时隐藏yearImage,显示这个。点击分享
    private ImageView dateArrow;//  -->
    private RouteListener routeListener;
    /**
     * Kept from the constructor for the stats report in the share click handler.
     */
    private Context context;
    /**
     * The entry bound by the last setData call. It stays null until then, in which case a share
     * tap only reports stats.
     */
    private RedPacketEntry entry;

    public RedPacketTicketShareView(Context context) {
        this(context, null);
    }

    public RedPacketTicketShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so context is always stored.
     */
    public RedPacketTicketShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        amountView = (TextView) findViewById(R.id.tv_redpackets_amount);
        dateArrow = (ImageView) findViewById(R.id.iv_ticket_date_right);
        yearImage = (ImageView) findViewById(R.id.iv_redpacket_china_year);
        surplusView = (TextView) findViewById(R.id.tv_redpacket_to_kinfolk);
        shareHintView = (TextView) findViewById(R.id.tv_share_to_kinfolk_hint);
        limitTodayView = (TextView) findViewById(R.id.tv_share_limit_today);
        getTimeView = (TextView) findViewById(R.id.tv_redpacket_gettime);
        shareButton = (ImageView) findViewById(R.id.iv_ticket_share_right);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ShareEntity is sent only when both a listener and an entry are present, and it
                // copies the four share fields from the entry. The stats report below runs on
                // every tap regardless.
                if (routeListener != null && entry != null) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.title = entry.getShareTitle();
                    shareEntity.content = entry.getShareDesc();
                    shareEntity.url = entry.getShareUrl();
                    shareEntity.icon = entry.getShareIcon();
                    routeListener.onRouteClick(v, shareEntity);
                }
                StarsStats.reportEntry("", context);
            }
        });
    }



    public void setOnRouteClickListener(RouteListener listener) {
        this.routeListener = listener;
    }

    public void setData(RedPacketEntry entry) {
        this.entry = entry;
        setAmountText(amountView, entry.getAwardRecordAmount());

        // The remaining amount uses the same trimming and unit format as the main amount. It gets
        // no size span or custom font, unlike amountView.
        surplusView.setText(getContext().getString(R.string.redpacket_money_unit, formatAmount(entry.getAwardSurplusAmount())));

        SimpleDateFormat sbf = new SimpleDateFormat("yyyy.M.d HH:mm:ss");
        getTimeView.setText(sbf.format(new Date(NumberUtils.parseLong(entry.getAwardRecordTime()))));

        // Only a share flag of exactly 1 shows the share controls; any other value shows the day
        // image and arrow. setDayImage is called only in that branch, because the year image is
        // hidden when sharing is possible.
        if (entry.getShareFlag() == 1) {  //可分享
            yearImage.setVisibility(View.GONE);
            dateArrow.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            limitTodayView.setVisibility(View.VISIBLE);
            shareHintView.setVisibility(View.VISIBLE);
        } else {
            yearImage.setVisibility(View.VISIBLE);
            dateArrow.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            limitTodayView.setVisibility(View.GONE);
            shareHintView.setVisibility(View.GONE);
            setDayImage(yearImage, entry.getNewYearDay());
        }
    }

}
