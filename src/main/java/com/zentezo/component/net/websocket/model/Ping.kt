/*
 * Ping message whose seq defaults to TimeSource.now() at creation.
 */
package com.zentezo.component.net.websocket.model

import util.TimeSource

internal data class Ping(
    val type: String = "ping",
    var seq: Long = TimeSource.now(),
    var data: String? = null
)
