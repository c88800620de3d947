package com.dorvinia.cylavik.liveutilities;

/**
 * The native ASMR (binaural) effect: turns a mono frame into a stereo frame twice its length.
 */
public class JNIAudioASMR {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long init(int param);

    public native void process(long handle, short[] input, int len, short[] stereoOutput);

    public native void setDiraction(long handle, int direction);

    public native int getDiraction(long handle);

    public native void setRotate(long handle, boolean fixed, boolean clockWise);

    public native void setDistance(long handle, float distance);

    public native void release(long handle);
}
