/*
 * Receives voice-engine callbacks for a call, logs them, and reports join, leave, mute and error
 * events for the current call channel. It also passes network quality, remote mute state and
 * engine errors on to the call managers. Error code 8004 is delayed: the first one starts a
 * five-second coroutine timer, and it is passed on only if 8004 is still the last error when the
 * timer fires. A join or rejoin success clears the error state and cancels the timer, so
 * lastErrorCode, errorReported and timerJob are shared between the callbacks and the timer
 * coroutine.
 */
package com.zalnera.voicecall.biz.engine

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore.InteractiveEventHandlerImpl
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceCallEventHandler(private val caller: VoiceCallEngineCaller) :
    InteractiveEventHandlerImpl() {

    /**
     * SupervisorJob keeps the scope usable for later timers after one coroutine fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
        // exceptions thrown by the timer coroutine are ignored
    })
    private var timerJob: Job? = null
    /**
     * Set once an 8004 timer has started, so repeated 8004 callbacks do not restart the
     * five-second window; only a join or rejoin success clears it.
     */
    private var errorReported = false
    /**
     * Read by the timer coroutine after its delay to decide whether the 8004 error is still
     * current.
     */
    private var lastErrorCode = 0

    override fun onLIEJoinChannelSuccess(uid: Long) {
        MethodTracer.i(29854)
        PPCommonLogServiceProvider.get().doreLog.voiceLog
            .i("voiceCall-> joinChannelSuccess uid=$uid")
        // Resetting the state and cancelling the timer drops a pending 8004, so an error followed
        // by a successful join within five seconds is never passed on.
        lastErrorCode = 0
        errorReported = false
        destroyTimer()
        // With no current channel the join report is skipped entirely.
        caller.callChannel?.run {
            VoiceCallRdsEventUtil.reportJoinChannel(
                appKey, channelId, uid.toString(), 1
            )
        }
        MethodTracer.o(29854)
    }

    override fun onLIERejoinChannelSuccess(uid: Long) {
        MethodTracer.i(29855)
        PPCommonLogServiceProvider.get().doreLog.voiceLog
            .i("voiceCall-> rejoinChannelSuccess uid=$uid")
        lastErrorCode = 0
        errorReported = false
        destroyTimer()
        caller.callChannel?.run {
            VoiceCallRdsEventUtil.reportJoinChannel(
                appKey, channelId, uid.toString(), 1
            )
        }
        MethodTracer.o(29855)
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {
        MethodTracer.i(29856)
        super.onUserMuteAudio(uid, muted)
        // Unlike the join callbacks, this report is still sent without a channel, with empty app
        // key and channel id.
        val channel = caller.callChannel
        VoiceCallRdsEventUtil.reportMute(
            channel?.appKey ?: "",
            channel?.channelId ?: "",
            uid.toString(),
            muted, 2
        )
        PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceCall-> uid=$uid, muted=$muted")
        // applyMuted is posted to the main thread rather than run in this callback.
        MyTaskExecutor.postToMain { applyMuted(muted) }
        MethodTracer.o(29856)
    }

    override fun onLIEUserJoined(uid: Long) {
        MethodTracer.i(29857)
        caller.callChannel?.run {
            VoiceCallRdsEventUtil.reportJoinChannel(
                appKey, channelId, uid.toString(), 2
            )
        }
        PPCommonLogServiceProvider.get().doreLog.voiceLog
            .i("voiceCall-> 远端用户加入 onLIEUserJoined uid=$uid")
        MethodTracer.o(29857)
    }

    override fun onLIELocalAudioQuality(quality: Int) {
        MethodTracer.i(29858)
        VoiceEngineManager.onLocalNetworkQuality(quality)
        super.onLIELocalAudioQuality(quality)
        MethodTracer.o(29858)
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
        MethodTracer.i(29859)
        VoiceEngineManager.onRemoteNetworkQuality(
            quality, uid
        )
        super.onLIERemoteAudioQualityOfUid(uid, quality)
        MethodTracer.o(29859)
    }

    override fun onLIEUserOffline(uid: Long) {
        MethodTracer.i(29860)
        val channel = caller.callChannel
        VoiceCallRdsEventUtil.reportLeaveChannel(
            channel?.appKey ?: "",
            channel?.channelId ?: "",
            uid.toString(), 2
        )
        PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceCall-> 远端用户已离开 uid=$uid")
        MethodTracer.o(29860)
    }

    override fun onLIEPlayerStateChanged(state: LiveInteractiveConstant.PlayerStatus?) {
        MethodTracer.i(29861)
        super.onLIEPlayerStateChanged(state)
        MethodTracer.o(29861)
    }

    /**
     * Speaking states are ignored, and super is not called.
     */
    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {}

    private fun startTimerInThread(updateAction: () -> Unit) {
        MethodTracer.i(29862)
        destroyTimer()
        // A new timer is launched only when no job is recorded; destroyTimer clears the field only
        // for an active job.
        if (timerJob == null) {
            timerJob = scope.launch {
                // 5 * 1000 ms gives the five-second grace period.
                delay(5 * 1000)
                if (lastErrorCode == 8004) {
                    PPCommonLogServiceProvider.get().doreLog.voiceLog.i("5s voice engine error")
                    // The deferred error action runs on the main thread.
                    withContext(Dispatchers.Main) {
                        updateAction.invoke()
                    }
                }
                // The job cancels itself here and clears timerJob so a later 8004 can start a
                // fresh timer.
                destroyTimer()
            }
        }
        MethodTracer.o(29862)
    }

    fun destroyTimer() {
        MethodTracer.i(29863)
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
            timerJob = null
            PPCommonLogServiceProvider.get().doreLog.voiceLog.i("destroyTimer")
        }
        MethodTracer.o(29863)
    }

    override fun onLIEError(errorCode: Int) {
        MethodTracer.i(29853)
        lastErrorCode = errorCode
        // Example: an 8004 at 0 s starts the timer, and another at 2 s only updates lastErrorCode.
        // The error is passed on once at 5 s unless a join succeeds first, for example at 3 s,
        // which cancels it.
        if (errorCode == 8004) {
            if (!errorReported) {
                PPCommonLogServiceProvider.get().doreLog.voiceLog.i("voiceErrorCode： $lastErrorCode")
                startTimerInThread(updateAction = {
                    VoiceCallManager.onEngineError(errorCode)
                    VoiceCallRdsEventUtil.reportRtcError("android: $errorCode")
                })
                errorReported = true
            }
        } else {
            // Other codes are passed on at once and cancel any pending 8004 timer. errorReported
            // stays as it is, so after an earlier 8004 a later one starts no timer until the next
            // join.
            destroyTimer()
            VoiceCallManager.onEngineError(errorCode)
            VoiceCallRdsEventUtil.reportRtcError("android: $errorCode")
        }
        MethodTracer.o(29853)
    }

    private fun applyMuted(muted: Boolean) {
        MethodTracer.i(29885)
        VoiceCallManager.onOtherMicStateChanged(muted)
        MethodTracer.o(29885)
    }
}
