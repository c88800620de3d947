/*
 * Runnable that, each time it runs, calls the static OcrTakePhotoActivity.a with the activity
 * captured at construction.
 */
package elnedor;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class StartPreviewRunnable implements Runnable {

    public final OcrTakePhotoActivity activity;

    public StartPreviewRunnable(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MethodTracer.i(115030);

        OcrTakePhotoActivity.a(activity);

        MethodTracer.o(115030);
    }

}
