/*
 * Watches mono audio with native JNIWhiffmicDetection and calls onRecordChannelWhiffMic on the
 * AudioController's listener whenever the detector returns 1. Each render copies the first
 * frameLen samples into a private buffer and hands that copy to the detector, so the audio block
 * itself is left unchanged.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIWhiffmicDetection;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;

public class WhiffMicFilter implements AudioController.FilterAction{

    JNIWhiffmicDetection whiffDetector;
    private AudioController audioController = null;
    private short[] frameBuffer = null;


    public WhiffMicFilter(AudioController controller, int frameLen)
    {
        AVLog.info("WhiffMicFilter", "WhiffMicFilter init !");

        // init control objects
        audioController = controller;

        // init whiff mic detector
        whiffDetector = new JNIWhiffmicDetection();
        whiffDetector.init(frameLen);
        frameBuffer = new short[frameLen];
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int len, short[] audio, short[] extraAudio) {

    }

    @Override
    public void renderFilterData(int len, short[] audio) {

        MethodTracer.i(92615);
        if (whiffDetector != null) {

            // The copy length is frameLen, not len, so audio must hold at least frameLen samples
            // or arraycopy throws. Samples beyond frameLen are never examined.
            System.arraycopy(
                    audio, 0, frameBuffer, 0, frameBuffer.length);

            int ret = whiffDetector.process(frameBuffer, frameBuffer.length);
            if (1 == ret) {
                // The listener is read from the controller on each detection, so a listener set
                // after construction is still reached; a null listener drops the event.
                AudioRecordListener listener = audioController.listener;
                if (listener != null) {
                    listener.onRecordChannelWhiffMic();
                }
            }
        }

        MethodTracer.o(92615);
    }
}
