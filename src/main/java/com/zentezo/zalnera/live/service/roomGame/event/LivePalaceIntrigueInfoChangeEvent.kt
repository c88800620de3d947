/*
 * Wraps a possibly null LivePalaceIntrigueInfo in an event; the static post helper sends it on the
 * default EventBus between MethodTracer enter and exit calls sharing id 13188.
 */
package com.zentezo.zalnera.live.service.roomGame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * 宫斗信息变化事件
 */
class LivePalaceIntrigueInfoChangeEvent(val palaceIntrigueInfo: LivePalaceIntrigueInfo?) {
    companion object {
        @JvmStatic
        fun post(palaceIntrigueInfo: LivePalaceIntrigueInfo?) {
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(13188)
            EventBus.getDefault().post(LivePalaceIntrigueInfoChangeEvent(palaceIntrigueInfo))
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(13188)
        }
    }
}
