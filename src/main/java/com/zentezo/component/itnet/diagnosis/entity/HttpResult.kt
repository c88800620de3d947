/*
 * Holds an optional ping result and identify results; both start null.
 */
package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

@Keep
data class HttpResult(
    var pingResult: HttpPing? = null,
    var identifyResults: List<HttpIdentify>? = null,
)
