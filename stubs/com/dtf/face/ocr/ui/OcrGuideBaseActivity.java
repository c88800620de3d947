// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the OCR guide screen. Its steps need the OCR service, so
// going on from the guide (next, skip, start) ends the flow with the network failure code; leaving
// asks for a confirm and ends it with the user's exit code. The flow's code is the result's "code".
package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dtf.face.ToygerConst;
import com.dtf.face.ui.overlay.CommAlertOverlay;

public class OcrGuideBaseActivity extends Activity {
    public static final String EXTRA_CODE = "code";
    /** When the guide's next button was last taken. */
    public long d;
    /** The upload's messages (1001 all uploaded, 1002 an upload failed): no upload runs here. */
    public final Handler e = new Handler(Looper.getMainLooper());

    /** Ends the flow with its code. */
    public void a(String code) {
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_CODE, code));
        finish();
    }

    /** Asks whether to leave; the listener hears the answer. */
    public void a(boolean cancelable, final CommAlertOverlay.CommAlertOverlayListener listener) {
        new AlertDialog.Builder(this)
                .setCancelable(cancelable)
                .setMessage("Exit verification?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .show();
    }

    /** Leaves the flow. */
    public void i() {
        a(ToygerConst.ZcodeConstants.P);
    }

    /** The guide's next step: the OCR service is not there. */
    public void j() {
        a(ToygerConst.ZcodeConstants.C);
    }

    /** Skips the guide to the photo step: the OCR service is not there. */
    public void d(boolean skip) {
        j();
    }

    /** Starts the OCR: the OCR service is not there. */
    public static void b(OcrGuideBaseActivity activity) {
        activity.j();
    }
}
