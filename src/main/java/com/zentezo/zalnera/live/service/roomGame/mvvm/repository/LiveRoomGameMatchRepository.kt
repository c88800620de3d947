/*
 * Wraps two generated IDL service clients in suspend functions for room matching, invite
 * acceptance and small-game matching. Each function puts its arguments into the matching request
 * object and returns the client's ITResponse unchanged. Result codes and errors are left for the
 * caller to check. Both clients are built on first use and then shared by every call on the same
 * repository instance.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.repository

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.home.request.RequestUserAcceptRoomInvite
import com.dordalio.protocol.home.request.RequestUserMatchRoomOperation
import com.dordalio.protocol.home.response.ResponseUserAcceptRoomInvite
import com.dordalio.protocol.home.response.ResponseUserMatchRoomOperation
import com.dordalio.protocol.home.service.HomePageServiceClient
import com.dordalio.protocol.interact.request.RequestMatchSmallGame
import com.dordalio.protocol.interact.request.RequestRoomAcceptUser
import com.dordalio.protocol.interact.response.ResponseMatchSmallGame
import com.dordalio.protocol.interact.response.ResponseRoomAcceptUser
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig

class LiveRoomGameMatchRepository {

    /**
     * Created on first access with the shared IDL config, and used by operateUserMatchRoom and
     * acceptUserRoomInvite.
     */
    private val homePageClient: HomePageServiceClient by lazy {
        HomePageServiceClient().apply {
            this.setConfig(getIDLConfig())
        }
    }

    /**
     * Set up lazily in the same way, and used by acceptRoomInvite and matchSmallGame2.
     */
    private val roomGameClient: RoomGameServiceClient by lazy {
        RoomGameServiceClient().apply {
            this.setConfig(getIDLConfig())
        }
    }

    /**
     * type is forwarded without checks, and a null matchId goes into the request as null.
     */
    suspend fun operateUserMatchRoom(type: Int, matchId : Long?): ITResponse<ResponseUserMatchRoomOperation> {
        return homePageClient.userMatchRoomOperation(RequestUserMatchRoomOperation(type, matchId))
    }

    suspend fun acceptUserRoomInvite(liveId: Long, matchId: Long?): ITResponse<ResponseUserAcceptRoomInvite> {
        return homePageClient.userAcceptRoomInvite(RequestUserAcceptRoomInvite(liveId, matchId))
    }

    suspend fun acceptRoomInvite(userId: Long, matchId : Long?, liveId : Long?): ITResponse<ResponseRoomAcceptUser> {
        return roomGameClient.roomAcceptUserInvite(RequestRoomAcceptUser(userId, matchId, liveId))
    }

    suspend fun matchSmallGame2(gameId : Long?): ITResponse<ResponseMatchSmallGame> {
        return roomGameClient.matchSmallGame(RequestMatchSmallGame(gameId))
    }
}
