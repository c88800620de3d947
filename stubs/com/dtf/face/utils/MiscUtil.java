// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the SDK's helpers that the tree calls.
package com.dtf.face.utils;

import android.util.Base64;

public final class MiscUtil {
    private MiscUtil() {
    }

    /** Bytes as Base64 text on one line (an OSS URL signature is the Base64 of its HMAC). */
    public static String c(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
