/*
 * Bridge function "closeWebView" that optionally shows a toast from the toastText parameter, asks
 * the cashier page to close, and reports success.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "closeWebView"

class CloseWebViewFunction : JsBridgeFunction {
    override val methodName: String
        get() = METHOD_NAME

    override fun getPermissionType(): JsbPermissionType {
            MethodTracer.i(75252)
            return JsbPermissionType.SignType().also {
                MethodTracer.o(75252)
            }
        }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(75253)
        val toastText = params["toastText"]
        // Blank or missing text is skipped: a toastText of "  " or no key shows nothing, while
        // "Paid" is toasted before the page closes.
        if (!toastText.isNullOrBlank()) {
            extraInfo.pageRef.get()?.toast(toastText)
        }

        // The soft reference is read again here, so each step runs only if the page still exists
        // at that moment; success is reported even when neither step ran.
        extraInfo.pageRef.get()?.closePage()

        JsbCallbackDetail.success(callback)
        MethodTracer.o(75253)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(75254)
        return super.isSupported(delegate).also {
            MethodTracer.o(75254)
        }
    }
}
