/*
 * Underlines its text on every API level. From API 29 it colors only the underline. On older
 * versions, which have no underline color, it sets the text color instead (opaque black by
 * default), and the underline is drawn in that color.
 */
package com.zalnera.base.widgets.span

import android.os.Build
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CustomUnderLineSpan(private val underlineColor: Int, private val textColor: Int = 0xFF000000.toInt()) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint) {
        MethodTracer.i(53408)
        textPaint.isUnderlineText = true
        if (Build.VERSION.SDK_INT >= 29) {
            textPaint.underlineColor = underlineColor
        } else {
            textPaint.color = textColor
        }
        MethodTracer.o(53408)
    }
}
