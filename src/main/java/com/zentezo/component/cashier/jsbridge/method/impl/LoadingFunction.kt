/*
 * Handles the loading bridge call by asking the calling page to show its loading state with
 * optional text, then replying with success. The page comes from extraInfo.pageRef at call time.
 * When get() returns null nothing is shown, but the callback still receives success.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "loading"

public class LoadingFunction : JsBridgeFunction {

    override val methodName: String
        get() {
        return METHOD_NAME
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(79307)
        val type = JsbPermissionType.SignType()
        MethodTracer.o(79307)
        return type
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(79308)
        val text = params["text"]
        // A missing text parameter becomes an empty string, so showLoading still runs, just
        // without a label.
        extraInfo.pageRef.get()?.showLoading(text ?: "")

        // Success is sent whether or not a page was found to show the loading state.
        JsbCallbackDetail.success(callback)
        MethodTracer.o(79308)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(79309)
        val supported = super.isSupported(delegate)
        MethodTracer.o(79309)
        return supported
    }
}
