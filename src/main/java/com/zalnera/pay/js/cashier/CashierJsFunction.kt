/*
 * Contract for cashier JS functions. It has a synchronous invoke returning a callback detail or
 * null, a support flag, and an async hook that does nothing by default.
 */
package com.zalnera.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail

interface CashierJsFunction {

    val TAG: String
        get() = "CashierJsFunction"

    /**
     * async 通用方法调用
     */
    fun async(
        method: String,
        params: Map<String, String>,
        resultCallback: (JsbCallbackDetail) -> Unit?
    ) {
    }

    fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail?

    fun isSupportFunc(): Boolean
}
