/*
 * Forwards binder success and failure callbacks to an optional Callback, passing error details
 * through and dropping appId; with no Callback both calls do nothing.
 */
package com.zentezo.component.itnet.push.stub

import com.zentezo.component.itnet.push.aidl.ICallback
import com.zentezo.component.itnet.push.observer.Callback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CallbackStubHandler(private val callBack: Callback? = null) : ICallback.Stub() {

    override fun onSuccess(appId: String?) {
        MethodTracer.i(86872)
        callBack?.onSuccess()
        MethodTracer.o(86872)
    }

    override fun onFail(appId: String?, errorCode: Int, errorMessage: String?) {
        MethodTracer.i(86873)
        callBack?.onFail(errorCode, errorMessage)
        MethodTracer.o(86873)
    }
}
