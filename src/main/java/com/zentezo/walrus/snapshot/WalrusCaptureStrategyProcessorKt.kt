/*
 * Clamps a Long to 500..20000, so 200 becomes 500 and 30000 becomes 20000.
 */
@file:JvmName("WalrusCaptureStrategyProcessorKt")

package com.zentezo.walrus.snapshot

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.ranges.coerceIn

internal fun Long.rationalize(): Long {
    MethodTracer.i(62166)
    val coerceIn = coerceIn(500, 20000)
    MethodTracer.o(62166)
    return coerceIn
}
