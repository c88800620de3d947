package com.zalnera.common.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * A vertical LinearLayoutManager that survives a layout pass over data changed under it: the
 * RecyclerView's inconsistency (IndexOutOfBoundsException) is logged instead of crashing.
 */
class SafeLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logz.tag("SafeLinearLayoutManager").e(e)
        }
    }
}
