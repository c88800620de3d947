/*
 * Callback for the game end request that only logs and changes no view model state. Success logs
 * the response code and failure logs the exception to the mini game log.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

class RequestGameEndCallback : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
    /**
     * Accepts a null result, in which case the logged code reads null.
     */
    fun logGameEndCode(result: ITResponse<ResponseSmallGameOperation>?) {
        MethodTracer.i(94439)
        LiveRoomLogServiceProvider.miniGame.i("requestGameEnd code == ${result?.code}")
        MethodTracer.o(94439)
    }

    /**
     * The error is logged and not rethrown or passed to any caller.
     */
    override fun onError(e: Exception) {
        MethodTracer.i(94440)
        LiveRoomLogServiceProvider.miniGame.e("requestGameEnd", e)
        MethodTracer.o(94440)
    }

    override fun onSuccess(result: ITResponse<ResponseSmallGameOperation>) {
        MethodTracer.i(94441)
        logGameEndCode(result)
        MethodTracer.o(94441)
    }
}
