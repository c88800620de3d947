/*
 * Sends one match-call analytics event: reportMatchCallEndDuration turns each numeric argument
 * into text, maps it to a fixed key and posts the map through RDSAgent.postEvent between paired
 * MethodTracer calls.
 */
package com.zalnera.voicecall.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

object VoiceMatchRdsEventUtils {

    /**
     * voiceCallType is sent under "matchBizType" and bizId under "matchBizId".
     */
    fun reportMatchCallEndDuration(callId: Long, callState: Int, targetUserId: Long, voiceCallType: Int, bizId: Long, duration: Long, matchId: Long) {
        MethodTracer.i(31111)
        RDSAgent.postEvent(
            "EVENT_MATCH_CALL_END_DURATION",
            mapOf(
                "callState" to callState.toString(),
                "matchBizType" to voiceCallType.toString(),
                "targetId" to targetUserId.toString(),
                "matchBizId" to bizId.toString(),
                "callId" to callId.toString(),
                "duration" to duration.toString(),
                "matchId" to matchId.toString()
            )
        )
        MethodTracer.o(31111)
    }

}
