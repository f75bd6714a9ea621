/*
 * Shows one group's ranking: a title and a vertical RecyclerView of scores filled by
 * GroupRankAdapter, with dividers spaced 12 dp apart. bindMatch must follow inflation, because it
 * uses the views found in onFinishInflate.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.json.GroupMatch;
import com.mivaro.infoa.logic.adapter.GroupRankAdapter;
import com.mivaro.infoa.view.decoration.DividerItemDecoration;

public class MatchItemView_1_16 extends LinearLayout {
  private TextView titleView;
  private RecyclerView scoreRecyclerView;
  private GroupRankAdapter scoreAdapter;

  private String teamName;

  public MatchItemView_1_16(Context context) {
      super(context);
    }

  public MatchItemView_1_16(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MatchItemView_1_16(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.item_match_0_0_title_team);

    scoreRecyclerView = (RecyclerView) findViewById(R.id.item_match_recycler_view);
    scoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // teamName is still null at inflation, so this first adapter gets no team name. bindMatch
    // replaces it.
    scoreRecyclerView.setAdapter(scoreAdapter = new GroupRankAdapter(getContext(), teamName));

    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.match_divider));
    itemDecoration.setSpacing(DensityUtils.dip2px(12.0F));
    scoreRecyclerView.addItemDecoration(itemDecoration);
  }

  /**
   * Each bind makes a new adapter for the given team name instead of updating the old one. A null
   * match leaves the previous title, scores and teamName unchanged.
   */
  public void bindMatch(GroupMatch match, String teamName) {
    if (match != null) {
      this.teamName = teamName;
      scoreRecyclerView.setAdapter(scoreAdapter = new GroupRankAdapter(getContext(), teamName));
      titleView.setText(match.getName());
      scoreAdapter.setGroupScores(match.getScoreList());
    }
  }
}
