/*
 * Stand-in for the webrtc fork's org.webrtc.ScreenCapturerAndroid (the fork is not served; it
 * replaces the served class of that name). The fork's capturer takes a MediaProjection its caller
 * already holds and shares with screen audio capture, instead of the permission Intent, and can be
 * paused. It mirrors the projection into a virtual display drawn on the SurfaceTextureHelper's
 * texture and hands each frame to the capturer observer unless paused. The projection belongs to
 * the caller: stopping or disposing the capturer releases the virtual display, not the projection.
 * The fork's older build (the dore engine's) takes the projection permission's result instead, like
 * the upstream capturer: it gets the projection itself when capture starts and stops it with the
 * capture; its frame rate is ignored, as upstream ignores the rate given to startCapture.
 */
package org.webrtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;

public class ScreenCapturerAndroid implements VideoCapturer, VideoSink {
    private static final int VIRTUAL_DISPLAY_DPI = 400;

    private MediaProjection mediaProjection;
    private final Intent permissionData;
    private final MediaProjection.Callback projectionCallback;
    private MediaProjectionManager projectionManager;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private VirtualDisplay virtualDisplay;
    private volatile boolean paused;
    private boolean disposed;

    public ScreenCapturerAndroid(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
        this.permissionData = null;
        this.projectionCallback = null;
    }

    public ScreenCapturerAndroid(int ignoredFramerate, Intent permissionData, MediaProjection.Callback projectionCallback) {
        this.permissionData = permissionData;
        this.projectionCallback = projectionCallback;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context,
            CapturerObserver capturerObserver) {
        checkNotDisposed();
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        if (surfaceTextureHelper == null) {
            throw new RuntimeException("surfaceTextureHelper not set.");
        }
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
        if (permissionData != null) {
            projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        checkNotDisposed();
        surfaceTextureHelper.setTextureSize(width, height);
        if (permissionData != null) {
            mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, permissionData);
            if (mediaProjection == null) {
                capturerObserver.onCapturerStarted(false);
                return;
            }
            mediaProjection.registerCallback(projectionCallback, surfaceTextureHelper.getHandler());
        }
        try {
            virtualDisplay = mediaProjection.createVirtualDisplay("WebRTC_ScreenCapture", width, height,
                    VIRTUAL_DISPLAY_DPI, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    new Surface(surfaceTextureHelper.getSurfaceTexture()), null, null);
        } catch (RuntimeException e) {
            Logging.e("ScreenCapturerAndroid", "createVirtualDisplay failed", e);
            capturerObserver.onCapturerStarted(false);
            return;
        }
        capturerObserver.onCapturerStarted(true);
        surfaceTextureHelper.startListening(this);
    }

    @Override
    public synchronized void stopCapture() {
        checkNotDisposed();
        surfaceTextureHelper.stopListening();
        capturerObserver.onCapturerStopped();
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (permissionData != null && mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Override
    public synchronized void changeCaptureFormat(int width, int height, int ignoredFramerate) {
        checkNotDisposed();
        if (virtualDisplay == null) {
            return;
        }
        surfaceTextureHelper.setTextureSize(width, height);
        virtualDisplay.resize(width, height, VIRTUAL_DISPLAY_DPI);
    }

    /** While paused the display keeps mirroring, but no frame reaches the observer. */
    public void setPause(boolean pause) {
        paused = pause;
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!paused) {
            capturerObserver.onFrameCaptured(frame);
        }
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }
}
