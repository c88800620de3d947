package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.net.websocket.WSPushManager
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils

/**
 * Unsubscribes [topic] for [appId]; failures are logged.
 */
suspend internal fun unsubscribeTopic(
    appId: String,
    topic: String
) {
    // Any Exception from the unsubscribe call is logged and not rethrown, so callers never see a
    // failure here.
    try {
        WSPushManager.unsubscribeTopic2(appId, topic)
    } catch (e:Exception){
        LogUtils.error(TAGUtils.TAG_WEBSOCKET,e)
    }
}
