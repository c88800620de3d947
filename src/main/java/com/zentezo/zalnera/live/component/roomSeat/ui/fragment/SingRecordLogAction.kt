/*
 * Stateless singleton callback: for each singing stage record it receives, it writes one line with
 * the record's id to the funSeat room log and does nothing else.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord

internal object SingRecordLogAction : Function1<LiveSingStageRecord, Unit> {

    override fun invoke(it: LiveSingStageRecord) {
        MethodTracer.i(7447)
        LiveRoomLogServiceProvider.funSeat.d("receive singing record:${it.recordId}")
        MethodTracer.o(7447)
    }

}
