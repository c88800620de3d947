/*
 * Handles the web page's requestNativePayRechargeOrder bridge call. It parses a JSON
 * "requestParam" string, checks the goods and channel fields, and then starts a recharge pre-order
 * through PayLauncher in the background. The JS callback gets its answer as soon as validation
 * passes. The order's outcome comes later as an "onNativePayRechargeOrderResult" event through the
 * bridge trigger. Each validation failure calls the callback with a message and returns before any
 * coroutine is launched.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.paylauncher.constants.PayChannel
import com.zentezo.component.paylauncher.delegate.TokenGetter
import com.zentezo.component.paylauncher.request.result.UnexpectedResponseException
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description requestNativePayRechargeOrder方法
 */
class RequestNativePayRechargeOrderFunction : JsBridgeFunction {

    override val methodName: String get() = "requestNativePayRechargeOrder"

    /**
     * The tracer id 80377 brackets this method, and every i call is paired with an o call carrying
     * the same id.
     */
    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(80377)
        val permissionType = JsbPermissionType.SignType()
        MethodTracer.o(80377)
        return permissionType
    }

    override fun invoke(
            params: Map<String, String>,
            callback: (JsbCallbackDetail) -> Unit,
            delegate: CashierFuncDelegate,
            extraInfo: ExtraInfo
    ) {
        MethodTracer.i(80378)
        // A null or empty string and JSON that fails to parse both produce null, so both end in
        // the same "requestParam" failure. The inner catch logs a warning with the raw text, while
        // the outer catch logs any other exception.
        val request = try {
            val reqJson = params["requestParam"]

            if (reqJson.isNullOrEmpty())
                null
            else
                try {
                    gson.fromJson<Map<String, String>>(reqJson, object : TypeToken<Map<String, String>>() {}.type)
                } catch (e: Exception) {
                    logW("failed to parse json: $reqJson")
                    null
                }
        } catch (e: Exception) {
            logE(e)
            null
        } ?: let {
            JsbCallbackDetail.failed(callback, "requestParam不能为空")
            MethodTracer.o(80378)
            return
        }

        val goodsId = request["goodsId"] ?: let {
            JsbCallbackDetail.failed(callback, "goodsId不能为空")
            MethodTracer.o(80378)
            return
        }

        // A missing or non-integer quantity fails: "2" gives 2, while "2.0" or "abc" gives null.
        // Zero and negative values are not rejected here.
        val goodsQuantity = request["goodsQuantity"]?.toIntOrNull() ?: let {
            JsbCallbackDetail.failed(callback, "goodsQuantity参数错误")
            MethodTracer.o(80378)
            return
        }

        // Optional fields fall back to an empty string rather than null before they are passed to
        // preOrder.
        val param = request["param"] ?: ""
        val dataPoint = request["dataPoint"] ?: ""
        val payAppId = request["payAppId"] ?: ""
        val channel = request["channel"] ?: ""
        val device = request["device"] ?: ""
        val planId = request["planId"] ?: ""
        val source = request["source"] ?: ""
        val extra = request["extra"] ?: ""

        // The channel must exactly equal the channel value of some PayChannel entry, otherwise the
        // call fails.
        val channelWithType = PayChannel.values()
                .firstOrNull { it.channel == channel }
                ?: let {
                    JsbCallbackDetail.failed(callback, "channel参数错误")
                    MethodTracer.o(80378)
                    return
                }

        extraInfo.coroutineScope.launch {
            // A user token is fetched first. preOrder then runs on Dispatchers.Default in a new
            // coroutine of the same scope, so cancelling that scope also drops any order still
            // pending.
            TokenGetter.getInstance().actionToken { userToken ->
                extraInfo.coroutineScope.launch(Dispatchers.Default) {
                    PayLauncher.preOrder(
                            payChannel = channelWithType,
                            goodsId = goodsId,
                            quantity = goodsQuantity,
                            param = param,
                            token = userToken,
                            planId = planId,
                            payAppId = payAppId,
                            dataPoint = dataPoint,
                            deviceId = device,
                            source = source,
                            extra = extra
                    ).onSuccess { response ->
                        extraInfo.jsBridgeTrigger.triggerJsEvent(
                                JsbTriggerDetail.success("onNativePayRechargeOrderResult") {
                                    // On success, the event carries the server's original response
                                    // unchanged.
                                    put("response", response.originalResponse)
                                }
                        )
                    }.onError { e ->
                        e.printStackTrace()
                        extraInfo.jsBridgeTrigger.triggerJsEvent(
                                JsbTriggerDetail.failed("onNativePayRechargeOrderResult") {
                                    // An UnexpectedResponseException forwards the server's
                                    // original response under "response". Any other error sends
                                    // only its message under "errMsg", or an empty string if the
                                    // message is null.
                                    if (e is UnexpectedResponseException) {
                                        put("response", e.originalResponse ?: "")
                                    } else {
                                        put("errMsg", e.message ?: "")
                                    }
                                }
                        )
                    }
                }
            }
        }

        // Success here only means the request passed validation and was launched. The page must
        // listen for the result event to learn whether the order was created.
        JsbCallbackDetail.success(callback)
        MethodTracer.o(80378)
    }
}
