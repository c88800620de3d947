/*
 * Wraps two remote service clients for room play-way features. Homeowner interact orders go
 * through the play-way client, while the play-way list and game operations go through the room
 * game client. Each client is built lazily with the same getIDLConfig setup, and each method is a
 * suspend call that returns whatever its client returns.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.repository

import com.dordalio.protocol.interact.request.RequestGetRoomPlayWayList
import com.dordalio.protocol.interact.request.RequestInteractOrderForHomeowner
import com.dordalio.protocol.interact.request.RequestRoomGameOperation
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig

class LiveRoomPlayWayRepository {
    private val roomGameServiceClient by lazy {
        val client = RoomGameServiceClient()
        client.setConfig(getIDLConfig())
        client
    }

    private val interactPlayWayClient by lazy {
        val client = InteractPlayWayServiceClient()
        client.setConfig(getIDLConfig())
        client
    }

    suspend fun interactOrderForHomeowner2(liveId: Long, playWayId: Long) =
        interactPlayWayClient.interactOrderForHomeowner(
            RequestInteractOrderForHomeowner(
                liveId,
                playWayId
            )
        )

    suspend fun getRoomPlayWayList2(anchorUserId: Long, liveId: Long) =
        roomGameServiceClient.getRoomPlayWayList(
            RequestGetRoomPlayWayList(
                anchorUserId, liveId
            )
        )

    /**
     * Arguments are passed positionally in the same order as these parameters; liveId and gameId
     * are both Long, so swapping them would still compile.
     */
    suspend fun roomGameOperation2(
        liveId: Long,
        gameTime: Int,
        operationType: Int,
        gameId: Long
    ) = roomGameServiceClient.roomGameOperation(
        RequestRoomGameOperation(
            liveId, gameTime, operationType, gameId
        )
    )
}
