/*
 * Callbacks for swiping list items: start, swiped and clearView get a holder and its position,
 * while moving gets the canvas, the x and y offsets and the isCurrentlyActive flag.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(
        Canvas canvas,
        RecyclerView.ViewHolder viewHolder,
        float dX,
        float dY,
        boolean isCurrentlyActive
    );
}
