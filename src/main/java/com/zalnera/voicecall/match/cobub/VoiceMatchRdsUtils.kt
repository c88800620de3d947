/*
 * Posts one RDS event for a mystery match first charge. Every argument is sent as a string, so a
 * null coin amount becomes the text "null" through string interpolation.
 */
package com.zalnera.voicecall.match.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

object VoiceMatchRdsUtils {

    /**
     * 神秘匹配首充上报
     */
    fun postMysteryFirstCharge(isFresh: Boolean, freshUserCoin: Int?, heartBoxCoin: Int?) {
        MethodTracer.i(30027)
        RDSAgent.postEvent(
            "EVENT_MATCH_MYSTERY_FIRST_CHARGE",
            hashMapOf(
                "isFresh" to "$isFresh",
                "freshUserCoin" to "$freshUserCoin",
                "heartBoxCoin" to "$heartBoxCoin"
            )
        )
        MethodTracer.o(30027)
    }
}
