/*
 * Creates texture renderers that share one EGL context. init captures that context and sets the
 * initialized flag. createRenderer then gives each new renderer the next view ID, starting at 0,
 * and initializes it with the stored context.
 */
package com.dorvinia.cylavik.audio;

import android.content.Context;

import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.EglBaseContext;
import org.webrtc.e_2;

public class VideoRenderFactory {
    private EglBaseContext eglBaseContext;
    private boolean initialized = false;
    private int nextViewId = 0;

    public void init() {
        MethodTracer.i(73662);
        eglBaseContext = e_2.a().getEglBaseContext();
        initialized = true;
        MethodTracer.o(73662);
    }

    public EglBaseContext getEglBaseContext() {
        MethodTracer.i(73663);
        // Fails fast with IllegalStateException before init, rather than handing back a null
        // context.
        if (!initialized) {
            IllegalStateException illegalStateException = new IllegalStateException("VideoRenderMgr without init!!");
            MethodTracer.o(73663);
            throw illegalStateException;
        }

        MethodTracer.o(73663);
        return eglBaseContext;
    }

    public DrtcTextureViewRenderer createRenderer(Context context) {
        MethodTracer.i(73664);
        DrtcTextureViewRenderer drtcTextureViewRenderer = new DrtcTextureViewRenderer(context);
        // The post-increment hands out 0, then 1, then 2, so IDs are unique only within one
        // factory instance.
        drtcTextureViewRenderer.setViewID(nextViewId++);
        drtcTextureViewRenderer.initRender(eglBaseContext);
        MethodTracer.o(73664);
        return drtcTextureViewRenderer;
    }
}
