/*
 * Passes the context's heartbeat-and-wait call a callback that disconnects that same context.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.impl.SocketContext

internal suspend fun heartBeatWatch(conn: SocketContext) {
    conn.heartBeatAndWaitTimeOut(HeartBeatTimeoutCallback(conn))
}
