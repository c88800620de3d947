/*
 * Bridge function "closeLoading" that hides the cashier page's loading indicator and answers the
 * caller with success.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "closeLoading"

class CloseLoadingFunction : JsBridgeFunction {
    override val methodName: String
        get() = METHOD_NAME

    /**
     * Declares the SignType permission, creating a new value each time it is asked.
     */
    override fun getPermissionType(): JsbPermissionType {
            MethodTracer.i(75224)
            return JsbPermissionType.SignType().also {
                MethodTracer.o(75224)
            }
        }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {

        MethodTracer.i(75225)
        // If the softly held page is gone, nothing is hidden, yet success is still reported;
        // params are ignored, so any arguments sent are accepted.
        extraInfo.pageRef.get()?.dismissLoading()
        JsbCallbackDetail.success(callback)
        MethodTracer.o(75225)
    }

    /**
     * Adds no condition of its own and returns whatever the interface default decides.
     */
    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(75226)
        return super.isSupported(delegate).also {
            MethodTracer.o(75226)
        }
    }
}
