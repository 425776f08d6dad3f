package com.selvito.feibotong.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * OnItemDragListener.
 */
public interface OnItemDragListener {
    /**
     * drag start
     *
     * @param source source ViewHolder
     * @param pos    position
     */
    void onItemDragStart(RecyclerView.ViewHolder source, int pos);

    /**
     * dragging ..
     *
     * @param source source ViewHolder
     * @param from   from position
     * @param target target ViewHolder
     * @param to     to position
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * drag end
     *
     * @param target target ViewHolder
     * @param pos    position
     */
    void onItemDragEnd(RecyclerView.ViewHolder target, int pos);
}
