package com.zentezo.component.itnet.push.model

import androidx.annotation.Keep

/**
 * State of the push connection. ConnInfo parcels it by ordinal, so the order stays fixed.
 */
@Keep
enum class ConnStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECT
}
