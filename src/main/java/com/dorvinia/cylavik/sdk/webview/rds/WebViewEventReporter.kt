/*
 * Builds a parameter map for each of two support events, logs it under the cache tag, then sends
 * it to the shared Statistic instance with a fixed event name.
 */
package com.dorvinia.cylavik.sdk.webview.rds

import com.zentezo.component.basetool.common.Statistic
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.WebViewCacheTag

object WebViewEventReporter {
    /**
     * The getter reads Statistic.out on every call, so each report goes to whatever instance it
     * holds at that moment.
     */
    private val statistic get() = Statistic.out

    fun reportRushLoadNative(pageUrl: String?, resUrl: String?) {
        val params = mapOf(
            "pageUrl" to (pageUrl ?: ""),
            "resUrl" to (resUrl ?: "")
        )
        LogUtils.logInfoTagged(WebViewCacheTag,
            "EVENT_SUPPORT_WEBVIEW_RUSH_LOAD_NATIVE pageUrl = $pageUrl , resUrl=$resUrl"
        )
        statistic.stat("EVENT_SUPPORT_WEBVIEW_RUSH_LOAD_NATIVE", params)
    }

    fun reportScriptMessageError(
        pageUrl: String?,
        isSimplyScript: Boolean,
        messageUrl: String?,
        messageName: String?,
        messageBody: String?,
        errorType: Int,
        errorMsg: String?
    ) {
        // Only pageUrl is replaced with an empty string when null; the other nullable values go
        // into the map as null.
        val params = mapOf(
            "pageUrl" to (pageUrl ?: ""),
            "isSimplyScript" to isSimplyScript,
            "messageUrl" to messageUrl,
            "messageName" to messageName,
            "messageBody" to messageBody,
            "errorType" to errorType,
            "errorMsg" to errorMsg
        )
        LogUtils.logDebugTagged(WebViewCacheTag,
            "EVENT_SUPPORT_WEBVIEW_SCRIPT_MESSAGE_ERROR $params"
        )
        statistic.stat("EVENT_SUPPORT_WEBVIEW_SCRIPT_MESSAGE_ERROR", params)
    }
}
