/*
 * Creates a new FunHostSeatModel for use as a lazy initializer, with MethodTracer entry and exit
 * calls around construction that share one ID.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.network

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.FunHostSeatModel

internal object FunHostSeatModelInitializer : () -> FunHostSeatModel {
    override fun invoke(): FunHostSeatModel {
        MethodTracer.i(15314)
        val r = FunHostSeatModel()
        MethodTracer.o(15314)
        return r
    }

}
