package com.zentezo.component.itnet.transport.interfaces.protocol.httpws

/**
 * 长连接状态, in the order a connection passes through them; stage gives that order.
 */
enum class WebsocketState(val stage: Int) {
    IDLE(0),
    CONNECTING(1),
    OPEN(2),
    CLOSING(3),
    CLOSED(4)
}
