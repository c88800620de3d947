/*
 * Sends a heartbeat on each notification, using the manager's call id and session key together
 * with the state fixed at construction.
 */
package com.zalnera.voicecall.biz

import com.zalnera.voicecall.biz.state.VoiceCallState
import io.reactivex.Notification

/**
 * 用来发送心跳
 */
class StartHearBeatAction(val callState: Int): (Notification<Long>) -> Unit {
    override fun invoke(notification: Notification<Long>) {
        VoiceCallManager.callModel.sendHeartBeat(VoiceCallManager.callId, callState, VoiceCallManager.sessionKey)
        // Only for active states does each heartbeat also ask the manager to handle this state
        // after a delay.
        if (VoiceCallState.isActiveState(callState)) {
            VoiceCallManager.postDelayHandleCallState(callState)
        }
    }
}
