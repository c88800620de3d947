/*
 * Callback interface reporting the first frame, start and stop of screen capture; the stop call
 * also carries a DrtcScreenStopReason.
 */
package com.tellato;

/**
 * 屏幕捕获状态监听器
 *
 */
public interface DrtcScreenCaptureObserver {
    
    void onScreenCaptureFirstFrame(final boolean success);

    void onScreenCaptureStarted(final boolean success);
    
    void onScreenCaptureStopped(final boolean success, DrtcScreenStopReason reason);

}
