/*
 * Singleton listener that connects voice-call events to LivePlayerStatusHelp. Joining a call
 * starts a leave pause with the default type 5, and leaving the call restores live audio. Events
 * arrive only between registerListener and unregisterListener, and both pass this same instance to
 * the voice match service. A failed channel creation is ignored.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService

class LivePlayerVoiceCallListenHelp : IVoiceMatchModuleService.IVoiceCallListener {

    companion object {
        /**
         * A synchronized lazy creates one instance even on a concurrent first access, so add and
         * remove always receive the same listener object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LivePlayerVoiceCallListenHelp() }

        val instance: LivePlayerVoiceCallListenHelp
            get() {
                MethodTracer.i(105249)
                val value = lazyInstance.value
                MethodTracer.o(105249)
                return value
            }
    }

    fun registerListener() {
        MethodTracer.i(105250)
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.addOnVoiceCallListener(this)
        MethodTracer.o(105250)
    }

    fun unregisterListener() {
        MethodTracer.i(105251)
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.removeOnVoiceCallListener(this)
        MethodTracer.o(105251)
    }

    override fun onCreateChannelFailed(rCode: Int) {}

    /**
     * Uses the default pause type 5, so isLeavePause reads true until the call ends.
     */
    override fun onJoinChannel() {
        MethodTracer.i(105252)
        LivePlayerStatusHelp.startLeavePause()
        MethodTracer.o(105252)
    }

    /**
     * endCallState is not used; any call ending triggers a restore, and the restore does nothing
     * unless a pause is pending.
     */
    override fun onLeaveChannel(endCallState: Int) {
        MethodTracer.i(105253)
        LivePlayerStatusHelp.startRestoreLive()
        MethodTracer.o(105253)
    }
}
