/*
 * Adds the held counter to each tick index, so with an element of 5, tick 2 becomes 7.
 */
package com.zalnera.common.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class TickCounter(val sec: Ref.IntRef) : Function<Long, Long> {
    override fun apply(t: Long): Long {
        MethodTracer.i(70460)
        val result = sec.element + t
        MethodTracer.o(70460)
        return result
    }
}
