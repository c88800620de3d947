/*
 * Gives a LivePKProgressBar an integer rectangle spanning its full current width and height, as a
 * no-argument function.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.graphics.Rect
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function0

internal class RightRectProvider(
    private val bar: LivePKProgressBar
) : Function0<Rect> {

    /**
     * For a 300 by 40 bar this returns Rect(0, 0, 300, 40).
     */
    override fun invoke(): Rect {
        MethodTracer.i(6961)
        val rect = Rect(
            0,
            0,
            bar.width,
            bar.height
        )
        MethodTracer.o(6961)
        return rect
    }
}
