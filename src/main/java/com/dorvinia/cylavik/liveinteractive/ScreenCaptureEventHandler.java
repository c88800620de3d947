/*
 * Callbacks reporting whether screen capture started and, on stop, whether it succeeded and why.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.dorvinia.cylavik.audio.MediaCaptureStopReason;

public interface ScreenCaptureEventHandler {
    void onScreenCaptureStarted(boolean success);

    void onScreenCaptureStopped(boolean isSuccess, MediaCaptureStopReason eventMediaCaptureStopReason);
}
