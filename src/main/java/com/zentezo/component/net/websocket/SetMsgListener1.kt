package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.impl.ApiResponse
import com.zentezo.component.net.websocket.model.PushData
import com.dorvinia.socket.network.util.LogUtils

/**
 * Delivers incoming push messages for one appId; failed results are ignored here.
 */
internal class SetMsgListener1(private val appId: String) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        if (result.isSuccess) {
            val apiResponse = result.getOrNull() as ApiResponse
            val data = apiResponse.payload() as? PushData
            data?.apply {
                this.data?.topic?.apply {
                    // A non-empty topic must be in this appId's subscribed set; an empty or
                    // missing topic passes through to the observer.
                    if (this.isNotEmpty() && WSPushManager.topicsMap[appId]?.contains(this) != true) {
                        LogUtils.warn(WSPushManager.tag, "pushMsg(): the topic Unsubscribed！$this")
                        return
                    }
                }
            }
            // data may be null here when the payload is not a PushData.
            val handle = WSPushManager.pushObserverMap[appId]
            handle?.apply {
                notifyPush(this, appId, data)
            }
        }
    }
}
