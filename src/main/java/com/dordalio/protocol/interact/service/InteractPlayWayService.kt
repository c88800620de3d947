/*
 * Declares the play-way and order operations as remote calls, each in two forms. The callback form
 * delivers a typed ITResponse to a MethodCallback and returns a Future. The suspend form returns
 * the ITResponse directly. Both forms of one operation share the same request type and the same
 * response type, and no two operations share a response type. The interface fixes only these
 * signatures; transport, threading and error mapping are left to implementations.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestEndPlayWay
import com.dordalio.protocol.interact.request.RequestInteractCompleteOrder
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.dordalio.protocol.interact.request.RequestInteractOrderForHomeowner
import com.dordalio.protocol.interact.request.RequestInteractOrderList
import com.dordalio.protocol.interact.request.RequestInteractPlayWayEntrance
import com.dordalio.protocol.interact.request.RequestInteractPlayWayList
import com.dordalio.protocol.interact.request.RequestInteractSongSheet
import com.dordalio.protocol.interact.request.RequestOperatePlay
import com.dordalio.protocol.interact.request.RequestPanelSetting
import com.dordalio.protocol.interact.request.RequestStartPlayWay
import com.dordalio.protocol.interact.response.ResponseEndPlayWay
import com.dordalio.protocol.interact.response.ResponseInteractCompleteOrder
import com.dordalio.protocol.interact.response.ResponseInteractOrder
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner
import com.dordalio.protocol.interact.response.ResponseInteractOrderList
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayEntrance
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList
import com.dordalio.protocol.interact.response.ResponseInteractSongSheet
import com.dordalio.protocol.interact.response.ResponseOperatePlay
import com.dordalio.protocol.interact.response.ResponsePanelSetting
import com.dordalio.protocol.interact.response.ResponseStartPlayWay

interface InteractPlayWayService {

    /**
     * Callback form: the callback's type pins the result to ITResponse<ResponseEndPlayWay>, and
     * the returned Future gives the caller a cancel() handle for the pending call.
     */
    fun endPlayWay(request: RequestEndPlayWay, callback: MethodCallback<ITResponse<ResponseEndPlayWay>>): Future

    /**
     * Suspend form of the same operation. It returns no Future, so the caller holds no separate
     * cancel handle, and the result comes back as the function's value.
     */
    suspend fun endPlayWay(request: RequestEndPlayWay): ITResponse<ResponseEndPlayWay>

    /**
     * Same two-form pattern, with RequestInteractCompleteOrder paired only with
     * ResponseInteractCompleteOrder.
     */
    fun interactCompleteOrder(request: RequestInteractCompleteOrder, callback: MethodCallback<ITResponse<ResponseInteractCompleteOrder>>): Future

    suspend fun interactCompleteOrder(request: RequestInteractCompleteOrder): ITResponse<ResponseInteractCompleteOrder>

    fun interactOrder(request: RequestInteractOrder, callback: MethodCallback<ITResponse<ResponseInteractOrder>>): Future

    suspend fun interactOrder(request: RequestInteractOrder): ITResponse<ResponseInteractOrder>

    /**
     * A separate operation from interactOrder with its own request and response types, so the two
     * results are not interchangeable.
     */
    fun interactOrderForHomeowner(request: RequestInteractOrderForHomeowner, callback: MethodCallback<ITResponse<ResponseInteractOrderForHomeowner>>): Future

    suspend fun interactOrderForHomeowner(request: RequestInteractOrderForHomeowner): ITResponse<ResponseInteractOrderForHomeowner>

    /**
     * The list variant has its own response type rather than reusing ResponseInteractOrder.
     */
    fun interactOrderList(request: RequestInteractOrderList, callback: MethodCallback<ITResponse<ResponseInteractOrderList>>): Future

    suspend fun interactOrderList(request: RequestInteractOrderList): ITResponse<ResponseInteractOrderList>

    /**
     * The entrance and list play-way calls use distinct types, and callers pick the overload by
     * request type.
     */
    fun interactPlayWayEntrance(request: RequestInteractPlayWayEntrance, callback: MethodCallback<ITResponse<ResponseInteractPlayWayEntrance>>): Future

    suspend fun interactPlayWayEntrance(request: RequestInteractPlayWayEntrance): ITResponse<ResponseInteractPlayWayEntrance>

    fun interactPlayWayList(request: RequestInteractPlayWayList, callback: MethodCallback<ITResponse<ResponseInteractPlayWayList>>): Future

    suspend fun interactPlayWayList(request: RequestInteractPlayWayList): ITResponse<ResponseInteractPlayWayList>

    fun interactSongSheet(request: RequestInteractSongSheet, callback: MethodCallback<ITResponse<ResponseInteractSongSheet>>): Future

    suspend fun interactSongSheet(request: RequestInteractSongSheet): ITResponse<ResponseInteractSongSheet>

    /**
     * Overloads resolve on parameters: passing a callback selects the Future-returning form, and
     * omitting it selects the suspend form.
     */
    fun operatePlay(request: RequestOperatePlay, callback: MethodCallback<ITResponse<ResponseOperatePlay>>): Future

    suspend fun operatePlay(request: RequestOperatePlay): ITResponse<ResponseOperatePlay>

    /**
     * The panel setting call follows the same pairing of request, response and Future.
     */
    fun panelSetting(request: RequestPanelSetting, callback: MethodCallback<ITResponse<ResponsePanelSetting>>): Future

    suspend fun panelSetting(request: RequestPanelSetting): ITResponse<ResponsePanelSetting>

    /**
     * startPlayWay and endPlayWay are independent declarations, and nothing here enforces calling
     * them in order.
     */
    fun startPlayWay(request: RequestStartPlayWay, callback: MethodCallback<ITResponse<ResponseStartPlayWay>>): Future

    suspend fun startPlayWay(request: RequestStartPlayWay): ITResponse<ResponseStartPlayWay>
}
