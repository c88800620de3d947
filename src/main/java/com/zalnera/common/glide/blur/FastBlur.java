/*
 * Blurs an Android bitmap with a stack blur, either in place or on a mutable copy, and returns the
 * result. The pixels are copied into an int array. A sliding weighted window runs along each row
 * and writes per-channel arrays. The same window then runs down each column of those arrays and
 * writes the averaged RGB back over the original alpha. A small ring buffer of channel triples and
 * running sums gives each output pixel a fixed number of updates, whatever the radius.
 */
package com.zalnera.common.glide.blur;

import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Array;

public class FastBlur {
    /**
     * Stack blur: a horizontal pass into separate channel arrays, then a vertical pass back into the pixels.
     * The alpha channel is kept as is.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        MethodTracer.i(50796);
        Bitmap target;
        // When canReuseInBitmap is false, a mutable copy is made so that setPixels at the end can
        // write into it, and the caller's bitmap is left untouched.
        if (canReuseInBitmap) {
            target = bitmap;
        } else {
            target = bitmap.copy(bitmap.getConfig(), true);
        }
        // A radius below 1 yields null rather than a bitmap, so callers must handle a null result.
        if (radius < 1) {
            MethodTracer.o(50796);
            return null;
        }
        int width = target.getWidth();
        int height = target.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int diameter = radius + radius;
        int stackSize = diameter + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edgeOffsets = new int[Math.max(width, height)];
        // half equals radius + 1, and divisor equals the sum of the triangular weights 1, 2, ...,
        // radius+1, ..., 2, 1; for radius 2 the weights 1+2+3+2+1 sum to 9 = 3*3.
        int half = diameter + 2 >> 1;
        int divisor = half * half;
        // The table turns any weighted sum into sum / divisor without a division per pixel; its
        // size covers the largest sum, 255 * divisor, e.g. 2295 < 2304 for radius 2.
        int tableSize = divisor * 256;
        int[] divideTable = new int[tableSize];
        for (int k = 0; k < tableSize; k++) {
            divideTable[k] = k / divisor;
        }
        // Ring buffer of stackSize slots, each holding the red, green and blue values of one pixel
        // in the current window.
        int[][] stack = (int[][]) Array.newInstance(int.class, stackSize, 3);
        int weightBase = radius + 1;
        int index = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Fills the window for the row's first pixel, clamping positions left of the row to
            // its first pixel and past its end to its last. Out sums get the left half plus the
            // centre, in sums the right half. Example with radius 1 and reds 0, 90: the window
            // 0,0,90 gives 0*1+0*2+90*1 = 90, and 90/4 = 22 is the first output.
            for (int dx = -radius; dx <= radius; dx++) {
                int pixel = pixels[index + Math.min(maxX, Math.max(dx, 0))];
                int[] entry = stack[dx + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = weightBase - Math.abs(dx);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (dx > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[index] = divideTable[redSum];
                greens[index] = divideTable[greenSum];
                blues[index] = divideTable[blueSum];
                // Subtracting the out sum lowers by one the weight of every left-side and centre
                // value as the window moves right.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                // The slot radius positions behind the pointer holds the value leaving the window;
                // it is taken out of the out sum and reused for the entering pixel.
                int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // Right-edge offsets are the same for every row, so they are computed once on the
                // first row and reused, clamped to the last column.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowStart + edgeOffsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                // After the pointer advances, the new centre value moves from the in sum to the
                // out sum, keeping the split between the two halves.
                stackPointer = (stackPointer + 1) % stackSize;
                int[] next = stack[stackPointer % stackSize];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                index++;
            }
            rowStart += width;
        }
        // This pass reads the already averaged channel arrays, so each output combines both
        // passes; yOffset steps by whole rows, and negative offsets clamp to the top row.
        for (int x = 0; x < width; x++) {
            int yOffset = -radius * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            for (int dy = -radius; dy <= radius; dy++) {
                int source = Math.max(0, yOffset) + x;
                int[] entry = stack[dy + radius];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                int weight = weightBase - Math.abs(dy);
                redSum += reds[source] * weight;
                greenSum += greens[source] * weight;
                blueSum += blues[source] * weight;
                if (dy > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (dy < maxY) {
                    yOffset += width;
                }
            }
            int target_index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Only the RGB bits are replaced; the original pixel's alpha byte is kept.
                pixels[target_index] = pixels[target_index] & 0xff000000 | divideTable[redSum] << 16
                        | divideTable[greenSum] << 8 | divideTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // edgeOffsets now holds row offsets (clamped to the last row, times width),
                // computed once in column 0 and reused for the other columns.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + weightBase, maxY) * width;
                }
                int source = x + edgeOffsets[y];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % stackSize;
                int[] next = stack[stackPointer];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                target_index += width;
            }
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        MethodTracer.o(50796);
        return target;
    }
}
