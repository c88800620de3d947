/*
 * Carries a LiveMiniGameInfo as an event; the companion post builds one and sends it on the
 * default EventBus.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo

import org.greenrobot.eventbus.EventBus

/**
 * <p> 开始游戏 </p>
 */
class LiveGameStartEvent(val gameInfo: LiveMiniGameInfo) {
    companion object {
        fun post(gameInfo: LiveMiniGameInfo) {
            MethodTracer.i(14690)
            // Reaches every subscriber registered on the process-wide default bus.
            EventBus.getDefault().post(LiveGameStartEvent(gameInfo))
            MethodTracer.o(14690)
        }
    }
}
