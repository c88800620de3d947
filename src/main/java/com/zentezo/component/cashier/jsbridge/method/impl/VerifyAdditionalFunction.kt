/*
 * Handles the JS bridge call "verifyAdditional". It reads orderId and payParams from the call's
 * params and asks the host's additional-verification interface to verify them from the page's
 * activity. The host's result is sent back to the page as an order id plus a JSON object through
 * jsBridgeTrigger. A missing activity fails the call. Result data that is empty or cannot be
 * parsed reaches the page as an empty object.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zentezo.component.cashier.interfaces.OnVerifyAdditionalResult
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.getGson
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class VerifyAdditionalFunction : JsBridgeFunction {
    override val methodName: String
        get() = "verifyAdditional"

    /**
     * Only callers with the signed permission type (SignType) may use this method.
     */
    override fun getPermissionType(): JsbPermissionType {
            MethodTracer.i(82186)
            return JsbPermissionType.SignType().apply {
                MethodTracer.o(82186)
            }
        }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(82187)
        val context = extraInfo.pageRef.get()?.getActivity()
        // Without an activity the host cannot show verification, so the call fails at once with a
        // message.
        if (context == null) {
            JsbCallbackDetail.failed(callback, "activity is null")
            MethodTracer.o(82187)
            return
        }

        JsbCallbackDetail.success(callback) {
            MethodTracer.i(82043)
            // Missing keys become empty strings. For example, params {"orderId":"A1"} sends
            // orderId "A1" and payParams "".
            val orderId = params["orderId"] ?: ""
            val payParams = params["payParams"]
            // If the provider or its interface is null, the request is skipped and the page never
            // gets a result trigger, even though the call answers success.
            delegate.extraMethodProvider?.verifyAdditionalInterface?.requestVerifyAdditional(
                context, orderId, payParams ?: "",
                object : OnVerifyAdditionalResult {
                    // This orderId is the host's value and shadows the request's orderId. It is
                    // passed on to the page unchanged.
                    override fun onVerifyAdditional(orderId: String, verifyData: String) {
                        MethodTracer.i(82006)
                        // Empty verifyData skips parsing. Non-empty text is parsed with the shared
                        // Gson instance into a JsonObject.
                        val jsonObject = if (verifyData.isNotEmpty()) {
                            try {
                                val type =
                                    object : TypeToken<JsonObject>() {}.type
                                getGson().fromJson<JsonObject>(verifyData, type)
                            } catch (e: Exception) {
                                logW("failed to parse json: $verifyData")
                                null
                            }
                        } else {
                            null
                        }
                        // The warning fires whenever the result is null, which covers both empty
                        // input and a failed parse.
                        if (jsonObject == null) {
                            logW("附加验证返回的 verifyData 应该是 Json 格式")
                        }
                        extraInfo.jsBridgeTrigger.triggerOnVerifyAdditionalResult(
                            orderId,
                            jsonObject ?: JsonObject()
                        )
                        MethodTracer.o(82006)
                    }
                })
            MethodTracer.o(82043)
        }
        MethodTracer.o(82187)
    }

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(82188)
        // True only when extraMethodProvider and its verifyAdditionalInterface are both non-null.
        val isSupported = delegate.extraMethodProvider?.verifyAdditionalInterface != null
        MethodTracer.o(82188)
        return isSupported
    }
}
