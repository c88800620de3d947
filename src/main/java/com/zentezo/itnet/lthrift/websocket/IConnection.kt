package com.zentezo.itnet.lthrift.websocket

import okhttp3.Request
import okio.ByteString

/**
 * Interface for one WebSocket connection. The existing comments document each method. The only
 * extra rules the code shows are these: close takes an int status code and returns a Boolean, and
 * isSending is a separate check from queueSize.
 */
interface IConnection {

    /**
     * Returns the original request that initiated this WebSocket.
     */
    fun request(): Request?

    /**
     * Returns the number of bytes of message data queued to be sent, but not yet transmitted to the
     * network.
     */
    fun queueSize(): Long

    /**
     * Attempts to enqueue `text` to be UTF-8 encoded and sent as a web
     * socket text frame.
     *
     * Returns true if the message was enqueued.
     */
    fun send(text: String?): Boolean

    /**
     * Attempts to enqueue `bytes` to be sent as a web socket binary frame.
     *
     * Returns true if the message was enqueued.
     */
    fun send(bytes: ByteString?): Boolean

    /**
     * Attempt to initiate a graceful shutdown of this web socket.
     *
     * @param code Status code as defined by RFC 6455 or `0`.
     * @param reason Reason for shutting down or `null`.
     *
     * 1000 代表正常关闭
     */
    fun close(code: Int, reason: String?):Boolean

    /**
     * 是否正在发送消息
     */
    fun isSending():Boolean

    /**
     * Immediately releases resources held by this web socket, discarding any enqueued messages.
     */
    fun cancel()
}
