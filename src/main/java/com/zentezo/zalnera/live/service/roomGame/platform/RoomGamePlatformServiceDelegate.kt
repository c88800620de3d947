package com.zentezo.zalnera.live.service.roomGame.platform

import com.zalnera.component.define.PageSource
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher
import com.zentezo.zalnera.live.service.roomGame.platform.contract.ILiveRoomPalaceOperationService
import com.zentezo.zalnera.live.service.roomGame.platform.contract.IRoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.dispatcher.GamePalacePlatformServiceDispatcher
import com.zentezo.zalnera.live.service.roomGame.platform.dispatcher.RoomGamePlatformServiceDispatcher

/**
 * A page's game service as the room's screens cast it: the interact game's members go to a
 * [RoomGamePlatformServiceDispatcher], the palace game's to a [GamePalacePlatformServiceDispatcher],
 * both bound to the same page.
 */
class RoomGamePlatformServiceDelegate private constructor(
    pageSource: PageSource,
    interactGame: RoomGamePlatformServiceDispatcher,
    palaceGame: GamePalacePlatformServiceDispatcher
) : BasePlatformServiceDispatcher(pageSource),
    IRoomGamePlatformService by interactGame,
    ILiveRoomPalaceOperationService by palaceGame {

    constructor(pageSource: PageSource) : this(
        pageSource,
        RoomGamePlatformServiceDispatcher(pageSource),
        GamePalacePlatformServiceDispatcher(pageSource)
    )
}
