/*
 * Watches the mono input through a native JNIWhiffmicDetection and calls the listener's
 * onRecordChannelWhiffMic when process returns 1. Audio passes through unchanged, because
 * detection works on a copy of the first detectLength samples. release frees the detector and
 * nulls it, after which renders skip detection. The two-array render method does nothing.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIWhiffmicDetection;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class WhiffMicFilter implements AudioController.FilterAction {

    private AudioController controller = null;
    private short[] detectBuffer = null;
    JNIWhiffmicDetection detector;

    public WhiffMicFilter(AudioController controller, int detectLength) {
        AVLog.info("WhiffMicFilter", "WhiffMicFilter init !");
        this.controller = controller;
        detector = new JNIWhiffmicDetection();
        detector.init(detectLength);
        // Sized once to detectLength; every frame passed to renderFilterData must hold at least
        // this many samples, or arraycopy throws.
        detectBuffer = new short[detectLength];
    }

    public void release() {
        MethodTracer.i(97823);
        AVLog.info("WhiffMicFilter", "WhiffMicFilter release !");
        if (detector != null) {
            detector.release();
            detector = null;
        }
        MethodTracer.o(97823);
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int frameCount, short[] input, short[] output) {

    }

    @Override
    public void renderFilterData(int frameCount, short[] inOutput) {
        MethodTracer.i(97822);
        if (detector != null) {
            // detection runs on a copy of fixed length
            System.arraycopy(inOutput, 0, detectBuffer, 0, detectBuffer.length);
            // Any return other than 1, or a missing listener, raises no callback.
            if (1 == detector.process(detectBuffer, detectBuffer.length)
                    && controller.listener != null) {
                controller.listener.onRecordChannelWhiffMic();
            }
        }
        MethodTracer.o(97822);
    }


}
