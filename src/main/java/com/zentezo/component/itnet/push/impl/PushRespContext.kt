/*
 * Immutable value grouping the operation, app id, host app and url.
 */
package com.zentezo.component.itnet.push.impl

data class PushRespContext(
        val operation: String,
        val appId: String,
        val hostApp: String,
        val url: String
)
