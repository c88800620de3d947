/*
 * Java handle for a native media source, built from a WebRTC audio or video source or shared from
 * another DrtcMediaSource. The factories pass the content type to native code as its integer code.
 * Each instance holds one native reference, and release drops it and then zeroes the field, so
 * repeated release calls do nothing.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.AudioSource;
import org.webrtc.JniCommon;
import org.webrtc.VideoSource;

public class DrtcMediaSource {
    private long mNativeHandle;

    /**
     * Takes the handle as given; release will later drop a reference on it, so callers must pass a
     * handle this object may release.
     */
    public DrtcMediaSource(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public static DrtcMediaSource createAudioMediaSource(AudioSource audioSource, DrtcMediaContentType type) {
        MethodTracer.i(71355);
        DrtcMediaSource drtcMediaSource = new DrtcMediaSource(nativeCreateAudioMediaSource(audioSource.getNativeAudioSource(), type.getValue()));
        MethodTracer.o(71355);
        return drtcMediaSource;
    }

    public static DrtcMediaSource createVideoMediaSource(VideoSource videoSource, DrtcMediaContentType type) {
        MethodTracer.i(71354);
        DrtcMediaSource drtcMediaSource = new DrtcMediaSource(nativeCreateVideoMediaSource(videoSource.getNativeVideoTrackSource(), type.getValue()));
        MethodTracer.o(71354);
        return drtcMediaSource;
    }

    /**
     * Builds a new native handle from the given source's handle. The result is a separate object
     * that needs its own release. If the original was already released, 0 is passed to native
     * code.
     */
    public static DrtcMediaSource shareNewSource(DrtcMediaSource mediaSource) {
        MethodTracer.i(71356);
        DrtcMediaSource drtcMediaSource = new DrtcMediaSource(nativeShareNewMediaSource(mediaSource.getNativeHandle()));
        MethodTracer.o(71356);
        return drtcMediaSource;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void release() {
        MethodTracer.i(71357);
        if (mNativeHandle != 0) {
            JniCommon.nativeReleaseRef(mNativeHandle);
            mNativeHandle = 0;
        }
        MethodTracer.o(71357);
    }

    private native static long nativeCreateAudioMediaSource(long nativeAudioSource, int contentType);

    private native static long nativeCreateVideoMediaSource(long nativeVideoTrackSource, int contentType);

    private native static long nativeShareNewMediaSource(long mediaSourceHandle);
}
