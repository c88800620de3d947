package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.JsBridgeTrigger
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.pay.PayMethodRegistry
import com.zentezo.component.cashier.utils.CashierLogger
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.paylauncher.config.PayLauncherConfig
import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.request.QueryOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Bridge method that starts a native payment for a page and reports its result back as a JS event.
 */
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
            JsbCallbackDetail.invokeErrorCallback(callback, "payMethod param is null")
            return
        }
        val activity = extraInfo.cashierViewRef.get()?.getActivity()
        if (activity == null) {
            JsbCallbackDetail.invokeErrorCallback(callback, "pageRef is null")
            return
        }

        // A non-numeric value throws NumberFormatException out of invoke, because toInt() is not
        // guarded like the data JSON parsing below.
        val maxCheckOrderTimes = params["maxCheckOrderTimes"]?.toInt() ?: 3
        val scope = extraInfo.scope

        val payMethod = PayMethodRegistry.find(payMethodRaw)
        if (payMethod == null) {
            JsbCallbackDetail.invokeErrorCallback(callback, "payMethod [$payMethodRaw] cannot found")
            return
        }

        val dataRaw = params["data"]
        // Data that is malformed or not a JSON object is logged and treated as empty, so payment
        // still starts, just without an order id.
        val mapData = try {
            if (dataRaw.isNullOrBlank()) {
                emptyMap<String, Any?>()
            } else {
                gson().fromJson<Map<String, Any?>>(dataRaw, Map::class.java)
            }
        } catch (e: Exception) {
            CashierLogger.error(e.message.orEmpty())
            emptyMap<String, Any?>()
        }
        // The cast throws if orderId arrives as a JSON number. A non-numeric string becomes a null
        // orderIdLong.
        val orderId = mapData["orderId"] as String?
        val orderIdLong = orderId?.toLongOrNull()
        val appId = PayLauncherConfig.appId
        // 4 seconds of order checking for every check after the first one
        val intervalMs = max(0, maxCheckOrderTimes - 1) * 4000L

        payMethod.pay(
            activity,
            appId,
            orderIdLong,
            mapData,
            object : OnPayListener {
                override fun onPaySuccess(orderId: Long, response: QueryOrderRequest.QueryOrderResponse?) {
                    // The listener may be called off the main thread, and the trigger that touches
                    // the WebView is posted to Main.
                    scope.launch(Dispatchers.Main) {
                        JsBridgeTrigger.trigger(
                            extraInfo.webView,
                            JsbTriggerDetail.createNamed("onNativePayResult") {
                                put("resultType", 1)
                                put("response", response?.originalResponse ?: "")
                                put("payMethod", payMethodRaw)
                                put("orderId", orderId)
                            },
                        )
                    }
                }

                override fun onPayFail(
                    orderId: Long,
                    errCode: Int,
                    response: QueryOrderRequest.QueryOrderResponse?,
                ) {
                    scope.launch(Dispatchers.Main) {
                        JsBridgeTrigger.trigger(
                            extraInfo.webView,
                            JsbTriggerDetail.create("onNativePayResult") {
                                // On failure the error code stands in the resultType slot, while
                                // success always reports 1.
                                put("resultType", errCode)
                                put("response", response?.originalResponse ?: "")
                                put("payMethod", payMethodRaw)
                                put("orderId", orderId)
                            },
                        )
                    }
                }
            },
            intervalMs,
        )

        // This callback is answered right after pay() is started, so it acknowledges the call and
        // not the payment outcome, which reaches the page later through the onNativePayResult
        // trigger.
        JsbCallbackDetail.invokeCallback(callback)
    }
}
