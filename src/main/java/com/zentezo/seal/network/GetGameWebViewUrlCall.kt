/*
 * Wraps one request as a function that, given a response callback, sends it through the shared
 * game client's getGameWebViewUrl, matching the request-function shape SealNetwork's helper takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestGetGameWebViewUrl
import fm.ocean.seal.protocol.response.ResponseGetGameWebViewUrl

class GetGameWebViewUrlCall(private val request: RequestGetGameWebViewUrl) : (MethodCallback<ITResponse<ResponseGetGameWebViewUrl>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseGetGameWebViewUrl>>) {
        SealNetwork.gameClient.getGameWebViewUrl(request, callback)
    }
}
