/*
 * Keeps the deprecated "depositGetSignUrl" bridge method answerable by name but fails every call.
 * invoke ignores params, delegate and extraInfo and sends the same failure message each time.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "depositGetSignUrl"

/**
 * 获取签约参数
 */
@Deprecated("新签约页面无需再调用")
class DepositGetSignUrlFunction : JsBridgeFunction {

    /**
     * The getter returns the constant on each read instead of storing it in a backing field.
     */
    override val methodName: String
        get() = METHOD_NAME

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(76704)
        val result = super.isSupported(delegate)
        MethodTracer.o(76704)
        return result
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(76702)
        // Unlike the other functions beside it, this one reports PassType rather than SignType.
        val result = JsbPermissionType.PassType()
        MethodTracer.o(76702)
        return result
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(76703)

        // 注意新签约页面不再调用
        JsbCallbackDetail.failed(callback, "not need to call this method")

        // No step in invoke can throw, so this close always runs after the failure callback.
        MethodTracer.o(76703)
    }

}
