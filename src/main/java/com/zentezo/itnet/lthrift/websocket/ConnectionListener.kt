/*
 * Declares callbacks for WebSocket2 events; each has an empty default body, so implementers
 * override only the events they need.
 */
package com.zentezo.itnet.lthrift.websocket

import okhttp3.Response
import okio.ByteString

interface ConnectionListener {

    fun onMessage(webSocket: WebSocket2?, text: String?){}

    /**
     * Overloads onMessage by payload type, so ByteString and String messages reach separate
     * handlers.
     */
    fun onMessage(webSocket: WebSocket2?, bytes: ByteString?){}

    fun onOpen(webSocket: WebSocket2?, response: Response?){}

    fun onFailure(webSocket: WebSocket2?, t: Throwable?, response: Response?){}

    fun onClosing(webSocket: WebSocket2?, code:Int, reason: String?){}

    fun onClosed(webSocket: WebSocket2?, code:Int, reason: String?){}
}
