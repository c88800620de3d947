package com.dorvinia.cylavik.liveutilities;

/**
 * The native reverb; setScense picks a preset (an LZSoundConsoleType ordinal) or, with 0, the
 * given parameters. process works in place.
 */
public class JNIReverbEngine {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long init(int frameLength, float[] params);

    public native int process(long handle, short[] samples, int len);

    public native void setScense(long handle, int scene, float[] params);

    public native void release(long handle);
}
