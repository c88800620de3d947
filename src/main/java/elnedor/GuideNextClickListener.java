/*
 * Click handler that calls activity.j at most once per two-second window, using the activity's
 * public field d as the shared time of the last accepted click.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class GuideNextClickListener implements View.OnClickListener {

    public final OcrGuideBaseActivity activity;

    public GuideNextClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(115112);
        CobraClickReport.startTrace(view);
        long timeNow = System.currentTimeMillis();
        // ignore repeated clicks within 2 seconds
        if (timeNow - activity.d > 2000) {
                activity.d = System.currentTimeMillis();
                activity.j();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(115112);
    }

}
