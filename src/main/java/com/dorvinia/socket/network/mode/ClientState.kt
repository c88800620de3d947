package com.dorvinia.socket.network.mode

/**
 * App state the socket push connection reports to its server; `state` is the value on the wire.
 */
enum class ClientState(val state: String) {
    FOREGROUND("foreground"),
    BACKGROUND("background")
}
