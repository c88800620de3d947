/*
 * Room game data exposes a numeric game type and a focus-start flag.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

interface ILiveRoomGameData {
    fun roomGameType(): Int

    fun isFocusStart(): Boolean
}
