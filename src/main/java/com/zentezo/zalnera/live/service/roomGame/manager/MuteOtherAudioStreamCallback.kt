/*
 * Given the user-ID-to-channel-UID map, sets each other player's remote stream from
 * LiveMinGameWolfHelper.userMuteStates. A stored true unmutes that player, a stored false mutes
 * them, and a player with no stored state is muted. The logged-in user is skipped.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.walrus.download.unit.isNotNull
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

internal class MuteOtherAudioStreamCallback : (Map<String, Long>) -> Unit {
    override fun invoke(uids: Map<String, Long>) {
        uids.forEach { uids ->
            val userId = uids.key
            val uidNew = uids.value
            if (!LiveMinGameWolfHelper.isSelfUser(userId)) {
                // Example: userMuteStates[u] = true gives muteRemoteAudio(uid, false), and no
                // entry gives muteRemoteAudio(uid, true).
                if (LiveMinGameWolfHelper.userMuteStates[userId].isNotNull()) {
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteOtherAudioStream  userId=$userId uidNew=$uidNew mute=" + (!LiveMinGameWolfHelper.userMuteStates[userId]!!))
                    LiveEngineManager.muteRemoteAudio(
                        uidNew.toInt(),
                        !(LiveMinGameWolfHelper.userMuteStates[userId] ?: false)
                    )
                } else {
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteOtherAudioStream 2 userId=$userId uidNew=$uidNew mute=true")
                    LiveEngineManager.muteRemoteAudio(uidNew.toInt(), true)
                }
            }
        }
    }
}
