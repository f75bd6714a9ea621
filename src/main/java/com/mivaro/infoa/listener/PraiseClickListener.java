package com.mivaro.infoa.listener;

import android.view.View;

/**
 * Tap on the praise (like) button of a comment: the view tapped, the position in the list, the
 * comment id and whether the comment is liked before the tap.
 */
public interface PraiseClickListener {
    /**
     * isLike is the state before the tap, so the new state is its opposite.
     */
    void onPraiseClick(View v, int position, String commId, boolean isLike);
}
