// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the listener of the SDK's confirm overlay (the OCR
// guide screen shows the confirm as a plain dialog).
package com.dtf.face.ui.overlay;

public final class CommAlertOverlay {
    private CommAlertOverlay() {
    }

    public interface CommAlertOverlayListener {
        void onCancel();

        void onConfirm();
    }
}
