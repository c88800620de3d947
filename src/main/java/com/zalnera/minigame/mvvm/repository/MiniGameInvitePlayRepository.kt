/*
 * Forwards mini-game invite requests to one GameInvitePlayServiceClient that every method here
 * shares. Each suspend function wraps its arguments in the matching request object and returns
 * whatever the client's suspend call returns, so errors and response handling stay with the
 * caller. handleInviteUser instead uses the callback form of the client and only logs the outcome.
 */
package com.zalnera.minigame.mvvm.repository

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestBatchGetInvitePlayUsers
import com.dordalio.protocol.interact.request.RequestGetRoomSmallGameInviteCandidates
import com.dordalio.protocol.interact.request.RequestHandleRoomSmallGameInvite
import com.dordalio.protocol.interact.request.RequestInvitePlayUsers
import com.dordalio.protocol.interact.request.RequestSendRoomSmallGameInvite
import com.dordalio.protocol.interact.response.ResponseHandleRoomSmallGameInvite
import com.dordalio.protocol.interact.service.GameInvitePlayServiceClient
import com.zalnera.idl.getIDLConfig
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

class MiniGameInvitePlayRepository {

    /**
     * Built on first use, so the IDL config is applied once before the first request and the same
     * client serves all later calls.
     */
    private val mServiceClient: GameInvitePlayServiceClient by lazy { GameInvitePlayServiceClient().apply { setConfig(getIDLConfig()) } }

    suspend fun batchGetInvitePlayUsers2(userIds: List<Long>) =
        mServiceClient.batchGetInvitePlayUsers(RequestBatchGetInvitePlayUsers(userIds))

    suspend fun getRoomSmallGameInviteCandidates2(liveId: Long, performanceId: String) =
        mServiceClient.getRoomSmallGameInviteCandidates(RequestGetRoomSmallGameInviteCandidates(liveId, performanceId))

    /**
     * Sends an empty RequestInvitePlayUsers, so no caller input goes into this request.
     */
    suspend fun invitePlayUsers2() = mServiceClient.invitePlayUsers(RequestInvitePlayUsers())

    /**
     * Returns before the server replies, and the result reaches no caller: both callback paths
     * only write the response code or the exception to the invite-play log, along with the id.
     */
    fun handleInviteUser(inviteId: Long, action: String) {
        mServiceClient.handleRoomSmallGameInvite(
            RequestHandleRoomSmallGameInvite(inviteId, action),
            object : MethodCallback<ITResponse<ResponseHandleRoomSmallGameInvite>> {

                override fun onError(e: Exception) {
                    MiniGameLogServiceProvider.get().miniGameInvitePlay
                        .e(e, "handleInviteUser error, inviteeId=$inviteId")
                }

                override fun onSuccess(resp: ITResponse<ResponseHandleRoomSmallGameInvite>) {
                    MiniGameLogServiceProvider.get().miniGameInvitePlay
                        .i("handleInviteUser code:${resp?.code}, inviteeId=$inviteId")
                }

            }
        )
    }

    suspend fun sendRoomSmallGameInvite2(liveId: Long, gameId: Long, inviteeId: Long) =
        mServiceClient.sendRoomSmallGameInvite(RequestSendRoomSmallGameInvite(liveId, gameId, inviteeId))

}
