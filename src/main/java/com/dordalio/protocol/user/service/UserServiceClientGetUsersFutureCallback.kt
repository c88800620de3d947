/*
 * Adapts a callback returning ITResponse<ResponseUsers> into a suspended coroutine. Errors are
 * turned into a response with a code and message, so the caller always receives a response object.
 */
package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.user.response.ResponseUsers
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserServiceClientGetUsersFutureCallback(val continuation: CancellableContinuation<Any?>) : MethodCallback<ITResponse<ResponseUsers>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseUsers>()
        // The code comes from ITException when available, and is -1 for any other exception type.
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // Skips resuming once the continuation is cancelled or has already completed.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseUsers>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
