/*
 * Builds a nine-patch chunk for chat bubble bitmaps with one stretchable column and one
 * stretchable row, each one pixel wide. Subclass hooks place them and set the horizontal padding,
 * measured against the bitmap's width and height. The vertical padding is fixed here as a share of
 * the height.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk;

public abstract class ChatBubbleNineParser extends INinePatchChunkParser {

    @Override
    NinePatchChunk buildChunk(Bitmap bitmap, NinePatchChunk.Builder builder) {
        MethodTracer.i(55939);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int startX = getDivX(width);
        int endX = startX + 1;
        int startY = getDivY(height);
        int endY = startY + 1;
        int left = getPaddingLeft(width);
        int right = getPaddingRight(width);
        // Top and bottom padding are both 23/66 of the height, truncated; a bitmap 66 pixels high
        // gets 23 pixels on each side.
        int top = (int)((height * 23) / 66.0f);
        int bottom = top;

        NinePatchChunk.Div xDiv = new NinePatchChunk.Div(startX, endX);
        NinePatchChunk.Div yDiv = new NinePatchChunk.Div(startY, endY);
        NinePatchChunk.Padding padding = new NinePatchChunk.Padding(left, right, top, bottom);
        NinePatchChunk result = builder.setXDivs(xDiv).setYDivs(yDiv).setPadding(padding).build();
        MethodTracer.o(55939);
        return result;
    }

    abstract int getDivX(int maxW);

    abstract int getDivY(int maxH);

    abstract int getPaddingLeft(int maxW);

    abstract int getPaddingRight(int maxW);

}
