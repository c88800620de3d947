/*
 * Sends game-side callbacks to the notification delegate held in the current gameParams, and
 * records player-status timestamps in SealTracker. sendGameCallBack is the public entry point. It
 * hands its pairs to the private dispatcher, which builds the data map.
 */
package com.zentezo.seal.manager

import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.SealManager
import com.zentezo.seal.report.SealTracker

/**
 * Seal SDK：数据回传类
 */
class SealNotificationManager {

    fun sendGameCallBack(methodName: String, vararg params: Pair<Any?, Any?>) {
        MethodTracer.i(68923)
        dispatchGameCallBack(methodName, *params)
        MethodTracer.o(68923)
    }

    fun reportPlayerStatus(playerStatus: String) {
        MethodTracer.i(68925)
        // Each known status maps to the cost key that SealCallManager stamped when the matching
        // command was issued. For example, READY maps to the prepare key. Any other status gives
        // "", and nothing is recorded.
        val id = when (playerStatus) {
            "SEAL_PLAYER_STATUS_IDLE" -> "EVENT_SUPPORT_SEAL_FUNC_KICK_OUT_COST"
            "SEAL_PLAYER_STATUS_PLAYING" -> "EVENT_SUPPORT_SEAL_FUNC_START_GAME_COST"
            "SEAL_PLAYER_STATUS_READY" -> "EVENT_SUPPORT_SEAL_FUNC_PREPARE_GAME_COST"
            "SEAL_PLAYER_STATUS_JOINED" -> "EVENT_SUPPORT_SEAL_FUNC_JOIN_GAME_COST"
            else -> ""
        }
        if (!TextUtils.isEmpty(id)) {
            SealTracker.addOrUpdateTimeList(arrayOf(id), null, System.currentTimeMillis())
        }
        MethodTracer.o(68925)
    }

    /**
     * 游戏内任务走到对应节点，触发回调
     */
    private fun dispatchGameCallBack(methodName: String, vararg params: Pair<Any?, Any?>) {
        MethodTracer.i(68924)
        // 数据回传
        val dataMap = params.associate { it.first.toString() to it.second }.toMutableMap()
        SealManager.getSealInfo2()?.let {
            // Nothing is sent when there is no SealInfo, no gameParams or no delegate. The game id
            // is read from getSealInfo2() again instead of from it.
            it.gameParams?.getNotificationDelegate()?.onGameCallBack(methodName, SealManager.getSealInfo2()?.gameParams?.getGameId(), dataMap)
        }
        MethodTracer.o(68924)
    }

    companion object
}
