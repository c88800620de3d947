/*
 * Receives mixed PCM and hands it to an AACEncodeAIThread that writes to the path given at
 * construction. receiveData forwards each block with its frame count and ignores the timestamp.
 * Setup and teardown do nothing, and release asks the thread to stop at once.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record2nd.audiomix.AACEncodeAIThread;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

public class RecorderAIReceiver implements AudioController.ReceiverAction {
    private AACEncodeAIThread encodeThread = null;
    /**
     * Never reassigned, so getReceiverMode always reports VoiceAIMode.
     */
    private AudioController.ReceiverMode mode = AudioController.ReceiverMode.VoiceAIMode;

    public RecorderAIReceiver(String path) {
        encodeThread = new AACEncodeAIThread(path);
    }

    public void release() {
        MethodTracer.i(97526);
        if(encodeThread != null) {
            encodeThread.stopNow();
        }
        MethodTracer.o(97526);
    }

    @Override
    public AudioController.ReceiverMode getReceiverMode() {
        return mode;
    }

    @Override
    public void setupWithAudioController(int audioSource) {

    }

    @Override
    public void tearDown(int audioSource) {

    }

    @Override
    public void receiveData(int numFrames, short[] data, int timeStamp) {
        MethodTracer.i(97521);
        // The null check skips writing only if the thread was never created; stopNow in release
        // does not clear this field.
        if (encodeThread != null) {
            encodeThread.writePcm(data, numFrames);
        }
        MethodTracer.o(97521);
    }
}
