/*
 * Defines the avatar-click notification and a helper that publishes it on the default EventBus,
 * which delivers it to subscribers registered there for this event type.
 */
package com.zalnera.minigame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 通知用户头像被点击
 *
 * @property source             来源
 * @property userId             被点击的用户id
 */
class MiniGameAvatarClickEvent(val source: Int, val userId: Long) {
    companion object {
        fun post(source: Int, userId: Long) {
            MethodTracer.i(43315)
            EventBus.getDefault().post(MiniGameAvatarClickEvent(source, userId))
            MethodTracer.o(43315)
        }
    }
}
