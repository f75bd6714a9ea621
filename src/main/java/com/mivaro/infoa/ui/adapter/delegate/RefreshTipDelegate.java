/*
 * Shows the refresh-tip row of a recommendation list and drives its timed changes. A tip that
 * differs from the last one scales in, and 2000 ms later a handler message shrinks the text,
 * restores lastTip and posts an UpdateRecommandTipBean on RxBus; tapping the tip posts a
 * RecommadnRefereshBean to request a refresh. A strategy tip instead collapses the row's height to
 * zero after 2000 ms and then posts the update bean. The tip views, lastTip and the collapsing
 * view are fields shared by binding and the handler, so the handler acts on the most recently
 * bound row.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.RecommadnRefereshBean;
import com.mivaro.infoa.entity.UpdateRecommandTipBean;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemReferesh;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;


public class RefreshTipDelegate implements ItemViewDelegate<InfoItemModelBase> {
    private TextView tipText;
    private ImageView tipIcon;
    /**
     * A repeat of the last bound tip is shown at 12 sp without animation, and a tap refreshes only
     * while the shown text still equals it.
     */
    private String lastTip = "";
    /**
     * Kept for reuse so that a newer tip cancels the pending reset and restarts the 2000 ms delay.
     */
    private ResetTipRunnable resetRunnable;

    View tipView;

    RecyclerView.LayoutParams tipLayoutParams;

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase item, final int position) {
        bindRefreshTip(holder, item, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isRefreshTip(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_referesh_text;
    }

    public boolean isRefreshTip(InfoItemModelBase item, int position) {
        if (item instanceof InfoItemReferesh)
            return true;
        return false;
    }

    public void bindRefreshTip(ViewHolder holder, InfoItemModelBase contentBean, int position) {
        InfoItemReferesh referesh = (InfoItemReferesh) contentBean;
        holder.itemView.setBackgroundColor(Color.parseColor(""));

        tipText = holder.getView(R.id.tv_referesh_tip);
        tipIcon = holder.getView(R.id.img_referesh_tip);

        String refereshTip = referesh.getRefereshTip();
        // Forcing 30 dp on every bind also restores a row previously collapsed to zero height.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(30)));

        String strategyRefereshTip = referesh.getStrategyRefereshTip();
        if (!TextUtils.isEmpty(refereshTip)) {
            if (lastTip.equals(refereshTip)) {
                tipIcon.setVisibility(View.GONE);
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                tipIcon.setVisibility(View.GONE);
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                // Scales the row from 0 past 1.2 back to 1 on both axes over 600 ms.
                ObjectAnimator animX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", new float[]{0, 1.2f, 1});//初始化动画
                ObjectAnimator animY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", new float[]{0, 1.2f, 1});//初始化动画
                AnimatorSet animSet = new AnimatorSet();//创建组合动画对象
                animSet.play(animX).with(animY);//设置动画
                animSet.setDuration(600);
                animSet.start();

                if (resetRunnable == null) {
                    LogUtils.debug("convert", "new runnable postDelayed:time=" + System.currentTimeMillis());
                    resetRunnable = new ResetTipRunnable();
                    handler.postDelayed(resetRunnable, 2000);
                } else {
                    LogUtils.debug("convert", " runnable removeCallbacks and postDelayed:time=" + System.currentTimeMillis());
                    handler.removeCallbacks(resetRunnable);
                    handler.postDelayed(resetRunnable, 2000);
                }
            }
            lastTip = refereshTip;
            tipText.setText(refereshTip);
            // The tap requests a refresh only when the text still matches lastTip, setting
            // AppConfig.needRefresh first.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastTip.equals(tipText.getText().toString())) {
                        AppConfig.needRefresh = true;
                        RecommadnRefereshBean bean = new RecommadnRefereshBean();
                        bean.isReferesh = true;
                        RxBus.get().post(bean);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(strategyRefereshTip)) {
            tipText.setText(strategyRefereshTip);

            tipView = holder.itemView;
            // A new runnable is made on each strategy bind and never removed, so every such bind
            // schedules its own collapse.
            CollapseTipRunnable runnable = new CollapseTipRunnable();
            handler.postDelayed(runnable, 2000);

        }
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the delegate; message 1 resets the tip and message 2 collapses tipView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                /***************************** 刷新策略文本消失*********************************/
                tipIcon.setVisibility(View.GONE);
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                LogUtils.debug("convert", " runnable handleMessage:time=" + System.currentTimeMillis());
                tipText.setText(lastTip);

                UpdateRecommandTipBean bean = new UpdateRecommandTipBean();
                bean.isUpdate = true;
                RxBus.get().post(bean);
            } else if (msg.what == 2) {
                // Animates from the current height to 0 over 400 ms, writing each value into the
                // layout params; a missing params object is replaced by a new full-width one, and
                // the update bean is posted when 0 is reached.
                ValueAnimator anim = ValueAnimator.ofInt(tipView.getHeight(), 0);
                tipLayoutParams = (RecyclerView.LayoutParams) tipView.getLayoutParams();
                if (tipLayoutParams == null) {
                    tipLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, tipView.getHeight());
                }

                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int hh = (Integer) animation.getAnimatedValue();
                        tipLayoutParams.height = hh;
                        tipView.setLayoutParams(tipLayoutParams);
                        LogUtils.debug("addUpdateListener", "height===" + hh);
                        if (hh == 0) {
                            UpdateRecommandTipBean bean = new UpdateRecommandTipBean();
                            bean.isUpdate = true;
                            RxBus.get().post(bean);

                        }
                    }
                });
                anim.setDuration(400);
                anim.start();

            }
        }
    };

    /**
     * Posts message 1 to reset the tip after its delay.
     */
    class ResetTipRunnable implements Runnable {
        @Override
        public void run() {
            RefreshTipDelegate.this.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Posts message 2 to collapse the strategy tip after its delay.
     */
    class CollapseTipRunnable implements Runnable {
        @Override
        public void run() {

            RefreshTipDelegate.this.handler.sendEmptyMessage(2);
        }

    }


}
