/*
 * Resumes a waiting coroutine with an ITResponse from either lthrift callback, so failures reach
 * the caller as a response with a code instead of a thrown exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseAssist
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Translates a lthrift Java-style callback to a coroutine one.
 */
class RoomGameServiceClientAssistCallback(
        private val continuation: CancellableContinuation<ITResponse<ResponseAssist>>
): MethodCallback<ITResponse<ResponseAssist>> {
    override fun onError(e: Exception) {
        val error = ITResponse<ResponseAssist>()
        // An ITException keeps its own code; any other exception becomes code -1.
        error.code = if (e is ITException) e.code else -1
        error.msg = e.message
        // Once the continuation is cancelled or already resumed, the result is dropped instead of
        // resumed.
        if (continuation.isActive) {
            continuation.resume(error)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseAssist>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
