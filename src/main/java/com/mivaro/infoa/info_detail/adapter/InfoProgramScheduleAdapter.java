/*
 * Binds one entry of a program schedule timeline. The entry shows a time-axis icon chosen by
 * whether the term is already updated, the program cover, description, host, guest and title. It
 * also shows an update line with the term number and the release time as hours and minutes.
 * Tapping a row that has a program id routes to that program's issue page.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.InfoProgramScheduleEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.sports.modulepublic.stats.EventTracker;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:节目排片列表数据适配器
 */

public class InfoProgramScheduleAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoProgramScheduleEntity.TermList> {

    private Context context;
    private Map<String, String> trackParams = new HashMap<>();

    public InfoProgramScheduleAdapter(Context context, int layoutId, List<InfoProgramScheduleEntity.TermList> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, InfoProgramScheduleEntity.TermList item, int position) {
        bindTermList(viewHolder, item, position);
    }

    protected void bindTermList(ViewHolder holder, final InfoProgramScheduleEntity.TermList item, int position) {

        // The icon depends only on isUpdate: updated terms get the passed icon, all others the
        // future icon.
        if (!item.isUpdate) {
            ((ImageView) holder.itemView.findViewById(R.id.iv_time_axis_logo)).setImageResource(R.drawable.info_icon_schedule_time_future);
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.iv_time_axis_logo)).setImageResource(R.drawable.info_icon_schedule_time_passed);
        }

        ImageLoadHelper.loadImageConditional(context,
                item.programCover, R.color.color_eeeeee,
                R.drawable.c_default_header, 1,
                (ImageView) holder.getView(R.id.iv_program_cover), false);

        String describe = item.termEmphasis;
        if (!TextUtils.isEmpty(describe)) {
            ((TextView) holder.itemView.findViewById(R.id.tv_program_describe)).setText(describe);
        }

        String zhuChiRen = item.compere;
        // Unlike the description, guest and title, the host line is hidden with GONE when empty,
        // so it takes no space in the row.
        if (!TextUtils.isEmpty(zhuChiRen)) {
            ((TextView) holder.itemView.findViewById(R.id.tv_program_compere)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.tv_program_compere)).setText("主持人：" + zhuChiRen);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_program_compere)).setVisibility(View.GONE);
        }

        String jiaBin = item.guest;
        if (!TextUtils.isEmpty(jiaBin)) {
            ((TextView) holder.itemView.findViewById(R.id.tv_program_customer)).setText("嘉宾：" + jiaBin);
        }

        String programTitle = item.programTitle;
        if (!TextUtils.isEmpty(programTitle)) {
            ((TextView) holder.itemView.findViewById(R.id.tv_program_title)).setText(programTitle);
        }

        String updateTerm = String.valueOf(item.programTerm);
        // The text is built as prefix, term and the 期 suffix. For term 12 it reads 已更新第12期 when
        // updated, otherwise 即将更新第12期.
        String update = item.isUpdate ? "已更新第" : "即将更新第";
        ((TextView) holder.itemView.findViewById(R.id.tv_program_update_term)).setText(update + updateTerm + "期");

        long time = item.releaseTime;
        // The HH_MM style shows only the clock time of releaseTime, not its date.
        String updateTime = DateFormatUtil.format(time, DateStyle.HH_MM);
        ((TextView) holder.itemView.findViewById(R.id.tv_program_update_time)).setText(updateTime);

        // The listener captures the final item, so each rebind attaches a listener for the current
        // entry. Rows with a null program id ignore taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到节目单期页面
                if (item.programId != null) {
                    // With programId 5 and term 12 the query becomes program_id=5&issue=12, routed
                    // as native.
                    String url = "pptvsports://page/news/program/?program_id=" + item.programId + "&issue=" + item.programTerm;
                    SchemeRouter.route(url, context, "native", false);

                    // 页面埋点
                    trackParams.put("programid", item.programId + "");
                    //发送埋点
                    EventTracker tracker = null;
                    tracker.onEvent(context, "11000080", "资讯模块-节目排片页", trackParams);
                    trackParams.clear();
                }
            }
        });
    }
}
