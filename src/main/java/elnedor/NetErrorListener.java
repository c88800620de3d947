package elnedor;

import com.dtf.face.ToygerConst;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Net-error overlay callback whose a() records an info event that the user cancelled on a network
 * error, then calls activity.a with a code chosen from retryCode.
 */
public class NetErrorListener implements OcrIdentityNetErrorOverlay.c_2 {

    public final OcrGuideBaseActivity activity;
    /**
     * Fixed at construction, this value only selects which constant a() reports.
     */
    public final String retryCode;

    public NetErrorListener(OcrGuideBaseActivity activity, String retryCode) {
        this.activity = activity;
        this.retryCode = retryCode;
    }

    public void a() {
        MethodTracer.i(113706);
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ocrNetError", "status", "user cancel on net error");

        // Only an exact ZcodeConstants.v match is passed through, and any other value, null
        // included, becomes ZcodeConstants.C.
        activity.a(ToygerConst.ZcodeConstants.v.equals(retryCode) ? ToygerConst.ZcodeConstants.v : ToygerConst.ZcodeConstants.C);

        MethodTracer.o(113706);
    }

}
