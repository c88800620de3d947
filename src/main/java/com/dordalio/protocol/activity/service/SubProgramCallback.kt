/*
 * Wraps a coroutine continuation as a MethodCallback; both success and failure resume it with an
 * ITResponse, and failures never propagate as exceptions.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponseProgramSub
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SubProgramCallback(private val continuation: CancellableContinuation<ITResponse<ResponseProgramSub>>) : MethodCallback<ITResponse<ResponseProgramSub>> {
        override fun onError(exception: Exception) {
            val resData = ITResponse<ResponseProgramSub>()
            // An ITException supplies its own code; any other exception is reported as -1 with its
            // message.
            resData.code = if (exception is ITException) {
                exception.code
            } else {
                -1
            }
            resData.msg = exception.message
            // Skips resuming when the continuation is no longer active.
            if (continuation.isActive) continuation.resume(resData)
        }
        override fun onSuccess(result: ITResponse<ResponseProgramSub>) {
            if (continuation.isActive) continuation.resume(result)
        }
}
