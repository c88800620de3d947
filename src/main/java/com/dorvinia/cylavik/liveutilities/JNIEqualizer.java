package com.dorvinia.cylavik.liveutilities;

/**
 * The native equalizer over 16-bit PCM frames; process works in place.
 */
public class JNIEqualizer {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long init(int sampleRate, int frameSize, int mode, float[] gains);

    public native int process(long handle, short[] samples, int len);

    public native void setStyle(long handle, int style, float[] gains);

    public native void release(long handle);
}
