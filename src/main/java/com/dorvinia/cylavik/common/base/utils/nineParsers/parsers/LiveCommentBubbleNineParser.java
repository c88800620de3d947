/*
 * Derives the whole chunk from the bitmap's size: one stretchable pixel column at two fifths of
 * the width, one stretchable row at half the height, and padding in fixed proportions.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk;

public class LiveCommentBubbleNineParser extends INinePatchChunkParser {

    @Override
    NinePatchChunk buildChunk(Bitmap bitmap, NinePatchChunk.Builder builder) {
        MethodTracer.i(55947);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int startX = (int) ((width * 2) / 5.0f);
        int endX = startX + 1;
        int startY = (int) (height / 2.0f);
        int endY = startY + 1;
        // For a 100 by 50 bitmap this gives column 40 and row 25. The left padding is 20, the
        // right padding is 40 (the same as the column start), and the top and bottom padding are
        // 20 each.
        int left = (int) (width / 5.0f);
        int right = startX;
        int top = (int) ((height * 2) / 5.0f);
        int bottom = top;

        NinePatchChunk.Div xDiv = new NinePatchChunk.Div(startX, endX);
        NinePatchChunk.Div yDiv = new NinePatchChunk.Div(startY, endY);
        NinePatchChunk.Padding padding = new NinePatchChunk.Padding(left, right, top, bottom);
        NinePatchChunk result = builder.setXDivs(xDiv).setYDivs(yDiv).setPadding(padding).build();
        MethodTracer.o(55947);
        return result;
    }
}
