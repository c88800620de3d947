/*
 * Hands a LivePKProgressBar the light drawable as a no-argument function, read from the bar's own
 * resources.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.graphics.drawable.Drawable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.functions.Function0

internal class PbLightResProvider(
    private val bar: LivePKProgressBar
) : Function0<Drawable> {

    /**
     * The drawable is looked up on every invoke; nothing is cached here.
     */
    override fun invoke(): Drawable {
        MethodTracer.i(6951)
        val drawable = bar.resources.getDrawable(R.drawable.live_pk_progressbar_light_shape)
        MethodTracer.o(6951)
        return drawable
    }
}
