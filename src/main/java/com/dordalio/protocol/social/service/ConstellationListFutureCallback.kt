/*
 * Turns the callback-style remote call for the constellation list into a coroutine result. Success
 * and failure both resume the waiting continuation with a success value, so an error arrives as an
 * ITResponse carrying a code and message, not as a thrown exception.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseConstellationList
import kotlinx.coroutines.CancellableContinuation

class ConstellationListFutureCallback(private val continuation: CancellableContinuation<ITResponse<ResponseConstellationList>>) : MethodCallback<ITResponse<ResponseConstellationList>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseConstellationList>()
        // A failure that is not an ITException gets code -1, so callers inspect response.code
        // instead of catching.
        response.code = if (e is ITException) {
            e.code
        } else -1
        response.msg = e.message
        // Resuming only while the coroutine is active avoids resuming it again after it was
        // cancelled or already completed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseConstellationList>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
