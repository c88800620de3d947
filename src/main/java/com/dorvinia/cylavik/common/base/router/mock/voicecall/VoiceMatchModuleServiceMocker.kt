/*
 * Replaces the voice match module service with inert stubs: no call is ever reported as active,
 * and recovery, call creation, popups and invitations do nothing. Listeners are neither stored nor
 * notified. Some bodies only run a MethodTracer entry/exit pair with one shared number, while
 * others are empty.
 */
package com.dorvinia.cylavik.common.base.router.mock.voicecall

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService

@StabilityInferred(parameters = 1)
class VoiceMatchModuleServiceMocker : IMocker(), IVoiceMatchModuleService {
    /**
     * Always false, so any caller that checks for an active call proceeds as if idle.
     */
    override fun isCalling(): Boolean {
        return false
    }

    override fun autoRecoverVoiceCall() {

    }

    override fun createMatchVoiceCall(
        voiceMatchType: Int,
        bizId: Long,
        targetUid: Long,
        matchId: Long,
        isAccompany: Boolean,
        switchEnable: Boolean,
        source: String
    ) {
        MethodTracer.i(53649)
        MethodTracer.o(53649)
    }


    override fun handleMiniGameCommentsEvent(extra: String) {
        MethodTracer.i(53650)
        MethodTracer.o(53650)
    }

    override fun showLimitedLoveAuthPopUps(
        title: String,
        subtitle: String,
        ruleAction: String,
        authAction: String
    ) {
        MethodTracer.i(53651)
        MethodTracer.o(53651)
    }

    /**
     * The listener is not kept, so a later removeOnVoiceCallListener has nothing to remove and the
     * listener is never called back.
     */
    override fun addOnVoiceCallListener(listener: IVoiceMatchModuleService.IVoiceCallListener) {
        MethodTracer.i(53652)
        MethodTracer.o(53652)
    }

    override fun removeOnVoiceCallListener(listener: IVoiceMatchModuleService.IVoiceCallListener) {
        MethodTracer.i(53653)
        MethodTracer.o(53653)
    }

    override fun autoRecoverVoiceCall(callId: Long) {}

    override fun onReceiveVoiceCallInvitation(
        targetUid: Long?,
        callId: Long?,
        callBizType: Int?,
        matchId: Long?
    ) {
    }

}
