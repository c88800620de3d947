package com.zentezo.zalnera.livebusiness.kotlin.live.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService

/**
 * Bridges voice-call events to LivePlayerStatusHelp. Joining a call pauses live audio and leaving
 * a call restores it.
 */
class LivePlayerVoiceCallListenHelp : IVoiceMatchModuleService.IVoiceCallListener {

    companion object {
        /**
         * Created lazily under synchronization, so concurrent first access still yields a single
         * listener instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LivePlayerVoiceCallListenHelp() }

        val instance: LivePlayerVoiceCallListenHelp
            get() {
                MethodTracer.h(105249)
                val value = lazyInstance.value
                MethodTracer.k(105249)
                return value
            }
    }

    /**
     * Registers the shared instance. unregisterListener must be called with the same instance, or
     * callbacks keep arriving.
     */
    fun registerListener() {
        MethodTracer.h(105250)
        ModuleServiceUtil.VoiceCallService.voiceCallService.addOnVoiceCallListener(this)
        MethodTracer.k(105250)
    }

    fun unregisterListener() {
        MethodTracer.h(105251)
        ModuleServiceUtil.VoiceCallService.voiceCallService.removeOnVoiceCallListener(this)
        MethodTracer.k(105251)
    }

    override fun onCreateChannelFailed(rCode: Int) {}

    override fun onJoinChannel() {
        MethodTracer.h(105252)
        LivePlayerStatusHelp.startLeavePause()
        MethodTracer.k(105252)
    }

    /**
     * endCallState is ignored, so every leave attempts a restore. That restore does nothing when
     * no pause is set.
     */
    override fun onLeaveChannel(endCallState: Int) {
        MethodTracer.h(105253)
        LivePlayerStatusHelp.startRestoreLive()
        MethodTracer.k(105253)
    }
}
