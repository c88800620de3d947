/*
 * Turns raw game callbacks into parsed MiniGameCallbackEvent values on a flow. enqueue stamps each
 * call with its enqueue time and pushes it into an unlimited channel. callbackEventFlow reads that
 * channel and picks the first parser for the method name whose isActive accepts the call. It then
 * runs handleCallback either inline or on the IO dispatcher. close cancels the channel, after
 * which enqueue calls fail and are logged.
 */
package com.zalnera.minigame.gamecallback

import android.os.SystemClock
import com.zentezo.seal.extensions.toJsonString
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.gamecallback.parser.GameAlertParser
import com.zalnera.minigame.gamecallback.parser.GameAsrParser
import com.zalnera.minigame.gamecallback.parser.GameDrawGuessTipsParser
import com.zalnera.minigame.gamecallback.parser.GameLoadUiConfigResultParser
import com.zalnera.minigame.gamecallback.parser.GameRoundsOver
import com.zalnera.minigame.gamecallback.parser.GameRuleParser
import com.zalnera.minigame.gamecallback.parser.GameUiConfigParser
import com.zalnera.minigame.gamecallback.parser.GiveupBtnPositionParser
import com.zalnera.minigame.gamecallback.parser.IMiniGameParser
import com.zalnera.minigame.gamecallback.parser.MicroStateParser
import com.zalnera.minigame.gamecallback.parser.ParserDispatchMode
import com.zalnera.minigame.gamecallback.parser.PlayIconPositionParser
import com.zalnera.minigame.gamecallback.parser.PlayTurnParser
import com.zalnera.minigame.gamecallback.parser.PlayerChangeParser
import com.zalnera.minigame.gamecallback.parser.PlayerInParser
import com.zalnera.minigame.gamecallback.parser.RoundIdParser
import com.zalnera.minigame.gamecallback.parser.SooFunMaxPlayerParser
import com.zalnera.minigame.gamecallback.parser.SooFunSoundParser
import com.zalnera.minigame.gamecallback.parser.SoofunGameReadyParser
import com.zalnera.minigame.gamecallback.parser.SoofunSettleDismissParser
import com.zalnera.minigame.gamecallback.parser.WerewolfRoleParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * contextProvider is called once per handled event, not at construction, so a null context at that
 * moment drops only that event.
 */
class MiniGameCallbackBridge(
    private val contextProvider: () -> MiniGameContext?
) {
    /**
     * 无容量限制的回调事件通道
     */
    private val channel = Channel<CallbackEvent>(Channel.UNLIMITED)

    /**
     * 使用 Map 管理不同 methodName 对应的解析器列表。
     * 由列表的首个元素开始，通过遍历的方式依次校验 isActive 条件，
     * 一旦满足即进入 handleCallback 执行对应的逻辑。
     */
    private val methodParsers: Map<String, List<IMiniGameParser>> by lazy {
        // List order sets priority: an earlier parser shadows any later one that would also accept
        // the same call.
        mapOf(
            "onGameStateChange" to listOf(
                PlayIconPositionParser(),
                GameAsrParser(),
                GameDrawGuessTipsParser(),
                GameRuleParser(),
                GameAlertParser(),
                MicroStateParser(),
                GameLoadUiConfigResultParser(),
                GameUiConfigParser(),
                GameRoundsOver(),
                WerewolfRoleParser(),
                GiveupBtnPositionParser(),
            ),
            "onPlayerStateChange" to listOf(
                PlayTurnParser(),
                RoundIdParser(),
                PlayerInParser(),
                PlayerChangeParser()
            ),
            "onSoofunGameSendGameAction" to listOf(
                SooFunMaxPlayerParser(), SooFunSoundParser(),
                SoofunGameReadyParser(), SoofunSettleDismissParser()
            )
        )
    }

    /**
     * 将消费端与Channel通道进行关联，并由该通道统一接收事件进行分发
     */
    val callbackEventFlow: Flow<MiniGameCallbackEvent> = channelFlow {
        // Every collection of this flow reads the same channel, so with two collectors each event
        // reaches only one of them.
        for (event in this@MiniGameCallbackBridge.channel) {
           // An exception from any isActive check is swallowed here, and that case, an unknown
           // method name or no matching parser all skip the event silently.
           val parser = runCatching {
                methodParsers[event.methodName]
                    ?.firstOrNull { it.isActive(event.channel, event.results) }
            }.getOrNull() ?: continue

            // SYNC results are sent in channel order and hold up later events until their parsing
            // finishes.
            if(parser.dispatchMode == ParserDispatchMode.SYNC){
                val result = handleCallback(event, parser)
                if (result != MiniGameCallbackEvent.NONE) send(result)
            } else {
                // Async parsing runs as a child of the channelFlow scope, so its results may be
                // emitted after those of later events.
                launch(Dispatchers.IO) {
                    val result = handleCallback(event, parser)
                    if (result != MiniGameCallbackEvent.NONE) send(result)
                }
            }
        }
    }

    /**
     * A null or empty methodName is ignored, and null results become an empty map, so parsers
     * never receive null results.
     */
    fun enqueue(methodName: String?, channel: String?, results: Map<String, Any?>?) {
        if (methodName.isNullOrEmpty())
            return

        // 事件入队时记录的时间作为 baseTime
        val result = this.channel.trySend(CallbackEvent(methodName, channel, results ?: emptyMap()))
        // With an unlimited buffer, trySend fails only after close has cancelled the channel.
        if(result.isFailure){
            MiniGameLogServiceProvider.get().miniGameLog.e(
                result.exceptionOrNull(),
                "MiniGameCallbackBridge enqueue failed methodName=$methodName，" +
                        "results=${results.toJsonString()}"
            )
        }
    }

    /**
     * 取消 Channel，结束事件的消费。
     */
    fun close() {
        channel.cancel()
    }

    /**
     * 通过 parser.parse 获取解析结果；
     * 解析失败时记录日志并返回 MiniGameCallbackEvent.NONE。
     */
    private fun handleCallback(event: CallbackEvent, parser: IMiniGameParser): MiniGameCallbackEvent {
        // This log runs before the context check, so these calls are recorded even when no context
        // is available.
        if(event.methodName == "onSoofunGameSendGameAction"){
            MiniGameLogServiceProvider.get().miniGameLog.d("SooFun -- type=${event.results.type()}, data = ${event.results.dataJson()}")
        }
        val miniGameContext = contextProvider() ?: return MiniGameCallbackEvent.NONE
        // A non-NONE result takes the enqueue-time baseTime as its timestamp, so an event queued
        // at 5000 ms and parsed at 5200 ms still carries 5000.
        return runCatching { parser.parse(miniGameContext, event.channel, event.results) }
            .onFailure { MiniGameLogServiceProvider.get().miniGameLog.e(it,
                "MiniGameCallbackBridge parse error methodName=${event.methodName}，results=${event.results.toJsonString()}"
            )}
            .getOrElse { MiniGameCallbackEvent.NONE }
            .apply { if (this != MiniGameCallbackEvent.NONE) this.timestamp = event.baseTime }
    }

    /**
     * baseTime's default is evaluated when enqueue builds the event, using elapsedRealtime rather
     * than wall-clock time.
     */
    private data class CallbackEvent(
        val methodName: String,  // 每次都有显式传入值，故不为空（即:非可空）
        val channel: String?,
        val results: Map<String, Any?>,
        val baseTime: Long = SystemClock.elapsedRealtime()
    )

}
