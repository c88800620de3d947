/*
 * Logs the outcome of a game-end request: onSuccess passes the response to logRequestResult, which
 * writes its code at info level, and onError writes the exception at error level; nothing else is
 * changed.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

class GameEndRequestCallback : MethodCallback<ITResponse<*>?> {
    private fun logRequestResult(result: ITResponse<*>?) {
        MethodTracer.i(43753)
        // A null response logs the text null instead of throwing.
        MiniGameLogServiceProvider.get().miniGameLog.i("requestGameEnd code == ${result?.code}")
        MethodTracer.o(43753)
    }

    /**
     * 在发生异常时调用此方法。
     *
     * @param e 引发的异常
     */
    override fun onError(e: Exception) {
        MethodTracer.i(43754)
        MiniGameLogServiceProvider.get().miniGameLog.e("requestGameEnd", e)
        MethodTracer.o(43754)
    }

    override fun onSuccess(o: ITResponse<*>?) {
        MethodTracer.i(43755)
        logRequestResult(o)
        MethodTracer.o(43755)
    }
}
