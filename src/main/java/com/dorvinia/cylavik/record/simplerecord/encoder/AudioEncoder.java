package com.dorvinia.cylavik.record.simplerecord.encoder;

import com.dorvinia.cylavik.audio.AudioCodecType;

/**
 * The encoder the simple recorder's process thread runs each processed frame (16-bit mono/stereo
 * PCM) through before the muxer writes it: {@link #open} once, {@link #encode} per frame (null while
 * the encoder holds input without output yet, an empty array when a frame gave no bytes), then
 * {@link #close}.
 */
public abstract class AudioEncoder {

    protected final AudioCodecType codecType;
    protected int sampleRate;
    protected int channelCount;
    protected int bitRate;

    protected AudioEncoder(AudioCodecType codecType) {
        this.codecType = codecType;
    }

    public abstract boolean open(int sampleRate, int channelCount, int bitRate);

    /** Encodes the first {@code size} samples of {@code pcm}. */
    public abstract byte[] encode(short[] pcm, int size);

    public abstract void close();

    /** 16-bit samples as little-endian bytes. */
    protected static byte[] toLittleEndian(short[] pcm, int size) {
        byte[] out = new byte[size * 2];
        for (int i = 0; i < size; i++) {
            out[2 * i] = (byte) (pcm[i] & 0xFF);
            out[2 * i + 1] = (byte) ((pcm[i] >> 8) & 0xFF);
        }
        return out;
    }
}
