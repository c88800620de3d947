package com.zentezo.component.tekiapm.utils

import com.zentezo.component.tekiapm.TekiApm

/**
 * The fields every APM event of this process carries: the APM session and the build's uuid.
 * Written from its caller (SignalAnrDataSource).
 */
fun commonParams(): Map<String, Any?> = mapOf(
    "apm_session" to TekiApm.getSessionId(),
    "build_uuid" to TekiApm.getUuid(),
)
