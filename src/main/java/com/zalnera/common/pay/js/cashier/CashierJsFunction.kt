/*
 * Contract for a cashier bridge function: it reports support, answers calls synchronously through
 * invoke, and may override async, whose default never calls resultCallback.
 */
package com.zalnera.common.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail

interface CashierJsFunction {
    val TAG: String
        get() = "CashierJsFunction"

    fun isSupportFunc(): Boolean

    operator fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail?

    fun async(
        method: String,
        params: Map<String, String>,
        resultCallback: (detail: JsbCallbackDetail) -> Unit
    ) {
    }
}
