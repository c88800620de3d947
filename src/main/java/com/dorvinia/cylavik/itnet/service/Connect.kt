package com.dorvinia.cylavik.itnet.service

import android.os.Bundle
import com.zentezo.component.net.websocket.WSPushManager
import com.zentezo.component.net.websocket.model.ConnConfige

/**
 * Converts the bundle into a connection config, then starts the connection and device binding in
 * one call.
 */
internal suspend fun connect(confige: Bundle) {
    val connConfig: ConnConfige = ConnConfige.getConnConfig(confige)
    // the second argument keeps its default value
    WSPushManager.invokeStartConnAndBindDevice(connConfig)
}
