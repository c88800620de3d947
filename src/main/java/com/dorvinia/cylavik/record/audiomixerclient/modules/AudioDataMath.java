/*
 * Static helpers for 16-bit PCM buffers: zeroing, copying, mono-to-stereo interleaving, and
 * applying gain or mixing with saturation to the short range.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Arrays;

public class AudioDataMath {

    public static void clear(short[] data) {
        MethodTracer.i(92003);
        // Null or empty arrays are ignored instead of failing.
        if (data == null || data.length <= 0) {
            MethodTracer.o(92003);
            return;
        }
        Arrays.fill(data, (short) 0);
        MethodTracer.o(92003);
    }

    /**
     * copy "in" to "out".
     */
    public static void copy(short[] in, short[] out) {
        MethodTracer.i(92004);
        // Only out is checked; in must be non-null and out at least in.length long, or
        // System.arraycopy throws.
        if (out == null || out.length <= 0) {
            MethodTracer.o(92004);
            return;
        }
        System.arraycopy(in, 0, out, 0, in.length);
        MethodTracer.o(92004);
    }

    /**
     * Mix "srcToAdd" in gain of "gain" to "dst"
     */
    public static void mixWithGain(short[] dst, short[] srcToAdd, float gain, int num) {
        // Works in float so the sum can go past the short range before clamping; dst 30000 plus
        // src 10000 at gain 0.5 gives 35000, which is stored as 32767.
        for (int i = 0; i < num; i++) {
            float tempDst = dst[i];
            float temp = srcToAdd[i] * gain;
            tempDst += temp;

            if (tempDst > Short.MAX_VALUE)
                tempDst = Short.MAX_VALUE;
            if (tempDst < Short.MIN_VALUE)
                tempDst = Short.MIN_VALUE;

            // The cast truncates toward zero, so 100.7 becomes 100.
            dst[i] = (short) tempDst;
        }
    }

    /**
     * Convert short array "data" from mono to stereo. The result is in
     * "stereoData".
     */
    public static void monoToStereo(short[] data, short[] stereoData, int monoSamples) {
        // stereoData needs 2 * monoSamples entries; each sample is written to the left slot and
        // then the right slot.
        int i = 0;
        for (int s = 0; s < monoSamples; s++) {
            stereoData[i++] = data[s];
            stereoData[i++] = data[s];

        }
    }

    /**
     * Apply gain to short array "data".
     */
    public static void applyGain(short[] data, float gain, int sampleNum) {
        // Uses the same clamp as mixWithGain: 20000 at gain 2 gives 40000, stored as 32767, and
        // -20000 gives -32768.
        for (int s = 0; s < sampleNum; s++) {
            float temp = data[s];
            temp *= gain;
            if (temp > Short.MAX_VALUE)
                temp = Short.MAX_VALUE;
            if (temp < Short.MIN_VALUE)
                temp = Short.MIN_VALUE;

            data[s] = (short) temp;
        }
    }
}
