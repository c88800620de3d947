// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the camera preview of the OCR photo screen. No camera
// opens, so the preview stays blank and the torch setting is only kept.
package com.dtf.face.camera;

import android.content.Context;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {
    private boolean torch;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    /** The torch on or off. */
    public void a(boolean on) {
        torch = on;
    }
}
