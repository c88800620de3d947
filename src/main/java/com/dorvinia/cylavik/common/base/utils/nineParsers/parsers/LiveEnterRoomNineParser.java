/*
 * Builds a chunk from fixed dp values and ignores the size of the bitmap passed in. It sets a
 * stretchable column 64dp from the left edge and a left padding of 38dp.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk;

public class LiveEnterRoomNineParser extends INinePatchChunkParser {

    @Override
    NinePatchChunk buildChunk(Bitmap bitmap, NinePatchChunk.Builder builder) {
        MethodTracer.i(55948);
        int startX = ViewUtils.dpToPx(64);
        int endX = startX + 1;
        // The y div covers only the first pixel row, so only that row stretches vertically; all
        // padding except the left is zero.
        int startY = 0;
        int endY = startY + 1;
        int left = ViewUtils.dpToPx(38);
        int right = 0;
        int top = 0;
        int bottom = top;

        NinePatchChunk.Div xDiv = new NinePatchChunk.Div(startX, endX);
        NinePatchChunk.Div yDiv = new NinePatchChunk.Div(startY, endY);
        NinePatchChunk.Padding padding = new NinePatchChunk.Padding(left, right, top, bottom);
        NinePatchChunk result = builder.setXDivs(xDiv).setYDivs(yDiv).setPadding(padding).build();
        MethodTracer.o(55948);
        return result;
    }
}
