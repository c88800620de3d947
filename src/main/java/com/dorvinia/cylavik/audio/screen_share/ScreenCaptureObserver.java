/*
 * Callback interface that ScreenCaptureService forwards events to. It reports the first frame,
 * capture start and capture stop, and the stop carries a reason mapped from the lower capture
 * layer.
 */
package com.dorvinia.cylavik.audio.screen_share;

import com.dorvinia.cylavik.audio.MediaCaptureStopReason;

public interface ScreenCaptureObserver {
    public void onScreenCaptureFirstFrame(boolean firstVideo);

    /**
     * 屏幕采集已启动
     */
    public void onScreenCaptureStarted(boolean firstAudio);

    /**
     * 屏幕采集已停止
     *
     * @param reason 停止原因
     */
    public void onScreenCaptureStopped(boolean firstAudio, MediaCaptureStopReason reason);
}
