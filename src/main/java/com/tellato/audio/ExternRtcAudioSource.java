package com.tellato.audio;

import org.webrtc.AudioSource;

import java.nio.ByteBuffer;

/**
 * An audio source fed from outside webrtc's own capture (here: screen audio). The PCM is written
 * into a cached direct buffer and handed to the native source frame by frame.
 */
public class ExternRtcAudioSource {
    private long nativeSource;
    private AudioSource rtcAudioSource;
    private ByteBuffer directBuffer;

    public ExternRtcAudioSource() {
        nativeSource = nativeCreate();
        rtcAudioSource = new AudioSource(nativeGetAudioSource(nativeSource));
    }

    public AudioSource getRtcAudioSource() {
        return rtcAudioSource;
    }

    /** The buffer the capture writes into; audioUpdate reads each frame from it. */
    public void cacheDirectBuffer(ByteBuffer buffer) {
        directBuffer = buffer;
        nativeCacheDirectBuffer(nativeSource, buffer);
    }

    public void audioUpdate(int frames, int bytesPerSample, int channels, int sampleRate) {
        if (nativeSource != 0 && directBuffer != null) {
            nativeAudioUpdate(nativeSource, frames, bytesPerSample, channels, sampleRate);
        }
    }

    public void audioPause(boolean pause) {
        nativePause(nativeSource, pause);
    }

    public void audioReset() {
        nativeReset(nativeSource);
    }

    public void release() {
        if (nativeSource != 0) {
            rtcAudioSource.dispose();
            nativeRelease(nativeSource);
            nativeSource = 0;
            directBuffer = null;
        }
    }

    private static native long nativeCreate();

    private static native long nativeGetAudioSource(long source);

    private static native void nativeCacheDirectBuffer(long source, ByteBuffer buffer);

    private static native void nativeAudioUpdate(long source, int frames, int bytesPerSample, int channels, int sampleRate);

    private static native void nativePause(long source, boolean pause);

    private static native void nativeReset(long source);

    private static native void nativeRelease(long source);
}
