/*
 * Logs the outcome of a requestUserOut call on the miniGame log channel. On success, onSuccess
 * hands the response to logResponseCode, which logs only its code. On failure, onError logs the
 * exception under the requestUserOut tag.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

class RequestUserOutCallback : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
    override fun onSuccess(response: ITResponse<ResponseSmallGameOperation>) {
        MethodTracer.i(94538)
        logResponseCode(response)
        MethodTracer.o(94538)
    }

    override fun onError(error: java.lang.Exception) {
        MethodTracer.i(94536)
        LiveRoomLogServiceProvider.miniGame.e("requestUserOut", error)
        MethodTracer.o(94536)
    }

    /**
     * The parameter is nullable, so a null response still logs, showing the code as the text null.
     */
    fun logResponseCode(response: ITResponse<ResponseSmallGameOperation>?) {
        MethodTracer.i(94535)
        LiveRoomLogServiceProvider.miniGame.i("requestUserOut code == ${response?.code}")
        MethodTracer.o(94535)
    }
}
