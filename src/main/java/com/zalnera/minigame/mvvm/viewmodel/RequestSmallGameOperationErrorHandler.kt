/*
 * Turns a failed small-game operation into an error log and an ITResponse that carries the
 * failure's code and message, which is passed to the optional completion.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

internal class RequestSmallGameOperationErrorHandler(
    private val eventName: String,
    private val completion: ((ITResponse<String>) -> Unit)?
) {
    suspend operator fun invoke(throwable: ResponseThrowable) {
        MiniGameLogServiceProvider.get().miniGameLog
            .e("requestSmallGameOperation eventName=$eventName errcode == ${throwable.errCode},errmsg == ${throwable.errMessage}")
        // Skipped when completion is null. A null errMessage becomes an empty msg.
        completion?.invoke(ITResponse<String>().apply {
            code = throwable.errCode
            msg = throwable.errMessage ?: ""
        })
    }
}
