package com.zentezo.itnet.lthrift

/**
 * The transport an IDL call prefers: NONE and HTTP try the https hosts first, WEBSOCKET the ws hosts.
 */
enum class TransferProtocol {
    NONE,
    HTTP,
    WEBSOCKET
}
