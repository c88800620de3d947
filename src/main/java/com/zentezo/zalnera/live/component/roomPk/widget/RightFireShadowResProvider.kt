/*
 * Hands a LivePKProgressBar the right-side fire shadow drawable as a no-argument function, read
 * from the bar's resources.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.graphics.drawable.Drawable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.functions.Function0

internal class RightFireShadowResProvider(
    private val bar: LivePKProgressBar
) : Function0<Drawable> {

    /**
     * Looked up again on every call; this class keeps no reference to the result.
     */
    override fun invoke(): Drawable {
        MethodTracer.i(6955)
        val drawable = bar.resources.getDrawable(R.drawable.live_pk_right_fire_shadow_shape)
        MethodTracer.o(6955)
        return drawable
    }
}
