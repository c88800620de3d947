/*
 * Turns a bitmap into a NinePatchDrawable through toNinePatchDrawable, the only public entry. A
 * bitmap that already carries a compiled nine-patch chunk is used as is, with padding read from
 * that chunk. Any other bitmap gets a chunk from the subclass's buildChunk, which is serialized
 * and handed to the drawable together with its padding rect.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers.parsers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePatchChunk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class INinePatchChunkParser {
    /**
     * Subclasses return the chunk for a bitmap that lacks one; returning null makes
     * toNinePatchDrawable return null.
     */
    abstract NinePatchChunk buildChunk(Bitmap bitmap, NinePatchChunk.Builder builder);

    /**
     * Re-reads the chunk from the bitmap, so a caller must first confirm that the bitmap holds a
     * compiled chunk, as toNinePatchDrawable does.
     */
    private NinePatchDrawable createDrawable(Context context, Bitmap bitmap) {
        MethodTracer.i(55942);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable result = new NinePatchDrawable(context.getResources(), bitmap, chunk,
                parsePadding(chunk),
                null);
        MethodTracer.o(55942);
        return result;
    }

    private NinePatchDrawable createDrawableFromChunk(Context context, Bitmap bitmap, NinePatchChunk chunk) {
        MethodTracer.i(55941);
        NinePatchDrawable result = null;
        if (null != chunk) {
            result = new NinePatchDrawable(context.getResources(), bitmap, chunk.toBytes(),
                    chunk.getPaddingRect(),
                    null);
        }
        MethodTracer.o(55941);
        return result;
    }

    private void validateNinePatchSize(int size) {
        MethodTracer.i(55945);
        // Zero and any odd count throw; a count of 2 passes, while 3 fails.
        if (size == 0 || (size & 1) != 0) {
            IllegalStateException illegalStateException = new IllegalStateException("invalid nine-patch: " + size);
            MethodTracer.o(55945);
            throw illegalStateException;
        }
        MethodTracer.o(55945);
    }

    private Rect parsePadding(byte[] data) {
        MethodTracer.i(55943);
        // The chunk is read in the device's native byte order. The header is one flag byte, then
        // three count bytes for x divs, y divs and colors, two skipped ints, the four padding ints
        // in left, right, top, bottom order, and one more skipped int before the arrays.
        final ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());

        /* Read the nine-patch header. */
        buffer.get(); // skip the serialization flag
        final int divX = buffer.get();
        final int[] xDivs = new int[divX];
        final int divY = buffer.get();
        final int[] yDivs = new int[divY];
        final int[] colors = new int[buffer.get()];

        // The counts are checked only after their arrays are allocated, and the color count is not
        // checked.
        validateNinePatchSize(divX);
        validateNinePatchSize(divY);

        buffer.getInt(); // skip
        buffer.getInt(); // skip

        final Rect padding = new Rect();
        padding.left = buffer.getInt();
        padding.right = buffer.getInt();
        padding.top = buffer.getInt();
        padding.bottom = buffer.getInt();

        buffer.getInt(); // skip

        /* Skip the divs and region colors */
        readInts(xDivs, buffer);
        readInts(yDivs, buffer);
        readInts(colors, buffer);

        MethodTracer.o(55943);
        return padding;
    }

    private void readInts(int[] input, ByteBuffer buffer) {
        MethodTracer.i(55944);
        for (int i = 0, n = input.length; i < n; i++) {
            input[i] = buffer.getInt();
        }
        MethodTracer.o(55944);
    }

    public NinePatchDrawable toNinePatchDrawable(Context context, Bitmap bitmap) {
        MethodTracer.i(55940);
        NinePatchDrawable drawable = null;
        if (bitmap == null) {
            MethodTracer.o(55940);
            return null;
        }

        // 将已有的点9图片直接返回
        byte[] chunk = bitmap.getNinePatchChunk();
        // isNinePatchChunk rejects a chunk that exists but is not in the compiled format, before
        // parsePadding reads it.
        if (null != chunk && NinePatch.isNinePatchChunk(chunk)) {
            drawable = createDrawable(context, bitmap);
        } else {
            NinePatchChunk result = buildChunk(bitmap, new NinePatchChunk.Builder());
            if (null != result) {
                drawable = createDrawableFromChunk(context, bitmap, result);
            }
        }
        MethodTracer.o(55940);
        return drawable;
    }
}
