/*
 * Relays an APICallback result to the "logCallback" entry of a shared map, passing on the stored
 * requestId. On success the result object is ignored and requestId goes to onSuccess. On error,
 * the first and third arguments are kept and requestId replaces the second. The map is read on
 * each call, so an entry added later is used, and a missing entry means nothing is forwarded.
 */
package solretia;

import com.dtf.face.network.APICallback;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Map;

public final class LogCallbackWrapper implements APICallback {
    public final Map callbacks;
    public final String requestId;

    public LogCallbackWrapper(Map map, String str) {
        this.callbacks = map;
        this.requestId = str;
    }

    public void notifySuccess() {
        MethodTracer.i(111305);
        APICallback aPICallback = (APICallback) this.callbacks.get("logCallback");
        if (null != aPICallback) {
            aPICallback.onSuccess(this.requestId);
        }
        MethodTracer.o(111305);
    }

    @Override
    public void onError(String str, String str2, String str3) {
        MethodTracer.i(111306);
        APICallback aPICallback = (APICallback) this.callbacks.get("logCallback");
        if (null != aPICallback) {
            aPICallback.onError(str, this.requestId, str3);
        }
        MethodTracer.o(111306);
    }

    @Override
    public void onSuccess(Object obj) {
        MethodTracer.i(111307);
        notifySuccess();
        MethodTracer.o(111307);
    }
}
