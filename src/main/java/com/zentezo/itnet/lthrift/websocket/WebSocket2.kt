package com.zentezo.itnet.lthrift.websocket

import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString

/**
 * One websocket connection of an app: the OkHttp socket once it is open, the url it was opened
 * to and how long opening took (ms).
 */
class WebSocket2(val appId: String?, val url: String?) : IConnection {

    @Volatile
    var webSocket: WebSocket? = null

    var connCost: Long = 0

    /** When the connection last carried a message (ms since boot, for picking the freshest). */
    @Volatile
    var lastActiveTime: Long = 0

    override fun request(): Request? = webSocket?.request()

    override fun queueSize(): Long = webSocket?.queueSize() ?: 0L

    override fun send(text: String?): Boolean = text != null && webSocket?.send(text) == true

    override fun send(bytes: ByteString?): Boolean = bytes != null && webSocket?.send(bytes) == true

    override fun close(code: Int, reason: String?): Boolean = webSocket?.close(code, reason) == true

    override fun isSending(): Boolean = queueSize() > 0

    override fun cancel() {
        webSocket?.cancel()
    }

    override fun toString(): String = "WebSocket2(appId=$appId, url=$url)"
}
