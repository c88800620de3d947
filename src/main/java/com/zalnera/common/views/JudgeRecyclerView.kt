/*
 * A RecyclerView that keeps a running total of the vertical nested scroll it dispatches and jumps
 * back to the first item whenever that total is at or below offsetY.
 */
package com.zalnera.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class JudgeRecyclerView : RecyclerView {
    private val tag = "JudgeRecyclerView"
    /**
     * Threshold compared against ttdyConsumed; each assignment is logged.
     */
    var offsetY: Int = 0
        set(value) {
            MethodTracer.i(48712)
            field = value
            Logz.tag(tag).i("OffsetY $value")
            MethodTracer.o(48712)
        }
    var ttdyConsumed: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        MethodTracer.i(48713)

        val dispatchNestedScroll = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
        Logz.tag(tag).i("nolan-dxUnconsumed" + dyConsumed + " ，dyUnconsumed " + dyUnconsumed)
        // Runs after super. With offsetY 100, steps of 60 then 50 give 60, which jumps to item 0,
        // then 110, which does not.
        ttdyConsumed += (dyConsumed+ dyUnconsumed)
        Logz.tag(tag).i("nolan-ttdyConsumed=" + ttdyConsumed + ", myOffset:" + offsetY)
        if (ttdyConsumed <= offsetY) {
            layoutManager?.scrollToPosition(0)
        }
        // The check above runs before this floor, so a total of -20 still jumps to the top before
        // it is reset to 0.
        if (ttdyConsumed < 0) {
            ttdyConsumed = 0
        }

        MethodTracer.o(48713)
        return dispatchNestedScroll
    }
}
