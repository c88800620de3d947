/*
 * Carries a screen-casting id and a type through the default EventBus; post builds the event and
 * hands it to any subscriber registered for this class.
 */
package com.zentezo.zalnera.live.component.roomChat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 投屏推送消息
 */
class LiveCastScreenPushEvent(private val screenCastingId: Long, val type: Int) {
    fun getScreenCastingId(): Long = screenCastingId

    companion object {
        @JvmStatic
        fun post(screenCastingId: Long, type: Int) {
            MethodTracer.i(2932)
            EventBus.getDefault().post(LiveCastScreenPushEvent(screenCastingId, type))
            MethodTracer.o(2932)
        }
    }
}
