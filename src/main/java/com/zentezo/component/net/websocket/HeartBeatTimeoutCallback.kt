/*
 * Invoked as a callback, it disconnects the context it was built with, using code 3003 and a
 * heartbeat-timeout reason.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.impl.SocketContext

internal class HeartBeatTimeoutCallback(private val conn: SocketContext) : () -> Unit {
    override fun invoke() {
        conn.disConnect(3003, "heartBeat timeout")
    }
}
