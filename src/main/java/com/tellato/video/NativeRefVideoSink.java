/*
 * Holds a native reference to a Java VideoSink, created in the constructor and exposed as a long
 * handle.
 */
package com.tellato.video;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.VideoSink;

public class NativeRefVideoSink {
    private long mNativeHandle = 0;

    public NativeRefVideoSink(VideoSink sink) {
        mNativeHandle = nativeCreate(sink);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void release() {
        MethodTracer.i(83557);
        // Zeroing the handle makes repeated release calls harmless, and getNativeHandle returns 0
        // afterwards.
        if (mNativeHandle != 0) {
            nativeReleaseRef(mNativeHandle);
            mNativeHandle = 0;
        }
        MethodTracer.o(83557);
    }

    private static native long nativeCreate(VideoSink sink);

    private static native void nativeReleaseRef(long nativeRef);
}
