/*
 * Reports exposure for the programs view each time its list comes to rest.
 */
package com.zentezo.zalnera.trend.ui.view

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TrendProgramsScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Must be assigned before the first scroll-state change, or reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var programsView: TrendProgramsView

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        MethodTracer.i(63864)
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state triggers a report, so dragging and settling are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            TrendProgramsView.reportExposureOf(programsView)
        }
        MethodTracer.o(63864)
    }
}
