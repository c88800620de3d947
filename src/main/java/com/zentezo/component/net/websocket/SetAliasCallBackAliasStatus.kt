package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.net.websocket.model.AliasStatus
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import report.PushReporter

/**
 * Handles each alias result for one appId: reports it, notifies the registered alias observer,
 * then the optional caller callback.
 */
internal class SetAliasCallBackAliasStatus(private val appId: String, private val alias: List<String>, private val callback: CallbackHandle?) :
    (AliasResult) -> Unit {
    override fun invoke(result: AliasResult) {
        // PROCESSING is an intermediate state, so only final results are reported.
        if (result.status != AliasStatus.PROCESSING) {
            PushReporter.reportAlias(
                appId,
                alias.toString(),
                result.code,
                result.code,
                result.msg
            )
        }
        val observer: IAliasObserver? = WSPushManager.aliasObserverMap[appId]
        observer?.apply {
            notifyAliasStatus(this, appId, result)
        }
        // PROCESSING reaches neither branch; callback exceptions are caught so they cannot escape
        // into the caller of this result handler.
        try {
            callback?.apply {
                if (result.status == AliasStatus.AVAILABLE) {
                    onSuccess(appId)
                } else if (result.status == AliasStatus.INVALID) {
                    onFail(appId, result.code, result.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
