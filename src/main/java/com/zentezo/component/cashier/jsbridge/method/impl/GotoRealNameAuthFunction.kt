/*
 * Handles the JS bridge call "gotoRealNameAuth" by asking the host's real-name authentication
 * interface to start verification from the current page's activity. When there is no activity,
 * invoke reports failure at once. Otherwise it reports success with a block that sends the
 * request. Completion reaches the page later through triggerFinishRealNameAuth. isSupported checks
 * that the interface is present.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.interfaces.OnRealNameAuthResult
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 跳往实名验证
 */
class GotoRealNameAuthFunction : JsBridgeFunction {

    override val methodName: String
        get() = "gotoRealNameAuth"

    /**
     * Only callers with the signed permission type (SignType) may use this method.
     */
    override fun getPermissionType(): JsbPermissionType {
            MethodTracer.i(78703)
            return JsbPermissionType.SignType().apply {
                MethodTracer.o(78703)
            }
        }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(78704)
        // The result is null when the page reference has been cleared or when the page has no
        // activity.
        val context = extraInfo.pageRef.get()?.getActivity()
        if (context == null) {
            // Failing early still answers the callback even when there is nothing to launch from.
            JsbCallbackDetail.failed(callback, "activity is null")
            MethodTracer.o(78704)
            return
        }

        // This success does not carry the outcome of authentication. The finish comes separately
        // through the trigger in the listener below.
        JsbCallbackDetail.success(callback) {
            MethodTracer.i(78676)
            // If the provider or its interface is null, no request is made and the finish trigger
            // never fires.
            delegate.extraMethodProvider?.realNameAuthInterface?.requestRealNameAuth(
                context,
                object : OnRealNameAuthResult {
                    override fun onRealNameAuthFinish() {
                        MethodTracer.i(78590)
                        extraInfo.jsBridgeTrigger.triggerFinishRealNameAuth()
                        MethodTracer.o(78590)
                    }
                }
            )
            MethodTracer.o(78676)
        }
        MethodTracer.o(78704)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(78705)
        // True only when extraMethodProvider and its realNameAuthInterface are both non-null.
        val isSupported = delegate.extraMethodProvider?.realNameAuthInterface != null
        MethodTracer.o(78705)
        return isSupported
    }
}
