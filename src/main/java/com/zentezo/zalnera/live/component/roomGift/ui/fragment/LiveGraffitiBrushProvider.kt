/*
 * A String-to-Bitmap function that ignores its key and returns the same brush image on every call.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class LiveGraffitiBrushProvider(private val brushImage: Bitmap) : (String) -> Bitmap {
    override fun invoke(it: String): Bitmap {
        MethodTracer.i(4396)
        val bitmap = brushImage
        MethodTracer.o(4396)
        return bitmap
    }
}
