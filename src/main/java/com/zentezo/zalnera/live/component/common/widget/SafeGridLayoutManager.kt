/*
 * A grid layout manager that allows scrolling only when both its scrollEnabled flag and the base
 * manager allow it. It also catches any exception thrown while laying out children and logs it
 * instead of letting it propagate.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.lzlogan.Logz

class SafeGridLayoutManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    private var scrollEnabled = true

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Any Exception subclass is caught, not only index errors, so every layout failure is
        // logged under the same message.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Swallow layout crashes such as an IndexOutOfBoundsException from stale adapter data.
            Logz.tag("SafeGridLayoutManager").e("meet a IOOBE in RecyclerView")
        }
    }
}
