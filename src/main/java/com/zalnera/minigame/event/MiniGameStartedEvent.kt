/*
 * Reports whether a mini game has already started. post() creates the event from the source and
 * the flag, then hands it to the default EventBus between two MethodTracer calls that share one
 * id.
 */
package com.zalnera.minigame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 是否已经开始游戏了
 *
 * @property source                 来源
 * @property isMiniGameStarted      游戏是否已开始
 */
class MiniGameStartedEvent(val source: Int, val isMiniGameStarted: Boolean) {
    companion object {
        fun post(source: Int, isMiniGameStarted: Boolean) {
            MethodTracer.i(43337)
            EventBus.getDefault().post(MiniGameStartedEvent(source, isMiniGameStarted))
            MethodTracer.o(43337)
        }
    }
}
