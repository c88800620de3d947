/*
 * Hands a LivePKProgressBar the right-side progress drawable as a no-argument function, read from
 * the bar's resources.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.graphics.drawable.Drawable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.functions.Function0

internal class RightPkResProvider(
    private val bar: LivePKProgressBar
) : Function0<Drawable> {

    /**
     * Each invoke performs a fresh resource lookup rather than reusing an earlier result.
     */
    override fun invoke(): Drawable {
        MethodTracer.i(6959)
        val drawable = bar.resources.getDrawable(R.drawable.live_pk_right_pb_shape)
        MethodTracer.o(6959)
        return drawable
    }
}
