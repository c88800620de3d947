/*
 * Callbacks for dragging list items: start and end get one holder and position, moving gets source
 * and target holders with both positions.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(
        RecyclerView.ViewHolder source,
        int from,
        RecyclerView.ViewHolder target,
        int to
    );
}
