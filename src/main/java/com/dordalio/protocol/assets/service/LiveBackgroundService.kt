/*
 * Declares the live-background operations, one for listing backgrounds and one for using a
 * background, each in two forms. The callback form takes a MethodCallback and returns a Future for
 * the pending call, and the suspend form returns the ITResponse directly.
 */
package com.dordalio.protocol.assets.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.assets.request.RequestGetLiveBackgroundList
import com.dordalio.protocol.assets.request.RequestUseLiveBackground
import com.dordalio.protocol.assets.response.ResponseGetLiveBackgroundList
import com.dordalio.protocol.assets.response.ResponseUseLiveBackground

interface LiveBackgroundService {
    fun getLiveBackgroundList(request: RequestGetLiveBackgroundList, callback: MethodCallback<ITResponse<ResponseGetLiveBackgroundList>>): Future

    /**
     * This is the coroutine form of the method above and takes the same request type.
     */
    suspend fun getLiveBackgroundList(request: RequestGetLiveBackgroundList): ITResponse<ResponseGetLiveBackgroundList>

    fun useLiveBackground(request: RequestUseLiveBackground, callback: MethodCallback<ITResponse<ResponseUseLiveBackground>>): Future

    suspend fun useLiveBackground(request: RequestUseLiveBackground): ITResponse<ResponseUseLiveBackground>
}
