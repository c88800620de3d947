/*
 * Classifies integer call states; any value of 10 or more counts as active.
 */
package com.zalnera.voicecall.biz.state

/**
 * 通话状态，>= 10 的为活动状态
 */
object VoiceCallState {

    fun isActiveState(callState: Int): Boolean {
        return callState >= 10
    }
}
