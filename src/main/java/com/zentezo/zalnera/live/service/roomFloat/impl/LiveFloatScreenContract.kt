/*
 * Carries out the floating-screen contract by posting events on the default EventBus. Both notice
 * handlers post an EnterRoomNoticeEvent 500 ms later through the main handler. The relation
 * handler posts an EnterRoomUserRelationEvent right away on the calling thread. No state is kept
 * between calls.
 */
package com.zentezo.zalnera.live.service.roomFloat.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomUserRelationEvent
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice
import com.zentezo.zalnera.live.service.roomFloat.contract.ILiveFloatScreenContract
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import org.greenrobot.eventbus.EventBus

class LiveFloatScreenContract constructor(
) : ILiveFloatScreenContract {

    /**
     * Changes the caller's notice in place, setting isFromMainData and weight to Int.MAX_VALUE as
     * a Long, and wraps it in a new one-item list.
     */
    override fun handlerEnterRoomByCar(data: EnterLiveRoomNotice, liveId: Long) {
        MethodTracer.i(13082)
        val datas: MutableList<EnterLiveRoomNotice> = ArrayList()
        data.isFromMainData = true
        data.weight = Int.MAX_VALUE.toLong()
        datas.add(data)
        // Posting runs 500 ms later on the main thread, whatever thread made the call.
        ApplicationUtils.mainHandler.postDelayed({
            MethodTracer.i(13085)
            EventBus.getDefault().post(EnterRoomNoticeEvent(datas, liveId))
            MethodTracer.o(13085)
        }, 500)
        MethodTracer.o(13082)
    }

    override fun handlerEnterRoomFloatScreen(data: List<EnterLiveRoomNotice>, liveId: Long) {
        MethodTracer.i(13084)
        // An empty list schedules nothing.
        if (data.isNotEmpty()) {
            // The lambda holds the caller's list itself, so the event is built from its contents
            // as they stand when the delay ends.
            ApplicationUtils.mainHandler.postDelayed({
                MethodTracer.i(13086)
                EventBus.getDefault().post(EnterRoomNoticeEvent(data, liveId))
                MethodTracer.o(13086)
            }, 500)
        }
        MethodTracer.o(13084)

    }

    override fun handlerRelationEnterRoom(datas: MutableList<CommonEffectInfo>) {
        MethodTracer.i(13083)
        // This post has no delay, so it can reach subscribers before notices scheduled earlier in
        // the same batch.
        if (datas.isNotEmpty()) {
            EventBus.getDefault().post(EnterRoomUserRelationEvent(datas))
        }
        MethodTracer.o(13083)

    }
}
