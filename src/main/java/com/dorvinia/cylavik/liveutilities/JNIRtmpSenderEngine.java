package com.dorvinia.cylavik.liveutilities;

/**
 * The native RTMP sender: allocate a handle, connect it to a url, then push packets.
 */
public class JNIRtmpSenderEngine {

    static {
        System.loadLibrary("rtmpdump");
    }

    public native long rtmpSendAlloc();

    public native boolean rtmpSendInit(long handle, String url);

    public native int rtmpSendPro(long handle, byte[] buffer, int size);

    public native void rtmpSendRelease(long handle);
}
