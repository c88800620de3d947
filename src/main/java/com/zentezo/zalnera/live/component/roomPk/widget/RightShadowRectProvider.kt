/*
 * Gives a LivePKProgressBar an integer rectangle with zero width and the bar's current height, as
 * a no-argument function.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.graphics.Rect
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function0

internal class RightShadowRectProvider(
    private val bar: LivePKProgressBar
) : Function0<Rect> {

    /**
     * For a bar 40 pixels high this returns Rect(0, 0, 0, 40), an empty-width rectangle.
     */
    override fun invoke(): Rect {
        MethodTracer.i(6963)
        val rect = Rect(
            0,
            0,
            0,
            bar.height
        )
        MethodTracer.o(6963)
        return rect
    }
}
