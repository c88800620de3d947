// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the listener of the OCR screen's network error overlay
// (its cancel).
package com.dtf.face.ocr.ui.overlay;

public final class OcrIdentityNetErrorOverlay {
    private OcrIdentityNetErrorOverlay() {
    }

    public interface c_2 {
        void a();
    }
}
