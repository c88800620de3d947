/*
 * Bridge function "closeConfirm" that dismisses the cashier page's confirm dialog and then reports
 * success to the web caller.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "closeConfirm"

class CloseConfirmFunction : JsBridgeFunction {
    override val methodName: String
        get() = METHOD_NAME

    /**
     * Declares the SignType permission for this method; a fresh instance is returned on each call.
     */
    override fun getPermissionType(): JsbPermissionType {
            MethodTracer.i(75221)
            return JsbPermissionType.SignType().also {
                MethodTracer.o(75221)
            }
        }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {

        MethodTracer.i(75222)
        // The page is held softly and may already be cleared; then the dismiss is skipped but the
        // caller still gets success, and params are never read.
        extraInfo.pageRef.get()?.dismissConfirmDialog()
        JsbCallbackDetail.success(callback)
        MethodTracer.o(75222)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(75223)
        return super.isSupported(delegate).also {
            MethodTracer.o(75223)
        }
    }
}
