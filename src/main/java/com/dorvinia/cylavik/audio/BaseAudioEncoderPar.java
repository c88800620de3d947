package com.dorvinia.cylavik.audio;

/**
 * The audio encoder settings a scene asks for: bitrate in bit/s, the opus mode and whether
 * in-band FEC is on (1) or off (0), as the scene config's "audioEncoderPar" gives them.
 */
public class BaseAudioEncoderPar {
    private final int bitrate;
    private final int opusMode;
    private final int inBandFec;

    public BaseAudioEncoderPar(int bitrate, int opusMode, int inBandFec) {
        this.bitrate = bitrate;
        this.opusMode = opusMode;
        this.inBandFec = inBandFec;
    }

    public int Bitrate() {
        return bitrate;
    }

    public int opusMode() {
        return opusMode;
    }

    public int inBandFec() {
        return inBandFec;
    }
}
