/*
 * Handles the "requestNativePay" bridge call from web content. It checks the payMethod parameter
 * and the page's activity, looks up a payment proxy, and parses the "data" JSON into a string map
 * before starting the payment. Each check that fails reports through the callback and returns
 * before pay is called. The callback only tells the page that the payment was started. The real
 * outcome arrives later as an "onNativePayResult" JS event, launched on the main dispatcher in
 * extraInfo's coroutine scope.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.cashier.PaymentProxyProvider
import com.zentezo.component.cashier.interfaces.CashierOnPayListener
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.paylauncher.PayLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

class RequestNativePayFunction : JsBridgeFunction {

    override val methodName: String
        get() = "requestNativePay"

    override fun getPermissionType(): JsbPermissionType = JsbPermissionType.SignType()

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo,
    ) {
        val payMethodRaw = params["payMethod"]
        if (payMethodRaw.isNullOrBlank()) {
            JsbCallbackDetail.failed(callback, "payMethod param is null")
            return
        }
        // If the page reference yields no page, or the page gives no activity, the call fails
        // before any payment work starts.
        val activity = extraInfo.pageRef.get()?.getActivity()
        if (activity == null) {
            JsbCallbackDetail.failed(callback, "pageRef is null")
            return
        }

        // A missing or non-numeric value falls back to the default number of checks.
        val maxCheckOrderTimes = params["maxCheckOrderTimes"]?.toIntOrNull() ?: 3
        val scope = extraInfo.coroutineScope

        // An unknown payMethod name makes getProxy return null, and the failure message repeats
        // the raw name given by the page.
        val payMethod = PaymentProxyProvider.getProxy(payMethodRaw)
        if (payMethod == null) {
            JsbCallbackDetail.failed(callback, "payMethod [$payMethodRaw] cannot found")
            return
        }

        val dataRaw = params["data"]
        // Malformed JSON, or JSON that does not fit a string map, is logged and treated as empty
        // data, so the payment still goes ahead without an orderId.
        val mapData = try {
            if (dataRaw.isNullOrBlank()) {
                emptyMap<String, String>()
            } else {
                gson.fromJson<Map<String, String>>(dataRaw, object : TypeToken<Map<String, String>>() {}.type)
            }
        } catch (e: Exception) {
            logE(e.message.orEmpty())
            emptyMap<String, String>()
        }
        // A missing or non-numeric orderId becomes a null orderIdLong: the pay method is then
        // asked to pay without an order id.
        val orderId = mapData["orderId"]
        val orderIdLong = orderId?.toLongOrNull()
        val appId = PayLauncher.Register.payAppId
        // 4 seconds of order checking for every check after the first one
        val intervalMs = max(0, maxCheckOrderTimes - 1) * 4000L

        payMethod.pay(
            activity,
            appId,
            orderIdLong,
            mapData,
            object : CashierOnPayListener {
                override fun onPaySuccess(orderId: Long) {
                    // The event is launched in extraInfo's scope, so it is not delivered if that
                    // scope has already been cancelled.
                    scope.launch(Dispatchers.Main) {
                        extraInfo.jsBridgeTrigger.triggerJsEvent(
                            JsbTriggerDetail.success("onNativePayResult") {
                                put("resultType", 1)
                                put("response", "")
                                put("payMethod", payMethodRaw)
                                // This orderId is the listener's Long parameter, which shadows the
                                // outer orderId string parsed from the data.
                                put("orderId", orderId)
                            },
                        )
                    }
                }

                override fun onPayFail(
                    orderId: Long,
                    resultType: String,
                    resultMsg: String?,
                ) {
                    scope.launch(Dispatchers.Main) {
                        extraInfo.jsBridgeTrigger.triggerJsEvent(
                            JsbTriggerDetail.failed("onNativePayResult") {
                                // On failure the pay method's result type stands in the resultType
                                // slot, while success always reports 1.
                                put("resultType", resultType)
                                // A null message becomes an empty string, so the response field
                                // has the same type as on success.
                                put("response", resultMsg ?: "")
                                put("payMethod", payMethodRaw)
                                put("orderId", orderId)
                            },
                        )
                    }
                }
            },
            intervalMs,
        )

        // Success is reported right after pay is called, before either listener method runs, so
        // the page must wait for onNativePayResult to learn the outcome.
        JsbCallbackDetail.success(callback)
    }
}
