/*
 * Event for polling play-way data that post() builds and sends to the default EventBus.
 * Subscribers read the room id and the timestamp through the getters.
 */
package com.zentezo.zalnera.live.service.roomSeat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 轮询玩法数据
 */
class LivePlayWayPollingEvent(
    private val liveId: Long,
    private val timestamp: Long
) {
    fun getLiveId(): Long {
        return liveId
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    companion object {
        /**
         * When the caller omits the timestamp, it defaults to -1.
         */
        fun post(liveId: Long, timestamp: Long = -1L) {
            MethodTracer.i(15483)
            EventBus.getDefault().post(LivePlayWayPollingEvent(liveId, timestamp))
            MethodTracer.o(15483)
        }
    }
}
