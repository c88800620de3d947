/*
 * Synchronous handler for "toAction" that reports itself unsupported, yet answers any invoke with
 * a SUCCESS status without reading params.
 */
package com.zalnera.common.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus

class ToActionFunction : CashierJsFunction {

    companion object {
        const val METHOD = "toAction"
    }

    override fun isSupportFunc(): Boolean {
        return false
    }

    override fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail? {
        return JsbCallbackDetail.createStatusInstance(JsbStatus.SUCCESS)
    }
}
