/*
 * Request message carrying a sequence number and client-state payload, defaulting to service
 * clientState and type req.
 */
package com.zentezo.component.net.websocket.model

import androidx.annotation.Keep

@Keep
data class ReqClientState(
    val seq: Long,
    var data: ReqClientStateData,
    val service: String = "clientState",
    val type: String = "req"
)
