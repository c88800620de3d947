package com.zentezo.component.net.websocket.model

import androidx.annotation.Keep

/**
 * State of the websocket push connection, mapped from the push layer's ConnStatus in ConnInfo.
 */
@Keep
enum class ConnStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECT
}
