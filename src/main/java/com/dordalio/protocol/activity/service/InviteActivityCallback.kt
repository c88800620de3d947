/*
 * Adapts a MethodCallback to a coroutine continuation, resuming it with either the server response
 * or a synthesized error response.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponseActivityInvite
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InviteActivityCallback(private val continuation: CancellableContinuation<ITResponse<ResponseActivityInvite>>) : MethodCallback<ITResponse<ResponseActivityInvite>> {
        override fun onError(exception: Exception) {
            val resData = ITResponse<ResponseActivityInvite>()
            // Failures become an ordinary ITResponse: an ITException's code, else -1, plus the
            // exception message.
            resData.code = if (exception is ITException) {
                exception.code
            } else {
                -1
            }
            resData.msg = exception.message
            // The isActive check skips a continuation that was already cancelled or resumed.
            if (continuation.isActive) continuation.resume(resData)
        }
        override fun onSuccess(result: ITResponse<ResponseActivityInvite>) {
            if (continuation.isActive) continuation.resume(result)
        }
}
