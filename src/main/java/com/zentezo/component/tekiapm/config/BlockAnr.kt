/*
 * toCrashConfig builds this only when enabled; threshold defaults to 5000.
 */
package com.zentezo.component.tekiapm.config

data class BlockAnr(
    val enable: Boolean,
    val threshold: Int
)
