package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.net.websocket.WSPushManager
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils

/**
 * Failures from the push manager are only logged, so the caller never sees an exception and the
 * callback may never fire.
 */
internal suspend fun clearAlias(appId: String?, callback: CallbackHandle?) {
    try {
        WSPushManager.clearAlias(appId, callback)
    } catch (e: Exception) {
        LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
    }
}
