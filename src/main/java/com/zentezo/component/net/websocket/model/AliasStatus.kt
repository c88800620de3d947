/*
 * Alias states whose names AliasResult stores in Bundles, so renaming one breaks reading.
 */
package com.zentezo.component.net.websocket.model

import androidx.annotation.Keep

@Keep
enum class AliasStatus {
    INVALID,
    PROCESSING,
    AVAILABLE
}
