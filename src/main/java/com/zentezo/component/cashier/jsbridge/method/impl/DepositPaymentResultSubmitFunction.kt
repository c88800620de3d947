/*
 * Passes a payment result reported by the web page to each purchase listener held by the
 * CashierManagerDelegate singleton, then acknowledges the call. invoke parses status and
 * paymentId, calls the listeners one after another on the calling thread in list order, and sends
 * success only after all of them return.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "depositPaymentResultSubmit"
/**
 * STATUS_UNKNOWN is the status forwarded when the param is absent or not an integer.
 */
private const val STATUS_UNKNOWN = -1

/**
 * 交易结果提交
 *
 * 参数:
 *  status    交易结果
 *
 *  paymentId
 *
 * 返回:
 *  无
 */
class DepositPaymentResultSubmitFunction : JsBridgeFunction {

    override val methodName: String
        get() = METHOD_NAME

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(77293)
        val result = super.isSupported(delegate)
        MethodTracer.o(77293)
        return result
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(77291)
        val result = JsbPermissionType.SignType()
        MethodTracer.o(77291)
        return result
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(77292)
        // toIntOrNull accepts only integer text: "2" gives 2, while "ok" or "2.0" give null and so
        // -1.
        val status = params["status"]?.toIntOrNull() ?: STATUS_UNKNOWN
        // A missing paymentId is forwarded as an empty string.
        val paymentId = params["paymentId"] ?: ""
        // A listener that throws stops the loop, and the success callback is then not sent.
        CashierManagerDelegate.getInstance().purchaseListeners.forEach {
            it.onPurchaseResult(
                status = status,
                paymentId = paymentId
            )
        }
        // Success is sent even when no listeners are registered or the status fell back to -1.
        JsbCallbackDetail.success(callback)
        MethodTracer.o(77292)
    }

}
