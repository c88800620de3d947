/*
 * Bridges a camera capturer to WebRTC and to an optional on-screen preview. As a CapturerObserver
 * it receives start, stop and frame callbacks. It forwards them to a VideoSource created on
 * demand, and also renders each frame to the current preview view. createDrtcMediaSource builds
 * the VideoSource and its DrtcMediaSource once and returns the same pair on later calls, while
 * releaseDrtcMediaSource frees nothing; teardown runs in the callback handed to RefCountDelegate
 * and driven by retain and release. Two monitors split the shared state: sourceLock covers the two
 * sources and lock covers the preview view.
 */
package com.dorvinia.cylavik.audio.camera;

import com.tellato.DrtcMediaContentType;
import com.tellato.DrtcMediaSource;
import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaSource;

import org.webrtc.CapturerObserver;
import org.webrtc.PeerConnectionFactory;
import com.dorvinia.cylavik.audio.RefCountDelegate;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;

/**
 * 该类是提供相机预览图像能力
 */
public class CameraMediaSource implements MediaSource, CapturerObserver {

    /**
     * Monitor for previewView, taken by updatePreviewView, checkStopPreviewForView and
     * getPreviewRender so view changes and per-frame renderer lookups do not interleave.
     */
    private final Object lock = new Object();
    /**
     * Monitor for rtcVideoSource and drtcSource, held by the capture callbacks, frame delivery and
     * teardown so a frame is not handed to a source while it is being disposed.
     */
    private final Object sourceLock = new Object();

    private VideoSource rtcVideoSource;
    private DrtcMediaSource drtcSource;
    /**
     * Factory that built the current sources; kept so a later createDrtcMediaSource with a
     * different factory is rejected, and cleared on teardown so a new one is accepted afterwards.
     */
    private PeerConnectionFactory peerConnectionFactory;

    private DrtcLiveTextureView previewView;
    /**
     * Defaults to true, so a preview set before any setFrontCamera call is drawn mirrored.
     */
    private boolean frontCamera = true;

    /**
     * Teardown callback: under sourceLock it disposes the VideoSource, then releases the
     * DrtcMediaSource and nulls both, so callbacks arriving later find null and skip delivery; it
     * then drops the factory and detaches the preview view.
     */
    private final RefCountDelegate refCountDelegate = new RefCountDelegate(() ->
    {
        MethodTracer.i(74286);
        AVLog.info(TAG, "refcount to release...");
        synchronized (sourceLock) {
            if (null != rtcVideoSource) {
                AVLog.info(TAG, "release rtc source");
                rtcVideoSource.dispose();
                rtcVideoSource = null;
            }

            if (null != drtcSource) {
                AVLog.info(TAG, "release drtc mediasource");
                drtcSource.release();
                drtcSource = null;
            }
        }

        peerConnectionFactory = null;

        updatePreviewView(null);
        MethodTracer.o(74286);
    });

    @Override
    public void retain() {
        MethodTracer.i(74277);
        refCountDelegate.retain();
        MethodTracer.o(74277);
    }

    @Override
    public void release() {
        MethodTracer.i(74278);
        refCountDelegate.release();
        MethodTracer.o(74278);
    }

    /**
     * The flag is stored even when no renderer is available, so a later setPreviewView still
     * applies the right mirror setting.
     */
    public void setFrontCamera(boolean frontCamera) {
        MethodTracer.i(74276);
        AVLog.info(TAG, "setCameraDeviceType isFront:" + frontCamera);
        this.frontCamera = frontCamera;

        AVLog.info(TAG, "setCameraDeviceType setMirror" + this.frontCamera);
        // getPreviewRender also clears a released or renderer-less view, so this null branch
        // covers both a missing and a dead preview.
        DrtcTextureViewRenderer renderer = getPreviewRender();
        if (null == renderer) {
            AVLog.error(TAG, "view already released or render is null");
            MethodTracer.o(74276);
            return;
        }
        renderer.setMirror(this.frontCamera);
        MethodTracer.o(74276);
    }

    /**
     * 设置相机预览窗口,需是DrtcLiveTextureView实例
     */
    public void setPreviewView(LiveTextureView view) {
        // Null detaches the current preview; a view that is not a DrtcLiveTextureView throws
        // IllegalArgumentException; a released view or one without a renderer is ignored and
        // leaves the previous preview in place.
        MethodTracer.i(74274);
        AVLog.info(TAG, "setPreviewView begin viewid:" + (null == view ? -1 : view.getViewID()));
        if (null == view) {
            updatePreviewView(null);
            MethodTracer.o(74274);
            return;
        }
        if (!(view instanceof DrtcLiveTextureView)) {
            IllegalArgumentException exception = new IllegalArgumentException("view involid");
            MethodTracer.o(74274);
            throw exception;
        }
        DrtcLiveTextureView drtcView = (DrtcLiveTextureView) view;
        DrtcTextureViewRenderer renderer = drtcView.getDrtcRender();
        if (view.isReleased() || null == renderer) {
            AVLog.error(TAG, "view already released or render is null");
            MethodTracer.o(74274);
            return;
        }

        // Stored first, then configured, so from here on onFrameCaptured renders into this view
        // instead of any earlier one.
        updatePreviewView(drtcView);

        // 默认适配模式设置为CENTER_CROP
        renderer.setRenderIsFitCenter(false);
        // Mirroring set here as well, because setFrontCamera only reaches the view that was
        // current when it was called.
        renderer.setMirror(frontCamera);
        MethodTracer.o(74274);
    }

    /**
     * 停止相机预览窗口,需是DrtcLiveTextureView实例
     */
    public void checkStopPreviewForView(LiveTextureView view) {
        // Clears the preview only when the given view is the current one, matched by identity or
        // by equal view ID; any other view, or no current preview, leaves the state unchanged, so
        // a stale view cannot stop another view's preview.
        MethodTracer.i(74275);
        AVLog.info(TAG, "checkStopPreviewForView begin viewid:" + (null == view ? -1 : view.getViewID()));
        synchronized (lock) {
            if (null == previewView || null == view) {
                MethodTracer.o(74275);
                return;
            }
            if (previewView == view || previewView.getViewID() == view.getViewID()) {
                AVLog.info(TAG, "stop preview for this view");
                previewView = null;
            }
        }
        MethodTracer.o(74275);
    }

    @Override
    public DrtcMediaSource createDrtcMediaSource(PeerConnectionFactory peerConnectionFactory) {
        // Once a factory is stored, passing a different one throws IllegalStateException; the same
        // factory, or the first call, falls through to reuse or creation.
        MethodTracer.i(74279);
        AVLog.info(TAG, "createDrtcMediaSource begin");
        if (null != this.peerConnectionFactory) {
            if (this.peerConnectionFactory != peerConnectionFactory) {
                IllegalStateException exception = new IllegalStateException("not support different peerconnection factory");
                MethodTracer.o(74279);
                throw exception;
            }
        }

        // An existing source is returned as is, so repeated calls share one VideoSource and one
        // DrtcMediaSource.
        if (null != drtcSource) {
            AVLog.info(TAG, "reuse already exist source");
            MethodTracer.o(74279);
            return drtcSource;
        }

        this.peerConnectionFactory = peerConnectionFactory;
        // WebRTC's createVideoSource(isScreencast, alignTimestamps): not a screencast, timestamp
        // alignment on.
        rtcVideoSource = peerConnectionFactory.createVideoSource(false, true);
        drtcSource = DrtcMediaSource.createVideoMediaSource(rtcVideoSource, DrtcMediaContentType.camera);
        MethodTracer.o(74279);
        return drtcSource;
    }

    @Override
    public void releaseDrtcMediaSource(DrtcMediaSource source) {
        // A source that differs from the stored one is only logged; a match, or no stored source,
        // returns without freeing anything.
        MethodTracer.i(74280);
        AVLog.info(TAG, "releaseDrtcMediaSource");
        if (null != drtcSource && drtcSource != source) {
            AVLog.warn(TAG, "source not found");
            MethodTracer.o(74280);
            return;
        }
        // 实际release动作会在refcount到0时执行
        MethodTracer.o(74280);
    }

    @Override
    public void onCapturerStarted(boolean success) {
        // Forwards the start result to the VideoSource's own observer; skipped when no source
        // exists yet or after teardown, and any exception is swallowed so it does not reach the
        // capturer calling in.
        MethodTracer.i(74281);
        AVLog.info(TAG, "onCapturerStarted success:" + success);
        try {
            synchronized (sourceLock) {
                if (null != rtcVideoSource) {
                    rtcVideoSource.getCapturerObserver().onCapturerStarted(success);
                }
            }
        } catch (Exception e) {

        }
        MethodTracer.o(74281);
    }

    @Override
    public void onCapturerStopped() {
        // Same pattern as onCapturerStarted for the stop event, including the swallowed exception.
        MethodTracer.i(74282);
        AVLog.info(TAG, "onCapturerStopped");
        try {
            synchronized (sourceLock) {
                if (null != rtcVideoSource) {
                    rtcVideoSource.getCapturerObserver().onCapturerStopped();
                }
            }
        } catch (Exception e) {

        }
        MethodTracer.o(74282);
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // Stats first, then delivery to the VideoSource under sourceLock, then rendering to the
        // preview outside that lock; unlike the start and stop callbacks, an exception here
        // propagates to the caller.
        MethodTracer.i(74283);
        logFrameStats(videoFrame);

        synchronized (sourceLock) {
            if (null != rtcVideoSource) {
                rtcVideoSource.getCapturerObserver().onFrameCaptured(videoFrame);
            }
        }

        // Looked up for every frame, so a view released or replaced in the meantime is picked up
        // on the next frame.
        DrtcTextureViewRenderer render = getPreviewRender();
        if (null != render) {
            render.onFrame(videoFrame);
        }

        MethodTracer.o(74283);
    }

    private void updatePreviewView(DrtcLiveTextureView view) {
        synchronized (lock) {
            previewView = view;
        }
    }

    private DrtcTextureViewRenderer getPreviewRender() {
        // Returns a renderer only for a non-released view; a released view or a null renderer
        // clears previewView, so later calls return null at once.
        MethodTracer.i(74284);
        DrtcLiveTextureView view = null;
        DrtcTextureViewRenderer renderer = null;
        synchronized (lock) {
            if (null != previewView && !previewView.isReleased()) {
                view = previewView;
                renderer = view.getDrtcRender();
            }

            if (null == renderer) {
                previewView = null;
            }
        }

        MethodTracer.o(74284);
        return renderer;
    }


    /**
     * Last seen frame geometry, starting at zeros so the first real frame is logged as a size
     * change.
     */
    private int width = 0;
    private int height = 0;
    private int rotation = 0;
    private int frameCount = 0;
    /**
     * -1 means no measuring window yet; the first frame only records the start time.
     */
    private long lastFpsTimeMillis = -1;
    private void logFrameStats(VideoFrame videoFrame) {
        MethodTracer.i(74285);
        // Example: a first frame of 1280x720 at rotation 90 differs from the initial 0x0 rot 0, so
        // the change is logged and stored; later frames with the same values skip this branch.
        if (videoFrame.getBuffer().getWidth() != width
                || videoFrame.getBuffer().getHeight() != height
                || videoFrame.getRotation() != rotation) {
            AVLog.info(TAG, "capture video size change, size:" + width + "x" + height + " rot:" + rotation
                    + " ---> size:" + videoFrame.getBuffer().getWidth() + "x" + videoFrame.getBuffer().getHeight()
                    + " rot:" + videoFrame.getRotation());
            width = videoFrame.getBuffer().getWidth();
            height = videoFrame.getBuffer().getHeight();
            rotation = videoFrame.getRotation();
        }

        // Example: 152 frames over 5050 ms give 1000*152/5050 = 30 by integer division; then the
        // count resets and the next window starts at this frame's time.
        ++frameCount;
        long curTimeMillis = System.currentTimeMillis();
        if (lastFpsTimeMillis < 0) {
            lastFpsTimeMillis = curTimeMillis;
        } else if (curTimeMillis - lastFpsTimeMillis > 5000) {
            // 5秒打印一下帧率以及帧数
            long framerate = 1000 * frameCount / (curTimeMillis - lastFpsTimeMillis);
            AVLog.info(TAG, "capture video frame cnt:" + frameCount + " avg framerate:" + framerate);

            frameCount = 0;
            lastFpsTimeMillis = curTimeMillis;
        }
        MethodTracer.o(74285);
    }

    private final static String TAG = "CameraMediaSource";

}
