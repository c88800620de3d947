package com.zentezo.component.itnet.push.model

import androidx.annotation.Keep

/**
 * State of a topic subscription. Names are stored in bundles and read back with valueOf.
 */
@Keep
enum class TopicStatus {
    INVALID,
    PROCESSING,
    AVAILABLE
}
