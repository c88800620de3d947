/*
 * Click handler that calls the static OcrGuideBaseActivity.b with the captured activity on every
 * click, with no debounce or view change, between CobraClickReport.startTrace and reportSafely.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class StartOcrClickListener implements View.OnClickListener {

    public final OcrGuideBaseActivity activity;

    public StartOcrClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(114962);
        CobraClickReport.startTrace(view);
        OcrGuideBaseActivity.b(activity);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(114962);
    }

}
