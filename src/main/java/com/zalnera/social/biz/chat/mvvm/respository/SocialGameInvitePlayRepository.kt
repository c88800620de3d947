/*
 * Sends game invite-play operations through a GameInvitePlayServiceClient that is created and
 * configured with the IDL config on first use.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.dordalio.protocol.interact.request.RequestInvitePlayOperation
import com.dordalio.protocol.interact.service.GameInvitePlayServiceClient
import com.zalnera.idl.getIDLConfig

class SocialGameInvitePlayRepository {

    private val serviceClientLazy = lazy {
        GameInvitePlayServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val gameInvitePlayClient: GameInvitePlayServiceClient by serviceClientLazy

    /**
     * Every argument except operation defaults to null, so callers pass only the ids their
     * operation needs. The result comes back typed as Any?, so callers must cast it themselves.
     */
    suspend fun invitePlayOperation2(
        operation: Int,
        gameId: Long? = null,
        gameNumLimit: Int? = null,
        inviteId: Long? = null,
        inviteeId: Long? = null,
        liveId: Long? = null
    ): Any? = gameInvitePlayClient.invitePlayOperation(
        RequestInvitePlayOperation(
            operation = operation,
            gameId = gameId,
            gameNumLimit = gameNumLimit,
            inviteId = inviteId,
            inviteeId = inviteeId,
            liveId = liveId
        )
    )
}
