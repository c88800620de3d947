package com.dorvinia.cylavik.liveutilities;

/**
 * The native FLV audio decoder: decoder turns the tag bytes in input into PCM in output and
 * returns the number of samples written.
 */
public class JNIFlvDecoder {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long init();

    public native int decoder(long handle, byte[] input, int len, short[] output);

    public native void release(long handle);
}
