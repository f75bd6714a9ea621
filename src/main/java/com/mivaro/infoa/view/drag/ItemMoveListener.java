package com.mivaro.infoa.view.drag;

/**
 * A list whose rows can be dragged to another place.
 */
public interface ItemMoveListener {
    /**
     * Both positions are adapter positions: the dragged row's, and that of the row it is dropped
     * onto.
     */
    void onItemMove(int fromPosition, int toPosition);
}
