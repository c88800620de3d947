/*
 * Builds and serializes nine-patch chunk bytes. Builder collects stretch regions as Div start/end
 * pairs per axis plus a Padding, fills in defaults, and flattens each axis into an int array of
 * alternating starts and ends. toBytes then writes a fixed header, the padding, both div arrays
 * and nine color slots into a native-order ByteBuffer, and getPaddingRect exposes the same padding
 * as a Rect. Both of these read xDivs, yDivs and padding, which only build sets; the public
 * constructor leaves them null.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers;

import android.graphics.Rect;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

    private int[] xDivs, yDivs;
    private Padding padding;
    private final int colorCount = 9;
    private final int wasDivided = 1;
    private int flags = 1;

    public NinePatchChunk() {
    }

    static void setFlags(NinePatchChunk chunk, int flags) {
        chunk.flags = flags;
    }

    static void setXDivs(NinePatchChunk chunk, int[] xDivs) {
        chunk.xDivs = xDivs;
    }

    static void setYDivs(NinePatchChunk chunk, int[] yDivs) {
        chunk.yDivs = yDivs;
    }

    static void setPadding(NinePatchChunk chunk, Padding padding) {
        chunk.padding = padding;
    }

    /**
     * With the header fixed at 68 bytes, one Div per axis (two ints each) gives 68 + 8 + 8 = 84
     * bytes. The byte order is nativeOrder rather than Java's default big-endian.
     */
    public byte[] toBytes() {
        MethodTracer.i(55934);
        int xLen = xDivs.length;
        int yLen = yDivs.length;
        // 4 header bytes + 7 ints (offsets, padding, color offset) + 9 color ints
        ByteBuffer buffer = ByteBuffer.allocate(xLen * 4 + yLen * 4 + 68)
                .order(ByteOrder.nativeOrder());

        buffer.put((byte) wasDivided);
        // xLen counts ints, two per Div, and is cast to a byte, so only its low eight bits are
        // stored.
        buffer.put((byte) xLen);
        buffer.put((byte) yLen);
        buffer.put((byte) colorCount);
        // Two zero ints precede the four padding ints and one more zero follows them, filling
        // fixed slots of the header.
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int i = 0; i < xDivs.length; i++) {
            buffer.putInt(xDivs[i]);
        }
        for (int i = 0; i < yDivs.length; i++) {
            buffer.putInt(yDivs[i]);
        }
        // Writes colorCount ints, each with the value 1, so the count in the header matches the
        // number of slots written.
        for (int i = 0; i < colorCount; i++) {
            buffer.putInt(1);
        }
        byte[] arrayByte = buffer.array();
        MethodTracer.o(55934);
        return arrayByte;
    }

    /**
     * Copies each side of padding into a fresh Rect on every call, so changing the returned Rect
     * does not affect the chunk.
     */
    public Rect getPaddingRect() {

        MethodTracer.i(55935);
        Rect rect = new Rect();
        rect.left = padding.left;
        rect.right = padding.right;
        rect.bottom = padding.bottom;
        rect.top = padding.top;

        MethodTracer.o(55935);
        return rect;
    }

    public static class Div {
        public int start, end;

        public Div(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * The default region covers only the first pixel: start 0, end 1.
         */
        public Div() {
            this(0, 1);
        }
    }

    public static class Padding {

        public int left, right, top, bottom;

        public Padding(int left, int right, int top, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        public Padding() {
            this(0, 0, 0, 0);
        }
    }

    public static class Builder {

        private Div[] xDivs, yDivs;
        private Padding padding;
        private int flags;

        public Builder setXDivs(Div... xDivs) {
            this.xDivs = xDivs;
            return this;
        }

        public Builder setYDivs(Div... yDivs) {
            this.yDivs = yDivs;
            return this;
        }

        public Builder setPadding(Padding padding) {
            this.padding = padding;
            return this;
        }


        /**
         * Missing values fall back to one Div(0,1) per axis and zero padding. These defaults are
         * stored back into the Builder's own fields, so a later build on the same Builder treats
         * them as set.
         */
        public NinePatchChunk build() {
            MethodTracer.i(55933);
            NinePatchChunk chunk = new NinePatchChunk();

            if (xDivs == null) {
                xDivs = new Div[1];
                xDivs[0] = new Div();
            }

            if (yDivs == null) {
                yDivs = new Div[1];
                yDivs[0] = new Div();
            }

            if (padding == null) {
                padding = new Padding();
            }

            NinePatchChunk.setPadding(chunk, padding);

            // Example: Divs (2,5) and (8,10) flatten to [2, 5, 8, 10], which toBytes reports as an
            // x count of 4.
            int[] xDivsArray = new int[xDivs.length * 2];
            for (int i = 0; i < xDivs.length; i++) {
                xDivsArray[i * 2] = xDivs[i].start;
                xDivsArray[i * 2 + 1] = xDivs[i].end;
            }
            NinePatchChunk.setXDivs(chunk, xDivsArray);

            int[] yDivsArray = new int[yDivs.length * 2];
            for (int i = 0; i < yDivs.length; i++) {
                yDivsArray[i * 2] = yDivs[i].start;
                yDivsArray[i * 2 + 1] = yDivs[i].end;
            }
            NinePatchChunk.setYDivs(chunk, yDivsArray);

            setFlags(chunk, flags);
            MethodTracer.o(55933);
            return chunk;
        }
    }
}
