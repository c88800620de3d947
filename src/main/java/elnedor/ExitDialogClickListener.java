/*
 * Click handler that passes true and an anonymous alert-overlay listener to activity.a, so
 * activity.i runs only from that listener's onConfirm and a cancel changes nothing. The click is
 * bracketed by CobraClickReport.startTrace and reportSafely.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ui.overlay.CommAlertOverlay;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 点击时弹出确认对话框，确认后执行退出
 */
public class ExitDialogClickListener implements View.OnClickListener {

    public final OcrGuideBaseActivity activity;

    public ExitDialogClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(114353);
        CobraClickReport.startTrace(view);
        // The anonymous listener captures the outer activity field, so a confirmation acts on the
        // same activity that built this handler.
        activity.a(true, new CommAlertOverlay.CommAlertOverlayListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                MethodTracer.i(115333);

                activity.i();

                MethodTracer.o(115333);
            }
        });

        CobraClickReport.reportSafely(0);
        MethodTracer.o(114353);
    }
}
