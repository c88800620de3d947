/*
 * Relays a payment outcome from the web page to every listener in payListeners on the
 * CashierManagerDelegate instance. The rCode parameter picks the path: a missing rCode fails the
 * bridge call, "0" goes to onPayMethodSucceed, and any other value goes to onPayMethodFailed. Both
 * listener paths parse the data parameter from JSON into a map and then reply to the page with
 * success.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "payResultCallback"

public class PayResultCallbackFunction : JsBridgeFunction {

    override val methodName: String
        get() {
        return METHOD_NAME
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(79448)
        val type = JsbPermissionType.SignType()
        MethodTracer.o(79448)
        return type
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(79449)
        val rCode = params["rCode"]
        if (rCode == null) {
            JsbCallbackDetail.failed(callback, "rCode is null")
            // The early return repeats MethodTracer.o so that every exit pairs it with the
            // MethodTracer.i above.
            MethodTracer.o(79449)
            return
        }

        // This is a string comparison, so "00" takes the failure branch, and toIntOrNull then
        // turns it into errorCode 0.
        if (rCode == "0") {
            val data = gson.fromJson<Map<String, Any>>(params["data"], Map::class.java)
            // A missing payMethod is passed to listeners as an empty string.
            val payMethod = params["payMethod"].orEmpty()
            CashierManagerDelegate.getInstance().payListeners.forEach {
                it.onPayMethodSucceed(payMethod, data)
            }
        } else {
            val data = gson.fromJson<Map<String, Any>>(params["data"], Map::class.java)
            val payMethod = params["payMethod"].orEmpty()
            // A non-numeric rCode such as "abc" fails toIntOrNull and is reported as -1.
            val errorCode = params["rCode"]?.toIntOrNull() ?: -1
            val errorMsg = params["errorMsg"].orEmpty()
            CashierManagerDelegate.getInstance().payListeners.forEach {
                it.onPayMethodFailed(payMethod, errorCode, errorMsg, data)
            }
        }

        // Success here means the outcome was handed to the listeners, not that the payment itself
        // succeeded.
        JsbCallbackDetail.success(callback)
        MethodTracer.o(79449)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(79450)
        val supported = super.isSupported(delegate)
        MethodTracer.o(79450)
        return supported
    }
}
