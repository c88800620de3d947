/*
 * Pong message; unlike Ping, seq defaults to System.currentTimeMillis().
 */
package com.zentezo.component.net.websocket.model

data class Pong(
    val type: String = "pong",
    var seq: Long = System.currentTimeMillis(),
    var data: String? = null
)
