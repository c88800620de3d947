/*
 * Turns the asynchronous callback for a sub-comments call into a coroutine result: success and
 * failure both resume the continuation with an ITResponse, never with an exception.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseGetSubComments
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetTrendSubCommentsFutureCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseGetSubComments>>
) : MethodCallback<ITResponse<ResponseGetSubComments>> {
    override fun onError(exception: Exception) {
        val e = ITResponse<ResponseGetSubComments>()
        e.msg = exception.message
        // An ITException keeps its own code; any other exception, such as an IOException, is
        // reported as code -1.
        if (exception is ITException) {
            e.code = exception.code
        } else {
            e.code = -1
        }
        // Resuming is skipped once the coroutine is cancelled or already resumed, so a late
        // callback is dropped.
        if (continuation.isActive) {
            continuation.resume(e)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetSubComments>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
