// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the OCR service's answer, read by JSON.
package com.dtf.face.network.model;

public class ZimOcrResponse {
    public String retCode;
    public String retCodeSub;
    public String retMessageSub;
    /** The recognised card as JSON text. */
    public String ocrInfo;

    /** Blank sub-codes count as none. */
    public void fixParams() {
        if (retCodeSub != null && retCodeSub.trim().isEmpty()) {
            retCodeSub = null;
        }
        if (retMessageSub != null && retMessageSub.trim().isEmpty()) {
            retMessageSub = null;
        }
    }
}
