/*
 * Answers the listSupportPayMethods bridge call with the names returned by
 * PaymentProxyProvider.listProxyName(). The class supplies its method name, asks for the SignType
 * permission and defers support checks to the interface default. invoke has no failure branch, so
 * every call is answered with success.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.PaymentProxyProvider
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "listSupportPayMethods"

public class ListSupportPayMethods : JsBridgeFunction {

    override val methodName: String
        get() {
        return METHOD_NAME
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(79168)
        val type = JsbPermissionType.SignType()
        MethodTracer.o(79168)
        return type
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(79169)
        // The builder block puts the proxy name list under the key payMethods in the success
        // reply, so the page reads the names from that field.
        JsbCallbackDetail.success(callback) {
            put("payMethods", PaymentProxyProvider.listProxyName())
        }
        MethodTracer.o(79169)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(79170)
        // Keeps the JsBridgeFunction default decision unchanged and only wraps it in the
        // MethodTracer calls.
        val supported = super.isSupported(delegate)
        MethodTracer.o(79170)
        return supported
    }
}
