package com.zentezo.component.itnet.transport.interfaces.protocol.ws

/**
 * The close handshake of a websocket (onClosing/onClosed): the peer's close code and reason,
 * carried as the cause of the CLOSING/CLOSED state.
 */
class WebsocketCloseException(val code: Int, val reason: String) :
    Exception("websocket closed, code=$code, reason=$reason")
