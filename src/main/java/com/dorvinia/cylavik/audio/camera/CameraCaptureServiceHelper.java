package com.dorvinia.cylavik.audio.camera;

import android.os.Bundle;

/**
 * 用于CameraCaptureServiceInterface相关方便使用的辅助方法
 */

public abstract class CameraCaptureServiceHelper {
    /**
     * Empty body: the bundle is not applied to the service.
     */
    public static void applyCaptureBundle(CameraCaptureServiceInterface captureService, Bundle params)
    {
    }
}
