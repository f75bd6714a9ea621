/*
 * Binds one knockout-stage fixture card from a FinalMatch: two team rows with logos, names, scores
 * and winner markers, plus a date line and a penalty score. convert splits the work into four
 * helpers, which mostly reset the views they touch before applying the match's state, because rows
 * are recycled. The string status code drives names, scores and the date line, and tag "6" toggles
 * an extra icon, label and spacing. A click opens the match page through SchemeRouter and sends a
 * click event whose id depends on the stage name given to the constructor.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.json.FinalMatch;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 淘汰赛赛程
 */
public class FinalMatchDelegate implements ItemViewDelegate {


    /**
     * channelName goes into the event page label. stageName chooses the event id and is
     * dereferenced with equals in the click handler, so it must be non-null.
     */
    public FinalMatchDelegate(String channelName, String stageName) {
        this.channelName=channelName;
        this.stageName=stageName;
    }

    private String channelName;
    private String stageName;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_match_final;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Accepts only FinalMatch items; the position plays no part.
        return item instanceof FinalMatch;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, int i) {
        // The context comes from the row view, so the delegate keeps no context of its own.
        View view = holder.getConvertView();
        final Context context = view.getContext();
        final FinalMatch match = (FinalMatch) obj;
        loadCountryLogos(context, match, holder);
        bindCountryNames(match, holder);
        bindWinnerAndScores(match, holder);
        bindPairDate(match, holder);
        Space spaceOffset = (Space) holder.getView(R.id.match_final_offset);
        Space spaceView = (Space) holder.getView(R.id.match_pair_date_offset);
        ImageView ivIcon = (ImageView) holder.getView(R.id.match_final_icon);
        View tagLabel = holder.getView(R.id.match_final_label);
        // Tag "6" shows the extra icon, the label and both spacers; any other tag, null included,
        // hides them.
        int visibility = String.valueOf(6).equals(match.getTag()) ? View.VISIBLE : View.GONE;
        spaceOffset.setVisibility(visibility);
        spaceView.setVisibility(visibility);
        ivIcon.setVisibility(visibility);
        tagLabel.setVisibility(visibility);

        // Rows are clickable only when the status is present and not "7". Otherwise the listener
        // is cleared so a recycled row drops one set earlier.
        if (!TextUtils.isEmpty(match.getMatchStatus()) && !match.getMatchStatus().equals("7")) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sectionId = match.getSectionId();
                    // A non-empty section id opens the live detail page for that section;
                    // otherwise the match detail page is opened by match id.
                    String router = TextUtils.isEmpty(sectionId) ? "pptvsports://page/live/matchdetail/?match_id=" + match.getMatchId() : "pptvsports://page/live/detail/?section_id=" + sectionId;
                    SchemeRouter.route(router, v.getContext(), "native", false);

                    // Each of the four stage names sends its own click id; any other name sends no
                    // event.
                    if (stageName.equals("1/4决赛")) {
                        Analytics.sendClickByVdid("10000220","资讯模块-频道页-"+channelName,match.getMatchId(),context);

                    } else if (stageName.equals("半决赛")) {
                        Analytics.sendClickByVdid("10000221","资讯模块-频道页-"+channelName,match.getMatchId(),context);

                    } else if(stageName.equals("决赛")){
                        Analytics.sendClickByVdid("10000222","资讯模块-频道页-"+channelName,match.getMatchId(),context);

                    }else if(stageName.equals("1/8决赛")){
                        Analytics.sendClickByVdid("10000219","资讯模块-频道页-"+channelName,match.getMatchId(),context);

                    }

                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    private void loadCountryLogos(Context context, FinalMatch match, ViewHolder holder) {
        ImageView ivLogo1 = (ImageView) holder.getView(R.id.match_top_country_image);
        ImageView ivLogo2 = (ImageView) holder.getView(R.id.match_bottom_country_image);
        // An empty logo URL gets the default drawable directly, without going through the loader.
        if (TextUtils.isEmpty(match.getHomeTeamLogo())) {
            ivLogo1.setImageResource(R.drawable.match_final_default_icon);
        } else {
            ImageLoadHelper.loadImageWithPlaceholder(context, match.getHomeTeamLogo(), R.drawable.match_final_default_icon, ivLogo1);
        }
        if (TextUtils.isEmpty(match.getGuestTeamLogo())) {
            ivLogo2.setImageResource(R.drawable.match_final_default_icon);
        } else {
            ImageLoadHelper.loadImageWithPlaceholder(context, match.getGuestTeamLogo(), R.drawable.match_final_default_icon, ivLogo2);
        }
    }

    private void bindCountryNames(FinalMatch match, ViewHolder holder) {
        TextView tv1 = (TextView) holder.getView(R.id.match_top_country_name);
        TextView tv2 = (TextView) holder.getView(R.id.match_bottom_country_name);
        tv1.setText(match.getHomeTeamName());
        tv2.setText(match.getGuestTeamName());

        // Only for status "2" does selection mark just the promoted team's name; every other
        // status selects both names.
        if (match.getMatchStatus().equals("2")) {
            // With no promotion team set, equals returns false on both sides, so both names end up
            // unselected.
            tv1.setSelected(match.getHomeTeamId().equals(match.getPromotionTeam()));
            tv2.setSelected(match.getGuestTeamId().equals(match.getPromotionTeam()));
        } else {
            tv1.setSelected(true);
            tv2.setSelected(true);
        }
    }

    private void bindWinnerAndScores(FinalMatch match, ViewHolder holder) {
        ImageView ivWin1 = (ImageView) holder.getView(R.id.match_top_winner);
        ImageView ivWin2 = (ImageView) holder.getView(R.id.match_bottom_winner);
        TextView tvScore1 = (TextView) holder.getView(R.id.match_top_country_score);
        TextView tvScore2 = (TextView) holder.getView(R.id.match_bottom_country_score);
        View score1LeftLine = holder.getView(R.id.match_top_country_score_select);
        View score2LeftLine = holder.getView(R.id.match_bottom_country_score_select);

        tvScore1.setTypeface(FontProvider.getInstance().getTypeface(tvScore1.getContext()));
        tvScore2.setTypeface(FontProvider.getInstance().getTypeface(tvScore1.getContext()));

        // Winner icons and accent lines start invisible, keeping their space, so a recycled row
        // shows none unless the finished-match branch below turns one on.
        ivWin1.setVisibility(View.INVISIBLE);
        ivWin2.setVisibility(View.INVISIBLE);
        score1LeftLine.setVisibility(View.INVISIBLE);
        score2LeftLine.setVisibility(View.INVISIBLE);

        boolean isFinal = String.valueOf(6).equals(match.getTag());
        // Tag "6" selects ic_final_winner for both winner icons; every other tag selects
        // promotion_new.
        ivWin1.setImageResource(isFinal ? R.drawable.ic_final_winner : R.drawable.promotion_new);
        ivWin2.setImageResource(isFinal ? R.drawable.ic_final_winner : R.drawable.promotion_new);

        String matchStatus = match.getMatchStatus();
        // Statuses "1" and "2" show scores, with "-" for an empty score. All other statuses blank
        // the scores and select both.
        if (matchStatus.equals("1") || matchStatus.equals("2")) {
            tvScore1.setText(TextUtils.isEmpty(match.getHomeTeamScore()) ? "-" : match.getHomeTeamScore());
            tvScore2.setText(TextUtils.isEmpty(match.getGuestTeamScore()) ? "-" : match.getGuestTeamScore());

            if (matchStatus.equals("2") && (!TextUtils.isEmpty(match.getPromotionTeam()) || !TextUtils.isEmpty(match.getShowChampion()))) {
                boolean isSelect1;
                boolean isSelect2;
                String teamId;
                // The promotion team takes priority over showChampion when both are set. For
                // example, an empty promotion team and a champion equal to the guest id highlight
                // only the bottom row.
                teamId = !TextUtils.isEmpty(match.getPromotionTeam()) ? match.getPromotionTeam() : match.getShowChampion();
                isSelect1 = match.getHomeTeamId().equals(teamId);
                isSelect2 = match.getGuestTeamId().equals(teamId);

                tvScore1.setSelected(isSelect1);
                ivWin1.setVisibility(isSelect1 ? View.VISIBLE : View.INVISIBLE);
                score1LeftLine.setVisibility(isSelect1 ? View.VISIBLE : View.INVISIBLE);
                tvScore2.setSelected(isSelect2);
                ivWin2.setVisibility(isSelect2 ? View.VISIBLE : View.INVISIBLE);
                score2LeftLine.setVisibility(isSelect2 ? View.VISIBLE : View.INVISIBLE);

            }
        } else {
            tvScore1.setText("");
            tvScore2.setText("");
            tvScore1.setSelected(true);
            tvScore2.setSelected(true);
        }
    }

    private void bindPairDate(FinalMatch match, ViewHolder holder) {
        TextView tvPair = (TextView) holder.getView(R.id.match_pair_date);
        TextView tvPairCount = (TextView) holder.getView(R.id.match_pair_count);
        TextView tvPenalty = (TextView) holder.getView(R.id.match_pair_penalty);

        // Starts in the accent colour and bold style used by the status messages; only the path
        // that reaches the end switches to the grey, normal-weight date.
        tvPair.setTextColor(Color.parseColor("#FFFF7541"));
        tvPair.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvPenalty.setVisibility(View.GONE);

        // The serial number is inserted as returned, with no formatting.
        String sessionPairCount = "世界杯第" + match.getSerialNumber() + "场";
        tvPairCount.setText(sessionPairCount);

        String matchStatus = match.getMatchStatus();
        // Statuses "3" to "6" show a fixed message and return with the accent style kept. Statuses
        // "1" and "2" may add the penalty line, then fall through to the "0"/"7" case, which
        // breaks out to print the date. Any other status returns without setting the date text.
        switch (matchStatus) {
            case "3":
                tvPair.setText("比赛时间未定");
                return;
            case "1":    //进行中
            case "2":    //结束
                // The penalty line appears when either side's penalty score is non-empty.
                if (!TextUtils.isEmpty(match.getHomePenaltyScore()) || !TextUtils.isEmpty(match.getGuestPenaltyScore())) {
                    tvPenalty.setVisibility(View.VISIBLE);
                    tvPenalty.setText("点球比分 " + match.getHomePenaltyScore() + ":" + match.getGuestPenaltyScore());
                }
            // Reached directly, or by fall-through from "1" and "2", which have no break.
            case "0":
            case "7":
                break;
            case "4":
                tvPair.setText("比赛延期");
                return;
            case "5":
                tvPair.setText("比赛中止");
                return;
            case "6":
                tvPair.setText("比赛取消");
                return;
            default:
                return;
        }
        // Only statuses "0", "1", "2" and "7" reach this point, and they get the match date in
        // grey at normal weight.
        tvPair.setText(match.getMatchDate());
        tvPair.setTextColor(Color.parseColor("#FF666666"));
        tvPair.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
