/*
 * Declares how native code pushes events into the page's script: generic events by name, with JSON
 * or a prepared detail and an optional ValueCallback for the reply, plus fixed events for app
 * state, back navigation, verification and dialog results.
 */
package com.zentezo.component.cashier.jsbridge

import android.webkit.ValueCallback
import com.google.gson.JsonObject
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail

interface JsBridgeTrigger {

    fun triggerJsEvent(eventName: String, jsonParam: String?, callback: ValueCallback<String>? = null)

    fun triggerJsEvent(retJson: JsbTriggerDetail, callback: ValueCallback<String>? = null)

    fun triggerOnVerifyAdditionalResult(orderId: String, verifyData: JsonObject)

    fun triggerAppStateEvent(isForeground: Boolean)

    fun triggerGoBackEvent(source: String?)

    fun triggerFinishRealNameAuth()

    /**
     *弹窗响应给JS层
     * @param type 弹窗响应结果
     * @param id 弹窗prettyId
     */
    fun triggerConfirmDialogEvent(type: String, id: String)
}
