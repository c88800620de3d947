/*
 * Turns the callback result of the small-game auth check into a coroutine resumption. Errors are
 * folded into an ITResponse, with the ITException code or -1 plus the message, and resume the
 * continuation successfully like normal results. The caller therefore checks the response code
 * rather than catching exceptions.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck
import kotlinx.coroutines.CancellableContinuation

class RoomGameSmallGameAuthCheckCallback (
    private val continuation: CancellableContinuation<ITResponse<ResponseSmallGameAuthCheck>>
) : MethodCallback<ITResponse<ResponseSmallGameAuthCheck>>  {

    override fun onError(e: Exception) {
        val itResponse = ITResponse<ResponseSmallGameAuthCheck>().apply {
            // An exception that is not an ITException has no code of its own, so -1 marks it.
            code = (e as? ITException)?.code ?: -1
            msg = e.message
        }
        // An inactive continuation, for example one that was cancelled, is left alone rather than
        // resumed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(itResponse))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseSmallGameAuthCheck>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
