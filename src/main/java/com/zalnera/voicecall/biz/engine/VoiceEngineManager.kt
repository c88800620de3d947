/*
 * Connects a voice call to a shared audio-scene arbiter and to the engine's network-quality
 * callbacks. joinChannel resets state, registers the event handler and activates a VoiceCall
 * scene. The scene manager then runs the deferred channel join, or refuses it when no call exists.
 * briefLeave and leaveChannel both stop the handler's timer, and only leaveChannel destroys the
 * scene. The quality callbacks report each change and throttle poor-network toasts to one per side
 * every 5 seconds.
 */
package com.zalnera.voicecall.biz.engine

import com.zalnera.base.ext.getString
import com.zalnera.base.mutex.PPAudioSceneConfig
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneProtocol
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.mutex.Resource
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore2.PPDoreEngineManager
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.utils.VoiceCallRdsEventUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object VoiceEngineManager {

    /**
     * Created on first access and then reused for every call, so channel state lives in this
     * single caller.
     */
    private val callerLazy = lazy {
        VoiceCallEngineCaller()
    }

    /**
     * The handler is built around the same caller instance, so both work on one channel.
     */
    private val eventHandlerLazy = lazy {
        VoiceCallEventHandler(
            voiceCallCaller
        )
    }

    /**
     * -1 acts as a "no value yet" marker, so the first real quality after initEngine counts as a
     * change and is logged and reported.
     */
    private var lastLocalQuality = -1
    private var lastRemoteQuality = -1

    /**
     * initEngine sets these to the join time, so no poor-network toast can appear in the first 5
     * seconds of a call.
     */
    private var lastLocalTipTime: Long = 0
    private var lastRemoteTipTime: Long = 0

    private val eventHandler: VoiceCallEventHandler
        get() {
            return eventHandlerLazy.value
        }

    private val voiceCallCaller: VoiceCallEngineCaller
        get() {
            return callerLazy.value
        }

    /**
     * Runs on every joinChannel, so quality history from a previous call never suppresses reports
     * for a new one.
     */
    private fun initEngine() {
        lastLocalQuality = -1
        lastRemoteQuality = -1
        lastLocalTipTime = System.currentTimeMillis()
        lastRemoteTipTime = System.currentTimeMillis()

        PPCommonLogServiceProvider.get().doreLog.voiceLog.d("voiceCall-> initEngine")
        PPDoreEngineManager.addEventHandler2(
            3,
            eventHandler
        )
    }

    /**
     * 我方网络质量差
     */
    private fun showPoorNetworkTip() {
        ShowUtils.showToast(
            ApplicationContext.getAppContext(),
            R.string.voicecall_pool_network_for_call_quality.getString()
        )
    }

    /**
     * 对方网络质量差
     */
    private fun showPoorOtherNetworkTip() {
        ShowUtils.showToast(
            ApplicationContext.getAppContext(),
            R.string.voicecall_pool_network_for_other_call_quality.getString()
        )
    }

    /**
     * Unlike leaveChannel, the VoiceCall scene is kept, so the scene manager can later re-run the
     * join handle with isRecover set.
     */
    fun briefLeave() {
        voiceCallCaller.briefLeaveChannel()
        eventHandler.destroyTimer()
    }

    fun joinChannel(appId: String, channelId: String, uid: Long) {
        initEngine()

        // activate hands the scene to the arbiter. Joining happens only through the handle
        // assigned in shouldEnterScene, not here.
        PPAudioSceneConfig.create(PPAudioSceneType.VoiceCall, object : PPAudioSceneProtocol {
            override fun onBriefLeave(successor: PPAudioSceneType?) {
                briefLeave()
                VoiceCallRdsEventUtil.reportLeavingPause(
                    VoiceCallManager.callId,
                    VoiceCallManager.getChannelId(),
                    when (successor) {
                        PPAudioSceneType.MusicPlay -> 6
                        else -> -1
                    }
                )
            }

            // The join is stored in handle rather than run immediately. The arbiter invokes it
            // when the scene is entered, and again on recovery, which also reports 0.
            override fun Resource.shouldEnterScene(): Boolean {
                return if (VoiceCallManager.isCallingState()) {
                    handle = {
                        voiceCallCaller.joinChannel(
                            uid, CallChannel().apply {
                                this.appKey = appId
                                this.channelId = channelId
                                this.uidNew = uid
                            }, false
                        )

                        if (isRecover) {
                            VoiceCallRdsEventUtil.reportLeavingPause(
                                VoiceCallManager.callId,
                                VoiceCallManager.getChannelId(),
                                0
                            )
                        }
                    }
                    true
                } else {
                    // With no active call, the scene refuses entry with this message and no
                    // channel is joined.
                    refuseMsg = "未创建通话，无需连接"
                    false
                }
            }
        }).activate()
    }

    fun leaveChannel() {
        voiceCallCaller.leaveChannel()
        eventHandler.destroyTimer()

        // Destroying the scene stops it from being recovered after a brief leave.
        PPAudioSceneManager.destroyScene(PPAudioSceneType.VoiceCall)
    }

    fun muteLocalAudio(mute: Boolean): Boolean {
        return voiceCallCaller.muteLocalAudioStream(mute)
    }

    /**
     * With no channel, appKey and channelId fall back to empty strings, while the uid becomes the
     * text "null" because toString is called on a null value.
     */
    fun reportConnectState(connect: Boolean) {
        VoiceCallRdsEventUtil.reportNetworkInfo(
            voiceCallCaller.callChannel?.appKey ?: "",
            voiceCallCaller.callChannel?.channelId ?: "",
            voiceCallCaller.callChannel?.uidNew.toString(),
            if (connect) {
                8
            } else {
                7
            }, 1
        )
    }

    /**
     * Returns true regardless of what the caller does with the request.
     */
    fun setSpeakerphone(enable: Boolean): Boolean {
        voiceCallCaller.setEnableSpeakerphone(enable)
        return true
    }

    fun onLocalNetworkQuality(quality: Int) {
        if (lastLocalQuality != quality) {
            PPCommonLogServiceProvider.get().doreLog.voiceLog
                .i("voiceCall-> 自己网络质量 quality=$quality uid=${voiceCallCaller.callChannel?.uidNew.toString()}")

            VoiceCallRdsEventUtil.reportNetworkInfo(
                voiceCallCaller.callChannel?.appKey ?: "",
                voiceCallCaller.callChannel?.channelId ?: "",
                voiceCallCaller.callChannel?.uidNew.toString(),
                quality, 1
            )
        }
        // Stored even when unchanged, so only transitions produce log and report entries.
        lastLocalQuality = quality

        if (quality <= 4) {
            // 自己网络质量 <=4
            return
        }

        // 5s内不重复提示
        if (System.currentTimeMillis() - lastLocalTipTime >= 5000) {
            lastLocalTipTime = System.currentTimeMillis()
            MyTaskExecutor.postToMain {
                showPoorNetworkTip()
            }
        }
    }

    /**
     * One lastRemoteQuality is shared by all remote uids, so alternating reports from two peers
     * each count as a change.
     */
    fun onRemoteNetworkQuality(quality: Int, uid: Long) {
        if (quality != lastRemoteQuality) {
            PPCommonLogServiceProvider.get().doreLog.voiceLog
                .i("voiceCall-> 远端网络质量 quality=$quality uid=$uid")
            VoiceCallRdsEventUtil.reportNetworkInfo(
                voiceCallCaller.callChannel?.appKey ?: "",
                voiceCallCaller.callChannel?.channelId ?: "",
                uid.toString(),
                quality, 2
            )
        }
        lastRemoteQuality = quality

        if (quality <= 4) {
            return
        }
        // 5s内不重复提示
        if (System.currentTimeMillis() - lastRemoteTipTime >= 5000) {
            lastRemoteTipTime = System.currentTimeMillis()
            MyTaskExecutor.postToMain {
                showPoorOtherNetworkTip()
            }
        }
    }
}
