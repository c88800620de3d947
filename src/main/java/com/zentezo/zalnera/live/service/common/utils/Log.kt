/*
 * Holds one activity's state snapshot for readDebugInfo's JSON output; @Keep stops shrinkers from
 * renaming fields, so the JSON keys match the property names.
 */
package com.zentezo.zalnera.live.service.common.utils

import androidx.annotation.Keep

@Keep
internal class Log(
    val hash: String,
    val finished: Boolean,
    val destroyed: Boolean,
    val isResume: Boolean,
    val tryRelease: Boolean
)
