/*
 * Wraps one request as a function that, given a response callback, sends it through the shared
 * game client's getGameVersionInfo, matching the request-function shape SealNetwork's helper
 * takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestGetGameVersionInfo
import fm.ocean.seal.protocol.response.ResponseGetGameVersionInfo

class GetGameVersionInfoCall(private val request: RequestGetGameVersionInfo) : (MethodCallback<ITResponse<ResponseGetGameVersionInfo>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseGetGameVersionInfo>>) {
        SealNetwork.gameClient.getGameVersionInfo(request, callback)
    }
}
