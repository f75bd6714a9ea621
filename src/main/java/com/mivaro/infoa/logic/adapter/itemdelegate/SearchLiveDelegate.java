/*
 * Binds one live-match search row into a ViewHolder through three status binders (scheduled, live,
 * replay), each of which writes a status code onto the bean before it sets the time text, colour
 * and icons. loadCommentatorAvatars reads that code, so it must run after a binder has set it.
 * bindScheduleItem calls it directly and skips it for replays. Ordering goes through
 * GeneralInterfaceManager from the bell click, or through LiveOrderHelper in the two dialog
 * helpers, which swap the order icon on success. No constructor sets context here, so it must be
 * assigned before any bind call because every binder reads resources from it.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.mivaro.assembly.logic.GeneralInterfaceManager;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.ui.util.LiveOrderHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

public class SearchLiveDelegate {
    protected Context context;
    /**
     * Chooses which analytics event id a new order reports: the more-matches page or the search
     * result module.
     */
    public boolean inMoreList;

    protected void bindScheduleItem(final LiveBean bean, ViewHolder holder, String time, int position) {
        // Set first so that loadCommentatorAvatars, called at the end of this method, sees a
        // non-replay status and shows avatars.
        bean.statusForSearch = "0";
        if (bean.program != null && !TextUtils.isEmpty(bean.program.programId)) {
            holder.setImageResource(R.id.iv_play_type, R.drawable.info_search_video_live);
            // A non-null order record means this program is already ordered, so the filled icon is
            // shown.
            if (GeneralInterfaceManager.getInstance().queryOrder(bean.program.programId) != null) {
                holder.setImageResource(R.id.iv_order, R.drawable.info_search_live_ordered);
            } else {
                holder.setImageResource(R.id.iv_order, R.drawable.info_search_order);
            }
            holder.setVisible(R.id.iv_order, true);
            // The click re-queries the order state instead of reusing the bind-time result, so a
            // change made after binding is still toggled correctly.
            holder.getView(R.id.iv_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GeneralInterfaceManager.getInstance().queryOrder(bean.program.programId) != null) {
                        // When an order exists, doOrder gets mode 2; a new order gets mode 1
                        // below. The context is cast to Activity, so it must be one.
                        GeneralInterfaceManager.getInstance().doOrder(bean.program.programId, bean.sdspMatchId, "", 2, null, (android.app.Activity) context);
                    } else {
                        GeneralInterfaceManager.getInstance().doOrder(bean.program.programId, bean.sdspMatchId, "", 1, null, (android.app.Activity) context);
                        if (inMoreList) {
                            // Label is the 1-based row plus program id; position 0 with program
                            // "abc" sends "1_abc".
                            Analytics.sendClickByVdid("10000134", "资讯模块-搜索结果列表页-更多比赛直播页", (position + 1) + "_" + bean.program.programId, context);
                        } else {
                            Analytics.sendClickByVdid("10000127", "资讯模块-搜索结果列表页-比赛直播模块", (position + 1) + "_" + bean.program.programId, context);
                        }
                    }
                }
            });
        } else {
            // Rows without a program id are image-text lives: they get no order button wiring, and
            // subclasses may clear live-only views in resetLiveView.
            holder.setImageResource(R.id.iv_play_type, R.drawable.info_search_image_text_live);
            resetLiveView(holder);
        }
        holder.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.common_66));
        // Only the hours and minutes of the start time are shown.
        holder.setText(R.id.tv_time, DateFormatUtil.formatDate(time, DateStyle.HH_MM));
        holder.setVisible(R.id.iv_play_type, true);
        loadCommentatorAvatars(bean, holder);
    }

    /**
     * Writes the text in layers: first the generic live label, then a match-status label from
     * mLiveInfo, then a period label, so the last one that applies wins.
     */
    protected void bindLiveStatus(final LiveBean bean, ViewHolder holder) {
        bean.statusForSearch = "1";
        holder.setText(R.id.tv_time, "直播中");
        holder.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.common_red_tag));

        if (bean.mLiveInfo != null && bean.mLiveInfo != null) {

            if ("1".equals(bean.statusForSearch) && bean.mLiveInfo.status != null) {
                // Status "2", "1" and "0" map to after, during and before the match; any other
                // value keeps the generic live label.
                if (bean.mLiveInfo.status.equals("2")) {
                    holder.setText(R.id.tv_time, context.getString(R.string.match_after));
                } else if (bean.mLiveInfo.status.equals("1")) {
                    holder.setText(R.id.tv_time, context.getString(R.string.matching));
                } else if (bean.mLiveInfo.status.equals("0")) {
                    holder.setText(R.id.tv_time, context.getString(R.string.match_before));
                }
            }
            if (bean.mLiveInfo.period != null && "1".equals(bean.statusForSearch)) {
                String period = "";
                // The period replaces the status label whenever period is non-null. For example,
                // period "1" with playTime "30" gives the first-half string formatted with 30,
                // followed by an apostrophe.
                switch (bean.mLiveInfo.period) {
                    case "1":
                        // An empty playTime falls back to a fixed half label without minutes;
                        // periods 3 and 4 do the same.
                        period = TextUtils.isEmpty(bean.mLiveInfo.playTime) ? "上半场" : String.format(context.getString(R.string.match_first_half), bean.mLiveInfo.playTime) + "'";
                        break;
                    case "2":
                        period = context.getString(R.string.match_intermission);
                        break;
                    case "3":
                        period = TextUtils.isEmpty(bean.mLiveInfo.playTime) ? "下半场" : String.format(context.getString(R.string.match_second_half), bean.mLiveInfo.playTime) + "'";
                        break;
                    case "4":
                        period = TextUtils.isEmpty(bean.mLiveInfo.playTime) ? "加时" : String.format(context.getString(R.string.match_overtime), bean.mLiveInfo.playTime) + "'";
                        break;
                    default:
                        break;
                }
                // An unknown period code leaves period empty, so the time text is cleared.
                holder.setText(R.id.tv_time, period);
            }
        }
    }

    /**
     * Status "2" makes loadCommentatorAvatars skip this row, so replay rows never show commentator
     * avatars.
     */
    protected void bindReplayStatus(LiveBean bean, ViewHolder holder) {
        bean.statusForSearch = "2";
        if (bean.program != null) { //录播
            // A non-empty tag marks a recorded program: it shows the tag in blue and sets the
            // playback icon as a background, not as the image resource.
            if (!TextUtils.isEmpty(bean.program.tag)) {
                holder.setText(R.id.tv_time, bean.program.tag);
                holder.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.common_4a90e2));
                holder.setBackgroundRes(R.id.iv_play_type, R.drawable.info_search_live_playback);
                holder.setVisible(R.id.iv_play_type, true);
            } else {
                holder.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.common_66));
                holder.setText(R.id.tv_time, "已结束");
            }
        } else {//图文
            // A row with no program is image-text, so it shows a details label instead of a time.
            holder.setText(R.id.tv_time, "详情");
            holder.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.common_66));
        }
    }


    // Hook for subclasses; does nothing by default.
    protected void resetLiveView(ViewHolder holder) {
    }

    /**
     * Only the first three commentators have avatar slots; any further entries are looped over
     * without effect. Nothing runs for an empty list or a replay status.
     */
    protected void loadCommentatorAvatars(LiveBean bean, ViewHolder holder) {
        if (bean.program != null && bean.program.commentator != null && bean.program.commentator.size() > 0
                && !"2".equals(bean.statusForSearch)) {
            for (int i = 0; i < bean.program.commentator.size(); i++) {
                if (i == 0) {
                    holder.setVisible(R.id.commentator_head_pic1, true);
                    // The slot is made visible even when image loading is not allowed, leaving it
                    // blank or showing whatever it held before.
                    if (PhotoPickerUtils.canLoadImage(context)) {
                        ImageLoader.with(context).load(ListUtils.formatUrl(bean.program.commentator.get(0).logo)).centerCrop().placeholder(R.drawable.iv_avatar_rec)
                                .error(R.drawable.iv_avatar_rec).transform(
                                1).into((ImageView) holder.getView(R.id.commentator_head_pic1));
                    }
                }
                if (i == 1) {
                    holder.setVisible(R.id.commentator_head_pic2, true);
                    if (PhotoPickerUtils.canLoadImage(context)) {
                        ImageLoader.with(context).load(ListUtils.formatUrl(bean.program.commentator.get(1).logo)).centerCrop().placeholder(R.drawable.iv_avatar_rec)
                                .error(R.drawable.iv_avatar_rec).transform(
                                1).into((ImageView) holder.getView(R.id.commentator_head_pic2));
                    }
                }
                if (i == 2) {
                    holder.setVisible(R.id.commentator_head_pic3, true);
                    if (PhotoPickerUtils.canLoadImage(context)) {
                        ImageLoader.with(context).load(ListUtils.formatUrl(bean.program.commentator.get(2).logo)).centerCrop().placeholder(R.drawable.iv_avatar_rec)
                                .error(R.drawable.iv_avatar_rec)
                                .transform(1).into((ImageView) holder.getView(R.id.commentator_head_pic3));
                    }
                }
            }
        }
    }

    protected void showOrderDialog(Context context, String programId, String startTime, String pagename, final ViewHolder holder) {
        // The start time must use the full date-time style; if parsing fails, a toast is shown and
        // addOrder still runs with a null date.
        Date date = DateFormatUtil.parseDate(startTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
        if (date == null) {
            ToastUtils.showToast("没有开始时间");
        }
        LiveOrderHelper.addOrder(context, programId, "", pagename,
                date,
                new LiveOrderHelper.OrderCallback() {
                    @Override
                    public void onSuccess() {
                        // Only success updates the icon; errors are ignored, so the icon keeps its
                        // previous state.
                        holder.setImageResource(R.id.iv_order, R.drawable.info_search_live_ordered);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    protected void showCancelOrderDialog(Context context, String programId, final ViewHolder holder) {
        LiveOrderHelper.cancelOrder(context, programId,
                new LiveOrderHelper.OrderCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the icon goes back to the unordered bell; errors leave it
                        // unchanged.
                        holder.setImageResource(R.id.iv_order, R.drawable.info_search_order);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }
}
