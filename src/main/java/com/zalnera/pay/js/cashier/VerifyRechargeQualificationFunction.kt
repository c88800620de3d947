/*
 * Answers "verifyRechargeQualification" by querying the user's bind-phone status and replying with
 * a success detail whose "result" field is "stop" or "skip". Both the bridge's onCalled and the
 * CashierJsFunction async hook route into the same private verify. The synchronous invoke returns
 * null, so that path gives no answer.
 */
package com.zalnera.pay.js.cashier

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zentezo.component.cashier.jsbridge.method.CashierJsbMethod
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.lzlogan.Logz

@StabilityInferred(parameters = 1)
class VerifyRechargeQualificationFunction : CashierJsbMethod, CashierJsFunction {

    companion object {}

    override val method: String
        get() = "verifyRechargeQualification"

    override fun onCalled(
        cashierView: CashierView,
        params: Map<String, String>,
        resultCallback: (detail: JsbCallbackDetail) -> Unit
    ) {
        verify(resultCallback)
    }

    override fun isSupportFunc(): Boolean = true

    override fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail? = null

    override fun async(
        method: String,
        params: Map<String, String>,
        resultCallback: (JsbCallbackDetail) -> Unit?
    ) {
        // The lambda adapts a callback returning Unit? to the Unit-returning type that verify
        // expects.
        verify { resultCallback(it) }
    }

    private fun verify(resultCallback: (detail: JsbCallbackDetail) -> Unit) {
        // The reply arrives through this callback. A true status maps to "stop" and false to
        // "skip", and the detail's status is SUCCESS in both cases.
        UserAuthHelper.get().requestBindPhoneStatus(1) {
            Logz.tag(PaymentCenter.getTag()).i(" result method =${method},  result = $it")

            val detail = JsbCallbackDetail.createStatusInstance(JsbStatus.SUCCESS)
            detail.put("result", if (it) "stop" else "skip")
            resultCallback.invoke(detail)
        }
    }
}
