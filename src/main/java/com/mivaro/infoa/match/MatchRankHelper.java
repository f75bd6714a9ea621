package com.mivaro.infoa.match;

import android.content.Context;

/**
 * Host callbacks for rank rows: a Context and opening a rank code's full list.
 */
public interface MatchRankHelper {
    Context getContext();

    void go2MoreActivity(String selectRankId);
}
