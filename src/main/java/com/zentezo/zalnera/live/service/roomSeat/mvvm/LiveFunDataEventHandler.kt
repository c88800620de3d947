/*
 * Converts the protobuf payload of a LiveFunDataEvent into LiveFunData and hands the result to
 * FunModeViewModel.parseLiveFunData with the flag set to true.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunDataEvent
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveFunDataEventHandler(
    private val event: LiveFunDataEvent,
    private val model: FunModeViewModel
) {

    suspend fun handle() {
        MethodTracer.i(15544)
        // Only the conversion runs on the Default dispatcher; parsing resumes in the caller's
        // context, and a null result skips parsing.
        withContext(Dispatchers.Default) {
            LiveFunData.from(event.value as LZModelsPtlbuf.liveFunData)
        }?.let {
            model.parseLiveFunData(it, true)
        }
        MethodTracer.o(15544)
    }

}
