package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

/**
 * Responses are only logged. Neither success nor error changes any state.
 */
class RequestUserOutCallback : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
    override fun onSuccess(response: ITResponse<ResponseSmallGameOperation>?) {
        MethodTracer.enter(94538)
        logResponseCode(response)
        MethodTracer.exit(94538)
    }

    override fun onError(error: java.lang.Exception?) {
        MethodTracer.enter(94536)
        LiveRoomLogServiceProvider.logger().e("requestUserOut", error)
        MethodTracer.exit(94536)
    }

    fun logResponseCode(response: ITResponse<ResponseSmallGameOperation>?) {
        MethodTracer.enter(94535)
        // A null response is logged with code null.
        LiveRoomLogServiceProvider.logger().i("requestUserOut code == ${response?.code}")
        MethodTracer.exit(94535)
    }
}
