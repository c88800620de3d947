package com.zentezo.component.net.websocket

import com.dorvinia.socket.network.util.LogUtils

/**
 * Logs the disconnect and asks the manager to reconnect this appId.
 */
internal fun retryOnDisconnect(appId: String) {
    LogUtils.error(WSPushManager.tag, "连接断开，开始重试 appId=$appId")
    WSPushManager.invokeRetryConnect(appId)
}
