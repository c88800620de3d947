/*
 * Mono filter that runs native voice processing in place on recorded samples. It uses the
 * processor and engine handle taken from an AudioFifoFilter, so both share one native engine.
 * Processing is skipped while muted. The 3A flag is set in every record mode except SPEAKERMODE.
 * The two-buffer renderFilterData and reset do nothing.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;

/**
 * 降噪过滤器
 * 
 */
public class NoiseReductionFilter implements AudioController.FilterAction {

	private AudioController audioController;

	private JNIAudioProcess audioProcess;

	private long engineHandle;

	public NoiseReductionFilter(AudioController audioController, AudioFifoFilter audioFifoFilter) {
		this.audioController = audioController;
		// Read once at construction, so the AudioFifoFilter must already hold its processor and
		// handle.
		audioProcess = audioFifoFilter.audioProcess;
		engineHandle = audioFifoFilter.engineHandle;
		AVLog.info("NoiseReductionFilter", String.format("RecordEngine mAudioProcess 0x%h and mAudioEngineHandle %d", audioProcess, engineHandle));
	}

	@Override
	public AudioController.FilterIODataType getFilterIOdataType() {
		return AudioController.FilterIODataType.MONO2MONO;
	}

	@Override
	public void renderFilterData(int samplesPerChannel,
			short[] bufIn, short[] bufOut) {
	}

	public void reset() {

	}

	@Override
	public void renderFilterData(int samplesPerChannel, short[] sampleBuffer) {
		//降噪
		if (!audioController.isMuted()) {
			// Rewrites sampleBuffer in place, with samplesPerChannel as the data size.
			audioProcess.doVoiceProcessing(engineHandle,  // handle
					sampleBuffer,  // data
					samplesPerChannel,  // data size
					audioController.recordMode != AudioController.RecordMode.SPEAKERMODE,  // need 3a
					JNIAudioProcess.LZRecordVoiceType.Default.ordinal()  // audio type
					);
		}
	}

}
