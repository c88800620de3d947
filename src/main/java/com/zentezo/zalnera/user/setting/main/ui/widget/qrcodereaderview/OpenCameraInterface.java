/*
 * Opens a camera and wraps it with its id, facing and orientation. A non-negative id opens exactly
 * that camera, while a negative id picks the first back-facing one and falls back to camera 0 when
 * none faces back. Returns null when the device has no cameras or the requested id is out of
 * range.
 */
package com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview;

import android.hardware.Camera;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Objects;

public final class OpenCameraInterface {

    private static final String TAG = OpenCameraInterface.class.getName();

    /**
     * 打开摄像头
     */
    public static OpenCamera openCamera(int requestedId) {
        MethodTracer.i(34972);

        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w(TAG, "No cameras!");
            MethodTracer.o(34972);
            return null;
        }

        boolean explicitRequest = requestedId >= 0;
        Camera.CameraInfo cameraInfo = null;
        int index = 0;
        if (!explicitRequest) {
            while (index < numberOfCameras) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                // Facing codes map to CameraFacing by ordinal. Example: cameras [FRONT, BACK] stop
                // the loop at index 1.
                if (CameraFacing.values()[cameraInfo.facing] == CameraFacing.BACK) {
                    break;
                }
                index++;
            }
        } else {
            index = requestedId;
            // An out-of-range id leaves cameraInfo null and falls through to the log and the null
            // return.
            if (index < numberOfCameras) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
            }
        }
        Camera camera = null;
        if (index < numberOfCameras) {
            camera = Camera.open(index);
        } else {
            if (explicitRequest) {
                Log.w(TAG, "Requested camera does not exist: " + requestedId);
            } else {
                Objects.toString(CameraFacing.BACK);
                // The loop ran past the end, so camera 0 is opened and its own info is reloaded to
                // describe it.
                camera = Camera.open(0);
                index = 0;
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
            }
        }

        if (camera == null) {
            MethodTracer.o(34972);
            return null;
        }

        OpenCamera openCamera = new OpenCamera(index,
                                camera,
                                CameraFacing.values()[cameraInfo.facing],
                                cameraInfo.orientation);
        MethodTracer.o(34972);
        return openCamera;
    }
}
