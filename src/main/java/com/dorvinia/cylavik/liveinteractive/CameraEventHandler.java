/*
 * Callbacks that report camera capture start, pause, resume, stop with a MediaCaptureStopReason,
 * and front or back device switches, matching the controller's calls.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.dorvinia.cylavik.audio.MediaCaptureStopReason;

public interface CameraEventHandler {
    void onCameraCaptureStarted();

    void onCameraCapturePaused();

    void onCameraCaptureResume(boolean useFrontCamera);

    void onCameraCaptureStopped(MediaCaptureStopReason stopReason);

    void onCameraDeviceChanged(final boolean useFrontCamera);
}
