/*
 * Translates the transport's WebsocketState into the coarser ConnectStatus used for the long link.
 */
package com.zentezo.itnet.lthrift.websocket

import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState

fun parseConnectStatus(state: WebsocketState?): ConnectStatus = when (state) {
    WebsocketState.IDLE -> ConnectStatus.IDL
    WebsocketState.CONNECTING -> ConnectStatus.CONNECTING
    WebsocketState.OPEN -> ConnectStatus.CONNECTED
    // Closing and closed both read as DISCONNECT; null or any unlisted state falls back to IDL.
    WebsocketState.CLOSING, WebsocketState.CLOSED -> ConnectStatus.DISCONNECT
    else -> ConnectStatus.IDL
}

/**
 * The long link's state as the IDL client reports it.
 */
enum class ConnectStatus {
    IDL,
    CONNECTING,
    CONNECTED,
    DISCONNECT
}
