/*
 * Callbacks through which a WebSocket connection reports that it has started, opened or failed,
 * each text or binary message it receives, and that it has closed.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import okio.ByteString

/**
 * SOCKET连接监听器，用于监听连接状态及结果
 */
interface SocketConnectListener{

    fun onStart(context : WSConnection?)

    fun onOpen(context : WSConnection?, response: HttpResponse)
    /**
     * Both the throwable and the response are nullable here, unlike onOpen, where the response is
     * required.
     */
    fun onFailure(context : WSConnection?, t: Throwable?, response:HttpResponse?)
    fun onMessage(context : WSConnection?,text: String?)
    fun onMessage(context : WSConnection?, bytes: ByteString?)
    fun onClosed(context : WSConnection?, code: Int, reason: String?)
}
