package com.dorvinia.cylavik.record.simplerecord.muxer;

import com.dorvinia.cylavik.audio.AudioCodecType;

/**
 * Where the simple recorder's encoded frames go: one file per VAD segment, opened with the codec
 * and PCM format, written frame by frame (with each frame's duration in ms), closed when the
 * segment ends; {@link #getFilePath} names the file handed to the listener.
 */
public interface FileMuxer {

    boolean open(String filePath, AudioCodecType codecType, int sampleRate, int channelCount);

    void write(byte[] data, int durationMs);

    void close();

    String getFilePath();
}
