/*
 * Runs mono blocks in place through a native JNIAudioProcess engine that the constructor creates
 * and that is addressed by engineHandle. The engine is told whether output goes to a loudspeaker
 * without earphones. That same route test is recomputed on each render, volume query and destroy.
 * destroy frees the engine, and after it only updateVolume and destroy check for the null
 * processor.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;
import com.dorvinia.cylavik.utilities.LizhiEngineParameter;

public class AudioFifoFilter implements AudioController.FilterAction
{
    private AudioController controller;
    public JNIAudioProcess audioProcess;
    public long engineHandle;

    public AudioFifoFilter(AudioController controller, float baseVolume)
    {
        this.controller = controller;
        audioProcess = new JNIAudioProcess();
        audioProcess.setListener(this.controller.listener);

        // The seventh argument is true unless the controller is in speaker mode with no earphone
        // plugged in.
        engineHandle = audioProcess.init(controller.recordSampleRate,
                2,
                4096,
                baseVolume,
                LizhiEngineParameter.modelThreshold,
                LizhiEngineParameter.gainLimit,
                controller.recordMode != AudioController.RecordMode.SPEAKERMODE || controller.isEarphoneOn(),
                false);

        AVLog.info("AudioFifoFilter", String.format("RecordEngine mAudioProcess 0x%h and mAudioEngineHandle %d", audioProcess, engineHandle));
    }

    public void updateVolume()
    {
        MethodTracer.i(96888);
        if (audioProcess != null)
        {
            // 0 only for speaker mode without earphones, 1 otherwise. The engine returns the
            // volume for that route, which is forwarded to the listener with 0 as the second
            // argument.
            int headphonesPlugged = (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && !controller.isEarphoneOn()) ? 0 : 1;
            float newVolume = audioProcess.getHeadsetChangeVolume(engineHandle, headphonesPlugged);
            if (controller.listener != null)
            {
                controller.listener.onVolumeChanged(newVolume, 0);
            }
        }
        MethodTracer.o(96888);
    }

    public void destroy()
    {
        MethodTracer.i(96893);
        if (audioProcess != null)
        {
            int headphonesPlugged = (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && !controller.isEarphoneOn()) ? 0 : 1;
            // Passes the current route to the engine as it is freed; nulling audioProcess makes a
            // second destroy a no-op.
            audioProcess.destroy(engineHandle, headphonesPlugged);
            audioProcess = null;
        }
        MethodTracer.o(96893);
    }

    /**
     * Requires a live engine: audioProcess is used without a null check, so this must not run
     * after destroy. Returns the same handle that init produced.
     */
    public long saveFadeState()
    {
        MethodTracer.i(96889);
        audioProcess.fadeStSave(engineHandle);
        MethodTracer.o(96889);
        return engineHandle;
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType()
    {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int len, short[] buf, short[] buf2)
    {
    }

    @Override
    public void renderFilterData(int len, short[] buf)
    {
        MethodTracer.i(96892);
        // Works in place on buf with the length doubled (len 2048 passes 4096), along with the
        // current route flag and the controller's mixing value. Like saveFadeState, this needs
        // audioProcess to be non-null.
        audioProcess.doProcessing(engineHandle,
                buf,
                len * 2,
                (controller.recordMode == AudioController.RecordMode.SPEAKERMODE && !controller.isEarphoneOn()) ? 0 : 1,
                controller.mixing);
        MethodTracer.o(96892);
    }
}
