/*
 * Declares getting and setting a player's wish task, each in two forms: a callback form that
 * returns a cancellable Future, and a suspend form that returns the response directly.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestGetPlayerWishTask
import com.dordalio.protocol.interact.request.RequestSetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseGetPlayerWishTask
import com.dordalio.protocol.interact.response.ResponseSetPlayerWishTask

/**
 * 玩家心愿任务的获取与设置
 */
interface PlayerTaskService {
    /**
     * The outcome arrives through the callback; the returned Future is the handle for cancelling
     * the call.
     */
    fun setPlayerWishTask(request: RequestSetPlayerWishTask, callback: MethodCallback<ITResponse<ResponseSetPlayerWishTask>>): Future

    /**
     * The result is nullable, so callers must handle a missing response as well as a failure code.
     */
    suspend fun setPlayerWishTask(request: RequestSetPlayerWishTask): ITResponse<ResponseSetPlayerWishTask>?

    fun getPlayerWishTask(request: RequestGetPlayerWishTask, callback: MethodCallback<ITResponse<ResponseGetPlayerWishTask>>): Future

    /**
     * Suspend counterpart of the callback form above, also returning a nullable response.
     */
    suspend fun getPlayerWishTask(request: RequestGetPlayerWishTask): ITResponse<ResponseGetPlayerWishTask>?
}
