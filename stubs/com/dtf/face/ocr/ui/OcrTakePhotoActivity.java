// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the OCR photo screen. No camera opens: the preview, the
// retake and the reselect have nothing to show; the torch flag is kept.
package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dtf.face.camera.CameraSurfaceView;

public class OcrTakePhotoActivity extends Activity {
    /** The camera preview. */
    public CameraSurfaceView a;
    /** The torch is on. */
    public boolean f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new CameraSurfaceView(this);
        setContentView(a);
    }

    /** Starts the preview. */
    public static void a(OcrTakePhotoActivity activity) {
    }

    /** Sets the torch flag. */
    public static void a(OcrTakePhotoActivity activity, boolean on) {
        activity.f = on;
    }

    /** Takes the photo again. */
    public static void b(OcrTakePhotoActivity activity) {
    }

    /** Chooses another photo. */
    public static void c(OcrTakePhotoActivity activity) {
    }
}
