package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.net.websocket.WSPushManager
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle

/**
 * Unlike clearAlias, exceptions here propagate to the caller.
 */
internal suspend fun setAlias(appId: String?, alias: List<String?>?, callback: CallbackHandle) {
    WSPushManager.setAlias(appId, alias, callback)
}
