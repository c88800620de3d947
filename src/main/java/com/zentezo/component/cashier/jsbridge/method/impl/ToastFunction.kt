/*
 * Handles the bridge method "toast": it reads "text" and an optional "duration" from the page's
 * parameters, checks both, then shows a toast on the page and reports the result through the
 * callback. It requires signature-type permission, and every method body is wrapped in
 * MethodTracer enter and exit calls.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "toast"

/**
 * 显示toast
 */
class ToastFunction : JsBridgeFunction {

    override val methodName: String
        get() {
            return METHOD_NAME
        }

    /**
     * A new SignType is returned on each call; SignType uses identity equality, so two calls never
     * compare equal.
     */
    override fun getPermissionType(): JsbPermissionType {
            MethodTracer.i(81671)
            val signType = JsbPermissionType.SignType()
            MethodTracer.o(81671)
            return signType
        }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(81672)
        val text = params["text"]
        // A missing duration becomes 0 (short toast); a non-numeric value returns a failed
        // callback.
        val rawDuration = params["duration"]
        val duration = (rawDuration?.toIntOrNull() ?: 0)
        if (text.isNullOrEmpty()) {
            JsbCallbackDetail.failed(callback, "text is null or empty")
        } else if (rawDuration != null && rawDuration.toIntOrNull() == null) {
            JsbCallbackDetail.failed(callback, "duration is not a number")
        } else {
            // When the page reference is gone, no toast is shown but success is still reported.
            val pageRef = extraInfo.pageRef
            // 3 秒及以上使用长时 toast
            pageRef.get()?.toast(text, duration >= 3000)
            JsbCallbackDetail.success(callback)
        }
        MethodTracer.o(81672)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(81673)
        // Delegates to the interface default.
        val supported = super.isSupported(delegate)
        MethodTracer.o(81673)
        return supported
    }


}
