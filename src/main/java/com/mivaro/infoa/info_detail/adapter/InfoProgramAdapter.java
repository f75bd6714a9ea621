/*
 * Binds one program video row: title, an optional type badge, a second line, a cover, the play
 * icon and the duration. The badge comes from the numeric type, and the second line shows either a
 * now-playing note or the formatted play count. The playing row is drawn bold in the highlight
 * color on both the title and the second line. Each bind reports an exposure for the row's 1-based
 * position.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.NumberUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoProgramAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoProgramData> {

    private Context context;
    public InfoProgramAdapter(Context context, int layoutId, List<InfoProgramData> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, InfoProgramData item, int position) {
        bindProgram(viewHolder, item, position);
    }

    protected void bindProgram(ViewHolder holder, InfoProgramData data, int position) {

        // Badge and second line start hidden and are shown only by the branches below, so a
        // recycled row drops them unless the new item needs them.
        holder.setVisible(R.id.tv_type, false);
        holder.setVisible(R.id.tv_play_num, false);
        holder.setVisible(R.id.tv_play_time_bg, true);
        holder.setText(R.id.tv_title, data.getContentTitle());

        int type = data.getType();
        // Only types 1 and 2 get a badge; any other type keeps it hidden.
        if (type == 1) {
            holder.setText(R.id.tv_type, "正片");
            holder.setVisible(R.id.tv_type, true);
        } else if (type == 2) {
            holder.setText(R.id.tv_type, "花絮");
            holder.setVisible(R.id.tv_type, true);
        }

        if (data.isPlaying()) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setTextColor(Color.parseColor("#009CFF"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // A playing row always shows the now-playing text, whatever its play count.
            TextView tvPlayNum = holder.getView(R.id.tv_play_num);
            tvPlayNum.setText("正在播放...");
            tvPlayNum.setTextColor(Color.parseColor("#009CFF"));
            tvPlayNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvPlayNum.setVisibility(View.VISIBLE);
        } else {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setTextColor(Color.parseColor("#202020"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // A non-playing row stays hidden unless its play count is positive. It then shows the
            // count formatted by formatCountWithWan followed by the play-count suffix.
            TextView tvPlayNum = holder.getView(R.id.tv_play_num);
            tvPlayNum.setText("正在播放...");
            tvPlayNum.setTextColor(Color.parseColor("#202020"));
            tvPlayNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (data.getPlayNum() > 0) {
                tvPlayNum.setText(InfoCommonUtil.formatCountWithWan(data.getPlayNum())+"次播放");
                tvPlayNum.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(data.getContentCover())) {
            // The cover URL is loaded exactly as the item gives it, with no suffix stripping.
            ImageLoader.with(context)
                    .loadType(1)
                    .placeholder(R.drawable.placeholder_grey)
                    .load(data.getContentCover())
                    .into(holder.getView(R.id.iv_cover));
        }

        holder.setVisible(R.id.iv_play_icon, true);

        // The content length arrives as text and is parsed with NumberUtils.parseInt before
        // DurationUtils formats it.
        holder.setText(R.id.tv_time, DurationUtils.formatDuration(NumberUtils.parseInt(data.getContentLengthTime())));

        MatchInfoHolder.trackProgramExposure(position + 1, context);
    }
}
