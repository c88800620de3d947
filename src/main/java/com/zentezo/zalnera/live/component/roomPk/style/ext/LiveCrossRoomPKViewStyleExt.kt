/*
 * Sets a view's layout width and height through its existing layout params; the square variant
 * passes the same value for both.
 */
package com.zentezo.zalnera.live.component.roomPk.style.ext

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun View.setPkLayoutSize(width: Int, height: Int) {
    MethodTracer.i(6394)
    (layoutParams ?: run {
        MethodTracer.o(6394)
        return
    }).let { params ->
        if (params.width == width && params.height == height) {
            MethodTracer.o(6394)
            return
        }
        params.width = width
        params.height = height
        layoutParams = params
    }
    MethodTracer.o(6394)
}

fun View.setPkSquareSize(size: Int) {
    MethodTracer.i(6395)
    setPkLayoutSize(size, size)
    MethodTracer.o(6395)
}
