/*
 * Limits an Int to five match type codes through an IntDef annotation. Lint can then flag other
 * values at call sites.
 */
package com.zalnera.voicecall.match.constant

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    VoiceMatchType.MATCH_TYPE_VOICE_CALL,
    VoiceMatchType.MATCH_TYPE_NEW_VOICE_CALL,
    VoiceMatchType.MATCH_TYPE_MYSTERY,
    VoiceMatchType.MATCH_TYPE_FREE_VOICE_CALL,
    VoiceMatchType.MATCH_TYPE_ACCOMPANY_ORDER_CALL,
)
/**
 * SOURCE retention: the check runs only at build time and leaves nothing behind at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VoiceMatchType {
    companion object {
        //开播聊天
        const val MATCH_TYPE_VOICE_CALL = 1
        //限时包月
        const val MATCH_TYPE_NEW_VOICE_CALL = 2

        //叩心呼唤
        const val MATCH_TYPE_MYSTERY = 5

        //限时交友
        const val MATCH_TYPE_FREE_VOICE_CALL = 6

        //亲密值陪同呼叫
        const val MATCH_TYPE_ACCOMPANY_ORDER_CALL = 7
    }
}
