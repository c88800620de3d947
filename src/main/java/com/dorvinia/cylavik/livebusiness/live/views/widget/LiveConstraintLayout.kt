/*
 * A ConstraintLayout that logs every size change and passes the new and old width and height to
 * one optional callback. The callback lives in a single field, so setting another replaces the
 * previous one, and until one is set size changes are only logged.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class LiveConstraintLayout : ConstraintLayout {
    /**
     * Holds at most one listener; null means the size change is logged and nothing else runs.
     */
    private var onSizeChangeListener: ((w: Int, h: Int, oldw: Int, oldh: Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)


    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(context, attributeSet, def)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(109005)
        super.onSizeChanged(w, h, oldw, oldh)
        Logz.tag("LiveConstraintLayout").d("onSizeChanged() h = $h, oldh = $oldh")
        // Gets the same four values the framework passed in, after super and the log line.
        onSizeChangeListener?.run { invoke(w, h, oldw, oldh) }
        MethodTracer.o(109005)
    }

    fun setOnSizeChangeListener(onSizeChange: (w: Int, h: Int, oldw: Int, oldh: Int) -> Unit) {
        MethodTracer.i(109006)
        onSizeChangeListener = onSizeChange
        MethodTracer.o(109006)
    }
}
