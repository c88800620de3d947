/*
 * Wraps one invoke-target request as a function that, given a response callback, forwards it
 * through the shared proxy client, matching the request-function shape SealNetwork's helper takes.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestInvokeTarget
import fm.ocean.seal.protocol.response.ResponseInvokeTarget

class InvokeSealServerCall(private val request: RequestInvokeTarget) : (MethodCallback<ITResponse<ResponseInvokeTarget>>) -> Unit {
    override fun invoke(callback: MethodCallback<ITResponse<ResponseInvokeTarget>>) {
        SealNetwork.gameProxyClient.invokeTarget(request, callback)
    }
}
