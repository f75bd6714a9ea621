/*
 * Binds one current-match video row: title, a type badge, duration text, a play icon and a cover
 * image, with the playing item drawn bold in the highlight color. The badge text comes from the
 * program type id and the event type in a fixed priority. Each bind reports an exposure for the
 * row's 1-based position.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoCurrentMatchData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoCurrentMatchAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoCurrentMatchData> {

    private Context context;
    public InfoCurrentMatchAdapter(Context context, int layoutId, List<InfoCurrentMatchData> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, InfoCurrentMatchData item, int position) {
        bindCurrentMatch(viewHolder, item, position);
    }

    protected void bindCurrentMatch(ViewHolder holder, InfoCurrentMatchData data, int position) {

        holder.setText(R.id.tv_title, data.getTitle());
        // The badge is hidden first and shown again only when a type text is found, so a recycled
        // row never keeps the previous item's badge.
        holder.setVisible(R.id.tv_type, false);
        holder.setVisible(R.id.tv_play_time_bg, true);

        String type = "";
        // 栏目ID 4--集锦, 1--全场
        // type不为空使用type
        if (!TextUtils.isEmpty(data.getProgramTypeId()) && TextUtils.equals("4", data.getProgramTypeId())) {
            type = "集锦";
        } else if (!TextUtils.isEmpty(data.getProgramTypeId()) && TextUtils.equals("1", data.getProgramTypeId())) {
            type = "全场";
        } else if (!TextUtils.isEmpty(data.getEventType())) {
            type = data.getEventType();
        } else if (!TextUtils.isEmpty(data.getProgramTypeId())) {
            // An id not listed here leaves type empty, so the badge stays hidden.
            switch (data.getProgramTypeId()) {
                case "3":
                    type = "专题";
                    break;
                case "5":
                    type = "新闻";
                    break;
                case "9474":
                    type = "格斗单场";
                    break;
                case "1053":
                    type = "花絮";
                    break;
                case "13039":
                    type = "自制节目";
                    break;
                case "14045":
                    type = "赛事事件";
                    break;
            }

        }
        if (!TextUtils.isEmpty(type)) {
            holder.setText(R.id.tv_type, type);
            holder.setVisible(R.id.tv_type, true);
        }


        // Both branches set color and typeface so a rebound row loses any earlier highlight.
        if (data.isPlaying()) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setTextColor(Color.parseColor("#009CFF"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setTextColor(Color.parseColor("#202020"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.setVisible(R.id.iv_play_icon, true);

        // The duration value from the item is turned into display text by DurationUtils.
        holder.setText(R.id.tv_time, DurationUtils.formatDuration(data.getDuration()));

        if (!TextUtils.isEmpty(data.getPicUrl())) {
            // The suffix is stripped from the picture URL before loading. An empty URL gets the
            // placeholder instead, clearing a recycled cover.
            String cover = ImageLoadHelper.stripCpSuffix(data.getPicUrl());
            ImageLoader.with(context)
                    .loadType(1)
                    .placeholder(R.drawable.placeholder_grey)
                    .load(cover)
                    .into(holder.getView(R.id.iv_cover));
        } else {
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }

        // The reported position is 1-based.
        MatchInfoHolder.trackCurrentMatchExposure(position+1, context);

    }
}
