package com.tellato;

/**
 * Audio processing format handed to the native engine: sample rate in Hz and channel count.
 */
public class DrtcAudioProcessPar {
    public final int sampleRate;
    public final int channels;

    public DrtcAudioProcessPar(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
