package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// Keeps the heartbeat going and drops the connection once a heartbeat times out.
internal suspend fun runHeartBeat(conn: WSConnection) {
    MethodTracer.i(85659)
    // The timeout action is built per call and bound to this same connection, so a timeout only
    // closes the connection being beaten.
    conn.heartBeatAndWaitTimeOut(
        HeartBeatTimeoutDisconnect(conn)
    )
    MethodTracer.o(85659)
}
