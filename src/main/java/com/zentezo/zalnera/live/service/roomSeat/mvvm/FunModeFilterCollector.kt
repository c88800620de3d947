/*
 * Passes only true values on to the wrapped downstream collector and silently drops every false
 * value, so downstream sees just true emissions.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.flow.FlowCollector

class FunModeFilterCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        MethodTracer.i(15556)
        if (value) {
            downstream.emit(value)
        }
        MethodTracer.o(15556)
    }

}
