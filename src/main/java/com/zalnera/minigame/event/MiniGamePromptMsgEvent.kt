/*
 * Carries a prompt message with its source. post() builds the event and publishes it on the
 * default EventBus for its registered subscribers.
 */
package com.zalnera.minigame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 通知提示语
 *
 * @property source             来源
 * @property msg                提示内容
 */
class MiniGamePromptMsgEvent(val source: Int, val msg: String) {
    companion object {
        fun post(source: Int, msg: String) {
            MethodTracer.i(43335)
            EventBus.getDefault().post(MiniGamePromptMsgEvent(source, msg))
            MethodTracer.o(43335)
        }
    }
}
