/*
 * Sends match-flow events through RDSAgent.postEvent. Each event has a fixed event key and a fresh
 * HashMap of string values. Numbers and booleans are converted by string templates, so true
 * becomes "true" and a null id becomes "null". The methods share no state and can be called in any
 * order.
 */
package com.zalnera.match.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

object MatchRdsEventUtils {
    /**
     * 取消匹配点击
     */
    fun trackCancelMatchClick(matchId: Long) {
        MethodTracer.i(40761)
        RDSAgent.postEvent("EVENT_MATCH_CANCEL_MATCH_CLICK", hashMapOf<String, String>().apply {
            put("matchId", "$matchId")
        })
        MethodTracer.o(40761)
    }

    /**
     * 取消匹配结果
     * [isSuccess] 是否成功
     * [targetId] 取消匹配目标的id
     */
    fun trackCancelMatchResult(matchId: Long, isSuccess: Boolean, targetId: Long?) {
        MethodTracer.i(40762)
        RDSAgent.postEvent("EVENT_MATCH_CANCEL_MATCH_RESULT", hashMapOf<String, String>().apply {
            put("matchId", "$matchId")
            put("success", "$isSuccess")
            // A null targetId is still put, as the text "null", so this key is present in every
            // event.
            put("targetId", "$targetId")
        })
        MethodTracer.o(40762)
    }


    /**
     * 匹配结果
     * [matchBizType] 匹配类型
     * [matchId] 匹配的id
     * [targetedId] 被匹配方id
     * [isSuccess] 是否成功
     * [source] 埋点来源
     */
    fun trackMatchSuccessResult(
        matchBizType: Int,
        matchId: Long,
        targetedId: Long,
        isSuccess: Boolean,
        source: String
    ) {
        MethodTracer.i(40764)
        RDSAgent.postEvent("EVENT_MATCH_RESULT", hashMapOf<String, String>().apply {
            put("matchBizType", "$matchBizType")
            put("matchId", "$matchId")
            // The parameter targetedId is stored under the key targetId.
            put("targetId", "$targetedId")
            put("success", "$isSuccess")
            put("source", "$source")
        })
        MethodTracer.o(40764)
    }
    
    /**
     * 开始匹配结果
     * [matchId] 匹配id
     * [bizType] 匹配类型
     * [bizId] 匹配类型id
     * [targetedId] 被匹配方id
     * [isRestart] 是否匹配恢复的流程
     * [interceptState] 拦截器监测结果
     */
    fun trackStartMatchResult(
        matchId: Long,
        bizType: Int,
        bizId: Long,
        targetedId: Long,
        isRestart: Boolean,
        interceptState: Int
    ) {
        MethodTracer.i(40759)
        RDSAgent.postEvent("EVENT_MATCH_START_MATCH_RESULT", hashMapOf<String, String>().apply {
            put("matchId", "$matchId")
            put("matchBizType", "$bizType")
            put("matchBizId", "$bizId")
            // This event stores the matched user under the key "targeted", not "targetId" as the
            // other two events do, so anyone reading the data must look for that key.
            put("targeted", "$targetedId")
            put("isRestart", "$isRestart")
            put("interceptState", "$interceptState")
        })
        MethodTracer.o(40759)
    }

}
