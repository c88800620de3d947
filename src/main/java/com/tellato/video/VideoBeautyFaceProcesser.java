/*
 * Runs video frames through a native face-beautifying processor and hands processed frames to a
 * VideoSink. The constructor creates the native processor, and Init passes it the native EGL
 * context taken from eglCtx. Native code delivers results through onNativeFrameProcessDone. Once
 * release sets the handle to 0, Init and processFrame return error codes and the strength setter
 * does nothing.
 */
package com.tellato.video;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.EglBaseContext;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoBeautyFaceProcesser {

    /**
     * Named result values. processFrame otherwise returns the native result as is.
     */
    public final static int RPOCESS_RESULT_SUCCESS    = 0;
    public final static int RPOCESS_RESULT_BUSY       = 1;

    private long   mNativeHandler;
    private VideoSink   mSink;

    public VideoBeautyFaceProcesser(VideoSink sink) {
        mSink = sink;
        mNativeHandler = nativeProcesserCreate(this);
    }

    /**
     * Called from native code with each processed frame. After release the sink is null, so late
     * frames are dropped.
     */
    private void onNativeFrameProcessDone(VideoFrame frame) {
        MethodTracer.i(83717);
        if (mSink != null) {
            mSink.onFrame(frame);
        }
        MethodTracer.o(83717);
    }

    public int Init(EglBaseContext eglCtx){
        MethodTracer.i(83718);
        // A zero handle (creation returned 0, or after release) returns -11 without touching
        // eglCtx.
        if(mNativeHandler == 0){
            MethodTracer.o(83718);
            return -11;
        }
        int result =  nativeProcesserInit(mNativeHandler, eglCtx.getNativeEglContext());
        MethodTracer.o(83718);
        return result;
    }

    public int processFrame(VideoFrame frame){
        MethodTracer.i(83721);
        // Returns -1 rather than calling native code when there is no processor.
        if(mNativeHandler == 0){
            MethodTracer.o(83721);
            return -1;
        }
        int result =  nativeProcessFrame(mNativeHandler, frame);
        MethodTracer.o(83721);
        return result;
    }

    public void release(){
        MethodTracer.i(83719);
        // The handle is zeroed here, so calling other methods after release no longer reaches
        // native code.
        if (mNativeHandler != 0) {
            nativeProcesserRelease(mNativeHandler);
            mNativeHandler = 0;
        }
        mSink = null;
        MethodTracer.o(83719);
    }

    public void setSmoothStrength(float strength){
        MethodTracer.i(83720);
        if(mNativeHandler != 0) {
            nativeSetSmoothStrength(mNativeHandler, strength);
        }
        MethodTracer.o(83720);
    }

    private static native long nativeProcesserCreate(VideoBeautyFaceProcesser sink);
    private static native int nativeProcesserInit(long nativeRef,long eglContext);
    private static native int nativeProcessFrame(long nativeRef,VideoFrame frame);
    private static native void nativeProcesserRelease(long nativeRef);
    private static native void nativeSetSmoothStrength(long nativeRef,float strength);
}
