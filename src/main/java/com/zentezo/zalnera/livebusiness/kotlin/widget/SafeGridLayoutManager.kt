/*
 * Wraps GridLayoutManager so that scrolling in each direction also depends on a private flag, and
 * so that an IndexOutOfBoundsException thrown during layout is logged and swallowed instead of
 * propagating.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class SafeGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {


    private var scrollEnabled = true

    override fun canScrollHorizontally(): Boolean {
        MethodTracer.i(107812)
        // Both conditions must hold; with the flag true the result equals the superclass answer,
        // so a vertical grid reports false here and true vertically.
        val canScrollHorizontally = scrollEnabled && super.canScrollHorizontally()
        MethodTracer.o(107812)
        return canScrollHorizontally
    }

    override fun canScrollVertically(): Boolean {
        MethodTracer.i(107813)
        val canScrollVertically = scrollEnabled && super.canScrollVertically()
        MethodTracer.o(107813)
        return canScrollVertically
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        MethodTracer.i(107814)
        // If the exception is caught, that layout pass stops where it threw and only a log line is
        // written, so children may stay partly laid out until the next pass.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logz.tag("SafeGridLayoutManager").e("meet a IOOBE in RecyclerView")
        }
        MethodTracer.o(107814)
    }
}
