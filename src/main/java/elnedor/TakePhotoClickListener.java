/*
 * Click handler that disables the given ImageView, then gets the camera interface from the
 * activity's CameraSurfaceView, field a, and calls takePhoto with a TakePhotoCallback bound to the
 * activity.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.camera.ICameraInterface;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class TakePhotoClickListener implements View.OnClickListener {

    public final OcrTakePhotoActivity activity;
    public final ImageView view;

    public TakePhotoClickListener(OcrTakePhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(114587);

        CobraClickReport.startTrace(view);
        // The image is disabled before the null checks, so this handler leaves it disabled even
        // when no photo request is made.
        this.view.setEnabled(false);

        CameraSurfaceView cameraSurfaceView = activity.a;
        // A missing surface view or a missing camera interface skips takePhoto with no report.
        if (cameraSurfaceView != null) {
            ICameraInterface ci = cameraSurfaceView.getCameraInterface();
            if (ci != null) {
                ci.takePhoto(new TakePhotoCallback(activity));
            }
        }

        CobraClickReport.reportSafely(0);
        MethodTracer.o(114587);
    }
}
