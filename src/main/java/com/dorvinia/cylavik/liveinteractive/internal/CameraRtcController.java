/*
 * Keeps a camera capture service and an interactive RTC engine in step. Public calls and capture
 * callbacks are posted to, or run through, one Handler, so changes to cameraActive,
 * mediaSourceAdded, engine and cameraService happen one task at a time in posting order.
 * cameraActive tracks whether capture is believed to be running, and mediaSourceAdded tracks
 * whether videoSource was handed to the current engine. Starting adds the source once and unmutes.
 * Stopping or any capture failure mutes rather than removes it, and the engine lifecycle calls
 * re-add the source or re-sync mute so the engine matches the camera.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.tellato.LiveStateContext;
import com.tellato.MediaStatus;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventLog;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.utilities.ThreadUtils;

public class CameraRtcController implements CameraCaptureEventObserver {

    private final LiveStateContext liveStateContext;
    private final Handler handler;
    private CameraCaptureServiceInterface cameraService;
    private LiveInteractiveBaseEngine engine;
    private MediaSource videoSource;
    /**
     * Set by a start or a successful capture callback, cleared by stop or a failure callback. It
     * gates engine work, so repeated starts or stops only reach the capture service.
     */
    private boolean cameraActive = false;
    /**
     * True only after addMediaSourceToEngine succeeded against the current engine. It is cleared
     * when the engine goes away or the service is replaced, so the source is added again later.
     */
    private boolean mediaSourceAdded = false;


    public CameraRtcController(LiveStateContext liveStateContext, @NonNull Handler handler) {
        this.liveStateContext = liveStateContext;
        this.handler = handler;
    }

    /**
     * Capture is restarted on every call, but engine work happens only on the inactive-to-active
     * transition: add the source if it is not on the engine yet, then unmute. cameraService must
     * already be set by an earlier setCameraService call, which runs first because handler tasks
     * run in posting order. With no engine attached, the add returns false and
     * onInternalEngineBeforeJoin adds the source later.
     */
    public void startCameraStream(Context context, LiveTextureView textureView, boolean isFrontCamera) {
        AVLog.info("CameraRtcController", "startCameraStream begin view:" + (textureView != null ? textureView.getViewID() : -1) + " isFront:" + isFrontCamera);
        handler.post(() -> {
            AVLog.info("CameraRtcController", "startCameraStream exec view:" + (textureView != null ? textureView.getViewID() : -1) + " isFront:" + isFrontCamera);
            cameraService.startCameraCapture(context, textureView, isFrontCamera);
            if (cameraActive) {
                AVLog.info("CameraRtcController", "startCameraStream skip add source and set mute");
                return;
            }
            cameraActive = true;
            if (!mediaSourceAdded) {
                AVLog.info("CameraRtcController", "startCameraStream addMediaSourceToInternalEngine");
                mediaSourceAdded = addMediaSourceToEngine();
            }
            AVLog.info("CameraRtcController", "startCameraStream unmute video stream");
            setMuteOnEngine(false);
            AVLog.info("CameraRtcController", "startCameraStream end added:" + mediaSourceAdded);
        });
    }

    /**
     * Capture is stopped every time, but the engine's camera stream is muted instead of having its
     * source removed. mediaSourceAdded therefore stays true, and a later start only has to unmute.
     * A second stop while inactive leaves the engine untouched.
     */
    public void stopCameraStream() {
        AVLog.info("CameraRtcController", "stopCameraStream begin");
        handler.post(() -> {
            AVLog.info("CameraRtcController", "stopCameraStream exec");
            cameraService.stopCameraCapture();
            if (!cameraActive) {
                AVLog.info("CameraRtcController", "stopCameraStream skip set mute");
                return;
            }
            cameraActive = false;
            if (mediaSourceAdded) {
                AVLog.info("CameraRtcController", "stopCameraStream mute video stream");
                setMuteOnEngine(true);
            }
            AVLog.info("CameraRtcController", "stopCameraStream end");
        });
    }

    /**
     * Only forwards to the capture service. cameraActive and the engine's mute state are left
     * unchanged here; only the capture callbacks below update them.
     */
    public void pauseCameraStream() {
        AVLog.info("CameraRtcController", "pauseCameraStream begin");
        handler.post(() -> {
            AVLog.info("CameraRtcController", "pauseCameraStream exec");
            cameraService.pauseCameraCapture();
            AVLog.info("CameraRtcController", "pauseCameraStream end");
        });
    }

    public void resumeCameraStream() {
        AVLog.info("CameraRtcController", "resumeCameraStream begin");
        handler.post(() -> {
            AVLog.info("CameraRtcController", "resumeCameraStream exec");
            cameraService.resumeCameraCapture();
            AVLog.info("CameraRtcController", "resumeCameraStream end");
        });
    }

    /**
     * Replacing a service first tears down the old one in this order: the source is removed from
     * the engine, the camera stream is left unmuted, both flags are cleared and the old capture is
     * stopped. videoSource is then read from the new service, or set to null when service is null.
     */
    public void setCameraService(CameraCaptureServiceInterface service) {
        handler.post(() -> {
            if (this.cameraService != null) {
                AVLog.info("CameraRtcController", "stop old capture service");
                removeMediaSourceFromEngine();
                setMuteOnEngine(false);
                cameraActive = false;
                mediaSourceAdded = false;
                this.cameraService.stopCameraCapture();
            }
            this.cameraService = service;
            this.videoSource = null == service ? null : service.getVideoSource();
        });
    }

    /**
     * Attaches the engine before it joins. If capture is already active, the source is added and
     * the stream unmuted, which covers a start that happened with no engine. The task goes through
     * ThreadUtils.runOnHandlerThread with the same handler rather than handler.post.
     */
    public void onInternalEngineBeforeJoin(LiveInteractiveBaseEngine internalEngine) {
        AVLog.info("CameraRtcController", "onInternalEngineBeforeJoin begin");
        ThreadUtils.runOnHandlerThread(handler, () -> {
            AVLog.info("CameraRtcController", "onInternalEngineBeforeJoin exec");
            this.engine = internalEngine;
            if (!cameraActive) {
                AVLog.info("CameraRtcController", "onInternalEngineBeforeJoin skip");
                return;
            }
            mediaSourceAdded = addMediaSourceToEngine();
            setMuteOnEngine(false);
            AVLog.info("CameraRtcController", "onInternalEngineBeforeJoin done added:" + mediaSourceAdded);
        });
    }

    /**
     * After the join, the engine's camera mute is set to mirror cameraActive. That flag may have
     * changed since the pre-join call, for example by a capture failure callback.
     */
    public void onInternalEngineJoinSuccess(LiveInteractiveBaseEngine internalEngine) {
        AVLog.info("CameraRtcController", "onInternalEngineJoinSuccess begin");
        handler.post(() -> {
            AVLog.info("CameraRtcController", "onInternalEngineJoinSuccess exec");
            this.engine = internalEngine;
            if (cameraActive) {
                AVLog.info("CameraRtcController", "onInternalEngineJoinSuccess unmute video");
                setMuteOnEngine(false);
            } else {
                AVLog.info("CameraRtcController", "onInternalEngineJoinSuccess mute video");
                setMuteOnEngine(true);
            }
        });
    }

    /**
     * Drops the engine and marks the source as not added, so a later add targets whichever engine
     * is attached next. cameraActive is kept, so onInternalEngineBeforeJoin re-adds the source if
     * capture is still running.
     */
    public void onInternalEngineUnavailable() {
        AVLog.info("CameraRtcController", "onInternalEngineUnavaible begin");
        handler.post(() -> {
            AVLog.info("CameraRtcController", "onInternalEngineUnavaible exec");
            engine = null;
            mediaSourceAdded = false;
        });
    }

    /**
     * Returns true only when an engine is attached and addMediaSource did not throw. A failure is
     * logged and reported as false, so callers leave mediaSourceAdded false.
     */
    private boolean addMediaSourceToEngine() {
        try {
            if (engine == null) {
                return false;
            }
            engine.addMediaSource(videoSource);
        } catch (Exception e) {
            AVLog.error("CameraRtcController", "addMediaSourceToInternalEngine exception:" + e);
            return false;
        }
        return true;
    }

    /**
     * Removes the source only when both engine and videoSource exist, but still reports a camera
     * state to liveStateContext when neither does. Exceptions from either call are logged and
     * swallowed.
     */
    private void removeMediaSourceFromEngine() {
        try {
            if (engine != null && videoSource != null) {
                engine.removeMediaSource(videoSource);
            }
            liveStateContext.updateCameraState(MediaStatus.MEDIA_STATUS_NONE, MediaStatus.MEDIA_STATUS_YES, MediaStatus.MEDIA_STATUS_NONE);
        } catch (Exception e) {
            AVLog.error("CameraRtcController", "addMediaSourceToInternalEngine exception:" + e);
        }
    }

    /**
     * With no engine it returns false before touching liveStateContext, so the reported state
     * changes only after a mute call. mute true passes YES as the third status argument and false
     * passes NO, while the first two stay NONE. Callers in this class ignore the return value.
     */
    private boolean setMuteOnEngine(boolean mute) {
        try {
            if (engine == null) {
                return false;
            }
            engine.muteMedia(MediaType.video, MediaContentType.camera, mute);
            liveStateContext.updateCameraState(MediaStatus.MEDIA_STATUS_NONE, MediaStatus.MEDIA_STATUS_NONE, mute ? MediaStatus.MEDIA_STATUS_YES : MediaStatus.MEDIA_STATUS_NO);
        } catch (Exception e) {
            AVLog.error("CameraRtcController", "setMuteOnInternalEngine exception:" + e);
            return false;
        }
        return true;
    }

    /**
     * Frame loss, disconnect, pause and device error share one rule: mute the camera stream if the
     * source is on the engine, then mark capture inactive. The source stays added, so a later
     * success callback only needs to unmute.
     */
    @Override
    public void onCameraCaptureFrameLost() {
        handler.post(() -> {
            AVLog.error("CameraRtcController", "onCameraCaptureFrameLost");
            if (mediaSourceAdded) {
                setMuteOnEngine(true);
            }
            cameraActive = false;
        });
    }

    @Override
    public void onCameraDeviceChanged(boolean isFront) {
    }

    /**
     * Same mute-and-deactivate handling as onCameraCaptureFrameLost.
     */
    @Override
    public void onCameraDeviceDisconnected() {
        handler.post(() -> {
            AVLog.warn("CameraRtcController", "onCameraDeviceDisconnected");
            if (mediaSourceAdded) {
                setMuteOnEngine(true);
            }
            cameraActive = false;
        });
    }

    @Override
    public void onCameraDevicePaused() {
        handler.post(() -> {
            AVLog.info("CameraRtcController", "onCameraDevicePaused");
            if (mediaSourceAdded) {
                setMuteOnEngine(true);
            }
            cameraActive = false;
        });
    }

    /**
     * Adds the source only on a success that arrives while capture is inactive and the source is
     * not yet added, then sets mute to the opposite of result. For example, result true with an
     * engine attached and no source: the add succeeds, the stream is unmuted and cameraActive
     * becomes true. With result false there is no add, the stream is muted if already added, and
     * cameraActive becomes false.
     */
    @Override
    public void onCameraDeviceResume(boolean result) {
        handler.post(() -> {
            AVLog.info("CameraRtcController", "onCameraDeviceResume success:" + result);
            if (!cameraActive && result && !mediaSourceAdded) {
                AVLog.info("CameraRtcController", "onCameraDeviceResume addMediaSourceToInternalEngine");
                mediaSourceAdded = addMediaSourceToEngine();
            }
            if (mediaSourceAdded) {
                setMuteOnEngine(!result);
            }
            cameraActive = result;
        });
    }

    /**
     * Runs on the caller's thread rather than the handler and touches no controller state.
     */
    @Override
    public void onCameraEventRDS(String event, String params) {
        CameraCaptureEventLog.notifyCaptureEvent(this, event, params);
    }

    @Override
    public void onCaptureChangeDone(int errorCode, long second) {
        // success is computed before posting: errorCode 0 is success and any other code is
        // failure. The task then applies the same add-then-mute rule as onCameraDeviceResume.
        boolean success = errorCode == 0;
        handler.post(() -> {
            AVLog.info("CameraRtcController", "onCaptureChangeDone: " + errorCode);
            if (!cameraActive && success && !mediaSourceAdded) {
                AVLog.info("CameraRtcController", "onCaptureChangeDone addMediaSourceToInternalEngine");
                mediaSourceAdded = addMediaSourceToEngine();
            }
            if (mediaSourceAdded) {
                setMuteOnEngine(!success);
            }
            cameraActive = success;
        });
    }

    @Override
    public void onCaptureStartDone(int errorCode, long second) {
        // Same handling as onCaptureChangeDone, applied to the result of the initial start.
        boolean success = errorCode == 0;
        handler.post(() -> {
            AVLog.info("CameraRtcController", "onCaptureStartDone: " + errorCode);
            if (!cameraActive && success && !mediaSourceAdded) {
                AVLog.info("CameraRtcController", "onCaptureStartDone addMediaSourceToInternalEngine");
                mediaSourceAdded = addMediaSourceToEngine();
            }
            if (mediaSourceAdded) {
                setMuteOnEngine(!success);
            }
            cameraActive = success;
        });
    }

    @Override
    public void onCapturerDeviceErrored() {
        handler.post(() -> {
            AVLog.error("CameraRtcController", "onCapturerDeviceErrored");
            if (mediaSourceAdded) {
                setMuteOnEngine(true);
            }
            cameraActive = false;
        });
    }

}
