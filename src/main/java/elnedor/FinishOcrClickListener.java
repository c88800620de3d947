/*
 * Click handler that ends the OcrTakePhotoActivity with RESULT_OK and no result data, bracketed by
 * CobraClickReport and MethodTracer calls.
 */
package elnedor;

import android.app.Activity;
import android.view.View;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class FinishOcrClickListener implements View.OnClickListener {

    public final OcrTakePhotoActivity activity;

    public FinishOcrClickListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(114386);
        CobraClickReport.startTrace(view);
        // setResult has to come before finish, because a result set after finishing is not
        // delivered to the launching activity.
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(114386);
    }

}
