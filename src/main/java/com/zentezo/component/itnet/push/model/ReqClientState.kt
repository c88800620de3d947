/*
 * Request envelope: seq, client-state payload, service "clientState" and type "req" by default.
 */
package com.zentezo.component.itnet.push.model

import androidx.annotation.Keep

@Keep
data class ReqClientState(
    val seq: Long,
    var data: ReqClientStateData,
    val service: String = "clientState",
    val type: String = "req"
)
