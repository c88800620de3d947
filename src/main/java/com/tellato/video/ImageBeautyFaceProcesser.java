/*
 * Wraps a native face-beautifying processor for RGB pixel arrays. The constructor creates the
 * native processor from a model string and this object. Native code reports results by calling
 * onNativeImageProcessDone, which passes them to the Callback. processImage and the strength
 * setters do nothing once the handle is 0, as it is after release.
 */
package com.tellato.video;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ImageBeautyFaceProcesser {

    static {
        // Loads the library at class load so the native methods below resolve.
        System.loadLibrary("Drtc");
    }

    public interface Callback {
        void onProcessedImage(int width, int height, int[] rgbData);
    }

    private long mNativeHandler;
    private Callback mCallback;

    public ImageBeautyFaceProcesser(String model, Callback callback) {
        mCallback = callback;
        mNativeHandler = nativeProcesserCreate(this, model);
    }

    /**
     * Invoked from native code with the processed pixels. Because release nulls the callback,
     * results arriving afterwards are dropped.
     */
    private void onNativeImageProcessDone(int width, int height, int[] rgbData) {
        MethodTracer.i(83538);
        if (mCallback != null) {
            mCallback.onProcessedImage(width, height, rgbData);
        }
        MethodTracer.o(83538);
    }

    public void processImage(int width, int height, int[] rgbData) {
        MethodTracer.i(83542);
        if (mNativeHandler != 0) {
            nativeProcessFrame(mNativeHandler, width, height, rgbData);
        }
        MethodTracer.o(83542);
    }

    public void release() {
        MethodTracer.i(83539);
        nativeProcesserRelease(mNativeHandler);
        // Clearing the handle and callback makes later process and strength calls no-ops and
        // silences late results.
        mNativeHandler = 0;
        mCallback = null;
        MethodTracer.o(83539);
    }

    public void setSmoothStrength(float strength) {
        MethodTracer.i(83540);
        if (mNativeHandler != 0) {
            nativeSetSmoothStrength(mNativeHandler, strength);
        }
        MethodTracer.o(83540);
    }

    public void setWhiteStrength(float strength) {
        MethodTracer.i(83541);
        if (mNativeHandler != 0) {
            nativeSetWhiteStrength(mNativeHandler, strength);
        }
        MethodTracer.o(83541);
    }

    private static native long nativeProcesserCreate(ImageBeautyFaceProcesser processer, String model);

    private static native void nativeProcesserRelease(long nativesHandler);

    private static native void nativeProcessFrame(long nativesHandler, int width, int height, int[] rgb);

    private static native void nativeSetSmoothStrength(long nativesHandler, float smoothStr);

    private static native void nativeSetWhiteStrength(long nativesHandler, float whiteStr);
}
