/*
 * Gives a LivePKProgressBar a float rectangle covering its whole current area, as a no-argument
 * function.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.graphics.RectF
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function0

internal class RectBgProvider(
    private val bar: LivePKProgressBar
) : Function0<RectF> {

    /**
     * Size is read at call time, so before layout the rectangle is zero-sized.
     */
    override fun invoke(): RectF {
        MethodTracer.i(6953)
        val rectF = RectF(
            0f,
            0f,
            bar.width.toFloat(),
            bar.height.toFloat()
        )
        MethodTracer.o(6953)
        return rectF
    }
}
