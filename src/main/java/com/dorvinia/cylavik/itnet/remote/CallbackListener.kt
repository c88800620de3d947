/*
 * Keeps a pending Callback per operation name. When the stub reports success or failure for that
 * operation, it invokes the callback once and then clears it.
 */
package com.dorvinia.cylavik.itnet.remote

import com.zentezo.component.net.websocket.observer.Callback
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import java.util.HashMap

class CallbackListener : CallbackHandle.Stub() {

    private val callBackLazy = lazy {
        HashMap<String, Callback?>()
    }

    val callBack by callBackLazy

    override fun onSuccess(operate: String?) {
        callBack[operate]?.onSuccess()
        // The entry is set to null rather than removed, so a repeated report for the operation
        // does nothing.
        callBack[operate?: ""] = null
    }

    override fun onFail(operate: String?, code: Int, msg: String?) {
        callBack[operate]?.onFail(code, msg)
        callBack[operate ?: ""] = null
    }
}
