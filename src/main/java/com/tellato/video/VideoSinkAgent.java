package com.tellato.video;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoSinkAgent implements VideoSink {

    /**
     * volatile so that a target set or cleared on one thread is seen by the thread delivering
     * frames.
     */
    private  volatile VideoSink mTargetSink;
    private final NativeRefVideoSink mNativeRefSink;

    /**
     * Creates exactly one native reference to this agent, which native code keeps feeding while
     * the target changes.
     */
    public VideoSinkAgent() {
        mNativeRefSink = new NativeRefVideoSink(this);
    }

    public void SetSink(VideoSink targetSink) {
        mTargetSink = targetSink;
    }

    public NativeRefVideoSink getNativeRefVideoSink() {
        return mNativeRefSink;
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        MethodTracer.i(83751);
        try {
            // The field is read twice, so clearing it between the check and the call throws. That
            // NullPointerException is ignored and the frame is dropped.
            if (mTargetSink != null) {
                mTargetSink.onFrame(videoFrame);
            }
        } catch (NullPointerException e) {

        }
        MethodTracer.o(83751);
    }

    public void  release(){
         MethodTracer.i(83750);
         // Only the native reference is released. The target stays set unless SetSink(null) is
         // called first, as the renderer does.
         mNativeRefSink.release();
        MethodTracer.o(83750);
    }
}
