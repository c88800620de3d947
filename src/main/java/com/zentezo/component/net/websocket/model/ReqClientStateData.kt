/*
 * Payload wrapping the single client-state string sent inside the request message.
 */
package com.zentezo.component.net.websocket.model

import androidx.annotation.Keep

@Keep
data class ReqClientStateData(val clientState:String)
