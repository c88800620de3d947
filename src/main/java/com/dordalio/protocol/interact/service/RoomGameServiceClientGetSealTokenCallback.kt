/*
 * Resumes a waiting coroutine with an ITResponse from either lthrift callback, so the caller
 * always gets a response to check rather than an exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseGetSealToken
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Translates a lthrift Java-style callback to a coroutine one.
 */
class RoomGameServiceClientGetSealTokenCallback(
        private val continuation: CancellableContinuation<ITResponse<ResponseGetSealToken>>
): MethodCallback<ITResponse<ResponseGetSealToken>> {
    override fun onError(e: Exception) {
        val error = ITResponse<ResponseGetSealToken>()
        // An ITException keeps its own code; any other exception, such as an I/O failure, becomes
        // -1.
        error.code = if (e is ITException) e.code else -1
        error.msg = e.message
        // The result is dropped if the continuation was cancelled or has already been resumed.
        if (continuation.isActive) {
            continuation.resume(error)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetSealToken>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
