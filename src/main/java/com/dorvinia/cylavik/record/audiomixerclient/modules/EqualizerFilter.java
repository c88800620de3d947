/*
 * Runs a native equalizer in place over mono blocks as a filter stage. The constructor builds it
 * at the given sample rate with a 512-sample frame; if init throws, equalizer stays null and the
 * later methods do nothing. setEqualizerParams switches to custom band parameters between blocks.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class EqualizerFilter implements AudioController.FilterAction {
    private JNIEqualizer equalizer;
    private long equalizerHandle;
    private int frameSize = 512;// EQ处理最小帧长，恒定


    public EqualizerFilter(int samplerate) {
        equalizer = new JNIEqualizer();
        try {
            // The frame length is given as the literal 512, matching frameSize, which
            // renderFilterData uses to slice each block.
            equalizerHandle = equalizer.init(samplerate, 512, 4, null);
            AVLog.info("EqualizerFilter", String.format("RecordEngine mEqualizer 0x%h and mEqualizerHandle %d", equalizer, equalizerHandle));
        } catch (Exception e) {
            e.printStackTrace();
            equalizer = null;
        } catch (Error e) {
            e.printStackTrace();
            equalizer = null;
        }
    }

    public void release() {
        MethodTracer.i(92173);
        AVLog.info("EqualizerFilter", "RecordEngine mEqualizer release");
        if (equalizer != null) {
            equalizer.release(equalizerHandle);
            equalizer = null;
        }
        MethodTracer.o(92173);
    }

    /**
     * Sets custom equalizer parameters (style 0).
     */
    public void setEqualizerParams(float[] eqPara) {
        MethodTracer.i(92171);
        // eqPara must be non-null, because its length is logged before anything else.
        AVLog.info("EqualizerFilter", "RecordEngine setEqualizerPara eqPara.length = " + eqPara.length);
        if (equalizer != null) {
            equalizer.setStyle(equalizerHandle, 0, eqPara);
        }
        MethodTracer.o(92171);
    }


    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int samples, short[] input, short[] output) {

    }

    @Override
    public void renderFilterData(int samples, short[] input) {
        MethodTracer.i(92172);
        if (equalizer != null) {
            // The frame buffer is allocated once per call and reused for every frame of the block.
            short[] frame = new short[frameSize];
            // Integer division drops the tail: with 1000 samples, one frame of 512 is processed
            // and the remaining 488 are left as they were.
            for (int i = 0; i < samples / frameSize; i++) {
                System.arraycopy(input, i * frameSize, frame, 0, frameSize);
                equalizer.process(equalizerHandle, frame, frameSize);
                System.arraycopy(frame, 0, input, i * frameSize, frameSize);
            }
        }

        MethodTracer.o(92172);
    }


}
