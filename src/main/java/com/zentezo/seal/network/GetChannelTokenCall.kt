/*
 * Wraps one request as a function that, given a response callback, sends it through the shared
 * channel client's getChannelToken, matching the request-function shape SealNetwork's helper
 * takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestGetChannelToken
import fm.ocean.seal.protocol.response.ResponseGetChannelToken

class GetChannelTokenCall(private val request: RequestGetChannelToken) : (MethodCallback<ITResponse<ResponseGetChannelToken>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseGetChannelToken>>) {
        SealNetwork.gameChannelClient.getChannelToken(request, callback)
    }
}
