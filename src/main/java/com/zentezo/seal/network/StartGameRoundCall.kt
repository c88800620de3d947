/*
 * Wraps one request as a function that, given a response callback, sends it through the shared
 * game client's startGameRound, matching the request-function shape SealNetwork's helper takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestStartGameRound
import fm.ocean.seal.protocol.response.ResponseStartGameRound

class StartGameRoundCall(private val request: RequestStartGameRound) : (MethodCallback<ITResponse<ResponseStartGameRound>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseStartGameRound>>) {
        SealNetwork.gameClient.startGameRound(request, callback)
    }
}
