/*
 * A Boolean flow that collects its upstream through FunModeFilterCollector, so each collector
 * receives only the true values that upstream emits.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FunModeFilterFlow(private val upstream: Flow<Boolean>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        MethodTracer.i(15557)
        upstream.collect(FunModeFilterCollector<Boolean>(collector))
        MethodTracer.o(15557)
    }
}
