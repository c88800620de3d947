package com.dorvinia.cylavik.liveutilities;

/**
 * The native voice changer; type 0 and 1 are its two presets. process works in place.
 */
public class JNIVc {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long create(int sampleRate, int channels, int frameLength);

    public native int process(long handle, short[] samples, int len);

    public native void setType(long handle, int type);

    public native void release(long handle);
}
