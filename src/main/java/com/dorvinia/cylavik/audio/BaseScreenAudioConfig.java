/*
 * Holds the sample rate, channel count and encoder parameters for screen audio. The no-argument
 * form starts at 48000 Hz and 2 channels, with an encoder built from 128000, 1 and 0.
 */
package com.dorvinia.cylavik.audio;

public class BaseScreenAudioConfig {

    BaseAudioEncoderPar encoderPar;
    int channels, sampleRate;

    public BaseScreenAudioConfig() {
        sampleRate = 48000;
        channels = 2;
        encoderPar = new BaseAudioEncoderPar(128000, 1, 0);
    }

    public int getChannels() {
        return channels;
    }

    public BaseAudioEncoderPar getEncoderPar() {
        return encoderPar;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setEncoderPar(BaseAudioEncoderPar encoderPar) {
        this.encoderPar = encoderPar;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public BaseScreenAudioConfig(int sampleRate, int channels, BaseAudioEncoderPar encoderPar) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Builds a fresh encoder object from the argument's values instead of keeping the caller's
        // reference, unlike setEncoderPar. A null argument throws NullPointerException.
        this.encoderPar = new BaseAudioEncoderPar(encoderPar.Bitrate(), encoderPar.opusMode(), encoderPar.inBandFec());
    }
}
