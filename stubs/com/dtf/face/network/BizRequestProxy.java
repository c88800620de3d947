// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the SDK's requests to its verification service. The
// service can't be reached, so every request fails through its callback as a network error.
package com.dtf.face.network;

import java.util.Map;

public final class BizRequestProxy {
    public static final String CODE_UNAVAILABLE = "NETWORK_UNAVAILABLE";
    private static final BizRequestProxy INSTANCE = new BizRequestProxy();

    public static BizRequestProxy a() {
        return INSTANCE;
    }

    public void zimOCRIdentify(Map params, APICallback callback) {
        if (callback != null) {
            callback.onError(CODE_UNAVAILABLE, "no verification service", "NETWORK");
        }
    }
}
