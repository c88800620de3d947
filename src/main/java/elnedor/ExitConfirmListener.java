/*
 * Alert-overlay listener tied to an OcrGuideBaseActivity: cancelling leaves the activity
 * untouched, while confirming calls activity.a with ToygerConst.ZcodeConstants.P between the
 * MethodTracer entry and exit calls.
 */
package elnedor;

import com.dtf.face.ToygerConst;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ui.overlay.CommAlertOverlay;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ExitConfirmListener implements CommAlertOverlay.CommAlertOverlayListener {

    public final OcrGuideBaseActivity activity;

    public ExitConfirmListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        MethodTracer.i(114828);

        activity.a(ToygerConst.ZcodeConstants.P);

        MethodTracer.o(114828);
    }

}
