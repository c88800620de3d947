package com.zentezo.component.net.websocket.observer

import com.zentezo.component.net.websocket.model.PushData

/**
 * Push messages of a push app (websocket-layer form of the push observer).
 */
interface PushObserver {
    fun onPush(appId: String?, data: PushData?)
}
