/*
 * Control surface for camera capture: call init once with an optional render factory, then start,
 * pause, resume or stop capture, retarget the preview view or switch cameras. It also returns the
 * video source and registers CameraCaptureEventObserver listeners for device and timing events.
 */
package com.dorvinia.cylavik.audio.camera;

import android.content.Context;
import android.os.Bundle;

import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.VideoRenderFactory;

public interface CameraCaptureServiceInterface {
    void init(VideoRenderFactory videoRenderFactory);
    void startCameraCapture(Context context, LiveTextureView videoView, boolean isFrontCamera);
    void pauseCameraCapture();
    void resumeCameraCapture();
    void stopCameraCapture();
    void setProperty(Bundle bundle);
    void updateCameraView(LiveTextureView videoView);
    void changeCameraDevice(boolean useFrontCamera);
    void checkStopPreviewForView(LiveTextureView videoView);
    MediaSource getVideoSource();

    void addObserver(CameraCaptureEventObserver observer);
    void removeObserver(CameraCaptureEventObserver observer);
}
