/*
 * Returns the smaller of two nullable Longs, ignoring a null side.
 */
package com.zentezo.component.itnet.base.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * For example, 5 minOrNull null is 5 and 3 minOrNull 7 is 3.
 */
infix fun Long?.minOrNull(other: Long?): Long? {
    MethodTracer.i(78244)
    val result = when {
        other == null && this == null -> null
        other == null -> this
        this == null -> other
        else -> if (this >= other) other else this
    }
    MethodTracer.o(78244)
    return result
}
