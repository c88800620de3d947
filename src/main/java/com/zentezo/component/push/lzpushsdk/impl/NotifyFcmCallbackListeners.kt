/*
 * Extension that hands one finished OkHttp call and its response to every listener in
 * mCallbackListenerList, in list order.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.Call
import okhttp3.Response

internal fun PushNetwork.notifyFcmCallbackListeners(
    requestInfo: INetWrokCallback.RequestInfo,
    call: Call,
    response: Response
) {
    MethodTracer.i(79086);
    for (listener in mCallbackListenerList) {
        // Each listener gets the same Response object, and a listener that throws ends the loop
        // before the remaining ones run.
        listener.onResponse(1, requestInfo, call, response)
    }
    MethodTracer.o(79086);
}
