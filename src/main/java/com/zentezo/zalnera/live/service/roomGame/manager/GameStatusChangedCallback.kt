/*
 * Applies game-start audio once channel UIDs are known. A joined pure audience member is promoted
 * to broadcaster unless a voice call is active; otherwise local audio is muted and every other
 * player's stream is muted.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

internal class GameStatusChangedCallback(private val joinGame: Boolean) : (Map<String, Long>) -> Unit {
    override fun invoke(uids: Map<String, Long>) {
        if (joinGame && LiveMinGameWolfHelper.isPureAudience()) {
            if (!ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
                LiveMinGameWolfHelper.setBroadcasterRole(true)
            }
        } else {
            LiveMinGameWolfHelper.setLocalAudioState(joinGame, true)
            LiveMinGameWolfHelper.muteRemoteAudioStream(true, "游戏开始")
        }

    }
}
