/*
 * Declares a single channel-token call in two forms: a callback form that returns a Future for the
 * queued call, and a suspend form that returns the response directly.
 */
package fm.ocean.seal.protocol.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.ocean.seal.protocol.request.RequestGetChannelToken
import fm.ocean.seal.protocol.response.ResponseGetChannelToken

interface GameChannelService {
    fun getChannelToken(
        request: RequestGetChannelToken,
        callback: MethodCallback<ITResponse<ResponseGetChannelToken>>,
    ): Future

    suspend fun getChannelToken(request: RequestGetChannelToken): ITResponse<ResponseGetChannelToken>
}
