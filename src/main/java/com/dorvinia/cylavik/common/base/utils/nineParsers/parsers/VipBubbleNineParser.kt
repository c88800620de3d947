/*
 * Builds a nine-patch chunk that stretches at the one-pixel column and the one-pixel row through
 * the bitmap's center, with zero padding on all four sides.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk

class VipBubbleNineParser : INinePatchChunkParser() {

    override fun buildChunk(
        bitmap: Bitmap,
        builder: NinePatchChunk.Builder
    ): NinePatchChunk {
        MethodTracer.i(53733)
        val xDiv = bitmap.width / 2
        // For a 40x31 bitmap, integer division gives xDiv 20 and yDiv 15.
        val yDiv = bitmap.height / 2
        return builder.setXDivs(
            NinePatchChunk.Div(xDiv, xDiv + 1)
        ).setYDivs(
            NinePatchChunk.Div(yDiv, yDiv + 1)
        ).setPadding(
            NinePatchChunk.Padding(0, 0, 0, 0)
        ).build().apply {
            MethodTracer.o(53733)
        }
    }

}
