/*
 * Handles the match side of voice calls for other modules through IVoiceMatchModuleService. Calls,
 * invitations, recovery and listener registration are forwarded to VoiceCallManager, which holds
 * all call state. The limited-love auth prompt is queued as a popup task through PopupTaskManager,
 * and mini-game comments are posted as an event.
 */
package com.zalnera.voicecall.router

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.event.VoiceCallMiniGameCommentsEvent
import com.zalnera.voicecall.popuptask.VoiceLimitedLoveAuthPopUpsTask
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService

class VoiceMatchModuleServiceImpl : IVoiceMatchModuleService {

    override fun createMatchVoiceCall(voiceMatchType: Int, bizId: Long, targetUid: Long, matchId: Long, isAccompany: Boolean, switchEnable: Boolean, source: String) {
        MethodTracer.i(30470)
        val manager = VoiceCallManager
        // initCobubResult is called before startCall with the same target, type, biz id and
        // accompany flag; both take the target uid as a string.
        manager.initCobubResult(targetUid.toString(), voiceMatchType, bizId, isAccompany)
        manager.startCall(targetUid.toString(), voiceMatchType, bizId, matchId, isAccompany, switchEnable, source)
        MethodTracer.o(30470)
    }

    override fun onReceiveVoiceCallInvitation(targetUid: Long?, callId: Long?, callBizType: Int?, matchId: Long?) {
        MethodTracer.i(30471)
        // Null arguments get defaults: uid "0", call id 0L and biz type 7, while matchId passes
        // through even when null; all-null input becomes ("0", 0L, 7, null).
        VoiceCallManager.onReceiveInvitation(targetUid?.toString() ?: "0", callId
                ?: 0L, callBizType
                ?: 7, matchId)
        MethodTracer.o(30471)
    }

    override fun autoRecoverVoiceCall() {
        MethodTracer.i(30472)
        // This overload restores from what VoiceCallManager has stored; the one below restores a
        // given call id with the fixed biz type 7.
        VoiceCallManager.restoreCallFromStorage()
        MethodTracer.o(30472)
    }

    override fun autoRecoverVoiceCall(callId: Long) {
        MethodTracer.i(30473)
        VoiceCallManager.restoreCall(callId, 7)
        MethodTracer.o(30473)
    }

    override fun isCalling(): Boolean {
        MethodTracer.i(30474)
        val calling: Boolean = VoiceCallManager.isCallingState()
        MethodTracer.o(30474)
        return calling
    }

    override fun showLimitedLoveAuthPopUps(title: String, subtitle: String, ruleAction: String, authAction: String) {
        MethodTracer.i(30475)
        // Priority, cancelability and show-once are set before the task is added, so they are in
        // place when PopupTaskManager takes the task.
        val task: BasePopupTask = VoiceLimitedLoveAuthPopUpsTask(title, subtitle, ruleAction, authAction)
        task.priority = HomePopupPriority.APP_STATE.priority
        task.isCancelable = false
        task.isShowOnce = true
        PopupTaskManager.addPopupTask(task)
        MethodTracer.o(30475)
    }

    override fun addOnVoiceCallListener(listener: IVoiceMatchModuleService.IVoiceCallListener) {
        MethodTracer.i(30476)
        // The listener list lives in VoiceCallManager; this class keeps no reference to the
        // listener.
        VoiceCallManager.addMatchCallListener(listener)
        MethodTracer.o(30476)
    }

    override fun removeOnVoiceCallListener(listener: IVoiceMatchModuleService.IVoiceCallListener) {
        MethodTracer.i(30477)
        VoiceCallManager.removeMatchCallListener(listener)
        MethodTracer.o(30477)
    }

    override fun handleMiniGameCommentsEvent(extra: String) {
        MethodTracer.i(30478)
        // The extra string is posted unchanged.
        VoiceCallMiniGameCommentsEvent.post(extra)
        MethodTracer.o(30478)
    }
}
