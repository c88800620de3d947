/*
 * Wraps a DrtcCameraCaptureService and forwards start, pause, resume, stop, property and
 * device-switch commands to it, while keeping a CameraMediaSource and a LiveStateContext in step.
 * init must run first: it builds the underlying service with this object as its observer and sets
 * the initialized flag. Before that, every control method from startCameraCapture through
 * changeCameraDevice throws IllegalStateException. Raw capture events (started, stopped, frames)
 * go only to the camera source. Device and timing events are fanned out to the registered observer
 * list and then usually written into the live state as a triple of MediaStatus values. The
 * observer list and the camera source are shared by all these paths and last for the object's
 * whole life.
 */
package com.dorvinia.cylavik.audio.camera;

import android.content.Context;
import android.os.Bundle;

import com.tellato.DrtcCameraCaptureObserver;
import com.tellato.DrtcCameraCaptureService;
import com.tellato.LiveStateContext;
import com.tellato.MediaStatus;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.VideoRenderFactory;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.EglBaseContext;
import org.webrtc.VideoFrame;

/**
 * Implements both the control interface and the capture observer, so the same instance receives
 * commands from callers and the events that the service it creates in init reports back.
 */
public class CameraCaptureService implements CameraCaptureServiceInterface, DrtcCameraCaptureObserver {
    private final String logTag = "CameraCaptureService";
    /**
     * Registered listeners: addObserver keeps this list free of nulls and duplicates, and
     * notifyObservers walks it in registration order.
     */
    private final List<CameraCaptureEventObserver> observers = new ArrayList<>();
    private DrtcCameraCaptureService captureService;
    /**
     * The single media source handed out by getVideoSource; it receives every captured frame and
     * holds the current preview view and the front/back flag.
     */
    private CameraMediaSource cameraSource = new CameraMediaSource();
    private LiveStateContext liveState;
    /**
     * Set once by init and never cleared, so a later stopCameraCapture does not make the control
     * methods throw again.
     */
    private boolean initialized = false;

    public CameraCaptureService(LiveStateContext liveState) {
        this.liveState = liveState;
    }

    @Override
    public void init(VideoRenderFactory videoRenderFactory) {
        MethodTracer.i(73943);
        AVLog.info(logTag, "init begin");
        // A null factory is tolerated; the capture service is then built with a null EGL context.
        EglBaseContext eglCtx = null;
        if (videoRenderFactory != null) {
            eglCtx = videoRenderFactory.getEglBaseContext();
        }
        // Passing this as the observer routes all capture events back into the callbacks below.
        // Calling init again replaces the service but keeps the observers and the camera source.
        captureService = new DrtcCameraCaptureService(eglCtx, this);
        initialized = true;
        MethodTracer.o(73943);
    }

    @Override
    public void startCameraCapture(Context context, LiveTextureView videoView, boolean isFrontCamera) {
        MethodTracer.i(73944);
        // A null view is logged with the id -1.
        AVLog.info(logTag, String.format("startCameraCapture begin isFront:%s viewID:%d", isFrontCamera,
                videoView != null ? videoView.getViewID() : -1));
        if (!initialized) {
            // MethodTracer.o is called before the throw so that each traced entry gets a matching
            // exit; every guarded method follows the same pattern.
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73944);
            throw ex;
        }
        // The live state is set to the triple a successful first frame also writes (NO, NO, NONE)
        // before capture starts. onCapturerFromStartToFirstFrame overwrites it with (NO, YES,
        // NONE) if the start fails.
        liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NONE);
        // The source gets its view and facing before capture starts, so frames arriving through
        // onFrameCaptured already find them set.
        cameraSource.setPreviewView(videoView);
        cameraSource.setFrontCamera(isFrontCamera);
        captureService.startCameraCapture(context, isFrontCamera);
        MethodTracer.o(73944);
    }

    @Override
    public void pauseCameraCapture() {
        MethodTracer.i(73949);
        AVLog.info(logTag, "pauseCameraCapture begin");
        if (!initialized) {
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73949);
            throw ex;
        }
        captureService.pauseCameraCapture();
        AVLog.info(logTag, "pauseCameraCapture end");
        MethodTracer.o(73949);
    }

    @Override
    public void resumeCameraCapture() {
        MethodTracer.i(73950);
        AVLog.info(logTag, "resumeCameraCapture begin");
        if (!initialized) {
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73950);
            throw ex;
        }
        captureService.resumeCameraCapture();
        AVLog.info(logTag, "resumeCameraCapture end");
        MethodTracer.o(73950);
    }

    @Override
    public void stopCameraCapture() {
        MethodTracer.i(73948);
        AVLog.info(logTag, "stopCameraCapture begin");
        if (!initialized) {
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73948);
            throw ex;
        }
        // Stop writes (NO, YES, NONE), the same triple the failure callbacks write.
        liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        captureService.stopCameraCapture();
        // Clearing the view after stopping detaches the source from the view that
        // startCameraCapture or updateCameraView last set.
        cameraSource.setPreviewView(null);
        AVLog.info(logTag, "stopCameraCapture end");
        MethodTracer.o(73948);
    }

    @Override
    public void setProperty(Bundle bundle) {
        MethodTracer.i(73952);
        AVLog.info(logTag, String.format("setProperty begin attribute:%s", bundle));
        if (!initialized) {
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73952);
            throw ex;
        }
        captureService.setProperty(bundle);
        MethodTracer.o(73952);
    }

    @Override
    public void updateCameraView(LiveTextureView videoView) {
        MethodTracer.i(73946);
        AVLog.info(logTag, String.format("updateCameraView begin viewID:%d",
                videoView != null ? videoView.getViewID() : -1));
        if (!initialized) {
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73946);
            throw ex;
        }
        // Only the source's preview view is swapped; the capture service is not called.
        cameraSource.setPreviewView(videoView);
        MethodTracer.o(73946);
    }

    @Override
    public void changeCameraDevice(boolean useFrontCamera) {
        MethodTracer.i(73951);
        AVLog.info(logTag, String.format("changeCameraDevice begin isFront:%s", useFrontCamera));
        if (!initialized) {
            IllegalStateException ex = new IllegalStateException("without inited");
            MethodTracer.o(73951);
            throw ex;
        }

        // The source's facing flag is updated right after the request; the outcome of the switch
        // arrives later through onCapturerFromChangedToFirstFrame.
        captureService.changeCameraDevice(useFrontCamera);
        cameraSource.setFrontCamera(useFrontCamera);
        MethodTracer.o(73951);
    }

    @Override
    public void checkStopPreviewForView(LiveTextureView videoView) {
        MethodTracer.i(73947);
        AVLog.info(logTag, String.format("checkStopPreviewForView begin viewid:%d",
                videoView == null ? -1 : videoView.getViewID()));
        // Unlike the other view methods, this returns quietly instead of throwing when
        // uninitialized, and it also ignores a null view.
        if (!initialized || videoView == null) {
            MethodTracer.o(73947);
            return;
        }
        cameraSource.checkStopPreviewForView(videoView);
        MethodTracer.o(73947);
    }

    @Override
    public MediaSource getVideoSource() {
        MethodTracer.i(73953);
        // Each call invokes retain() on the shared source before returning that same instance, so
        // repeated calls return one object that has been retained once per call.
        cameraSource.retain();
        MediaSource retObj = cameraSource;
        MethodTracer.o(73953);

        return retObj;
    }

    @Override
    public void addObserver(CameraCaptureEventObserver observer) {
        MethodTracer.i(73940);
        // contains uses equals, so an observer equal to one already registered is skipped, and
        // null is rejected.
        if ((observer != null) && !observers.contains(observer)) {
            observers.add(observer);
        }
        MethodTracer.o(73940);
    }

    @Override
    public void removeObserver(CameraCaptureEventObserver observer) {
        MethodTracer.i(73941);
        if (observer != null) {
            // Removes the first equal entry; removing an observer that was never registered
            // changes nothing.
            observers.remove(observer);
        }
        MethodTracer.o(73941);
    }

    @Override
    public void onCapturerStarted(boolean success) {
        MethodTracer.i(73954);
        AVLog.info(logTag, String.format("onCapturerStarted success:%s", success));
        // Start, stop and frame events go only to the camera source; the observers and the live
        // state are not touched.
        cameraSource.onCapturerStarted(success);
        MethodTracer.o(73954);
    }

    @Override
    public void onCapturerStopped() {
        MethodTracer.i(73955);
        AVLog.info(logTag, "onCapturerStopped");
        cameraSource.onCapturerStopped();
        MethodTracer.o(73955);
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        MethodTracer.i(73964);
        cameraSource.onFrameCaptured(frame);
        MethodTracer.o(73964);
    }

    @Override
    public void onCapturerFromStartToFirstFrame(int result, long duration) {
        MethodTracer.i(73956);
        AVLog.info(logTag, String.format("onCapturerFromStartToFirstFrame result:%s time:%sms", result, duration));
        // Observers are told first and the live state is updated after, so observers run while the
        // state still holds its earlier value.
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73974);
                observer.onCaptureStartDone(result, duration);
                MethodTracer.o(73974);
            }
        });

        // A result of 0 writes (NO, NO, NONE). Any nonzero result, for example -1, writes (NO,
        // YES, NONE), the triple stopCameraCapture uses.
        if (result != 0) {
            liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        } else {
            liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NONE);
        }
        MethodTracer.o(73956);
    }

    @Override
    public void onCapturerFromChangedToFirstFrame(int result, long duration) {
        MethodTracer.i(73957);
        AVLog.info(logTag, String.format("onCapturerFromChangedToFirstFrame result:%s time:%sms", result, duration));
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73973);
                observer.onCaptureChangeDone(result, duration);
                MethodTracer.o(73973);
            }
        });

        // Uses the same mapping as the start case: 0 gives (NO, NO, NONE) and anything else gives
        // (NO, YES, NONE).
        if (result != 0) {
            liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        } else {
            liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NONE);
        }
        MethodTracer.o(73957);
    }

    @Override
    public void onCameraDeviceChanged(boolean isFrontCamera) {
        MethodTracer.i(73958);
        AVLog.info(logTag, String.format("onCameraDeviceChanged isFront:%s", isFrontCamera));
        // This only forwards to observers; a device switch leaves the live state unchanged.
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73972);
                observer.onCameraDeviceChanged(isFrontCamera);
                MethodTracer.o(73972);
            }
        });
        MethodTracer.o(73958);
    }

    @Override
    public void onCapturerDeviceDisconnected() {
        MethodTracer.i(73959);
        AVLog.error(logTag, "onCapturerDeviceDisconnected");
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73971);
                observer.onCameraDeviceDisconnected();
                MethodTracer.o(73971);
            }
        });
        // Disconnect, lost-frame and error events all write (NO, YES, NONE), the same triple as a
        // stop.
        liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        MethodTracer.o(73959);
    }

    @Override
    public void onCapturerDevicePaused() {
        MethodTracer.i(73960);
        AVLog.warn(logTag, "onCapturerDevicePaused");
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73970);
                observer.onCameraDevicePaused();
                MethodTracer.o(73970);
            }
        });
        // Pause writes (YES, NO, NONE). Besides a failed resume, it is the only place that sets
        // the first value to YES.
        liveState.updateCameraState(MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NONE);
        MethodTracer.o(73960);
    }

    @Override
    public void onCapturerDeviceResumed(boolean success) {
        MethodTracer.i(73961);
        AVLog.warn(logTag, String.format("onCapturerDeviceResumed success:%s", success));
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73969);
                observer.onCameraDeviceResume(success);
                MethodTracer.o(73969);
            }
        });
        // A successful resume writes (NO, NO, NONE) back; a failed one writes the paused triple
        // (YES, NO, NONE) again.
        if (success) {
            liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NONE);
        } else {
            liveState.updateCameraState(MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_NONE);
        }
        MethodTracer.o(73961);
    }

    @Override
    public void onCapturerFrameLost() {
        MethodTracer.i(73962);
        AVLog.error(logTag, "onCapturerFrameLost");
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73968);
                observer.onCameraCaptureFrameLost();
                MethodTracer.o(73968);
            }
        });
        liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        MethodTracer.o(73962);
    }

    @Override
    public void onCapturerDeviceErrored() {
        MethodTracer.i(73963);
        AVLog.error(logTag, "onCapturerDeviceErrored");
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73967);
                observer.onCapturerDeviceErrored();
                MethodTracer.o(73967);
            }
        });
        liveState.updateCameraState(MediaStatus.MEDIA_STATUS_NO, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        MethodTracer.o(73963);
    }

    @Override
    public void onCameraEventRDS(String eventName, String eventValue) {
        MethodTracer.i(73965);
        // Named events are passed to observers unchanged and do not alter the live state.
        notifyObservers(new ObserverCallback() {
            @Override
            public void onNotify(CameraCaptureEventObserver observer) {
                MethodTracer.i(73966);
                observer.onCameraEventRDS(eventName, eventValue);
                MethodTracer.o(73966);
            }
        });
        MethodTracer.o(73965);
    }

    /**
     * Shared fan-out: each event wraps one observer method in an ObserverCallback, and this loop
     * invokes it on every non-null observer in list order.
     */
    private void notifyObservers(ObserverCallback callback) {
        MethodTracer.i(73942);
        // The for-each iterator throws ConcurrentModificationException if an observer adds or
        // removes an observer from inside its callback, so such changes must happen outside a
        // notification.
        for (CameraCaptureEventObserver observer : observers) {
            if (null != observer) {
                callback.onNotify(observer);
            }
        }
        MethodTracer.o(73942);
    }

    /**
     * A one-method callback type that lets every event reuse the same loop; the anonymous
     * instances capture the event's parameters.
     */
    private interface ObserverCallback {
        void onNotify(CameraCaptureEventObserver observer);
    }
}
