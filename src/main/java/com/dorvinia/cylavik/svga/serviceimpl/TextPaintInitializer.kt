/*
 * A singleton function object that returns a new default TextPaint on each invoke, usable wherever
 * a () -> TextPaint factory is expected.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import android.text.TextPaint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object TextPaintInitializer: () -> TextPaint  {
    override fun invoke(): TextPaint {
        MethodTracer.i(86792)
        val r = createPaint()
        MethodTracer.o(86792)
        return r
    }

    fun createPaint(): TextPaint {
        MethodTracer.i(86791)
        val r = TextPaint()
        MethodTracer.o(86791)
        return r
    }
}
