/*
 * Web popup task for the "voice_call" scene. It shows only while a voice-call page is open and
 * MiniGameMutexHelper is occupied with source type 1. On dismiss it also finishes the current
 * activity when that activity is the host's H5 dialog web-view activity.
 */
package com.zalnera.voicecall.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.popuptask.WebPopupTask
import com.zalnera.minigame.uitls.MiniGameMutexHelper
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 语音中命中了迷你游戏成就弹窗任务
 *
 */
class VoiceCallMiniGameAchievementPopupTask(
    action: String,
    params: Map<String, Any>? = null
) : WebPopupTask(action, params) {

    private val hitMiniGame = "voice_call"

    init {
        // Uses the priority shared by voice-call popup tasks.
        priority = VoiceCallPopupPriority.priority
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(30445)
        var enable = false
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCallPage()) {
            // Both conditions must hold; any other source type keeps the popup from showing.
            if (MiniGameMutexHelper.isOccupied() && MiniGameMutexHelper.getCurrentSourceType() == 1) {
                enable = true
            }
        }
        MethodTracer.o(30445)
        return enable
    }

    override fun dismiss() {
        MethodTracer.i(30446)
        super.dismiss()
        // If no current activity exists, nothing is finished.
        ActivityTaskManager.instance.getCurrentActivity()?.run {
            // The activity is matched by its full class name string from the host module service.
            if (this.javaClass.name == ModuleServiceUtil.HostService.hostModuleService.h5DialogWebViewActivityName) {
                finish()
            }
        }
        MethodTracer.o(30446)
    }

    override fun getScene(): String = hitMiniGame
}
