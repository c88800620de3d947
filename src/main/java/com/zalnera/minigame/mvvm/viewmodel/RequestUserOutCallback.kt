/*
 * Receives the result of the user-out request and only logs it: the response code on success and
 * the exception on error.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

/**
 * 记录退出请求的结果
 */
class RequestUserOutCallback : MethodCallback<ITResponse<*>?> {

    fun logUserOutResult(result: ITResponse<*>?) {
        MiniGameLogServiceProvider.get().miniGameLog.i("requestUserOut code == ${result?.code}")
    }

    /**
     * The exception is logged at error level and is not rethrown.
     */
    override fun onError(e: Exception) {
        MiniGameLogServiceProvider.get().miniGameLog.e("requestUserOut", e)
    }

    override fun onSuccess(any: ITResponse<*>?) {
        // A null result is allowed and logs code == null.
        logUserOutResult(any)
    }
}
