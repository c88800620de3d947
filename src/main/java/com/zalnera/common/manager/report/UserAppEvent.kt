/*
 * Holds one event id with optional JSON extra data and turns it into the protobuf event entry that
 * reportEvents adds to its request; @JvmOverloads lets Java callers leave out extraJson.
 */
package com.zalnera.common.manager.report

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

@StabilityInferred(parameters = 0)
class UserAppEvent @JvmOverloads constructor(
     val eventIndex: Int,
     val extraJson: String = ""
) {
    fun toProto(): ZalneRaBusiness.structPPUserAppEvent {
        MethodTracer.i(47342)
        val res = ZalneRaBusiness.structPPUserAppEvent.newBuilder()
            .apply {
                eventId = this@UserAppEvent.eventIndex
                extJson = extraJson
            }
            .build()
        MethodTracer.o(47342)
        return res
    }
}
