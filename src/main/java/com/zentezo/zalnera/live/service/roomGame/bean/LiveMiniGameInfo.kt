/*
 * Mini game info for a live room that adds a needSetInactive flag and reports room game type 8;
 * isFocusStart is inherited from MiniGameInfo.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import com.zalnera.minigame.bean.MiniGameInfo

class LiveMiniGameInfo(
    gameId: Long,
    liveId: Long,
    channel: String,
    gameConfig: String,
    gameMaxPlayNum: Int,
    focusStart: Boolean = false,
    recordId: Long = 0,
    val needSetInactive: Boolean = false
) : MiniGameInfo(gameId, liveId, channel, gameConfig, gameMaxPlayNum, focusStart, recordId), ILiveRoomGameData {

    override fun roomGameType(): Int = 8
}
