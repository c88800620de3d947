/*
 * Holds a call's type, business id and call id, all defaulting to zero.
 */
package com.zalnera.voicecall.bean

data class VoiceCallBizData(
    var callType: Int = 0,
    var bizId: Long = 0L,
    var callId: Long = 0L
)
