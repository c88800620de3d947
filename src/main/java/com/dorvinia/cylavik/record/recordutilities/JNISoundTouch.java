/*
 * Declares native calls, loaded from the "decoder" library, that create a handle from a sample
 * rate and channel count, then set pitch, process shorts and release it.
 */
package com.dorvinia.cylavik.record.recordutilities;

public class JNISoundTouch {
    public native long init(int sampleRate, int channels);

    public native void setPitchSemiTones(long soundTouch, int semiTones);

    public native int process(long soundTouch, short[] datain, int length);

    public native void setPitch(long soundTouch, float pitch);

    public native void release(long soundTouch);

    static {
        System.loadLibrary("decoder");

    }
}
