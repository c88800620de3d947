package com.zalnera.common.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A GridLayoutManager whose smoothScrollToPosition brings the item's row to the middle of the
 * list, as [CenterLinearLayoutManager] does for a strip (the gift panel's chosen gift).
 */
class CenterGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(CenterSmoothScroller(recyclerView.context).apply { targetPosition = position })
    }
}
