/*
 * Renders a live-match card for any non-null LiveBean with the item_list_live layout, but convert
 * binds no data. Two private helpers call MatchSubscribeUtil: one subscribes to a match using its
 * id and start time, the other cancels a subscription. On success, each restyles the tv_status
 * view of the holder it was given, switching between the booked and unbooked looks; a failure
 * leaves the view as it was.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.ui.util.MatchSubscribeUtil;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

/**
 * 比赛直播卡片
 */

public class LiveSubscribeDelegate implements ItemViewDelegate<LiveBean> {

    private Context context;
    private String[] keywords;

    public LiveSubscribeDelegate(Context context, String[] keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_live;
    }

    @Override
    public boolean isForViewType(LiveBean item, int position) {
        return isValidBean(item, position);
    }

    @Override
    public void convert(ViewHolder holder, LiveBean bean, int position) {
        bindItem(holder, bean, position);
    }


    /**
     * Only a null check is made and position is ignored, so every non-null bean offered to this
     * delegate is accepted.
     */
    public boolean isValidBean(LiveBean bean, int position) {
        return bean != null;
    }

    /**
     * Left empty, so a card shows only what item_list_live itself declares; because the method is
     * public and non-final, a subclass can override it to bind fields.
     */
    public void bindItem(ViewHolder holder, final LiveBean bean, int position) {
        // 不绑定任何数据
    }

    /**
     * 预约比赛，成功后显示"已预约"状态
     */
    private void scheduleSubscribe(final String matchId, final ViewHolder holder, String startTime, String title) {
        // startTime must follow the DateStyle.YYYY_MM_DD_HH_MM_SS pattern; text in any other form
        // makes parseDate return null and shows the toast.
        Date nd = DateFormatUtil.parseDate(startTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
        if (nd == null) {
            ToastUtils.showToast("没有开始时间");
        }
        // On success, tv_status gets the has_subscribe text, the round_booked_bg background and
        // common_99 text color, which are the same three properties the cancel path resets.
        MatchSubscribeUtil.subscribe(context, matchId, "", title, nd, new MatchSubscribeUtil.Callback() {
            @Override
            public void onSuccess() {
                holder.setText(R.id.tv_status, context.getString(R.string.has_subscribe));
                holder.setBackgroundRes(R.id.tv_status, R.drawable.round_booked_bg);
                holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.common_99));
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * 成功后恢复为"预约"状态
     */
    private void subscribe(final String matchId, final ViewHolder holder) {
        // Cancels the subscription for matchId; on success it restores the subscribe text, the
        // round_book_bg background and white text.
        MatchSubscribeUtil.cancelSubscribe(context, matchId, new MatchSubscribeUtil.Callback() {
            @Override
            public void onSuccess() {
                holder.setText(R.id.tv_status, context.getString(R.string.subscribe));
                holder.setBackgroundRes(R.id.tv_status, R.drawable.round_book_bg);
                holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.white));
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
