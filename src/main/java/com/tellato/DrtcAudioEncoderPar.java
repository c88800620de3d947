package com.tellato;

/**
 * Audio encoder settings handed to the native engine: bitrate in bit/s, opus mode and in-band FEC
 * (1 on, 0 off).
 */
public class DrtcAudioEncoderPar {
    public final int bitrate;
    public final int mode;
    public final int inBandFec;

    public DrtcAudioEncoderPar(int bitrate, int mode, int inBandFec) {
        this.bitrate = bitrate;
        this.mode = mode;
        this.inBandFec = inBandFec;
    }
}
