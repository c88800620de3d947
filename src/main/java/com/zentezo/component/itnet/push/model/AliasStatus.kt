package com.zentezo.component.itnet.push.model

import androidx.annotation.Keep

/**
 * State of the alias binding. Names are stored in bundles and read back with valueOf.
 */
@Keep
enum class AliasStatus {
    INVALID,
    PROCESSING,
    AVAILABLE
}
