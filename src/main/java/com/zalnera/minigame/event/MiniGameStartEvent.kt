/*
 * Announces a game start. post() wraps the source and MiniGameInfo in a new event, posts it on the
 * default EventBus, and places that call between two MethodTracer calls that use one id.
 */
package com.zalnera.minigame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.bean.MiniGameInfo
import org.greenrobot.eventbus.EventBus

/**
 * 游戏开始
 *
 * @property source         来源
 * @property gameInfo       游戏信息
 */
class MiniGameStartEvent(val source: Int, val gameInfo: MiniGameInfo) {
    companion object {
        fun post(source: Int, gameInfo: MiniGameInfo) {
            MethodTracer.i(43336)
            EventBus.getDefault().post(MiniGameStartEvent(source, gameInfo))
            MethodTracer.o(43336)
        }
    }
}
