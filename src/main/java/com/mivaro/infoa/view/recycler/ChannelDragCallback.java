/*
 * Lets an ItemTouchHelper drag RecyclerView items in all four directions, with swiping disabled.
 * Each step of a drag goes to the adapter when the adapter implements ItemMoveListener. While a
 * drag is active, the enclosing NestedScrollView is kept from taking over the touch stream.
 */
package com.mivaro.infoa.view.recycler;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.mivaro.infoa.view.drag.ItemMoveListener;

/**
 * Drag of the chosen channels into another order, in every direction of their flow layout;
 * the page around them does not scroll while a channel is dragged.
 */
public class ChannelDragCallback extends ItemTouchHelper.Callback {

    private final NestedScrollView parentScrollView;

    public ChannelDragCallback(NestedScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the item moved, so the adapter must reorder its own
        // data and notify the change. Adapters of any other type refuse the move.
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ((ItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (parentScrollView != null) {
            // Passes true when a drag starts and false when the state goes back to idle, which
            // hands scrolling back to the page.
            parentScrollView.requestDisallowInterceptTouchEvent(actionState == ItemTouchHelper.ACTION_STATE_DRAG);
        }
    }
}
