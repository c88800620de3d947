package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.net.websocket.WSPushManager
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils

/**
 * Errors are logged and swallowed, so a failed subscription looks like success to the caller.
 */
internal suspend fun subscribeTopic(appId: String?, topic: String?) {
    try {
        WSPushManager.subscribeTopic2(appId, topic)
    } catch (e: Exception) {
        LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
    }
}
