/*
 * Tracks whose turn it is. parse reads uid and isTurn, updates context.gameInfo.mGameTurnUid, logs
 * the values before and after, and emits GameTurnChanged.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏中玩家回合状态的变化。
 */
internal class PlayTurnParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return state(results) == "mg_common_self_turn_status"
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                val uid = json.optString("uid", "")
                val isTurn = json.optBoolean("isTurn", false)
                val gameInfo = context.gameInfo
                MiniGameLogServiceProvider.get().miniGameLog.d("uid=$uid,isTurn=$isTurn,mGameTurnUid=${gameInfo.mGameTurnUid}")
                // The owner is cleared only when the current owner reports false, a false for
                // another uid changes nothing, and any true takes over. Example: with owner "a",
                // {"uid":"b","isTurn":false} keeps "a", while {"uid":"b","isTurn":true} sets "b".
                if (uid == gameInfo.mGameTurnUid && !isTurn) {
                    gameInfo.mGameTurnUid = ""
                } else if (isTurn) {
                    gameInfo.mGameTurnUid = uid
                }
                MiniGameLogServiceProvider.get().miniGameLog.i("切换玩家回合：${gameInfo.mGameTurnUid}")
                // The event carries the payload's values, not the stored owner.
                MiniGameCallbackEvent.GameTurnChanged(uid, isTurn)
            }.getOrDefault(MiniGameCallbackEvent.NONE)
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}
