/*
 * Declares four operations (decoration info, the user's cute companion, user widgets and poking
 * the companion), each in two forms. One form takes a MethodCallback and returns a Future. The
 * other is a suspend function that returns the ITResponse directly. The interface holds no state
 * and requires no call order.
 */
package com.dordalio.protocol.assets.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.assets.request.GetDecorationInfoRequest
import com.dordalio.protocol.assets.request.RequestGetUserCuteCompanion
import com.dordalio.protocol.assets.request.RequestGetUserWidget
import com.dordalio.protocol.assets.request.RequestPokeCuteCompanion
import com.dordalio.protocol.assets.response.GetDecorationInfoResponse
import com.dordalio.protocol.assets.response.ResponseGetUserCuteCompanion
import com.dordalio.protocol.assets.response.ResponseGetUsersWidget
import com.dordalio.protocol.assets.response.ResponsePokeCuteCompanion

interface DecorateService {
    /**
     * In the callback form the ITResponse is delivered to callback, and the caller gets back only
     * the Future.
     */
    fun getDecorationInfo(request: GetDecorationInfoRequest, callback: MethodCallback<ITResponse<GetDecorationInfoResponse>>) : Future

    /**
     * The suspend form of the same call suspends the coroutine and returns the ITResponse as its
     * value.
     */
    suspend fun getDecorationInfo(request: GetDecorationInfoRequest) : ITResponse<GetDecorationInfoResponse>

    fun getUserCuteCompanion(request: RequestGetUserCuteCompanion, callback: MethodCallback<ITResponse<ResponseGetUserCuteCompanion>>) : Future

    suspend fun getUserCuteCompanion(request: RequestGetUserCuteCompanion) : ITResponse<ResponseGetUserCuteCompanion>

    /**
     * The request type is named for a single user widget, while the response type is named for
     * users in the plural.
     */
    fun getUsersWidget(request: RequestGetUserWidget, callback: MethodCallback<ITResponse<ResponseGetUsersWidget>>) : Future

    suspend fun getUsersWidget(request: RequestGetUserWidget) : ITResponse<ResponseGetUsersWidget>

    fun pokeCuteCompanion(request: RequestPokeCuteCompanion, callback: MethodCallback<ITResponse<ResponsePokeCuteCompanion>>) : Future

    suspend fun pokeCuteCompanion(request: RequestPokeCuteCompanion) : ITResponse<ResponsePokeCuteCompanion>
}
