/*
 * Binds one competition row in a recycler list: the title reads host team, score and guest team,
 * and the cover loads from the picture URL after its suffix is stripped. The row flagged current
 * is drawn bold in the highlight color, and every bind reports an exposure for the row's 1-based
 * position.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoCompetitionData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoCompetitionItemAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoCompetitionData> {

    private Context context;
    public InfoCompetitionItemAdapter(Context context, int layoutId, List<InfoCompetitionData> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder viewHolder, InfoCompetitionData item, int position) {
        bindCompetition(viewHolder, item, position);
    }

    /**
     * Runs again each time a recycled row is rebound, so both branches below set color and
     * typeface; a reused view therefore never keeps the previous row's highlight.
     */
    protected void bindCompetition(ViewHolder holder, InfoCompetitionData data, int position) {
        String hometeam = data.getHostTeam();
        String target = data.getGuestTeam();
        String score = data.getScore();

        TextView tvTitle = holder.getView(R.id.tv_title);

        // Full-width colons become hyphens, so a score of 2：1 shows as 2-1.
        if (TextUtils.isEmpty(score) == false) {
            score = score.replace('：','-');
        }

        String title = hometeam + " " + score + " " + target;
        holder.setText(R.id.tv_title, title);
        if (!TextUtils.isEmpty(data.getPicUrl())) {
            String cover = ImageLoadHelper.stripCpSuffix(data.getPicUrl());
            ImageLoader.with(context)
                    .loadType(1)
                    .placeholder(R.drawable.placeholder_grey)
                    .load(cover)
                    .into(holder.getView(R.id.iv_cover));
        } else {
            // With no picture URL the placeholder is set explicitly, replacing any cover left from
            // a recycled row.
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }

        if (data.isCurr()) {
            tvTitle.setTextColor(Color.parseColor("#009CFF"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTitle.setTextColor(Color.parseColor("#202020"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The position is 0-based, so the first row reports 1.
        MatchInfoHolder.trackCompetitionExposure(position+1,context);
    }
}
