/*
 * Declares two chat-background operations, listing backgrounds and applying one. Each is offered
 * as a callback overload that returns a Future and as a suspend overload that returns the
 * ITResponse.
 */
package com.dordalio.protocol.assets.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.assets.request.RequestUseBackground
import com.dordalio.protocol.assets.response.ResponseGetBackgroundList
import com.dordalio.protocol.assets.response.ResponseUseBackground

interface ImChatBackgroundService {
    /**
     * Listing needs no request object, so the callback is the only argument.
     */
    fun getBackgroundList(callback: MethodCallback<ITResponse<ResponseGetBackgroundList>>) : Future

    suspend fun getBackgroundList() : ITResponse<ResponseGetBackgroundList>

    fun useBackground(request: RequestUseBackground, callback: MethodCallback<ITResponse<ResponseUseBackground>>) : Future

    suspend fun useBackground(request: RequestUseBackground) : ITResponse<ResponseUseBackground>
}
