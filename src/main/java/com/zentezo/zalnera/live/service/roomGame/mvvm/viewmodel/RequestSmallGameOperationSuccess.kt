/*
 * Logs a small game operation response and forwards its code and message to the optional
 * completion. For the user_in event it also records readiness on the view model and may start a
 * seal call.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

@Suppress("NOTHING_TO_INLINE")
internal inline fun requestSmallGameOperationSuccess(
    eventName: String,
    noinline completion: ((ITResponse<String>) -> Unit)?,
    model: LiveMiniGameViewModel,
    response: ITResponse<ResponseSmallGameOperation>,
) {
    MethodTracer.i(94495)
    LiveRoomLogServiceProvider.miniGame.i("requestSmallGameOperation eventName=${eventName} code == " + response.code)
    completion?.invoke(ITResponse<String>().apply {
        this.code = response.code
        this.msg = response.msg
    })
    // The completion has already run at this point, so any isReady read inside it sees the value
    // from before this response.
    if (eventName == "user_in") {
        // result code 3 marks the user as ready
        model.setReady(3 == response.code)
        // This also passes when the status LiveData value is null, since null differs from the
        // idle string.
        if (model.isReady() && model.getGameInfoVia()?.gameId == 102L && model.getGameStatusLiveData().value != "SEAL_GAME_STATUS_IDLE") {
            model.getSealCallManagerVia()?.startCall()
        }
    }
    MethodTracer.o(94495)
}
