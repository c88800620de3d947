package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

/**
 * This callback only logs. Neither success nor error changes any game state.
 */
class RequestGameEndCallback : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
    /**
     * The result may be null, in which case "null" is logged as the code.
     */
    fun logGameEndCode(result: ITResponse<ResponseSmallGameOperation>?) {
        MethodTracer.enter(94439)
        LiveRoomLogServiceProvider.instance.i("requestGameEnd code == ${result?.code}")
        MethodTracer.exit(94439)
    }

    override fun onError(e: Exception?) {
        MethodTracer.enter(94440)
        LiveRoomLogServiceProvider.instance.e("requestGameEnd", e)
        MethodTracer.exit(94440)
    }

    override fun onSuccess(result: ITResponse<ResponseSmallGameOperation>?) {
        MethodTracer.enter(94441)
        logGameEndCode(result)
        MethodTracer.exit(94441)
    }
}
