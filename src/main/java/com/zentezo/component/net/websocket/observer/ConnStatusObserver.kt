package com.zentezo.component.net.websocket.observer

import com.zentezo.component.net.websocket.model.ConnInfo

/**
 * Connection state of a push app (websocket-layer form of the push observer).
 */
interface ConnStatusObserver {
    fun onConnStatus(appId: String, info: ConnInfo?)
}
