/*
 * Owns a native live-state context, identified by a long handle, and forwards camera,
 * communication-type and AI-voice settings to it. The handle is created in the constructor and
 * cleared to zero by release. Each update method checks it first, so updates after release, or
 * after a creation that returned zero, are dropped without error. Callers that need the raw
 * context get it from getNativeStateContext.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LiveStateContext {
    private native long nativeCreateContext();
    private native void nativeReleaseContext(long context);
    private native void nativeUpdateCameraState(long context, int sceneCamera, int audienceCamera, int faceBeauty);
    private native void nativeUpdateCommunicationType(long context, int type);
    private native void nativeUpdateAiVoiceType(long context, boolean enabled, String url, String appKey, String token);
    private native void nativeUpdateAiVoiceOffset(long context, int offset);

    /**
     * Zero means there is no native context; every update and release call tests for it.
     */
    private long mNativeContext = 0;

    static {
        // Loads the library when the class is first used, so the native create call in the
        // constructor can be resolved.
        System.loadLibrary("Drtc");
    }

    public LiveStateContext() {
        mNativeContext = nativeCreateContext();
    }

    /**
     * Releases the native context once and then zeroes the handle, so a second call does nothing.
     */
    public void release() {
        MethodTracer.i(72976);
        if (mNativeContext != 0) {
            nativeReleaseContext(mNativeContext);
            mNativeContext = 0;
        }
        MethodTracer.o(72976);
    }

    /**
     * Returns 0 after release, so callers should check the handle before passing it on.
     */
    public long getNativeStateContext() {
        return mNativeContext;
    }

    /**
     * Each MediaStatus is sent as its int code, for example MEDIA_STATUS_NO as 2; the getValue
     * calls run only when a context exists.
     */
    public void updateCameraState(MediaStatus sceneCamera, MediaStatus audienceCamera, MediaStatus faceBeauty) {
        MethodTracer.i(72977);
        if (mNativeContext != 0) {
            nativeUpdateCameraState(mNativeContext, sceneCamera.getValue(), audienceCamera.getValue(), faceBeauty.getValue());
        }
        MethodTracer.o(72977);
    }

    public void updateCommunicationType(int type) {
        MethodTracer.i(72978);
        if (mNativeContext != 0) {
            nativeUpdateCommunicationType(mNativeContext, type);
        }
        MethodTracer.o(72978);
    }

    /**
     * The three strings go to the native call by position, in the order given.
     */
    public void updateAiVoiceType(boolean enabled, String lang, String spker, String suffix) {
        MethodTracer.i(72979);
        if (mNativeContext != 0) {
            nativeUpdateAiVoiceType(mNativeContext, enabled, lang, spker, suffix);
        }
        MethodTracer.o(72979);
    }

    public void updateAiVoiceOffset(int offsetMs) {
        MethodTracer.i(72980);
        if (mNativeContext != 0) {
            nativeUpdateAiVoiceOffset(mNativeContext, offsetMs);
        }
        MethodTracer.o(72980);
    }
}
