/*
 * Declares the callbacks for a WebSocket connection's life: connect start, open, text or binary
 * messages, close and failure. Each callback gets a nullable SocketContext. onOpen's Response is
 * non-null, but onFailure's may be null.
 */
package com.zentezo.component.net.websocket.impl

import okhttp3.Response
import okio.ByteString

interface SocketConnectListener {
    /**
     * WebSocket 准备开始连接
     */
    fun onStart(connectContext: SocketContext?)

    /**
     * WebSocket 连接打开
     */
    fun onOpen(connectContext: SocketContext?, response: Response)

    /**
     * WebSocket 消息回调
     */
    fun onMessage(connectContext: SocketContext?, text: String?)

    /**
     * WebSocket 消息回调
     */
    fun onMessage(connectContext: SocketContext?, bytes: ByteString?)

    /**
     * WebSocket 连接关闭
     */
    fun onClosed(connectContext: SocketContext?, code: Int, reason: String?)

    /**
     * WebSocket 失败回调
     */
    fun onFailure(connectContext: SocketContext?, t: Throwable?, response: Response?)
}
