/*
 * Builds the pages for following teams and stars: a fixed hot tab and star tab, then one tab per
 * match label, each page a fresh TeamAndPlayerFragment for its label. setLabels rebuilds the list
 * and raises idBase so every item id changes. Because getItemPosition answers POSITION_NONE, the
 * pager drops and recreates all pages after each refresh.
 */
package com.mivaro.infoa.logic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivaro.infoa.entity.MatchLabelEntity;
import com.mivaro.infoa.logic.fragment.TeamAndPlayerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注球队和球星的adapter
 */

public class FollowTeamAndPlayerAdapter extends FragmentPagerAdapter {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_MATCH = 2;
    public static final int TYPE_STAR = 3;

    private List<MatchLabelEntity> matchLabels = new ArrayList<>();

    /**
     * Added to the position to form item ids, and it grows by the old entry count on each
     * setLabels; e.g. 5 entries give ids 0 to 4, and the next set starts at 5.
     */
    private long idBase = 0;

    public FollowTeamAndPlayerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setLabels(List<MatchLabelEntity> labels) {
        if (labels != null) {
            // Must read the old size before clear() below, or idBase would not move.
            idBase += matchLabels.size();
            matchLabels.clear();

            MatchLabelEntity hotLabel = new MatchLabelEntity();
            hotLabel.type = TYPE_HOT;
            hotLabel.matchName = "热门";
            hotLabel.matchId = -1;
            matchLabels.add(hotLabel);

            MatchLabelEntity starLabel = new MatchLabelEntity();
            starLabel.type = TYPE_STAR;
            starLabel.matchName = "球星";
            starLabel.matchId = -1;
            matchLabels.add(starLabel);

            for (MatchLabelEntity label : labels) {
                // Sets the type on the caller's own label objects.
                label.type = TYPE_MATCH;
                matchLabels.add(label);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end passes null to the fragment.
        return TeamAndPlayerFragment.newInstance(matchLabels.size() <= position ? null : matchLabels.get(position));
    }

    @Override
    public long getItemId(int position) {
        return idBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return matchLabels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end yields an empty title, and the last tab's name gets trailing
        // spaces appended.
        return (matchLabels.size() <= position) ? "" : (matchLabels.get(position).matchName + (position == matchLabels.size() - 1 ? "              " : ""));
    }
}
