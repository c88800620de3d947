/*
 * Caches one voice token together with the call id it was made for, until clear resets both
 * fields.
 */
package com.zalnera.common.constant

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object VoiceCallBehavior {
    
    private var voiceToken: String? = null

    private var voiceCallId: String? = null

    fun getToken(callBizId: String): String {
        MethodTracer.i(45971)
        if (!voiceCallId.isNullOrBlank() && voiceCallId == callBizId) {
            MethodTracer.o(45971)
            return voiceToken ?: ""
        }
        // A token is created only when none is held, e.g. "a" at 100 ms gives "a100". A later call
        // with "b" still returns "a100" and keeps id "a".
        if (voiceToken.isNullOrBlank()) {
            voiceCallId = callBizId
            voiceToken = "${callBizId}${System.currentTimeMillis()}"
        }
        MethodTracer.o(45971)
        return voiceToken ?: ""
    }

    fun clear() {
        voiceToken = null
        voiceCallId = null
    }
}
