/*
 * Holds a RoomGameServiceClient for the mini-game, built on first use and configured once with
 * getIDLConfig.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.repository

import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * Description:轻互动小游戏仓库。
 *
 */
class LiveRoomMiniGameRepository {

    private val serviceClient by lazy {
        RoomGameServiceClient().apply { setConfig(getIDLConfig()) }
    }

}
