/*
 * A TextureView-based WebRTC renderer that native code can feed frames into and that relays render
 * events to one optional handler. Each instance owns a VideoSinkAgent whose native reference
 * getNativeRefVideoSink hands out, and that agent forwards frames to this view. initRender sets up
 * drawing on a shared EGL context. release detaches the agent, frees its native reference and
 * tears down the renderer. The last frame size and rotation are cached so that a handler set later
 * hears them at once.
 */
package com.tellato.video;

import android.content.Context;
import android.util.AttributeSet;

import com.tellato.DrtcImpl;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.EglBaseContext;
import org.webrtc.Logging;
import org.webrtc.RendererCommonEvents;
import org.webrtc.TextureViewRenderer;

public class DrtcTextureViewRenderer extends TextureViewRenderer implements RendererCommonEvents {
    private final static String TAG = "DrtcTextureViewRenderer";
    private VideoSinkAgent mSinkAgent = new VideoSinkAgent();
    /**
     * Cached frame geometry stays at 0 until the first resolution change arrives.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mVideoRotation = 0;
    private RendererCommonEvents mEventHandler;

    static {
        DrtcImpl.initializeNativeLibs();
    }

    public DrtcTextureViewRenderer(Context context) {
        super(context);
        mSinkAgent.SetSink(this);
    }

    public DrtcTextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSinkAgent.SetSink(this);
    }


    public NativeRefVideoSink getNativeRefVideoSink() {
        MethodTracer.i(83328);
        NativeRefVideoSink nativeRefVideoSink = this.mSinkAgent.getNativeRefVideoSink();
        MethodTracer.o(83328);
        return nativeRefVideoSink;
    }

    public void initRender(EglBaseContext sharedContext) {
        MethodTracer.i(83324);
        Logging.log(Logging.Severity.LS_INFO, TAG, this + " initRender begin viewid" + this.getViewID());
        // Passing this object as the events listener routes first-frame and resolution callbacks
        // back here, where they are cached and relayed.
        super.init(sharedContext, this);
        this.setEnableHardwareScaler(false);
        MethodTracer.o(83324);
    }

    @Override
    public void onFirstFrameRendered() {
        MethodTracer.i(83329);

        // Handler exceptions are caught and logged so they don't propagate into the renderer's
        // calling thread.
        try {
            if (this.mEventHandler != null) {
                this.mEventHandler.onFirstFrameRendered();
            }
        } catch (Exception e) {
            Logging.e(TAG, "viewid:" + this.getViewID() + " onFirstFrameRendered exception:" + e);
        }

        MethodTracer.o(83329);
    }

    @Override
    public void onFrameResolutionChanged(int width, int height, int rotation) {
        MethodTracer.i(83330);
        this.mVideoWidth = width;
        this.mVideoHeight = height;
        this.mVideoRotation = rotation;

        try {
            if (this.mEventHandler != null) {
                this.mEventHandler.onFrameResolutionChanged(width, height, rotation);
            }
        } catch (Exception e) {
            Logging.e(TAG, "viewid:" + this.getViewID() + " onFrameResolutionChanged exception:" + e);
        }
        MethodTracer.o(83330);
    }

    @Override
    public void release() {
        MethodTracer.i(83326);
        Logging.log(Logging.Severity.LS_INFO, TAG, this + " release begin viewid" + this.getViewID());
        // Detaching the target first stops frames from reaching this view while the native
        // reference and renderer are torn down.
        mSinkAgent.SetSink(null);
        mSinkAgent.release();
        // uninitRender calls super.release directly, because calling release here would recurse
        // into this override.
        this.uninitRender();
        MethodTracer.o(83326);
    }

    public void setRenderEventHandler(RendererCommonEvents events) {
        MethodTracer.i(83327);
        this.mEventHandler = events;
        if (events != null) {
            // Replays the cached geometry. For example, a handler set after a 640x480 frame at
            // rotation 90 gets (640, 480, 90) immediately, and one set before any frame gets (0,
            // 0, 0).
            events.onFrameResolutionChanged(mVideoWidth, mVideoHeight, mVideoRotation);
        }
        MethodTracer.o(83327);
    }

    public void uninitRender() {
        MethodTracer.i(83325);
        Logging.log(Logging.Severity.LS_INFO, TAG, this + " uninitRender begin viewid" + this.getViewID());
        super.release();
        MethodTracer.o(83325);
    }
}
