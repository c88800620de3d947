/*
 * Holds an opened Camera with its id, facing and sensor orientation in final fields; the id is
 * exposed only through toString.
 */
package com.zentezo.zalnera.user.setting.main.ui.widget.qrcodereaderview;

import android.hardware.Camera;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class OpenCamera {

    private final int cameraId;
    private final Camera camera;
    private final CameraFacing facing;
    /**
     * As built by OpenCameraInterface, this is the CameraInfo.orientation value.
     */
    private final int orientation;

    public OpenCamera(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        MethodTracer.i(34971);
        // Example: id 1, FRONT and 270 give "Camera #1 : FRONT,270".
        String desc = "Camera #" + cameraId + " : " + facing + ',' + orientation;
        MethodTracer.o(34971);
        return desc;
    }

}
