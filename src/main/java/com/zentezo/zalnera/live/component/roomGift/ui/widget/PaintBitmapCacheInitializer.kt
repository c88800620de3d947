/*
 * Builds a new, empty map from strings to bitmaps on each call, so no two callers share one map.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashMap

internal object PaintBitmapCacheInitializer : () -> HashMap<String, Bitmap> {
    override fun invoke(): HashMap<String, Bitmap> {
        MethodTracer.i(4973)
        val map = HashMap<String, Bitmap>()
        MethodTracer.o(4973)
        return map
    }
}
