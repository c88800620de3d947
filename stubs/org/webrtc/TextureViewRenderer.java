/*
 * Stand-in for the webrtc fork's TextureViewRenderer (the fork is not served; io.github.webrtc-sdk
 * only has SurfaceViewRenderer): a TextureView that renders the VideoFrames it is given through
 * the library's SurfaceEglRenderer, like SurfaceViewRenderer does for a SurfaceView. A render-time
 * listener is told, for each frame that reaches the view, the milliseconds from the frame's arrival
 * to the view's texture update.
 */
package org.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.os.SystemClock;
import android.view.TextureView;

import com.dorvinia.cylavik.dore.utilities.RenderTimeListener;

import java.util.concurrent.CountDownLatch;

public class TextureViewRenderer extends TextureView implements TextureView.SurfaceTextureListener, VideoSink {
    private final SurfaceEglRenderer eglRenderer;
    private int viewId = -1;
    private boolean enableHardwareScaler = true;
    private boolean fitCenter = true;
    private volatile RenderTimeListener renderTimeListener;
    private volatile long frameArrivalMs = -1;

    public TextureViewRenderer(Context context) {
        super(context);
        eglRenderer = new SurfaceEglRenderer(getResourceNameSafe());
        setSurfaceTextureListener(this);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new SurfaceEglRenderer(getResourceNameSafe());
        setSurfaceTextureListener(this);
    }

    private String getResourceNameSafe() {
        return "TextureViewRenderer@" + Integer.toHexString(System.identityHashCode(this));
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        eglRenderer.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (isAvailable() && surfaceTexture != null) {
            eglRenderer.createEglSurface(surfaceTexture);
        }
    }

    public void release() {
        eglRenderer.release();
    }

    public int getViewID() {
        return viewId;
    }

    public void setViewID(int viewId) {
        this.viewId = viewId;
    }

    /** Blanks the view until the next frame arrives. */
    public void clearView() {
        eglRenderer.clearImage();
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    /** Fit-center shows the whole frame; otherwise the frame is cropped to fill the view. */
    public void setRenderIsFitCenter(boolean fitCenter) {
        this.fitCenter = fitCenter;
        updateLayoutAspectRatio(getWidth(), getHeight());
    }

    /** A TextureView is scaled by the view system, so the flag is only kept. */
    public void setEnableHardwareScaler(boolean enabled) {
        this.enableHardwareScaler = enabled;
    }

    public void setOnRenderTimeListener(RenderTimeListener listener) {
        renderTimeListener = listener;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (frameArrivalMs < 0) {
            frameArrivalMs = SystemClock.elapsedRealtime();
        }
        eglRenderer.onFrame(frame);
    }

    private void updateLayoutAspectRatio(int width, int height) {
        eglRenderer.setLayoutAspectRatio(fitCenter || height == 0 ? 0f : width / (float) height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        updateLayoutAspectRatio(width, height);
        eglRenderer.createEglSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateLayoutAspectRatio(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        final CountDownLatch latch = new CountDownLatch(1);
        eglRenderer.releaseEglSurface(latch::countDown);
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        long arrival = frameArrivalMs;
        RenderTimeListener listener = renderTimeListener;
        if (arrival >= 0) {
            frameArrivalMs = -1;
            if (listener != null) {
                listener.onRenderTime((int) (SystemClock.elapsedRealtime() - arrival));
            }
        }
    }
}
