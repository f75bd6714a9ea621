/*
 * Turns a list of InfoMatchesMenuBean into RecyclerView rows for the match menu, showing team
 * names, logos, scores, a status line and a label, and reports row taps through a
 * MatchesMenuCallback. The list is kept by reference: getMatches returns the same list setMatches
 * stored, so changes made to its items appear on the next redraw. setMatches makes no notify call,
 * so a redraw has to be requested separately.
 */
package com.mivaro.infoa.info_matches.view.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.MatchesMenuCallback;
import com.mivaro.infoa.entity.InfoMatchesMenuBean;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchesMenuAdapter extends RecyclerView.Adapter<MatchesMenuAdapter.ViewHolder> {

    private final Context context;

    private MatchesMenuCallback listener;

    /**
     * Starts empty so getItemCount returns 0 before data arrives. getItemCount and
     * onBindViewHolder read this field directly, so it must not be set to null.
     */
    private List<InfoMatchesMenuBean> matches = new ArrayList<>();

    public MatchesMenuAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(MatchesMenuCallback listener) {
        this.listener = listener;
    }

    public void setMatches(List<InfoMatchesMenuBean> matches) {
        this.matches = matches;
    }

    public List<InfoMatchesMenuBean> getMatches() {
        return matches;
    }

    @Override
    public MatchesMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.matches_menu_adapter_view, parent, false);
        return new MatchesMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchesMenuAdapter.ViewHolder holder, int position) {
        final InfoMatchesMenuBean item = matches.get(position);
        // If either team name is missing, all six team, logo and score views are hidden. The
        // status and label below are still bound.
        if (TextUtils.isEmpty(item.getHomeTeamName()) || TextUtils.isEmpty(item.getGuestTeamName())) {
            holder.homeTeamView.setVisibility(View.GONE);
            holder.guestTeamView.setVisibility(View.GONE);
            holder.homeLogoView.setVisibility(View.GONE);
            holder.guestLogoView.setVisibility(View.GONE);
            holder.homeScoreView.setVisibility(View.GONE);
            holder.guestScoreView.setVisibility(View.GONE);
        } else {
            holder.homeTeamView.setVisibility(View.VISIBLE);
            holder.guestTeamView.setVisibility(View.VISIBLE);
            holder.homeLogoView.setVisibility(View.VISIBLE);
            holder.guestLogoView.setVisibility(View.VISIBLE);
            holder.homeScoreView.setVisibility(View.VISIBLE);
            holder.guestScoreView.setVisibility(View.VISIBLE);
            // A null score clears whatever text the recycled row held before, so no old score can
            // carry over.
            if (item.getHomeTeamName() != null) {
                holder.homeTeamView.setText(item.getHomeTeamName());
            }
            if (item.getGuestTeamName() != null) {
                holder.guestTeamView.setText(item.getGuestTeamName());
            }
            if (item.getHomeScore() != null) {
                holder.homeScoreView.setText(item.getHomeScore());
            } else {
                holder.homeScoreView.setText("");
            }
            if (item.getGuestScore() != null) {
                holder.guestScoreView.setText(item.getGuestScore());
            } else {
                holder.guestScoreView.setText("");
            }

            // Logos show the team_match_null drawable while loading and on failure. Each URL
            // passes through ListUtils.formatUrl first.
            ImageLoader.with(context)
                    .load(ListUtils.formatUrl(item.getHomeTeamLogo()))
                    .loadType(1)
                    .placeholder(R.drawable.team_match_null)
                    .error(R.drawable.team_match_null)
                    .into(holder.homeLogoView);

            ImageLoader.with(context)
                    .load(ListUtils.formatUrl(item.getGuestTeamLogo()))
                    .loadType(1)
                    .placeholder(R.drawable.team_match_null)
                    .error(R.drawable.team_match_null)
                    .into(holder.guestLogoView);
        }

        // Each status branch sets both the icon and the text, and the final branch clears both, so
        // a recycled row never keeps an earlier status.
        String matchStatus = item.getMatchStatus();
        if (TextUtils.equals("2", matchStatus)) {//2代表结束
            holder.statusIcon.setImageResource(R.drawable.info_matches_end);
            holder.statusText.setText("已结束");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else if (TextUtils.equals("1", matchStatus)) {//1代表进行中
            // Example: status "1", period "3" and playTime "67" give "下半场67'". An unlisted period
            // leaves only the minutes and the apostrophe, such as "67'", or just "'" when there is
            // also no play time.
            if (!TextUtils.isEmpty(item.getPeriod())) {
                String mPeriod = "";
                if (TextUtils.equals(item.getPeriod(), "1")) {
                    mPeriod = "上半场";
                } else if (TextUtils.equals(item.getPeriod(), "2")) {
                    mPeriod = "中场";
                } else if (TextUtils.equals(item.getPeriod(), "3")) {
                    mPeriod = "下半场";
                } else if (TextUtils.equals(item.getPeriod(), "4")) {
                    mPeriod = "加时";
                } else if (TextUtils.equals(item.getPeriod(), "41")) {
                    mPeriod = "加时赛上半场";
                } else if (TextUtils.equals(item.getPeriod(), "43")) {
                    mPeriod = "加时赛下半场";
                }
                String mMinute = "";
                if (!TextUtils.isEmpty(item.getPlayTime())) {
                    mMinute = item.getPlayTime();
                }
                holder.statusText.setText(mPeriod + mMinute + "'");
            } else {
                holder.statusText.setText("进行中");
            }
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_FD4440));
            holder.statusIcon.setImageResource(R.drawable.info_matches_live);
        } else {
            holder.statusIcon.setImageResource(0);
            holder.statusText.setText("");
        }

        // A null label becomes empty text, which clears any label left on a recycled row.
        String title = "";
        if (item.getShowMatchLabel() != null) {
            title = item.getShowMatchLabel();
        }
        holder.programNameView.setText(title);

        // The listener is read when the row is clicked, so setting it after binding still works.
        // The click passes the bound item, not its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMenuSelected(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Finds each child view once per holder so binding avoids repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView homeTeamView;
        public TextView guestTeamView;
        public ImageView homeLogoView;
        public ImageView guestLogoView;
        public ImageView statusIcon;
        public TextView statusText;
        public TextView programNameView;
        public TextView homeScoreView;
        public TextView guestScoreView;

        public ViewHolder(View view) {
            super(view);
            homeTeamView = (TextView) view.findViewById(R.id.tv_home);
            guestTeamView = (TextView) view.findViewById(R.id.tv_guest);
            homeLogoView = (ImageView) view.findViewById(R.id.img_home_logo);
            guestLogoView = (ImageView) view.findViewById(R.id.img_guest_logo);
            statusIcon = (ImageView) view.findViewById(R.id.img_status);
            statusText = (TextView) view.findViewById(R.id.tv_status_name);
            programNameView = (TextView) view.findViewById(R.id.tv_program_name);
            homeScoreView = (TextView) view.findViewById(R.id.tv_home_score);
            guestScoreView = (TextView) view.findViewById(R.id.tv_guest_score);
        }
    }
}
