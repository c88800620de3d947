/*
 * Once the user-ID-to-channel-UID map is available, mutes or unmutes the remote audio of the
 * single user named by uid. When pull is true the stream is pulled, and when false it is stopped.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

internal class GamePullOtherRtcSecondCallback(private val uid: String,private val pull: Boolean) : (Map<String, Long>) -> Unit {
    override fun invoke(uids: Map<String, Long>) {
        uids[uid]?.let { uidNew ->
            if (uid != LoginUserInfoUtil.getUserId().toString()) {
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pullOtherRTC 其他人发言 ${if (pull) "拉远端流" else "停止拉远端流"} uid=$uid uidNew=$uidNew")
                LiveEngineManager.muteRemoteAudio(
                    uidNew.toInt(),
                    mute = !pull
                )
            }
        }
    }
}
