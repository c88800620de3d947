/*
 * Holds the MediaRecorder settings that BaseVoiceRecorder applies on each start. The defaults are
 * microphone input, AAC in an MPEG-4 container, 44100 Hz sampling and 96000 bits per second.
 * Callers may change the public fields after creation.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.record;

import android.media.MediaRecorder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class RecordConfig {

    public int audioSource;
    public int outputFormat;
    public int audioEncoder;
    public int sampleRate;
    public int bitRate;

    public RecordConfig() {
        audioSource = MediaRecorder.AudioSource.MIC;
        outputFormat = MediaRecorder.OutputFormat.MPEG_4;
        audioEncoder = MediaRecorder.AudioEncoder.AAC;
        sampleRate = 44100;
        bitRate = 96000;
    }


    /**
     * Equivalent to the constructor; returns a fresh instance with the defaults.
     */
    public static RecordConfig create() {
        MethodTracer.i(51550);
        RecordConfig recordConfig = new RecordConfig();
        MethodTracer.o(51550);
        return recordConfig;
    }
}
