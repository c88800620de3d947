package com.zentezo.component.net.websocket.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Keeps the first emitted connection and disconnects any that arrive later.
 */
class FirstResultCollector(private val ref: Ref.ObjectRef<SocketContext?>) :
    FlowCollector<SocketContext?> {
    override suspend fun emit(value: SocketContext?) {
        // Only the first value is kept; later contexts are closed with code 3001 so no extra
        // socket stays open.
        if (ref.element == null) {
            ref.element = value
        } else {
            value?.disConnect(3001)
        }
    }
}
