/*
 * Wraps one token-grant request as a function that, given a response callback, sends it through
 * the shared token client's getSealSDKToken, matching the request-function shape SealNetwork's
 * helper takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestGrantSealClientToken
import fm.ocean.seal.protocol.response.ResponseGrantSealClientToken

class GetSealSDKTokenCall(private val request: RequestGrantSealClientToken) : (MethodCallback<ITResponse<ResponseGrantSealClientToken>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseGrantSealClientToken>>) {
        SealNetwork.sealTokenClient.getSealSDKToken(request, callback)
    }
}
