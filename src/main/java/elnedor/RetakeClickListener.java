/*
 * Click handler that disables the ImageView passed in as confirm, then calls the static
 * OcrTakePhotoActivity.b with the activity.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class RetakeClickListener implements View.OnClickListener {

    public final OcrTakePhotoActivity activity;
    public final ImageView view;

    public RetakeClickListener(OcrTakePhotoActivity activity, ImageView confirm) {
        this.activity = activity;
        this.view = confirm;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(115011);

        CobraClickReport.startTrace(view);
        // This disables the stored confirm image rather than the clicked view, before b runs, so
        // further taps on that image fire no click.
        this.view.setEnabled(false);

        OcrTakePhotoActivity.b(activity);

        CobraClickReport.reportSafely(0);
        MethodTracer.o(115011);
    }

}
