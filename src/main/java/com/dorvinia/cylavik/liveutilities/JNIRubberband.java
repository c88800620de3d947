package com.dorvinia.cylavik.liveutilities;

/**
 * Pitch and tempo shifting of 16-bit PCM in the native library, one instance per handle.
 * proc works in place and returns the number of samples it wrote.
 */
public class JNIRubberband {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long init(int sampleRate, int channels, float pitchSemiTones, float ratio);

    public native int proc(long handle, short[] samples, int len);

    public native void setPitch(long handle, float pitchSemiTones);

    public native void setRatio(long handle, float ratio);

    public native void release(long handle);
}
