package com.zentezo.seal.report

import com.dorvinia.cylavik.rds.RDSAgent
import com.zentezo.seal.SealManager
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.utils.SealErrorException

/**
 * Seal's RDS events: each carries the app, user and current game, plus what the caller adds
 * (an info text, an error).
 */
object SealRdsUtils {

    /**
     * Posts eventName with the common params, info (when given) and whatever block puts in.
     */
    fun report(eventName: String, info: String? = null, block: (MutableMap<String, Any?>.() -> Unit)? = null) {
        val params = baseParams()
        if (info != null) {
            params["info"] = info
        }
        block?.invoke(params)
        logD("SealRdsUtils", "report eventName:$eventName, params:$params")
        RDSAgent.postEvent(eventName, params)
    }

    /** Puts the error's code, type (its reason) and full description. */
    fun appendError(params: MutableMap<String, Any?>, errorCode: Int, e: SealErrorException) {
        appendErrorInfo(params, e.reason, errorCode, e.toString())
    }

    fun appendErrorInfo(params: MutableMap<String, Any?>, errorType: String, errorCode: Int, errorMsg: String?) {
        params["errorType"] = errorType
        params["errorCode"] = errorCode
        params["errorMsg"] = errorMsg
    }

    /** A failed game load: a SealErrorException keeps its reason, any other error is a load problem. */
    fun reportLoadGameError(errorCode: Int, e: Exception) {
        report("EVENT_SEAL_LOAD_GAME_FAILED") {
            if (e is SealErrorException) {
                appendError(this, errorCode, e)
            } else {
                appendErrorInfo(this, "加载问题", errorCode, e.toString())
            }
        }
    }

    private fun baseParams(): MutableMap<String, Any?> {
        val gameParams = SealManager.getSealInfo2()?.gameParams
        return mutableMapOf(
            "appId" to SealManager.getAppIdValue(),
            "userId" to SealManager.getUserId2(),
            "sealGameId" to gameParams?.gameId,
            "gameId" to gameParams?.channelGameId,
            "channel" to gameParams?.channel,
            "roomId" to gameParams?.groupId,
        )
    }
}
