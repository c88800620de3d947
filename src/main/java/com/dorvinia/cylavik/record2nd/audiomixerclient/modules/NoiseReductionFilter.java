/*
 * Applies native voice processing in place to mono capture data. It uses an engine and handle
 * borrowed from an AudioFifoFilter at construction rather than creating its own. renderFilterData
 * skips processing while the controller reports an earphone. Otherwise it tells the engine whether
 * the record mode differs from speaker mode. release frees nothing, since the engine is not
 * created here.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

public class NoiseReductionFilter implements AudioController.FilterAction {
    private JNIAudioProcess audioProcess = null;
    private long engineHandle = 0;

    private AudioController audioController = null;

    public NoiseReductionFilter(AudioController c, AudioFifoFilter filter) {
        audioController = c;
        audioProcess = filter.audioProcess;
        engineHandle = filter.engineHandle;
        AVLog.info("NoiseReductionFilter",
                String.format("RecordEngine mAudioProcess 0x%h and mAudioEngineHandle %d", audioProcess, Long.valueOf(engineHandle)));
    }


    /**
     * Empty because the engine comes from the AudioFifoFilter and is not destroyed by this filter.
     */
    public void release() {
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int numFrames, short[] inBuffer, short[] outBuffer) {

    }

    @Override
    public void renderFilterData(int numFrames, short[] inBuffer) {
        MethodTracer.i(97488);
        // With an earphone on, the buffer passes through unchanged.
        if (!audioController.isEarphoneOn()) {
            audioProcess.doVoiceProcessing(engineHandle, inBuffer, numFrames,
                    audioController.recordMode != AudioController.RecordMode.SPEAKERMODE,
                    JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
        }
        MethodTracer.o(97488);
    }
}
