/*
 * Callbacks the camera capture service fans out to its registered listeners: device switches,
 * timed start and change results, disconnects, pause and resume, lost frames, errors and named
 * events.
 */
package com.dorvinia.cylavik.audio.camera;

public interface CameraCaptureEventObserver {
    void onCameraDeviceChanged(boolean isFrontCamera);

    void onCaptureStartDone(int retCode, long time);

    void onCaptureChangeDone(int retCode, long time);

    void onCameraDeviceDisconnected();

    void onCameraDevicePaused();

    void onCameraDeviceResume(boolean success);

    void onCameraCaptureFrameLost();

    void onCapturerDeviceErrored();

    void onCameraEventRDS(String eventName, String eventValue);
}
