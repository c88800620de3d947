/*
 * Holds the state of one Seal game session: game and player status strings that start at their
 * idle values, a map of all players' statuses, the inner params, an extra value and the token.
 * Each instance creates and owns its own call manager and notification manager. The status setters
 * only assign, inside a MethodTracer trace.
 */
package com.zentezo.seal.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.model.SealInnerParams

/**
 * Seal SDK：基础数据模型类
 */
class SealInfo {
    var gameStatus: String = "SEAL_GAME_STATUS_IDLE"
        set(value) {
            MethodTracer.i(68610)
            field = value
            MethodTracer.o(68610)
        }

    var playerStatus: String = "SEAL_PLAYER_STATUS_IDLE"
        set(value) {
            MethodTracer.i(68611)
            field = value
            MethodTracer.o(68611)
        }

    var allPlayerStatusMap: Map<String, Any> = mapOf()
        set(value) {
            MethodTracer.i(68612)
            field = value
            MethodTracer.o(68612)
        }

    // Seal内部传送的参数对象
    var gameParams: SealInnerParams? = null

    /**
     * extraData is not part of toString.
     */
    var extraData:Any? = null
    // SDK 对接业务层token
    var gameToken: String? = null
    // 交互流程类
    val callManager: SealCallManager = SealCallManager()
    // 数据传递类
    val notificationManager: SealNotificationManager = SealNotificationManager()

    override fun toString(): String {
        MethodTracer.i(68613)
        // This lists params, token and the three statuses. It leaves out extraData and the two
        // managers.
        val string ="SealInfo(gameParams=$gameParams, gameToken=$gameToken, gameStatus=$gameStatus, playerStatus=$playerStatus, allPlayerStatusMap=$allPlayerStatusMap)"
        MethodTracer.o(68613)
        return string
    }
}
