/*
 * Exposes a renderer through the DrtcLiveTextureView interface. The constructor builds the
 * renderer with the given view ID and EGL context and installs a frame-event handler. Resolution
 * changes refresh the cached width, height and rotation and are then forwarded to the registered
 * listener. release notifies the optional observer, releases the renderer and marks the adapter,
 * so repeat calls are skipped. Each traced method pairs MethodTracer.i with MethodTracer.o on
 * every exit path.
 */
package com.dorvinia.cylavik.audio;

import android.content.Context;
import android.view.TextureView;

import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.camera.DrtcLiveTextureView;

import org.webrtc.EglBaseContext;
import org.webrtc.RendererCommonEvents;

public class LiveTextureViewAdapter implements DrtcLiveTextureView {

    private final DrtcTextureViewRenderer renderer;
    private final int viewId;
    private LiveTextureView.ViewInfoUpdateListener viewInfoUpdateListener;
    /**
     * Size and rotation stay 0 until the first resolution-change callback arrives.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoRotation = 0;
    private final ReleaseObserver releaseObserver;
    private boolean released = false;

    public LiveTextureViewAdapter(Context context, EglBaseContext eglBaseContext, int viewId, ReleaseObserver releaseObserver) {
        this.viewId = viewId;
        this.releaseObserver = releaseObserver;
        renderer = new DrtcTextureViewRenderer(context);
        renderer.setViewID(viewId);
        renderer.initRender(eglBaseContext);
        // The handler closes over viewId for logging and writes the adapter's fields through
        // LiveTextureViewAdapter.this, because its parameter names shadow those fields.
        renderer.setRenderEventHandler(new RendererCommonEvents() {
            @Override
            public void onFirstFrameRendered() {
                MethodTracer.i(73007);
                AVLog.info("LiveTextureViewAdapter", "onFirstFrameRendered viewID:" + viewId);
                MethodTracer.o(73007);
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int videoRotation) {
                MethodTracer.i(73008);
                AVLog.info("LiveTextureViewAdapter", "onFrameResolutionChanged viewID:" + viewId + " size:" + videoWidth + "x" + videoHeight + " rot:" + videoRotation);
                // The fields are updated before the listener runs, so getters called from inside
                // the listener already return the new values.
                LiveTextureViewAdapter.this.videoWidth = videoWidth;
                LiveTextureViewAdapter.this.videoHeight = videoHeight;
                LiveTextureViewAdapter.this.videoRotation = videoRotation;
                // Any exception from the listener is caught and dropped, so it never propagates
                // out of the renderer callback and the trace exit still runs.
                try {
                    if (viewInfoUpdateListener != null) {
                        viewInfoUpdateListener.onViewInfoUpdate(LiveTextureViewAdapter.this, videoWidth, videoHeight, videoRotation);
                    }
                } catch (Exception e) {
                }
                MethodTracer.o(73008);
            }
        });

    }

    @Override
    public void clearView() {
        MethodTracer.i(73078);
        AVLog.error("LiveTextureViewAdapter", "not support");
        MethodTracer.o(73078);
    }

    @Override
    public DrtcTextureViewRenderer getDrtcRender() {
        return renderer;
    }


    @Override
    public TextureView getTextureView() {
        // This returns the same renderer object as getDrtcRender, which compiles only because the
        // renderer is a TextureView.
        return renderer;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoRotation() {
        return videoRotation;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getViewID() {
        return viewId;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        MethodTracer.i(73077);
        AVLog.info("LiveTextureViewAdapter", "release viewID:" + viewId);
        final long start = System.currentTimeMillis();
        // This check makes release idempotent: a second call logs a skip and returns before
        // touching the observer or the renderer.
        if (released) {
            AVLog.info("LiveTextureViewAdapter", "release viewID:" + viewId + " skip");
            MethodTracer.o(73077);
            return;
        }

        if (releaseObserver != null) {
            releaseObserver.onReleased();
        }
        renderer.release();
        // The flag is set only after renderer.release returns; if that call throws, released stays
        // false and a later call runs the observer again.
        released = true;
        AVLog.info("LiveTextureViewAdapter", "release done, timeLong:" + (System.currentTimeMillis() - start) + "ms");
        MethodTracer.o(73077);
    }

    @Override
    public void setViewInfoUpdateListener(ViewInfoUpdateListener listener) {
        viewInfoUpdateListener= listener;
    }

    public interface ReleaseObserver {
        public void onReleased();
    }
}
