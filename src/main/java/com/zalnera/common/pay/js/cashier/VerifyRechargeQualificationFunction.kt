/*
 * Asynchronous handler for "verifyRechargeQualification" that asks UserAuthHelper for the
 * bind-phone status and returns the outcome to the page through the callback.
 */
package com.zalnera.common.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zalnera.common.auth.UserAuthHelper
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 触发交易值验证
 */
class VerifyRechargeQualificationFunction : CashierJsFunction {

    companion object {
        const val METHOD = "verifyRechargeQualification"
    }

    override fun isSupportFunc(): Boolean {
        return true
    }

    override fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail? {
        // The synchronous path gives no result; only async produces an answer.
        return null
    }

    override fun async(method: String, params: Map<String, String>, resultCallback: (JsbCallbackDetail) -> Unit) {

        UserAuthHelper.get().requestBindPhoneStatus(1) { result: Boolean ->
            Logz.tag(TAG).i(" result method =$method,  result = $result")
            val jsbResult = JsbCallbackDetail.createStatusInstance(JsbStatus.SUCCESS).apply {
                // A true result maps to "stop" and false to "skip". The status is SUCCESS either
                // way, so the page reads the outcome only from this field.
                put("result", if (result) "stop" else "skip")
            }
            resultCallback(jsbResult)
        }
    }
}
