/*
 * Reports interactive-game events (operations, stage changes and game starts) to RDSAgent. Each
 * method builds a map of string values: the current liveId from LivePlayerHelper, gameType and
 * playWayGameId, plus fields specific to that method. The map is posted under one of the three
 * private event names. The body sits inside runCatching, so reporting never throws into the game
 * logic that calls it. Each method is bracketed by MethodTracer.i and MethodTracer.o calls with a
 * matching id.
 */
package com.zentezo.zalnera.live.service.roomGame.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dorvinia.cylavik.rds.RDSAgent

object LiveInteractGameRdsUtil {
    /**
     * @param content 玩法内容
     */
    fun reportGameOperation(
        gameType: Int,
        playWayGameId: Long?,
        content: String,
        operation: Int,
        code: Int?
    ) {
        MethodTracer.i(13824)
        // Any exception from the liveId lookup or from postEvent is swallowed and the result is
        // discarded, so a failed report is silently lost.
        runCatching {
            // All values are strings: a null playWayGameId is sent as "0", and a null code becomes
            // the text "null" through Kotlin's nullable toString.
            RDSAgent.postEvent(
                EVENT_INTERACT_GAME_OPERATION,
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "gameType" to gameType.toString(),
                    "playWayGameId" to (playWayGameId ?: 0).toString(),
                    "content" to content,
                    "operation" to operation.toString(),
                    "code" to code.toString()
                )
            )
        }
        MethodTracer.o(13824)
    }

    /**
     * Same payload shape as the other reports, with the stage number in place of content,
     * operation and code.
     */
    fun reportGameStage(gameType: Int, playWayGameId: Long?, stage: Int) {
        MethodTracer.i(13826)
        runCatching {
            RDSAgent.postEvent(
                EVENT_INTERACT_GAME_STAGE,
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "gameType" to gameType.toString(),
                    "playWayGameId" to (playWayGameId ?: 0).toString(),
                    "stage" to stage.toString()
                )
            )
        }
        MethodTracer.o(13826)
    }

    /**
     * @param code 结果（见错误码）
     */
    fun reportGameStart(gameType: Int, playWayGameId: Long?, code: Int?) {
        MethodTracer.i(13823)
        runCatching {
            RDSAgent.postEvent(
                EVENT_INTERACT_GAME_START,
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "gameType" to gameType.toString(),
                    "playWayGameId" to (playWayGameId ?: 0).toString(),
                    "code" to code.toString()
                )
            )
        }
        MethodTracer.o(13823)
    }

    /**
     * Event names passed to RDSAgent.postEvent; each report method uses exactly one of them.
     */
    private const val EVENT_INTERACT_GAME_OPERATION = "EVENT_INTERACT_GAME_OPERATION"
    private const val EVENT_INTERACT_GAME_STAGE = "EVENT_INTERACT_GAME_STAGE"
    private const val EVENT_INTERACT_GAME_START = "EVENT_INTERACT_GAME_START"
}
