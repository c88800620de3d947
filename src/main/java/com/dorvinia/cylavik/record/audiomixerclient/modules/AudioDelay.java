/*
 * Delays fixed blocks of 4096 shorts through a ring buffer of slices. Each process call returns
 * the slice written wrapSlices calls earlier, stores the new block in its place, and advances
 * writePos. When resizePending is set, the next process call first rebuilds the ring to
 * maxDelaySlices slices, keeping the most recent history in oldest-to-newest order, and then does
 * the normal read-then-write step.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

import java.util.Arrays;

public class AudioDelay {

    /**
     * ring buffer of "maxDelaySlices" slices of 4096 samples, rebuilt when "resizePending" is set.
     */
    private short[] delayBuffer = null;
    private AudioController controller = null;
    /**
     * Target ring length in slices; wrapSlices holds the length the current buffer actually uses
     * until a pending resize is applied.
     */
    private int maxDelaySlices;
    /**
     * Number of existing slices a pending resize tries to carry over into the new ring.
     */
    private int delayOffset;
    private boolean resizePending;

    short[] frameBuffer;

    private int wrapSlices;
    /**
     * current slice pos in the audio delay buffer.
     */
    private int writePos;

    public AudioDelay(AudioController controller, int maxDelaySlices) {
        AVLog.info("AudioDelay", "AudioDelay AudioDelay maxDelaySlices = " + maxDelaySlices);
        this.controller = controller;
        delayBuffer = new short[maxDelaySlices * 4096];
        this.maxDelaySlices = maxDelaySlices;
        wrapSlices = maxDelaySlices;
        frameBuffer = new short[4096];
        // Zeroed so the first wrapSlices calls output silence.
        clear(delayBuffer);
        writePos = 0;
    }

    private void clear(short[] buf) {
        MethodTracer.i(92057);
        if (buf == null || buf.length <= 0) {
            MethodTracer.o(92057);
            return;
        }
        Arrays.fill(buf, (short) 0);
        MethodTracer.o(92057);
    }

    public void process(int sliceCount, short[] begin, short[] output) {
        MethodTracer.i(92054);
        if (resizePending) {
            short[] tempBuffer = new short[maxDelaySlices * 4096];
            int copySliceCount;
            // Copying starts at writePos, which holds the oldest slice, so the history that is
            // kept stays in time order.
            if (maxDelaySlices > delayOffset) {
                // just copy "delayOffset" slices
                copySliceCount = delayOffset;
            } else if (maxDelaySlices <= delayOffset) {
                // skip the oldest slices, then copy "maxDelaySlices" slices
                copySliceCount = maxDelaySlices;
                // For example, with a ring of 4, writePos 1, delayOffset 3 and maxDelaySlices 2:
                // one slice is skipped (writePos becomes 2), then slices 2 and 3 are copied to new
                // slots 0 and 1.
                for (int i = 0; i < delayOffset - maxDelaySlices; i++) {
                    if (++writePos >= wrapSlices) {
                        writePos = 0;
                    }
                }
            } else {
                // nothing
                copySliceCount = 0;
            }


            int newDelaySliceOffset = 0;
            for (int i = 0; i < copySliceCount; i++) {
                System.arraycopy(delayBuffer, writePos * 4096, tempBuffer, newDelaySliceOffset * 4096, 4096);
                newDelaySliceOffset++;
                if (++writePos >= wrapSlices) {
                    writePos = 0;
                }
            }


            delayBuffer = new short[maxDelaySlices * 4096];
            System.arraycopy(tempBuffer,0,delayBuffer,0,tempBuffer.length);
            wrapSlices = maxDelaySlices;
            if (writePos >= wrapSlices) {
                writePos = 0;
            }

            resizePending = false;
        }

        // A zero-slice delay returns with output untouched.
        if (maxDelaySlices <= 0) {
            MethodTracer.o(92054);
            return;
        }
        // Reads before it writes: the slot at writePos still holds the block from wrapSlices calls
        // ago, so with 3 slices a block written on call n comes out on call n+3. begin and output
        // each need at least 4096 entries.
        System.arraycopy(delayBuffer, writePos * 4096, output, 0, 4096);

        System.arraycopy(begin, 0, delayBuffer, writePos * 4096, 4096);

        if (++writePos >= wrapSlices) {
            writePos = 0;
        }
        MethodTracer.o(92054);
    }
}
