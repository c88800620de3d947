/*
 * Maps a paint item key to a bitmap, using the cached image or the shared default bitmap when the
 * key is not in the cache.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PaintBuilderPaintedItemLookup(
    private val paintParams: IWalrusBuilder.PaintParams
) : (String) -> Bitmap {
    override fun invoke(k: String): Bitmap {
        MethodTracer.i(4892)
        // A missing key never yields null here; it falls back to defaultBitmap.
        val bitmap = paintParams.imageCache[k] ?: paintParams.defaultBitmap
        MethodTracer.o(4892)
        return bitmap
    }
}
