/*
 * Runs a native in-place processing engine on each block as a mono-to-mono filter stage. The
 * constructor starts the engine from the controller's record sample rate and mode and registers
 * the controller's listener. renderFilterData, updateHeadsetVolume and release each recompute a
 * 0/1 mode flag from the controller's current record mode and mute state, so a mode change reaches
 * the engine on the next call. saveFadeState needs audioProcess to be non-null, so it must run
 * before release.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;
import com.dorvinia.cylavik.utilities.LizhiEngineParameter;

public class AudioFifoFilter implements AudioController.FilterAction {
    private AudioController controller;
    public JNIAudioProcess audioProcess;
    public long engineHandle;

    public AudioFifoFilter(AudioController controller, float dbval) {
        this.controller = controller;
        audioProcess = new JNIAudioProcess();
        audioProcess.setListener(controller.listener);
        // The second-to-last flag is true when not in speaker mode or when muted. It is the
        // inverse of the 0/1 flag passed later, which is 0 only for unmuted speaker mode.
        engineHandle = audioProcess.init(controller.recordSampleRate, 2, 4096, dbval, LizhiEngineParameter.modelThreshold,
                LizhiEngineParameter.gainLimit,
                controller.recordMode != AudioController.RecordMode.SPEAKERMODE || controller.isMuted(), false);
        AVLog.info("AudioFifoFilter", String.format("RecordEngine mAudioProcess 0x%h and mAudioEngineHandle %d", audioProcess, engineHandle));
    }


    public void updateHeadsetVolume() {
        MethodTracer.i(92068);
        if (audioProcess != null) {
            float headsetVolume = audioProcess.getHeadsetChangeVolume(engineHandle,
                    (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && !controller.isMuted()) ? 0 : 1);
            if (controller.listener != null) {
                // The engine's headset volume is forwarded only if a listener is set; with no
                // listener the value is dropped.
                controller.listener.onVolumeChanged(headsetVolume, 0);
            }
        }
        MethodTracer.o(92068);
    }

    public void release() {
        MethodTracer.i(92073);
        if (audioProcess != null) {
            audioProcess.destroy(engineHandle, (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && !controller.isMuted()) ? 0 : 1);
            // Nulling audioProcess makes a repeated release do nothing; engineHandle keeps its old
            // value.
            audioProcess = null;
        }
        MethodTracer.o(92073);
    }

    public  long saveFadeState() {
        MethodTracer.i(92069);
        audioProcess.fadeStSave(engineHandle);
        MethodTracer.o(92069);
        return engineHandle;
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
        MethodTracer.i(92072);
        // The length passed is samples * 2, so input must hold twice the sample count.
        audioProcess.doProcessing(engineHandle, input, samples * 2,
                (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && !controller.isMuted()) ? 0 : 1, controller.processingEnabled);
        MethodTracer.o(92072);
    }


}
