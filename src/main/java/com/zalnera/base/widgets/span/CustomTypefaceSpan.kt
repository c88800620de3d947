/*
 * Applies one typeface to its text range when measuring and when drawing, so layout widths match
 * the glyphs drawn; a null typeface clears the paint's typeface back to the default.
 */
package com.zalnera.base.widgets.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        MethodTracer.i(53406)
        paint.typeface = typeface
        MethodTracer.o(53406)
    }

    override fun updateMeasureState(paint: TextPaint) {
        MethodTracer.i(53407)
        paint.typeface = typeface
        MethodTracer.o(53407)
    }
}
