/*
 * Builds a nine-patch chunk by setting the builder's horizontal divs to a single one-pixel region
 * at the bitmap's horizontal middle.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk

class CenterDivXNineParser : INinePatchChunkParser() {

    override fun buildChunk(
        bitmap: Bitmap,
        builder: NinePatchChunk.Builder
    ): NinePatchChunk {
        MethodTracer.i(53732)
        // Integer division rounds down, so a 101-pixel-wide bitmap gives div 50 and Div(50, 51).
        val div = bitmap.width / 2
        return builder.setXDivs(
            NinePatchChunk.Div(div, div + 1)
        ).build().apply {
            MethodTracer.o(53732)
        }
    }

}
