/*
 * A sync bridge function that reports itself as unsupported yet, when invoked, returns a SUCCESS
 * status for any method and params.
 */
package com.zalnera.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus

class ToActionFunction : CashierJsFunction {

    override fun isSupportFunc(): Boolean = false

    override fun invoke(
        method: String,
        params: Map<String, String>
    ): JsbCallbackDetail? {
        return JsbCallbackDetail.createStatusInstance(JsbStatus.SUCCESS)
    }

}
