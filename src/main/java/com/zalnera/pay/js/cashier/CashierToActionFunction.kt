/*
 * Handles the "cashierToAction" bridge call. It opens the given action string from the cashier
 * view's activity, then reports success to the web side.
 */
package com.zalnera.pay.js.cashier

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zentezo.component.cashier.jsbridge.method.CashierJsbMethod
import com.zalnera.common.utils.ActionJumpUtils

/***
 * CashierToActionFunction
 * 收银台按 action 跳转
 */
@StabilityInferred(parameters = 1)
class CashierToActionFunction : CashierJsbMethod {

    override val method: String
        get() = "cashierToAction"

    override fun onCalled(
        cashierView: CashierView,
        params: Map<String, String>,
        resultCallback: (detail: JsbCallbackDetail) -> Unit
    ) {
        // With no "action" parameter nothing is opened, yet the success callback below still
        // fires.
        params["action"]?.let {
            ActionJumpUtils.openActionWithParams(cashierView.getActivity(), it)
        }
        resultCallback.invoke(JsbCallbackDetail.createStatusInstance(JsbStatus.SUCCESS))
    }
}
