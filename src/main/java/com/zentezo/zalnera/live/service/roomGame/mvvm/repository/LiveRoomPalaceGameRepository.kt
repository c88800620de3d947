/*
 * Sends two palace-game requests through one room game service client: an assist request built
 * from five values and a parameterless config request. Both are suspend calls, so callers must run
 * them from a coroutine.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.repository

import com.dordalio.protocol.interact.request.RequestAssist
import com.dordalio.protocol.interact.request.RequestGetPalaceIntrigueConfig
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig

class LiveRoomPalaceGameRepository {

    /**
     * Built and configured once, on first access, so setConfig has already run before any request
     * goes out through this client.
     */
    private val serviceClient by lazy {
        val client = RoomGameServiceClient()
        client.setConfig(getIDLConfig())
        client
    }

    suspend fun assist2(
        uniqueId: Long,
        gameId: Long,
        liveId: Long,
        targetId: Long,
        assistCount: Int
    ) = serviceClient.assist(
        RequestAssist(
            uniqueId,
            gameId, liveId, targetId, assistCount
        )
    )

    suspend fun getPalaceIntrigueConfig2() =
        serviceClient.getPalaceIntrigueConfig(RequestGetPalaceIntrigueConfig())
}
