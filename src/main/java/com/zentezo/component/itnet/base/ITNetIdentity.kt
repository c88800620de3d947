/*
 * Identity data holding an application id and an optional, mutable host app.
 */
package com.zentezo.component.itnet.base

import androidx.annotation.Keep

@Keep
data class ITNetIdentity(
    val appId: String,
    var hostApp: String? = null
)
