/*
 * Callbacks from the camera capturer. They cover start, stop, pause, resume, disconnect and error
 * events, lost frames, first-frame timings, camera switches, each captured frame, and event data
 * delivered as key/value strings.
 */
package com.tellato;

import org.webrtc.VideoFrame;

public interface DrtcCameraCaptureObserver {
    //避免在回调里面做耗时操作，或者UI操作
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onCapturerDeviceDisconnected();

    void onCapturerDevicePaused();

    void onCapturerDeviceResumed(boolean success);

    void onCapturerDeviceErrored();

    void onCapturerFrameLost();

    void onCapturerFromStartToFirstFrame(int fromEvent, long msgtime);

    void onCapturerFromChangedToFirstFrame(int fromEvent, long msgtime);

    //上层需要对这个frame调用release()
    void onFrameCaptured(VideoFrame frame);

    void onCameraDeviceChanged(boolean isFrontCamera);

    // 为快速连麦提供 rds 消息数据
    void onCameraEventRDS(String key, String data);
}
