/*
 * Item delegate that renders InfoCompetitionData as a match card. The title reads host team, score
 * and guest team, and the cover image is loaded from the picture URL. The current match is shown
 * in blue bold. Each bind reports the match id and its 1-based position through MatchInfoHolder.
 */
package com.mivaro.infoa.info_detail.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoCompetitionData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;

public class ReviewMatchDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<InfoCompetitionData> {

    private Context context;

    public ReviewMatchDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_view_review_match;
    }

    @Override
    public boolean isForViewType(InfoCompetitionData infoCompetitionData, int position) {
        // Accepts every item and position of its type.
        return true;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, InfoCompetitionData item, int position) {

        // These params make the row wrap its content in width and fill the parent in height, and
        // are applied to the item view below.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tv_title = holder.getView(R.id.tv_title);

        holder.itemView.setLayoutParams(itemParams);

        String hostTeamName = item.getHostTeam();
        String guestTeamName = item.getGuestTeam();
        String score = item.getScore();
        // A full-width colon in the score becomes a hyphen, so "2：1" becomes "2-1".
        if (!TextUtils.isEmpty(score)) {
            score = score.replace('：', '-');
        }

        // Builds the title as host, score and guest separated by spaces, e.g. "A 2-1 B". By Java
        // string concatenation, a null team name or score appears as the text null.
        holder.setText(R.id.tv_title, hostTeamName + " " + score + " " + guestTeamName);

        // A non-empty picture URL is stripped with stripCpSuffix and loaded, and an empty one sets
        // the placeholder so a recycled row does not keep an old cover.
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            String strippedUrl = ImageLoadHelper.stripCpSuffix(item.getPicUrl());
            ImageLoader.with(context).loadType(1).placeholder(R.drawable.placeholder_grey).load(strippedUrl).into(holder.getView(R.id.iv_cover));
        } else {
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }
        // Both branches set colour and typeface, so the current-match style does not persist after
        // recycling.
        if (item.isCurr()) {
            tv_title.setTextColor(Color.parseColor("#009CFF"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_title.setTextColor(Color.parseColor("#202020"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Reports the match id with position + 1.
        MatchInfoHolder.reportCompetitionItem(item.getId(), position + 1, context);
    }
}
