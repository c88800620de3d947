package com.zentezo.component.net.websocket.impl

import androidx.annotation.Keep

/**
 * State of a topic subscription on the websocket push connection.
 */
@Keep
enum class TopicStatus {
    INVALID,
    PROCESSING,
    AVAILABLE
}
