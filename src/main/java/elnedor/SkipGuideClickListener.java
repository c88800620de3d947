/*
 * Click handler that calls activity.d(true) on the guide activity on each click, with no time
 * check, bracketed by CobraClickReport trace calls and MethodTracer entry and exit.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class SkipGuideClickListener implements View.OnClickListener {

    public final OcrGuideBaseActivity activity;

    public SkipGuideClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(113975);
        CobraClickReport.startTrace(view);
        activity.d(true);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(113975);
    }

}
