package com.zentezo.component.cashier.jsbridge.method

import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail

/** A bridge method the app adds to the cashier page (CashierExtraMethodProvider.addCustomMethod). */
interface CashierJsbMethod {
    val method: String

    fun onCalled(
        cashierView: CashierView,
        params: Map<String, String>,
        resultCallback: (detail: JsbCallbackDetail) -> Unit
    )
}
