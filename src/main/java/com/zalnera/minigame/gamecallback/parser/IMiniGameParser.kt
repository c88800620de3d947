package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext

/**
 * 单条游戏回调解析器。每个回调类型由一个实现类承载。
 */
interface IMiniGameParser {
    /** 解析调度模式；默认 [ParserDispatchMode.ASYNC]，需要同步更新 [MiniGameContext] 时覆盖返回 [ParserDispatchMode.SYNC]。 */
    val dispatchMode: ParserDispatchMode
        get() = ParserDispatchMode.ASYNC

    /** 判断该回调是否由本解析器处理 */
    fun isActive(channel: String?, results: Map<String, Any?>): Boolean

    /** 解析通道数据并返回领域事件；解析失败返回 [MiniGameCallbackEvent.NONE] */
    fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent
}
