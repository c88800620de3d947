/*
 * Builds a chunk for barrage bitmaps from fixed dp values rather than the bitmap's size. It sets
 * one stretchable column starting 64dp from the left edge, 40dp left and 30dp right padding, and
 * zero vertical padding.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk;

public class LiveBarrageNineParser extends INinePatchChunkParser {

    @Override
    NinePatchChunk buildChunk(Bitmap bitmap, NinePatchChunk.Builder builder) {
        MethodTracer.i(55946);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int startX = ViewUtils.dpToPx(64);
        int endX = startX + 1;
        int left = ViewUtils.dpToPx(40);
        int right = ViewUtils.dpToPx(30);
        NinePatchChunk.Div xDiv = new NinePatchChunk.Div(startX, endX);

        NinePatchChunk.Padding padding = new NinePatchChunk.Padding(left, right, 0, 0);
        // No y div is set here, unlike in the bubble parsers.
        NinePatchChunk result = builder.setXDivs(xDiv).setPadding(padding).build();
        MethodTracer.o(55946);
        return result;
    }
}
