package com.mivaro.infoa.listener;

/**
 * Set as the tag of a feed list to hear the scroll state changes that the list player sees
 * (the RecyclerView SCROLL_STATE_* values).
 */
public interface OnScrollStateChangedListener {
    /**
     * newState is one of RecyclerView's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or
     * SCROLL_STATE_SETTLING values.
     */
    void onScrollStateChanged(int newState);
}
