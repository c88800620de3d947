/*
 * Signals a mini-game status change as a raw Int code with its source. post() publishes a new
 * event on the default EventBus to subscribers of this type.
 */
package com.zalnera.minigame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 小游戏状态发生变化
 *
 * @property gameStatus         游戏状态
 */
class MiniGameStatusChangeEvent(val source: Int, val gameStatus: Int) {
    companion object {
        fun post(source: Int, gameStatus: Int) {
            MethodTracer.i(43338)
            EventBus.getDefault().post(MiniGameStatusChangeEvent(source, gameStatus))
            MethodTracer.o(43338)
        }
    }
}
