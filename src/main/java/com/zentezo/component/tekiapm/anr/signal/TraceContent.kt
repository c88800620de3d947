/*
 * Stack-trace text plus optional prefix and suffix, empty by default.
 */
package com.zentezo.component.tekiapm.anr.signal

internal data class TraceContent(
    val stackTrace: String,
    val prefixContent: String = "",
    val suffixContent: String = ""
)
