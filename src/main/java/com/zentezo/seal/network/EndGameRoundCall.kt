/*
 * Wraps one request as a function that, given a response callback, sends it through the shared
 * game client's endGameRound, matching the request-function shape SealNetwork's helper takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestEndGameRound
import fm.ocean.seal.protocol.response.ResponseEndGameRound

class EndGameRoundCall(private val request: RequestEndGameRound) : (MethodCallback<ITResponse<ResponseEndGameRound>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseEndGameRound>>) {
        SealNetwork.gameClient.endGameRound(request, callback)
    }
}
