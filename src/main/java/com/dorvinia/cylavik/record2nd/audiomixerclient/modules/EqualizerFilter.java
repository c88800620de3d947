/*
 * Runs mono PCM through a native equalizer in place, in fixed 512-sample blocks. The constructor
 * creates the native instance for the given sample rate. renderFilterData copies each whole block
 * into a scratch buffer, processes it and copies it back. release frees the instance, after which
 * renders do nothing.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class EqualizerFilter implements AudioController.FilterAction {
    /**
     * Block length handed to the native process call; it must agree with the 512 passed to init.
     */
    private int frameSize = 512;
    private   JNIEqualizer equalizer = null;
    private long equalizerHandle = 0;

    public EqualizerFilter(int sampleRate) {
        equalizer = new JNIEqualizer();
        equalizerHandle = equalizer.init(sampleRate, 512, 4, null);
        AVLog.info("EqualizerFilter",
                String.format("RecordEngine mEqualizer 0x%h and mEqualizerHandle %d", equalizer, Long.valueOf(equalizerHandle)));
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    public void release() {
        MethodTracer.i(97144);
        AVLog.info("EqualizerFilter", "RecordEngine mEqualizer release");
        if(equalizer != null) {
            equalizer.release(equalizerHandle);
            equalizer = null;
        }
        MethodTracer.o(97144);
    }

    /**
     * This three-argument variant is empty; only the in-place variant below filters.
     */
    @Override
    public void renderFilterData(int numFrames, short[] inBuffer, short[] outBuffer) {
    }

    @Override
    public void renderFilterData(int numFrames, short[] inBuffer) {
        MethodTracer.i(97143);
        if (equalizer != null) {
            short[] tmpBuffer = new short[frameSize];
            // Only whole blocks are processed. With numFrames 1100, two blocks cover samples 0 to
            // 1023 and the last 76 pass through unchanged; fewer than 512 frames leaves the buffer
            // untouched.
            for (int i = 0; i < numFrames / frameSize; ++i) {
                System.arraycopy(inBuffer, i * frameSize, tmpBuffer, 0, frameSize);
                equalizer.process(equalizerHandle, tmpBuffer, frameSize);
                System.arraycopy(tmpBuffer, 0, inBuffer, i * frameSize, frameSize);
            }
        }
        MethodTracer.o(97143);
    }
}
