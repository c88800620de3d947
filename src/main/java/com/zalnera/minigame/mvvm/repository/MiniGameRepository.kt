/*
 * Sends room mini-game requests through one lazily built RoomGameServiceClient, in two styles:
 * suspend functions that return the client's result, and functions that hand a MethodCallback to
 * the client and return the value of that call. The two operation senders build the same
 * RequestSmallGameOperation, so any change to its argument order must be made in both.
 */
package com.zalnera.minigame.mvvm.repository

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestGetSealToken
import com.dordalio.protocol.interact.request.RequestGetSmallGameDecorate
import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.request.RequestSmallGameOperation
import com.dordalio.protocol.interact.response.ResponseGetSealToken
import com.dordalio.protocol.interact.response.ResponseGetSmallGameDecorate
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository

class MiniGameRepository : ShareRepository() {

    companion object{

    }

    /**
     * Created on first use with the IDL config and shared by all calls in this repository.
     */
    private val serviceClient: RoomGameServiceClient by lazy { RoomGameServiceClient().apply { setConfig(getIDLConfig()) } }

    fun getSealToken2(callback: MethodCallback<ITResponse<ResponseGetSealToken>>) =
        serviceClient.getSealToken(RequestGetSealToken(), callback)

    /**
     * sourceBizId fills both the first and the sixth argument of the request, and the last
     * argument is always null; anchorUserId may be null and is passed on as is.
     */
    suspend fun prepareSmallGame2(optUserId: Long, gameId: Long, sourceBizId: Long, source: Int, anchorUserId: Long?) =
        serviceClient.prepareSmallGame(
            RequestPrepareSmallGame(sourceBizId, anchorUserId, optUserId, gameId, source, sourceBizId, null)
        )

    fun getSmallGameDecorate2(gameId: Long, playerIds: List<Long>, callback: MethodCallback<ITResponse<ResponseGetSmallGameDecorate>>) =
        serviceClient.getSmallGameDecorate(RequestGetSmallGameDecorate(gameId, playerIds), callback)

    suspend fun sendSmallGameOperation(
        eventName: String, gameId: Long, dataJson: String, smId: String, sourceBizId: Long, source: Int
    ) = serviceClient.smallGameOperation(
        RequestSmallGameOperation(eventName, gameId, dataJson, sourceBizId, smId, sourceBizId, source)
    )

    /**
     * Builds the same request as sendSmallGameOperation, with sourceBizId again in the fourth and
     * sixth positions; the response arrives through callback instead of as a return value.
     */
    fun sendSmallGameOperationWithCallback(
        eventName: String, gameId: Long, dataJson: String, smId: String, sourceBizId: Long, source: Int, callback: MethodCallback<ITResponse<ResponseSmallGameOperation>>
    ) = serviceClient.smallGameOperation(
        RequestSmallGameOperation(eventName, gameId, dataJson, sourceBizId, smId, sourceBizId, source),
        callback
    )


}
