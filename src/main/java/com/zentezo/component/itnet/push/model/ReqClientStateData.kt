/*
 * Payload holding the client state string sent inside ReqClientState.
 */
package com.zentezo.component.itnet.push.model

import androidx.annotation.Keep

@Keep
data class ReqClientStateData(
    val clientState: String
)
