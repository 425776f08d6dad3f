package com.selvito.feibotong.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * The Interface called when the user elects to remove a given item by swiping
 * it.
 */
public interface OnItemSwipeListener {
    /**
     * Called when an item starts being swiped.
     *
     * @param pos the position of the item
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Called when the swipe interaction on the item ends, whether or not the item was removed.
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Called once the item has been swiped far enough to count as removed.
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Item is swiping.
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
