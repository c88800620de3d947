/*
 * Relays the refresh header's movement offset to a callback supplied by the caller while keeping
 * the parent listener's behaviour.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

class PPHomeMutiListener constructor(private val callBack: (Int) -> Unit) :
    SimpleMultiListener() {

    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        MethodTracer.i(105892)
        super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
        // Runs on every header move, dragging or not, with the offset as reported.
        callBack(offset)
        MethodTracer.o(105892)
    }

}
