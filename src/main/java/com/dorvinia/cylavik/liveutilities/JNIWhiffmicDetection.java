package com.dorvinia.cylavik.liveutilities;

/**
 * The native whiff (breath on the microphone) detector over 16-bit mono PCM frames; it keeps its
 * state in the native library, which is not in the tree. process answers 1 when a whiff is found.
 */
public class JNIWhiffmicDetection {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native void init(int frameLen);

    public native int process(short[] frame, int len);

    public native void release();
}
