/*
 * Reacts to a resolved map of user ID to RTC channel UID. It first applies game-start audio for
 * the local user, then mutes or unmutes the one user named by uid, pulling their remote stream
 * only when pull is true.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

internal class GamePullOtherRtcFirstCallback(
    private val joinGamed: Boolean,
    private val uid: String,
    private val pull: Boolean
) : (Map<String, Long>) -> Unit {
    override fun invoke(uids: Map<String, Long>) {
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pullOtherRTC 未获取到玩家uid，先获取玩家uid uidSize=${uids.size}")
        // A joined pure audience member becomes a broadcaster; anyone else gets local audio set
        // for game start and every other player's stream muted.
        if (joinGamed && LiveMinGameWolfHelper.isPureAudience()) {
            LiveMinGameWolfHelper.setBroadcasterRole(true)
        } else {
            LiveMinGameWolfHelper.setLocalAudioState(joinGamed, true)
            LiveMinGameWolfHelper.muteRemoteAudioStream(true, "游戏开始")
        }
        // A uid missing from the map is skipped without any error.
        uids[uid]?.let { uidNew ->
            LiveEngineManager.muteRemoteAudio(
                uidNew.toInt(),
                mute = !pull
            )
        }
    }
}
