/*
 * Declares the camera lifecycle: start capture into a LiveTextureView with a front or back choice,
 * pause and resume it, swap the preview view or switch device, and stop to free the camera.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Bundle;

import com.dorvinia.cylavik.audio.LiveTextureView;

public interface CameraControllerInterface {
    /**
     * 启动摄像头拍摄
     */
    void startCameraCapture(Context context, LiveTextureView view, boolean useFrontCamera);


    /**
     * 摄像头拍摄暂停
     */
    void pauseCameraCapture();


    /**
     * 摄像头拍摄重启动
     */

    void resumeCameraCapture();
    /**
     *停止推送视频流，回收摄像头资源
     */
    void stopCameraCapture();
    /**
     * 更新用于显示摄像头实时画面的View
     */
    void updateCameraView(LiveTextureView view);


    /**
     * 切换前后摄像头设备
     */
    void changeCameraDevice(boolean useFrontCamera);


    /**
     * Camera settings arrive as a Bundle whose keys this interface does not define.
     */
    void setCameraProperty(Bundle property);


}
