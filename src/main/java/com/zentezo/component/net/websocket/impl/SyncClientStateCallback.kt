/*
 * Logs the outcome of a client-state sync and does nothing else: an info line on success, or an
 * error line with the stack trace on failure.
 */
package com.zentezo.component.net.websocket.impl

import com.dorvinia.socket.network.util.LogUtils

object SyncClientStateCallback : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        result.onSuccess {
            LogUtils.info(SocketContext.TAG, "syncClientState success")
        }.onFailure {
            LogUtils.error(SocketContext.TAG, "syncClientState failed\n${it?.stackTraceToString() ?: "null exception"}")
        }
    }
}
