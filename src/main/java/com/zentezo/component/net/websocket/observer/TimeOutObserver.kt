/*
 * Callback for timeouts, given the connection, an integer type and optional extra text.
 */
package com.zentezo.component.net.websocket.observer

import com.zentezo.component.net.websocket.impl.SocketContext

interface TimeOutObserver {
    fun onTimeout(conn: SocketContext, type: Int, extend: String? = null)
}
